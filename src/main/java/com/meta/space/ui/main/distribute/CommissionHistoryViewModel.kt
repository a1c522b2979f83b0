/*
 * Loads commission history one page at a time and appends each page to buffer. After every page it
 * publishes a copy of all loaded records to historyList. refresh resets the filter and paging,
 * then loads page one. loadNextPage does nothing while isLoading or isLastPage is set. isLoading
 * is set here but cleared only by onRequestFinished, which the observing page must call after each
 * success or error.
 */
package com.meta.space.ui.main.distribute

import androidx.lifecycle.MutableLiveData

import com.meta.space.entity.response.UserCoinHistoryRecord
import com.meta.space.retrofit.getApiService
import com.meta.space.utils.CacheUtil

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.ext.requestNoCheck
import me.hgj.jetpackmvvm.state.ResultState

class CommissionHistoryViewModel : BaseViewModel() {

    // 结果流
    val historyList: MutableLiveData<ResultState<List<UserCoinHistoryRecord>>> = MutableLiveData()

    // 分页状态
    private var currentFilterType: Int = -1
    private var isLoading = false
    private var isLastPage = false
    private var pageNo = 1
    private var pageSize = 20
    // 累积缓冲
    private val buffer = mutableListOf<UserCoinHistoryRecord>()

    fun refresh(transactionType: Int = currentFilterType) {
        // 如果上一次并发请求未结束，直接忽略本次刷新
        if (isLoading) return
        // Reached only when no request is in flight; a refresh during loading is dropped along
        // with its filter argument.
        currentFilterType = transactionType
        pageNo = 1
        isLastPage = false
        buffer.clear()
        loadNextPage(showLoading = true)
    }

    fun loadNextPage(showLoading: Boolean = false) {
        if (isLoading || isLastPage) return
        isLoading = true
        // isLoading 由页面在请求结束时调用 onRequestFinished() 释放
        requestNoCheck({
            // 构建请求参数，按需添加 transaction_type
            val params = hashMapOf<String, Any>(
                "user_id" to (CacheUtil.getUserID() ?: ""),
                "page_no" to pageNo,
                "page_size" to pageSize
            )
            // A filter below 1, including the default -1, leaves transaction_type out of the
            // request.
            if (currentFilterType >= 1) {
                params["transaction_type"] = currentFilterType
            }

            val resp = withContext(Dispatchers.IO) {
                getApiService().getUserCoinHistory(params).data
            }

            val records = resp?.records ?: emptyList()
            val total = resp?.total ?: 0
            // Paging values echoed by the server are preferred; a null response falls back to the
            // local pageNo and pageSize.
            val returnedPageNo = resp?.page_no ?: pageNo
            val returnedPageSize = resp?.page_size ?: pageSize

            // 判断最后一页
            val isLast = returnedPageSize * returnedPageNo >= total || records.isEmpty()

            // Example: page_size 20, page_no 3 and total 55 give 60 >= 55, so this is the last
            // page; with total 70, pageNo becomes 4. A null response gives total 0, so it counts
            // as last.
            buffer.addAll(records)
            isLastPage = isLast
            // On the last page pageNo stays put, and isLastPage blocks further loads until refresh
            // resets it.
            pageNo = if (!isLast) returnedPageNo + 1 else returnedPageNo

            // 返回不可变快照
            buffer.toList()
        }, historyList, showLoading, "加载中...")
    }

    /** UI 层在并发请求完成（成功或失败）时调用以释放锁 */
    fun onRequestFinished() {
        // If the request throws, the buffer and pageNo are left unchanged, so the next call
        // retries the same page.
        isLoading = false
    }
}
