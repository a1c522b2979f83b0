/*
 * Requests the coin balance for the user id cached in CacheUtil.
 */
package com.meta.space.ui.main.account

import com.meta.space.entity.response.UserCoinBalanceResponse
import com.meta.space.retrofit.apiService
import com.meta.space.utils.CacheUtil
import me.hgj.jetpackmvvm.network.BaseResponse

/**
 * Unlike fetchBenefitInfo, the user id is passed as returned, with no null fallback.
 */
internal suspend fun fetchCoinBalance(): BaseResponse<UserCoinBalanceResponse> =
    apiService.getUserCoinBalance(mapOf("user_id" to CacheUtil.getUserID()))
