/*
 * Shows a long toast built from the exception's message, using the fragment's current context,
 * which must be called on the main thread.
 */
package com.meta.space.ui.main.distribute

import android.widget.Toast

/**
 * 获取参与信息出现异常时显示 Toast
 */
class ParticipationInfoExceptionToast(
    private val fragment: TaskDetailFragment,
    private val e: Exception
) {
    fun show() {
        Toast.makeText(
            fragment.context,
            "获取参与信息异常: ${e.message}",
            Toast.LENGTH_LONG
        ).show()
    }
}
