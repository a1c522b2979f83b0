// Stand-in for Pangle/CSJ ads SDK (not served here; ads are not rebuilt): only the members this app calls.
package com.bytedance.sdk.openadsdk;

public interface TTNativeExpressAd {
    void destroy();
}
