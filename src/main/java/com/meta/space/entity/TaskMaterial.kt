/*
 * Converts a TaskMediaItem into a TaskMaterial by sorting its filename extension into image, video
 * or other, then copying its id, name and URL.
 */
package com.meta.space.entity

import com.meta.space.entity.response.TaskMediaItem

data class TaskMaterial(
    val id: Int,
    val name: String,
    val imageUrl: String,
    val type: Int,
    val content: String
) {
    companion object {
        fun fromTaskMediaItem(mediaItem: TaskMediaItem): TaskMaterial {
            // 根据文件名后缀判断文件类型 0:图片 1:视频 2:其他
            val fileType = when {
                // Image suffixes are checked first and without regard to case, so "Photo.JPG"
                // gives 0.
                mediaItem.original_filename.lowercase().let {
                    it.endsWith(".jpg") || it.endsWith(".jpeg") || it.endsWith(".png") || it.endsWith(".gif")
                } -> 0
                // Names without a matching suffix, including those with no extension, fall through
                // to 2.
                mediaItem.original_filename.lowercase().let {
                    it.endsWith(".mp4") || it.endsWith(".avi") || it.endsWith(".mov") || it.endsWith(".wmv")
                } -> 1
                else -> 2
            }

            // content always gets file_url, so non-image items keep their URL here while imageUrl
            // stays empty.
            return TaskMaterial(
                id = mediaItem.id,
                name = mediaItem.original_filename,
                imageUrl = if (fileType == 0) mediaItem.file_url else "", // 图片类型才有imageUrl
                type = fileType,
                content = mediaItem.file_url
            )
        }
    }
}
