package com.meta.space.ui.main.account

import com.meta.space.entity.request.CreateOrderRequest
import com.meta.space.entity.response.OrderResponse
import com.meta.space.retrofit.apiService
import com.meta.space.utils.CacheUtil
import me.hgj.jetpackmvvm.network.BaseResponse

/**
 * Unlike buyCoin, the order is described by package, space and time quantities. payMethod is fixed
 * at 1, and userId comes from CacheUtil.
 */
private suspend fun createOrder(
    packageId: Long,
    spaceQty: Int,
    spaceUnit: String,
    timeQty: Int,
): BaseResponse<OrderResponse> = apiService.createOrder(
    CreateOrderRequest(
        userId = CacheUtil.getUserID(),
        packageId = packageId,
        spaceQty = spaceQty,
        spaceUnit = spaceUnit,
        timeQty = timeQty,
        payMethod = 1,
    )
)
