/*
 * Holds one order record decoded from JSON by Gson: the package bought, its cost and paid amounts,
 * payment state and times, and the web and app payment parameters.
 */
package com.meta.space.entity.response

import com.google.gson.annotations.SerializedName

/**
 * Gson matches each JSON key to the property of the same name, so renaming these snake_case fields
 * changes the JSON keys they read. Each payment-parameter field also accepts its listed alternate
 * keys, and if several appear in one object the last one read wins.
 */
data class OrderResponse(
    val id: Long,
    val order_no: String,
    val user_id: String,
    val package_id: Long,
    val package_name: String,
    val detail_info: String,
    val space_qty: Int,
    val space_unit: String,
    val time_qty: Int,
    val cost: Long,
    val paid: Long,
    val pay_time: Long,
    val pay_status: Int,
    val pay_type: Int,
    val end_time: Long,
    val create_time: Long,
    val update_time: Long,
    val renew_order_no: String,
    val xyj_callback_status: Int,
    val xyj_callback_msg: String,
    val price_real: Double,
    val paid_real: Double,

    val end_time_flag: Boolean,
    val empty_time_flag: Boolean,
    val empty_time_show: String,
    val empty_time: Long,
    val size_none_flag: Boolean,
    val cost_real: Double,
    val zfb_pay_url: String,                     // 支付宝网页地址
    @SerializedName(
        value = "zfb_app_pay_param",
        alternate = [
            "alipay_app_pay_param",
            "alipayAppParam",
            "zfbAppPayParam",
            "zfbPayParam",
            "alipay_param",
            "alipayParam"
        ]
    )
    val zfb_app_pay_param: String,
    @SerializedName(
        value = "wx_app_pay_param",
        alternate = [
            "wechat_pay_param",
            "wechatAppPayParam",
            "wechatPayParam",
            "wxAppPayParam",
            "wxPayParam",
            "weixin_app_pay_param",
            "weixinPayParam"
        ]
    )
    val wx_app_pay_param: String? = null,        // 微信支付

)
