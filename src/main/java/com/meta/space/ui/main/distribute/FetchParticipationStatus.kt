/*
 * Sends the cached user ID and the task id, both as strings, to the participation-status endpoint
 * and returns the raw response for the caller to check.
 */
package com.meta.space.ui.main.distribute

import com.meta.space.entity.BaseResponseData
import com.meta.space.retrofit.apiService
import com.meta.space.utils.CacheUtil

/**
 * 获取任务的参与状态（suspend）
 */
suspend fun fetchParticipationStatus(task: TaskItem): BaseResponseData<Map<String, Any>> {
    return apiService.getParticipationStatus(
        mapOf("user_id" to CacheUtil.getUserID(), "id" to task.id.toString())
    )
}
