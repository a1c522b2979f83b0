/*
 * Asks the backend for one user's benefit info and returns the typed response unchanged.
 */
package com.meta.space.ui.main.distribute

import com.meta.space.entity.BaseResponseData
import com.meta.space.entity.response.BenefitInfoResponse
import com.meta.space.retrofit.getApiService

/** 调用后端接口查询 benefit-info。 */
suspend fun fetchBenefitInfo(userId: String): BaseResponseData<BenefitInfoResponse> {
    val api = getApiService()
    // The id is sent under the key user_id.
    val body = mapOf("user_id" to userId)
    return api.getBenefitInfo(body)
}
