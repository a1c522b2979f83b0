/*
 * Passes the given request map to apiService.getDistributionRecordList and returns its
 * BaseResponseData unchanged.
 */
package com.meta.space.ui.main.distribute

import com.meta.space.entity.BaseResponseData
import com.meta.space.retrofit.apiService

internal suspend fun fetchPageRecordsResponse(requestMap: Map<String, Any>): BaseResponseData<Map<String, Any?>> = apiService.getDistributionRecordList(requestMap)
