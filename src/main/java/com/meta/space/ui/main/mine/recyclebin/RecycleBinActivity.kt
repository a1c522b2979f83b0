/*
 * Shows the recycle bin as a ViewPager2 of RecycleBinFragment pages tied to a tab layout, with a
 * selection bar and a bottom pop window for restoring or permanently deleting the selected items.
 * Fragments report their selection through selectItemNum, which stores it in selectList, slides
 * the bar in or out and shows or dismisses the pop window. The pop window's download and delete
 * callbacks turn selectList into ids, call the view model, then reload the current page's list and
 * clear its selection. Events go through BusUtils, so the register call in initView must stay
 * paired with the unregister call in onDestroy.
 */
package com.meta.space.ui.main.mine.recyclebin

import android.os.Bundle
import android.view.View
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import androidx.fragment.app.Fragment
import com.afollestad.materialdialogs.MaterialDialog
import com.alibaba.android.arouter.facade.annotation.Route
import com.angcyo.tablayout.delegate2.ViewPager2Delegate
import com.blankj.utilcode.util.BusUtils
import com.lxj.xpopup.XPopup
import com.meta.space.R
import com.meta.space.base.BaseVBActivity
import com.meta.space.databinding.ActivityRecycleBinBinding
import com.meta.space.entity.response.RecyclerBinResponseData
import com.meta.space.ext.init
import com.meta.space.ext.showFileDeleteDialog
import com.meta.space.utils.CacheUtil
import com.meta.space.weight.FileSelectPopWindow

@Route(path = "/app/recycleBin")
class RecycleBinActivity : BaseVBActivity<RecycleBinViewModel, ActivityRecycleBinBinding>() {
    /**
     * Tab order follows this list, and fileViewPage.currentItem indexes straight into it, so the
     * page at index n is the fragment built with the nth argument here.
     */
    private val fragments = arrayListOf<Fragment>(
        RecycleBinFragment.newInstance(0),
        RecycleBinFragment.newInstance(3),
        RecycleBinFragment.newInstance(1),
        RecycleBinFragment.newInstance(4),
        RecycleBinFragment.newInstance(2),
        RecycleBinFragment.newInstance(99)
    )
    /**
     * Layout mode, 0 or 1; each change is posted to the pages under "recBinArrange".
     */
    var arrangeType = 0
    /**
     * Replaced as a whole by selectItemNum; the ids of these items are what restore and delete act
     * on.
     */
    var selectList = arrayListOf<RecyclerBinResponseData>()
    var allList = arrayListOf<RecyclerBinResponseData>()
    private var fileSelectPopWindow: FileSelectPopWindow? = null
    private var slideUpAnimation: TranslateAnimation? = null
    private var slideDownAnimation: TranslateAnimation? = null

