/*
 * Holds a user's storage space details as Gson reads them from JSON: sizes and their text forms,
 * times and their flags, profile fields, password flags, and an optional recommender id that stays
 * null when absent.
 */
package com.meta.space.entity.response

import com.google.gson.annotations.SerializedName

/**
 * Only recommendId carries a name mapping: it reads recommend_id or any of three alternate keys.
 */
data class SpaceInfoResponse(
    val buy_size: String,
    val create_time: String,
    val empty_time: String,
    val empty_time_flag: Boolean,
    val end_time: String,
    val end_time_flag: Boolean,
    val free_size: String,
    val id: Double,
    val order_id: Double,
    val size_none_flag: Boolean,
    val total_size: String,
    val total_size_int: String,
    val used_size: String,
    val used_size_str: String,
    val user_name: String,
    val nick_name: String,
    val avatar_hash: String,
    val has_password_flag: Boolean, // 是否设置过访问密码
    val has_hide_password_flag: Boolean, // 是否设置过隐私空间访问密码
    val hidespace_show: Int,
    @SerializedName(
        value = "recommend_id",
        alternate = ["recommendId", "recommender_id", "inviter_id"]
    )
    val recommendId: String? = null,

)
