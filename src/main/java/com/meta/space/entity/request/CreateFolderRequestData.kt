/*
 * Describes a request to create a named folder under a parent folder.
 */
package com.meta.space.entity.request

/**
 * file_type and space_type are 0 unless the caller sets them.
 */
data class CreateFolderRequestData (val user_id:String,var parent_id:Int,val file_type:Int=0,
                                    val file_name:String,val space_type:Int=0

)
