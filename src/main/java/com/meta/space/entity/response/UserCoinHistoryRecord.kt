package com.meta.space.entity.response

import java.math.BigDecimal

/**
 * 用户代币历史记录
 */
data class UserCoinHistoryRecord(
    val id: Long,                           // 记录ID
    val user_id: Long,                      // 用户ID
    val transaction_type: Int,              // 交易类型
    val amount: BigDecimal,                 // 金额
    val balance_before: BigDecimal,         // 交易前余额
    val balance_after: BigDecimal,          // 交易后余额
    val related_type: Int,                  // 关联类型
    val related_id: Long,                   // 关联ID
    val description: String,                // 描述
    val create_time: Long                   // 创建时间
)
