/*
 * Identifies a file by id and supplies the file_name to set for user_id.
 */
package com.meta.space.entity.request

data class UpdateFileRequestData(
    val user_id: String,
    val file_name: String,
    val id: Int
)
