/*
 * Loads distribution records and appeals from raw map payloads, converts them into
 * DistributeRecord, AppealRecord and AppealDetail objects, and publishes them as ResultState
 * values through LiveData. Fetched record pages build up in aggregatedRecords. The status filter,
 * the search query and the statistics are all derived from that list, and refreshRecords merges a
 * fresh first page into it. setSearchQuery only re-filters the loaded records, and setStatusFilter
 * fetches only when nothing has been loaded yet. Appeals are paged separately, with their own
 * counters and a job handle that stops load-more calls from overlapping.
 */
package com.meta.space.ui.main.distribute

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.meta.space.entity.AppealDetail
import com.meta.space.entity.AppealEvidence
import com.meta.space.entity.AppealRecord
import com.meta.space.entity.DistributeRecord
import com.meta.space.utils.CacheUtil
import java.math.BigDecimal
import java.math.RoundingMode
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.ext.requestNoCheck
import me.hgj.jetpackmvvm.state.ResultState

class DistributeRecordViewModel : BaseViewModel() {

    // 分发记录列表请求状态
    val recordList = MutableLiveData<ResultState<List<DistributeRecord>>>()

    // 申述单列表请求状态
    val appealList = MutableLiveData<ResultState<List<AppealRecord>>>()

    // 申述详情请求状态（可用于界面显示）
    val appealDetail = MutableLiveData<ResultState<AppealDetail>>()

    // 操作成功提示
    val actionMsg = MutableLiveData<String>()


    // 统计数据
    val totalAmount = MutableLiveData<String>()
    /**
     * updateStatisticsFrom fills these counters from the list passed to it; fetchFirstPageAndMerge
     * passes the unfiltered aggregate, so the counts ignore the filter and the query.
     */
    val totalTasks = MutableLiveData<Int>()
    val completedTasks = MutableLiveData<Int>()
    val pendingTasks = MutableLiveData<Int>()
    val rejectedTasks = MutableLiveData<Int>()

    // 申述总数
    val appealTotalCount = MutableLiveData<Int>()

    // 当前查询条件
    private var currentQuery: String = ""
    /**
     * null shows every record. The values 0 to 3 are tab codes that applyStatusAndSearch
     * translates into raw distribution_status values.
     */
    private var currentStatusFilter: Int? = null

    // 分发记录客户端聚合分页状态
    private var isAggregatingRecordTotal: Boolean = false
    /**
     * loadNextRecordPage requests recordPageNo + 1.
     */
    internal var recordPageNo: Int = 1
    internal val recordPageSize: Int = 100
    /**
     * Set by loadNextRecordPage so that a second next-page call returns early.
     */
    internal var recordIsPaging: Boolean = false
    /**
     * fetchFirstPageAndMerge sets this once the total or a short page shows there is no more data.
     * After that, loadNextRecordPage does nothing.
     */
    internal var recordIsLastPage: Boolean = false
    /**
     * Unfiltered union of the fetched pages. Filtered views are new lists built from it and never
     * replace it.
     */
    internal val aggregatedRecords: MutableList<DistributeRecord> = mutableListOf()

    /**
     * 加载分发记录列表（聚合多页）
     */
    fun loadRecordList(reset: Boolean = false) {
        // A reset clears the page state and the aggregate, so the fetch below runs with reset =
        // true.
        if (reset) {
            recordPageNo = 1
            recordIsLastPage = false
            aggregatedRecords.clear()
        }
        // The reset flag comes from whether the aggregate is empty, so a first call made without
        // reset still counts as a reset.
        fetchPageRecords(recordPageNo, reset = aggregatedRecords.isEmpty())
    }

    /** 手动刷新：刷新第一页并合并 */
    fun refreshRecords() {
        fetchFirstPageAndMerge()
    }

    /** 加载下一页 */
    fun loadNextRecordPage() {
        if (recordIsPaging || recordIsLastPage) return
        recordIsPaging = true
        fetchPageRecords(recordPageNo + 1, reset = false)
    }

