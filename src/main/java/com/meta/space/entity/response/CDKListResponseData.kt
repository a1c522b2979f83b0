/*
 * One page of CDK entries, with the total count, page number and page size.
 */
package com.meta.space.entity.response

data class CDKListResponseData(
    var records: ArrayList<CDKItemResponseData>,
    /**
     * 总条数
     */
    val total: Int,
    val page_no: Int,
    /**
     * 每页数
     */
    val page_size: Int
)
