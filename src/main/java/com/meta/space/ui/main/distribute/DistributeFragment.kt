/*
 * Connects the task hall screen to DistributeViewModel. initView wires the list, pull-to-refresh,
 * load-more, search text, sort menu and navigation entries to view-model calls. createObserver
 * pushes the view-model's LiveData back into the views: the filtered list feeds the adapter, the
 * loading flag ends both swipe animations, the last-page flag turns load-more off, and the benefit
 * info fills the quota text and progress bar. lazyLoadData loads the first page and the quota.
 */
package com.meta.space.ui.main.distribute

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.PopupMenu
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.meta.space.R
import com.meta.space.databinding.FragmentDistributeBinding
import com.meta.space.databinding.PopupContactServiceBinding
import com.meta.space.utils.CacheUtil
import me.hgj.jetpackmvvm.base.fragment.BaseVmVbFragment

/**
 * 分发（任务大厅）：任务列表的搜索、排序、刷新与分页，今日领取额度，以及记录 / 佣金 / 通知 / 客服入口。
 */
class DistributeFragment : BaseVmVbFragment<DistributeViewModel, FragmentDistributeBinding>() {

    /**
     * The adapter is created once for the fragment instance. A row tap navigates to task detail
     * with the task's id and title as arguments.
     */
    private val taskAdapter by lazy {
        DistributeTaskAdapter(emptyList()) { task ->
            findNavController().navigate(
                R.id.action_distributeFragment_to_taskDetailFragment,
                bundleOf("task_id" to task.id, "task_title" to task.title)
            )
        }
    }

    /**
     * This remembers the chosen sort item, so the menu shows it checked the next time it opens; it
     * starts at the default option.
     */
    private var sortItemId: Int = R.id.sort_default

    override fun initView(savedInstanceState: Bundle?) {
        mViewBind.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        mViewBind.recyclerView.adapter = taskAdapter

        // A blank cached location leaves the layout's own text in place.
        CacheUtil.getLastLocationDisplay().takeIf { it.isNotBlank() }?.let { mViewBind.tvLocation.text = it }

        mViewBind.swipeRefresh.setOnRefreshListener {
            // A pull to refresh reloads the quota as well as the list.
            mViewModel.refresh()
            mViewModel.fetchBenefitInfo()
        }
        mViewBind.swipeRefresh.setOnLoadMoreListener {
            // The cancel button appears only while a next page is loading. The isLoading observer
            // hides it again.
            mViewBind.tvCancelLoadmore.visibility = View.VISIBLE
            mViewModel.loadNextPage()
        }
        // 翻页请求较慢时可手动结束加载动画，列表与分页状态不变
        mViewBind.tvCancelLoadmore.setOnClickListener {
            mViewModel.cancelLoadMore()
        }

        mViewBind.etSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // This runs on every keystroke; a null sequence is sent as an empty query.
                mViewModel.setSearchQuery(s?.toString() ?: "")
            }
            override fun afterTextChanged(s: Editable?) {}
        })

        mViewBind.tvSort.setOnClickListener { showSortMenu() }

        mViewBind.btnNotice.setOnClickListener {
            findNavController().navigate(R.id.action_distributeFragment_to_noticeListFragment)
        }
        mViewBind.tabDistributionRecord.setOnClickListener {
            findNavController().navigate(R.id.action_distributeFragment_to_distributeRecordFragment)
        }
        mViewBind.tabCommission.setOnClickListener {
            findNavController().navigate(R.id.action_distributeFragment_to_commissionHistoryFragment)
        }
        mViewBind.tabContactService.setOnClickListener { showContactService() }
        // 任务总进度卡片：进入个人账户
        (mViewBind.progressOverall.parent as View).setOnClickListener {
            findNavController().navigate(R.id.action_distributeFragment_to_personalAccountFragment)
        }
    }

    private fun showSortMenu() {
        val popup = PopupMenu(requireContext(), mViewBind.tvSort)
        popup.menuInflater.inflate(R.menu.menu_distribute_sort, popup.menu)
        // The safe call skips the check mark if the remembered id is not in the inflated menu.
        popup.menu.findItem(sortItemId)?.isChecked = true
        popup.setOnMenuItemClickListener { item ->
            val option = when (item.itemId) {
                R.id.sort_reward_desc -> DistributeViewModel.SortOption.REWARD_DESC
                R.id.sort_reward_asc -> DistributeViewModel.SortOption.REWARD_ASC
                R.id.sort_title_asc -> DistributeViewModel.SortOption.TITLE_ASC
                R.id.sort_title_desc -> DistributeViewModel.SortOption.TITLE_DESC
                R.id.sort_remaining_desc -> DistributeViewModel.SortOption.REMAINING_DESC
                R.id.sort_remaining_asc -> DistributeViewModel.SortOption.REMAINING_ASC
                else -> DistributeViewModel.SortOption.DEFAULT
            }
            // The id and title are stored before the view-model is told, so the label and the next
            // menu match the active option.
            sortItemId = item.itemId
            mViewBind.tvSort.text = item.title
            mViewModel.setSortOption(option)
            true
        }
        popup.show()
    }

    private fun showContactService() {
        val popupBinding = PopupContactServiceBinding.inflate(layoutInflater)
        // The close button has no listener; the dialog closes when it is pressed.
        AlertDialog.Builder(requireContext())
            .setView(popupBinding.root)
            .setPositiveButton("关闭", null)
            .show()
    }

    override fun createObserver() {
        mViewModel.filteredTaskList.observe(viewLifecycleOwner) { list ->
            taskAdapter.updateItems(list)
        }

        mViewModel.isLoading.observe(viewLifecycleOwner) { loading ->
            if (!loading) {
                mViewBind.swipeRefresh.finishRefresh()
                mViewBind.swipeRefresh.finishLoadMore()
                mViewBind.tvCancelLoadmore.visibility = View.GONE
            }
        }

        mViewModel.isLastPageLiveData.observe(viewLifecycleOwner) { isLast ->
            mViewBind.swipeRefresh.setEnableLoadMore(!isLast)
        }

        // 今日领取额度：已用 / 总额度
        mViewModel.benefitInfo.observe(viewLifecycleOwner) { info ->
            val total = info.task_count?.total_task_count ?: info.distribute_summary?.total_available ?: 0
            // The task_count figures take precedence over distribute_summary, and 0 is used when
            // both are absent.
            val used = info.task_count?.used_task_count ?: info.distribute_summary?.used_today ?: 0
            mViewBind.tvOverallValue.text = "$used/$total"
            // Example: used 3 of total 10 gives "3/10" and 30. Used 12 of 10 gives 120, capped at
            // 100. A total of 0 gives 0 with no division.
            mViewBind.progressOverall.progress = if (total > 0) (used * 100 / total).coerceIn(0, 100) else 0
        }

        // 充值页支付成功后回传 recharge_quota，回到本页时刷新额度
        findNavController().currentBackStackEntry?.savedStateHandle?.getLiveData<Int>("recharge_quota")
            ?.observe(viewLifecycleOwner) { mViewModel.fetchBenefitInfo() }
    }

    override fun lazyLoadData() {
        // The list and the quota load together the first time the page becomes visible.
        mViewModel.loadTaskList()
        mViewModel.fetchBenefitInfo()
    }

    /**
     * Both overrides are empty, so this screen shows no loading dialog; the refresh layout's own
     * animation shows progress.
     */
    override fun showLoading(message: String) {}

    override fun dismissLoading() {}
}