    /** 拉取单页并聚合 */
    private fun fetchPageRecords(page: Int, reset: Boolean) {
        // The value returned by loadPageRecords becomes the state of recordList, and the given
        // text is shown while loading.
        requestNoCheck({
            loadPageRecords(page, reset)
        }, recordList, true, "加载中...")
    }

    /** 刷新第一页并将新数据 prepend 到当前聚合列表中（去重） */
    private fun fetchFirstPageAndMerge() {
        requestNoCheck({
            val params = mapOf(
                "user_id" to CacheUtil.getUserID(),
                "page_no" to 1,
                "page_size" to recordPageSize
            )
            // The request runs on the IO dispatcher. The merge below resumes on the calling
            // coroutine's context.
            val resp = withContext(Dispatchers.IO) { fetchPageRecordsResponse(params) }
            // A null payload becomes an empty map, so the first page comes out empty and no
            // existing records change.
            val payload = (resp.data as Map<*, *>?) ?: emptyMap<Any, Any>()
            // The item list is read from "records", then "list", then "rows", whichever is present
            // first.
            val itemsAny = (payload["records"] as? List<*>)
                ?: (payload["list"] as? List<*>)
                ?: (payload["rows"] as? List<*>)
                ?: emptyList<Any>()
            // mapRecord returns null for items without a numeric id, and those items are dropped.
            val firstPage = itemsAny.mapNotNull { item -> (item as? Map<*, *>)?.let { mapRecord(it) } }
            // 已存在的记录原地替换，新记录按原顺序插到列表头部
            val newItems = mutableListOf<DistributeRecord>()
            // Example: aggregate [A, B, C] and first page [D, B', E]. B' replaces B in place, and
            // newItems becomes [D, E].
            firstPage.forEach { record ->
                val index = aggregatedRecords.indexOfFirst { it.id == record.id }
                if (index >= 0) {
                    aggregatedRecords[index] = record
                } else {
                    newItems.add(record)
                }
            }
            // Inserting from the back keeps server order: E goes to index 0, then D, giving [D, E,
            // A, B', C].
            for (i in newItems.size - 1 downTo 0) {
                aggregatedRecords.add(0, newItems[i])
            }
            // When no total is sent, a page shorter than the page size marks the end; for example,
            // 40 items against a page size of 100.
            val total = (payload["total"] as? Number)?.toInt()
            val pageSize = (payload["page_size"] as? Number)?.toInt() ?: recordPageSize
            recordIsLastPage = if (total != null) {
                pageSize * 1 >= total
            } else {
                firstPage.size < pageSize
            }
            // Statistics are taken from the full aggregate before filtering.
            updateStatisticsFrom(aggregatedRecords)
            // The filtered list is the block's result and becomes the state of recordList.
            applyStatusAndSearch(aggregatedRecords)
        }, recordList, true, "刷新中...")
    }

    /**
     * Posts a Success state directly, with no loading state; it is used after the filter or the
     * query changes.
     */
    private fun applyRecordFilterAndPost() {
        val list = applyStatusAndSearch(aggregatedRecords)
        recordList.postValue(ResultState.Success(list))
    }

    /** 状态与搜索过滤 */
    internal fun applyStatusAndSearch(source: List<DistributeRecord>): List<DistributeRecord> {
        // Tab codes: 3 selects raw 0, 1 selects raw 2 or 5, 0 selects raw 1, and 2 selects raw 3,
        // 6 or 7. Any other value keeps everything.
        val filteredByStatus = when (currentStatusFilter) {
            3 -> source.filter { it.distributionStatus == 0 }
            1 -> source.filter { it.distributionStatus == 2 || it.distributionStatus == 5 }
            0 -> source.filter { it.distributionStatus == 1 }
            2 -> source.filter { it.distributionStatus == 3 || it.distributionStatus == 6 || it.distributionStatus == 7 }
            else -> source
        }
        val query = currentQuery.trim()
        // A blank or whitespace-only query returns the status-filtered list unchanged.
        if (query.isBlank()) return filteredByStatus
        // Case-insensitive substring match on the title or the platform text, so a search for one
        // platform name also matches records that list several platforms joined together.
        return filteredByStatus.filter { item ->
            item.taskTitle.contains(query, ignoreCase = true) ||
            item.platform.contains(query, ignoreCase = true)
        }
    }

