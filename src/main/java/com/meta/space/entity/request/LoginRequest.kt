/*
 * Login request body: equ_info and uuid must always be given, while phone, vcode, token, username
 * and password may be left null.
 */
package com.meta.space.entity.request

data class LoginRequest(
    val phone: String? = null,
    val vcode: String? = null,
    val token: String? = null,
    val username: String? = null,
    val password: String? = null,
    val type: Int = 0,
    val recommend_id: String = "",
    val equ_info: String,
    val browser: String = "安卓端",
    val uuid: String
)
