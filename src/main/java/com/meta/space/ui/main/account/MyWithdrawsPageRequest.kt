/*
 * Builds the withdrawal list request from the view model's page number, page size and status
 * filters, and returns the endpoint's raw response. MyWithdrawsPageHandler advances the page
 * number after each response.
 */
package com.meta.space.ui.main.account

import com.meta.space.retrofit.apiService
import me.hgj.jetpackmvvm.network.BaseResponse

suspend fun requestMyWithdrawsPage(
    viewModel: PersonalAccountViewModel,
    userId: String
): BaseResponse<Map<String, Any?>> {
    val payload = mapOf(
        "user_id" to userId,
        "page_no" to viewModel.myWithdrawsPageNo,
        "page_size" to viewModel.myWithdrawsPageSize,
        "status" to viewModel.myWithdrawsStatus,
        "audit_status" to viewModel.myWithdrawsAuditStatus
    )
    return apiService.getMyWithdrawListRaw(payload)
}
