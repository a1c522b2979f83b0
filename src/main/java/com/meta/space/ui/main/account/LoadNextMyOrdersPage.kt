/*
 * Requests a page of the user's orders, using the page number and page size held by the view
 * model.
 */
package com.meta.space.ui.main.account

import com.meta.space.retrofit.ApiService
import com.meta.space.retrofit.getApiService
import me.hgj.jetpackmvvm.network.BaseResponse

internal suspend fun loadNextMyOrdersPage(
    userId: String,
    model: PersonalAccountViewModel
): BaseResponse<Map<String, Any>> {
    val apiService: ApiService = getApiService()
    // myOrdersPageNo is read but not changed here, so moving to another page depends on the caller
    // updating it.
    val params = mapOf(
        "user_id" to userId,
        "page_no" to model.myOrdersPageNo,
        "page_size" to model.myOrdersPageSize
    )
    return apiService.getMyOrderListRaw(params)
}
