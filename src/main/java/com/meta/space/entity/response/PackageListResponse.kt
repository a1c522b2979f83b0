/*
 * Holds one package entry read from a JSON response, with property names that match the server's
 * snake_case keys so Gson maps them without annotations.
 */
package com.meta.space.entity.response

import com.google.gson.annotations.SerializedName

/**
 * Only status has a SerializedName, so it is filled from whichever of status, pkg_status,
 * enable_status or enabled the JSON contains.
 */
data class PackageListResponse(
    val id: Long,
    val billing_cycle: Int,
    val type_name: String,
    val desc_info: String,
    val price: Long,
    val display_description: String,
    val benefit_quantity: Int,
    val benefit_unit: String,
    val cycle: String,
    val allow_input: Int,
    val limit_qty: Int,
    val fixed_amount: Int,
    val rate: String,
    val gift_desc: String,
    val sort: Int,
    val xyj_rela_code: String,
    val create_time: String,
    val price_real: Double,
    val usable_flag: Boolean,
    val space_qty: Int,
    val space_unit: String,
    val end_time: String,
    val end_time_qty: Int,
    val end_time_unit: String,
    val renew_flag: Boolean,
    val order_id: Long,
    @SerializedName(value = "status", alternate = ["pkg_status", "enable_status", "enabled"])
    val status: Int? = 1
)
