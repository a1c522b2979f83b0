package com.meta.space.network.fans

/**
 * Gson leaves null optional fields out of the request body by default.
 */
data class FansReq(
    val input: String,          // 必填
    val timeout: Int = 20000,   // 超时
    val xpath: String? = null,  // 可选：XPath
    val css: String? = null,    // 可选：CSS 选择器
    val platform: Int? = null,  // 可选：平台
    val engine: Int? = null     // 可选：引擎（仅平台 1、2 传入）
)
