package com.meta.space.ui.main.distribute

import android.content.Context

import com.meta.space.utils.ProtectedMediaCache

import java.io.File

/** 获取截图缩略图文件（缓存或下载） */
internal suspend fun loadThumbFile(
    context: Context,
    task: TaskItem,
    contentIdForThumb: Int,
): File = ProtectedMediaCache.getOrDownloadLightImage(context, "public_task_${task.id}", contentIdForThumb)
