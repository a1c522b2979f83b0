/*
 * Runs the privacy-space file screen: a tab strip over six FileItemFragment pages, a selection bar
 * with a floating action window, an add-file bottom sheet, and handoff of uploads and downloads to
 * FileService. The fragments report their current selection through selectItemNum, which stores it
 * in selectList, slides the selection bar in or out and adjusts which actions the pop window
 * offers. The rename, download, move and delete callbacks in initPop all read selectList, so it
 * must reflect the current page's selection when they run. After a server change succeeds, the
 * current page is refreshed or its selected items removed, and the selection is cleared. Layout
 * changes and folder creation are broadcast over BusUtils rather than called on fragments
 * directly.
 */
package com.meta.space.ui.main.file.privacy

import android.content.Intent
import android.content.res.Configuration
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import com.afollestad.materialdialogs.LayoutMode
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.bottomsheets.BottomSheet
import com.afollestad.materialdialogs.customview.customView
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.angcyo.tablayout.delegate2.ViewPager2Delegate
import com.blankj.utilcode.util.BusUtils
import com.blankj.utilcode.util.ClickUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ServiceUtils
import com.blankj.utilcode.util.ToastUtils
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.luck.picture.lib.style.PictureSelectorStyle
import com.lxj.xpopup.XPopup
import com.meta.space.FileService
import com.meta.space.R
import com.meta.space.base.BaseVBActivity
import com.meta.space.config.AppConfig
import com.meta.space.dao.file.FileTransferEntity
import com.meta.space.dao.file.FileTransferRepository
import com.meta.space.databinding.ActivityPrivacySpaceBinding
import com.meta.space.entity.response.FileListResponseBean
import com.meta.space.ext.init
import com.meta.space.ext.showFileDeleteDialog
import com.meta.space.ext.showFileInputDialog
import com.meta.space.ext.showMessage
import com.meta.space.ui.main.file.FileItemFragment
import com.meta.space.ui.main.file.FileOperateViewModel
import com.meta.space.utils.CacheUtil
import com.meta.space.utils.GlideEngine
import com.meta.space.utils.SettingUtil
import com.meta.space.weight.FileSelectPopWindow
import rxhttp.wrapper.utils.UriUtil

