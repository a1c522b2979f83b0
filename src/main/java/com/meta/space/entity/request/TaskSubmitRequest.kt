package com.meta.space.entity.request

/**
 * 任务提交请求
 */
data class TaskSubmitRequest(
    val user_id: String,
    val task_id: String,
    val taskId: String, // 任务ID
    val description: String,
    val file_type: Int,
    val file_hash: String? = null, // 文件哈希（可选）
    val link_url: String? = null, // 链接URL（可选）
    val platform_id: String? = null // 平台ID（可选）
)
