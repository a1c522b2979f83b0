/*
 * Requests one page of distribution records for a user, sending user_id, page_no and page_size as
 * a parameter map.
 */
package com.meta.space.ui.main.account

import com.meta.space.entity.BaseResponseData
import com.meta.space.retrofit.ApiService
import com.meta.space.retrofit.getApiService
import kotlin.jvm.internal.Ref

internal suspend fun fetchMonthlyMetricsResp(
    userId: String,
    pageNo: Ref.IntRef,
    pageSize: Int
): BaseResponseData<Map<String, Any>> {
    val apiService: ApiService = getApiService()
    // Only the current value of pageNo is read here. Advancing it is left to the caller.
    val params = mapOf(
        "user_id" to userId,
        "page_no" to pageNo.element,
        "page_size" to pageSize
    )
    return apiService.getDistributionRecordList(params)
}
