package com.meta.space.entity.response

// 兑换码（CDK）
data class UserCDKResponse(
    val id: Int,
    val code: String,
    val enable_state: Int, // 是否启用
    val space_qty: Int, // 数量
    val usable_qty: Int, // 可用数量
    val used_qty: Int, // 已兑换数量
    val source: String, // 获取方式
    val source_show: Int, // 是否显示来源
    val indate: Int, // 有效期
    val create_time: Long, // 创建时间
    val update_time: Long, // 更新时间
    val end_time: Long, // 结束时间
)
