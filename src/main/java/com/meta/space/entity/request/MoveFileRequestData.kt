/*
 * Asks to move every id in ids into target_folder_id for user_id.
 */
package com.meta.space.entity.request

data class MoveFileRequestData(
    val user_id: String,
    var ids: IntArray,
    var target_folder_id: Int
)
