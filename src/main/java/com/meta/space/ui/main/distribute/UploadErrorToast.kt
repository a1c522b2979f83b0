/*
 * Dismisses the dialog before the toast; a null exception message shows as the text null through
 * the string template.
 */
package com.meta.space.ui.main.distribute

import android.widget.Toast

import androidx.appcompat.app.AlertDialog

/** 上传截图异常：关 loading + Toast */
internal suspend fun showUploadErrorToast(
    loadingDialog: AlertDialog,
    fragment: TaskDetailFragment,
    e: Exception,
) {
    loadingDialog.dismiss()
    Toast.makeText(fragment.context, "上传截图异常: ${e.message}", Toast.LENGTH_LONG).show()
}
