/*
 * Dismisses the loading dialog, then shows a short toast saying the task ID is invalid.
 */
package com.meta.space.ui.main.distribute

import android.widget.Toast

import androidx.appcompat.app.AlertDialog

fun showInvalidTaskIdToast(
    loadingDialog: AlertDialog,
    fragment: TaskDetailFragment
) {
    loadingDialog.dismiss()
    Toast.makeText(fragment.context, "参与任务ID无效，无法提交", Toast.LENGTH_SHORT).show()
}
