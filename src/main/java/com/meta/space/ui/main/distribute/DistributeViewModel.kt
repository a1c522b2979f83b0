/*
 * Holds the state of the task-distribution list screen: it fetches paged video tasks from
 * apiService, drops the ones that should not be shown, maps each to a TaskItem and keeps them in
 * allTasks. From allTasks, applyFilter publishes a searched and sorted copy to filteredTaskList.
 * loadTaskList first tries DistributePreloadCache, then the process-wide companion cache, and only
 * then the network, where the first load keeps fetching pages until at least six items are kept or
 * the last page is reached. refresh re-fetches page one and merges it by id without moving the
 * paging position, while loadNextPage appends the following page; all of these share pageNo,
 * isLastPage and isPaging. fetchBenefitInfo loads the benefit info on its own.
 */
package com.meta.space.ui.main.distribute

import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.meta.space.entity.request.VideoTaskListRequest
import com.meta.space.entity.response.BenefitInfoResponse
import com.meta.space.entity.response.VideoTaskListResponse
import com.meta.space.retrofit.apiService
import com.meta.space.utils.CacheUtil
import com.meta.space.utils.SettingUtil
import java.math.BigDecimal
import java.math.RoundingMode
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.ext.request
import me.hgj.jetpackmvvm.network.AppException
import me.hgj.jetpackmvvm.state.ResultState

class DistributeViewModel : BaseViewModel() {

    /**
     * Publishes the whole kept list, unfiltered by search or sort, or the error of the last failed
     * request; filteredTaskList is what reflects query and sort.
     */
    val taskList = MutableLiveData<ResultState<List<TaskItem>>>()

    /**
     * 页面/分页加载的 loading。
     * - true：正在拉取第一页或翻页
     * - false：本轮请求结束（成功/失败都会置 false）
     */
    val isLoading = MutableLiveData(false)

    /**
     * Per instance, unlike the companion cache, so a new ViewModel loads again even while the
     * companion fields still hold the last result.
     */
    private var hasLoaded = false

    // 进程内缓存
    companion object {
        /**
         * Companion fields are shared by every instance in the process, so a recreated screen can
         * redraw from them without a request.
         */
        private var cachedTasks: List<TaskItem>? = null
        private var cachedPageNo: Int = 1
        private var cachedIsLastPage: Boolean = false
    }

    /**
     * 活动福利信息（由接口返回）。
     */
    val benefitInfo = MutableLiveData<BenefitInfoResponse>()

    /**
     * A missing user ID is sent as an empty string; on failure the error is only reported and
     * benefitInfo keeps its previous value.
     */
    fun fetchBenefitInfo() {
        val userID = CacheUtil.getUserID()
        request(
            { apiService.getBenefitInfo(mapOf("user_id" to (userID ?: ""))) },
            { data -> benefitInfo.value = data },
            { e -> SettingUtil.errorInfo(e) },
            false,
            ""
        )
    }

    /**
     * Once hasLoaded is set, a later call without force does nothing at all on this instance, even
     * if either cache has changed since.
     */
    fun loadTaskList(force: Boolean = false) {
        // 若非强制刷新且本轮已加载过，则直接返回；但如果“首次进入主页”已预加载到内存缓存，则直接渲染
        if (!force && hasLoaded) return
        // 优先使用全局预加载缓存
        if (!force) {
            // The global snapshot wins over the companion cache; an empty snapshot counts as
            // absent and falls through to the next tier.
            val snap = DistributePreloadCache.getSnapshot()
            if (snap != null && snap.tasks.isNotEmpty()) {
                pageNo = snap.pageNo
                isLastPage = snap.isLastPage
                allTasks.clear()
                allTasks.addAll(snap.tasks)
                isLastPageLiveData.value = isLastPage
                taskList.value = ResultState.Success(allTasks.toList())
                // taskList is set before applyFilter so observers of the full list see the
                // restored data in the same call.
                applyFilter()
                // 同步本页进程内缓存（刷新按钮仍可覆盖）
                cachedTasks = snap.tasks
                cachedPageNo = snap.pageNo
                cachedIsLastPage = snap.isLastPage
                hasLoaded = true
                return
            }
        }
        // 次级缓存：沿用上一次加载结果
        if (!force && cachedTasks != null && cachedTasks!!.isNotEmpty()) {
            // Restores the paging position too, so loadNextPage continues after the last page that
            // was cached rather than from page 1.
            pageNo = cachedPageNo
            isLastPage = cachedIsLastPage
            allTasks.clear()
            allTasks.addAll(cachedTasks!!)
            isLastPageLiveData.value = isLastPage
            taskList.value = ResultState.Success(allTasks.toList())
            applyFilter()
            hasLoaded = true
            return
        }
        // 首次或强制刷新：使用第一页接口
        // 首次进入：清空所有列表并显示 loading，直到“满足条件的数据量>=6或已无下一页”为止
        pageNo = 1
        isLastPage = false
        isLastPageLiveData.value = false
        allTasks.clear()
        // The spinner stays on across the whole auto-fill chain and is cleared only when fetchPage
        // stops chaining or fails.
        isLoading.value = true
        isInitialAutoFill = true
        // The minimum is counted on allTasks after the display filters, not on the search-filtered
        // list.
        initialAutoFillMin = 6
        // Marking a fetch as running keeps loadNextPage from starting a parallel page while the
        // first page and its auto-fill are in flight.
        isPaging = true
        fetchPage(pageNo, replace = true)
    }