@Route(path = "/app/privacySpace")
class PrivacySpaceActivity : BaseVBActivity<FileOperateViewModel, ActivityPrivacySpaceBinding>(),
    View.OnClickListener {
    private var fileSelectPopWindow: FileSelectPopWindow ?= null
    var selectList: ArrayList<FileListResponseBean> = ArrayList()
    private var slideDownAnimation: TranslateAnimation?=null
    private var slideUpAnimation: TranslateAnimation?=null
    var arrangeType = 0
    private val pictureSelector = PictureSelectorStyle()
    private var updateDialog: MaterialDialog? = null
    /**
     * Created on first access, which only the download action triggers.
     */
    private val fileTransferRepository: FileTransferRepository by lazy {
        FileTransferRepository(this)
    }

    override fun initView(savedInstanceState: Bundle?) {
        // Paired with BusUtils.unregister in onDestroy so the bus keeps no reference to a
        // destroyed activity.
        BusUtils.register(this)
        mViewBind.titleBar.leftView.setOnClickListener {
            finish()
        }
        mViewBind.titleBar.rightView.setOnClickListener {
            ARouter.getInstance().build("/app/search").withInt(
                "type", 1
            ).navigation()
        }
        initPop()
        // Configures the shared picker style once; selectImg and selectVideo both pass this same
        // object. A normal text color of 0 is a fully transparent ARGB value.
        val mainStyle = pictureSelector.selectMainStyle
        mainStyle.isCompleteSelectRelativeTop = true
        mainStyle.isPreviewSelectRelativeBottom = true
        mainStyle.selectText = "上传"
        mainStyle.selectNormalText = "上传"
        mainStyle.selectTextColor = Color.WHITE
        mainStyle.selectNormalTextColor = 0
        mainStyle.selectBackgroundResources = R.drawable.radius_8_bg_00b859
        mainStyle.isPreviewSelectNumberStyle = false
        mainStyle.previewSelectBackground = 0
        val titleStyle = pictureSelector.titleBarStyle
        titleStyle.isHideCancelButton = true
        pictureSelector.selectMainStyle = mainStyle
        pictureSelector.titleBarStyle = titleStyle
        // The order of the fragments list is the order of the tabs, so a ViewPager2 currentItem
        // can index it directly everywhere below.
        mViewBind.fileViewPage.init(this, fragments)
        mViewBind.fileTabLayout.setupViewPager(ViewPager2Delegate(mViewBind.fileViewPage, mViewBind.fileTabLayout, true))
        mViewBind.fileViewPage.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // Clears the selection on the page being left, using lastPosition as the previous
                // index, so a selection never carries over to another tab. For example, moving
                // from page 0 to 2 clears page 0 and then sets lastPosition to 2.
                if (lastPosition != position){
                    val fragment = fragments[lastPosition]
                    if (fragment is FileItemFragment) {
                        fragment.clearSelectItem()
                    }
                    lastPosition = position
                }
                super.onPageSelected(position)
            }
        })
        // Routes the four buttons to onClick with single-click debouncing, so a quick double tap
        // does not open two dialogs or toggle the layout twice.
        ClickUtils.applySingleDebouncing(arrayOf(mViewBind.fileUpload,mViewBind.cancel,mViewBind.all,mViewBind.layoutArrange),this)
    }

    /**
     * Six pages created up front; each newInstance call receives a different first argument and
     * the same second argument.
     */
    var fragments = arrayListOf<Fragment>(
        FileItemFragment.newInstance(0,1),
        FileItemFragment.newInstance(3,1),
        FileItemFragment.newInstance(1,1),
        FileItemFragment.newInstance(4,1),
        FileItemFragment.newInstance(2,1),
        FileItemFragment.newInstance(99,1)
    )
    /**
     * Index of the page shown before the latest page change; only onPageSelected reads or updates
     * it.
     */
    private var lastPosition = 0
    fun initPop(){
        // The action window is created once and reused each time showBottomDialog shows it. Every
        // callback below acts on selectList.
        fileSelectPopWindow = FileSelectPopWindow(this, object : FileSelectPopWindow.ClickFileSelect{
            override fun rename() {
                MaterialDialog(this@PrivacySpaceActivity).showFileInputDialog(
                    "重命名",
                    selectList[0].file_name,
                    "完成"
                ){
                    // Items with file_type 0 are renamed through updateFolder; every other item
                    // goes through updateFile.
                    if (selectList[0].file_type == 0) {
                        mViewModel.updateFolder(
                            0,
                            it,
                            selectList[0].id
                        ) {
                            // Passing an empty list to selectItemNum collapses the selection bar
                            // before the page reloads.
                            if (fragments[mViewBind.fileViewPage.currentItem] is FileItemFragment) {
                                selectItemNum(arrayListOf())
                                val fragment =
                                    fragments[mViewBind.fileViewPage.currentItem] as FileItemFragment
                                fragment.onRefreshData()
                            }
                        }
                    }else {
                        // Ask for confirmation when the file extension is being changed
                        if (SettingUtil.
                            getStringLastType(selectList[0].file_name) != selectList[0].file_name
                            &&SettingUtil.
                            getStringLastType(selectList[0].file_name) != SettingUtil.
                            getStringLastType(it)
                        ){
                            // The new name is applied only if the user confirms this prompt;
                            // cancelling changes nothing on the server.
                            this@PrivacySpaceActivity.showMessage(
                                "修改文件后缀名可能导致文件不可用，是否继续？",
                                positiveAction = {
                                    mViewModel.updateFile(
                                        selectList[0].id,
                                        it
                                    ) {
                                        if (fragments[mViewBind.fileViewPage.currentItem] is FileItemFragment) {
                                            selectItemNum(arrayListOf())
                                            val fragment =
                                                fragments[mViewBind.fileViewPage.currentItem] as FileItemFragment
                                            fragment.onRefreshData()
                                        }
                                    }
                                }, negativeButtonText = "取消"
                            )
                        }else{
                            mViewModel.updateFile(
                                selectList[0].id,
                                it
                            ) {
                                if (fragments[mViewBind.fileViewPage.currentItem] is FileItemFragment) {
                                    selectItemNum(arrayListOf())
                                    val fragment =
                                        fragments[mViewBind.fileViewPage.currentItem] as FileItemFragment
                                    fragment.onRefreshData()
                                }
                            }
                        }

                    }
                }
            }

            // Writes one transfer record per selected item, collects the stored record ids, and
            // hands them to FileService in a single intent with type 2.
            override fun download() {
                val intent = Intent(this@PrivacySpaceActivity,FileService::class.java)
                val downLoadString = arrayListOf<Int>()
                selectList.forEach {
                    val fileTransfer = it.light_image
                    fileTransferRepository.insert(
                        FileTransferEntity(
                            System.currentTimeMillis(),
                            it.file_name,
                            if (it.file_size_str.isEmpty()) 0 else it.file_size_str.toLong(),
                            it.id,
                            0,
                            0,
                            it.app_file_type,
                            0,
                            2,
                            CacheUtil.userID,
                            if (fileTransfer.isNullOrEmpty()) "" else AppConfig.lightImage + fileTransfer,
                        )
                    )
                    // Reads back the newest downloading record right after each insert, so its id
                    // is expected to be the row just written. If the lookup returns null, that
                    // item has no id in the list sent to the service.
                    fileTransferRepository.getDownLoadingNewest()?.let {
                        downLoadString.add(it.id)
                    }
                }
                intent.putExtra("entity_id",downLoadString)
                intent.putExtra("type",2)
                ServiceUtils.startService(intent)
                // Clears the selection as soon as the service has been started, without waiting
                // for any transfer.
                clearFileItem()
            }

            // Both move actions open the same route and pass the selected ids as exceptIds. This
            // one sends type 0 and move sends type 1.
            override fun movePrivacy() {
                val except = arrayListOf<Int>()
                selectList.forEach {
                    except.add(it.id)
                }
                ARouter.getInstance().build("/app/moveFile").withInt(
                    "type", 0
                ).withIntegerArrayList(
                    "exceptIds",
                    except
                ).navigation()
            }

            override fun move() {
                val except = arrayListOf<Int>()
                selectList.forEach {
                    except.add(it.id)
                }
                ARouter.getInstance().build("/app/moveFile").withInt(
                    "type", 1
                ).withIntegerArrayList(
                    "exceptIds",
                    except
                ).navigation()
            }

            override fun delete() {
                // The ids are copied before the dialog opens. selectItemNum replaces selectList
                // with a new list, so the confirmation still deletes the items that were selected
                // when the dialog appeared.
                val deleteList = arrayListOf<Int>()
                selectList.forEach {
                    deleteList.add(it.id)
                }
                MaterialDialog(this@PrivacySpaceActivity).showFileDeleteDialog(
                    "删除文件夹会同时删除文件夹包含的所有文件。放入回收站的内容可在${CacheUtil.recycleDeleteTimer}天内找回，到期后自动清理。直接删除的文件不支持找回。",
                    showBottomButton = true,
                    onClick = {
                        mViewModel.deleteFile(deleteList){
                            ToastUtils.showShort("删除成功")
                            if (fragments[mViewBind.fileViewPage.currentItem] is FileItemFragment) {
                                val fragment =
                                    fragments[mViewBind.fileViewPage.currentItem] as FileItemFragment
                                fragment.removeSelectItem()
                            }
                        }
                    },
                    onBottomClick = {
                        mViewModel.deleteFile(deleteList,1){
                            ToastUtils.showShort("删除成功")
                            if (fragments[mViewBind.fileViewPage.currentItem] is FileItemFragment) {
                                val fragment =
                                    fragments[mViewBind.fileViewPage.currentItem] as FileItemFragment
                                fragment.removeSelectItem()
                            }
                        }
                    }
                )
            }

            override fun share() {

            }

        },2).hideShare()

        // Built once as a bottom sheet wrapping its content. showAddFileDialog rebinds its
        // listeners and shows it again each time.
        updateDialog = MaterialDialog(this, BottomSheet(LayoutMode.WRAP_CONTENT)).customView(R.layout.dialog_upload_file)
        updateDialog?.dialogBehavior?.setBackgroundColor(updateDialog!!.view, 0, 20f)
        // The slide-down animation moves the bar from one full height above its place to its
        // place. The slide-up animation does the reverse. fillAfter keeps each at its end position
        // when it finishes.
        slideDownAnimation = TranslateAnimation(
            Animation.RELATIVE_TO_SELF, 0.0f,Animation.RELATIVE_TO_SELF, 0.0f,Animation.RELATIVE_TO_SELF, -1.0f,Animation.RELATIVE_TO_SELF, 0.0f)
        slideDownAnimation?.duration = 500
        slideDownAnimation?.fillAfter = true

        slideUpAnimation = TranslateAnimation(
            Animation.RELATIVE_TO_SELF, 0.0f,Animation.RELATIVE_TO_SELF, 0.0f,Animation.RELATIVE_TO_SELF, 0.0f,Animation.RELATIVE_TO_SELF, -1.0f)
        slideUpAnimation?.duration = 500
        slideUpAnimation?.fillAfter = true


    }
    /**
     * Called with the current page's selection. A non-empty list shows the bar and sets which
     * actions are offered. An empty list hides the bar and brings back the upload button.
     */
    fun selectItemNum(list: ArrayList<FileListResponseBean>){
        this.selectList = list
        if (selectList.size > 0){
            // Download is not offered when a folder is part of the selection
            var isFolder = false
            // Any item with app_file_type 0 hides the download action for the whole selection. For
            // example, two files and one folder means no download.
            selectList.indices.forEach {
                if (selectList[it].app_file_type == 0){
                    isFolder = true
                    return@forEach
                }
            }
            fileSelectPopWindow?.visibilityDownload(if (isFolder) View.GONE else View.VISIBLE)
            // The visibility check keeps the slide-down from replaying on every selection change
            // while the bar is already showing. The action window opens when that animation
            // starts.
            if (mViewBind.selectLayout.visibility != View.VISIBLE) {
                mViewBind.selectLayout.startAnimation(slideDownAnimation)
                slideDownAnimation?.setAnimationListener(object : Animation.AnimationListener {
                    override fun onAnimationStart(p0: Animation?) {
                        showBottomDialog()
                    }

                    override fun onAnimationEnd(p0: Animation?) {

                    }

                    override fun onAnimationRepeat(p0: Animation?) {

                    }
                })
                mViewBind.selectLayout.visibility = View.VISIBLE
            }
            // Rename acts only on selectList[0], so it is offered only for a single selected item.
            if (selectList.size > 1) {
                fileSelectPopWindow?.visibilityRename(View.GONE)
            }else {
                fileSelectPopWindow?.visibilityRename(View.VISIBLE)
            }
            mViewBind.fileUpload.visibility = View.GONE
            mViewBind.selectNum.text = "已选择${selectList.size}项"
        }else{
            // The action window is dismissed when the bar starts to slide up. The bar is hidden
            // and the upload button restored only when the animation ends.
            mViewBind.selectLayout.startAnimation(slideUpAnimation)

            slideUpAnimation?.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(p0: Animation?) {
                    fileSelectPopWindow?.dismiss()
                }

                override fun onAnimationEnd(p0: Animation?) {
                    mViewBind.selectLayout.visibility = View.GONE
                    // clearAnimation drops the slide-up's fill-after transform, so the next
                    // slide-down starts from a clean view.
                    mViewBind.selectLayout.clearAnimation()
                    mViewBind.fileUpload.visibility = View.VISIBLE
                }

                override fun onAnimationRepeat(p0: Animation?) {

                }
            })
        }
    }
    /**
     * The listeners are set again each time the sheet opens. Each option dismisses the sheet
     * before or after starting its picker.
     */
    fun showAddFileDialog(){
        updateDialog?.findViewById<ImageView?>(R.id.dialog_close)?.setOnClickListener {
            updateDialog?.dismiss()
        }
        updateDialog?.findViewById<TextView?>(R.id.dialog_new_folder)?.setOnClickListener {
            updateDialog?.dismiss()
            MaterialDialog(this@PrivacySpaceActivity).showFileInputDialog("新建文件夹","新建文件夹","创建"){
                // Creates the folder with a parent id of 0. On success it posts "fileCreateFolder"
                // so listening pages can reload instead of being refreshed here.
                mViewModel.createFolder(0,it,1){
                    BusUtils.post("fileCreateFolder")
                }
            }
        }
        updateDialog?.findViewById<LinearLayout?>(R.id.dialog_upload_img)?.setOnClickListener {
            updateDialog?.dismiss()
            selectImg()
        }
        updateDialog?.findViewById<LinearLayout?>(R.id.dialog_upload_file)?.setOnClickListener {
            openDirChooseFile(null)
            updateDialog?.dismiss()
        }
        updateDialog?.findViewById<LinearLayout?>(R.id.dialog_upload_video)?.setOnClickListener {
            selectVideo()
            updateDialog?.dismiss()
        }
        updateDialog?.window?.navigationBarColor = Color.TRANSPARENT
        updateDialog?.show()
    }

    /**
     * Up to 10 items; an empty pick still calls onResult because of isEmptyResultReturn(true). The
     * picked paths go to FileService in one intent.
     */
    private fun selectImg(){
        PictureSelector.create(this)
            .openGallery(1)
            .setImageEngine(GlideEngine.createGlideEngine())
            .setMaxSelectNum(10)
            .setSelectorUIStyle(pictureSelector)
            .isDisplayCamera(false)
            .isEmptyResultReturn(true)
            .isGif(true)
            .isWebp(true)
            .isBmp(true)
            .forResult(object : OnResultCallbackListener<LocalMedia> {
                override fun onResult(result: ArrayList<LocalMedia>?) {
                    val intent = Intent(this@PrivacySpaceActivity,FileService::class.java)
                    val list = ArrayList<String>()
                    result?.forEach {
                        list.add(it.path)
                    }
                    LogUtils.e(list.toString())
                    intent.putStringArrayListExtra("file_path",list)
                    // Every upload here sends type 1, parent_id 0 and spaceType as the String "1".
                    // The download path sends type 2 to the same service.
                    intent.putExtra("type",1)
                    intent.putExtra("parent_id",0)
                    intent.putExtra("spaceType","1")
                    ServiceUtils.startService(intent)
                }

                override fun onCancel() {

                }
            })
    }

    // Uploads the picked documents, rejecting the selection if any file exceeds the upload limit
    private val startFile =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(),
            {
                if (it.data?.data != null) {
                    val maxSize = CacheUtil.fileUploadMaxSize
                    val selecterSize=UriUtil.length(it.data?.data,this)
                    // A limit of 0 or less turns the size check off. For example, with a limit of
                    // 100 and a file of 150, the user sees a toast and no service is started.
                    if(maxSize > 0 && selecterSize > maxSize)
                    {
                        LogUtils.e("Upload oversize: size=${ selecterSize }, limit=${ maxSize }")
                        ToastUtils.showShort("选择的文件过大")
                        return@registerForActivityResult
                    }
                    val intent = Intent(this@PrivacySpaceActivity,FileService::class.java)
                    val list = ArrayList<String>()
                    // Uploads from this picker pass content URI strings, while the gallery pickers
                    // pass LocalMedia paths.
                    list.add(it.data?.data.toString())
                    intent.putStringArrayListExtra("file_path",list)
                    intent.putExtra("type",1)
                    intent.putExtra("parent_id",0)
                    intent.putExtra("spaceType","1")
                    ServiceUtils.startService(intent)
                }else if (it.data?.clipData!= null) {
                    val intent = Intent(this@PrivacySpaceActivity,FileService::class.java)
                    val list = ArrayList<String>()
                    // One oversized item ends the whole batch. Items already collected in the list
                    // are discarded, because the service is never started.
                    for (i in 0 until it.data?.clipData?.itemCount!!) {
                        val maxSize = CacheUtil.fileUploadMaxSize
                        val selecterSize=UriUtil.length(it.data?.clipData?.getItemAt(i)?.uri,this)
                        if(maxSize > 0 && selecterSize > maxSize)
                        {
                            LogUtils.e("Upload oversize: size=${ selecterSize }, limit=${ maxSize }")
                            ToastUtils.showShort("选择的文件过大")
                            return@registerForActivityResult
                        }
                        list.add(it.data?.clipData?.getItemAt(i)?.uri.toString())
                    }
                    intent.putStringArrayListExtra("file_path",list)
                    intent.putExtra("type",1)
                    intent.putExtra("parent_id",0)
                    intent.putExtra("spaceType","1")
                    ServiceUtils.startService(intent)
                }

            })

    /**
     * Same flow as selectImg with a second limit set. The size expression evaluates to 524,288,000
     * as a Long.
     */
    private fun selectVideo(){
        PictureSelector.create(this)
            .openGallery(2)
            .setImageEngine(GlideEngine.createGlideEngine())
            .setMaxSelectNum(10)
            .setSelectMaxFileSize(500*1024*1024.toLong())
            .setSelectorUIStyle(pictureSelector)
            .isDisplayCamera(false)
            .isEmptyResultReturn(true)
            .forResult(object : OnResultCallbackListener<LocalMedia> {
                override fun onResult(result: ArrayList<LocalMedia>?) {
                    val intent = Intent(this@PrivacySpaceActivity,FileService::class.java)
                    val list = ArrayList<String>()
                    result?.forEach {
                        list.add(it.path)
                    }
                    LogUtils.e(list.toString())
                    intent.putStringArrayListExtra("file_path",list)
                    intent.putExtra("type",1)
                    intent.putExtra("parent_id",0)
                    intent.putExtra("spaceType","1")
                    ServiceUtils.startService(intent)
                }

                override fun onCancel() {

                }
            })

    }

    /**
     * The window cannot be closed by an outside tap, the back button or a drag. Touches and clicks
     * pass through to the list beneath so the selection can still change. Its lifecycle follows
     * this activity's.
     */
    fun showBottomDialog() {
        XPopup.Builder(this).dismissOnTouchOutside(false)
            .dismissOnBackPressed(false)
            .enableDrag(false)
            .isClickThrough(true)
            .isTouchThrough(true)
            .hasShadowBg(false)
            .animationDuration(500)
            .customHostLifecycle(lifecycle)
            .asCustom(fileSelectPopWindow)
            .show()
    }
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        when (newConfig.orientation) {
            Configuration.ORIENTATION_LANDSCAPE -> {

            }
            Configuration.ORIENTATION_PORTRAIT -> {

            }
        }

    }
    /**
     * file_upload opens the add sheet, cancel clears the selection, and all selects everything on
     * the current page.
     */
    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.file_upload -> {
                showAddFileDialog()
            }
            R.id.cancel -> {
                clearFileItem()
            }
            R.id.all ->{
                val fragment = fragments[mViewBind.fileViewPage.currentItem]
                if (fragment is FileItemFragment) {
                    fragment.allSelectItem()
                }

            }
            R.id.layout_arrange ->{
                // Toggles arrangeType between 0 and 1, updates the icon and label, and posts the
                // new value on "arrangePrivacy" so the pages change their layout.
                if (arrangeType == 0 ){
                    arrangeType = 1
                    mViewBind.arrangeIcon.setImageResource(R.mipmap.icon_grid)
                    mViewBind.arrangeText.setText("标准")
                }else {
                    arrangeType = 0
                    mViewBind.arrangeIcon.setImageResource(R.mipmap.icon_list)
                    mViewBind.arrangeText.setText("列表")
                }
                BusUtils.post("arrangePrivacy",arrangeType)
            }
        }
    }

    /**
     * On return from another screen, such as the move or search route, the current page's
     * selection is cleared and its data reloaded.
     */
    override fun onRestart() {
        super.onRestart()
        val fragment = fragments[mViewBind.fileViewPage.currentItem]
        if (fragment is FileItemFragment) {
            clearFileItem()
            fragment.onRefreshData()
        }

    }

    override fun onDestroy() {
        super.onDestroy()
        // Records the time the user left this space in CacheUtil.
        CacheUtil.leavePrivacySpace = System.currentTimeMillis()
        BusUtils.unregister(this)
    }

    /**
     * Works only on the visible page; other pages are already cleared when the user leaves them in
     * onPageSelected.
     */
    private fun clearFileItem(){
        val fragment = fragments[mViewBind.fileViewPage.currentItem]
        if (fragment is FileItemFragment) {
            fragment.clearSelectItem()
        }
    }
    fun openDirChooseFile(mimeTypes: Array<String>?) {
        val intent = Intent(Intent.ACTION_OPEN_DOCUMENT)
        if(mimeTypes != null) {
            intent.putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes)
        }
        intent.addCategory(Intent.CATEGORY_OPENABLE)
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true)
        intent.type = "*/*"
        startFile.launch(intent)
    }

}
