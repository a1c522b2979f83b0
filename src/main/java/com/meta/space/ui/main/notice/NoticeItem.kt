package com.meta.space.ui.main.notice

/**
 * 通知条目（notice/list 的一条记录）。createTime 为服务端时间戳（秒或毫秒）。
 */
data class NoticeItem(
    val id: Int,
    val type: Int,
    val subType: Int,
    val title: String,
    val content: String,
    val linkId: Int,
    var isRead: Boolean,
    val createTime: Long
)
