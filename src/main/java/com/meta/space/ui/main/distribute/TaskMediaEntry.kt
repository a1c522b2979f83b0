/*
 * Holds one task media item, where the URL and title may be null and the kind defaults to UNKNOWN.
 */
package com.meta.space.ui.main.distribute

data class TaskMediaEntry(
    val contentId: Int,
    val fileUrl: String?,
    val mediaTitle: String?,
    val kind: TaskMediaKind = TaskMediaKind.UNKNOWN
)
