/*
 * Fetches the first page (up to 100) of video tasks in a background coroutine, keeps only the
 * tasks the user can take now in their region, converts each to a TaskItem with a display reward
 * string, and stores the list with DistributePreloadCache as page 1. The started flag is set
 * before the launch, so once a preload has begun, later calls do nothing, even if it failed.
 * Failures are logged and never rethrown. The helpers match regions by shared Chinese characters
 * and read timestamps as either seconds or milliseconds.
 */
package com.meta.space.ui.main.distribute

import android.content.Context
import android.util.Log
import com.meta.space.entity.request.VideoTaskListRequest
import com.meta.space.entity.response.VideoTaskItem
import com.meta.space.retrofit.apiService
import com.meta.space.utils.CacheUtil
import java.math.BigDecimal
import java.math.RoundingMode
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

object DistributePreloader {
    /**
     * The SupervisorJob keeps one failed child from cancelling the scope, and Dispatchers.IO runs
     * the blocking network call off the main thread.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    @Volatile private var started = false

    fun preload(context: Context) {
        if (started) return
        started = true

        scope.launch {
            try {
                val request = VideoTaskListRequest(
                    user_id = CacheUtil.getUserID(),
                    page_no = 1,
                    page_size = 100
                )
                val response = apiService.videoTaskList(request)
                if (!response.isSucces) {
                    Log.w("DistributePreload", "Preload API failed: code=${response.code}, msg=${response.msg}")
                    return@launch
                }

                val data = response.data
                val currentRegion = CacheUtil.getLastLocationDisplay()
                // A task is dropped if it is type 2, has status 0, 1, 4, 5 or 6, has no remaining
                // quota, does not match the region, or falls outside its start and end times.
                val filter: (VideoTaskItem) -> Boolean = { t ->
                    t.task_type != 2 && t.task_status !in listOf(0, 1, 4, 5, 6) &&
                        t.remaining_quota > 0 &&
                        regionAllows(currentRegion, t.region) &&
                        !isExpired(t.end_time) &&
                        !notStarted(t.start_time)
                }

                // cover_image can arrive as a number or a string. A string such as "12.png"
                // becomes "12", which becomes 12, while a non-numeric string gives null.
                fun VideoTaskItem.getCoverImageId(): Int? = when (cover_image) {
                    is Number -> (cover_image as Number).toInt()
                    is String -> (cover_image as String).substringBefore('.').trim().toIntOrNull()
                    else -> null
                }

                fun VideoTaskItem.toUiTask(): TaskItem {
                    return TaskItem(
                        id = this.id,
                        name = this.title,
                        status = when (this.task_status) {
                            1 -> "待审核"
                            2 -> "审核中"
                            3 -> "已通过"
                            4 -> "已拒绝"
                            else -> "未知状态"
                        },
                        title = this.title,
                        rewardText = run {
                            // The per-slot reward is cut to 60% and shown at up to three decimals.
                            // For example, 10 spread over a quota of 3 gives 3.333, and 3.333 ×
                            // 0.6 = 1.9998, which rounds to 2.000 and is shown as "2".
                            val singleReward = calculateSingleReward(this.reward_amount, this.total_quota)
                            val adjusted = singleReward.multiply(BigDecimal("0.6")).setScale(3, java.math.RoundingMode.HALF_UP)
                            val unit = if (this.reward_type == 2) "云盘空间" else "墨石"
                            "奖励: ${formatAmount(adjusted)} $unit"
                        },
                        brandName = "品牌名称",
                        tags = listOf(
                            this.reward_description.toString()
                        ),
                        description = this.description,
                        usedQuota = this.used_quota,
                        totalQuota = this.total_quota,
                        rewardAmount = this.reward_amount,
                        rewardType = this.reward_type,
                        platformIds = this.platform_ids,
                        platformNames = this.platform_names.orEmpty().filter { it.isNotBlank() },
                        coverImageId = this.getCoverImageId(),
                            region = this.region
                    )
                }

                val mapped = data.tasks.filter(filter).map(VideoTaskItem::toUiTask)
                
                // isLast relies on the paging values the server returns. For example, page 1 × 100
                // ≥ a total of 80 gives true.
                val isLast = data.page_no * data.page_size >= data.total
                DistributePreloadCache.setCache(mapped, 1, isLast)
                Log.d("DistributePreload", "Preloaded ${mapped.size} tasks (isLast=$isLast)")

            } catch (e: Throwable) {
                Log.w("DistributePreload", "Preload failed: ${e.message}")
            }
        }
    }

    private fun calculateSingleReward(rewardAmount: BigDecimal, totalQuota: Int): BigDecimal {
        return if (totalQuota > 0) {
            // A total quota of zero or less returns the whole amount rather than dividing by it.
            rewardAmount.divide(BigDecimal.valueOf(totalQuota.toLong()), 3, RoundingMode.HALF_UP)
        } else {
            rewardAmount
        }
    }

    private fun formatAmount(bd: BigDecimal): String {
        // toPlainString keeps stripTrailingZeros from producing exponent forms, such as 1E+2 for
        // 100.
        return bd.setScale(3, RoundingMode.HALF_UP)
            .stripTrailingZeros()
            .toPlainString()
    }

    /**
     * Keeps only characters in the CJK ideograph blocks, dropping Latin letters, digits, spaces
     * and punctuation.
     */
    private fun normalizeCn(s: String): String {
        val sb = StringBuilder()
        for (ch in s) {
            if (Character.UnicodeBlock.of(ch) == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS ||
                Character.UnicodeBlock.of(ch) == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS_EXTENSION_A ||
                Character.UnicodeBlock.of(ch) == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS_EXTENSION_B
            ) sb.append(ch)
        }
        return sb.toString()
    }

    private fun fuzzyChineseMatch(a: String, b: String): Boolean {
        val na = normalizeCn(a)
        val nb = normalizeCn(b)
        // Text with no Chinese characters never matches, so a Latin-only region cannot satisfy a
        // restriction.
        if (na.isEmpty() || nb.isEmpty()) return false
        val setA = na.toSet()
        val setB = nb.toSet()
        // Matches when either character set contains the other, so order and repeats are ignored.
        // For example, "广东省深圳市" matches "深圳".
        return setA.containsAll(setB) || setB.containsAll(setA)
    }

    private fun regionAllows(currentRegion: String, regionField: String?): Boolean {
        val raw = regionField?.trim().orEmpty()
        // An empty region field means the task is unrestricted. A blank current region then fails
        // every restricted task.
        if (raw.isEmpty()) return true
        if (currentRegion.isBlank()) return false
        // Splits on both the ASCII comma and the full-width comma, and any one entry is enough to
        // match.
        val items = raw.split(',', '，').map { it.trim() }.filter { it.isNotEmpty() }
        return items.any { fuzzyChineseMatch(currentRegion, it) }
    }

    private fun isExpired(endTime: Long): Boolean {
        // An end time of zero or less is treated as no end.
        if (endTime <= 0L) return false
        val endMs = normalizeEpochMs(endTime)
        return System.currentTimeMillis() >= endMs
    }

    private fun notStarted(startTime: Long): Boolean {
        // A start time of zero or less is treated as already started.
        if (startTime <= 0L) return false
        val startMs = normalizeEpochMs(startTime)
        return System.currentTimeMillis() < startMs
    }

    // Values below 1e12 are taken as epoch seconds and converted to milliseconds.
    private fun normalizeEpochMs(v: Long): Long {
        if (v <= 0L) return v
        // For example, 1700000000 is read as seconds and becomes 1700000000000.
        return if (v < 1_000_000_000_000L) v * 1000 else v
    }
}
