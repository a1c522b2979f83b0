/*
 * Dismisses the loading dialog, then shows a long toast carrying the msg from the failed
 * screenshot upload's response.
 */
package com.meta.space.ui.main.distribute

import android.widget.Toast

import androidx.appcompat.app.AlertDialog

import com.meta.space.entity.BaseResponseData

fun showUploadFailedToast(
    loadingDialog: AlertDialog,
    fragment: TaskDetailFragment,
    uploadResp: BaseResponseData<Any>
) {
    loadingDialog.dismiss()
    Toast.makeText(
        fragment.context,
        "上传截图失败: ${uploadResp.msg}",
        Toast.LENGTH_LONG
    ).show()
}
