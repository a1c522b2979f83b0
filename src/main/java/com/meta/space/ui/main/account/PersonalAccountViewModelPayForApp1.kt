package com.meta.space.ui.main.account

import com.meta.space.entity.request.AppPaymentRequest
import com.meta.space.entity.response.OrderResponse
import com.meta.space.retrofit.apiService
import com.meta.space.utils.CacheUtil
import me.hgj.jetpackmvvm.network.BaseResponse

suspend fun PersonalAccountViewModel.payForApp(orderId: Long): BaseResponse<OrderResponse> {
    // appType 1 selects the default payment. The WeChat variant uses the same endpoint with
    // appType 2.
    val request = AppPaymentRequest(
        userId = CacheUtil.getUserID(),
        appOrderNo = orderId,
        appType = 1 // 1 默认支付 2 微信
    )
    return apiService.payForApp(request)
}
