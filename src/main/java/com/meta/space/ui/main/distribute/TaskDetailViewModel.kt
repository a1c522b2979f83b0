/*
 * Holds the detail of one task as observable state, filled either directly through setTaskDetail
 * or by loadTaskDetail from a detail request sent with the cached user id. The success callback
 * turns a loosely typed map response into a TaskItem. It reads the task body nested under "task"
 * or flat at the root, and converts numbers that may arrive as ints, longs, doubles or strings. It
 * also classifies the media entries. isAccepted, participationId, distributionStatus and
 * isParticipated are not read from the response but copied from the current value, so
 * setTaskDetail should run first if they matter. A failed request leaves the current value
 * unchanged.
 */
package com.meta.space.ui.main.distribute

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.meta.space.retrofit.apiService
import com.meta.space.utils.CacheUtil
import java.math.BigDecimal
import java.math.RoundingMode
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.ext.request

class TaskDetailViewModel : BaseViewModel() {
    /**
     * Only this class writes this; both writers assign value, so they must run on the main thread.
     */
    private val _taskDetail = MutableLiveData<TaskItem>()
    val taskDetail: LiveData<TaskItem> = _taskDetail

    fun setTaskDetail(task: TaskItem) {
        _taskDetail.value = task
    }

    fun loadTaskDetail(taskId: Int) {
        // A missing user id is sent as an empty string rather than dropping the key.
        val userID = CacheUtil.getUserID()
        val params = mapOf(
            "user_id" to (userID ?: ""),
            "id" to taskId.toString()
        )
        
        // The error lambda is empty on purpose, so observers keep whatever task was shown before.
        request(
            { apiService.getVideoTaskDetail(params) },
            { dataAny ->
                // 健壮解析：兼容多种返回结构，部分字段允许缺失
                val root: Map<String, Any?> = dataAny as? Map<String, Any?> ?: emptyMap()
                // 嵌套任务体或扁平任务体
                val task: Map<String, Any?> =
                    (root["task"] as? Map<String, Any?>) ?: root

                // Strings are cut at the first dot before parsing, so "12.9" gives 12. Doubles
                // truncate toward zero, and anything unparseable or absent gives 0.
                fun anyToInt(o: Any?): Int = when (o) {
                    is Int -> o
                    is Long -> o.toInt()
                    is Double -> o.toInt()
                    is Float -> o.toInt()
                    is String -> o.substringBefore(".").toIntOrNull() ?: 0
                    else -> 0
                }
                // Same rules as anyToInt but widened to Long, for timestamps.
                fun anyToLong(o: Any?): Long = when (o) {
                    is Long -> o
                    is Int -> o.toLong()
                    is Double -> o.toLong()
                    is Float -> o.toLong()
                    is String -> o.substringBefore(".").toLongOrNull() ?: 0L
                    else -> 0L
                }
                // Numbers go through toString, so a Double 0.1 becomes BigDecimal 0.1 and not its
                // binary expansion. Bad input becomes ZERO.
                fun anyToBigDecimal(o: Any?): BigDecimal = when (o) {
                    is BigDecimal -> o
                    is Number -> o.toString().toBigDecimalOrNull() ?: BigDecimal.ZERO
                    is String -> o.toBigDecimalOrNull() ?: BigDecimal.ZERO
                    else -> BigDecimal.ZERO
                }

                // A missing, zero or negative id falls back to the id that was requested.
                val id: Int = anyToInt(task["id"]).let { if (it > 0) it else taskId }
                val title: String = task["title"] as? String ?: ""
                val description: String = task["description"] as? String ?: ""
                val amount: BigDecimal = anyToBigDecimal(task["reward_amount"])
                // A missing or zero reward type is treated as 1. Only type 2 changes the reward
                // label built below.
                val rewardType: Int = anyToInt(task["reward_type"]).let { if (it == 0) 1 else it }
                val usedQuota: Int = anyToInt(task["used_quota"])
                val totalQuota: Int = anyToInt(task["total_quota"])
                val rewardDescription: String = task["reward_description"] as? String ?: ""

                // Only Number elements survive, so a string element such as "3" is silently
                // dropped.
                val platformIds: List<Int> = (task["platform_ids"] as? List<*>)?.mapNotNull { (it as? Number)?.toInt() } ?: emptyList()
                val platformNames: List<String> = (task["platform_names"] as? List<*>)?.mapNotNull { it as? String }?.map { it.trim() }?.filter { it.isNotEmpty() } ?: emptyList()
                // 标题列表可能是逗号分隔的字符串，也可能是数组
                val titleList: List<String> = when (val rawTitleList = task["title_list"]) {
                    is String -> rawTitleList.split(',').map { it.trim() }.filter { it.isNotEmpty() }
                    is List<*> -> rawTitleList.mapNotNull { it as? String }.map { it.trim() }.filter { it.isNotEmpty() }
                    else -> emptyList()
                }
                // Parsed by the same rules as titleList: a comma-separated string or a string
                // array, trimmed, blanks removed.
                val usedTitles: List<String> = when (val rawUsedTitles = task["used_titles"]) {
                    is String -> rawUsedTitles.split(',').map { it.trim() }.filter { it.isNotEmpty() }
                    is List<*> -> rawUsedTitles.mapNotNull { it as? String }.map { it.trim() }.filter { it.isNotEmpty() }
                    else -> emptyList()
                }
                // A blank or whitespace-only title becomes null.
                var myTitle: String? = (task["my_title"] as? String)?.trim()?.takeIf { it.isNotEmpty() }
                var resubmitCount: Int = anyToInt(task["resubmit_count"])

                // 合并参与状态：若服务端在 user_participation_status 返回 my_title 或 resubmit_count，则优先使用
                try {
                    // This block is read from the root, not from the task map. Its values replace
                    // the task-level ones only when positive or non-empty, so a 0 here never
                    // clears an existing count. If anything throws, the task-level values stay.
                    val userStatus = root["user_participation_status"] as? Map<String, Any?>
                    val rc = anyToInt(userStatus?.get("resubmit_count"))
                    if (rc > 0) resubmitCount = rc
                    val mt = (userStatus?.get("my_title") as? String)?.trim()?.takeIf { it.isNotEmpty() }
                    if (!mt.isNullOrEmpty()) myTitle = mt
                } catch (_: Throwable) {}

                // The fallback key is used only when the first key is absent or null. A present 0
                // does not fall back, and it becomes a null time below.
                val startTime: Long = anyToLong(task["start_time"] ?: task["create_time"])
                val endTime: Long = anyToLong(task["end_time"] ?: task["deadline"] ?: task["deadline_time"])
                val taskType: Int = anyToInt(task["task_type"]).let { if (it == 0) 1 else it }

                // Elements that are not maps, or whose content_id is zero or less, are skipped.
                val mediaEntries: List<TaskMediaEntry> = (task["media_list"] as? List<*>)
                    ?.mapNotNull { item ->
                        val map = item as? Map<String, Any?> ?: return@mapNotNull null

                        val contentId = anyToInt(map["content_id"])
                        if (contentId <= 0) return@mapNotNull null

                        val fileUrl = map["file_url"] as? String
                        val mediaTitle = map["media_title"] as? String
                        val mime = (map["mime"] as? String)?.lowercase()?.trim()
                        val fileName = (map["original_filename"] as? String)
                            ?: (map["file_name"] as? String)
                            ?: (map["filename"] as? String)
                            ?: fileUrl
                        // Drops the query string, then takes the text after the last dot. For
                        // example, "Clip.MP4?x=1" gives "mp4", and a name without a dot gives "".
                        val extension = fileName?.substringBefore('?')?.substringAfterLast('.', "")?.lowercase()?.trim()

                        // 优先按 MIME 判断类型，其次按文件扩展名
                        val kind = when {
                            // MIME wins over the extension. For example,
                            // "application/octet-stream" with "clip.mov" still falls through to
                            // the extension and yields VIDEO.
                            mime != null && mime.startsWith("image/") -> TaskMediaKind.IMAGE
                            mime != null && mime.startsWith("video/") -> TaskMediaKind.VIDEO
                            extension != null && extension in listOf("jpg", "jpeg", "png", "webp", "gif", "bmp") -> TaskMediaKind.IMAGE
                            extension != null && extension in listOf("mp4", "mov", "m4v", "3gp", "mkv", "webm") -> TaskMediaKind.VIDEO
                            else -> TaskMediaKind.UNKNOWN
                        }

                        TaskMediaEntry(
                            contentId = contentId,
                            fileUrl = fileUrl,
                            mediaTitle = mediaTitle,
                            kind = kind
                        )
                    }
                    ?: emptyList()

                // Only the first video entry feeds the video fields. Its file URL, not a separate
                // thumbnail, becomes videoFileUrl.
                val videoMedia = mediaEntries.firstOrNull { it.kind == TaskMediaKind.VIDEO }
                val videoId: Int? = videoMedia?.contentId
                val thumb: String? = videoMedia?.fileUrl

                // Read before overwriting, so participation state set earlier survives a reload.
                val oldTask = _taskDetail.value

                // The title fills name, and the body text goes into description.
                val taskItem = TaskItem(
                    id = id,
                    title = title,
                    status = "进行中",
                    name = title,
                    rewardText = "奖励: ${formatAmount(amount)} ${if (rewardType == 2) "云盘空间" else "墨石"}",
                    brandName = "",
                    tags = listOfNotNull("视频任务", rewardDescription.takeIf { it.isNotBlank() }),
                    description = description,
                    usedQuota = usedQuota,
                    totalQuota = totalQuota,
                    rewardAmount = amount,
                    rewardType = rewardType,
                    isAccepted = oldTask?.isAccepted ?: false,
                    participationId = oldTask?.participationId,
                    platformIds = platformIds,
                    platformNames = platformNames,
                    distributionStatus = oldTask?.distributionStatus,
                    resubmitCount = resubmitCount,
                    isParticipated = oldTask?.isParticipated ?: false,
                    videoContentId = videoId,
                    videoFileUrl = thumb,
                    createTime = if (startTime > 0) startTime else null,
                    deadlineTime = if (endTime > 0) endTime else null,
                    titleList = titleList,
                    usedTitles = usedTitles,
                    taskType = taskType,
                    mediaEntries = mediaEntries,
                    myTitle = myTitle
                )
                // Replaces the whole value, so every observer gets one complete update.
                _taskDetail.value = taskItem
            },
            {
                // 保持当前值不变
            }
        )
    }

    /**
     * Rounds to three decimals half-up, then strips trailing zeros. For example, 12.3456 gives
     * "12.346" and 5.000 gives "5".
     */
    private fun formatAmount(bd: BigDecimal): String {
        val scaled = bd.setScale(3, RoundingMode.HALF_UP)
        // toPlainString is needed because stripping 10.000 leaves an exponent scale that toString
        // would print as "1E+1".
        return scaled.stripTrailingZeros().toPlainString()
    }
}
