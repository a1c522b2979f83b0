/*
 * Describes one withdrawal row decoded by Gson, carrying both a coin count and a yuan amount kept
 * as formatted text.
 */
package com.meta.space.entity.response

import com.google.gson.annotations.SerializedName

/**
 * Both status fields default to -1, not 0, so a record without them differs from one whose status
 * is 0.
 */
data class MyWithdrawRecord(
    @SerializedName("withdraw_no") val withdraw_no: String = "",
    @SerializedName("coin_amount") val coin_amount: Int = 0,
    @SerializedName("amount_yuan") val amount_yuan: String = "0.00",
    @SerializedName("status") val status: Int = -1,
    @SerializedName("audit_status") val audit_status: Int = -1,
    @SerializedName("pay_fund_order_id") val pay_fund_order_id: String? = null,
    @SerializedName("remark") val remark: String? = null,
    @SerializedName("create_time") val create_time: Long = 0L,
    @SerializedName("update_time") val update_time: Long = 0L
)
