/*
 * Sends a space password together with its confirm_password for user_id.
 */
package com.meta.space.entity.request

data class UpdateSpacePwdRequestData(
    val user_id: String,
    var password: String,
    var confirm_password: String
)
