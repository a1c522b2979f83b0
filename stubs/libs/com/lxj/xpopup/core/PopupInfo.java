// Stand-in for XPopup's popup options (library not served here): the options this app sets through XPopup.Builder.
package com.lxj.xpopup.core;

import androidx.lifecycle.Lifecycle;

import com.lxj.xpopup.interfaces.XPopupCallback;

public class PopupInfo {
    public boolean isDismissOnTouchOutside = true;
    public boolean isDismissOnBackPressed = true;
    /** Touches outside the content go to the views beneath the popup. */
    public boolean isTouchThrough = false;
    /** Clicks outside the content go to the views beneath the popup (treated like isTouchThrough). */
    public boolean isClickThrough = false;
    public boolean hasShadowBg = true;
    /** Lifecycle whose destruction dismisses the popup; null means the activity's. */
    public Lifecycle hostLifecycle;
    /** Drop the content on dismiss, so the next show() builds it again (onCreate runs again). */
    public boolean isDestroyOnDismiss = false;
    public XPopupCallback xPopupCallback;
}
