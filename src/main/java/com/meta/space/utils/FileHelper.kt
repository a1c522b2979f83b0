package com.meta.space.utils

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import androidx.core.net.toUri
import java.io.File

class FileHelper {

    /**
     * Filesystem path of a file or content Uri: the MediaStore DATA column, or for a Downloads row
     * its RELATIVE_PATH and DISPLAY_NAME under external storage. Null when it cannot be found.
     */
    @Suppress("DEPRECATION")
    fun getFileAbsolutePath(context: Context, uri: Uri): String? {
        if (uri.scheme == null || uri.scheme == "file") {
            return uri.path
        }
        val data = queryString(context, uri, MediaStore.MediaColumns.DATA)
        if (!data.isNullOrEmpty()) {
            return data
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            val relativePath = queryString(context, uri, MediaStore.MediaColumns.RELATIVE_PATH)
            val name = queryString(context, uri, MediaStore.MediaColumns.DISPLAY_NAME)
            if (relativePath != null && name != null) {
                return File(File(Environment.getExternalStorageDirectory(), relativePath), name).absolutePath
            }
        }
        return null
    }

    /**
     * Whether the file path, file Uri or content Uri still exists.
     */
    fun getFileExist(context: Context, path: String?): Boolean {
        if (path.isNullOrEmpty()) {
            return false
        }
        val uri = path.toUri()
        if (uri.scheme == null || uri.scheme == "file") {
            return File(if (uri.scheme == null) path else uri.path ?: path).exists()
        }
        return try {
            context.contentResolver.query(uri, null, null, null, null)?.use { it.moveToFirst() } ?: false
        } catch (e: Exception) {
            false
        }
    }

    /**
     * False when the context is (or wraps) a finishing or destroyed Activity, or is null.
     */
    fun assertValidRequest(context: Context?): Boolean {
        var c = context ?: return false
        while (c !is Activity && c is ContextWrapper && c.baseContext != null) {
            c = c.baseContext
        }
        return c !is Activity || !(c.isFinishing || c.isDestroyed)
    }

    private fun queryString(context: Context, uri: Uri, column: String): String? = try {
        context.contentResolver.query(uri, arrayOf(column), null, null, null)?.use {
            if (it.moveToFirst()) it.getString(0) else null
        }
    } catch (e: Exception) {
        null
    }
}
