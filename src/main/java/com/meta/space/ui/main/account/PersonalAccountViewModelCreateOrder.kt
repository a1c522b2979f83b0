package com.meta.space.ui.main.account

import com.meta.space.entity.request.CreateOrderRequest
import com.meta.space.entity.response.OrderResponse
import com.meta.space.retrofit.apiService
import com.meta.space.utils.CacheUtil
import me.hgj.jetpackmvvm.network.BaseResponse

/**
 * Unlike buyCoin, the order is described by package, space and time quantities. pay_type is fixed
 * at 1, and userId comes from CacheUtil.
 */
internal suspend fun createOrder(
    packageId: Long,
    spaceQty: Int,
    spaceUnit: String,
    timeQty: Int,
): BaseResponse<OrderResponse> = apiService.createOrder(
    CreateOrderRequest(
        user_id = CacheUtil.getUserID(),
        package_id = packageId,
        space_qty = spaceQty,
        space_unit = spaceUnit,
        time_qty = timeQty,
        pay_type = 1,
    )
)
