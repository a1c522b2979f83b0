/*
 * Asks for a withdrawal's status by number; a null user ID is sent as an empty string.
 */
package com.meta.space.ui.main.account

import com.meta.space.retrofit.apiService
import me.hgj.jetpackmvvm.network.BaseResponse

suspend fun PersonalAccountViewModel.withdrawStatus(userId: String?, withdrawNo: String?): BaseResponse<Map<String, Any>> {
    // withdraw_no is passed through unchanged, so it may be null.
    val body = mapOf(
        "user_id" to (userId ?: ""),
        "withdraw_no" to withdrawNo,
    )
    return apiService.withdrawStatus(body)
}
