/*
 * Gets an evidence image as a File for a user id and numeric id through
 * ProtectedMediaCache.getOrDownloadLightImage.
 */
package com.meta.space.ui.main.distribute

import android.content.Context

import com.meta.space.utils.ProtectedMediaCache

import java.io.File

internal class AppealEvidenceFileLoader(
    private val ctx: Context,
    private val userId: String,
    private val cid: Int,
) {
    /**
     * Must run in a coroutine, and any failure from the cache call reaches the caller.
     */
    suspend fun load(): File {
        // The remaining parameter keeps its default value
        return ProtectedMediaCache.getOrDownloadLightImage(ctx, userId, cid)
    }
}
