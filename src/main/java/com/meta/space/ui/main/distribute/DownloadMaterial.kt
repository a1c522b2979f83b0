/*
 * Starts a material download through the system DownloadManager into the public Downloads
 * directory, named after the material, with a notification on completion. The request is enqueued
 * on the caller's dispatcher, and only the toasts switch to Main. Any exception, such as a
 * malformed URI or requireContext on a detached fragment, is toasted and printed.
 */
package com.meta.space.ui.main.distribute

import android.app.DownloadManager
import android.content.Context
import android.net.Uri
import android.os.Environment
import android.widget.Toast

import com.meta.space.entity.TaskMaterial

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** 下载素材 */
    internal suspend fun TaskDetailFragment.downloadMaterial(material: TaskMaterial) {
        try {
            // 使用系统下载管理器下载
            val request = DownloadManager.Request(Uri.parse(material.content))
                .setTitle(material.name)
                .setDescription("下载任务素材")
                .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
                .setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, material.name)

            val downloadManager = requireContext().getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
            // enqueue only queues the transfer, so the toast below reports a start, not a finished
            // file.
            downloadManager.enqueue(request)

            withContext(Dispatchers.Main) {
                Toast.makeText(context, "开始下载${material.name}", Toast.LENGTH_SHORT).show()
            }

        } catch (e: Exception) {
            withContext(Dispatchers.Main) {
                // context may be null by now, in which case no toast appears.
                context?.let { Toast.makeText(it, "下载失败: ${e.message}", Toast.LENGTH_SHORT).show() }
            }
            e.printStackTrace()
        }
    }
