/*
 * Turns a loosely typed paged order response into MyOrderRecord items and merges them into the
 * view model's order list. It is called with the response data map. It reads the current list,
 * posts the merged list, sets the last-page flag, advances the page number and clears the loading
 * flag, in that order.
 */
package com.meta.space.ui.main.account

import com.meta.space.entity.response.MyOrderRecord

/**
 * 处理服务端分页列表响应，支持 records/list/rows 结构，兼容数字与字符串类型。
 */
class MyOrdersPageHandler(
    private val reset: Boolean,
    private val viewModel: PersonalAccountViewModel
) : (Map<String, Any?>) -> Unit {
    override fun invoke(dataMap: Map<String, Any?>) {
        // With reset set, earlier pages are dropped, so this response replaces the list instead of
        // extending it.
        val current = if (reset) emptyList<MyOrderRecord>() else (viewModel.myOrders.value ?: emptyList())
        // The first of records, list or rows that holds a List is used; if none does, the page
        // maps to no items.
        val listRaw = when {
            dataMap["records"] is List<*> -> dataMap["records"] as List<*>
            dataMap["list"] is List<*> -> dataMap["list"] as List<*>
            dataMap["rows"] is List<*> -> dataMap["rows"] as List<*>
            else -> emptyList<Any>()
        }

        val mapped = listRaw.mapNotNull {
            val m = it as? Map<String, Any?> ?: return@mapNotNull null
            // paid_real may be a number or a numeric string. price_real is only read when
            // paid_real is neither, and an unparsable string gives 0.0.
            MyOrderRecord(
                order_no = m["order_no"] as? String ?: "",
                order_type = (m["order_type"] as? Number)?.toInt() ?: 0,
                product_name = m["product_name"] as? String,
                content_summary = m["content_summary"] as? String,
                paid_real = when (val v = m["paid_real"]) {
                    is Number -> v.toDouble()
                    is String -> v.toDoubleOrNull() ?: 0.0
                    else -> (m["price_real"] as? Number)?.toDouble() ?: 0.0
                },
                pay_type = (m["pay_type"] as? Number)?.toInt() ?: 0,
                pay_status = (m["pay_status"] as? Number)?.toInt() ?: 0,
                create_time = when (val v = m["create_time"]) {
                    is Number -> v.toLong()
                    is String -> v.toLongOrNull() ?: 0L
                    else -> 0L
                }
            )
        }

        val merged = current + mapped
        viewModel.myOrders.postValue(merged)

        val pageNo = (dataMap["page_no"] as? Number)?.toInt() ?: viewModel.myOrdersPageNo
        val pageSize = (dataMap["page_size"] as? Number)?.toInt() ?: viewModel.myOrdersPageSize
        val total = (dataMap["total"] as? Number)?.toInt()
            ?: (dataMap["count"] as? Number)?.toInt()
            ?: merged.size

        // With pageNo 2 and pageSize 10, a total of 25 gives 20 < 25, so more pages follow; a
        // total of 20 ends paging, as does an empty page.
        viewModel.myOrdersIsLastPage = (pageNo * pageSize) >= total || mapped.isEmpty()
        // The page number advances after every response, including an empty or last page.
        viewModel.myOrdersPageNo += 1
        viewModel.myOrdersLoading.postValue(false)
    }
}
