/*
 * Holds a benefit statistics response: storage, distribution quota and VIP expiry at the top
 * level, plus a nested quota summary and task counts. Every field is nullable and defaults to
 * zero, false or null when built from Kotlin.
 */
package com.meta.space.entity.response

/**
 * @Description     : 权益统计信息数据模型
 */
data class BenefitInfoResponse(
    /** 可用存储空间 */
    val storage_available: Long? = 0L,
    /** 可用分发权益 */
    val distribute_available: Int? = 0,
    /** VIP过期时间戳 */
    val vip_expire_time: Long? = 0L,
    /** 分发权益统计 */
    val distribute_summary: DistributeSummary? = null,
    /** 任务数量 */
    val task_count: TaskCount? = null
){

    /**
     * Repeats distribute_available and vip_expire_time from the outer class, and nothing keeps the
     * two in sync. Remaining and usage_rate are stored as given, not computed from the other
     * counts.
     */
    data class DistributeSummary(
        /** 总配额 */
        val total_available: Int? = 0,
        /** 今日已使用 */
        val used_today: Int? = 0,
        /** 今日剩余 */
        val remaining: Int? = 0,
        /** 每日免费配额 */
        val daily_free_limit: Int? = 0,
        /** 可用分发配额 */
        val distribute_available: Int? = 0,
        /** VIP过期时间戳 */
        val vip_expire_time: Long? = 0L,
        /** 是否是VIP */
        val is_vip: Boolean? = false,
        /** 使用率 */
        val usage_rate: Double? = 0.0
    )

   /**
    * 任务数量
    */
    data class TaskCount(
        val total_task_count: Int? = 0,
        val used_task_count: Int? = 0,
        val remaining_task_count: Int? = 0
    )


}
