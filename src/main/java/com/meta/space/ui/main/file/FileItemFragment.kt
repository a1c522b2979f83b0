/*
 * Shows one tab of the user's files, either every top-level entry or one file type, in the normal
 * or the privacy space, and lets the user open or select entries. Creation arguments pick the
 * query: lazyLoadData asks FileViewModel for data, and the observers in createObserver push the
 * result into both adapters. Selection lives in selectItem and is echoed to the hosting
 * FileFragment or PrivacySpaceActivity after each change. Event-bus handlers registered in
 * initView trigger reloads and layout switches. A deferred reload waits until the image viewer
 * popup is dismissed.
 */
package com.meta.space.ui.main.file

import android.Manifest
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.BusUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ToastUtils
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.BaseQuickAdapter.OnItemChildClickListener
import com.chad.library.adapter4.BaseQuickAdapter.OnItemClickListener
import com.chad.library.adapter4.layoutmanager.QuickGridLayoutManager
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.entity.LocalMedia
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.core.ImageViewerPopupView
import com.lxj.xpopup.interfaces.XPopupCallback
import com.lxj.xpopup.util.SmartGlideImageLoader
import com.meta.space.R
import com.meta.space.base.BaseVBFragment
import com.meta.space.config.AppConfig
import com.meta.space.databinding.FragmentItemListBinding
import com.meta.space.entity.request.AllFileRequestData
import com.meta.space.entity.response.FileListResponseBean
import com.meta.space.ui.main.file.privacy.PrivacySpaceActivity
import com.meta.space.utils.CacheUtil
import com.meta.space.utils.FileTypeUtils
import com.meta.space.utils.GidSpacingItemDecoration
import com.meta.space.utils.GlideEngine
import com.meta.space.utils.SettingUtil
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import me.hgj.jetpackmvvm.ext.parseState

/**
 * A fragment representing a list of Items.
 */
