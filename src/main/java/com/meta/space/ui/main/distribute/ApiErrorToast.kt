/*
 * Dismisses the loading dialog first, then shows a long toast with the exception message for a
 * failed API call.
 */
package com.meta.space.ui.main.distribute

import android.widget.Toast

import androidx.appcompat.app.AlertDialog

/** 任务提交 API 层异常 */
internal suspend fun showApiErrorToast(
    loadingDialog: AlertDialog,
    fragment: TaskDetailFragment,
    e: Exception,
) {
    loadingDialog.dismiss()
    Toast.makeText(fragment.context, "API调用异常: ${e.message}", Toast.LENGTH_LONG).show()
}