    /** 更新统计 */
    internal fun updateStatisticsFrom(records: List<DistributeRecord>) {
        // A record counts as completed only when its raw status is 2 or 5.
        val completedSeq = records.filter { it.distributionStatus == 2 || it.distributionStatus == 5 }
        val total = completedSeq.fold(BigDecimal.ZERO) { acc, item -> acc.add(item.rewardAmount) }
        // Example: rewards of 10 and 2.5 sum to 12.5. Multiplied by 0.6 and set to 3 decimals,
        // that gives 7.500, which formatAmount turns into "7.5".
        val totalDisplay = total.multiply(BigDecimal("0.6")).setScale(3, RoundingMode.HALF_UP)
        totalAmount.postValue(formatAmount(totalDisplay))
        totalTasks.postValue(records.size)
        completedTasks.postValue(completedSeq.size)
        // Records with raw status 0 or an unlisted status fall into none of the three groups, so
        // completed, pending and rejected can add up to less than totalTasks.
        pendingTasks.postValue(records.count { it.distributionStatus == 1 })
        rejectedTasks.postValue(records.count {
            it.distributionStatus == 3 || it.distributionStatus == 6 || it.distributionStatus == 7
        })
    }

    /**
     * 加载分发详情
     */
    fun loadDistributionDetail(distId: Int) {
        // Launches in viewModelScope without posting any ResultState from here.
        viewModelScope.launch {
            LoadDistributionDetail(distId)()
        }
    }

    /**
     * 加载分发任务截图列表
     */
    fun loadTaskScreenshotList(distId: Int) {
        viewModelScope.launch {
            LoadTaskScreenshotList(distId)()
        }
    }

    /**
     * 加载申述详情
     */
    fun loadAppealDetail(appealId: Int) {
        // The result of appealDetailRequest becomes the state of appealDetail.
        requestNoCheck({
            appealDetailRequest(appealId)
        }, appealDetail, true, "加载中...")
    }

    /**
     * 按申诉单号加载申诉详情：单号在已加载的申诉列表中换成申诉ID；找不到时不请求。
     */
    fun loadAppealDetail(appealId: Int?, appealNo: String?) {
        // An explicit id wins. Otherwise the number is looked up only in the appeal pages loaded
        // so far, which exclude successful appeals. A null number matches the first item whose
        // number is also null. With no match, nothing is requested.
        val id = appealId ?: appealItems.firstOrNull { it.appealNo == appealNo }?.id ?: return
        loadAppealDetail(id)
    }

    /**
     * 查询分发记录的截图链接（file_url），请求失败时抛出异常
     */
    suspend fun fetchScreenshotUrls(distId: Int): List<String> {
        val body = hashMapOf<String, Any>(
            "user_id" to CacheUtil.getUserID(),
            "distribution_id" to distId
        )
        // No catch here, so a failed request surfaces as an exception at the caller.
        val resp = withContext(Dispatchers.IO) { TaskScreenshotListRequest(body)() }
        // A null data list gives an empty result, and entries without a non-blank string file_url
        // are skipped.
        return resp.data.orEmpty().mapNotNull { (it["file_url"] as? String)?.takeIf { url -> url.isNotBlank() } }
    }

