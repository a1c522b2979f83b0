package com.meta.space.ui.main.account

import com.meta.space.entity.request.AppPaymentRequest
import com.meta.space.entity.response.OrderResponse
import com.meta.space.retrofit.apiService
import com.meta.space.utils.CacheUtil
import me.hgj.jetpackmvvm.network.BaseResponse

suspend fun PersonalAccountViewModel.payForApp(orderId: Long): BaseResponse<OrderResponse> {
    // pay_type 1 selects the default payment. The WeChat variant uses the same endpoint with
    // pay_type 2.
    val request = AppPaymentRequest(
        user_id = CacheUtil.getUserID(),
        id = orderId,
        pay_type = 1 // 1 默认支付 2 微信
    )
    return apiService.payForApp(request)
}
