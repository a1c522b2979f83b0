/*
 * Relative server paths for file upload, download and avatar updates.
 */
package com.meta.space.filenet

object FileUrl {
    val addFile = "/issweb/v1/file/add"
    val downLoadFile = "/issweb/v1/file/download"
    val updateAvatar = "/issweb/v1/user/updateAvatar/"
}
