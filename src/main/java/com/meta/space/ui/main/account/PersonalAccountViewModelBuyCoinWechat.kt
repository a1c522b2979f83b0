package com.meta.space.ui.main.account

import com.meta.space.entity.request.CoinBuyRequest
import com.meta.space.entity.response.OrderResponse
import com.meta.space.retrofit.apiService
import com.meta.space.utils.CacheUtil
import me.hgj.jetpackmvvm.network.BaseResponse

/**
 * Same request as buyCoin except pay_type is 2 instead of 1; both post to apiService.buyCoin.
 */
internal suspend fun buyCoinWechat(amountYuan: Int): BaseResponse<OrderResponse> = apiService.buyCoin(
    CoinBuyRequest(user_id = CacheUtil.getUserID(), coin_amount = amountYuan, pay_type = 2)
)
