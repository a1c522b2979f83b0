/*
 * Streams a local video file into a content URI, returning null without copying when the resolver
 * gives no output stream.
 */
package com.meta.space.ui.main.distribute

import android.content.ContentResolver
import android.net.Uri
import java.io.File
import java.io.FileInputStream

/**
 * 将 [file] 写入 [targetUri]；无法打开输出流时返回 null。
 */
suspend fun copySingleVideoToUri(resolver: ContentResolver, targetUri: Uri, file: File): Unit? =
    resolver.openOutputStream(targetUri)?.use { out ->
        FileInputStream(file).use {
            // Both streams close even if copying fails, the input before the output.
            it.copyTo(out)
            out.flush()
        }
    }
