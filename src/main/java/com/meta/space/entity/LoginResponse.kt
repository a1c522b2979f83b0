/*
 * Holds the account and storage details returned at login as one record; all fields are read-only
 * except has_password_flag, which can be reassigned.
 */
package com.meta.space.entity

/**
 * Sizes and times are kept as strings; only the flags and hidespace_show are typed.
 */
data class LoginResponse(
    val buy_size: String,
    val create_time: String,
    val empty_time: String,
    val end_time: String,
    val free_size: String,
    val id: String,
    val order_id: String,
    val size_none_flag: Boolean,
    val total_size: String,
    val used_size: String,
    val used_size_str: String,
    val user_name: String,
    val nick_name: String,
    val avatar_hash: String,
    var has_password_flag: Boolean,
    val has_hide_password_flag: Boolean,
    val hidespace_show: Int,
)
