/*
 * Holds one user login record with address, device, browser, creation time and flags, all
 * non-null.
 */
package com.meta.space.entity.response

data class UserLoginLogResponseData(
    val id: Int,
    val user_id: String,
    val ipaddr: String,
    val equ_info: String,
    val browser: String,
    val create_time: Long,
    val self_flag: Boolean,
    val state: Int
)
