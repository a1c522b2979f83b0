/*
 * Pairs a local file with the user and parent folder it is uploaded to.
 */
package com.meta.space.entity.request

import java.io.File

data class FileUploadRequestData (var file:File,val user_id:String,val parent_id:String)
