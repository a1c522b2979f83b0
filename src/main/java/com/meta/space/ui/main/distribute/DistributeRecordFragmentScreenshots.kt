/*
 * Loads the screenshots for one distribution and shows them as thumbnails in the fragment. It
 * fetches the screenshot list on the IO dispatcher and previews each item's file_url or content_id
 * in the fallback text. It then fetches one image per content_id through ProtectedMediaCache, one
 * after another. Found images become square, cropped thumbnails in the container, and each opens
 * showImagePreview when clicked. Any exception swaps the thumbnails for the no-data hint.
 */
package com.meta.space.ui.main.distribute

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.meta.space.R
import com.meta.space.retrofit.apiService
import com.meta.space.utils.CacheUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun DistributeRecordFragment.fetchAndRenderScreenshots(
    fallbackText: TextView,
    container: android.widget.LinearLayout,
    distId: Int
) {
    try {
        val userId = CacheUtil.getUserID() ?: ""
        val resp = withContext(Dispatchers.IO) {
            apiService.getTaskScreenshotList(
                mapOf(
                    "user_id" to userId,
                    "distribution_id" to distId
                )
            )
        }
        val list = resp.data ?: emptyList()
        
        if (list.isEmpty()) {
            fallbackText.text = "暂无截图"
            return
        }

        // Show the content references in the hint text while the images load.
        try {
            val contentPreview = list.mapNotNull { item ->
                val fileUrl = (item["file_url"] as? String)?.takeIf { it.isNotBlank() }
                // A blank or non-string file_url falls back to content_id, and items with neither
                // are left out.
                fileUrl ?: (item["content_id"]?.toString())
            }.joinToString("\n")
            if (contentPreview.isNotBlank()) {
                fallbackText.text = contentPreview
            }
        } catch (_: Throwable) {
            // ignore hint errors
        }

        // content_id may arrive as a number or a string, so a string like "42.0" becomes 42, and
        // items whose id cannot be parsed are skipped.
        val protectedFiles = list.mapNotNull { item ->
            val contentId = when (val cid = item["content_id"]) {
                is Number -> cid.toInt()
                is String -> cid.substringBefore('.').toIntOrNull()
                else -> null
            } ?: return@mapNotNull null

            // mapNotNull is inline, so this return leaves the whole function, not just this item,
            // when the fragment has no context.
            val ctx = context ?: return
            withContext(Dispatchers.IO) {
                com.meta.space.utils.ProtectedMediaCache.getOrDownloadLightImage(
                    ctx,
                    userId,
                    contentId
                )
            }
        }

        if (protectedFiles.isEmpty()) {
            fallbackText.visibility = View.VISIBLE
            fallbackText.text = "暂无数据"
            return
        }

        val ctx = context ?: return
        val rootView = view ?: return
        container.visibility = View.VISIBLE
        fallbackText.visibility = View.GONE

        // Sizes are in dp converted to pixels, so at a density of 3.0 each thumbnail is 288px
        // square with a 24px right margin.
        val density = resources.displayMetrics.density
        protectedFiles.forEach { file ->
            val iv = ImageView(ctx)
            val size = (96 * density).toInt()
            val lp = android.widget.LinearLayout.LayoutParams(size, size)
            lp.rightMargin = (8 * density).toInt()
            iv.layoutParams = lp
            iv.scaleType = ImageView.ScaleType.CENTER_CROP
            Glide.with(rootView)
                .load(file)
                .placeholder(R.drawable.ic_task)
                .into(iv)
            iv.setOnClickListener { showImagePreview(file) }
            container.addView(iv)
        }
    } catch (e: Exception) {
        fallbackText.visibility = View.VISIBLE
        fallbackText.text = "暂无数据"
    }
}
