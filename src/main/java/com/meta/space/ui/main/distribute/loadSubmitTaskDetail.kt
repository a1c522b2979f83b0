package com.meta.space.ui.main.distribute

import android.view.View
import android.widget.LinearLayout

import com.meta.space.utils.CacheUtil

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Fetches the task's platform ids, then their details, and updates the four platform buttons on
 * Main. Both error paths report only through btnPlatformDouyin.
 */
suspend fun loadSubmitTaskDetail(
    task: TaskItem,
    dialogView: View,
    btnPlatformDouyin: LinearLayout,
    btnPlatformKuaishou: LinearLayout,
    btnPlatformXiaohongshu: LinearLayout,
    btnPlatformBilibili: LinearLayout,
    fragment: TaskDetailFragment
) {
    try {
        val map = mapOf(
            "user_id" to CacheUtil.getUserID(),
            "id" to task.id.toString()
        )

        val baseData = withContext(Dispatchers.IO) {
            loadVideoTaskDetail(map)
        }

        // Any code other than 200 takes the failure branch (only the Douyin button is shown), not
        // the exception handler.
        if (baseData.code == 200) {
            val data = baseData.data as Map<*, *>?
            val platformIds = data?.get("platform_ids")
            println("DEBUG: 任务详情 - 原始平台IDs: $platformIds")

            // platform_ids arrives either as a list of numbers (possibly "1.0") or as a comma-separated string
            val platformIdList = when (platformIds) {
                is List<*> -> platformIds.mapNotNull { it?.toString()?.substringBefore(".")?.toIntOrNull() }
                is String -> platformIds.split(",").mapNotNull { it.trim().toIntOrNull() }
                else -> emptyList()
            }

            println("DEBUG: 处理后的平台IDs: $platformIdList")

            // Entries that don't parse are dropped, so "2.0" gives 2 and "1, x" gives [1]. Null
            // data or a missing platform_ids reaches loadPlatformDetails as an empty list.
            val tasks = withContext(Dispatchers.IO) {
                loadPlatformDetails(platformIdList)
            }

            // The dialog views are changed only on the main thread.
            withContext(Dispatchers.Main) {
                submitPlatforms(
                    dialogView,
                    btnPlatformDouyin,
                    btnPlatformKuaishou,
                    btnPlatformXiaohongshu,
                    btnPlatformBilibili,
                    tasks,
                    fragment
                )
            }
        } else {
            println("DEBUG: 获取任务详情失败 - " + baseData.msg)
            withContext(Dispatchers.Main) {
                showDouyinButton(btnPlatformDouyin)
            }
        }
    } catch (e: Exception) {
        println("DEBUG: 获取任务详情异常 - " + e.message)
        e.printStackTrace()
        withContext(Dispatchers.Main) {
            showDouyinButton(btnPlatformDouyin)
        }
    }
}
