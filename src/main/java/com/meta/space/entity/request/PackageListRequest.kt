/*
 * Paged package-list query for a user; defaults ask for page one, ten items.
 */
package com.meta.space.entity.request

data class PackageListRequest(
    val user_id: String,
    val page_no: Int = 1,
    val page_size: Int = 10
)
