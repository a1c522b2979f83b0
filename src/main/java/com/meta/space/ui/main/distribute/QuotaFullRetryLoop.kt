/*
 * After an ad reward, polls benefit info up to four times, waiting 1200 ms before each request. On
 * the first positive remaining count it continues accepting the task and returns, and otherwise it
 * ends with a retry-later toast.
 */
package com.meta.space.ui.main.distribute

import android.widget.Toast
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

/** 额度已满时广告验证通过后，延迟拉取权益以刷新 remaining count。 */
internal class QuotaFullRetryLoop(
    private val fragment: TaskDetailFragment,
    private val task: TaskItem
) {
    suspend fun execute() {
        var remaining = 0
        var attempts = 0
        // For example, four requests all returning 0 end the loop at attempts == 4.
        while (attempts < 4 && remaining <= 0) {
            attempts++
            try {
                delay(1200)
                val resp = withContext(Dispatchers.IO) { BenefitInfoFetcher().execute() }
                val data = resp.data
                // Task count takes priority, then the distribute summary, and 0 if both are
                // absent.
                remaining = data?.task_count?.remaining_task_count
                    ?: data?.distribute_summary?.remaining ?: 0
                if (remaining > 0) {
                    fragment.proceedAcceptWithTitleIfNeeded(task)
                    return
                }
            } catch (e: CancellationException) {
                throw e
            } catch (_: Exception) {
                // ignore, retry
            }
        }
        if (remaining <= 0) {
            Toast.makeText(fragment.requireContext(), "奖励已下发，请稍后重试接受任务", Toast.LENGTH_SHORT).show()
        }
    }
}
