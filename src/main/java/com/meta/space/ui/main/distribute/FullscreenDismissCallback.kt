/*
 * Serves as an Int callback that closes the given dialog and ignores the index it receives.
 */
package com.meta.space.ui.main.distribute

import android.app.Dialog

/** 回调时关闭全屏 Dialog。 */
internal class FullscreenDismissCallback(
    private val dialog: Dialog
) : (Int) -> Unit {
    override fun invoke(_currentIndex: Int) {
        dialog.dismiss()
    }
}
