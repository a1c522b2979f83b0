// Stand-in for Pangle/CSJ ads SDK (not served here; ads are not rebuilt): only the members this app calls.
package com.bytedance.sdk.openadsdk;

/** Privacy switches the app answers through a proxy (MyAppLocation); nothing here reads them. */
public interface TTCustomController {
}
