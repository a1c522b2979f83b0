/*
 * Holds the intent extra keys and screen modes for moving files.
 */
package com.meta.space.ui.main.file.folder

object MoveFileType {
    const val TYPE = "type"

    const val TYPE_NORMAL = 0
    const val TYPE_PRIVACY = 1
    const val TYPE_MOVE = 2

    const val EXCEPT_IDS = "exceptIds"
}
