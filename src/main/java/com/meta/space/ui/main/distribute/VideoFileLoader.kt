/*
 * Resolves a task video to a local file by trying the public media source, then the per-user video
 * download.
 */
package com.meta.space.ui.main.distribute

import com.meta.space.utils.ProtectedMediaCache

import java.io.File

/**
 * 获取本地视频文件：public 优先，失败回退 getOrDownloadVideo。
 */
internal suspend fun loadVideoFile(
    fragment: TaskDetailFragment,
    task: TaskItem,
    contentId: Int?,
    userId: String,
): File {
    // Any exception here, including a missing context or null contentId, is swallowed so that the
    // second source is tried.
    try {
        val ctx = fragment.context ?: throw IllegalStateException("no ctx")
        return ProtectedMediaCache.getOrDownloadPublicMedia(ctx, task.id, contentId!!)
    } catch (_: Exception) {
    }
    // Errors from this attempt propagate to the caller.
    val ctx = fragment.context ?: throw IllegalStateException("no ctx")
    return ProtectedMediaCache.getOrDownloadVideo(ctx, userId, contentId!!)
}
