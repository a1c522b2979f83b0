// Stand-in for Pangle/CSJ ads SDK (not served here; ads are not rebuilt): only the members this app calls.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

/** The manager and loader handed out when there is no ad service: every load answers "no ad". */
final class AdNoService {
    static final int CODE = 20001;
    static final String MSG = "no ad: there is no ad service in this build";

    static final class Manager implements TTAdManager {
        @Override public TTAdNative createAdNative(Context context) { return new Native(); }
        @Override public void requestPermissionIfNecessary(Context context) { }
        @Override public String getSDKVersion() { return "none"; }
    }

    static final class Native implements TTAdNative {
        @Override public void loadRewardVideoAd(AdSlot adSlot, RewardVideoAdListener listener) {
            listener.onError(CODE, MSG);
        }

        @Override public void loadSplashAd(AdSlot adSlot, CSJSplashAdListener listener, int timeout) {
            listener.onSplashLoadFail(new CSJAdError(CODE, MSG));
        }
    }
}
