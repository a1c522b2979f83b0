/*
 * Upload result holding hash, name and size as text, plus a numeric Id.
 */
package com.meta.space.entity.response

data class FileUploadResponseData(
    val Hash: String,
    val Name: String,
    val Size: String,
    val Id: Int
)
