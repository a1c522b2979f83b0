package com.meta.space.entity

/**
 * 申诉详情实体（含证据链）
 */
data class AppealDetail(
    val id: Int,                    // 申诉 ID
    val appealNo: String?,          // 申诉编号
    val distId: Int?,
    val initType: Int?,
    val initId: Long?,
    val reason: String?,            // 申诉理由
    val status: Int?,               // 申诉状态
    val deadline: Long?,            // 申诉截止时间
    val supDeadline: Long?,         // 补证截止时间
    val isSuccess: Int?,            // 是否申诉成功
    val needSupplement: Int?,       // 是否需要补证
    val finalReason: String?,       // 终审理由
    val adminId: Int?,              // 管理员 ID
    val createTime: Long?,          // 创建时间
    val updateTime: Long?,          // 更新时间
    val evidences: List<AppealEvidence> = emptyList() // 证据链列表
)
