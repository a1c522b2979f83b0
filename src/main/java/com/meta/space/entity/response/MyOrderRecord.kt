/*
 * Describes one order row decoded by Gson from snake_case keys, with the paid amount as a Double
 * and the creation time as a Long.
 */
package com.meta.space.entity.response

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so keys missing from the JSON leave zeros, an empty order_no or
 * null text.
 */
data class MyOrderRecord(
    @SerializedName("order_no") val order_no: String = "",
    @SerializedName("order_type") val order_type: Int = 0,
    @SerializedName("product_name") val product_name: String? = null,
    @SerializedName("content_summary") val content_summary: String? = null,
    @SerializedName("paid_real") val paid_real: Double = 0.0,
    @SerializedName("pay_type") val pay_type: Int = 0,
    @SerializedName("pay_status") val pay_status: Int = 0,
    @SerializedName("create_time") val create_time: Long = 0L
)