    /**
     * 提交申述补充材料
     */
    fun submitAppealEvidence(
        appealId: Int,
        eviType: Int,
        content: String,
        fileUrls: List<String>,
        isSup: Int
    ) {
        // The view model itself is passed into the submission object.
        viewModelScope.launch {
            SubmitAppealEvidence(
                appealId, eviType, content, fileUrls, isSup,
                this@DistributeRecordViewModel
            )()
        }
    }

    /**
     * 设置状态筛选并重新加载
     */
    fun setStatusFilter(status: Int?) {
        // The filter is stored before any fetch, so applyStatusAndSearch sees it when the loaded
        // page is filtered.
        currentStatusFilter = status
        // 在数据尚未加载时，先触发一次聚合拉取，避免筛选结果为空
        if (aggregatedRecords.isEmpty()) {
            // With nothing loaded, filtering would give an empty list, so the first page is
            // fetched instead.
            loadRecordList(reset = true)
        } else {
            applyRecordFilterAndPost()
        }
    }

    /**
     * 加载申述单列表（分页，追加模式）
     */
    private var appealPageNo: Int = 1
    private val appealPageSize: Int = 10
    /**
     * Becomes false once the total or a short page shows the end. Only a reset sets it back to
     * true.
     */
    private var appealHasMore: Boolean = true
    private val appealItems: MutableList<AppealRecord> = mutableListOf()
    /**
     * Handle of the request in flight. It is used both to skip overlapping load-more calls and to
     * cancel an older request when a reset arrives.
     */
    private var appealLoadJob: Job? = null

    fun loadAppealList(reset: Boolean = false, showLoading: Boolean = true) {
        // A reset keeps the current appealItems until its response arrives, so the old list stays
        // visible meanwhile.
        if (reset) {
            appealPageNo = 1
            appealHasMore = true
        }
        if (!appealHasMore && !reset) return
        // A page request already in flight blocks further load-more calls; a reset replaces it.
        if (!reset && appealLoadJob?.isActive == true) return
        // Reached only on a reset or when no job is active, so only a superseded request is
        // cancelled.
        appealLoadJob?.cancel()

        appealLoadJob = requestNoCheck({
            val userId = CacheUtil.getUserID()
            // A null user id is sent as an empty string.
            val params: HashMap<String, Any> = hashMapOf(
                "user_id" to (userId ?: ""),
                "page_no" to appealPageNo,
                "page_size" to appealPageSize
            )
            val resp = withContext(Dispatchers.IO) { fetchAppealListResponse(params) }
            val payload = (resp.data as Map<*, *>?) ?: emptyMap<Any, Any>()
            val itemsAny = (payload["records"] as? List<*>)
                ?: (payload["list"] as? List<*>)
                ?: (payload["rows"] as? List<*>)
                ?: emptyList<Any>()
            // 已申述成功的记录不显示
            val itemsFiltered = itemsAny.mapNotNull { item ->
                (item as? Map<*, *>)?.let { m ->
                    if (((m["is_success"] as? Number)?.toInt() ?: 0) != 1) mapAppeal(m) else null
                }
            }
            val total = (payload["total"] as? Number)?.toInt()
            if (reset) appealItems.clear()
            appealItems.addAll(itemsFiltered)
            // Example with a page size of 10 and a total of 25: after page 2, 20 < 25 means more
            // pages; after page 3, 30 ≥ 25 means none.
            appealHasMore = if (total != null) {
                (appealPageNo * appealPageSize) < total
            } else {
                // The fallback counts the raw items before filtering, so a page whose items were
                // all successful still allows another page.
                itemsAny.size >= appealPageSize
            }
            // The page number only advances after a successful response; a failed or cancelled
            // request retries the same page.
            appealPageNo += 1
            // The server total is used when present, otherwise the number of kept items.
            appealTotalCount.postValue(total ?: appealItems.size)
            // A copy, so a later addAll does not change the list already handed to appealList.
            appealItems.toList()
        }, appealList, showLoading, "加载中...")
    }

