/*
 * Holds the task media entries, received as a records list.
 */
package com.meta.space.entity.response

data class TaskMediaListResponse(
    val records: List<TaskMediaItem>
)
