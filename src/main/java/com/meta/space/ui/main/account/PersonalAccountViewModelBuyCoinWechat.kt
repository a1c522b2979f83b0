package com.meta.space.ui.main.account

import com.meta.space.entity.request.CoinBuyRequest
import com.meta.space.entity.response.OrderResponse
import com.meta.space.retrofit.apiService
import com.meta.space.utils.CacheUtil
import me.hgj.jetpackmvvm.network.BaseResponse

/**
 * Same request as buyCoin except payMethod is 2 instead of 1; both post to apiService.buyCoin.
 */
private suspend fun buyCoinWechat(amountYuan: Int): BaseResponse<OrderResponse> = apiService.buyCoin(
    CoinBuyRequest(userId = CacheUtil.getUserID(), amount = amountYuan, payMethod = 2)
)
