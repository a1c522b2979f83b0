/*
 * Requests one page of a user's coin history from apiService.
 */
package com.meta.space.ui.main.account

import com.meta.space.entity.BaseResponseData
import com.meta.space.entity.response.UserCoinHistoryPage
import com.meta.space.retrofit.apiService

/**
 * Unlike buyCoin, the user id comes from the caller, not from CacheUtil.
 */
internal suspend fun fetchUserCoinHistory(
    userId: String,
    pageNo: Int,
    pageSize: Int,
): BaseResponseData<UserCoinHistoryPage> = apiService.getUserCoinHistory(
    mapOf(
        "user_id" to userId,
        "page_no" to pageNo,
        "page_size" to pageSize,
    )
)
