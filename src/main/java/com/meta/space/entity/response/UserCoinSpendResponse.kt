package com.meta.space.entity.response

//消费代币
data class UserCoinSpendResponse(
    val transaction_id: Long,      // 交易记录ID
    val user_id: Long,             // 用户ID
    val amount: Long,              // 消费金额
    val balance_before: Long,      // 消费前余额
    val balance_after: Long,       // 消费后余额
    val description: String,       // 交易描述
    val transaction_time: Long     // 交易时间
)
