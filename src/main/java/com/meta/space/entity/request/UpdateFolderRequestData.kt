/*
 * Carries a folder's id, file_name and parent_id for user_id; file_type defaults to 0.
 */
package com.meta.space.entity.request

data class UpdateFolderRequestData(
val user_id: String,
        var parent_id: Int,
        val file_type: Int=0,
        val file_name: String,
        val id: Int
        )