class FileItemFragment : BaseVBFragment<FileViewModel, FragmentItemListBinding>(),
    OnRefreshListener, OnLoadMoreListener, OnItemChildClickListener<FileListResponseBean>,
    OnItemClickListener<FileListResponseBean>, XPopupCallback {

    /**
     * Taken from ARG_COLUMN_COUNT; chooses between loadAllFile (0) and loadFileType (any other
     * value). It also decides how viewer pages map back to list rows.
     */
    private var columnCount = 0
    /**
     * Taken from TYPE: TYPE_NORMAL (0) or TYPE_PRIVACY (1). It becomes space_type null or 1 in
     * requests and decides whether selection counts go to FileFragment or PrivacySpaceActivity.
     */
    private var fileSpaceType = 0

    /**
     * Set when an upload finishes while the image viewer is open. onDismiss then runs the
     * postponed reload and resets it.
     */
    var isListRefresh = false
    /**
     * The current image viewer. uploadSuccess reads it to check whether a reload must wait.
     */
    var photoPop: ImageViewerPopupView? = null

    private val REQUEST_CODE_PERMISSIONS = 1001

    /**
     * Both adapters always receive the same list, so switching between list and grid only swaps
     * which one is attached to the RecyclerView.
     */
    var adapter = FileItemRecyclerViewAdapter()
    var gridAdapter = FileItemRecyclerGridViewAdapter()

    /**
     * The selected beans. While it is non-empty, pull-to-refresh and load-more stay off and item
     * clicks do not open files.
     */
    private val selectItem = arrayListOf<FileListResponseBean>()
    /**
     * Viewer URLs, each AppConfig.imageUrl plus a bean id, in list order.
     */
    private val imgList = arrayListOf<Any>()
    /**
     * The adapter position of each imgList entry in all-files mode. For example, app_file_type
     * values [0,1,0,1] give imgList two URLs and this list [1,3], so viewer page 1 maps to row 3.
     */
    private val imgListPosition = arrayListOf<Int>()

    /**
     * A single instance, so removeItemDecoration removes exactly the decoration that the grid
     * branch added.
     */
    private val gidSpacingItemDecoration = GidSpacingItemDecoration(3, 30, true)

    /**
     * Reads the arguments, registers for bus events (undone in onDestroy) and sets up the list.
     * When the host's arrangeType is 0 it uses a linear layout with adapter; otherwise it uses a
     * 3-column grid with the spacing decoration and gridAdapter.
     */
    override fun initView(savedInstanceState: Bundle?) {
        arguments?.let {
            columnCount = it.getInt(ARG_COLUMN_COUNT)
            fileSpaceType = it.getInt(TYPE)
        }
        BusUtils.register(this)

        if (mViewBind.list.adapter == null) {
            // The normal space takes its arrangement from the parent FileFragment, and the privacy
            // space takes it from PrivacySpaceActivity.
            if (parentFragment is FileFragment) {
                if ((parentFragment as FileFragment).arrangeType == 0) {
                    mViewBind.list.layoutManager = LinearLayoutManager(context)
                    mViewBind.list.removeItemDecoration(gidSpacingItemDecoration)
                    mViewBind.list.adapter = adapter
                } else {
                    mViewBind.list.layoutManager = QuickGridLayoutManager(requireContext(), 3)
                    mViewBind.list.addItemDecoration(gidSpacingItemDecoration)
                    mViewBind.list.adapter = gridAdapter
                }
            } else if (activity is PrivacySpaceActivity) {
                if ((activity as PrivacySpaceActivity).arrangeType == 0) {
                    mViewBind.list.layoutManager = LinearLayoutManager(context)
                    mViewBind.list.removeItemDecoration(gidSpacingItemDecoration)
                    mViewBind.list.adapter = adapter
                } else {
                    mViewBind.list.layoutManager = QuickGridLayoutManager(requireContext(), 3)
                    mViewBind.list.addItemDecoration(gidSpacingItemDecoration)
                    mViewBind.list.adapter = gridAdapter
                }
            } else {
                // A host that is neither of the two gets a plain linear list with no choice of
                // layout.
                mViewBind.list.layoutManager = LinearLayoutManager(context)
                mViewBind.list.adapter = adapter
            }
        }

        mViewBind.refresh.setOnRefreshListener(this)
        mViewBind.refresh.setOnLoadMoreListener(this)

        // In both adapters, taps on the item_select child toggle selection through onItemClick,
        // and taps on the whole row open the file through onClick.
        gridAdapter.addOnItemChildClickListener(R.id.item_select, this)
        adapter.addOnItemChildClickListener(R.id.item_select, this)
        gridAdapter.setOnItemClickListener(this)
        adapter.setOnItemClickListener(this)
    }

    /**
     * Starts the first query for this tab and prepares the state view that shows when the adapters
     * have nothing to display.
     */
    override fun lazyLoadData() {
        // columnCount 0 means all files. Other values load a single file type. space_type is
        // null for the normal space and 1 for the privacy space.
        if (columnCount == 0) {
            val allFileRequestData = AllFileRequestData(
                user_id = CacheUtil.getUserID(),
                parent_id = 0,
                space_type = if (fileSpaceType == 0) null else 1
            )
            mViewModel.loadAllFile(allFileRequestData)

            // Under FileFragment the error layout is only installed here, not enabled. It is
            // switched on later by the failure branch of the fileList observer.
            if (parentFragment is FileFragment) {
                adapter.setStateViewLayout(requireContext(), R.layout.layout_error)
                gridAdapter.setStateViewLayout(requireContext(), R.layout.layout_error)
            } else {
                adapter.setStateViewLayout(requireContext(), R.layout.layout_empty)
                gridAdapter.setStateViewLayout(requireContext(), R.layout.layout_empty)
                adapter.isStateViewEnable = true
                gridAdapter.isStateViewEnable = true
            }
        } else {
            mViewModel.loadFileType(columnCount, fileSpaceType)
            adapter.setStateViewLayout(requireContext(), R.layout.layout_empty)
            gridAdapter.setStateViewLayout(requireContext(), R.layout.layout_empty)
            adapter.isStateViewEnable = true
            gridAdapter.isStateViewEnable = true
        }
    }

    /**
     * Three observers, one per ViewModel result: a downloaded file path, the all-files list, and
     * the per-type list.
     */
    override fun createObserver() {
        super.createObserver()
        // Completes the download started in onClick's else branch. It hides the loading dialog
        // shown there before acting on the path.
        mViewModel.filePath.observe(this) { filePath ->
            dismissLoading()
            // An empty path is treated as a failed download and only shows a toast.
            if (filePath.isNotEmpty()) {
                LogUtils.e("path = ",filePath)
                // FileTypeUtils type 2 or 4 opens in PictureSelector's full-screen preview as a
                // single LocalMedia. Any other type is passed to FileTypeUtils.openDocument.
                if (FileTypeUtils.getFileType(filePath) == 2 || FileTypeUtils.getFileType(filePath) == 4) {
                    PictureSelector.create(requireActivity())
                        .openPreview().isPreviewFullScreenMode(false)
                        .isVideoPauseResumePlay(true).setImageEngine(GlideEngine.createGlideEngine())
                        .startFragmentPreview(
                            0, false,
                            arrayListOf(LocalMedia.generateLocalMedia(requireContext(), filePath))
                        )
                }else {
                    FileTypeUtils.openDocument(requireContext(), filePath)
                }
            }else {
                ToastUtils.showShort("加载错误")
            }

        }

        // On success, fills the viewer lists and both adapters, then ends the refresh animation.
        // On failure, shows the state view and wires its refresh button to repeat the all-files
        // query.
        mViewModel.fileList.observe(this) { resultState ->
            parseState(resultState, {
                // The parent is told whether anything came back; a null or empty list reports
                // false.
                if (parentFragment is FileFragment) {
                    (parentFragment as FileFragment).getLoadSuccess(!it.isNullOrEmpty())
                }

                // Both viewer lists are rebuilt from scratch so that imgListPosition indexes stay
                // aligned with the new adapter rows.
                imgList.clear()
                imgListPosition.clear()
                it?.forEachIndexed { index, bean ->
                    if (bean.app_file_type == 1) {
                        imgList.add(AppConfig.imageUrl + bean.id)
                        imgListPosition.add(index)
                    }
                }

                // Under FileFragment the adapter state view is turned off on success, so an empty
                // result shows nothing from this fragment itself.
                if (parentFragment is FileFragment) {
                    adapter.isStateViewEnable = false
                    gridAdapter.isStateViewEnable = false
                }
                adapter.submitList(it)
                gridAdapter.submitList(it)
                mViewBind.refresh.finishRefresh()
            }, {
                // On failure the parent is told true, which the success branch sends only for a
                // non-empty list.
                if (parentFragment is FileFragment) {
                    (parentFragment as FileFragment).getLoadSuccess(true)
                }
                adapter.isStateViewEnable = true
                gridAdapter.isStateViewEnable = true

                // The retry button is looked up in the list adapter's state view only.
                adapter.stateView?.findViewById<TextView>(R.id.refresh)
                    ?.setOnClickListener {
                        val allFileRequestData = AllFileRequestData(
                            user_id = CacheUtil.getUserID(),
                            parent_id = 0,
                            space_type = if (fileSpaceType == 0) null else 1
                        )
                        mViewModel.loadAllFile(allFileRequestData)
                    }
                mViewBind.refresh.finishRefresh()
                SettingUtil.errorInfo(it)
            })
        }

        // Per-type results arrive as a list whose first element holds the beans. Only index 0 is
        // read, so an empty response list would throw IndexOutOfBoundsException.
        mViewModel.fileTypeListResponse.observe(this) { resultState ->
            parseState(resultState, { listResponseList ->
                imgList.clear()
                // Only type 1 fills imgList, with every bean, so viewer index equals adapter
                // position, matching the non-zero-columnCount branch in onClick.
                if (columnCount == 1) {
                    listResponseList[0].list.forEach { bean ->
                        imgList.add(AppConfig.imageUrl + bean.id)
                    }
                }
                adapter.submitList(listResponseList[0].list)
                gridAdapter.submitList(listResponseList[0].list)
                mViewBind.refresh.finishRefresh()
            }, {
                // On failure both adapters switch to the error layout, and each retry button
                // repeats loadFileType with the same arguments.
                adapter.setStateViewLayout(requireContext(), R.layout.layout_error)
                adapter.stateView?.findViewById<TextView>(R.id.refresh)?.setOnClickListener {
                    mViewModel.loadFileType(columnCount, fileSpaceType)
                }
                gridAdapter.setStateViewLayout(requireContext(), R.layout.layout_error)
                gridAdapter.stateView?.findViewById<TextView>(R.id.refresh)?.setOnClickListener {
                    mViewModel.loadFileType(columnCount, fileSpaceType)
                }
                mViewBind.refresh.finishRefresh()
                SettingUtil.errorInfo(it)
            })
        }
    }

    /**
     * Ends selection mode. With isRefresh false the item flags and views are left alone, which
     * suits callers that have already replaced the list.
     */
    fun clearSelectItem(isRefresh: Boolean = true) {
        // Returns early with nothing selected, so pull-to-refresh is not re-enabled and the host
        // is not told in that case.
        if (selectItem.size == 0) {
            return
        }
        if (isRefresh) {
            val isList = if (fileSpaceType == 0) {
                (parentFragment as FileFragment).arrangeType == 0
            } else {
                (activity as PrivacySpaceActivity).arrangeType == 0
            }

            // Above 14 selected items, every flag in adapter.items is cleared with one full
            // redraw. At 14 or fewer, only the selected rows are updated. For example, 20 selected
            // gives one notifyDataSetChanged, while 3 selected gives three notifyItemChanged
            // calls.
            if (selectItem.size > 14) {
                adapter.items.forEach {
                    it.selectFile = false
                }
                if (isList) {
                    adapter.notifyDataSetChanged()
                } else {
                    gridAdapter.submitList(adapter.items)
                }
            } else {
                // Each selected bean is looked up by indexOf in the visible adapter, and beans
                // that are no longer present (index -1) are skipped.
                selectItem.forEach {
                    if (isList) {
                        if (adapter.items.indexOf(it) >= 0) {
                            adapter.items[adapter.items.indexOf(it)].selectFile = false
                            adapter.notifyItemChanged(adapter.items.indexOf(it))
                        }
                    } else {
                        if (gridAdapter.items.indexOf(it) >= 0) {
                            gridAdapter.items[gridAdapter.items.indexOf(it)].selectFile = false
                            gridAdapter.notifyItemChanged(gridAdapter.items.indexOf(it))
                        }
                    }
                }
            }
        }

        // The host is always sent the now-empty list so its selection counter resets.
        selectItem.clear()
        if (fileSpaceType == 0) {
            if (parentFragment is FileFragment) {
                (parentFragment as FileFragment).selectItemNum(selectItem)
            }
        } else {
            if (activity is PrivacySpaceActivity) {
                (activity as PrivacySpaceActivity).selectItemNum(selectItem)
            }
        }

        mViewBind.refresh.setEnableRefresh(true)
    }

    /**
     * Marks every row in adapter.items as selected, redraws both adapters and copies all rows into
     * selectItem. Pull-to-refresh is disabled while everything stays selected.
     */
    fun allSelectItem() {
        selectItem.clear()
        adapter.items.forEach {
            it.selectFile = true
        }

        adapter.notifyDataSetChanged()
        gridAdapter.notifyDataSetChanged()
        // Cleared at the start and refilled here, so repeated calls do not add duplicates.
        selectItem.addAll(adapter.items)
        mViewBind.refresh.setEnableRefresh(false)
        if (fileSpaceType == 0) {
            if (parentFragment is FileFragment) {
                (parentFragment as FileFragment).selectItemNum(selectItem)
            }
        } else {
            if (activity is PrivacySpaceActivity) {
                (activity as PrivacySpaceActivity).selectItemNum(selectItem)
            }
        }
    }

    /**
     * Drops the selected beans from the shown list without a reload; removeAll matches them by
     * equals.
     */
    fun removeSelectItem() {
        val tempList = adapter.items.toMutableList()
        tempList.removeAll(selectItem)
        adapter.submitList(tempList)
        gridAdapter.submitList(tempList)

        // Only the all-files tab under FileFragment reports that the list has become empty.
        if (columnCount == 0 && tempList.isNullOrEmpty() && parentFragment is FileFragment) {
            (parentFragment as FileFragment).getLoadSuccess(false)
        }
        // Passes isRefresh false because the removed rows no longer exist to be unflagged.
        clearSelectItem(false)
    }

    /**
     * Renames the first selected bean in place and redraws its row. It needs at least one selected
     * bean that is still in adapter.items; otherwise indexing throws.
     */
    fun updateFileName(fileName: String) {
        val index = adapter.items.indexOf(selectItem[0])
        adapter.items[index].selectFile = false
        adapter.items[index].file_name = fileName
        adapter.notifyItemChanged(index)
        clearSelectItem()
    }

    /**
     * Reloads after an upload, delivered on the main thread.
     */
    @BusUtils.Bus(tag = "upload_success", threadMode = BusUtils.ThreadMode.MAIN)
    fun uploadSuccess() {
        // While the image viewer is showing, the reload is only flagged, because replacing the
        // list would leave the viewer's imgList and source views out of step.
        if (photoPop != null && photoPop!!.isShow) {
            isListRefresh = true
        } else {
            onRefreshData()
        }
    }

    /**
     * Reloads after a move and resets the host's selection counter.
     */
    @BusUtils.Bus(tag = "moveFile")
    fun moveFile() {
        // onRefreshData empties selectItem first, so the host below receives an empty list.
        onRefreshData()
        mViewBind.refresh.setEnableRefresh(true)
        if (fileSpaceType == 0) {
            if (parentFragment is FileFragment) {
                (parentFragment as FileFragment).selectItemNum(selectItem)
            }
        } else {
            if (activity is PrivacySpaceActivity) {
                (activity as PrivacySpaceActivity).selectItemNum(selectItem)
            }
        }
    }

    /**
     * Handles folder creation; only the all-files tab reloads, and it clears the visible selection
     * first.
     */
    @BusUtils.Bus(tag = "fileCreateFolder")
    fun refreshAllData() {
        if (columnCount == 0) {
            clearSelectItem()
            mViewModel.loadAllFile(
                AllFileRequestData(
                    user_id = CacheUtil.getUserID(),
                    parent_id = 0,
                    space_type = if (fileSpaceType == 0) null else 1
                )
            )
        }
    }

    /**
     * Switches layout for any space. type 0 gives a linear list with adapter, and any other value
     * gives a 3-column grid with gridAdapter. The newly attached adapter is given the other
     * adapter's current items so that local edits are carried over.
     */
    @BusUtils.Bus(tag = "arrange")
    fun arrangeChange(type: Int) {
        if (type == 0) {
            mViewBind.list.layoutManager = LinearLayoutManager(context)
            mViewBind.list.removeItemDecoration(gidSpacingItemDecoration)
            mViewBind.list.adapter = adapter
            adapter.submitList(gridAdapter.items)
        } else {
            mViewBind.list.layoutManager = QuickGridLayoutManager(requireContext(), 3)
            mViewBind.list.addItemDecoration(gidSpacingItemDecoration)
            mViewBind.list.adapter = gridAdapter
            gridAdapter.submitList(adapter.items)
        }
    }

    /**
     * Same switch as arrangeChange, but it acts only in a privacy-space fragment.
     */
    @BusUtils.Bus(tag = "arrangePrivacy")
    fun arrangePrivacyChange(type: Int) {
        if (fileSpaceType == 1) {
            if (type == 0) {
                mViewBind.list.layoutManager = LinearLayoutManager(context)
                mViewBind.list.removeItemDecoration(gidSpacingItemDecoration)
                mViewBind.list.adapter = adapter
                adapter.submitList(gridAdapter.items)
            } else {
                mViewBind.list.layoutManager = QuickGridLayoutManager(requireContext(), 3)
                mViewBind.list.addItemDecoration(gidSpacingItemDecoration)
                mViewBind.list.adapter = gridAdapter
                gridAdapter.submitList(adapter.items)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        BusUtils.unregister(this)
    }

    // 下拉刷新
    override fun onRefresh(refreshLayout: RefreshLayout) {
       onRefreshData()
    }

   /**
    * Repeats this tab's query with the same arguments that lazyLoadData uses.
    */
   fun onRefreshData(){
       // Only the tracked list is cleared here. The beans' selectFile flags are left as they are,
       // and the host is not told.
       selectItem.clear()
       if (columnCount == 0) {
           mViewModel.loadAllFile(
               AllFileRequestData(
                   user_id = CacheUtil.getUserID(),
                   parent_id = 0,
                   space_type = if (fileSpaceType == 0) null else 1
               )
           )
       } else {
           mViewModel.loadFileType(columnCount, fileSpaceType)
       }
    }

    // 上拉加载更多
    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // There is no paging. The footer is closed after 500 ms and nothing more is loaded.
        refreshLayout.finishLoadMore(500)
    }

    /**
     * Receives item_select taps. It flips the bean's selectFile, adds or removes the bean in
     * selectItem, and reports the new selection to the host.
     */
    override fun onItemClick(
        adapter: BaseQuickAdapter<FileListResponseBean, *>,
        view: View,
        position: Int
    ) {
        adapter.items[position].selectFile = !adapter.items[position].selectFile
        adapter.notifyItemChanged(position)

        if (adapter.items[position].selectFile) {
            selectItem.add(adapter.items[position])
        } else {
            selectItem.remove(adapter.items[position])
        }
        // Refresh and load-more are enabled only when the selection becomes empty again, so a
        // reload cannot replace rows while they are being picked.
        mViewBind.refresh.setEnableRefresh(selectItem.size == 0)
        mViewBind.refresh.setEnableLoadMore(selectItem.size == 0)

        if (fileSpaceType == 0) {
            if (parentFragment is FileFragment) {
                (parentFragment as FileFragment).selectItemNum(selectItem)
            }
        } else {
            if (activity is PrivacySpaceActivity) {
                (activity as PrivacySpaceActivity).selectItemNum(selectItem)
            }
        }

    }

    /**
     * Receives taps on a whole row and opens the entry according to its file_type.
     */
    override fun onClick(
        adapter: BaseQuickAdapter<FileListResponseBean, *>,
        view: View,
        position: Int
    ) {
        // While anything is selected, taps on rows are ignored, so selection mode never opens
        // files.
        if (selectItem.size > 0) {
            return
        }

        // file_type 0 navigates to the /app/folder route with the name, id and space type,
        // file_type 1 opens the image viewer, and any other value downloads the file.
        when (adapter.getItem(position)?.file_type) {
            0 -> {
               ARouter.getInstance()
                    .build("/app/folder")
                    .withString("title", adapter.getItem(position)!!.file_name)
                    .withInt("parent_id", adapter.getItem(position)!!.id)
                   .withInt("type", fileSpaceType)
                    .navigation()
            }

            // file_type 1 is previewed only when light_image is not blank; otherwise a toast is
            // shown instead.
            1 -> {
                // 没有预览图时不支持预览
                if (adapter.getItem(position)?.light_image.isNullOrBlank()){
                    ToastUtils.showShort("暂不支持预览，请下载到本地查看")
                    return
                }
                // The viewer starts at this bean's URL in imgList and pages through all of
                // imgList. The callback passes this fragment, so onDismiss can run a deferred
                // reload.
                photoPop = XPopup.Builder(requireContext())
                    .setPopupCallback(this)
                    .asImageViewer(
                        view.findViewById(R.id.item_file_icon),
                        imgList.indexOf(
                            AppConfig.imageUrl + adapter.getItem(position)!!.id
                        ),
                        imgList,
                        { popupView, position ->
                            // 作用是当Pager切换了图片，需要更新源View。
                            var srcView = if (adapter is FileItemRecyclerViewAdapter) {
                                // Maps the viewer page to a row (through imgListPosition in
                                // all-files mode, directly otherwise) so the zoom animation
                                // returns to the right thumbnail. findViewByPosition returns null
                                // for rows that are off screen, and then srcView is null.
                                mViewBind.list.layoutManager!!.findViewByPosition(
                                    if (columnCount == 0) imgListPosition[position] else position
                                )?.findViewById<ImageView>(
                                    R.id.item_file_icon
                                )
                            } else {
                                mViewBind.list.layoutManager!!.findViewByPosition(
                                    if (columnCount == 0) imgListPosition[position] else position
                                )?.findViewById<ImageView>(
                                    R.id.item_file_img
                                )
                            }
                            // The list adapter's icon view is item_file_icon, and the grid
                            // adapter's is item_file_img.
                            popupView.updateSrcView(
                                srcView
                            )
                        },
                        SmartGlideImageLoader()
                    )
                    .isShowSaveButton(false)
                photoPop?.show()
            }

            else -> {
                // The loading dialog stays until the filePath observer receives the result of this
                // download.
                showLoading("加载中...")
                mViewModel.downLoadPrivate(
                    adapter.getItem(position)!!.id,
                    adapter.getItem(position)!!.file_name,
                    requireContext()
                )
            }
        }
    }

    override fun onBackPressed(popupView: BasePopupView?): Boolean = false

    /**
     * Runs the reload that uploadSuccess postponed while the viewer was open, then clears the flag
     * so it runs only once.
     */
    override fun onDismiss(popupView: BasePopupView?) {
        if (isListRefresh) {
            onRefreshData()
            isListRefresh = false
        }
    }

    /**
     * Returns true only when both the read and the write external-storage permissions are granted.
     */
    private fun arePermissionsGranted(): Boolean {
        val readExternalStorage = ContextCompat.checkSelfPermission(
            requireContext(), Manifest.permission.READ_EXTERNAL_STORAGE
        )
        val writeExternalStorage = ContextCompat.checkSelfPermission(
            requireContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE
        )
        return readExternalStorage == PackageManager.PERMISSION_GRANTED &&
                writeExternalStorage == PackageManager.PERMISSION_GRANTED
    }

    private fun requestPermissions() {
        ActivityCompat.requestPermissions(
            requireActivity(), arrayOf(
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            ), REQUEST_CODE_PERMISSIONS
        )
    }

    override fun onShow(popupView: BasePopupView?) {}
    override fun onCreated(popupView: BasePopupView?) {}
    override fun beforeShow(popupView: BasePopupView?) {}
    override fun beforeDismiss(popupView: BasePopupView?) {}
    override fun onDrag(
        popupView: BasePopupView?,
        value: Int,
        percent: Float,
        upOrLeft: Boolean
    ) {
    }

    override fun onClickOutside(popupView: BasePopupView?) {}
    override fun onKeyBoardStateChanged(popupView: BasePopupView?, height: Int) {}

    companion object {

        const val ARG_COLUMN_COUNT = "column-count"
        const val TYPE = "type"
        const val TYPE_NORMAL = 0
        const val TYPE_PRIVACY = 1

        /**
         * Builds a fragment for one tab. columnCount selects all files (0) or one type, and type
         * is TYPE_NORMAL or TYPE_PRIVACY.
         */
        @JvmStatic
        fun newInstance(columnCount: Int, type: Int? = TYPE_NORMAL) = FileItemFragment().apply {
            arguments = Bundle().apply {
                putInt(ARG_COLUMN_COUNT, columnCount)
                // Passing null explicitly for type throws NullPointerException here.
                putInt(TYPE, type!!)
            }
        }
    }
}
