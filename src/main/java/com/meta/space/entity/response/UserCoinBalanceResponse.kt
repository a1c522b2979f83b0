package com.meta.space.entity.response

import java.math.BigDecimal

/**
 * 用户代币余额响应
 */
data class UserCoinBalanceResponse(
    val coin_balance: BigDecimal = BigDecimal.ZERO,           // 代币余额
    val withdrawable_amount: BigDecimal = BigDecimal.ZERO,    // 可提现数量
    val locked_amount: BigDecimal = BigDecimal.ZERO,          // 锁定数量
    val lock_hours: Int = 24 
)