    internal fun mapRecord(m: Map<*, *>): DistributeRecord? {
        // Only the id is required; other missing fields fall back to 0, empty strings or null.
        val id = (m["id"] as? Number)?.toInt() ?: return null
        val taskId = (m["task_id"] as? Number)?.toInt() ?: 0
        val taskTitle = (m["task_title"] as? String).orEmpty()
        val platformNames = (m["platform_names"] as? List<*>)?.mapNotNull { it?.toString()?.trim() }?.filter { it.isNotBlank() }
        val platformName = (m["platform_name"] as? String)?.trim()?.takeIf { it.isNotBlank() }
        // Several platform names are joined with "、". Otherwise the single trimmed name is used,
        // and failing both, an empty string.
        val platform = when {
            !platformNames.isNullOrEmpty() -> platformNames.joinToString("、")
            platformName != null -> platformName
            else -> ""
        }
        val submitTimeAny = m["submit_time"]
        // A positive number is formatted as a time, a non-blank string is passed through
        // unchanged, and anything else shows "--".
        val submitTime = when (submitTimeAny) {
            is Number -> {
                val sec = submitTimeAny.toLong()
                if (sec > 0) formatEpoch(sec) else "--"
            }
            is String -> submitTimeAny.takeIf { it.isNotBlank() } ?: "--"
            else -> "--"
        }
        // A missing status becomes -1. The UI maps it to 0, and it passes only the unfiltered
        // view.
        val rawStatus = (m["distribution_status"] as? Number)?.toInt() ?: -1
        val status = mapDistributionStatusToUi(rawStatus)
        val rewardAmount = anyToBigDecimal(m["reward_amount"])
        val rewardType = (m["reward_type"] as? Number)?.toInt() ?: 1
        val auditResult = m["audit_comment"] as? String
        val distributionUrl = m["distribution_url"] as? String

        // 截图/文件
        val screenshots = (m["screenshot_urls"] as? List<*>)?.mapNotNull { it?.toString() }
            ?: (m["screenshots"] as? List<*>)?.mapNotNull { it?.toString() }
        val resubmitCount = anyToInt(m["resubmit_count"])
        val fileName = (m["file_name"] as? String) ?: (m["file"] as? String)
        val fileUrl = (m["file_url"] as? String)
        val firstScreenshot = screenshots?.firstOrNull()
        // Without a file name, the last path segment of the first screenshot is used; for example,
        // ".../img/a.png" gives "a.png".
        val displayFileName = fileName
            ?: firstScreenshot?.substringAfterLast('/')
            ?: firstScreenshot
        val displayFileUrl = fileUrl ?: firstScreenshot

        // rejectReason is filled only when the simplified status is 2; auditComment always keeps
        // the raw comment.
        return DistributeRecord(
            id = id,
            taskId = taskId,
            taskTitle = taskTitle,
            taskIconUrl = "",
            status = status,
            distributionStatus = rawStatus,
            platform = platform,
            submitTime = submitTime,
            rewardAmount = rewardAmount,
            rewardType = rewardType,
            // 扩展字段
            fileName = displayFileName,
            fileUrl = displayFileUrl,
            rejectReason = if (status == 2) auditResult else null,
            distributionUrl = distributionUrl,
            screenshotUrls = screenshots,
            auditComment = auditResult,
            resubmitCount = resubmitCount
        )
    }

    /**
     * Numbers go through toString, so a Double 0.1 becomes 0.1 rather than its binary expansion.
     * Unparsable values, including NaN, become zero.
     */
    private fun anyToBigDecimal(value: Any?): BigDecimal = when (value) {
        is BigDecimal -> value
        is Number -> value.toString().toBigDecimalOrNull() ?: BigDecimal.ZERO
        is String -> value.toBigDecimalOrNull() ?: BigDecimal.ZERO
        else -> BigDecimal.ZERO
    }

