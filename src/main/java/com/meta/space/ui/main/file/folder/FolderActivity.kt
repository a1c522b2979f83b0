/*
 * Shows the files of one folder, lets the user select items to move, rename, delete, download or
 * send to the privacy space flow, and starts uploads of images, videos or picked documents.
 * initView reads the folder id and space type from the intent, builds an AllFileRequestData and
 * asks FileViewModel to load it. createObserver then pushes the result into both the list and grid
 * adapters and records which rows are images for the full-screen viewer. Tapping a row's select
 * control changes selectItem, and selectItemNum turns that into the selection bar, the refresh
 * lock and the FileSelectPopWindow actions. Transfers go to FileService through intents, and
 * BusUtils events trigger reloads or clear the selection.
 */
package com.meta.space.ui.main.file.folder

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.LinearLayoutManager
import com.afollestad.materialdialogs.LayoutMode
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.bottomsheets.BottomSheet
import com.afollestad.materialdialogs.customview.customView
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.BusUtils
import com.blankj.utilcode.util.ClickUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ServiceUtils
import com.blankj.utilcode.util.ToastUtils
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.layoutmanager.QuickGridLayoutManager
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.luck.picture.lib.style.PictureSelectorStyle
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.util.SmartGlideImageLoader
import com.meta.space.FileService
import com.meta.space.R
import com.meta.space.base.BaseVBActivity
import com.meta.space.config.AppConfig
import com.meta.space.dao.file.FileTransferEntity
import com.meta.space.dao.file.FileTransferRepository
import com.meta.space.databinding.ActivityFolderBinding
import com.meta.space.entity.request.AllFileRequestData
import com.meta.space.entity.response.FileListResponseBean
import com.meta.space.ext.showFileDeleteDialog
import com.meta.space.ext.showFileInputDialog
import com.meta.space.ext.showMessage
import com.meta.space.ui.main.file.FileItemRecyclerGridViewAdapter
import com.meta.space.ui.main.file.FileItemRecyclerViewAdapter
import com.meta.space.ui.main.file.FileViewModel
import com.meta.space.utils.CacheUtil
import com.meta.space.utils.FileTypeUtils
import com.meta.space.utils.GidSpacingItemDecoration
import com.meta.space.utils.GlideEngine
import com.meta.space.utils.SettingUtil
import com.meta.space.weight.FileSelectPopWindow
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import me.hgj.jetpackmvvm.ext.parseState
import rxhttp.wrapper.utils.length

/**
 * Registered with ARouter under /app/folder, and opening a subfolder routes back to this same
 * path, so one screen is stacked per folder level. The activity is its own listener for button
 * clicks, pull-to-refresh, load-more and both adapter click callbacks.
 */
