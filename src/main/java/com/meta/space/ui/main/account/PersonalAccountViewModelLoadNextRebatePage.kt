/*
 * Turns one decoded response map into the next page of rebate records and updates the owning view
 * model. It finds the record list under one of several keys, converts each entry into a
 * RebateRecord, and either appends it to the current list or replaces that list when reset is set.
 * It then works out a total count, sets the last-page flag and advances the page number. The flag
 * test reads rebatePageNo before the increment, so those two steps must stay in that order.
 */
package com.meta.space.ui.main.account

import com.meta.space.entity.response.RebateRecord
import java.math.BigDecimal

class PersonalAccountViewModelLoadNextRebatePage(private val reset: Boolean, private val model: PersonalAccountViewModel) : (Map<String, Any?>) -> Unit {
    override fun invoke(dataMap: Map<String, Any?>) {
        // A null current value counts as an empty list, so the first page appends to nothing.
        val current = if (reset) emptyList() else (model.rebateRecords.value ?: emptyList())
        // The record list may sit at the top level or inside a nested "data" object
        val dataList = when {
            // Top-level keys are tried in the order data, records, list, rows, and the first list
            // found wins; nested keys are searched only when data is a map.
            dataMap["data"] is List<*> -> dataMap["data"] as List<*>
            dataMap["records"] is List<*> -> dataMap["records"] as List<*>
            dataMap["list"] is List<*> -> dataMap["list"] as List<*>
            dataMap["rows"] is List<*> -> dataMap["rows"] as List<*>
            dataMap["data"] is Map<*, *> -> {
                val dataObj = dataMap["data"] as Map<*, *>
                when {
                    dataObj["data"] is List<*> -> dataObj["data"] as List<*>
                    dataObj["records"] is List<*> -> dataObj["records"] as List<*>
                    dataObj["list"] is List<*> -> dataObj["list"] as List<*>
                    dataObj["rows"] is List<*> -> dataObj["rows"] as List<*>
                    else -> emptyList<Any>()
                }
            }
            else -> emptyList<Any>()
        }.mapNotNull { item ->
            val it = item as? Map<*, *> ?: return@mapNotNull null
            // Non-map entries are dropped, and missing or mistyped fields fall back to "-", 0,
            // zero or 0L. A numeric amount goes through toString, so a Double of 0.1 becomes 0.1
            // rather than its binary expansion.
            RebateRecord(
                rebate_user_name = (it["rebate_user_name"] as? String) ?: "-",
                rebate_type = (it["rebate_type"] as? Number)?.toInt() ?: 0,
                amount = when (val v = it["amount"]) {
                    is BigDecimal -> v
                    is Number -> BigDecimal(v.toString())
                    is String -> v.toBigDecimalOrNull() ?: BigDecimal.ZERO
                    else -> BigDecimal.ZERO
                },
                create_time = when (val v = it["create_time"]) {
                    is Number -> v.toLong()
                    is String -> v.toLongOrNull() ?: 0L
                    else -> 0L
                }
            )
        }

        // For example, 20 existing records plus 10 new ones give 30.
        val mergedList = current + dataList
        model.rebateRecords.postValue(mergedList)

        // The total comes from data's total_count, total or count, then from a map nested at
        // data.data, then from the top level, and finally from the merged size.
        val dataObj = dataMap["data"] as? Map<*, *>
        val nestedDataObj = dataObj?.get("data") as? Map<*, *>
        val total = (dataObj?.get("total_count") as? Number)?.toInt()
            ?: (dataObj?.get("total") as? Number)?.toInt()
            ?: (dataObj?.get("count") as? Number)?.toInt()
            ?: (nestedDataObj?.get("total_count") as? Number)?.toInt()
            ?: (nestedDataObj?.get("total") as? Number)?.toInt()
            ?: (nestedDataObj?.get("count") as? Number)?.toInt()
            ?: (dataMap["total_count"] as? Number)?.toInt()
            ?: (dataMap["total"] as? Number)?.toInt()
            ?: (dataMap["count"] as? Number)?.toInt()
            ?: mergedList.size

        // For example, with page size 10 and total 25, page 2 gives 20 >= 25, which is false; page
        // 3 gives 30 >= 25, which marks the last page. An empty page also ends paging.
        model.rebateIsLastPage = model.rebatePageNo * model.rebatePageSize >= total || dataList.isEmpty()
        model.rebatePageNo++
        model.rebateLoading.postValue(false)
    }

}
