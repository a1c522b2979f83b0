// Stand-in for XPopup's OnCancelListener (library not served here): only the members this app calls.
package com.lxj.xpopup.interfaces;

public interface OnCancelListener {
    void onCancel();
}
