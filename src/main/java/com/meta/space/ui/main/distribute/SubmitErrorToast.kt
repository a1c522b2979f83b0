/*
 * Dismisses the loading dialog, then shows a short toast with the exception message for a failed
 * submission.
 */
package com.meta.space.ui.main.distribute

import android.widget.Toast

import androidx.appcompat.app.AlertDialog

/** 任务提交异常 */
internal suspend fun showSubmitErrorToast(
    loadingDialog: AlertDialog,
    fragment: TaskDetailFragment,
    e: Exception,
) {
    loadingDialog.dismiss()
    Toast.makeText(fragment.context, "提交失败: ${e.message}", Toast.LENGTH_SHORT).show()
}
