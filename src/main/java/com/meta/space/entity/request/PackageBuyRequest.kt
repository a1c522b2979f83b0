/*
 * Purchase request for one package; space_qty, time_qty and pay_type default to 1 when omitted.
 */
package com.meta.space.entity.request

data class PackageBuyRequest(
    val user_id: String,
    val package_id: Long,
    val space_qty: Int = 1,//购买个数
    val space_unit: String = "",//购买空间单位
    val time_qty: Int = 1,//购买时长
    val pay_type: Int = 1
)
