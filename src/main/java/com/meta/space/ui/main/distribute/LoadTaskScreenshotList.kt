/*
 * Requests the screenshot list for one distribution on the IO dispatcher; the response is not kept
 * and any exception is swallowed.
 */
package com.meta.space.ui.main.distribute

import com.meta.space.utils.CacheUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** 查询已截图列表 */
class LoadTaskScreenshotList(private val distId: Int) {
    suspend operator fun invoke() {
        try {
            val body = hashMapOf<String, Any>(
                "user_id" to (CacheUtil.getUserID() ?: ""),
                "distribution_id" to distId
            )
            withContext(Dispatchers.IO) { TaskScreenshotListRequest(body).invoke() }
        } catch (_: Exception) { }
    }
}
