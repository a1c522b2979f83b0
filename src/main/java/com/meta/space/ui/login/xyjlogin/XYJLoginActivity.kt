/*
 * Login screen that takes an account and a code, checks them, and sends a login request through
 * the shared LoginViewModel. initView wires the agreement links and routes debounced taps to
 * onClick, which toggles code visibility and agreement or runs the login checks. createObserver
 * handles the response: on success it caches the login info, opens the main route and closes both
 * login screens, and on failure it passes the message to SettingUtil.errorInfo. Back must be
 * pressed twice within 2000 ms to close every activity.
 */
package com.meta.space.ui.login.xyjlogin

import android.os.Bundle
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.View
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ClickUtils
import com.blankj.utilcode.util.ToastUtils
import com.meta.space.R
import com.meta.space.base.BaseVBActivity
import com.meta.space.databinding.ActivityXyjloginBinding
import com.meta.space.entity.request.LoginRequest
import com.meta.space.ext.setTwoSpannable
import com.meta.space.ui.login.LoginActivity
import com.meta.space.ui.login.LoginViewModel
import com.meta.space.utils.CacheUtil
import com.meta.space.utils.SettingUtil
import me.hgj.jetpackmvvm.ext.parseState

class XYJLoginActivity : BaseVBActivity<LoginViewModel, ActivityXyjloginBinding>(),
    View.OnClickListener {

    /**
     * Time of the last back press that showed the exit toast; starting at 0 makes the first press
     * always show the toast.
     */
    var exitTime: Long = 0
    var showPwd = false
    /**
     * Agreement starts accepted, so login is blocked only after the user unticks it.
     */
    var selectAgree: Boolean = true

    override fun initView(savedInstanceState: Bundle?) {
        // The two bracketed titles inside the sentence become clickable in the given colour; the
        // first opens /app/show with type 0, the second with type 1.
        mViewBind.condition.setTwoSpannable(
            this,
            "《用户协议》",
            "《隐私政策》",
            "登录视为已同意《用户协议》和《隐私政策》",
            R.color.color_1752ff,
            {
                ARouter.getInstance().build("/app/show").withInt("type", 0).navigation()
            },
            {
                ARouter.getInstance().build("/app/show").withInt("type", 1).navigation()
            })
        // Debouncing drops rapid repeat taps on these four views, so a quick double tap cannot
        // send two login requests.
        ClickUtils.applySingleDebouncing(
            arrayOf<View>(mViewBind.showPassword, mViewBind.selectCondition, mViewBind.xyjLogin,mViewBind.other),
            this
        )

    }

    override fun onBackPressed() {
        // Example: presses at 10000 ms and 11500 ms; the first shows the toast and stores 10000,
        // and the second comes 1500 ms later, so all activities finish.
        if (System.currentTimeMillis() - exitTime > 2000) {
            ToastUtils.showShort("再按一次退出程序")
            exitTime = System.currentTimeMillis()
        } else {
            ActivityUtils.finishAllActivities()
        }

    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.show_password -> {
                // When showPwd is true the field shows plain text, and when it is false the text
                // is masked; the icon follows the same state.
                showPwd = !showPwd
                if (showPwd) {
                    mViewBind.password.transformationMethod =
                        HideReturnsTransformationMethod.getInstance()
                    mViewBind.showPassword.setImageResource(R.mipmap.icon_show_pwd)
                } else {
                    mViewBind.password.transformationMethod =
                        PasswordTransformationMethod.getInstance()
                    mViewBind.showPassword.setImageResource(R.mipmap.icon_close_pwd)
                }
            }
            R.id.select_condition -> {
                //切换是否同意
                selectAgree = !selectAgree
                mViewBind.selectCondition.setImageResource(
                    if (selectAgree) R.mipmap.login_selected else R.mipmap.login_unselected
                )
            }
            R.id.xyj_login -> {
                // Checks run in order: account, then code, then agreement, and the first failure
                // shows its toast and stops. The empty checks use untrimmed text, so
                // whitespace-only input passes and is sent as an empty trimmed value.
                if (mViewBind.account.text.toString().isEmpty()) {
                    ToastUtils.showShort("请输入账号")
                    return
                }
                if (mViewBind.password.text.toString().isEmpty()) {
                    ToastUtils.showShort("请输入验证码")
                    return
                }
                if (!selectAgree) {
                    ToastUtils.showShort("请同意《用户协议》和《隐私政策》")
                    return
                }
                mViewModel.login(
                    LoginRequest(
                        account = mViewBind.account.text.toString().trim(),
                        password = mViewBind.password.text.toString().trim(),
                        type = 2
                    )
                )

            }
            R.id.other->{
             // Only this screen closes, which returns to whatever screen started it.
             finish()
            }
        }

    }

    override fun createObserver() {
        super.createObserver()
        mViewModel.loginResponse.observe(this) {
            parseState(it, { response ->
                CacheUtil.setLoginInfo(response)
                ARouter.getInstance().build("/app/main").navigation()
                // LoginActivity is closed as well, so neither login screen stays behind the main
                // screen.
                ActivityUtils.finishActivity(LoginActivity::class.java)
                finish()
            }, { errorMsg ->
                SettingUtil.errorInfo(errorMsg)
            })
        }
    }
}