    /**
     * 单独的刷新方法：不走缓存、不清空现有列表；
     * 拉取第一页后按 task_id 合并到现有 allTasks（覆盖同 id，并将未知 id 的新任务放到顶部）。
     */
    fun refresh() {
        // Leaves hasLoaded, pageNo and isLastPage as they are; only the merged content changes.
        isLoading.value = true
        fetchFirstPageAndMerge()
    }

    /**
     * 加载下一页（滚动到底部时调用）。
     */
    fun loadNextPage() {
        // Returns without starting a request and turns the loading flag off, both while a fetch is
        // running and after the last page.
        if (isPaging || isLastPage) {
            isLoading.value = false
            return
        }
        isPaging = true
        isLoading.value = true
        fetchPage(pageNo + 1, replace = false)
    }

    /**
     * 取消加载更多：
     * - 立即结束 loading，避免圆圈一直旋转
     * - 不改变列表与分页状态
     */
    fun cancelLoadMore() {
        // Only the flag changes; a response already on its way is still applied by fetchPage when
        // it arrives.
        if (isPaging) isPaging = false
        isLoading.value = false
    }

    // 分页状态
    private var pageNo: Int = 1
    /**
     * Sent as page_size on every request; the last-page test uses the page_size echoed back in the
     * response.
     */
    private val pageSize: Int = 100
    private var isLastPage: Boolean = false
    private var isPaging: Boolean = false
    // 首次自动填充：一直加载下一页，直到本地可展示数据量>=6 或已是末页
    private var isInitialAutoFill: Boolean = false
    /**
     * Only takes effect through loadTaskList, which sets it to 6 before the first fetch.
     */
    private var initialAutoFillMin: Int = 100
    val isLastPageLiveData = MutableLiveData(false)

    // 搜索与排序
    enum class SortOption { DEFAULT, REWARD_DESC, REWARD_ASC, TITLE_ASC, TITLE_DESC, REMAINING_DESC, REMAINING_ASC }
    /**
     * Kept in the order the pages arrived, with refresh prepending new ids; this order is what the
     * DEFAULT sort shows.
     */
    private val allTasks: MutableList<TaskItem> = mutableListOf()
    val filteredTaskList = MutableLiveData<List<TaskItem>>()
    private var currentQuery: String = ""
    private var currentSort: SortOption = SortOption.DEFAULT

    /**
     * Holds the pending debounced search so that each new query cancels the one before it.
     */
    private var searchJob: Job? = null

    fun setSortOption(option: SortOption) {
        if (currentSort != option) {
            currentSort = option
            applyFilter()
        }
    }

    /**
     * The query is stored at once, but filtering runs only if no further call comes within 300 ms;
     * typing three letters quickly filters once, for the last text.
     */
    fun setSearchQuery(query: String) {
        currentQuery = query
        searchJob?.cancel()
        searchJob = viewModelScope.launch {
            delay(300)
            applyFilter()
        }
    }

