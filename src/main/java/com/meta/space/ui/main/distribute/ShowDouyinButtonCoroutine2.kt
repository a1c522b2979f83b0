/*
 * Does the same as showDouyinButton: makes the button visible, without suspending.
 */
package com.meta.space.ui.main.distribute

import android.view.View
import android.widget.LinearLayout

suspend fun showDouyinButton2(btnPlatformDouyin: LinearLayout) {
    btnPlatformDouyin.visibility = View.VISIBLE
}