    override fun initView(savedInstanceState: Bundle?) {
        BusUtils.register(this)
        mViewBind.fileViewPage.init(this, fragments)
        // The number of days in the notice comes from CacheUtil.recycleDeleteTimer.
        mViewBind.tips.text =
            "回收站的内容保存" + CacheUtil.recycleDeleteTimer + "天，到期后自动清理。"
        mViewBind.fileTabLayout.setupViewPager(
            ViewPager2Delegate(
                mViewBind.fileViewPage,
                mViewBind.fileTabLayout,
                true
            )
        )
        mViewBind.titleBar.leftView.setOnClickListener {
            finish()
        }
        mViewBind.all.setOnClickListener {
            // Selection belongs to each fragment, so select-all acts only on the page that is
            // showing.
            var mFrt = (fragments[mViewBind.fileViewPage.currentItem] as RecycleBinFragment)
            mFrt.allSelect()
        }
        mViewBind.cancel.setOnClickListener {
            if (fragments[mViewBind.fileViewPage.currentItem] is RecycleBinFragment) {
                var mFrt = (fragments[mViewBind.fileViewPage.currentItem] as RecycleBinFragment)
                mFrt.clearSelectList()
            }
        }
        mViewBind.layoutArrange.setOnClickListener {
            // Each tap flips the mode: 0 becomes 1 with the grid icon, and 1 becomes 0 with the
            // list icon.
            if (arrangeType == 0) {
                arrangeType = 1
                mViewBind.arrangeIcon.setImageResource(R.mipmap.icon_grid)
                mViewBind.arrangeText.text = "标准"
            } else {
                arrangeType = 0
                mViewBind.arrangeIcon.setImageResource(R.mipmap.icon_list)
                mViewBind.arrangeText.text = "列表"
            }
            BusUtils.post("recBinArrange", arrangeType)
        }
        //动画
        slideUpAnimation = TranslateAnimation(
            Animation.ABSOLUTE, 0f,
            Animation.ABSOLUTE, 0f,
            Animation.RELATIVE_TO_SELF, 0f,
            Animation.RELATIVE_TO_SELF, -1f
        )
        slideUpAnimation?.duration = 500
        slideUpAnimation?.fillAfter = true
        slideDownAnimation = TranslateAnimation(
            Animation.ABSOLUTE, 0f,
            Animation.ABSOLUTE, 0f,
            Animation.RELATIVE_TO_SELF, -1f,
            Animation.RELATIVE_TO_SELF, 0f
        )
        slideDownAnimation?.duration = 500
        slideDownAnimation?.fillAfter = true
        // Only download, which calls recoveryFile, and delete do anything here; the other actions
        // are left empty.
        fileSelectPopWindow = FileSelectPopWindow(this, object : FileSelectPopWindow.ClickFileSelect {
            override fun download() {
                var ids = arrayListOf<Int>()
                selectList.forEach {
                    ids.add(it.id)
                }
                // After recovery the current page reloads its list with false and drops its
                // selection, then "upload_success" is posted on BusUtils.
                mViewModel.recoveryFile(ids) {
                    if (fragments[mViewBind.fileViewPage.currentItem] is RecycleBinFragment) {
                        var mFrt =
                            (fragments[mViewBind.fileViewPage.currentItem] as RecycleBinFragment)
                        mFrt.mViewModel.getRecycleBinList(false)
                        mFrt.clearSelectList()
                    }
                    BusUtils.post("upload_success")
                }
            }

            override fun share() {

            }

            override fun rename() {

            }

            override fun move() {

            }

            override fun movePrivacy() {

            }

            override fun delete() {
                // Permanent deletion waits for the dialog: only its confirm lambda builds the ids
                // and calls deleteFile. The page then reloads the same way as after a restore, but
                // nothing is posted.
                MaterialDialog(this@RecycleBinActivity).showFileDeleteDialog(
                    "回收站的文件删除后不支持找回，是否继续删?",
                    "删除",
                    false, {
                        var ids = arrayListOf<Int>()
                        selectList.forEach {
                            ids.add(it.id)
                        }
                        mViewModel.deleteFile(ids) {
                            if (fragments[mViewBind.fileViewPage.currentItem] is RecycleBinFragment) {
                                var mFrt =
                                    (fragments[mViewBind.fileViewPage.currentItem] as RecycleBinFragment)
                                mFrt.mViewModel.getRecycleBinList(false)
                                mFrt.clearSelectList()
                            }
                        }
                    }
                )
            }
        }, 1)
    }

    /**
     * Example: when the selection goes from 0 to 2 items, the bar slides down, becomes visible and
     * the pop window is shown; later changes from 2 to 3 items only update the count text. An
     * empty list slides the bar back up.
     */
    fun selectItemNum(list: ArrayList<RecyclerBinResponseData>) {
        selectList = list
        if (list.size > 0) {
            // The visibility check keeps the slide-in from replaying on every change in the
            // selection.
            if (mViewBind.selectLayout.visibility != View.VISIBLE) {
                mViewBind.selectLayout.startAnimation(slideDownAnimation)
                mViewBind.selectLayout.visibility = View.VISIBLE
                showBottomDialog()
            }
            if (fileSelectPopWindow?.isShow() != true) {
                fileSelectPopWindow?.show()
            }
            mViewBind.selectNum.text = "已选择" + selectList.size + "项"
        } else {
            mViewBind.selectLayout.startAnimation(slideUpAnimation)
            slideUpAnimation?.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation?) {

                }

                // The bar is set to GONE only here, so it stays on screen for the whole slide-up;
                // clearAnimation also drops the offset kept by fillAfter.
                override fun onAnimationEnd(animation: Animation?) {
                    mViewBind.selectLayout.visibility = View.GONE
                    mViewBind.selectLayout.clearAnimation()
                }

                override fun onAnimationRepeat(animation: Animation?) {

                }

            })
            fileSelectPopWindow?.dismiss()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        BusUtils.unregister(this)
    }

    fun showBottomDialog() {
        // The popup ignores outside touches and the back key and lets clicks and touches pass
        // through, so items stay tappable while it is up; customHostLifecycle ties it to this
        // activity's lifecycle.
        XPopup.Builder(this@RecycleBinActivity)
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
}
