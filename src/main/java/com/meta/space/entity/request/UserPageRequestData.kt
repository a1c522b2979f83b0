/*
 * Page request for a single user_id, extending BasePageData.
 */
package com.meta.space.entity.request

import com.meta.space.entity.BasePageData

data class UserPageRequestData(
    val user_id: String
) : BasePageData()
