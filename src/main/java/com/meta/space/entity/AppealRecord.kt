package com.meta.space.entity

import com.meta.space.R

/**
 * 申诉记录实体类
 * 
 * @property id 申诉ID
 * @property taskId 关联的任务ID
 * @property taskTitle 任务标题
 * @property status 状态：1=待举证, 2=举证中, 3=待裁决, 4=已完成
 * @property submitTime 提交时间
 * @property reason 申诉原因
 * @property reply 回复（可为空）
 * @property appealNo 申诉单号（服务端 appeal_no）
 */
data class AppealRecord(
    val id: Int,
    val taskId: Int,
    val taskTitle: String,
    val status: Int,
    val submitTime: String,
    val reason: String? = null,
    val reply: String? = null,
    val attachments: List<String>? = null,
    val appealNo: String? = null
) {
    /**
     * 获取状态文本
     */
    fun getStatusText(): String {
        // A status outside 1–4 shows 未知 instead of failing.
        return when (status) {
            1 -> "待举证"
            2 -> "举证中"
            3 -> "待裁决"
            4 -> "已完成"
            else -> "未知"
        }
    }

    /**
     * 获取状态背景资源ID
     */
    fun getStatusBgResId(): Int {
        // A status outside 1–4 falls back to the gray background, so it looks the same as status
        // 3.
        return when (status) {
            1, 2 -> R.drawable.bg_status_yellow  // 待举证/举证中 - 黄色
            3 -> R.drawable.bg_status_gray        // 待裁决 - 灰色
            4 -> R.drawable.bg_status_green       // 已完成 - 绿色
            else -> R.drawable.bg_status_gray
        }
    }
}
