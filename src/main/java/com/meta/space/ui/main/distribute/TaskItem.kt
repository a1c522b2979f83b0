package com.meta.space.ui.main.distribute

import java.math.BigDecimal

/**
 * Only the first seven fields are required; the rest default to empty, zero or null. The generated
 * equals compares rewardAmount by BigDecimal.equals, so items with 1.0 and 1.00 are unequal; use
 * compareTo when only the value matters.
 */
data class TaskItem(
    val id: Int,
    val name: String,
    val status: String,
    val title: String,
    val rewardText: String,
    val brandName: String,
    val tags: List<String>,
    val imageUrl: String = "",
    val brandLogoUrl: String = "", // Brand logo URL
    val description: String = "", // Task description
    val usedQuota: Int = 0,
    val totalQuota: Int = 0,
    val rewardAmount: BigDecimal = BigDecimal.ZERO, // Reward amount
    val rewardType: Int = 1,
    val isAccepted: Boolean = false, // Whether this task has been accepted
    val participationId: String? = null, // Participation ID if accepted
    val platformIds: List<Int> = emptyList(), // Supported platform IDs
    val platformNames: List<String> = emptyList(), // Supported platform names
    val distributionStatus: Int? = null,
    val resubmitCount: Int? = null,
    val isParticipated: Boolean = false,
    val videoContentId: Int? = null,
    val videoFileUrl: String? = null,
    val coverImageId: Int? = null,
    val createTime: Long? = null,
    val deadlineTime: Long? = null,
    val titleList: List<String> = emptyList(),
    val usedTitles: List<String> = emptyList(),
    val taskType: Int = 1,
    val mediaEntries: List<TaskMediaEntry> = emptyList(),
    val myTitle: String? = null,
    val region: String? = null,
    val doStatus: Int = 0, // -1 once the user cancelled the task
)
