/*
 * Runs a search screen with six SearchFragment pages in a ViewPager2 linked to a tab layout. Text
 * typed in the search field goes only to the visible page's searchList. Switching pages clears the
 * field and the previous page's selection. selectItemNum receives the current selection, stores it
 * in selectList and shows or hides a top bar and a bottom FileSelectPopWindow. The pop window's
 * download, rename and delete actions work on that list and then refresh or clear the visible
 * page. initView calls init first, because selectItemNum needs the pop window and the two
 * animations that init creates.
 */
package com.meta.space.ui.main.file.search

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import com.afollestad.materialdialogs.LayoutMode
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.bottomsheets.BottomSheet
import com.afollestad.materialdialogs.customview.customView
import com.alibaba.android.arouter.facade.annotation.Route
import com.angcyo.tablayout.delegate2.ViewPager2Delegate
import com.blankj.utilcode.util.ClickUtils
import com.blankj.utilcode.util.ServiceUtils
import com.blankj.utilcode.util.SnackbarUtils
import com.blankj.utilcode.util.ToastUtils
import com.lxj.xpopup.XPopup
import com.meta.space.FileService
import com.meta.space.R
import com.meta.space.base.BaseVBActivity
import com.meta.space.config.AppConfig
import com.meta.space.dao.file.FileTransferEntity
import com.meta.space.dao.file.FileTransferRepository
import com.meta.space.databinding.ActivitySearchBinding
import com.meta.space.entity.response.FileListResponseBean
import com.meta.space.ext.init
import com.meta.space.ext.showFileDeleteDialog
import com.meta.space.ext.showFileInputDialog
import com.meta.space.ext.showMessage
import com.meta.space.ui.main.file.FileOperateViewModel
import com.meta.space.utils.CacheUtil
import com.meta.space.utils.SettingUtil
import com.meta.space.weight.FileSelectPopWindow

/**
 * Opened through ARouter at "/app/search". The launching intent must carry an extras bundle with
 * an Int "type".
 */
