/*
 * Process-wide holder for a task list, its paging position and the time it was stored. setCache
 * overwrites every field and stamps the current time. getSnapshot returns the values only while
 * they are no older than maxAgeMs, and clear restores the defaults.
 */
package com.meta.space.ui.main.distribute

/**
 * Task 列表缓存。
 */
object DistributePreloadCache {

    data class Snapshot(
        val tasks: List<TaskItem>,
        val pageNo: Int,
        val isLastPage: Boolean,
        val ageMs: Long
    )

    @Volatile private var tasks: List<TaskItem>? = null
    @Volatile private var pageNo: Int = 1
    @Volatile private var isLastPage: Boolean = false
    @Volatile private var lastFetchMs: Long = 0L

    /** 设置/覆盖缓存内容 */
    fun setCache(newTasks: List<TaskItem>, newPageNo: Int, newIsLast: Boolean) {
        tasks = newTasks
        pageNo = newPageNo
        isLastPage = newIsLast
        lastFetchMs = System.currentTimeMillis()
    }

    /**
     * 读取缓存快照。
     * @param maxAgeMs 缓存有效期（默认 5 分钟）
     */
    fun getSnapshot(maxAgeMs: Long = 5 * 60 * 1000L): Snapshot? {
        // Returns null before any setCache call and after clear.
        val list = tasks ?: return null
        val age = System.currentTimeMillis() - lastFetchMs
        // With the default limit of 300000 ms, a cache stored six minutes ago returns null.
        if (age > maxAgeMs) return null
        return Snapshot(list, pageNo, isLastPage, age)
    }

    fun clear() {
        tasks = null
        pageNo = 1
        isLastPage = false
        lastFetchMs = 0L
    }
}
