/*
 * Describes a request to list files under one parent folder, with optional filters that default to
 * null and paging fields inherited from BasePageData.
 */
package com.meta.space.entity.request

import com.meta.space.entity.BasePageData

/**
 * The generated equals and hashCode compare except_ids by array reference, not by its contents.
 */
data class AllFileRequestData (val user_id:String,var parent_id:Int,
                                var file_type:Int?=null,var query_folder:Int?=null,
                                var space_type:Int?=null,var except_ids:IntArray?=null

) : BasePageData()
