package com.meta.space.entity.request

import com.meta.space.utils.CacheUtil

/**
 * 删除调用接口参数
 */
data class DeleteFilesRequestData(
    val user_id: String = CacheUtil.getUserID(),
    var ids: ArrayList<Int>,
    var delete_type: Int = 0
)
