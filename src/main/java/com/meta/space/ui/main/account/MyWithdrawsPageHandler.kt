/*
 * Turns a loosely typed paged withdrawal response into MyWithdrawRecord items and appends them to
 * the view model's withdrawal list, or replaces that list when reset is set. It follows the same
 * steps as the order handler. It picks the list under records, list or rows and drops non-map
 * entries. It then posts the merged list, computes the last-page flag, advances the page number
 * and clears the loading flag.
 */
package com.meta.space.ui.main.account

import com.meta.space.entity.response.MyWithdrawRecord
import java.math.BigDecimal
import java.math.RoundingMode

/**
 * 处理服务端提现记录列表响应，支持 records/list/rows 结构。
 * 兼容服务端返回数字和字符串类型差异。
 */
class MyWithdrawsPageHandler(
    private val reset: Boolean,
    private val viewModel: PersonalAccountViewModel
) : (Map<String, Any?>) -> Unit {
    override fun invoke(dataMap: Map<String, Any?>) {
        val current = if (reset) emptyList<MyWithdrawRecord>() else (viewModel.myWithdraws.value ?: emptyList())
        val listRaw = when {
            dataMap["records"] is List<*> -> dataMap["records"] as List<*>
            dataMap["list"] is List<*> -> dataMap["list"] as List<*>
            dataMap["rows"] is List<*> -> dataMap["rows"] as List<*>
            else -> emptyList<Any>()
        }

        val mapped = listRaw.mapNotNull {
            val m = it as? Map<String, Any?> ?: return@mapNotNull null
            val coinAmount = (m["coin_amount"] as? Number)?.toInt() ?: 0
            // A server-supplied amount_yuan string wins. Otherwise coin_amount is divided by 100
            // to two decimals, rounding half up, so 1234 gives 12.34 and 5 gives 0.05.
            val amountYuan = (m["amount_yuan"] as? String)
                ?: BigDecimal(coinAmount).divide(BigDecimal(100), 2, RoundingMode.HALF_UP).toPlainString()
            // Missing or non-numeric status and audit_status default to -1. Timestamps accept
            // numbers or numeric strings and fall back to 0.
            MyWithdrawRecord(
                withdraw_no = m["withdraw_no"] as? String ?: "",
                coin_amount = coinAmount,
                amount_yuan = amountYuan,
                status = (m["status"] as? Number)?.toInt() ?: -1,
                audit_status = (m["audit_status"] as? Number)?.toInt() ?: -1,
                pay_fund_order_id = m["pay_fund_order_id"] as? String,
                remark = m["remark"] as? String,
                create_time = when (val v = m["create_time"]) {
                    is Number -> v.toLong()
                    is String -> v.toLongOrNull() ?: 0L
                    else -> 0L
                },
                update_time = when (val v = m["update_time"]) {
                    is Number -> v.toLong()
                    is String -> v.toLongOrNull() ?: 0L
                    else -> 0L
                }
            )
        }

        val merged = current + mapped
        viewModel.myWithdraws.postValue(merged)

        val pageNo = (dataMap["page_no"] as? Number)?.toInt() ?: viewModel.myWithdrawsPageNo
        val pageSize = (dataMap["page_size"] as? Number)?.toInt() ?: viewModel.myWithdrawsPageSize
        val total = (dataMap["total"] as? Number)?.toInt()
            ?: (dataMap["count"] as? Number)?.toInt()
            ?: merged.size

        // A page counts as last when pageNo times pageSize reaches the total (else count, else the
        // merged size) or when the page came back empty.
        viewModel.myWithdrawsIsLastPage = (pageNo * pageSize) >= total || mapped.isEmpty()
        viewModel.myWithdrawsPageNo += 1
        viewModel.myWithdrawsLoading.postValue(false)
    }
}
