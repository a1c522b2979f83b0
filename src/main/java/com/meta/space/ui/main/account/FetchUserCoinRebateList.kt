/*
 * Requests one page of the user's coin rebate list, passing user_id, page_no and page_size in a
 * parameter map and returning the raw response.
 */
package com.meta.space.ui.main.account

import com.meta.space.retrofit.ApiService
import com.meta.space.retrofit.getApiService
import me.hgj.jetpackmvvm.network.BaseResponse

internal suspend fun fetchUserCoinRebateList(
    userId: String,
    pageNo: Int,
    pageSize: Int
): BaseResponse<Map<String, Any>> {
    val apiService: ApiService = getApiService()
    val params = mapOf(
        "user_id" to userId,
        "page_no" to pageNo,
        "page_size" to pageSize
    )
    return apiService.getUserCoinRebateList(params)
}
