/*
 * Shows the signed-in user's redemption codes as a paged list with pull-to-refresh and load-more.
 * The first request is sent from initView. onRefresh and onLoadMore only change page_no on the
 * shared userPageRequestData and ask the view model again. The observer set up in createObserver
 * applies each result: a first page replaces the whole list and adds a header row, and any later
 * page is appended. A failed request gives back the page step that onLoadMore took, so the next
 * attempt asks for the same page again.
 */
package com.meta.space.ui.main.mine.exchange

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.meta.space.base.BaseVBActivity
import com.meta.space.databinding.ActivityExchangeListBinding
import com.meta.space.entity.request.UserPageRequestData
import com.meta.space.entity.response.CDKItemResponseData
import com.meta.space.utils.CacheUtil
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import me.hgj.jetpackmvvm.ext.parseState

/**
 * 兑换列表
 */
@Route(path = "/app/exchangeList")
class ExchangeListActivity : BaseVBActivity<ExchangeListViewModel, ActivityExchangeListBinding>(),
    OnRefreshListener, OnLoadMoreListener {

    /**
     * Total record count reported by the server, overwritten on each successful response and read
     * by onLoadMore to decide whether more pages exist.
     */
    var total = 0
    var adapter = UserCDKAdapter()
    /**
     * A single request object is reused for every call, so its page_no acts as the paging cursor
     * and is changed in place by the listeners and the failure handler.
     */
    var userPageRequestData = UserPageRequestData(CacheUtil.getUserID())
    var userCDKList : ArrayList<CDKItemResponseData> = arrayListOf()
    override fun initView(savedInstanceState: Bundle?) {
        mViewBind.title.getLeftView().setOnClickListener {
            finish()
        }

        mViewBind.refresh.setOnRefreshListener(this)
        mViewBind.refresh.setOnLoadMoreListener(this)

        mViewBind.cdkRecycler.layoutManager = LinearLayoutManager(this)
        mViewBind.cdkRecycler.adapter = adapter

        // Page size must be set before the first request, because every later request reuses this
        // object.
        userPageRequestData.page_size = 30
        mViewModel.getUserCDKList(userPageRequestData)
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        // Refresh only resets the cursor; the old rows are replaced later, in the observer, when a
        // response for page 1 arrives.
        userPageRequestData.page_no = 1
        mViewModel.getUserCDKList(userPageRequestData)
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // The first row of the list is the header row, hence the +1
        if (total + 1 > userCDKList.size) {
            // Example: total 45 and a list of 31 rows (header plus 30) gives 46 > 31, so page 2 is
            // requested.
            userPageRequestData.page_no = userPageRequestData.page_no + 1
            mViewModel.getUserCDKList(userPageRequestData)
        }else {
            // No rows are left to fetch, so the load-more spinner is closed without a request.
            refreshLayout.finishLoadMore()
        }
    }

    override fun createObserver() {
        super.createObserver()
        mViewModel.userCDKListResponseData.observe(this) { resultState ->

            parseState(resultState, {
               total = it.total

                // Branches on the page number echoed in the response, not on the request's own
                // page_no.
                if (it.page_no == 1) {
                    userCDKList = arrayListOf()
                    // The header row is added only when the page has records, so an empty first
                    // page leaves the list empty with no header.
                    if (it.records.size > 0) {
                        userCDKList.add(CDKItemResponseData("兑换码","兑换时间",0,-1,
                            "手机号","有效期","","来源","空间容量",-1))
                        userCDKList.addAll(it.records)
                    }
                    adapter.submitList(userCDKList)
                    mViewBind.refresh.finishRefresh()
                }else {
                    // Later pages go straight into the adapter's items.
                    adapter.addAll(it.records)
                    mViewBind.refresh.finishLoadMore()
                }
            }, {
                // Undoes the increment made in onLoadMore, so a retry asks for the same page; a
                // failed page 1 only ends the refresh, marked as failed.
                if (userPageRequestData.page_no > 1) {
                    userPageRequestData.page_no = userPageRequestData.page_no - 1
                    mViewBind.refresh.finishLoadMore(false)
                } else {
                    mViewBind.refresh.finishRefresh(false)
                }
            })
        }
    }
}
