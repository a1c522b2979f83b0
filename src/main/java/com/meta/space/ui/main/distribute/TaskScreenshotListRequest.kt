/*
 * Forwards the payload to apiService.getTaskScreenshotList; errors propagate to the caller, which
 * in LoadTaskScreenshotList swallows them.
 */
package com.meta.space.ui.main.distribute

import com.meta.space.entity.BaseResponseData
import com.meta.space.retrofit.apiService

/** 任务截图列表查询请求 */
class TaskScreenshotListRequest(private val payload: HashMap<String, Any>) {
    suspend operator fun invoke(): BaseResponseData<List<Map<String, Any>>> {
        return apiService.getTaskScreenshotList(payload)
    }
}
