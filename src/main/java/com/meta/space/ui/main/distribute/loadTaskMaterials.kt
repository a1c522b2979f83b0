/*
 * Fetches the task's media list on the IO dispatcher, then, if the fragment is still attached,
 * either installs an adapter whose tap previews and long-press saves through the fragment, or
 * writes an empty or failure message into the description text. Any exception, including one from
 * the request, only changes that text.
 */
package com.meta.space.ui.main.distribute

import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.meta.space.entity.TaskMaterial
import com.meta.space.retrofit.getApiService
import com.meta.space.utils.CacheUtil

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun loadTaskMaterials(
    task: TaskItem,
    fragment: TaskDetailFragment,
    recyclerMaterials: RecyclerView,
    tvMaterialsDescContent: TextView
) {
    try {
        val map = mapOf(
            "user_id" to CacheUtil.getUserID(),
            "task_id" to task.id.toString()
        )

        val baseData = withContext(Dispatchers.IO) {
            getApiService().getTaskMediaList(map)
        }

        // Checked after the request returns because the fragment may have been detached while it
        // ran; in that case no view is touched.
        if (!fragment.isAdded || fragment._binding == null) {
            return
        }

        if (baseData.code == 200 && baseData.data != null) {
            // Each record maps one-to-one to a TaskMaterial.
            val mediaList = baseData.data!!.records.map { TaskMaterial.fromTaskMediaItem(it) }

            if (mediaList.isNotEmpty()) {
                recyclerMaterials.adapter = TaskMaterialAdapter(
                    materials = mediaList,
                    onItemClick = { material ->
                        fragment.previewMaterial(material)
                    },
                    onItemLongClick = { material ->
                        fragment.saveMaterial(material)
                    }
                )

                tvMaterialsDescContent.text =
                    "1. 点击素材可以预览\n2. 长按素材可以保存到相册\n3. 请在任务要求的平台上使用素材"
            } else {
                // An empty list leaves the adapter as it was.
                tvMaterialsDescContent.text = "暂无可用素材"
            }
        } else {
            tvMaterialsDescContent.text = "获取素材失败: ${baseData.msg}"
        }
    } catch (e: Exception) {
        tvMaterialsDescContent.text = "获取素材失败: ${e.message}"
        e.printStackTrace()
    }
}
