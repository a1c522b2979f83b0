/*
 * Sends a user's password; vcode may be omitted and then stays null.
 */
package com.meta.space.entity.request

data class UpdatePwdLoginRequestData(
    val user_id: String,
    val password: String,
    val vcode: String? = null
)
