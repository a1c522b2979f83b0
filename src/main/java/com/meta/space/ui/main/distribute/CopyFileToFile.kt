/*
 * Copies a local file's bytes into another file, replacing whatever the target held before.
 */
package com.meta.space.ui.main.distribute

import java.io.File
import java.io.FileOutputStream

/**
 * 将 [file] 复制到 [outFile]。
 */
suspend fun copyFileToFile(file: File, outFile: File) {
    // use closes both streams even if copying throws.
    file.inputStream().use { input ->
        FileOutputStream(outFile).use { out ->
            input.copyTo(out)
            out.flush()
        }
    }
}
