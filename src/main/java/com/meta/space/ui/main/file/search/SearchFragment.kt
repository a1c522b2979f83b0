/*
 * Shows a list of the user's files with local search, multi-select and preview. FileViewModel
 * LiveData fills rawDataList, and the adapter gets a copy, so searchList can filter locally
 * without losing the full set. Selections live in selectItem, mirrored in each item's selectFile
 * flag and reported to a hosting SearchActivity, and pull-to-refresh is disabled while anything is
 * selected. Tapping a file opens an image viewer or starts a download whose filePath result drives
 * preview. The host calls clearSelectItem, allSelectItem, removeSelectItem and updateFileName to
 * act on the selection.
 */
package com.meta.space.ui.main.file.search

import android.os.Bundle
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.ToastUtils
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.entity.LocalMedia
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.util.SmartGlideImageLoader
import com.meta.space.R
import com.meta.space.base.BaseVBFragment
import com.meta.space.config.AppConfig
import com.meta.space.databinding.FragmentSearchBinding
import com.meta.space.entity.request.AllFileRequestData
import com.meta.space.entity.response.FileListResponseBean
import com.meta.space.ui.main.file.FileItemRecyclerViewAdapter
import com.meta.space.ui.main.file.FileViewModel
import com.meta.space.utils.CacheUtil
import com.meta.space.utils.FileTypeUtils
import com.meta.space.utils.GlideEngine
import com.meta.space.utils.SettingUtil
import com.meta.space.utils.search.LocalCoinSearch
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import me.hgj.jetpackmvvm.ext.parseState

