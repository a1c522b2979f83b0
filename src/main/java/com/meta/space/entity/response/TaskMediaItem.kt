/*
 * One task media entry: numeric id, original filename and file URL.
 */
package com.meta.space.entity.response

data class TaskMediaItem(
    val id: Int,
    val original_filename: String,
    val file_url: String
)
