/*
 * Shows a long toast with the server's msg when the participation request returns a code other
 * than 200. The caller must be on the main thread, as checkParticipation ensures.
 */
package com.meta.space.ui.main.distribute

import android.widget.Toast

import com.meta.space.entity.BaseResponseData

/**
 * 获取参与信息失败时显示 Toast
 */
class ParticipationInfoFailureToast(
    private val fragment: TaskDetailFragment,
    private val resp: BaseResponseData<Map<String, Any>>
) {
    fun show() {
        Toast.makeText(
            fragment.context,
            "获取参与信息失败: ${resp.msg}",
            Toast.LENGTH_LONG
        ).show()
    }
}