    /** 替换全量任务，并重算一次筛选与排序 */
    fun updateAllTasks(items: List<TaskItem>) {
        // Does not touch paging state or the caches, so a later load or refresh can overwrite
        // these items.
        allTasks.clear()
        allTasks.addAll(items)
        applyFilter()
    }

    private fun applyFilter() {
        val q = currentQuery.trim()
        // A blank or whitespace-only query keeps every item; otherwise it matches
        // case-insensitively against title, brand name, any tag or any platform name.
        val filteredByQuery = if (q.isBlank()) allTasks else {
            allTasks.filter { item ->
                item.title.contains(q, true) ||
                item.brandName.contains(q, true) ||
                item.tags.any { it.contains(q, true) } ||
                item.platformNames.any { it.contains(q, true) }
            }
        }
        val sorted = when (currentSort) {
            // DEFAULT keeps allTasks order; the sorted branches are stable, so items with equal
            // keys keep their relative order.
            SortOption.DEFAULT -> filteredByQuery
            // This key matches the displayed rewardText: the per-share value times 0.6, to 3
            // decimals. For example, 10 over 3 shares gives 3.333 × 0.6 = 1.9998, which rounds to
            // 2.000. A quota of 0 or less uses the whole reward.
            SortOption.REWARD_DESC -> filteredByQuery.sortedByDescending {
                (if (it.totalQuota > 0) it.rewardAmount.divide(BigDecimal.valueOf(it.totalQuota.toLong()), 3, RoundingMode.HALF_UP) else it.rewardAmount)
                    .multiply(BigDecimal("0.6"))
                    .setScale(3, RoundingMode.HALF_UP)
            }
            SortOption.REWARD_ASC -> filteredByQuery.sortedBy {
                (if (it.totalQuota > 0) it.rewardAmount.divide(BigDecimal.valueOf(it.totalQuota.toLong()), 3, RoundingMode.HALF_UP) else it.rewardAmount)
                    .multiply(BigDecimal("0.6"))
                    .setScale(3, RoundingMode.HALF_UP)
            }
            // Lowercasing gives an order that ignores case.
            SortOption.TITLE_ASC -> filteredByQuery.sortedBy { it.title.lowercase() }
            SortOption.TITLE_DESC -> filteredByQuery.sortedByDescending { it.title.lowercase() }
            // Remaining places are total minus used, clamped to 0, so total 5 with 7 used sorts
            // like 0 rather than -2.
            SortOption.REMAINING_DESC -> filteredByQuery.sortedByDescending { (it.totalQuota - it.usedQuota).coerceAtLeast(0) }
            SortOption.REMAINING_ASC -> filteredByQuery.sortedBy { (it.totalQuota - it.usedQuota).coerceAtLeast(0) }
        }
        // postValue delivers on the main thread later, so this list can arrive after the taskList
        // value set synchronously by the caller; toList hands observers a snapshot that later
        // changes to allTasks cannot alter.
        filteredTaskList.postValue(sorted.toList())
    }

