/*
 * Requests one page of coin rebate records for a user, using the view model's rebate page number
 * and page size, and returns the raw response.
 */
package com.meta.space.ui.main.account

import com.meta.space.retrofit.apiService
import me.hgj.jetpackmvvm.network.BaseResponse

suspend fun requestRebatePage(
    viewModel: PersonalAccountViewModel,
    userId: String
): BaseResponse<Map<String, Any?>> {
    val payload = mapOf(
        "user_id" to userId,
        "page_no" to viewModel.rebatePageNo,
        "page_size" to viewModel.rebatePageSize
    )
    return apiService.getUserCoinRebateList(payload)
}
