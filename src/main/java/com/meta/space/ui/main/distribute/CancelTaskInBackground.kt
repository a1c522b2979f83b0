/*
 * Cancels a task's distribution from the fragment. The cancel request runs on the IO dispatcher,
 * and its result is then applied on the calling dispatcher. A success updates the view model and
 * the detail UI. A failure re-enables btnCancel. checkingToast is dismissed in finally on every
 * exit, including the early returns.
 */
package com.meta.space.ui.main.distribute

import android.widget.Toast

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 取消任务：在 IO 线程请求接口，根据结果更新任务状态与界面；结束时关闭提示 Toast。
 */
internal suspend fun TaskDetailFragment.cancelTaskInBackground(userId: String, taskId: String, taskItem: TaskItem, checkingToast: Toast) {
    try {
        val params = hashMapOf<String, Any>(
            "user_id" to userId,
            "id" to taskId
        )

        val response = withContext(Dispatchers.IO) {
            cancelDistribution(params)
        }

        // The fragment may be detached, or its view destroyed, while the request is in flight, so
        // the result is dropped rather than touching binding.
        if (!isAdded || _binding == null) return

        if (response.code == 200) {
            Toast.makeText(context ?: return, "已取消任务", Toast.LENGTH_SHORT).show()

            // Uses the passed taskItem when the view model has no detail yet; doStatus -1 is the
            // status written after a successful cancel.
            val updatedTask = (viewModel.taskDetail.value ?: taskItem).copy(doStatus = -1)
            viewModel.setTaskDetail(updatedTask)
            updateTaskDetailUI(updatedTask)
        } else {
            Toast.makeText(context ?: return, response.msg ?: "取消失败", Toast.LENGTH_SHORT).show()
            binding.btnCancel.isEnabled = true
        }
    } catch (e: Exception) {
        if (!isAdded || _binding == null) return
        Toast.makeText(context ?: return, "取消失败: ${e.message}", Toast.LENGTH_SHORT).show()
        binding.btnCancel.isEnabled = true
    } finally {
        checkingToast.cancel()
    }
}
