package com.meta.space.entity.response

import com.google.gson.annotations.SerializedName
import com.meta.space.entity.LoginResponse

/**
 * @Description     : Auth token 响应
 *
 * need_bind_phone / bind_ticket / ticket_expire_seconds 同时兼容蛇形与驼峰字段名。
 */
data class AuthTokenResponse(
    @SerializedName("token")
    val token: String?,
    @SerializedName("user")
    val user: LoginResponse?,
    @SerializedName(value = "need_bind_phone", alternate = ["needBindPhone"])
    val need_bind_phone: Boolean?,
    @SerializedName(value = "bind_ticket", alternate = ["bindTicket"])
    val bind_ticket: String?,
    @SerializedName(value = "ticket_expire_seconds", alternate = ["ticketExpireSeconds"])
    val ticket_expire_seconds: Int?
)
