package com.meta.space.entity.response

/**
 * 用户代币历史分页结果
 */
data class UserCoinHistoryPage(
    val records: List<UserCoinHistoryRecord> = emptyList(),
    val total: Int = 0,
    val page_no: Int = 1,
    val page_size: Int = 10
)
