package com.meta.space.entity.response

/**
 * 微信状态响应实体
 */
data class WeChatStateResponse(
    val state: String?,
    val expire_seconds: Int?
)
