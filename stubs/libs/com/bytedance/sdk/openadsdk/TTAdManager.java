// Stand-in for Pangle/CSJ ads SDK (not served here; ads are not rebuilt): only the members this app calls.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public interface TTAdManager {
    TTAdNative createAdNative(Context context);

    void requestPermissionIfNecessary(Context context);

    String getSDKVersion();
}
