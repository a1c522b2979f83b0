package com.meta.space.ui.main.distribute

import android.content.Context

import com.meta.space.utils.ProtectedMediaCache

import java.io.File

/**
 * 缩略图：通过 [ProtectedMediaCache] 读取或下载指定内容的图片。
 */
internal suspend fun TaskDetailFragment.loadThumbFile(ctx: Context, taskIdInt: Int, imageId: Int?): File =
    ProtectedMediaCache.getOrDownloadLightImage(
        context = ctx,
        userId = "public_task_$taskIdInt",
        contentId = imageId!!
    )
