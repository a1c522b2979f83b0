package com.meta.space.entity

/**
 * 申诉证据实体
 */
data class AppealEvidence(
    val id: Int,
    val appealId: Int?,             // 所属申诉 ID
    val subType: Int?,
    val subId: Long?,
    val eviType: Int?,              // 证据类型
    val content: String?,            // 证据描述
    val fileUrls: List<String>?,     // 文件 URL 列表
    val isSup: Int?,                // 是否补证证据
    val submitTime: Long?,           // 提交时间
    val createTime: Long?
)
