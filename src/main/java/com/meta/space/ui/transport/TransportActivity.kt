/*
 * Hosts two TransferFragment pages (arguments 1 and 2) in a ViewPager2 tied to a tab layout, and
 * puts a count badge on each tab. initView wires the pager and tabs. createObserver then
 * subscribes to the repository's lists, and each emission recomputes that tab's badge through
 * updateTabBadge.
 */
package com.meta.space.ui.transport

import android.os.Bundle
import android.view.Gravity
import androidx.fragment.app.Fragment
import com.alibaba.android.arouter.facade.annotation.Route
import com.angcyo.tablayout.delegate2.ViewPager2Delegate
import com.meta.space.R
import com.meta.space.base.BaseVBActivity
import com.meta.space.dao.file.FileTransferRepository
import com.meta.space.databinding.ActivityTransportBinding
import com.meta.space.ext.init
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.ext.util.dp2px

@Route(path = "/app/transport")
class TransportActivity : BaseVBActivity<BaseViewModel, ActivityTransportBinding>() {
    /**
     * Built on first use, which is inside createObserver, and holds this activity as its argument.
     */
    private val fileTransfer by lazy {
        FileTransferRepository(this)
    }

    /**
     * List order fixes tab order: index 0 gets the badge from getUpdatingFiles and index 1 the one
     * from getDownloadingFiles.
     */
    private val fragments = arrayListOf<Fragment>(
        TransferFragment.newInstance(1),
        TransferFragment.newInstance(2)
    )

    override fun initView(savedInstanceState: Bundle?) = mViewBind.run {
        mViewBind.transferVp.init(this@TransportActivity, fragments)
        titleBar.leftView.setOnClickListener {
            finish()
        }

        // With only two pages, a limit of 2 keeps both fragments created when switching tabs.
        mViewBind.transferVp.offscreenPageLimit = 2
        fileTabLayout.setupViewPager(ViewPager2Delegate(mViewBind.transferVp, mViewBind.fileTabLayout,false))
    }

    /**
     * A null badge is passed straight through as badgeText; the observers pass null for an empty
     * list.
     */
    private fun updateTabBadge(position: Int, badge: String?) {
        mViewBind.fileTabLayout.updateTabBadge(position) {
            badgeText = badge
            badgeSolidColor = resources.getColor(R.color.color_f25c628)
            badgeRadius = dp2px(20)
            badgeGravity = Gravity.CENTER
            badgeOffsetX = dp2px(24)
            badgeCircleOffsetY = dp2px(20)
        }
    }


    override fun createObserver() {
        super.createObserver()

        fileTransfer.getUpdatingFiles()?.observe(this) {
            // Three items give the badge "3"; an empty list gives null, not "0". If the repository
            // returns null, no observer is registered and this tab's badge is never set.
            updateTabBadge(0,  it.takeIf { it.isNotEmpty() }?.size?.toString())
        }

        fileTransfer.getDownloadingFiles()?.observe(this) {
            updateTabBadge(1, it.takeIf { it.isNotEmpty() }?.size?.toString())
        }
    }

}
