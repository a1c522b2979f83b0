/*
 * Passes a request map whose values may be null to apiService.getDistributionRecordList and
 * returns its result.
 */
package com.meta.space.ui.main.distribute

import com.meta.space.entity.BaseResponseData
import com.meta.space.retrofit.apiService

internal suspend fun fetchFirstPageResponse(requestMap: Map<String, Any?>): BaseResponseData<Map<String, Any?>> = apiService.getDistributionRecordList(requestMap)
