/*
 * Models one distribution submission with two separate status codes: status for review (0–2) and
 * distributionStatus for the distribution flow (0–7). Getters turn each code into display text and
 * a drawable background, and the shouldShow and hasDialogData checks decide which optional
 * sections apply. Getters recompute on every access, so they always follow the current field
 * values.
 */
package com.meta.space.entity

import com.meta.space.R
import java.math.BigDecimal

/**
 * Every nullable field defaults to null, so a record can be built from the required fields alone,
 * as the companion list does.
 */
data class DistributeRecord(
    val id: Int,
    val taskId: Int,
    val taskTitle: String,
    val taskIconUrl: String,
    /** 审核状态：0-待审核 1-已通过 2-未通过 */
    val status: Int,
    /** 分发状态：0-待提交 1-审核中 2-审核通过 3-审核拒绝 4-申诉中 5-申诉通过 6-申诉拒绝 7-已取消 */
    val distributionStatus: Int,
    val platform: String,
    val submitTime: String,
    val rewardAmount: BigDecimal,
    val rewardType: Int,
    val fileName: String? = null,
    val fileUrl: String? = null,
    val rejectReason: String? = null,
    val distributionUrl: String? = null,
    val screenshotUrls: List<String>? = null,
    val auditComment: String? = null,
    val resubmitCount: Int? = null
) {
    /**
     * Uses BigDecimal compareTo, so scale is ignored: 0.00 returns false and 0.01 returns true,
     * and a negative amount also returns false.
     */
    fun shouldShowReward(): Boolean = rewardAmount > BigDecimal.ZERO

    /**
     * Either field alone is enough, and an empty string counts the same as null.
     */
    fun shouldShowFileInfo(): Boolean = !fileName.isNullOrEmpty() || !fileUrl.isNullOrEmpty()

    /**
     * Reads the review status, not distributionStatus, so distributionStatus 3 with status 1 shows
     * no reason; status 2 with a null or empty reason also returns false.
     */
    fun shouldShowRejectReason(): Boolean = status == 2 && !rejectReason.isNullOrEmpty()

    val statusText: String
        get() = when (status) {
            0 -> "待审核"
            1 -> "已通过"
            2 -> "未通过"
            else -> "未知状态"
        }

    val statusBgResId: Int
        get() = when (status) {
            0 -> R.drawable.bg_status_yellow
            1 -> R.drawable.bg_status_green
            2 -> R.drawable.bg_status_red
            else -> R.drawable.bg_status_gray
        }

    val rewardUnitText: String
        get() = when (rewardType) {
            1 -> "墨石"
            2 -> "云盘空间"
            else -> "墨石"
        }

    /** 根据分发状态返回对应的展示文案 */
    val distributionStatusText: String
        get() = when (distributionStatus) {
            0 -> "待提交"
            1 -> "审核中"
            2 -> "审核通过"
            3 -> "审核拒绝"
            4 -> "申诉中"
            5 -> "申诉通过"
            6 -> "申诉拒绝"
            7 -> "已取消"
            else -> "未知状态"
        }

    /** 根据分发状态返回对应的背景资源 */
    val distributionStatusBgResId: Int
        get() = when (distributionStatus) {
            // Codes are grouped by outcome, so eight states need only four colors; 0, 7 and any
            // unknown code all end up gray.
            1, 4 -> R.drawable.bg_status_yellow          // 审核中 / 申诉中
            2, 5 -> R.drawable.bg_status_green           // 审核通过 / 申诉通过
            3, 6 -> R.drawable.bg_status_red             // 审核拒绝 / 申诉拒绝
            else -> R.drawable.bg_status_gray             // 待提交 / 已取消
        }

    /** 是否包含弹窗所需的数据 */
    fun hasDialogData(): Boolean {
        // Whitespace-only strings count as absent for the URL and the comment, but screenshotUrls
        // only checks list size, so a list holding one empty string still returns true; fileName
        // and fileUrl are not checked.
        return !distributionUrl.isNullOrBlank() ||
                !screenshotUrls.isNullOrEmpty() ||
                !auditComment.isNullOrBlank()
    }

    companion object {
        /**
         * Builds a new list on each call: five records with ids 1–5, taskIds 101–105, empty icon
         * URLs and reward type 1; only id 3 has review status 2 and a reject reason.
         */
        fun getMockData(): List<DistributeRecord> {
            return listOf(
                DistributeRecord(
                    id = 1,
                    taskId = 101,
                    taskTitle = "抖音账号推广任务",
                    taskIconUrl = "",
                    status = 1,
                    distributionStatus = 2,
                    platform = "抖音",
                    submitTime = "2023-01-19 14:30",
                    rewardAmount = BigDecimal(250),
                    rewardType = 1,
                    fileName = "screenshot_001.jpg",
                    fileUrl = "https://example.com/files/screenshot_001.jpg"
                ),
                DistributeRecord(
                    id = 2,
                    taskId = 102,
                    taskTitle = "快手视频任务",
                    taskIconUrl = "",
                    status = 0,
                    distributionStatus = 1,
                    platform = "快手",
                    submitTime = "2023-01-19 10:15",
                    rewardAmount = BigDecimal(100),
                    rewardType = 1,
                    fileName = "video_001.mp4",
                    fileUrl = "https://example.com/files/video_001.mp4"
                ),
                DistributeRecord(
                    id = 3,
                    taskId = 103,
                    taskTitle = "微信公众号推广",
                    taskIconUrl = "",
                    status = 2,
                    distributionStatus = 3,
                    platform = "微信",
                    submitTime = "2023-01-18 16:45",
                    rewardAmount = BigDecimal(80),
                    rewardType = 1,
                    fileName = "post.png",
                    fileUrl = "https://example.com/files/post.png",
                    rejectReason = "提交内容不符合要求，请重新提交"
                ),
                DistributeRecord(
                    id = 4,
                    taskId = 104,
                    taskTitle = "小红书笔记推广",
                    taskIconUrl = "",
                    status = 1,
                    distributionStatus = 2,
                    platform = "小红书",
                    submitTime = "2023-01-18 09:20",
                    rewardAmount = BigDecimal(120),
                    rewardType = 1,
                    fileName = "note_screenshot.jpg",
                    fileUrl = "https://example.com/files/note_screenshot.jpg"
                ),
                DistributeRecord(
                    id = 5,
                    taskId = 105,
                    taskTitle = "B站视频推广",
                    taskIconUrl = "",
                    status = 1,
                    distributionStatus = 2,
                    platform = "B站",
                    submitTime = "2023-01-17 11:30",
                    rewardAmount = BigDecimal(180),
                    rewardType = 1,
                    fileName = "bilibili_001.mp4",
                    fileUrl = "https://example.com/files/bilibili_001.mp4"
                )
            )
        }
    }
}
