package com.meta.space.ui.main.account

import com.meta.space.entity.request.CoinBuyRequest
import com.meta.space.entity.response.OrderResponse
import com.meta.space.retrofit.apiService
import com.meta.space.utils.CacheUtil
import me.hgj.jetpackmvvm.network.BaseResponse

/**
 * Sends amountYuan unchanged as coin_amount, and reads the user id from CacheUtil on every call.
 */
internal suspend fun buyCoin(amountYuan: Int): BaseResponse<OrderResponse> = apiService.buyCoin(
    CoinBuyRequest(user_id = CacheUtil.getUserID(), coin_amount = amountYuan, pay_type = 1)
)
