/*
 * Exposes the fragment's download-and-save of one task media image as a single suspend call, so
 * callers can run it from a coroutine.
 */
package com.meta.space.ui.main.distribute

import android.content.Context

/** 全屏预览中下载并保存当前图片。 */
internal class FullscreenImageDownloader(
    private val fragment: TaskDetailFragment,
    private val context: Context,
    private val task: TaskItem,
    private val entry: TaskMediaEntry
) {
    suspend fun execute() {
        fragment.downloadAndSaveImage(context, task, entry)
    }
}
