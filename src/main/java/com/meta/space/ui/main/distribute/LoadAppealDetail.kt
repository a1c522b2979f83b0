/*
 * Requests one appeal's detail on Dispatchers.IO and turns the returned map into an AppealDetail
 * through mapAppealDetail.
 */
package com.meta.space.ui.main.distribute

import com.meta.space.entity.AppealDetail
import com.meta.space.utils.CacheUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun DistributeRecordViewModel.appealDetailRequest(appealId: Int): AppealDetail {
    val userId = CacheUtil.getUserID() ?: ""
    val requestMap = HashMap<String, Any>().apply {
        put("user_id", userId)
        put("id", appealId.toString())
    }
    val response = withContext(Dispatchers.IO) {
        fetchAppealDetailResponse(requestMap)
    }
    // Null response data becomes an empty map, so mapAppealDetail always gets a map.
    val data = (response.data ?: emptyMap()) as Map<String, Any?>
    return mapAppealDetail(data)
}
