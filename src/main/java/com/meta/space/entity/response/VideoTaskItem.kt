/*
 * Describes one video task with platforms, reward, quota counts, status codes and a time range;
 * VideoTaskListResponse holds these as its list entries.
 */
package com.meta.space.entity.response

import java.math.BigDecimal

/**
 * Only platform_names, cover_image and region may be null, and they default to null; reward_amount
 * uses BigDecimal, which keeps decimal amounts exact.
 */
data class VideoTaskItem(
    val id: Int,
    val title: String,
    val description: String,
    val platform_ids: List<Int>,
    val platform_names: List<String>? = null,
    val reward_type: Int,
    val reward_amount: BigDecimal,
    val reward_description: String,
    val total_quota: Int,
    val used_quota: Int,
    val remaining_quota: Int,
    val task_status: Int,
    val audit_status: Int,
    val start_time: Long,
    val end_time: Long,
    val task_type: Int,
    val cover_image: Any? = null,
    val region: String? = null
)
