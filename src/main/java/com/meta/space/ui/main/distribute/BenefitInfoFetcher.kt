/*
 * Requests the account's benefit info from the API service, passing the cached user ID as the
 * "user_id" parameter.
 */
package com.meta.space.ui.main.distribute

import com.meta.space.entity.BaseResponseData
import com.meta.space.entity.response.BenefitInfoResponse
import com.meta.space.retrofit.getApiService
import com.meta.space.utils.CacheUtil

/**
 * 拉取账户权益信息接口。
 */
internal class BenefitInfoFetcher {
    suspend fun execute(): BaseResponseData<BenefitInfoResponse> {
        val apiService = getApiService()
        // A missing cached ID is sent as an empty string rather than failing here.
        val userId = CacheUtil.getUserID() ?: ""
        return apiService.getBenefitInfo(mapOf("user_id" to userId))
    }
}
