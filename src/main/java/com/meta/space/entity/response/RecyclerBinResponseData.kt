/*
 * Describes one deleted file from a response; SearchParam is put on file_type's backing field, and
 * selectFile is a mutable flag that starts as false.
 */
package com.meta.space.entity.response

import com.meta.space.utils.search.SearchParam

data class RecyclerBinResponseData(
    val delete_time: String,
    val file_name: String,
    val file_size: String,
    @field:SearchParam
    val file_type: String,
    val id: Int,
    val user_id: String,
    var selectFile: Boolean = false
)
