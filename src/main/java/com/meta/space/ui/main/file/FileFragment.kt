/*
 * Hosts the file-browsing screen: a ViewPager2 of six FileItemFragment pages linked to a tab
 * layout, a selection bar with an action popup, and the entry points for uploading images, videos
 * and documents. Child pages report their selection through selectItemNum. It stores the list in
 * selectList, slides the selection bar in or out, and shows or hides the action popup. The popup
 * callbacks then read selectList to download, rename, delete or move the chosen items. Transfers
 * are handed to FileService as intents with a "type" extra: 1 with URI or path strings in
 * "file_path", or 2 with transfer-record ids in "entity_id". The popup, the upload sheet and both
 * slide animations are built in lazyLoadData rather than initView.
 */
package com.meta.space.ui.main.file

import android.annotation.SuppressLint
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
import com.alibaba.android.arouter.launcher.ARouter
import com.angcyo.tablayout.delegate2.ViewPager2Delegate
import com.blankj.utilcode.util.BusUtils
import com.blankj.utilcode.util.ClickUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ServiceUtils
import com.blankj.utilcode.util.ToastUtils
import com.lxj.xpopup.XPopup
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.luck.picture.lib.style.PictureSelectorStyle
import com.meta.space.FileService
import com.meta.space.R
import com.meta.space.base.BaseVBFragment
import com.meta.space.config.AppConfig
import com.meta.space.dao.file.FileTransferEntity
import com.meta.space.dao.file.FileTransferRepository
import com.meta.space.databinding.FragmentFileBinding
import com.meta.space.entity.request.AllFileRequestData
import com.meta.space.entity.response.FileListResponseBean
import com.meta.space.ext.showFileDeleteDialog
import com.meta.space.ext.showFileInputDialog
import com.meta.space.ext.init
import com.meta.space.ext.showMessage
import com.meta.space.utils.CacheUtil
import com.meta.space.utils.GlideEngine
import com.meta.space.utils.SettingUtil
import com.meta.space.weight.FileSelectPopWindow
import rxhttp.wrapper.utils.UriUtil
import java.util.ArrayList

/**
 * Serves as the click listener for every view registered in initView, either through the debounced
 * set or for titleUpload directly, and dispatches by view id in onClick.
 */
class FileFragment : BaseVBFragment<FileOperateViewModel, FragmentFileBinding>(), View.OnClickListener {

    /**
     * Action popup for the current selection; it is created in lazyLoadData and shown by
     * showBottomDialog when the selection bar starts sliding in.
     */
    private var fileSelectPopWindow: FileSelectPopWindow? = null
    private var slideDownAnimation: TranslateAnimation? = null
    private var slideUpAnimation: TranslateAnimation? = null
    /**
     * Bottom-sheet dialog with the upload choices, opened by showAddFileDialog.
     */
    private var updateDialog: MaterialDialog? = null
    /**
     * Selection of the visible page. selectItemNum replaces it as a whole, and every popup action
     * reads it; rename uses only its first entry.
     */
    var selectList = ArrayList<FileListResponseBean>()


