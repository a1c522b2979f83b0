/*
 * One CDK entry of a response; only end_time, id and user_id are numeric, the rest stay strings.
 */
package com.meta.space.entity.response

data class CDKItemResponseData(
    val cdKey: String,
    val create_time: String,
    val end_time: Long,
    val id: Int,
    val phone: String,
    val indate: String,
    val space_indate: String,
    val source: String,
    val space_qty: String,
    val user_id: Long
)
