/*
 * Makes the given button visible; nothing in this function suspends.
 */
package com.meta.space.ui.main.distribute

import android.view.View
import android.widget.LinearLayout

suspend fun showDouyinButton(btnPlatformDouyin: LinearLayout) {
    btnPlatformDouyin.visibility = View.VISIBLE
}
