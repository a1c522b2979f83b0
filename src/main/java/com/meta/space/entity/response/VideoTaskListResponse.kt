/*
 * Wraps one page of video tasks with the total count, page number and page size.
 */
package com.meta.space.entity.response

data class VideoTaskListResponse(
    val tasks: ArrayList<VideoTaskItem>,
    val total: Int,
    val page_no: Int,
    val page_size: Int
)
