package com.meta.space.entity.request

/**
 * 视频任务列表请求
 */
data class VideoTaskListRequest(
    val user_id: String,
    val page_no: Int = 1,
    val page_size: Int = 10,
    val status: Int? = null
)
