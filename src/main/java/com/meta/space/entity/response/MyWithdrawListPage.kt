/*
 * Holds one Gson-decoded page of withdrawal records, with the server's total count and the paging
 * values used.
 */
package com.meta.space.entity.response

import com.google.gson.annotations.SerializedName

data class MyWithdrawListPage(
    @SerializedName("records") val records: List<MyWithdrawRecord> = emptyList(),
    @SerializedName("total") val total: Int = 0,
    @SerializedName("page_no") val page_no: Int = 1,
    @SerializedName("page_size") val page_size: Int = 10
)
