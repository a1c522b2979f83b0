/*
 * Passes the request map unchanged to the video task detail API and returns its raw response.
 */
package com.meta.space.ui.main.distribute

import com.meta.space.entity.BaseResponseData
import com.meta.space.retrofit.apiService

suspend fun loadVideoTaskDetail(requestMap: Map<String, String>): BaseResponseData<Map<String, Any>> {
    return apiService.getVideoTaskDetail(requestMap)
}