@Route(path = "/app/folder")
class FolderActivity : BaseVBActivity<FileViewModel, ActivityFolderBinding>(), View.OnClickListener, OnRefreshListener, OnLoadMoreListener, BaseQuickAdapter.OnItemChildClickListener<FileListResponseBean>, BaseQuickAdapter.OnItemClickListener<FileListResponseBean> {
    private var title: String? = null
    /**
     * Bundle.getInt gives 0 when the key is missing, so this is null only when the intent has no
     * extras at all. In that case no request is built and nothing loads.
     */
    private var parentId: Int? = 0
    /**
     * The code only ever tests this against 0 or 1. The type!! calls in init and in the pop window
     * callbacks need it to be non-null.
     */
    private var type: Int? = 0
    /**
     * 0 means a linear list backed by adapter, and 1 means a three-column grid backed by
     * gridAdapter. It is toggled by layout_arrange in onClick.
     */
    private var arrangeType: Int = 0
    private var slideDownAnimation: TranslateAnimation? = null
    private var slideUpAnimation: TranslateAnimation? = null
    private var fileSelectPopWindow: FileSelectPopWindow? = null
    private var updateDialog: MaterialDialog? = null
    /**
     * The current load request. initView, onRefresh, moveFile and refreshAllData rebuild it, and
     * it is null when parentId is null.
     */
    var allFileReqData: AllFileRequestData? = null
    /**
     * Both adapters are given the same bean objects, both in the observer and on a layout switch.
     * So a selectFile flag set through either one shows in both.
     */
    var adapter: FileItemRecyclerViewAdapter = FileItemRecyclerViewAdapter()
    var gridAdapter: FileItemRecyclerGridViewAdapter = FileItemRecyclerGridViewAdapter()
    /**
     * One instance is added in grid mode and removed when switching back, so the spacing is never
     * stacked twice.
     */
    private var gidSpacingItemDecoration = GidSpacingItemDecoration(3,30,true)
    /**
     * Selection used by the pop window actions. selectItemNum replaces it with its argument, and
     * every call in this class passes selectItem, so after the first selection both names refer to
     * one list.
     */
    private var selectList = arrayListOf<FileListResponseBean>()
    var fileTransferRepository: FileTransferRepository? = null
    private val pictureSelector = PictureSelectorStyle()
    /**
     * This list and imgListPosition are parallel and rebuilt on each load. imgList holds the
     * viewer URL of each image item, and imgListPosition holds its adapter position, so viewer
     * page i belongs to row imgListPosition[i].
     */
    private var imgList = arrayListOf<Any>()
    private var imgListPosition = arrayListOf<Int>()
    /**
     * The extras are read first because both the request and init depend on parentId and type.
     */
    override fun initView(savedInstanceState: Bundle?) {
        title = intent.extras?.getString("title")
        parentId = intent.extras?.getInt("parent_id")
        type = intent.extras?.getInt("type")

        // Pairs with the unregister in onDestroy. It enables the tagged methods below to receive
        // the upload_success, fileCreateFolder and moveFile events.
        BusUtils.register(this)

        mViewBind.titleBar.getLeftView().setOnClickListener { finish() }
        mViewBind.titleBar.setTitle(title)
        // Debounced so that rapid repeated taps on these four views reach onClick only once.
        ClickUtils.applyGlobalDebouncing(
            arrayOf(
                mViewBind.cancel,
                mViewBind.all,
                mViewBind.fileUpload,
                mViewBind.layoutArrange
            ), this
        )
        mViewBind.list.layoutManager = LinearLayoutManager(this)
        mViewBind.list.adapter = adapter
        mViewBind.refresh.setOnRefreshListener(this)
        mViewBind.refresh.setOnLoadMoreListener(this)
        // The fifth argument is null for type 0 and 1 for any other value. For example, type 1
        // gives 1 and type 0 gives null. The same construction repeats in refreshAllData, moveFile
        // and onRefresh.
        allFileReqData = parentId?.let {
            AllFileRequestData(
                CacheUtil.getUserID(),
                it,
                null, null,
                when (type) {
                    0 -> {
                        null
                    }

                    else -> {
                        1
                    }
                }, null
            )
        }

        if (allFileReqData != null) {
            mViewModel.loadAllFile(allFileReqData!!)
        }
        // Must run after type is read, because the pop window construction dereferences it with
        // !!.
        init()
        adapter.run {
            // The empty-state layout is configured on the list adapter only.
            setStateViewLayout(this@FolderActivity, R.layout.layout_empty)
            isStateViewEnable = true
        }
        // Taps on item_select reach onItemClick and toggle the selection. Taps on the rest of a
        // row reach onClick, which opens the item.
        adapter.addOnItemChildClickListener(R.id.item_select, this)
        gridAdapter.addOnItemChildClickListener(R.id.item_select, this)
        gridAdapter.setOnItemClickListener(this)
        adapter.setOnItemClickListener(this)
    }

