/*
 * Carries paging parameters that default to page one of ten items.
 */
package com.meta.space.entity

/**
 * Open and mutable, so subclasses can inherit and change the paging fields.
 */
open class BasePageData(
    var page_no: Int = 1,
    var page_size: Int = 10
)
