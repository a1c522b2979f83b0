/*
 * Shows recycle-bin entries as either a linear list or a three-column grid, and tracks which
 * entries the user has selected. The host RecycleBinActivity supplies the starting layout
 * (arrangeType) and the cached full list (allList), and receives the current selection through
 * selectItemNum after every change. Data arrives from the view model's responseData, is stored on
 * the activity, and then goes through setData. setData gives both adapters the same items, so
 * switching layout in arrangeChange keeps the rows and their selectFile flags.
 */
package com.meta.space.ui.main.mine.recyclebin

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.BusUtils
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.BaseQuickAdapter.OnItemClickListener
import com.chad.library.adapter4.layoutmanager.QuickGridLayoutManager
import com.meta.space.R
import com.meta.space.base.BaseVBFragment
import com.meta.space.databinding.FragmentRecycleBinBinding
import com.meta.space.entity.response.RecyclerBinResponseData
import com.meta.space.utils.GidSpacingItemDecoration
import com.meta.space.utils.SettingUtil
import com.meta.space.utils.search.CoinOldSearch
import com.meta.space.utils.search.LocalCoinSearch
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import me.hgj.jetpackmvvm.ext.parseState

/**
 * 回收站fragment
 * A fragment representing a list of Items.
 */
class RecycleBinFragment : BaseVBFragment<RecycleBinViewModel, FragmentRecycleBinBinding>(),
    OnRefreshListener, OnLoadMoreListener, OnItemClickListener<RecyclerBinResponseData> {

    /**
     * Filter key read from the arguments: 0 shows the whole list, and any other value makes
     * setData filter the list locally.
     */
    private var type: Int? = null

    var adapter = RecycleBinItemRecyclerViewAdapter()
        set(value) {
            field = value
        }

    var gridViewAdapter = RecyclerBinGridViewAdapter()
        set(value) {
            field = value
        }

    /**
     * A single shared instance, so that removeItemDecoration in list mode removes exactly the
     * decoration that grid mode added.
     */
    private var gidSpacingItemDecoration = GidSpacingItemDecoration(3, 30, true)

    override fun initView(savedInstanceState: Bundle?) {
        arguments?.let {
            type = it.getInt(TYPE)
        }
        BusUtils.register(this)

        // If the host is not a RecycleBinActivity, the safe call yields null, which is not 0, so
        // the fragment starts in grid mode.
        if ((activity as? RecycleBinActivity)?.arrangeType == 0) {
            mViewBind.recycleList.layoutManager = LinearLayoutManager(context)
            mViewBind.recycleList.removeItemDecoration(gidSpacingItemDecoration)
            mViewBind.recycleList.adapter = adapter
        } else {
            mViewBind.recycleList.layoutManager =
                QuickGridLayoutManager(requireContext(), 3)
            mViewBind.recycleList.addItemDecoration(gidSpacingItemDecoration)
            mViewBind.recycleList.adapter = gridViewAdapter
        }
        mViewBind.root.setOnRefreshListener(this)
        mViewBind.root.setOnLoadMoreListener(this)
        // Both adapters get the empty-state layout and this click listener, so whichever one is
        // attached behaves the same way.
        adapter.setStateViewLayout(requireContext(), R.layout.layout_empty)
        gridViewAdapter.setStateViewLayout(requireContext(), R.layout.layout_empty)
        adapter.isStateViewEnable = true
        gridViewAdapter.isStateViewEnable = true
        adapter.setOnItemClickListener(this)
        gridViewAdapter.setOnItemClickListener(this)
    }

    override fun lazyLoadData() {
        mViewModel.getRecycleBinList()
    }

    var selectList = arrayListOf<RecyclerBinResponseData>()
    /**
     * setData gives both adapters the same list, so clearing the flags through adapter.items also
     * clears them on the grid rows.
     */
    fun clearSelectList() {
        selectList.clear()
        for (item in adapter.items) {
            item.selectFile = false
        }
        adapter.notifyDataSetChanged()
        gridViewAdapter.notifyDataSetChanged()
        (activity as? RecycleBinActivity)?.selectItemNum(selectList)
    }

    /**
     * Re-applies the activity's cached allList each time the page resumes, so the rows and the
     * selection count reflect the latest shared data.
     */
    override fun onResume() {
        super.onResume()
        (activity as? RecycleBinActivity)?.let { setData(it.allList) }
    }

    /**
     * Stops the pull-to-refresh spinner first, because this is also the success path of a refresh.
     */
    fun setData(listData: ArrayList<RecyclerBinResponseData>) {
        mViewBind.root.finishRefresh()
        if (type == 0) {
            adapter.items = listData
            gridViewAdapter.items = listData
            adapter.notifyDataSetChanged()
            gridViewAdapter.notifyDataSetChanged()
        } else {
            //本地筛选
            val searchList = LocalCoinSearch.searchBean(
                type.toString(),
                listData,
                CoinOldSearch.getInstance()
            ) as ArrayList<RecyclerBinResponseData>
            adapter.items = searchList
            gridViewAdapter.items = searchList
            adapter.notifyDataSetChanged()
            gridViewAdapter.notifyDataSetChanged()
        }
        // selectList is rebuilt from the flags already on the items, so selections survive a
        // reload. For example, if two of five items have selectFile set, the activity is told 2.
        selectList.clear()
        selectList.addAll(adapter.items.filter { it.selectFile })
        (activity as? RecycleBinActivity)?.selectItemNum(selectList)
    }

    /**
     * Marks every visible (possibly filtered) item and copies them all into selectList before both
     * adapters redraw.
     */
    fun allSelect() {
        for (item in adapter.items) {
            item.selectFile = true
        }
        selectList.clear()
        selectList.addAll(adapter.items)
        adapter.notifyDataSetChanged()
        gridViewAdapter.notifyDataSetChanged()
        (activity as? RecycleBinActivity)?.selectItemNum(selectList)
    }

    override fun createObserver() {
        super.createObserver()
        // On success the result is saved on the activity before it is shown, so onResume can
        // replay it later. On error the message is shown and the spinner is stopped, because
        // setData is never reached in that case.
        mViewModel.responseData.observe(this) { resultState ->
            parseState(resultState, { result ->
                (activity as? RecycleBinActivity)?.allList = result
                setData(result)
            }, {
                SettingUtil.errorInfo(it)
                mViewBind.root.finishRefresh()
            })
        }
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        mViewModel.getRecycleBinList()
    }

    /**
     * No paging here: the load-more footer is simply closed after 1000 ms.
     */
    override fun onLoadMore(refreshLayout: RefreshLayout) {
        refreshLayout.finishLoadMore(1000)
    }

    override fun onDestroy() {
        BusUtils.unregister(this)
        super.onDestroy()
    }

    /**
     * Swaps the layout manager, decoration and adapter, then hands the newly attached adapter the
     * other adapter's items, so the rows and their flags carry over.
     */
    fun arrangeChange(type: Int) {
        if (type == 0) {
            mViewBind.recycleList.layoutManager = LinearLayoutManager(context)
            mViewBind.recycleList.removeItemDecoration(gidSpacingItemDecoration)
            mViewBind.recycleList.adapter = adapter
            adapter.submitList(gridViewAdapter.items)
        } else {
            mViewBind.recycleList.layoutManager =
                QuickGridLayoutManager(requireContext(), 3)
            mViewBind.recycleList.addItemDecoration(gidSpacingItemDecoration)
            mViewBind.recycleList.adapter = gridViewAdapter
            gridViewAdapter.submitList(adapter.items)
        }
    }

    companion object {

        @JvmStatic
        fun newInstance(type: Int) =
            RecycleBinFragment().apply {
                arguments = Bundle().apply {
                    putInt(TYPE, type)
                }
            }
    }

    /**
     * The adapter parameter hides the field, so the toggle applies to whichever adapter fired the
     * click. The item is then added to or removed from selectList according to its new flag.
     */
    override fun onClick(
        adapter: BaseQuickAdapter<RecyclerBinResponseData, *>,
        view: View,
        position: Int
    ) {
        adapter.items[position].selectFile = !adapter.items[position].selectFile
        adapter.notifyItemChanged(position)
        if (adapter.items[position].selectFile) {
            selectList.add(adapter.items[position])
        } else {
            selectList.remove(adapter.items[position])
        }
        (activity as? RecycleBinActivity)?.selectItemNum(selectList)
    }

}

/**
 * Bundle key shared by newInstance and initView.
 */
private const val TYPE = "type"
