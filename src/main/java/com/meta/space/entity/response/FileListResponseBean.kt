/*
 * One entry of a file list response, with file_name tagged by SearchParam.
 */
package com.meta.space.entity.response

import com.meta.space.utils.search.SearchParam

data class FileListResponseBean(
    val id: Int,
    val user_id: String,
    val parent_id: String,
    @SearchParam var file_name: String,
    val file_type: Int,
    val app_file_type: Int,
    val file_hash: String,
    val file_size: String,
    val create_time: String,
    val update_time: String,
    val light_image: String?,
    var file_size_str: String,
    val sub_file_qty: Int,

    var selectFile: Boolean = false
)
