/*
 * Pairs a recycle count with the user's per-file-type size entries.
 */
package com.meta.space.data

import java.util.ArrayList

data class RecycleAndFileType(
    var recycle_count: String,
    var user_file_type: ArrayList<FileTypeSizeResponse>,
)
