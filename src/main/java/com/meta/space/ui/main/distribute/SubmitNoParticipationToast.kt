/*
 * Shows a long toast saying participation info is missing and asking the user to go back and
 * accept the task again.
 */
package com.meta.space.ui.main.distribute

import android.widget.Toast

/** 提示无参与信息。 */
internal class SubmitNoParticipationToast(
    private val fragment: TaskDetailFragment
) {
    suspend fun execute() {
        Toast.makeText(fragment.context, "无法获取参与信息，请返回重新接受任务", Toast.LENGTH_LONG).show()
    }
}