    /**
     * Style shared by both PictureSelector pickers; initView adjusts its select button and title
     * bar before either picker opens.
     */
    private val pictureSelector = PictureSelectorStyle()
    /**
     * Lazy so that requireContext is only called after the fragment is attached.
     */
    private val fileTransferRepository: FileTransferRepository by lazy {
        FileTransferRepository(requireContext())
    }
    /**
     * Handles the document picker result. A single choice arrives in data.data and a multiple
     * choice in clipData. Each is size-checked against the cached limit and then sent to
     * FileService as URI strings with type 1, parent_id 0 and spaceType "0".
     */
    private val startFile = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {

        if (it.data?.data != null) {
            val uploadMaxSize = CacheUtil.getFileUploadMaxSize()
            val size = UriUtil.length(it.data?.data, requireContext())
            // A limit of zero or less turns the check off. Example: with a limit of 104857600, a
            // 200000000-byte file shows a toast and starts no upload.
            if (uploadMaxSize > 0 && size > uploadMaxSize) {
                LogUtils.e("Upload oversize: size=$size, limit=$uploadMaxSize")
                ToastUtils.showShort("选择的文件过大")
                return@registerForActivityResult
            }
            val intent = Intent(requireActivity(), FileService::class.java)
            val list = ArrayList<String>()
            list.add(it.data?.data.toString())
            intent.putStringArrayListExtra("file_path", list)
            intent.putExtra("type", 1)
            intent.putExtra("parent_id", 0)
            intent.putExtra("spaceType", "0")
            ServiceUtils.startService(intent)
        } else if (it.data?.clipData != null) {
            val intent = Intent(requireActivity(), FileService::class.java)
            val list = ArrayList<String>()
            val count = it.data!!.clipData!!.itemCount
            for (i in 0 until count) {
                val uploadMaxSize = CacheUtil.getFileUploadMaxSize()
                val size = UriUtil.length(it.data?.clipData?.getItemAt(i)?.uri, requireContext())
                // One oversize item aborts the whole batch, including items already checked, so
                // nothing from this pick is uploaded.
                if (uploadMaxSize > 0 && size > uploadMaxSize) {
                    LogUtils.e("Upload oversize: size=$size, limit=$uploadMaxSize")
                    ToastUtils.showShort("选择的文件过大")
                    return@registerForActivityResult
                }
                val path = it.data?.clipData?.getItemAt(i)?.uri.toString()
                list.add(path)
            }
            intent.putStringArrayListExtra("file_path", list)
            intent.putExtra("type", 1)
            intent.putExtra("parent_id", 0)
            intent.putExtra("spaceType", "0")
            ServiceUtils.startService(intent)
        }
    }

    /**
     * Six pages in tab order; each integer is passed unchanged to its FileItemFragment. Callers
     * index this list by the pager's currentItem, so its order must match the tabs.
     */
    var fragments = arrayListOf<Fragment>(
        FileItemFragment.newInstance(0),
        FileItemFragment.newInstance(3),
        FileItemFragment.newInstance(1),
        FileItemFragment.newInstance(4),
        FileItemFragment.newInstance(2),
        FileItemFragment.newInstance(99),
    )

