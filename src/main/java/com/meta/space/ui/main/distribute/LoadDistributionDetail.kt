/*
 * Builds a request body for one distribution record and runs the detail fetch on the IO
 * dispatcher, discarding the result and any exception.
 */
package com.meta.space.ui.main.distribute

import com.meta.space.utils.CacheUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** 加载单条分发记录详情，失败时静默忽略 */
class LoadDistributionDetail(private val distId: Int) {
    suspend operator fun invoke() {
        try {
            val body = hashMapOf<String, Any>(
                "user_id" to (CacheUtil.getUserID() ?: ""),
                "id" to distId.toString()
            )
            withContext(Dispatchers.IO) {
                fetchDistributionDetailResponse(body)
            }
        } catch (_: Exception) { }
    }
}
