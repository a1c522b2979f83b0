/*
 * Fetches one page of distribution records on Dispatchers.IO and merges them into the view model's
 * aggregatedRecords list. It then updates the paging fields and statistics and returns the whole
 * list run through applyStatusAndSearch.
 */
package com.meta.space.ui.main.distribute

import com.meta.space.entity.DistributeRecord
import com.meta.space.utils.CacheUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun DistributeRecordViewModel.loadPageRecords(page: Int, replace: Boolean): List<DistributeRecord> {
    val requestMap = mapOf(
        "user_id" to CacheUtil.getUserID(),
        "page_no" to page,
        "page_size" to recordPageSize
    )
    val response = withContext(Dispatchers.IO) {
        fetchPageRecordsResponse(requestMap)
    }
    val data = response.data.orEmpty()
    // The server may return the record list under any of these keys
    val recordsContainer = (data["records"] as? List<*>) ?: (data["list"] as? List<*>) ?: (data["rows"] as? List<*>) ?: emptyList<Any?>()
    val parsed = recordsContainer.mapNotNull { item ->
        val m = item as? Map<String, Any?> ?: return@mapNotNull null
        mapRecord(m)
    }
    if (replace) aggregatedRecords.clear()
    aggregatedRecords.addAll(parsed)
    val total = (data["total"] as? Number)?.toInt()
    val pageNo = (data["page_no"] as? Number)?.toInt() ?: page
    val pageSize = (data["page_size"] as? Number)?.toInt() ?: recordPageSize
    recordPageNo = pageNo
    // With a total, paging ends once pageNo times pageSize covers it: page 3 of size 10 with total
    // 25 gives 30 >= 25. Without a total, a page shorter than pageSize ends paging.
    recordIsLastPage = if (total != null) (pageNo * pageSize) >= total else parsed.size < pageSize
    recordIsPaging = false
    updateStatisticsFrom(aggregatedRecords)
    return applyStatusAndSearch(aggregatedRecords)
}
