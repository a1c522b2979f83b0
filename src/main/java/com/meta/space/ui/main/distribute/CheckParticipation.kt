/*
 * Looks up the user's participation record for a task on Dispatchers.IO and pulls an ID out of the
 * loosely typed response map. A usable ID goes into the caller's ref and into a task copy sent to
 * the view model, and then the submit button is reset. Otherwise a toast reports the cause. All UI
 * work switches to Dispatchers.Main.
 */
package com.meta.space.ui.main.distribute

import android.widget.Button

import kotlin.jvm.internal.Ref

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 查询当前用户对任务的参与记录，取得参与 ID 后更新任务详情
 */
suspend fun checkParticipation(
    participationIdRef: Ref.ObjectRef<String?>,
    fragment: TaskDetailFragment,
    task: TaskItem,
    btnSubmit: Button,
    originalSubmitText: String
) {
    try {
        val resp = withContext(Dispatchers.IO) { fetchParticipationStatus(task) }
        if (resp.code == 200) {
            val data = resp.data
            val userParticipationStatus = data?.get("user_participation_status") as? Map<String, Any?>
            // Keys are tried in this order and the first non-null value wins, so distribution_id
            // outranks id when both are present.
            val participationIdValue = userParticipationStatus?.get("distribution_id")
                ?: userParticipationStatus?.get("id")
                ?: userParticipationStatus?.get("distributionId")
                ?: userParticipationStatus?.get("participation_id")
                ?: userParticipationStatus?.get("participationId")

            // Numbers become digit strings: 42.0 gives "42", and the string "42.0" also gives
            // "42".
            val participationId = when (participationIdValue) {
                null -> null
                is Int -> participationIdValue.toString()
                is Long -> participationIdValue.toString()
                is Double -> participationIdValue.toInt().toString()
                is Float -> participationIdValue.toInt().toString()
                is String -> participationIdValue.substringBefore(".")
                else -> null
            }

            // An empty result, such as the one from the string ".5", counts as no participation.
            if (!participationId.isNullOrEmpty()) {
                participationIdRef.element = participationId
                fragment.viewModel.setTaskDetail(task.copy(participationId = participationId))
                withContext(Dispatchers.Main) {
                    SubmitButtonReset(btnSubmit, originalSubmitText).execute()
                }
            } else {
                withContext(Dispatchers.Main) {
                    SubmitNoParticipationToast(fragment).execute()
                }
            }
        } else {
            withContext(Dispatchers.Main) {
                ParticipationInfoFailureToast(fragment, resp).show()
            }
        }
    } catch (e: Exception) {
        // Network and parsing exceptions end up here and are reported with their message.
        e.printStackTrace()
        withContext(Dispatchers.Main) {
            ParticipationInfoExceptionToast(fragment, e).show()
        }
    }
}
