/*
 * Pairs a list of file entries with a create_day string.
 */
package com.meta.space.entity.response

data class FileTypeListResponse(
    var list: ArrayList<FileListResponseBean>,
    val create_day: String
)
