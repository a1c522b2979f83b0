/*
 * Gson-parsed /fans reply: an ok flag plus nullable count, error and used URL.
 */
package com.meta.space.network.fans

data class FansResp(
    val ok: Boolean,
    val count: Int?,
    val error: String?,
    val used_url: String?
)
