/*
 * Pairs a fixed folder id with a reassignable file name.
 */
package com.meta.space.entity

data class FolderInfoBean(
    val id:Int,
    var fileName:String
)