    /**
     * Other number types, such as Short or BigDecimal, fall to 0. A string like "3.7" is cut at
     * the dot and gives 3.
     */
    private fun anyToInt(value: Any?): Int = when (value) {
        is Int -> value
        is Long -> value.toInt()
        is Double -> value.toInt()
        is Float -> value.toInt()
        is String -> value.substringBefore('.').toIntOrNull() ?: 0
        else -> 0
    }

    /**
     * stripTrailingZeros followed by toPlainString turns 7.500 into "7.5" and 10.000 into "10"
     * rather than "1E+1".
     */
    private fun formatAmount(bd: BigDecimal): String {
        return bd.setScale(3, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString()
    }

    /**
     * Ids outside 1 to 4 fall back to the prefix plus the number; for example, 9 gives "平台9".
     */
    private fun platformIdToZh(id: Int): String = when (id) {
        1 -> "抖音"
        2 -> "快手"
        3 -> "B站"
        4 -> "小红书"
        else -> "平台$id"
    }

    private fun formatEpoch(epochSec: Long): String {
        return try {
            // Values below 10^10 are taken as seconds and multiplied by 1000; for example,
            // 1,700,000,000 becomes 1,700,000,000,000 ms. Larger values are treated as
            // milliseconds already.
            val ms = if (epochSec < 10_000_000_000L) epochSec * 1000 else epochSec
            // The formatter uses the device's default locale and time zone.
            val fmt = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault())
            fmt.format(Date(ms))
        } catch (e: Exception) {
            "--"
        }
    }

    private fun mapAppeal(m: Map<*, *>): AppealRecord? {
        val id = (m["id"] as? Number)?.toInt() ?: return null
        val taskId = (m["task_id"] as? Number)?.toInt() ?: 0
        val taskTitle = (m["task_title"] as? String).orEmpty()
        // The status is read from "status", then "appeal_status", then "state", and defaults to 0.
        var summaryStatus =
            (m["status"] as? Number)?.toInt() ?: (m["appeal_status"] as? Number)?.toInt()
            ?: (m["state"] as? Number)?.toInt() ?: 0
        // Values outside 1 to 4 are folded: 5 and 6 become 4, and everything else, including the
        // default 0, becomes 3.
        summaryStatus = if (summaryStatus !in 1..4) {
            when (summaryStatus) {
                5, 6 -> 4
                else -> 3
            }
        } else summaryStatus
        val submitTime = (m["submit_time"] as? Number)?.toLong()
            ?: (m["create_time"] as? Number)?.toLong()
            ?: (m["ctime"] as? Number)?.toLong()
        // A numeric time is formatted. Failing that, a string submit_time is used as it is, and
        // otherwise "--".
        val submitTimeStr = submitTime?.let { formatEpoch(it) } ?: (m["submit_time"] as? String ?: "--")
        val reason = (m["reason"] as? String) ?: (m["appeal_reason"] as? String)
        val reply = (m["reply"] as? String) ?: (m["audit_comment"] as? String) ?: (m["review_comment"] as? String)
        val attachments = (m["attachments"] as? List<*>)?.mapNotNull { it?.toString() }
            ?: (m["attachment_urls"] as? List<*>)?.mapNotNull { it?.toString() }
        return AppealRecord(
            id = id,
            taskId = taskId,
            appealNo = m["appeal_no"] as? String,
            taskTitle = taskTitle,
            status = summaryStatus,
            submitTime = submitTimeStr,
            reason = reason,
            reply = reply,
            attachments = attachments
        )
    }

