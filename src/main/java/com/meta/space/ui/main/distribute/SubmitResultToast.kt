/*
 * Closes the loading dialog, then branches on the response code: only code 200 clears the
 * fragment's selected media and reloads task detail.
 */
package com.meta.space.ui.main.distribute

import android.widget.Toast

import androidx.appcompat.app.AlertDialog

import com.meta.space.entity.BaseResponseData

/** 任务提交结果：成功 Toast + 清空选择 + 刷新；失败 Toast + 日志 */
internal suspend fun showSubmitResult(
    loadingDialog: AlertDialog,
    response: BaseResponseData<Any>,
    fragment: TaskDetailFragment,
) {
    loadingDialog.dismiss()
    if (response.code == 200) {
        Toast.makeText(fragment.context, "任务提交成功", Toast.LENGTH_SHORT).show()
        fragment.selectedImageUris.clear()
        fragment.selectedVideoUris.clear()
        fragment.loadTaskDetail()
    } else {
        // A null msg falls back to a default failure text, which is also printed.
        val errorMsg = response.msg ?: "提交失败"
        Toast.makeText(fragment.context, errorMsg, Toast.LENGTH_LONG).show()
        println("DEBUG: 提交失败 - $errorMsg")
    }
}
