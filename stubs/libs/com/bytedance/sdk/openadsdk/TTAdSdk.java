// Stand-in for Pangle/CSJ ads SDK (not served here; ads are not rebuilt): only the members this app calls.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public final class TTAdSdk {
    public interface Callback {
        void success();

        void fail(int code, String msg);
    }

    private static TTAdConfig config;

    private TTAdSdk() {
    }

    public static void init(Context context, TTAdConfig adConfig) {
        config = adConfig;
    }

    /** There is no ad service in this build, so start always fails. */
    public static void start(Callback callback) {
        callback.fail(AdNoService.CODE, AdNoService.MSG + (config == null ? " (init not called)" : ""));
    }

    public static boolean isSdkReady() {
        return false;
    }

    public static TTAdManager getAdManager() {
        return new AdNoService.Manager();
    }
}