    /**
     * replace true starts a new list from this page; false appends this page after the pages
     * already held.
     */
    private fun fetchPage(targetPage: Int, replace: Boolean) {
        val req = VideoTaskListRequest(
            user_id = CacheUtil.getUserID(),
            page_no = targetPage,
            page_size = pageSize
        )
        request(
            { apiService.videoTaskList(req) },
            { resp: VideoTaskListResponse ->
                if (!replace && targetPage <= pageNo) return@request
                // Read on each response, so a location change between pages can change which tasks
                // pass the region filter.
                val currentRegion = CacheUtil.getLastLocationDisplay()

                // Kept only if not type 2, status not 0, 1, 4, 5 or 6, remaining quota above 0,
                // region allowed, not past its end time and already started.
                val displayTasks = resp.tasks
                    .filter { it.task_type != 2 }
                    // 不显示的状态：0, 1(待审核), 4(已拒绝), 5, 6
                    .filter { it.task_status !in listOf(0, 1, 4, 5, 6) }
                    // 可见名额>0
                    .filter { it.remaining_quota > 0 }
                    .filter { regionAllows(currentRegion, it.region) }
                    .filter { !isExpired(it.end_time) }
                    .filter { !notStarted(it.start_time) }

                // A cover given as a number is truncated to Int; a string such as "12.0" becomes
                // 12, and an unparsable string or any other type becomes null.
                val mapped = displayTasks.map { src ->
                    val cover = when (val c = src.cover_image) {
                        is Number -> c.toInt()
                        is String -> c.substringBefore('.').trim().toIntOrNull()
                        else -> null
                    }
                    // Statuses 1 and 4 are already filtered out, so in practice only 2, 3 or the
                    // fallback label are produced here.
                    TaskItem(
                        id = src.id,
                        name = src.title,
                        status = when (src.task_status) {
                            1 -> "待审核"
                            2 -> "审核中"
                            3 -> "已通过"
                            4 -> "已拒绝"
                            else -> "未知状态"
                        },
                        title = src.title,
                        rewardText = run {
                            // The per-share value is taken to 3 decimals, times 0.6 and rounded
                            // again: 10 over 4 shares gives 2.500, then 1.5000, then 1.500, shown
                            // as 1.5.
                            val per = calculateSingleReward(src.reward_amount, src.total_quota)
                                .multiply(BigDecimal("0.6")).setScale(3, RoundingMode.HALF_UP)
                            // reward_type 2 picks the first currency label; any other value,
                            // including unknown ones, picks the second.
                            val currency = if (src.reward_type == 2) "云盘空间" else "墨石"
                            "奖励: ${formatAmount(per)} $currency"
                        },
                        "品牌名称",
                        tags = src.reward_description.toString().let { listOf(it) },
                        "",
                        "",
                        description = src.description,
                        usedQuota = src.used_quota,
                        totalQuota = src.total_quota,
                        rewardAmount = src.reward_amount,
                        rewardType = src.reward_type,
                        platformIds = src.platform_ids,
                        platformNames = (src.platform_names ?: emptyList()).filter { it.isNotBlank() },
                        coverImageId = cover,
                        region = src.region
                    )
                }
                if (replace) {
                    allTasks.clear()
                }
                allTasks.addAll(mapped)
                pageNo = targetPage
                // Last page when this page's end reaches the total: page 2 of size 100 with total
                // 150 gives 200 >= 150, so true.
                isLastPage = resp.page_no * resp.page_size >= resp.total
                isLastPageLiveData.value = isLastPage
                // 对外发布全量列表
                taskList.value = ResultState.Success(allTasks.toList())
                // 触发一次过滤与排序并发布结果
                applyFilter()

                // 写入次级缓存
                cachedTasks = allTasks.toList()
                cachedPageNo = pageNo
                cachedIsLastPage = isLastPage
                // 同步到全局预加载缓存
                DistributePreloadCache.setCache(cachedTasks ?: emptyList(), cachedPageNo, cachedIsLastPage)
                hasLoaded = true
                // 首次专用补齐：如果尚未达到下限且还有下一页，则继续加载
                if (isInitialAutoFill && !isLastPage && allTasks.size < initialAutoFillMin) {
                    isPaging = true
                    fetchPage(pageNo + 1, replace = false)
                    return@request
                } else {
                    isInitialAutoFill = false
                }
                // 到达本次填充的最终态
                isLoading.value = false
                isPaging = false
            },
            { e: AppException ->
                SettingUtil.errorInfo(e)
                // Only the status changes; allTasks and filteredTaskList keep what was loaded
                // before the failure.
                taskList.value = ResultState.Error(e)
                isInitialAutoFill = false
                isLoading.value = false
                isPaging = false
            },
            false,
            "加载中"
        )
    }

