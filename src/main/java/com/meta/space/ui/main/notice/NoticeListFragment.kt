/*
 * Shows a paged list of notices for the cached user, with pull-to-refresh, load-more and marking
 * notices as read. onViewCreated wires the back button, the RecyclerView with its NoticeAdapter
 * and the SmartRefreshLayout listeners, then starts a refresh, so the first page loads through the
 * same fetchPage path as later pages. fetchPage shares the pageNo and isLastPage fields with the
 * refresh listeners, and it fills or appends to the adapter. markRead and markAllRead change the
 * adapter before the request is sent. All coroutines run in uiScope, whose children are cancelled
 * with the view and which is itself cancelled in onDestroy.
 */
package com.meta.space.ui.main.notice

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.meta.space.R
import com.meta.space.retrofit.apiService
import com.meta.space.utils.CacheUtil
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class   NoticeListFragment : Fragment() {

    /**
     * MainScope runs on the main dispatcher, so code after each withContext block resumes on the
     * main thread and may touch the adapter and show toasts.
     */
    private val uiScope: CoroutineScope = MainScope()
    /**
     * One-based page index sent as page_no; it is raised before each load-more and lowered again
     * if that fetch fails.
     */
    private var pageNo = 1
    private val pageSize = 10
    private var isLastPage = false
    private lateinit var adapter: NoticeAdapter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_notice_list, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        view.findViewById<ImageButton>(R.id.btn_back).setOnClickListener {
            findNavController().navigateUp()
        }

        val recyclerView = view.findViewById<RecyclerView>(R.id.recyclerView)
        recyclerView.layoutManager = LinearLayoutManager(requireContext())
        // Only an unread item triggers a server call, but every tap shows the toast.
        adapter = NoticeAdapter(mutableListOf()) { item ->
            if (!item.isRead) {
                markRead(item)
            }
            Toast.makeText(requireContext(), "请到“分发记录”查看详情", Toast.LENGTH_SHORT).show()
        }
        recyclerView.adapter = adapter

        val refreshLayout = view.findViewById<SmartRefreshLayout>(R.id.refreshLayout)
        refreshLayout.setOnRefreshListener {
            // Paging state is reset before the fetch so that the request sends page_no 1.
            pageNo = 1
            isLastPage = false
            fetchPage(reset = true) { refreshLayout.finishRefresh() }
        }
        refreshLayout.setOnLoadMoreListener {
            if (!isLastPage) {
                pageNo += 1
                fetchPage(reset = false) { refreshLayout.finishLoadMore() }
            } else {
                refreshLayout.finishLoadMoreWithNoMoreData()
            }
        }

        view.findViewById<TextView>(R.id.btn_mark_all_read).setOnClickListener { markAllRead() }

        // autoRefresh fires the refresh listener above, which does the initial load.
        refreshLayout.autoRefresh()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Only in-flight jobs are cancelled here, so uiScope stays usable if the view is created
        // again while the fragment lives.
        uiScope.coroutineContext.cancelChildren()
    }

    override fun onDestroy() {
        super.onDestroy()
        uiScope.cancel()
    }

    private fun fetchPage(reset: Boolean, onDone: () -> Unit) {
        val userId = CacheUtil.getUserID()
        if (userId == null) {
            Toast.makeText(requireContext(), "未登录", Toast.LENGTH_SHORT).show()
            // onDone is still called so the refresh or load-more indicator stops.
            onDone()
            return
        }

        uiScope.launch {
            try {
                val payload = withContext(Dispatchers.IO) {
                    apiService.getNoticeList(
                        mapOf(
                            "user_id" to userId,
                            "page_no" to pageNo,
                            "page_size" to pageSize
                        )
                    )
                }

                // A null data map gives an empty record list and a total of 0.
                val data = payload.data ?: emptyMap<String, Any>()
                @Suppress("UNCHECKED_CAST")
                val records = (data["records"] as? List<*>)?.mapNotNull {
                    val m = it as? Map<String, Any?> ?: return@mapNotNull null
                    NoticeItem(
                        id = when (val v = m["id"]) { is Number -> v.toInt(); is String -> v.toIntOrNull() ?: 0; else -> 0 },
                        type = when (val v = m["type"]) { is Number -> v.toInt(); is String -> v.toIntOrNull() ?: 0; else -> 0 },
                        subType = when (val v = m["sub_type"]) { is Number -> v.toInt(); is String -> v.toIntOrNull() ?: 0; else -> 0 },
                        title = m["title"] as? String ?: "",
                        content = m["content"] as? String ?: "",
                        linkId = when (val v = m["link_id"]) { is Number -> v.toInt(); is String -> v.toIntOrNull() ?: 0; else -> 0 },
                        isRead = when (val v = m["is_read"]) { is Number -> v.toInt(); is String -> v.toIntOrNull() ?: 0; else -> 0 } != 0,
                        createTime = when (val v = m["create_time"]) { is Number -> v.toLong(); is String -> v.toLongOrNull() ?: 0; else -> 0 }
                    )
                } ?: emptyList()

                val total = when (val v = data["total"]) { is Number -> v.toInt(); is String -> v.toIntOrNull() ?: 0; else -> 0 }

                if (reset) {
                    adapter.setItems(records)
                } else {
                    adapter.addItems(records)
                }

                // After a reset the loaded count is the page size, otherwise it is the adapter's
                // full count. With total 25 and pageSize 10, page 3 returns 5 records, so 25 >= 25
                // marks the last page. An empty page always counts as the last page.
                val loaded = if (reset) records.size else adapter.itemCount
                isLastPage = (loaded >= total && records.isNotEmpty()) || records.isEmpty()
            } catch (e: Exception) {
                // Undoes the increment from the load-more listener so the next load-more asks for
                // the same page again.
                if (!reset) pageNo -= 1
                // If the fragment is detached, the toast is skipped, but finally still runs
                // onDone.
                Toast.makeText(context ?: return@launch, "获取通知失败: ${e.message}", Toast.LENGTH_SHORT).show()
            } finally {
                onDone()
            }
        }
    }

    private fun markRead(item: NoticeItem) {
        val userId = CacheUtil.getUserID() ?: return
        // The item shows as read at once, and the adapter is not reverted if the request fails.
        adapter.markRead(item.id)
        uiScope.launch {
            try {
                withContext(Dispatchers.IO) {
                    apiService.markNoticeRead(
                        mapOf("user_id" to userId, "id" to item.id.toString())
                    )
                }
            } catch (e: Exception) {
                Toast.makeText(context ?: return@launch, "标记已读失败: ${e.message}", Toast.LENGTH_SHORT).show()
            }
        }
    }

    private fun markAllRead() {
        val userId = CacheUtil.getUserID() ?: return
        // The ids are taken before adapter.markAllRead, which would leave none unread.
        val ids = adapter.getUnreadIds()
        if (ids.isEmpty()) {
            Toast.makeText(requireContext(), "暂无未读通知", Toast.LENGTH_SHORT).show()
            return
        }
        adapter.markAllRead()
        Toast.makeText(requireContext(), "已标记全部为已读", Toast.LENGTH_SHORT).show()
        uiScope.launch {
            try {
                withContext(Dispatchers.IO) {
                    // Requests are sent one by one, and each failure is caught so the remaining
                    // ids are still sent.
                    ids.forEach { id ->
                        try {
                            apiService.markNoticeRead(
                                mapOf("user_id" to userId, "id" to id.toString())
                            )
                        } catch (_: Exception) { }
                    }
                }
            } catch (_: Exception) { }
        }
    }
}