class SearchFragment : BaseVBFragment<FileViewModel, FragmentSearchBinding>(),
    OnRefreshListener, OnLoadMoreListener {
    /**
     * Items the user has ticked, kept in the same order they were ticked; updateFileName relies on
     * index 0 being a selected item.
     */
    private var selectItem: ArrayList<FileListResponseBean> = ArrayList()
    var adapter: FileItemRecyclerViewAdapter = FileItemRecyclerViewAdapter()
    /**
     * Unfiltered result of the last load; searchList always filters this, never the adapter's
     * current list.
     */
    var rawDataList = ArrayList<FileListResponseBean>()

    private var type: Int? = TYPE_NORMAL
    private var fileSpaceType: Int? = TYPE_NORMAL

    override fun initView(savedInstanceState: Bundle?) {
        arguments?.let {
            // Bundle.getInt returns 0 for a missing key, so absent arguments give TYPE_NORMAL for
            // both fields.
            type = it.getInt(ARG_TYPE)
            fileSpaceType = it.getInt(FILE_SPACE_TYPE)
        }

        val listView = mViewBind.list

        // Set the adapter
        listView.layoutManager = LinearLayoutManager(context)
        listView.adapter = adapter
        mViewBind.refresh.setOnRefreshListener(this)
        mViewBind.refresh.setOnLoadMoreListener(this)

        adapter.setStateViewLayout(requireContext(), R.layout.layout_search_empty)
        adapter.isStateViewEnable = true

        //子View的点击事件

        adapter.addOnItemChildClickListener(R.id.item_select) { adapter, view, position ->
            adapter.items[position].selectFile =
                !adapter.items[position].selectFile
            // The flag is toggled before the list update so the add or remove below matches the
            // new state.
            adapter.notifyItemChanged(position)

            if (adapter.items[position].selectFile) {
                selectItem.add(adapter.items[position])
            } else {
                selectItem.remove(adapter.items[position])
            }

            // Refresh stays off while any item is selected, because onRefreshData would clear
            // selectItem while the items still show as ticked.
            mViewBind.refresh.setEnableRefresh(selectItem.size == 0)

            // The host activity receives the whole list, not a count, and decides what to show
            // from it.
            if (activity is SearchActivity) {
                (activity as SearchActivity).selectItemNum(selectItem)
            }
        }

        adapter.setOnItemClickListener { adapter, view, position ->
            //若批量操作中途点击一个文件是无效的
            if (selectItem.size > 0) return@setOnItemClickListener
            // file_type 0 does nothing, 1 opens the image URL built as AppConfig.imageUrl plus the
            // item id, and any other value downloads the file.
            when (adapter.getItem(position)?.file_type) {
                0 -> {

                }
                //图片可以打开全屏浏览器
                1 -> {
                    XPopup.Builder(requireContext())
                        .asImageViewer(
                            view.findViewById<ImageView>(R.id.item_file_icon),
                            AppConfig.imageUrl + adapter.getItem(position)?.id,
                            SmartGlideImageLoader()
                        ).isShowSaveButton(false)
                        .show()
                }
                //文件可以查看是否可进行预览
                else -> {
                    // The loading dialog shown here is dismissed in the filePath observer,
                    // whatever the download result.
                    showLoading("加载中...")
                    mViewModel.downLoadPrivate(
                        adapter.getItem(position)!!.id,
                        adapter.getItem(position)!!.file_name,
                        requireContext()
                    )
                }
            }
        }
    }

    override fun lazyLoadData() {
        onRefreshData()
    }

    override fun createObserver() {
        super.createObserver()
        //正常加载请求情况
        mViewModel.fileList.observe(this) {
            parseState(it, {
                rawDataList.clear()
                rawDataList.addAll(it)

                // A copy is submitted so later edits to rawDataList do not change the list the
                // adapter holds.
                adapter.submitList(ArrayList(rawDataList))
                mViewBind.refresh.finishRefresh()
            }, {
                mViewBind.refresh.finishRefresh()
                SettingUtil.errorInfo(it)
            })
        }
        //分类搜索结果
        mViewModel.fileTypeListResponse.observe(this) {
            parseState(it, {
                rawDataList.clear()
                //分类加载数据源
                rawDataList.addAll(it[0].list)

                adapter.submitList(ArrayList(rawDataList))
                mViewBind.refresh.finishRefresh()
            }, {
                mViewBind.refresh.finishRefresh()
                SettingUtil.errorInfo(it)
            })
        }

        mViewModel.filePath.observe(this) {
            dismissLoading()
            if (it.isNotEmpty()) {
                // File types 2 and 4 are previewed in PictureSelector as a single local media
                // item; every other type is handed to FileTypeUtils.openDocument.
                if (FileTypeUtils.getFileType(it) == 2 || FileTypeUtils.getFileType(it) == 4) {
                    PictureSelector.create(this)
                        .openPreview()
                        .isPreviewFullScreenMode(false)
                        .isVideoPauseResumePlay(true)
                        .setImageEngine(GlideEngine.createGlideEngine())
                        .startFragmentPreview(
                            0,
                            false,
                            arrayListOf(LocalMedia.generateLocalMedia(requireContext(), it))
                        )

                } else {
                    // 去跳转其他模块显示
                    FileTypeUtils.openDocument(requireContext(), it)
                }
            } else {
                // An empty path is treated as a failed download.
                ToastUtils.showShort("加载错误")
            }
        }
    }

    fun clearSelectItem() {
        // The early return skips the full redraw and the host callback when nothing is selected.
        if (selectItem.size == 0) return
        selectItem.clear()
        adapter.items.forEach {
            it.selectFile = false
        }
        mViewBind.refresh.setEnableRefresh(true)
        adapter.notifyDataSetChanged()
        if (activity is SearchActivity) {
            (activity as SearchActivity).selectItemNum(selectItem)
        }
    }

    fun allSelectItem() {
        selectItem.clear()
        adapter.items.forEach {
            it.selectFile = true
        }
        mViewBind.refresh.setEnableRefresh(false)
        adapter.notifyDataSetChanged()
        // Only the items currently displayed are selected, so after a search this is just the
        // filtered results.
        selectItem.addAll(adapter.items)
        if (activity is SearchActivity) {
            (activity as SearchActivity).selectItemNum(selectItem)
        }
    }

    fun removeSelectItem() {
        val currentList = adapter.items.toMutableList()
        // Items are removed from the displayed list only; rawDataList still holds them until the
        // next load.
        currentList.removeAll(selectItem)
        adapter.submitList(currentList)
        //清除选择的暂存数据
        clearSelectItem()
    }

    fun updateFileName(fileName: String) {
        // The rename applies to the first selected item and needs at least one selection. indexOf
        // compares by equals.
        val index = adapter.items.indexOf(selectItem[0])
        adapter.items[index]!!.selectFile = false
        adapter.items[index]!!.file_name = fileName
        adapter.notifyItemChanged(index)
        //清除选择的暂存数据
        clearSelectItem()
    }

    //搜索功能
    fun searchList(condition: String) {
        // Searching starts from rawDataList each time, so an empty condition can bring back the
        // full loaded list if simpleSearch returns every item.
        val searchResult = LocalCoinSearch.simpleSearch(condition, rawDataList) as ArrayList<FileListResponseBean>
        adapter.submitList(searchResult)
    }

    //按下列表界面空白下拉刷新功能
    fun onRefreshData() {
        // Only the local selection list is cleared here; item flags reset when the new list
        // arrives.
        selectItem.clear()
        when (type) {
            TYPE_NORMAL -> {
                // Loads the root folder (parent_id 0). For example, fileSpaceType 1 sends
                // space_type 1, and 0 sends null.
                mViewModel.loadAllFile(
                    AllFileRequestData(
                        CacheUtil.userID,
                        parent_id = 0,
                        space_type = if (fileSpaceType != 0) 1 else null
                    )
                )
            }

            null -> {
            }

            else -> {
                type?.let {
                    // A non-normal type is passed as the category to loadFileType together with
                    // fileSpaceType.
                    mViewModel.loadFileType(it, fileSpaceType!!)
                }
            }
        }
    }


    override fun onRefresh(refreshLayout: RefreshLayout) {
        onRefreshData()
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // No paging is done; the footer just closes after 500 ms.
        refreshLayout.finishLoadMore(500)
    }

    companion object {
        const val ARG_TYPE = "TYPE"
        const val TYPE_NORMAL = 0
        const val TYPE_PRIVACY = 1


        const val FILE_SPACE_TYPE = "fileSpaceType"

        /**
         * fileSpaceType defaults to TYPE_NORMAL, which makes onRefreshData pass a null space_type.
         */
        @JvmStatic
        fun newInstance(
            param1: Int, fileSpaceType: Int = TYPE_NORMAL
        ) = SearchFragment().apply {
            // Both values are always written, so initView never falls back to getInt's default for
            // a fragment built here.
            arguments = Bundle().apply {
                putInt(ARG_TYPE, param1)
                putInt(FILE_SPACE_TYPE, fileSpaceType)
            }
        }
    }
}