    fun init() {
        fileTransferRepository = FileTransferRepository(this)
        // The third constructor argument is 2 when type is 1 and 0 otherwise. A missing type
        // throws at the !! there.
        fileSelectPopWindow = FileSelectPopWindow(this, object : FileSelectPopWindow.ClickFileSelect {
            override fun move() {
                val exceptIds = arrayListOf<Int>()
                for (fileListResponseBean in selectList) {
                    exceptIds.add(fileListResponseBean.id)
                }
                // The selected ids go to the move screen as exceptIds, together with the current
                // space type.
                ARouter.getInstance().build("/app/moveFile").withInt("type", type!!)
                    .withIntegerArrayList(
                        "exceptIds",
                        exceptIds
                    ).navigation()
            }

            override fun share() {

            }

            override fun rename() {
                // Rename is shown only when exactly one item is selected, because selectItemNum
                // hides it otherwise. So selectList[0] is that item.
                MaterialDialog(this@FolderActivity).showFileInputDialog("重命名", selectList[0].file_name, "完成") { result ->
                    if (selectList[0].file_type == 0) {
                        // Items with file_type 0 go through updateFolder. On success the selection
                        // is cleared and the folder reloaded.
                        mViewModel.updateFolder(0, result, selectList[0].id) {
                            clearSelectItem()
                            allFileReqData?.let { it1 -> mViewModel.loadAllFile(it1) }
                        }
                    } else {
                        // When getStringLastType differs between the old name and the new one, the
                        // update is sent only after the user confirms the warning. Otherwise it is
                        // sent immediately.
                        if (SettingUtil.getStringLastType(selectList[0].file_name) != SettingUtil.getStringLastType(result)) {
                            showMessage("修改文件后缀名可能导致文件不可用，是否继续？", positiveAction = {
                                mViewModel.updateFile(selectList[0].id, result) {
                                    clearSelectItem()
                                    allFileReqData?.let { it1 -> mViewModel.loadAllFile(it1) }
                                }
                            }, negativeButtonText = "取消")
                        }else{
                            mViewModel.updateFile(selectList[0].id, result) {
                                clearSelectItem()
                                allFileReqData?.let { it1 -> mViewModel.loadAllFile(it1) }
                            }
                        }
                    }
                }
            }

            override fun delete() {
                // The ids are collected before the dialog opens, so the request uses the selection
                // as it was when delete was tapped.
                val deleteIds = arrayListOf<Int>()
                for (fileListResponseBean in selectList) {
                    deleteIds.add(fileListResponseBean.id)
                }
                // onClick calls deleteFile with the ids alone, while the trailing lambda also
                // passes 1. Both paths drop the items locally through removeSelectItem instead of
                // reloading.
                MaterialDialog(this@FolderActivity).showFileDeleteDialog(
                    "删除文件夹会同时删除文件夹包含的所有文件。放入回收站的内容可在${CacheUtil.getRecycleDeleteTimer()}天内找回，到期后自动清理。直接删除的文件不支持找回。",
                    showBottomButton = true,
                    onClick = {
                        mViewModel.deleteFile(deleteIds) {
                            ToastUtils.showShort("删除成功")
                            removeSelectItem()
                        }

                    }) {
                        mViewModel.deleteFile(deleteIds, 1) {
                            ToastUtils.showShort("删除成功")
                            removeSelectItem()
                        }
                    }
            }

            override fun download() {
                val intent = Intent(this@FolderActivity, FileService::class.java)
                val entityIds = arrayListOf<Int>()
                for (resp in selectList) {
                    // One transfer row is inserted per selected item. file_size_str must be a
                    // plain integer string, since toLong throws otherwise. A null or empty
                    // light_image becomes "", and any other value is prefixed with
                    // AppConfig.lightImage.
                    fileTransferRepository?.insert(
                        FileTransferEntity(
                            System.currentTimeMillis(),
                            resp.file_name,
                            resp.file_size_str.toLong(),
                            resp.id,
                            0,0,
                            resp.app_file_type,
                            0,
                            2,
                            CacheUtil.getUserID(),
                            if (resp.light_image?.isEmpty() == true || resp.light_image == null) "" else AppConfig.lightImage + resp.light_image
                        )
                    )
                    // After each insert, the id of the row returned by getDownLoadingNewest is
                    // collected. FileService receives these under entity_id, with type 2.
                    fileTransferRepository?.getDownLoadingNewest()?.apply { entityIds.add(this.id) }
                }
                intent.putExtra("entity_id", entityIds)
                intent.putExtra("type", 2)
                ServiceUtils.startService(intent)
                // Selection is cleared right away. The download progresses in the service, not in
                // this screen.
                clearSelectItem()
            }

            override fun movePrivacy() {
                val exceptIds = arrayListOf<Int>()
                for (fileListResponseBean in selectList) {
                    exceptIds.add(fileListResponseBean.id)
                }
                // With a privacy password set, the hour check below chooses between
                // /app/inputPassword and /app/moveFile with type 1. Without one, /app/experience
                // opens. All three routes get the same exceptIds.
                if (CacheUtil.getPrivacySpacePwd()) {
                    // Ask for the password again once an hour has passed since leaving the privacy space
                    if (System.currentTimeMillis() - CacheUtil.getLeavePrivacySpace() > 3600000) {
                        ARouter.getInstance().build("/app/inputPassword").withInt("type", 2)
                            .withIntegerArrayList(
                                "exceptIds",
                                exceptIds
                            ).navigation()
                    } else {
                        ARouter.getInstance().build("/app/moveFile").withInt("type", 1)
                            .withIntegerArrayList(
                                "exceptIds",
                                exceptIds
                            ).navigation()
                    }

                } else {
                    ARouter.getInstance().build("/app/experience").withInt("type", 2)
                        .withIntegerArrayList(
                            "exceptIds",
                            exceptIds
                        ).navigation()
                }

            }

        }, if (1 == this.type!!) 2 else 0
        ).hideShare()
        // One bottom sheet is built here and reused on every upload tap. Its click handlers are
        // attached in showAddFileDialog.
        updateDialog = MaterialDialog(this, BottomSheet(LayoutMode.WRAP_CONTENT)).customView(
            R.layout.dialog_upload_file
        )
        // Makes the sheet background transparent, with a 20f corner radius.
        updateDialog?.dialogBehavior?.setBackgroundColor(updateDialog!!.view, Color.TRANSPARENT, 20f)
        // Moves the view from one of its own heights above down into place. fillAfter keeps the
        // final position after the 500 ms run.
        slideDownAnimation = TranslateAnimation(
            Animation.RELATIVE_TO_SELF, 0f,
            Animation.RELATIVE_TO_SELF, 0f,
            Animation.RELATIVE_TO_SELF, -1f,
            Animation.RELATIVE_TO_SELF, 0f,
        )
        slideDownAnimation?.duration = 500
        slideDownAnimation?.fillAfter = true
        // The reverse slide, from 0 to -1 of its own height. The listener set in selectItemNum
        // hides the view when it ends.
        slideUpAnimation = TranslateAnimation(
            Animation.RELATIVE_TO_SELF, 0f,
            Animation.RELATIVE_TO_SELF, 0f,
            Animation.RELATIVE_TO_SELF, 0f,
            Animation.RELATIVE_TO_SELF, -1f,
        )
        slideUpAnimation?.duration = 500
        slideUpAnimation?.fillAfter = true
    }