    /**
     * Wires the pager, tabs and clicks, and configures the picker style. The BusUtils registration
     * here is undone in onDestroy.
     */
    override fun initView(savedInstanceState: Bundle?) {
        mViewBind.titleUpload.setOnClickListener(this)
        BusUtils.register(this)
        val selectMainStyle = pictureSelector.selectMainStyle
        selectMainStyle.isCompleteSelectRelativeTop = true
        selectMainStyle.isPreviewSelectRelativeBottom = true
        selectMainStyle.selectText = "上传"
        selectMainStyle.selectNormalText = "上传"
        selectMainStyle.selectTextColor = -0x1
        selectMainStyle.selectNormalTextColor = 0
        selectMainStyle.selectBackgroundResources = R.drawable.radius_8_bg_00b859
        selectMainStyle.isPreviewSelectNumberStyle = false
        selectMainStyle.previewSelectBackground = 0
        // 标题默认样式
        val titleBarStyle = pictureSelector.titleBarStyle
        titleBarStyle.isHideCancelButton = true
        pictureSelector.selectMainStyle = selectMainStyle
        pictureSelector.titleBarStyle = titleBarStyle
        // The ViewPager2Delegate keeps tab selection and pager position in step in both
        // directions.
        mViewBind.fileViewPage.init(this, fragments)
        mViewBind.fileTabLayout.setupViewPager(ViewPager2Delegate(mViewBind.fileViewPage, mViewBind.fileTabLayout, true))
        mViewBind.fileViewPage.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // Leaving a page clears that page's selection, so a selection never carries over
                // between tabs. lastPosition starts at 0, matching the initial page.
                if (lastPosition != position) {
                    val ff = (fragments[lastPosition])
                    if (ff is FileItemFragment) {
                        ff.clearSelectItem()
                    }
                    lastPosition = position
                }
                super.onPageSelected(position)
            }
        })

        // Debounced so a quick double tap triggers one action. titleUpload is registered above
        // without debouncing.
        ClickUtils.applySingleDebouncing(
            arrayOf(
                mViewBind.privacySpace,
                mViewBind.uploadImg,
                mViewBind.fileUpload,
                mViewBind.uploadFile,
                mViewBind.uploadVideo,
                mViewBind.uploadFolder,
                mViewBind.cancel,
                mViewBind.all,
                mViewBind.titleSearch,
                mViewBind.layoutArrange
            ), this
        )
    }

    override fun lazyLoadData() {
        fileSelectPopWindow = FileSelectPopWindow(
            requireContext(),
            object : FileSelectPopWindow.ClickFileSelect {
                // For each selected item, inserts a transfer record, then reads back the newest
                // downloading record and collects its id. Those ids go to FileService in entity_id
                // with type 2, and the selection is cleared afterwards.
                override fun download() {
                    //下载
                    val intent = Intent(requireActivity(), FileService::class.java)
                    val pathList = ArrayList<Int>()
                    for (item in selectList) {
                        // The preview URL is AppConfig.lightImage followed by light_image, or an
                        // empty string when the item has none.
                        val imgSrc = if (!item.light_image.isNullOrEmpty()) {
                            AppConfig.lightImage + item.light_image
                        } else {
                            ""
                        }
                        val item = FileTransferEntity(
                            System.currentTimeMillis(),
                            item.file_name,
                            if (item.file_size_str.isEmpty()) 0 else item.file_size_str.toLong(),
                            item.id,
                            0,
                            0,
                            item.app_file_type,
                            0,
                            2,
                            CacheUtil.getUserID(),
                            imgSrc
                        )
                        fileTransferRepository.insert(item)
                        val downloadItem = fileTransferRepository.getDownLoadingNewest()
                        // If the lookup returns null the item is skipped, so pathList can be
                        // shorter than selectList.
                        if (downloadItem != null) {
                            pathList.add(downloadItem.id)
                        }
                    }
                    intent.putExtra("entity_id", pathList)
                    intent.putExtra("type", 2)
                    ServiceUtils.startService(intent)
                    clearFileItem()
                }

                // Works on selectList[0] only; selectItemNum hides rename whenever more than one
                // item is selected. Folders (file_type 0) go through updateFolder, and everything
                // else goes through updateFile.
                override fun rename() {
                    MaterialDialog(requireContext()).showFileInputDialog(
                        "重命名",
                        selectList[0].file_name,
                        "完成"
                    ) { string ->
                        if (selectList[0].file_type == 0) {
                            mViewModel.updateFolder(
                                0,
                                string,
                                selectList[0].id
                            ) {
                                val page =
                                    (fragments[mViewBind.fileViewPage.currentItem])
                                // After success, selectItemNum with an empty list slides the bar
                                // out and closes the popup, and the visible page reloads.
                                if (page is FileItemFragment) {
                                    selectItemNum(ArrayList())
                                    page.onRefreshData()
                                }
                            }
                        } else {
                            // Asks for confirmation only when getStringLastType of the old name
                            // differs both from the whole old name and from getStringLastType of
                            // the new name. Otherwise the rename goes ahead directly.
                            if ((SettingUtil.getStringLastType(selectList[0].file_name) != selectList[0].file_name) && SettingUtil.getStringLastType(
                                    selectList[0].file_name
                                ) != SettingUtil.getStringLastType(string)
                            ) {
                                showMessage("修改文件后缀名可能导致文件不可用，是否继续？", positiveAction = {
                                    mViewModel.updateFile(selectList[0].id, string) {
                                        val page =
                                            fragments[mViewBind.fileViewPage.currentItem]
                                        if (page is FileItemFragment) {
                                            selectItemNum(ArrayList())
                                            page.onRefreshData()
                                        }
                                    }
                                }, negativeButtonText = "取消")
                            } else {
                                mViewModel.updateFile(selectList[0].id, string) {
                                    val page = fragments[mViewBind.fileViewPage.currentItem]
                                    if (page is FileItemFragment) {
                                        selectItemNum(ArrayList())
                                        page.onRefreshData()
                                    }
                                }
                            }
                        }
                    }
                }

                // Collects the ids of the whole selection. The dialog's main action calls
                // deleteFile(ids) and its bottom action calls deleteFile(ids, 1); both then remove
                // the selected items from the visible page.
                override fun delete() {
                    val ids = ArrayList<Int>()
                    for (item in selectList) {
                        ids.add(item.id)
                    }
                    MaterialDialog(requireContext()).showFileDeleteDialog(
                        "删除文件夹会同时删除文件夹包含的所有文件。放入回收站的内容可在${CacheUtil.getRecycleDeleteTimer()}天内找回，到期后自动清理。直接删除的文件不支持找回。",
                        showBottomButton = true,
                        onClick = {
                            mViewModel.deleteFile(ids) {
                                ToastUtils.showShort("删除成功")
                                val page = (fragments[mViewBind.fileViewPage.currentItem])
                                if (page is FileItemFragment) {
                                    page.removeSelectItem()
                                }
                            }
                        },
                        onBottomClick = {
                            mViewModel.deleteFile(ids, 1) {
                                ToastUtils.showShort("删除成功")
                                val page = (fragments[mViewBind.fileViewPage.currentItem])
                                if (page is FileItemFragment) {
                                    page.removeSelectItem()
                                }

                            }
                        })
                }

                // Opens the move screen with type 0 and the selected ids as exceptIds; nothing
                // here handles its outcome.
                override fun move() {
                    val ids = ArrayList<Int>()
                    for (item in selectList) {
                        ids.add(item.id)
                    }
                    ARouter.getInstance().build("/app/moveFile")
                        .withInt("type", 0)
                        .withIntegerArrayList("exceptIds", ids)
                        .navigation()
                }

                // Follows the same password rule as the privacy_space click. With a password set
                // and more than one hour since leavePrivacySpace, the password screen opens with
                // type 2. Within the hour, the move screen opens with type 1. Without a password,
                // the experience screen opens.
                override fun movePrivacy() {
                    val ids = ArrayList<Int>()
                    for (item in selectList) {
                        ids.add(item.id)
                    }
                    if (CacheUtil.privacySpacePwd) {
                        if (System.currentTimeMillis() - CacheUtil.leavePrivacySpace > 60 * 60 * 1000) {
                            ARouter.getInstance()
                                .build("/app/inputPassword")
                                .withInt("type", 2)
                                .withIntegerArrayList("exceptIds", ids)
                                .navigation()
                        } else {
                            ARouter.getInstance()
                                .build("/app/moveFile")
                                .withInt("type", 1)
                                .withIntegerArrayList("exceptIds", ids)
                                .navigation()
                        }

                    } else {
                        ARouter.getInstance().build("/app/experience")
                            .withInt("type", 2)
                            .withIntegerArrayList("exceptIds", ids)
                            .navigation()
                    }
                }

                // Left empty; the popup is built with hideShare.
                override fun share() {

                }

            }).hideShare()

        // Bottom sheet sized to its content; showAddFileDialog attaches its click handlers each
        // time it runs.
        updateDialog = MaterialDialog(requireContext(), BottomSheet(LayoutMode.WRAP_CONTENT))
            .customView(R.layout.dialog_upload_file)
        //遮罩透明
        updateDialog?.dialogBehavior?.setBackgroundColor(updateDialog!!.view, 0, 20f)

        // Y runs from -1 to 0 in self-relative units, so the bar slides down from one own height
        // above into place over 500 ms. fillAfter holds it at the end position.
        slideDownAnimation = TranslateAnimation(
            TranslateAnimation.RELATIVE_TO_SELF,
            0f, TranslateAnimation.RELATIVE_TO_SELF,
            0f, TranslateAnimation.RELATIVE_TO_SELF,
            -1f, TranslateAnimation.RELATIVE_TO_SELF,
            0f
        ).apply {
            duration = 500
        }
        slideDownAnimation?.fillAfter = true
        // The reverse movement, from 0 to -1, slides the bar up out of view over the same 500 ms.
        slideUpAnimation = TranslateAnimation(
            TranslateAnimation.RELATIVE_TO_SELF,
            0f, TranslateAnimation.RELATIVE_TO_SELF,
            0f, TranslateAnimation.RELATIVE_TO_SELF,
            0f, TranslateAnimation.RELATIVE_TO_SELF,
            -1f
        ).apply {
            duration = 500
        }
        slideUpAnimation?.fillAfter = true
    }

    /**
     * Shows the number of records from getTransferTypeFiles as a badge and hides it when the list
     * is empty. The observer follows this fragment's lifecycle.
     */
    override fun createObserver() {
        super.createObserver()
        fileTransferRepository.getTransferTypeFiles()?.observe(this) {
            if (it.isNotEmpty()) {
                mViewBind.uploadNum.visibility = View.VISIBLE
                mViewBind.uploadNum.text = it.size.toString()
            } else {
                mViewBind.uploadNum.visibility = View.GONE
            }
        }
    }

    /**
     * Layout mode that layout_arrange toggles between 0 and 1 and posts on the bus under
     * "arrange".
     */
    var arrangeType = 0
    @SuppressLint("SetTextI18n")
    fun selectItemNum(list: ArrayList<FileListResponseBean>) {
        selectList = list
        if (selectList.size > 0) {
            var isZeroType = false
            for (item in selectList) {
                if (item.app_file_type == 0) {
                    isZeroType = true
                    break
                }
            }
            fileSelectPopWindow?.visibilityDownload(if (isZeroType) View.GONE else View.VISIBLE)
            if (mViewBind.selectLayout.visibility != View.VISIBLE) {
                mViewBind.selectLayout.startAnimation(slideDownAnimation)
                // The listener is replaced on every slide-in. Its start callback opens the popup,
                // so the popup appears together with the bar.
                slideDownAnimation?.setAnimationListener(object : Animation.AnimationListener {
                    override fun onAnimationStart(animation: Animation) {
                        showBottomDialog()
                    }

                    override fun onAnimationEnd(animation: Animation) {
                    }

                    override fun onAnimationRepeat(animation: Animation) {
                    }
                })
                mViewBind.selectLayout.visibility = View.VISIBLE
            }
            if (selectList.size > 1) {
                fileSelectPopWindow?.visibilityRename(View.GONE)
            } else {
                fileSelectPopWindow?.visibilityRename(View.VISIBLE)
            }
            mViewBind.fileUpload.visibility = View.GONE
            mViewBind.selectNum.text = "已选择${selectList.size}项"
        } else {
            // This branch runs on every empty update, even when the bar is already hidden.
            mViewBind.selectLayout.startAnimation(slideUpAnimation)
            slideUpAnimation?.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation) {
                    fileSelectPopWindow?.dismiss()
                }

                // The bar becomes GONE only here, so the slide-out stays visible. clearAnimation
                // drops the fillAfter transform before the next slide-in.
                override fun onAnimationEnd(animation: Animation) {
                    mViewBind.selectLayout.visibility = View.GONE
                    mViewBind.selectLayout.clearAnimation()

                    mViewBind.fileUpload.visibility = View.VISIBLE
                }

                override fun onAnimationRepeat(animation: Animation) {}
            })
        }
    }

    /**
     * Allows up to 10 images, including GIF, WebP and BMP, without a camera tile. A null or empty
     * result still starts FileService, with an empty path list.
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
                override fun onResult(result: ArrayList<LocalMedia>?) {
                    val intent = Intent(requireActivity(), FileService::class.java)
                    val list = ArrayList<String>()
                    result?.forEach {
                        list.add(it.path)
                    }
                    LogUtils.e(list.toString())
                    intent.putStringArrayListExtra("file_path", list)
                    intent.putExtra("type", 1)
                    intent.putExtra("parent_id", 0)
                    intent.putExtra("spaceType", "0")
                    ServiceUtils.startService(intent)
                }

                override fun onCancel() {
                }
            })
    }


    /**
     * Works like selectImg but for videos, with a per-file cap of 500 * 1024 * 1024 = 524288000
     * bytes.
     */
    private fun selectVideo() {
        PictureSelector.create(this)
            .openGallery(SelectMimeType.ofVideo())
            .setImageEngine(GlideEngine.createGlideEngine())
            .setMaxSelectNum(10)
            .setSelectMaxFileSize(500 * 1024 * 1024)
            .setSelectorUIStyle(pictureSelector)
            .isDisplayCamera(false)
            .isEmptyResultReturn(true)
            .forResult(object : OnResultCallbackListener<LocalMedia> {
                override fun onResult(result: ArrayList<LocalMedia>?) {
                    val intent = Intent(requireActivity(), FileService::class.java)
                    val list = ArrayList<String>()
                    result?.forEach {
                        list.add(it.path)
                    }
                    LogUtils.e(list.toString())
                    intent.putStringArrayListExtra("file_path", list)
                    intent.putExtra("type", 1)
                    intent.putExtra("parent_id", 0)
                    intent.putExtra("spaceType", "0")
                    ServiceUtils.startService(intent)
                }

                override fun onCancel() {
                }
            })
    }

    /**
     * Sets the listeners again on each call, replacing the earlier ones. The new-folder action
     * creates a folder under parent 0 and posts "fileCreateFolder" on the bus.
     */
    fun showAddFileDialog() {
        updateDialog?.findViewById<ImageView>(R.id.dialog_close)?.setOnClickListener {
            updateDialog?.dismiss()
        }
        updateDialog?.findViewById<TextView>(R.id.dialog_new_folder)?.setOnClickListener {
            updateDialog?.dismiss()
            // 创建文件夹弹窗
            MaterialDialog(requireContext()).showFileInputDialog(
                "新建文件夹",
                "新建文件夹",
                "创建"
            ) { string ->
                mViewModel.createFolder(0, string) {
                    BusUtils.post("fileCreateFolder")
                }
            }
        }
        updateDialog?.findViewById<LinearLayout>(R.id.dialog_upload_img)?.setOnClickListener {
            updateDialog?.dismiss()
            selectImg()
        }
        updateDialog?.findViewById<LinearLayout>(R.id.dialog_upload_file)?.setOnClickListener {
            openDirChooseFile(null)
            updateDialog?.dismiss()
        }
        updateDialog?.findViewById<LinearLayout>(R.id.dialog_upload_video)?.setOnClickListener {
            selectVideo()
            updateDialog?.dismiss()
        }
        updateDialog?.window?.setNavigationBarColor(Color.TRANSPARENT)
        updateDialog?.show()
    }

    /**
     * Shows the action popup without a shadow, drag, or dismissal by an outside touch or back
     * press. Touches pass through, so the list stays usable while selecting. The popup is bound to
     * this fragment's lifecycle, and selectItemNum dismisses it when the selection empties.
     */
    fun showBottomDialog() {
        XPopup.Builder(requireContext())
            .dismissOnTouchOutside(false)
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

    /**
     * Switches between the empty layout and the file layout, and shows the upload button only when
     * there are files.
     */
    fun getLoadSuccess(isHavaFile: Boolean) {
        if (isHavaFile) {
            mViewBind.noFileLayout.visibility = View.GONE
            mViewBind.fileLayout.visibility = View.VISIBLE
            mViewBind.fileUpload.visibility = View.VISIBLE
        } else {
            mViewBind.noFileLayout.visibility = View.VISIBLE
            mViewBind.fileLayout.visibility = View.GONE
            mViewBind.fileUpload.visibility = View.GONE
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
    }

    /**
     * Read again on every resume, so a change to showPrivacySpace made on another screen appears
     * on return.
     */
    override fun onResume() {
        super.onResume()
        mViewBind.privacySpace.visibility =
            if (CacheUtil.showPrivacySpace) View.VISIBLE else View.GONE
    }


    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.privacy_space -> {
                if (CacheUtil.privacySpacePwd) {
                    // More than one hour (60 * 60 * 1000 = 3600000 ms) since leaving the privacy
                    // space requires the password again; within that hour the privacy space opens
                    // directly.
                    if (System.currentTimeMillis() - CacheUtil.leavePrivacySpace > 60 * 60 * 1000) {
                        ARouter.getInstance().build("/app/inputPassword").navigation()
                    } else {
                        ARouter.getInstance()
                            .build("/app/privacySpace")
                            .navigation()
                    }
                } else {
                    ARouter.getInstance().build("/app/experience").navigation()
                }
            }

            R.id.title_upload -> {
                ARouter.getInstance().build("/app/transport").navigation()
            }

            R.id.title_search -> {
                ARouter.getInstance().build("/app/search").navigation()
            }

            R.id.upload_img -> {
                selectImg()
            }

            R.id.upload_video -> {
                selectVideo()
            }

            R.id.upload_file -> {
                openDirChooseFile(null)
            }

            // Creates a folder under parent 0, then reloads the visible page through its view
            // model with the user id and 0.
            R.id.upload_folder -> {
                MaterialDialog(requireContext()).showFileInputDialog(
                    "新建文件夹",
                    "新建文件夹",
                    "创建"
                ) { string ->
                    mViewModel.createFolder(0, string) {
                        val page =
                            fragments[mViewBind.fileViewPage.currentItem]
                        if (page is FileItemFragment) {
                            page.mViewModel.loadAllFile(AllFileRequestData(CacheUtil.getUserID(), 0))
                        }
                    }
                }
            }

            R.id.file_upload -> {
                showAddFileDialog()
            }

            R.id.cancel -> {
                clearFileItem()
            }

            // Selects every item in the visible page only.
            R.id.all -> {
                val page = fragments[mViewBind.fileViewPage.currentItem]
                if (page is FileItemFragment) {
                    page.allSelectItem()
                }
            }

            R.id.layout_arrange -> {
                // Flips between 0 and 1 and swaps the icon and label to match before posting the
                // new value.
                if (arrangeType == 0) {
                    arrangeType = 1
                    mViewBind.arrangeIcon.setImageResource(R.mipmap.icon_grid)
                    mViewBind.arrangeText.text = "标准"
                }else{
                    arrangeType = 0
                    mViewBind.arrangeIcon.setImageResource(R.mipmap.icon_list)
                    mViewBind.arrangeText.text = "列表"
                }
                BusUtils.post("arrange",arrangeType)
            }
        }
    }


    fun openDirChooseFile(mimeTypes: Array<String>?) {
        val getFileIntent = Intent(Intent.ACTION_OPEN_DOCUMENT)
        if (mimeTypes != null) {
            getFileIntent.putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes)
        }
        getFileIntent.addCategory(Intent.CATEGORY_OPENABLE)
        getFileIntent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true)
        getFileIntent.type = "*/*"
        startFile.launch((getFileIntent))
    }
    /**
     * Balances the BusUtils.register call in initView.
     */
    override fun onDestroy() {
        super.onDestroy()
        BusUtils.unregister(this)
    }

    /**
     * Index of the page selected before the latest page change, used to clear that page's
     * selection.
     */
    private var lastPosition = 0

    /**
     * Clears the selection of the visible page only; the other pages keep theirs.
     */
    private fun clearFileItem() {
        val page = (fragments[mViewBind.fileViewPage.currentItem])
        if (page is FileItemFragment) {
            page.clearSelectItem()
        }
    }
}
