/*
 * Passes the given request map to apiService.getAppealDetail and returns its BaseResponseData
 * unchanged.
 */
package com.meta.space.ui.main.distribute

import com.meta.space.entity.BaseResponseData
import com.meta.space.retrofit.apiService

internal suspend fun fetchAppealDetailResponse(requestMap: Map<String, Any>): BaseResponseData<Map<String, Any?>> = apiService.getAppealDetail(requestMap)
