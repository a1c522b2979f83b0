/*
 * Shows a paged list of commission history records backed by CommissionHistoryViewModel. The first
 * load and pull-to-refresh call refresh, and scrolling down near the end of the list calls
 * loadNextPage. The view model publishes the whole accumulated list through historyList. The
 * observer pushes that list into the adapter, toggles the empty layout and calls
 * onRequestFinished, which is the only place the view model's in-flight flag is cleared. Loading
 * indicators are drawn with the swipe-refresh spinner.
 */
package com.meta.space.ui.main.distribute

import android.os.Bundle
import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.meta.space.databinding.FragmentCommissionHistoryBinding

import me.hgj.jetpackmvvm.base.fragment.BaseVmVbFragment
import me.hgj.jetpackmvvm.ext.parseState

/**
 * 佣金历史记录页：下拉刷新，滚动到接近底部时分页加载。
 */
class CommissionHistoryFragment : BaseVmVbFragment<CommissionHistoryViewModel, FragmentCommissionHistoryBinding>() {

    /**
     * Starts empty and is given the view model's full accumulated list on each successful
     * emission, not just the newest page.
     */
    private val adapter by lazy { CommissionHistoryAdapter(emptyList()) }

    override fun initView(savedInstanceState: Bundle?) {
        // 返回按钮
        mViewBind.btnBack.setOnClickListener {
            findNavController().navigateUp()
        }

        // RecyclerView
        mViewBind.recyclerView.adapter = adapter

        // 下拉刷新：直接触发刷新
        mViewBind.swipeRefresh.setOnRefreshListener {
            mViewModel.refresh()
        }

        // 滚动分页
        val lm = mViewBind.recyclerView.layoutManager
        // If the layout manager is not a LinearLayoutManager this is null, so the scroll listener
        // returns early and no paging happens.
        val layoutManager = lm as? LinearLayoutManager
        mViewBind.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Only downward scrolls (positive dy) may request more data.
                if (dy <= 0) return
                val lm2 = layoutManager ?: return
                val lastVisible = lm2.findLastVisibleItemPosition()
                val total = adapter.itemCount
                // With 20 items, a last visible position of 17 or more requests the next page. An
                // empty list never triggers paging, so the first page must come from refresh.
                // Repeated calls while a page is loading are dropped by the view model.
                if (total > 0 && lastVisible >= total - 3) {
                    // 接近底部时请求下一页
                    mViewModel.loadNextPage()
                }
            }
        })
    }

    override fun createObserver() {
        mViewModel.historyList.observe(viewLifecycleOwner, Observer { state ->
            mViewBind.swipeRefresh.isRefreshing = false
            // Both branches call onRequestFinished; without it isLoading stays true and every
            // later refresh or loadNextPage is ignored.
            parseState(state, {
                adapter.updateItems(it)
                mViewBind.layoutEmpty.isVisible = it.isEmpty()
                // 标记单次并发请求结束
                mViewModel.onRequestFinished()
            }, {
                // On error the empty layout is shown while the adapter keeps whatever items it
                // already had.
                mViewBind.layoutEmpty.isVisible = true
                // 标记单次并发请求结束
                mViewModel.onRequestFinished()
            })
        })
    }

    override fun lazyLoadData() {
        mViewModel.refresh()
    }

    override fun showLoading(message: String) {
        mViewBind.swipeRefresh.isRefreshing = true
    }

    override fun dismissLoading() {
        mViewBind.swipeRefresh.isRefreshing = false
    }
}
