/*
 * Posts a withdrawal request for coin_amount to the given payee with a fixed remark.
 */
package com.meta.space.ui.main.account

import com.meta.space.retrofit.apiService
import me.hgj.jetpackmvvm.network.BaseResponse

suspend fun PersonalAccountViewModel.withdrawApply(userId: String?, coinAmount: Int, payeeAccount: String?, payeeRealName: String?): BaseResponse<Map<String, Any>> {
    // A null user ID or real name is sent as an empty string, but payee_account is passed through
    // as null.
    val body = mapOf(
        "user_id" to (userId ?: ""),
        "coin_amount" to coinAmount,
        "payee_account" to payeeAccount,
        "payee_real_name" to (payeeRealName ?: ""),
        "remark" to "Android提现"
    )
    return apiService.withdrawApply(body)
}
