/*
 * Holds one user's file type with its size, raw and formatted.
 */
package com.meta.space.data

data class FileTypeSizeResponse(
    var user_id: String,
    var file_type: String,
    var file_size: String,
    var file_size_str: String,
)
