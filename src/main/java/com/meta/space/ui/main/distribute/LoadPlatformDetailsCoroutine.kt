/*
 * Fetches each platform's detail one request at a time, in input order, so the returned list lines
 * up with the given ids.
 */
package com.meta.space.ui.main.distribute

import com.meta.space.retrofit.apiService
import com.meta.space.utils.CacheUtil

suspend fun loadPlatformDetails(platformIds: List<Int>): List<Map<String, Any>> {
    val results = mutableListOf<Map<String, Any>>()
    platformIds.forEach { idInt ->
        try {
            val req = mapOf(
                "user_id" to (CacheUtil.getUserID() ?: ""),
                "id" to idInt.toString()
            )
            val resp = apiService.getPlatformDetail(req)
            // A non-200 code, null data or a thrown error each add an empty map, keeping the
            // result the same size as platformIds.
            val map = if (resp.code == 200) resp.data ?: emptyMap() else emptyMap<String, Any>()
            results.add(map)
        } catch (e: Exception) { results.add(emptyMap()) }
    }
    return results
}
