/*
 * Maps file names to category codes and MIME types, builds and launches view intents for local
 * files, and holds private helpers that clear or create a folder under the shared Downloads area
 * through MediaStore and direct file access. openDocument calls getWordFileIntent. That method
 * turns the path into a content URI through FileProvider and asks getMIMEType for the type. It
 * then either names a fixed target activity or builds a typed implicit intent. getFileType and
 * getMIMEType keep separate extension tables, so an extension can be known to one and not the
 * other.
 */
package com.meta.space.utils

import android.content.ActivityNotFoundException
import android.content.ContentUris
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.os.Environment
import android.os.StrictMode
import android.provider.MediaStore
import androidx.core.content.FileProvider
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ToastUtils
import java.io.File
import java.util.Locale
import me.hgj.jetpackmvvm.base.appContext

object FileTypeUtils {


    fun getFileType(fileName: String): Int {
        // substringAfterLast returns the fallback "" when there is no dot, so "README" gives 99,
        // while "Photo.JPG" is lowercased to "jpg" and gives 1.
        val fileExtension = fileName.lowercase().substringAfterLast('.', "")
        return when (fileExtension) {
            "mp3", "ogg", "wav", "flac" -> 2
            "bmp", "gif", "jpg", "png", "jpeg", "tiff" -> 1
            "avi", "flv", "mkv", "mp4", "mov", "wmv" -> 4
            "doc", "docx" -> 5
            "xls", "xlsx" -> 6
            "ppt", "pptx", "pdf" -> 7
            "zip", "rar", "7z", "tar", "gz" -> 8
            else -> 99
        }
    }


    /** Opens the document at [path] in an app that views its type, or says 加载错误 when no app does. */
    fun openDocument(context: Context, path: String) {
        try {
            // Only ActivityNotFoundException is caught; an exception thrown while building the
            // intent, such as FileProvider rejecting the path, reaches the caller.
            context.startActivity(getWordFileIntent(path))
        } catch (e: ActivityNotFoundException) {
            ToastUtils.showShort("加载错误")
        }
    }

    //打开文档
    fun getWordFileIntent(path: String): Intent {
        val file = File(path)
        val intent = Intent("android.intent.action.VIEW")
        // NEW_TASK lets the intent start from a non-activity context such as the application
        // context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        // getUriForFile throws IllegalArgumentException when the file lies outside the paths
        // configured for this authority.
        val uri = FileProvider.getUriForFile(
            appContext,
            "com.meta.space.fileprovider",
            file
        )
        LogUtils.e("uri=", uri, path)
        // Grants the receiving app read and write access to the content URI.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
        // Replaces the process-wide VM policy with an empty one, which removes any StrictMode VM
        // checks set earlier.
        StrictMode.setVmPolicy(StrictMode.VmPolicy.Builder().build())
        val type = getMIMEType(file)
        // These substring tests match the document types getMIMEType can return; video, image,
        // audio, apk and unknown types take the generic branch.
        if (type.contains("pdf")
            || type.contains("vnd.ms-powerpoint")
            || type.contains("vnd.ms-word")
            || type.contains("vnd.ms-excel")
            || type.contains("text/plain")
            || type.contains("text/html")
        ) {
            if (AppUtils.isAppInstalled("cn.wps.moffice_eng")) {
                // When the checked package is installed, the intent names its activity directly
                // instead of letting the system choose.
                intent.setClassName(
                    "cn.wps.moffice_eng",
                    "cn.wps.moffice.documentmanager.PreStartActivity2"
                )
                // Setting data alone clears any type on the intent, so the named activity receives
                // the URI without a MIME type.
                intent.data = uri
            } else {
                intent.addCategory("android.intent.category.DEFAULT")
                intent.setDataAndType(uri, type)
            }
        } else {
            //定义MIME类型
            intent.addCategory("android.intent.category.DEFAULT")
            intent.setDataAndType(uri, type)
        }
        return intent
    }

    fun getMIMEType(f: File): String {
        val fileName = f.name
        // 取得扩展名
        val end = fileName.substring(fileName.lastIndexOf(".") + 1).lowercase(Locale.getDefault())
        return when (end) {
            "apk" -> "application/vnd.android.package-archive"
            "avi", "mp4", "flv", "3gp", "mkv", "wmv", "mov" -> "video/*"
            "bmp", "gif", "jpg", "png", "jpeg" -> "image/*"
            "doc", "docx" -> "application/vnd.ms-word"
            "htm", "html" -> "text/html"
            "mp3", "wav", "ogg", "flac" -> "audio/*"
            "pdf" -> "application/pdf"
            "ppt", "pptx" -> "application/vnd.ms-powerpoint"
            "txt" -> "text/plain"
            "xls", "xlsx" -> "application/vnd.ms-excel"
            else -> "*/*"
        }
    }


    /**
     * First deletes every MediaStore row under the folder through its content URI, then clears the
     * same folder through java.io.File.
     */
    private fun deleteDirectoryFromDownloads(directoryName: String) {
        // 获取 ContentResolver
        val resolver = appContext.contentResolver

        val externalContentUri = MediaStore.Files.getContentUri(MediaStore.VOLUME_EXTERNAL)
        val projection = arrayOf(
            MediaStore.Files.FileColumns._ID,
            MediaStore.MediaColumns.DISPLAY_NAME
        )

        // 查询目录下的所有文件
        val selection = "${MediaStore.Files.FileColumns.RELATIVE_PATH} LIKE ?"
        // The trailing % also matches rows in nested folders such as Download/name/sub/; a _ or %
        // inside directoryName acts as a LIKE wildcard too.
        val selectionArgs = arrayOf("Download/$directoryName/%")

        val cursor = resolver.query(externalContentUri, projection, selection, selectionArgs, null)


        // A null cursor skips the MediaStore deletion and goes straight to the file-system pass.
        cursor?.use {
            while (it.moveToNext()) {
                val id = it.getLong(it.getColumnIndexOrThrow(MediaStore.Files.FileColumns._ID))
                val contentUri = ContentUris.withAppendedId(externalContentUri, id)
                LogUtils.e(contentUri.toString())
                // 删除文件
                val rowsDeleted = resolver.delete(contentUri, null, null)
                LogUtils.e("删除内容$rowsDeleted", contentUri.toString())
            }
        }
        // 构建目录路径
        val directory = File(
            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS),
            directoryName
        )

        // 检查目录是否存在并进行删除
        if (directory.exists()) {
            try {
                // 删除目录中的所有文件
                directory.listFiles()!!.forEach {
                    it.delete()
                }
                // 删除空目录
                if (directory.delete()) {
                    LogUtils.e("文件夹及其内容已成功删除: ")
                } else {
                    LogUtils.e("文件夹及其内容删除失败: ")
                }
            } catch (e: Exception) {
                // 删除失败时忽略
            }
        }
    }

    /**
     * Inserts one Downloads row named directoryName with RELATIVE_PATH Download/directoryName; the
     * URI returned by insert is not kept.
     */
    private fun createDirectoryInDownloads(directoryName: String) {
        val contentValues = ContentValues().apply {
            put(MediaStore.MediaColumns.DISPLAY_NAME, directoryName)
            put(MediaStore.MediaColumns.RELATIVE_PATH, "Download/$directoryName")
            put(
                MediaStore.MediaColumns.MIME_TYPE,
                "application/vnd.google-apps.folder"
            )
        }

        val resolver = appContext.contentResolver
        resolver.insert(MediaStore.Downloads.EXTERNAL_CONTENT_URI, contentValues)
    }
}
