/*
 * Passes the given request map to apiService.getAppealList and returns its BaseResponseData as is.
 */
package com.meta.space.ui.main.distribute

import com.meta.space.entity.BaseResponseData
import com.meta.space.retrofit.apiService

internal suspend fun fetchAppealListResponse(requestMap: Map<String, Any>): BaseResponseData<Map<String, Any?>> = apiService.getAppealList(requestMap)
