/*
 * Holds one rebate entry, with the amount kept as BigDecimal for exact decimal values.
 */
package com.meta.space.entity.response

import java.math.BigDecimal

data class RebateRecord(
    val rebate_user_name: String,
    val rebate_type: Int,
    val amount: BigDecimal,
    val create_time: Long
)
