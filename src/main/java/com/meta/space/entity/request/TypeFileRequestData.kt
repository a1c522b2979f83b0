/*
 * Queries a user's files by file type and space type, extending BasePageData; space_type defaults
 * to 0.
 */
package com.meta.space.entity.request

import com.meta.space.entity.BasePageData

data class TypeFileRequestData(
    val user_id: String,
    var file_type: Int,    //文件类型
    var space_type: Int=0  //空间类型
) : BasePageData()
