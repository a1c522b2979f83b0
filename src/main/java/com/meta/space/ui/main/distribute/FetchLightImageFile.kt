package com.meta.space.ui.main.distribute

import android.content.Context
import com.meta.space.utils.ProtectedMediaCache
import java.io.File

/** 从本地缓存取出轻量图，缓存中没有时先下载，返回本地文件。 */
suspend fun fetchLightImageFile(ctx: Context, userId: String, idInt: Int): File =
    ProtectedMediaCache.getOrDownloadLightImage(ctx, userId, idInt)
