/*
 * Returns a local file for a task image, first from the light-image cache keyed "public_task_"
 * plus the task ID, then from the public media download.
 */
package com.meta.space.ui.main.distribute

import android.content.Context
import com.meta.space.utils.ProtectedMediaCache
import java.io.File

/**
 * 从缓存或下载加载图片文件（带 public_task_ 前缀缓存），失败时改用公开媒体下载。
 */
internal class ImageFileLoader(
    private val context: Context,
    private val task: TaskItem,
    private val entry: TaskMediaEntry
) {
    suspend fun execute(): File =
        try {
            ProtectedMediaCache.getOrDownloadLightImage(context, "public_task_${task.id}", entry.contentId)
        } catch (_: Exception) {
            ProtectedMediaCache.getOrDownloadPublicMedia(context, task.id, entry.contentId)
        }
}
