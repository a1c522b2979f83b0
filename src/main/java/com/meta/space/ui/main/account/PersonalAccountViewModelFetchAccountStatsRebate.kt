/*
 * Requests one page of a user's coin rebate list from apiService.
 */
package com.meta.space.ui.main.account

import com.meta.space.entity.BaseResponseData
import com.meta.space.retrofit.apiService

/**
 * Uses the same map keys as fetchUserCoinHistory, but the result stays an untyped Map.
 */
internal suspend fun fetchAccountStatsRebate(
    userId: String,
    pageNo: Int,
    pageSize: Int,
): BaseResponseData<Map<String, Any>> = apiService.getUserCoinRebateList(
    mapOf(
        "user_id" to userId,
        "page_no" to pageNo,
        "page_size" to pageSize,
    )
)
