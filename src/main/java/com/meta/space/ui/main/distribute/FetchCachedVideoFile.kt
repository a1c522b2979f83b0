package com.meta.space.ui.main.distribute

import android.content.Context
import com.meta.space.utils.ProtectedMediaCache
import java.io.File

/**
 * 从本地缓存取出媒体文件，缓存中没有时先下载，返回本地文件。
 */
suspend fun fetchCachedVideoFile(ctx: Context, latest: TaskItem, contentId: Int): File =
    ProtectedMediaCache.getOrDownloadPublicMedia(ctx, latest.id, contentId)
