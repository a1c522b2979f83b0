/*
 * Requests benefit info for the user id cached in CacheUtil.
 */
package com.meta.space.ui.main.account

import com.meta.space.entity.response.BenefitInfoResponse
import com.meta.space.retrofit.apiService
import com.meta.space.utils.CacheUtil
import me.hgj.jetpackmvvm.network.BaseResponse

/**
 * A null user id is sent as an empty string rather than as null.
 */
internal suspend fun fetchBenefitInfo(): BaseResponse<BenefitInfoResponse> =
    apiService.getBenefitInfo(mapOf("user_id" to (CacheUtil.getUserID() ?: "")))