    /**
     * “刷新并合并”：始终重拉第一页，按 task_id 更新已有、插入新项到顶部；
     * 不改变 pageNo/isLastPage 的定义；不清空列表。
     */
    private fun fetchFirstPageAndMerge() {
        val req = VideoTaskListRequest(
            user_id = CacheUtil.getUserID(),
            page_no = 1,
            page_size = pageSize
        )
        // Always requests page 1 with the normal page size; isPaging is not checked or set, so it
        // can run at the same time as a page fetch.
        request(
            { apiService.videoTaskList(req) },
            { resp: VideoTaskListResponse ->
                // 与 fetchPage 的过滤规则保持一致
                val currentRegion = CacheUtil.getLastLocationDisplay()

                // The filters here and the hidden-id test below must stay the same as in
                // fetchPage, or items would differ by load path.
                val mapped = resp.tasks
                    .filter { it.task_type != 2 }
                    // 不显示的状态：0, 1(待审核), 4(已拒绝), 5, 6
                    .filter { it.task_status !in listOf(0, 1, 4, 5, 6) }
                    // 可见名额>0
                    .filter { it.remaining_quota > 0 }
                    .filter { regionAllows(currentRegion, it.region) }
                    .filter { !isExpired(it.end_time) }
                    .filter { !notStarted(it.start_time) }
                    .map { src ->
                        val cover = when (val c = src.cover_image) {
                            is Number -> c.toInt()
                            is String -> c.substringBefore('.').trim().toIntOrNull()
                            else -> null
                        }
                        TaskItem(
                            id = src.id,
                            name = src.title,
                            status = when (src.task_status) {
                                1 -> "待审核"
                                2 -> "审核中"
                                3 -> "已通过"
                                4 -> "已拒绝"
                                else -> "未知状态"
                            },
                            title = src.title,
                            rewardText = run {
                                val per = calculateSingleReward(src.reward_amount, src.total_quota)
                                    .multiply(BigDecimal("0.6")).setScale(3, RoundingMode.HALF_UP)
                                val currency = if (src.reward_type == 2) "云盘空间" else "墨石"
                                "奖励: ${formatAmount(per)} $currency"
                            },
                            "品牌名称",
                            tags = src.reward_description.toString().let { listOf(it) },
                            "",
                            "",
                            description = src.description,
                            usedQuota = src.used_quota,
                            totalQuota = src.total_quota,
                            rewardAmount = src.reward_amount,
                            rewardType = src.reward_type,
                            platformIds = src.platform_ids,
                            platformNames = (src.platform_names ?: emptyList()).filter { it.isNotBlank() },
                            coverImageId = cover,
                            region = src.region
                        )
                    }

                // 合并规则：
                // - 先更新已存在的（按 taskId）
                // - 再把“新ID”的项插到顶部，保持其与接口返回的相对顺序
                val newItemsToPrepend = mapped.filter { newItem ->
                    val idx = allTasks.indexOfFirst { it.id == newItem.id }
                    // An id already held is replaced in place, so it keeps its position in
                    // allTasks.
                    if (idx >= 0) {
                        allTasks[idx] = newItem
                        false
                    } else {
                        true
                    }
                }
                // 逆序插入，保证原相对顺序在顶部保持
                for (i in newItemsToPrepend.size - 1 downTo 0) {
                    // Inserting from the end keeps the response order on top: with allTasks A, B
                    // and a response C, B', D, the result is C, D, A, B'.
                    allTasks.add(0, newItemsToPrepend[i])
                }

                // 二次防御：移除接口返回中不满足展示条件的旧项，避免残留显示
                try {
                    // Region is read again, so this test matches the location at this moment.
                    val latestRegion = CacheUtil.getLastLocationDisplay()
                    // Collects ids that appear in page 1 but fail the display rules, so tasks
                    // loaded earlier that have since been closed or used up are removed; tasks not
                    // on page 1 are left alone.
                    val hiddenIds = resp.tasks.filterNot {
                        it.task_type != 2 &&
                            it.task_status !in listOf(0, 1, 4, 5, 6) &&
                            it.remaining_quota > 0 &&
                            regionAllows(latestRegion, it.region) &&
                            !isExpired(it.end_time) &&
                            !notStarted(it.start_time)
                    }.map { it.id }.toSet()
                    if (hiddenIds.isNotEmpty()) {
                        allTasks.removeAll { it.id in hiddenIds }
                    }
                    // 额外移除剩余名额为 0 的项（双保险）
                    allTasks.removeAll { (it.totalQuota - it.usedQuota) <= 0 }
                } catch (e: Throwable) {
                    // ignore
                }

                // 对外发布全量列表
                taskList.value = ResultState.Success(allTasks.toList())
                applyFilter()

                // 同步次级缓存到最新合并结果
                cachedTasks = allTasks.toList()
                // Stores the merged list with the unchanged page number and last-page flag.
                DistributePreloadCache.setCache(cachedTasks ?: emptyList(), cachedPageNo, cachedIsLastPage)
                // 注意：不修改 cachedPageNo 和 cachedIsLastPage（保持分页定义不变）
                // 完成
                isLoading.value = false
            },
            { e: AppException ->
                SettingUtil.errorInfo(e)
                taskList.value = ResultState.Error(e)
                // 失败时为避免一直转圈，结束 loading
                isLoading.value = false
            },
            false,
            "刷新中"
        )
    }

