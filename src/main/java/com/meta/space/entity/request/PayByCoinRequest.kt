/*
 * Carries the user and the Long id of what is paid for with coins.
 */
package com.meta.space.entity.request

data class PayByCoinRequest(
    val user_id: String,
    val id: Long
)
