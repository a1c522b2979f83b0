// Stand-in for Pangle/CSJ ads SDK (not served here; ads are not rebuilt): only the members this app calls.
package com.bytedance.sdk.openadsdk;

/**
 * Nothing in this stub reads these settings, because start always fails, while the real SDK uses
 * them when it starts.
 */
public class TTAdConfig {
    private String appId;
    private String appName;
    private boolean debug;
    private boolean supportMultiProcess;
    private TTCustomController customController;

    public static class Builder {
        private final TTAdConfig config = new TTAdConfig();

        public Builder appId(String appId) { config.appId = appId; return this; }
        public Builder appName(String appName) { config.appName = appName; return this; }
        public Builder debug(boolean debug) { config.debug = debug; return this; }
        public Builder supportMultiProcess(boolean support) { config.supportMultiProcess = support; return this; }
        public Builder setCustomController(TTCustomController controller) { config.customController = controller; return this; }

        public TTAdConfig build() {
            return config;
        }
    }
}