@Route(path = "/app/search")
class SearchActivity : BaseVBActivity<FileOperateViewModel, ActivitySearchBinding>(),
    View.OnClickListener {
    /**
     * Both animations are lateinit and are assigned in init, so selectItemNum must not run before
     * init.
     */
    private lateinit var slideDownAnimation: TranslateAnimation //弹出动画
    private lateinit var slideUpAnimation: TranslateAnimation
    /**
     * Index of the page selected before the current one, so its selection can be cleared on a page
     * change. It starts at 0, the first page ViewPager2 shows.
     */
    private var lastPosition = 0
    private var fileSelectPopWindow: FileSelectPopWindow? = null
    private var updateDialog: MaterialDialog? = null
    var fragments = arrayListOf<Fragment>()
    /**
     * Replaced by reference in selectItemNum, not copied, so it is the same list object the caller
     * passed in.
     */
    var selectList = ArrayList<FileListResponseBean>()
    /**
     * A value of 0 gives every page a second argument of 0; any other value gives 1.
     */
    var type = 0
    var fileTransferRepository: FileTransferRepository? = null

    override fun initView(savedInstanceState: Bundle?) {
        ClickUtils.applyGlobalDebouncing(
            arrayOf(mViewBind.clean, mViewBind.all, mViewBind.cancel),
            this
        )
        // If the intent has no extras, the safe call yields null and checkNotNull throws
        // IllegalStateException. If the key is missing, getInt returns 0.
        type = checkNotNull(this.intent?.extras?.getInt("type", 0))
        init()
        // The page index used everywhere through currentItem is the position in this list, so the
        // first arguments run 0, 3, 1, 4, 2, 99 across pages 0 to 5.
        fragments.add(SearchFragment.newInstance(0, if (type == 0) 0 else 1))
        fragments.add(SearchFragment.newInstance(3, if (type == 0) 0 else 1))
        fragments.add(SearchFragment.newInstance(1, if (type == 0) 0 else 1))
        fragments.add(SearchFragment.newInstance(4, if (type == 0) 0 else 1))
        fragments.add(SearchFragment.newInstance(2, if (type == 0) 0 else 1))
        fragments.add(SearchFragment.newInstance(99,if (type == 0) 0 else 1))
        mViewBind.searchEdit.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            // Each keystroke sends the full field text to the visible page only; the other pages
            // are not searched until they become visible.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (fragments[mViewBind.fileViewPage.currentItem] is SearchFragment) {
                    (fragments[mViewBind.fileViewPage.currentItem] as SearchFragment).searchList(mViewBind.searchEdit.text.toString())
                }
            }

            override fun afterTextChanged(s: Editable?) {}
        })
        mViewBind.fileViewPage.init(this, fragments)
        mViewBind.fileTabLayout.setupViewPager(ViewPager2Delegate(mViewBind.fileViewPage, mViewBind.fileTabLayout,true))
        mViewBind.fileViewPage.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // Clearing the text also fires the watcher above, which calls searchList with an
                // empty string on the page currentItem points to. For example, moving from page 0
                // to 2 clears the field, clears page 0's selection and then sets lastPosition to
                // 2.
                if (lastPosition != position){
                    mViewBind.searchEdit.setText("")
                    if (fragments[lastPosition] is SearchFragment) {
                        (fragments[lastPosition] as SearchFragment).clearSelectItem()
                    }
                    lastPosition = position
                }
            }
        })
    }

    fun init() {
        fileTransferRepository = FileTransferRepository(this)
        fileSelectPopWindow = FileSelectPopWindow(this, object : FileSelectPopWindow.ClickFileSelect {
            // For each selected item, inserts a transfer row with type 2 and then adds the id
            // returned by getDownLoadingNewest. The ids go to FileService as "entity_id" in
            // selection order. file_size_str.toLong() throws if the size string is not a whole
            // number.
            override fun download() {
                val intent = Intent(this@SearchActivity, FileService::class.java) //下载Service服务
                val list = arrayListOf<Int>()
                selectList.forEach {
                    fileTransferRepository?.insert(
                        FileTransferEntity(
                            System.currentTimeMillis(),
                            it.file_name,
                            it.file_size_str.toLong(),
                            it.id,
                            0,
                            0,
                            it.app_file_type,
                            0,
                            2, CacheUtil.getUserID(),
                            if (it.light_image == null || it.light_image.isEmpty()) "" else AppConfig.lightImage + it.light_image
                        )
                    )
                    fileTransferRepository?.getDownLoadingNewest()?.let { entity -> list.add(entity.id) }
                }
                intent.putExtra("entity_id", list)
                intent.putExtra("type", 2) //下载
                ServiceUtils.startService(intent)
                // Clears the visible page's selection once the service has been started.
                clearFileItem()
            }

            override fun move() {}
            override fun movePrivacy() {}
            // Uses only selectList[0]; selectItemNum shows the rename action only when exactly one
            // item is selected.
            override fun rename() {
                MaterialDialog(this@SearchActivity).showFileInputDialog(
                    "重命名",
                    selectList[0].file_name,
                    "完成"
                ) {
                    // An item with file_type 0 is renamed through updateFolder; any other item
                    // goes through updateFile.
                    if (selectList[0].file_type == 0) {
                        mViewModel.updateFolder(0, it, selectList[0].id) {
                            if (fragments[mViewBind.fileViewPage.currentItem] is SearchFragment) {
                                // Passing an empty list hides the selection bar and pop window
                                // before the page reloads its data.
                                selectItemNum(arrayListOf())
                                (fragments[mViewBind.fileViewPage.currentItem] as SearchFragment).onRefreshData() //列表数据刷新
                            }
                        }
                    } else {
                        // When SettingUtil.getStringLastType differs between the old and new
                        // names, the user must confirm before updateFile runs. Choosing "否" only
                        // dismisses the snackbar.
                        if (SettingUtil.getStringLastType(selectList[0].file_name) != SettingUtil.getStringLastType(it)){
                            this@SearchActivity.showMessage("修改文件后缀名可能导致文件不可用，是否继续", positiveAction = {
                                mViewModel.updateFile(selectList[0].id, it) {
                                    if (fragments[mViewBind.fileViewPage.currentItem] is SearchFragment) {
                                        selectItemNum(arrayListOf())
                                        (fragments[mViewBind.fileViewPage.currentItem] as SearchFragment).onRefreshData() //列表数据刷新
                                    }
                                }
                            }, negativeButtonText = "否", negativeAction = {
                                SnackbarUtils.dismiss()
                            })
                        }else{
                            mViewModel.updateFile(selectList[0].id, it) {
                                if (fragments[mViewBind.fileViewPage.currentItem] is SearchFragment) {
                                    selectItemNum(arrayListOf())
                                    (fragments[mViewBind.fileViewPage.currentItem] as SearchFragment).onRefreshData() //列表数据刷新
                                }
                            }
                        }
                    }
                }
            }

            override fun share() {}
            override fun delete() {
                // The ids are collected before the dialog opens, so either button deletes the
                // items selected at this moment.
                val ids = arrayListOf<Int>()
                selectList.forEach {
                    ids.add(it.id)
                }
                // Both dialog buttons delete the same ids. The bottom-button path passes 1 to deleteFile
                // as an extra argument.
                MaterialDialog(this@SearchActivity).showFileDeleteDialog("删除文件夹会同时删除文件夹包含的所有文件。放入回收站的内容可在${CacheUtil.getRecycleDeleteTimer()}天内找回，到期后自动清理。直接删除的文件不支持找回。", showBottomButton = true, onClick = {
                    mViewModel.deleteFile(ids) {
                        // On success, the visible page removes its selected items locally.
                        ToastUtils.showShort("删除成功")
                        if (fragments[mViewBind.fileViewPage.currentItem] is SearchFragment){
                            (fragments[mViewBind.fileViewPage.currentItem] as SearchFragment).removeSelectItem()
                        }
                    }
                }, onBottomClick = {
                    mViewModel.deleteFile(ids, 1) {
                        ToastUtils.showShort("删除成功")
                        if (fragments[mViewBind.fileViewPage.currentItem] is SearchFragment){
                            (fragments[mViewBind.fileViewPage.currentItem] as SearchFragment).removeSelectItem()
                        }
                    }
                })
            }
        }).hideShare()
        // Bottom sheet using the dialog_upload_file layout, with a transparent background and a
        // 20f corner radius.
        updateDialog = MaterialDialog(this, BottomSheet(LayoutMode.WRAP_CONTENT)).customView(R.layout.dialog_upload_file)
        updateDialog?.dialogBehavior?.setBackgroundColor(updateDialog!!.view, Color.TRANSPARENT,20f)
        // Slides the view from one of its own heights above into place over 500 ms; fillAfter
        // keeps the end position.
        slideDownAnimation = TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, -1f, Animation.RELATIVE_TO_SELF,0f).apply { duration = 500 }
        slideDownAnimation.fillAfter = true
        // Reverse of the above: slides from in place to one height above. fillAfter holds it there
        // until the end listener hides the view.
        slideUpAnimation = TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, -1f).apply { duration = 500 }
        slideUpAnimation.fillAfter = true
    }

    /**
     * 更新选中列表
     */
    @SuppressLint("SetTextI18n")
    fun selectItemNum(list: ArrayList<FileListResponseBean>) {
        this.selectList = list
        if (selectList.size > 0) {
            var downloadAble = true
            // Download is hidden if any selected item has app_file_type 0. For example, types 1,
            // 1, 0 hide it and types 1, 2 show it.
            selectList.forEach {
                if (it.app_file_type == 0) downloadAble = false
            }
            fileSelectPopWindow?.visibilityDownload(if (downloadAble) View.VISIBLE else View.GONE)
            // The slide-in and showBottomDialog run only on the change from hidden to shown; later
            // selection changes only update the actions and the count.
            if (mViewBind.selectLayout.visibility !=  View.VISIBLE){
                mViewBind.selectLayout.startAnimation(slideDownAnimation)
                mViewBind.selectLayout.visibility = View.VISIBLE
                showBottomDialog()
            }
            if (selectList.size > 1) {
                fileSelectPopWindow?.visibilityRename(View.GONE)
            } else {
                fileSelectPopWindow?.visibilityRename(View.VISIBLE)
            }
            // A null pop window counts as not shown, and the safe call then does nothing.
            if (!(fileSelectPopWindow?.isShow() ?: false)) fileSelectPopWindow?.show()
            mViewBind.selectNum.text = "已选择${selectList.size}项"
        } else {
            mViewBind.selectLayout.startAnimation(slideUpAnimation)
            // The listener is attached just after the animation starts, before it can end, and is
            // replaced on every call. When the animation ends, the layout is set to GONE and the
            // fillAfter transform is cleared.
            slideUpAnimation?.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation?) {}

                override fun onAnimationEnd(animation: Animation?) {
                    mViewBind.selectLayout.visibility = View.GONE
                    mViewBind.selectLayout.clearAnimation()
                }

                override fun onAnimationRepeat(animation: Animation?) {}
            })
            fileSelectPopWindow?.dismiss()
        }
    }

    /**
     * The pop window cannot be closed by outside touches, the back key or dragging. Touches pass
     * through to the list behind it, and the popup follows the activity lifecycle.
     */
    fun showBottomDialog(){
        XPopup.Builder(this@SearchActivity)
            .dismissOnTouchOutside(false)
            .dismissOnBackPressed(false)
            .enableDrag(false)
            .isClickThrough(true)
            .isTouchThrough(true)
            .hasShadowBg(false)// 去掉半透明背景
            .customHostLifecycle(lifecycle)
            .asCustom(fileSelectPopWindow)
            .show()
    }

    /**
     * These three views are debounced in initView. "clean" closes the screen, "cancel" clears the
     * selection and "all" selects every item on the visible page.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.clean -> {
                finish()
            }
            R.id.cancel -> {
                clearFileItem()
            }
            R.id.all -> {
                if (fragments[mViewBind.fileViewPage.currentItem] is SearchFragment) {
                    (fragments[mViewBind.fileViewPage.currentItem] as SearchFragment).allSelectItem()
                }
            }
        }
    }

    private fun clearFileItem() {
        if (fragments[mViewBind.fileViewPage.currentItem] is SearchFragment) {
            (fragments[mViewBind.fileViewPage.currentItem] as SearchFragment).clearSelectItem()
        }
    }
}
