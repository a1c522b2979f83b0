/*
 * Settings screen at route /app/set that shows the app version and handles three debounced taps.
 * Two of them open other routed screens. The third asks for confirmation and then logs out: it
 * sends a server request with the cached user id, wipes the cached user info, opens the login
 * route and closes every activity except LoginActivity.
 */
package com.meta.space.ui.main.mine.set

import android.os.Bundle
import android.view.View
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.ClickUtils
import com.lxj.xpopup.XPopup
import com.meta.space.R
import com.meta.space.base.BaseVBActivity
import com.meta.space.databinding.ActivitySetBinding
import com.meta.space.retrofit.getApiService
import com.meta.space.ui.login.LoginActivity
import com.meta.space.utils.CacheUtil
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.ext.request

@Route(path = "/app/set")
class SetActivity :
    BaseVBActivity<BaseViewModel, ActivitySetBinding>(),
    View.OnClickListener {


    override fun initView(savedInstanceState: Bundle?) {
        mViewBind.title.leftView.setOnClickListener { finish() }
        mViewBind.version.text = "版本v${AppUtils.getAppVersionName()}"
        // A repeat tap arriving shortly after the first is ignored, so a double tap cannot open a
        // screen twice; all three views share this activity as listener and are told apart in
        // onClick by id.
        ClickUtils.applySingleDebouncing(
            arrayOf<View>(mViewBind.accountSafety, mViewBind.setAbout,mViewBind.exitAccount),
            this
        )
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.account_safety -> {
                ARouter.getInstance().build("/app/accountSafety").navigation()
            }
            R.id.set_about -> {
                ARouter.getInstance().build("/app/about").navigation()
            }
            R.id.exit_account -> {
                // The lambda is the confirm action; the null cancel listener means pressing cancel
                // only dismisses the popup.
                XPopup.Builder(this)
                    .asConfirm("提示", "是否退出账户", "取消", "确定", {
                        // Log out on the server; local state is cleared regardless of the result
                        mViewModel.request({
                           getApiService().logOut(mapOf("user_id" to CacheUtil.getUserID()))
                        }, {

                        }, {

                        }, false, "")
                        // This runs as soon as the request has been launched, without waiting for
                        // a reply; the empty success and error handlers ignore whatever the server
                        // returns.
                        CacheUtil.clearUserInfo()
                        ARouter.getInstance().build("/app/login")
                            .navigation()
                        // Called after the login navigation has started, so the login screen
                        // survives while this activity and every other open screen are finished,
                        // leaving nothing to go back to.
                        ActivityUtils.finishOtherActivities(LoginActivity::class.java)
                    }, null, false)
                    .show()
            }
        }
    }


}