    /**
     * The single sync point after any selection change. A non-empty list shows the bar and the pop
     * window, and an empty list hides them and brings back the upload button.
     */
    fun selectItemNum(list: ArrayList<FileListResponseBean>) {
        this.selectList = list
        if (list.size > 0) {
            // Pull-to-refresh is off while anything is selected, so a reload cannot replace the
            // rows being acted on.
            mViewBind.refresh.setEnableRefresh(false)
            // Download is hidden if any selected item has app_file_type 0. For example, three
            // items with one of type 0 hide it.
            val isVisibilityDownload = this.selectList.any { it.app_file_type == 0 }
            fileSelectPopWindow?.visibilityDownload(if (isVisibilityDownload) View.GONE else View.VISIBLE)
            // The animation and showBottomDialog run only when the bar goes from hidden to shown,
            // so selecting a second item does not replay them.
            if (mViewBind.selectLayout.visibility != View.VISIBLE) {
                mViewBind.selectLayout.startAnimation(slideDownAnimation)
                mViewBind.selectLayout.visibility = View.VISIBLE
                showBottomDialog()
            }
            if (this.selectList.size > 1) {
                fileSelectPopWindow?.visibilityRename(View.GONE)
            } else {
                fileSelectPopWindow?.visibilityRename(View.VISIBLE)
            }
            if (fileSelectPopWindow?.isShow() != true) {
                fileSelectPopWindow?.show()
            }
            mViewBind.fileUpload.visibility = View.GONE
            mViewBind.selectNum.text = "已选择${this.selectList.size}项"
        } else {
            mViewBind.refresh.setEnableRefresh(true)
            // The bar slides up, and onAnimationEnd then sets it to GONE and clears the animation,
            // releasing the fillAfter hold.
            mViewBind.selectLayout.startAnimation(slideUpAnimation)
            slideUpAnimation?.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(p0: Animation?) {

                }

                override fun onAnimationEnd(p0: Animation?) {
                    mViewBind.selectLayout.visibility = View.GONE
                    mViewBind.selectLayout.clearAnimation()
                }

                override fun onAnimationRepeat(p0: Animation?) {

                }

            })
            fileSelectPopWindow?.dismiss()
            mViewBind.fileUpload.visibility = View.VISIBLE
        }
    }

    /**
     * The handlers are reassigned on every call. setOnClickListener replaces the earlier listener,
     * so taps do not fire twice.
     */
    fun showAddFileDialog() {
        updateDialog?.let { dialog ->
            dialog.findViewById<ImageView>(R.id.dialog_close)?.setOnClickListener {
                updateDialog?.dismiss()
            }
        }
        updateDialog?.let { dialog ->
            dialog.findViewById<TextView>(R.id.dialog_new_folder)?.setOnClickListener {
                updateDialog?.dismiss()
                // Creates the folder under parentId in the current space, then reloads. Both
                // parentId!! and allFileReqData!! must be non-null here.
                MaterialDialog(this@FolderActivity).showFileInputDialog("新建文件夹", "新建文件夹", "创建") { result ->
                    mViewModel.createFolder(parentId!!, result, type!!) {
                        mViewModel.loadAllFile(allFileReqData!!)
                    }
                }
            }
        }
        updateDialog?.let { dialog ->
            dialog.findViewById<LinearLayout>(R.id.dialog_upload_img)?.setOnClickListener {
                updateDialog?.dismiss()
                selectImg()
            }
        }
        updateDialog?.let { dialog ->
            dialog.findViewById<LinearLayout>(R.id.dialog_upload_file)?.setOnClickListener {
                openDirChooseFile(null)
                updateDialog?.dismiss()
            }
        }
        updateDialog?.let { dialog ->
            dialog.findViewById<LinearLayout>(R.id.dialog_upload_video)?.setOnClickListener {
                selectVideo()
                updateDialog?.dismiss()
            }
        }
        updateDialog?.window?.setNavigationBarColor(Color.TRANSPARENT)
        updateDialog?.show()
    }

    /**
     * Opens the gallery for up to 10 images with the camera entry hidden.
     */
    private fun selectImg() {
        PictureSelector.create(this)
            .openGallery(SelectMimeType.ofImage())
            .setImageEngine(GlideEngine.createGlideEngine())
            .setMaxSelectNum(10)
            .setSelectorUIStyle(pictureSelector)
            .isDisplayCamera(false)
            .isEmptyResultReturn(true)
            .isGif(true)
            .isWebp(true)
            .isBmp(true)
            .forResult(object : OnResultCallbackListener<LocalMedia> {
                // Each picked media path goes to FileService with type 1, the folder id, and
                // spaceType "1" when type is 1 or "0" otherwise.
                override fun onResult(result: ArrayList<LocalMedia>?) {
                    val intent = Intent(this@FolderActivity, FileService::class.java)
                    val doc = arrayListOf<String>()
                    if (result != null) {
                        for (media in result) {
                            doc.add(media.path)
                        }
                    }
                    intent.putExtra("file_path", doc)
                    intent.putExtra("type", 1)
                    intent.putExtra("parent_id", parentId)
                    intent.putExtra("spaceType", if (type == 1) "1" else "0")
                    ServiceUtils.startService(intent)
                }

                override fun onCancel() {

                }
            })
    }

    /**
     * Same flow as selectImg but for videos, with each file capped at 500 * 1024 * 1024 =
     * 524,288,000 bytes.
     */
    private fun selectVideo() {
        PictureSelector.create(this)
            .openGallery(SelectMimeType.ofVideo())
            .setImageEngine(GlideEngine.createGlideEngine())
            .setMaxSelectNum(10)
            .setSelectMaxFileSize(500L * 1024 * 1024)
            .setSelectorUIStyle(pictureSelector)
            .isDisplayCamera(false)
            .isEmptyResultReturn(true)
            .isGif(true)
            .isWebp(true)
            .isBmp(true)
            .forResult(object : OnResultCallbackListener<LocalMedia> {
                override fun onResult(result: ArrayList<LocalMedia>?) {
                    val intent = Intent(this@FolderActivity, FileService::class.java)
                    val doc = arrayListOf<String>()
                    if (result != null) {
                        for (media in result) {
                            doc.add(media.path)
                        }
                    }
                    intent.putExtra("file_path", doc)
                    intent.putExtra("type", 1)
                    intent.putExtra("parent_id", parentId)
                    intent.putExtra("spaceType", if (type == 1) "1" else "0")
                    ServiceUtils.startService(intent)
                }

                override fun onCancel() {

                }
            })
    }

    /**
     * The pop window stays open until code dismisses it, since outside taps and back do not close
     * it. Click-through and touch-through let the list behind it keep taking taps, so the user can
     * keep selecting. Its lifecycle is tied to this activity.
     */
    fun showBottomDialog() {
        XPopup.Builder(this)
            .dismissOnTouchOutside(false)
            .dismissOnBackPressed(false)
            .enableDrag(false)
            .isClickThrough(true)
            .isTouchThrough(true)
            .hasShadowBg(false)
            .customHostLifecycle(lifecycle)
            .asCustom(fileSelectPopWindow)
            .show()
    }

    /**
     * Returns at once when nothing is selected, so callers such as download can call it
     * unconditionally. Otherwise it unflags every row, redraws both adapters and passes the now
     * empty list to selectItemNum, which hides the bar.
     */
    fun clearSelectItem() {
        if (selectItem.size == 0) {
            return
        }
        selectItem.clear()
        adapter.items.forEach {
            it.selectFile = false
        }
        adapter.notifyDataSetChanged()
        gridAdapter.notifyDataSetChanged()
        selectItemNum(selectItem)
    }

    /**
     * Clearing first keeps earlier picks from being added twice. Then every bean is flagged and
     * copied into selectItem.
     */
    fun allSelectItem() {
        selectItem.clear()
        adapter.items.forEach {
            it.selectFile = true
        }
        adapter.notifyDataSetChanged()
        gridAdapter.notifyDataSetChanged()
        selectItem.addAll(adapter.items)
        selectItemNum(selectItem)
    }

    /**
     * Drops the selected beans from the shown list in both adapters without asking the server,
     * then clears the selection. removeAll matches beans by equals.
     */
    fun removeSelectItem() {
        val newList = adapter.items.toMutableList()
        newList.removeAll(selectItem)
        adapter.submitList(newList)
        gridAdapter.submitList(newList)
        clearSelectItem()
    }

    /**
     * Needs selectItem to be non-empty and its first bean to be present in adapter.items.
     * Otherwise indexOf gives -1 and the indexing that follows throws.
     */
    fun updateFileName(fileName: String) {
        val index = adapter.items.indexOf(selectItem[0])
        adapter.items[index].selectFile = false
        adapter.items[index].file_name = fileName
        adapter.notifyItemChanged(index)
        clearSelectItem()
    }

    fun openDirChooseFile(mimeTypes: Array<String>?) {
        val intent = Intent(Intent.ACTION_OPEN_DOCUMENT)
        if (mimeTypes != null) intent.putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes)
        intent.addCategory(Intent.CATEGORY_OPENABLE)
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true)
        intent.type = "*/*"
        startFile.launch(intent)
    }

    /**
     * Registered as a property initializer, so it exists before the activity starts, as the
     * Activity Result API requires. A single pick arrives in data, and several arrive in clipData.
     */
    private val startFile =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.data?.data != null) {
                // A limit of 0 or less turns the check off. For example, a limit of 100,000,000
                // and a file of 150,000,000 bytes shows a toast and uploads nothing.
                val fileUploadMaxSize = CacheUtil.getFileUploadMaxSize()
                val length = result.data?.data?.length(this)!!
                if (fileUploadMaxSize > 0 && length > fileUploadMaxSize) {
                    LogUtils.e("Upload oversize: size=$length, limit=$fileUploadMaxSize")
                    ToastUtils.showShort("选择的文件过大")
                    return@registerForActivityResult
                }
                val intent = Intent(this, FileService::class.java)
                // The content URI string is sent as the path, not a file system path.
                val doc = arrayListOf(result.data?.data.toString())
                intent.putExtra("file_path", doc)
                intent.putExtra("type", 1)
                intent.putExtra("parent_id", parentId)
                intent.putExtra("spaceType", if (type == 1) "1" else "0")
                ServiceUtils.startService(intent)
            } else if (result.data?.clipData != null) {
                val intent = Intent(this, FileService::class.java)
                val doc = arrayListOf<String>()
                // One oversize item stops the whole batch, because the return happens before any
                // upload starts, even for items already checked.
                for (index in 0 until result.data?.clipData?.itemCount!!) {
                    val fileUploadMaxSize = CacheUtil.getFileUploadMaxSize()
                    val length = result.data?.clipData?.getItemAt(index)?.uri?.length(this)!!
                    if (fileUploadMaxSize > 0 && length > fileUploadMaxSize) {
                        LogUtils.e("Upload oversize: size=$length, limit=$fileUploadMaxSize")
                        ToastUtils.showShort("选择的文件过大")
                        return@registerForActivityResult
                    }
                    doc.add(result.data?.clipData?.getItemAt(index)?.uri.toString())
                }
                intent.putExtra("file_path", doc)
                intent.putExtra("type", 1)
                intent.putExtra("parent_id", parentId)
                intent.putExtra("spaceType", if (type == 1) "1" else "0")
                ServiceUtils.startService(intent)
            }
        }
    /**
     * Live selection. onItemClick adds and removes beans here, and every selectItemNum call in
     * this class receives this list.
     */
    private var selectItem: ArrayList<FileListResponseBean> = ArrayList()
    override fun createObserver() {
        super.createObserver()
        mViewModel.fileList.observe(this) {
            parseState(it, {
                adapter.submitList(it)
                gridAdapter.submitList(it)
                imgList.clear()
                imgListPosition.clear()
                // For example, items [folder, image, doc, image] give two URLs in imgList and [1,
                // 3] in imgListPosition. Only app_file_type 1 counts as an image here.
                it.forEachIndexed { index, data ->
                    if (data.app_file_type == 1) {
                        imgList.add(AppConfig.imageUrl+data.id)
                        imgListPosition.add(index)
                    }

                }

                // The refresh indicator is stopped on success here and on error in the next
                // lambda.
                mViewBind.refresh.finishRefresh();
            }, {
                mViewBind.refresh.finishRefresh()
            }
            )
        }
        // Receives the result of downLoadPrivate started from onClick and closes the loading
        // dialog shown there.
        mViewModel.filePath.observe(this){
            dismissLoading()
            if (it.isNotEmpty()){
                // A getFileType of 2 or 4 opens PictureSelector's preview on a LocalMedia built
                // from the path. Anything else goes to openDocument, and an empty path shows an
                // error toast.
                if (FileTypeUtils.getFileType(it) == 2 || FileTypeUtils.getFileType(it) == 4){
                    PictureSelector.create(this)
                        .openPreview()
                        .isPreviewFullScreenMode(false)
                        .isVideoPauseResumePlay(true)
                        .setImageEngine(GlideEngine.createGlideEngine())
                        .startFragmentPreview(0, false, arrayListOf(
                            LocalMedia.generateLocalMedia(this@FolderActivity, it))
                        )
                }else{
                    FileTypeUtils.openDocument(this@FolderActivity, it)
                }
            }else{
                ToastUtils.showShort("加载错误")
            }
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.cancel -> {
                clearSelectItem()
            }

            R.id.all -> {
                allSelectItem()
            }

            R.id.file_upload -> {
                showAddFileDialog()
            }

            R.id.layout_arrange -> {
                // Switches between list and grid by swapping the layout manager, the decoration
                // and the adapter together.
                if (arrangeType == 0) {
                    arrangeType = 1
                    mViewBind.arrangeIcon.setImageResource(R.mipmap.icon_grid)
                    mViewBind.arrangeText.text = "标准"
                    mViewBind.list.layoutManager = QuickGridLayoutManager(this, 3)
                    mViewBind.list.addItemDecoration(gidSpacingItemDecoration)
                    mViewBind.list.adapter = gridAdapter
                    // Each switch resubmits the other adapter's items, so the same rows carry
                    // over.
                    gridAdapter.submitList(adapter.items)
                } else {
                    arrangeType = 0
                    mViewBind.arrangeIcon.setImageResource(R.mipmap.icon_list)
                    mViewBind.arrangeText.text = "列表"
                    mViewBind.list.layoutManager = LinearLayoutManager(this)
                    mViewBind.list.removeItemDecoration(gidSpacingItemDecoration)
                    mViewBind.list.adapter = adapter
                    adapter.submitList(gridAdapter.items)
                }
            }
        }
    }

    /**
     * Runs on the main thread when upload_success is posted and reloads the folder. allFileReqData
     * must be non-null.
     */
    @BusUtils.Bus(tag = "upload_success", threadMode = BusUtils.ThreadMode.MAIN)
    fun uploadSuccess() {
        mViewModel.loadAllFile(allFileReqData!!)
    }

    /**
     * Rebuilds the request and clears the selection, but starts no load itself.
     */
    @BusUtils.Bus(tag = "fileCreateFolder")
    fun refreshAllData() {
        allFileReqData = parentId?.let {
            AllFileRequestData(
                CacheUtil.getUserID(),
                it,
                null, null,
                when (type) {
                    0 -> {
                        null
                    }

                    else -> {
                        1
                    }
                }, null
            )
        }
        clearSelectItem()
    }

    /**
     * Rebuilds the request, reloads if it exists, and clears the selection.
     */
    @BusUtils.Bus(tag = "moveFile")
    fun moveFile() {
        allFileReqData = parentId?.let {
            AllFileRequestData(
                CacheUtil.getUserID(),
                it,
                null, null,
                when (type) {
                    0 -> {
                        null
                    }

                    else -> {
                        1
                    }
                }, null
            )
        }
        if (allFileReqData != null) {
            mViewModel.loadAllFile(allFileReqData!!)
        }
        clearSelectItem()
    }

    override fun onDestroy() {
        super.onDestroy()
        BusUtils.unregister(this)
    }

    /**
     * Rebuilds the request just as initView does before loading. It only runs while nothing is
     * selected, since selectItemNum disables refresh during a selection.
     */
    override fun onRefresh(refreshLayout: RefreshLayout) {
        allFileReqData = parentId?.let {
            AllFileRequestData(
                CacheUtil.getUserID(),
                it,
                null, null,
                when (type) {
                    0 -> {
                        null
                    }

                    else -> {
                        1
                    }
                }, null
            )
        }
        if (allFileReqData != null) {
            mViewModel.loadAllFile(allFileReqData!!)
        }
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {

    }

    /**
     * Reached from the item_select child view. It flips the bean's flag, redraws the row, mirrors
     * the change into selectItem and updates the selection UI.
     */
    override fun onItemClick(adapter: BaseQuickAdapter<FileListResponseBean, *>, view: View, position: Int) {
        adapter.items[position].selectFile = !adapter.items[position].selectFile
        adapter.notifyItemChanged(position)
        if (adapter.items[position].selectFile) {
            selectItem.add(adapter.items[position])
        } else {
            selectItem.remove(adapter.items[position])
        }
        selectItemNum(selectItem)
    }

    /**
     * Ignored while anything is selected, so taps in selection mode do not open items.
     */
    override fun onClick(adapter: BaseQuickAdapter<FileListResponseBean, *>, view: View, position: Int) {
        if (selectItem.size > 0) {
            return
        }
        when (adapter.getItem(position)?.file_type) {
            // A subfolder opens a new FolderActivity, with its name as the title and its id as
            // parent_id.
            0 -> {
                // The current "type" extra is passed on, so the child screen stays in the same space.
                ARouter.getInstance().build("/app/folder")
                    .withString("title", adapter.getItem(position)!!.file_name)
                    .withInt("type", type ?: 0)
                    .withInt(
                        "parent_id",
                        adapter.getItem(position)!!.id
                    )
                    .navigation()
            }
            // Opens the viewer at this item's URL in imgList. The callback maps a viewer page to
            // an adapter row through imgListPosition to find the source view: item_file_icon in
            // list mode, item_file_img in grid mode. Rows that are off screen give null there.
            1 -> {
                XPopup.Builder(this)
                    .asImageViewer(
                        view.findViewById<ImageView>(R.id.item_file_icon),
                        imgList.indexOf(AppConfig.imageUrl+adapter.getItem(position)!!.id),
                        imgList,
                        { popupView, position ->
                            popupView.updateSrcView(if (adapter is FileItemRecyclerViewAdapter) mViewBind.list.layoutManager!!.findViewByPosition(imgListPosition[position])?.findViewById(
                                R.id.item_file_icon
                            ) else mViewBind.list.layoutManager!!.findViewByPosition(imgListPosition[position])?.findViewById(
                                R.id.item_file_img
                            ))
                        },
                        SmartGlideImageLoader()
                    )
                    .isShowSaveButton(false)
                    .show()
            }
            else -> {
                // Other file types are fetched through downLoadPrivate, and the resulting path
                // arrives in the filePath observer.
                showLoading("加载中...")
                mViewModel.downLoadPrivate(adapter.getItem(position)!!.id,adapter.getItem(position)!!.file_name,this)
            }
        }
    }
}