    internal fun mapAppealDetail(data: Map<*, *>): AppealDetail {
        // Appeal fields sit under "appeal". If that object is missing, every field is null except
        // id, which becomes 0.
        val a = (data["appeal"] as? Map<*, *>) ?: emptyMap<Any, Any>()
        val evidencesAny = (data["evidences"] as? List<*>) ?: emptyList<Any>()
        val evidences = evidencesAny.mapNotNull { (it as? Map<*, *>)?.let { m -> mapEvidence(m) } }
        // need_supplement inside "appeal" takes precedence over the top-level value.
        val needSupplement: Int? = (a["need_supplement"] as? Number)?.toInt()
            ?: (data["need_supplement"] as? Number)?.toInt()
        return AppealDetail(
            id = (a["id"] as? Number)?.toInt() ?: 0,
            appealNo = a["appeal_no"] as? String,
            distId = (a["dist_id"] as? Number)?.toInt(),
            initType = (a["init_type"] as? Number)?.toInt(),
            initId = (a["init_id"] as? Number)?.toLong(),
            reason = a["reason"] as? String,
            status = (a["status"] as? Number)?.toInt(),
            deadline = (a["deadline"] as? Number)?.toLong(),
            supDeadline = (a["sup_deadline"] as? Number)?.toLong(),
            isSuccess = (a["is_success"] as? Number)?.toInt(),
            needSupplement = needSupplement,
            finalReason = a["final_reason"] as? String,
            adminId = (a["admin_id"] as? Number)?.toInt(),
            createTime = (a["create_time"] as? Number)?.toLong(),
            updateTime = (a["update_time"] as? Number)?.toLong(),
            evidences = evidences
        )
    }

    private fun mapEvidence(m: Map<*, *>): AppealEvidence {
        // file_urls may be a list or a comma-separated string; "a, b" gives ["a", "b"]. A blank
        // string gives null.
        val listUrls = when (val any = m["file_urls"]) {
            is List<*> -> any.mapNotNull { it?.toString() }
            is String -> if (any.isNotBlank()) any.split(',').map { it.trim() } else null
            else -> null
        }
        return AppealEvidence(
            id = (m["id"] as? Number)?.toInt() ?: 0,
            appealId = (m["appeal_id"] as? Number)?.toInt(),
            subType = (m["sub_type"] as? Number)?.toInt(),
            subId = (m["sub_id"] as? Number)?.toLong(),
            eviType = (m["evi_type"] as? Number)?.toInt(),
            content = m["content"] as? String,
            fileUrls = listUrls,
            isSup = (m["is_sup"] as? Number)?.toInt(),
            submitTime = (m["submit_time"] as? Number)?.toLong(),
            createTime = (m["create_time"] as? Number)?.toLong()
        )
    }

    /**
     * 提交新的申述
     */
    fun submitAppeal(recordId: Int, taskId: Int, reason: String?, link: String?, mediaUriStrings: List<String>) {
        // The appeal submission runs as a recordList request, so its outcome becomes recordList's
        // state.
        requestNoCheck({
            SubmitAppeal(recordId, reason, this)()
        }, recordList, true, "提交中...")
    }

    /**
     * 设置搜索关键词并重新过滤
     */
    private var searchJob: Job? = null

    fun setSearchQuery(query: String) {
        // The query is stored at once, so a status filter applied during the debounce window
        // already uses it.
        currentQuery = query
        // 简单 300ms 去抖，避免每键入一次就过滤
        searchJob?.cancel()
        // Every call cancels the previous job, so filtering runs only after 300 ms without a new
        // call.
        searchJob = viewModelScope.launch {
            delay(300)
            applyRecordFilterAndPost()
        }
    }

    /**
     * 将分发状态映射为UI使用的简化状态
     */
    private fun mapDistributionStatusToUi(ds: Int): Int = when (ds) {
        // Unlisted raw values, including 0 and -1, also map to 0.
        1 -> 0 // 待审核
        2, 5 -> 1 // 审核通过
        3, 6, 7 -> 2 // 驳回
        else -> 0
    }

    /**
     * 更新统计数据
     */
    private fun updateStatistics() {
        // 空方法，统计数据在 updateStatisticsFrom 中计算
    }

    /**
     * 查看文件
     */
    fun viewFile(record: DistributeRecord) {
    }
}