    // 本地“领取任务”行为（仅打印日志）
    fun distributeTask(taskId: String) {
        Log.d("DistributeViewModel", "Distributing task with ID: $taskId")
    }

    /**
     * 计算单份奖励并保留3位小数（四舍五入）。
     * 说明：根据 totalQuota 均分总奖励，得到单份价值。
     */
    private fun calculateSingleReward(totalReward: BigDecimal, totalQuota: Int): BigDecimal {
        // A quota of 0 or less gives the whole reward without rounding; formatAmount rounds it to
        // 3 decimals later.
        if (totalQuota <= 0) return totalReward
        // 总奖励 / 总名额 -> 单份价值
        return totalReward.divide(BigDecimal.valueOf(totalQuota.toLong()), 3, RoundingMode.HALF_UP)
    }

    /**
     * 规范化数字显示：
     * - 保留最多3位小数
     * - 去掉尾随的 0 与可能的小数点，例如：
     *   8.000 -> 8
     *   8.100 -> 8.1
     *   0.125 -> 0.125
     */
    private fun formatAmount(value: BigDecimal): String {
        // toPlainString avoids exponent notation, and a zero value is shown as 0.
        return value
            .setScale(3, RoundingMode.HALF_UP)
            .stripTrailingZeros()
            .toPlainString()
    }

    // 仅保留中文汉字（含扩展A/B区）
    private fun normalizeCn(s: String): String = buildString {
        for (ch in s) {
            val ub = Character.UnicodeBlock.of(ch)
            // Every other character, including Latin letters, digits and spaces, is dropped.
            if (ub == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS ||
                ub == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS_EXTENSION_A ||
                ub == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS_EXTENSION_B) append(ch)
        }
    }

    // 汉字集合互相包含即视为匹配
    private fun fuzzyChineseMatch(a: String, b: String): Boolean {
        val na = normalizeCn(a)
        val nb = normalizeCn(b)
        // A side with no Chinese characters never matches, so a region written only in Latin
        // letters always fails here.
        if (na.isEmpty() || nb.isEmpty()) return false
        val sa = na.toSet()
        val sb = nb.toSet()
        // Compares character sets, ignoring order and repeats: a region whose characters are all
        // found in the current location, or the other way round, counts as a match.
        return sa.containsAll(sb) || sb.containsAll(sa)
    }

    // 任务未配置地区则不限制；否则任一配置地区与当前地区模糊匹配即可
    private fun regionAllows(currentRegion: String, regionField: String?): Boolean {
        // No configured region means the task is shown everywhere; a configured region with an
        // unknown current location hides it.
        val cfg = (regionField ?: "").trim()
        if (cfg.isEmpty()) return true
        if (currentRegion.isBlank()) return false
        // Splits on both the ASCII comma and the full-width comma and skips empty entries, so a
        // list that ends with a comma still works.
        val items = cfg.split(',', '，').map { it.trim() }.filter { it.isNotEmpty() }
        return items.any { fuzzyChineseMatch(currentRegion, it) }
    }

    private fun isExpired(endTime: Long): Boolean {
        // An end time of 0 or less means no end limit.
        if (endTime <= 0L) return false
        val endMs = normalizeEpochMs(endTime)
        return System.currentTimeMillis() >= endMs
    }

    private fun notStarted(startTime: Long): Boolean {
        // A start time of 0 or less means the task counts as already started.
        if (startTime <= 0L) return false
        val startMs = normalizeEpochMs(startTime)
        return System.currentTimeMillis() < startMs
    }

    // 秒级时间戳转换为毫秒
    private fun normalizeEpochMs(v: Long): Long {
        if (v <= 0L) return v
        // Values below 10^12 are taken as seconds: 1_700_000_000 becomes 1_700_000_000_000, while
        // a value already in milliseconds passes unchanged.
        return if (v < 1_000_000_000_000L) v * 1000 else v
    }
}
