/*
 * Runs the account-and-password sign-in screen. It renders the agreement sentence with two
 * tappable links and sends debounced clicks to a single onClick dispatcher. Once the account,
 * password and agreement checks pass, it sends a type 2 LoginRequest to LoginViewModel.
 * createObserver watches loginResponse: on success it caches the login info, opens the main route
 * and closes both this screen and LoginActivity, and on failure it hands the error to SettingUtil.
 * WeChat sign-in uses one wxApi field, which initView creates and which is created again on demand
 * if that failed.
 */
package com.meta.space.ui.login.pwdlogin

import android.os.Bundle
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.View
import androidx.lifecycle.Observer
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ClickUtils
import com.blankj.utilcode.util.DeviceUtils
import com.blankj.utilcode.util.ToastUtils
import com.github.gzuliyujiang.oaid.DeviceIdentifier
import com.meta.space.R
import com.meta.space.base.BaseVBActivity
import com.meta.space.databinding.ActivityPwdloginBinding
import com.meta.space.entity.request.LoginRequest
import com.meta.space.ext.setTwoSpannable
import com.meta.space.ui.login.LoginActivity
import com.meta.space.ui.login.LoginViewModel
import com.meta.space.utils.CacheUtil
import com.meta.space.utils.SettingUtil
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import me.hgj.jetpackmvvm.ext.parseState

/**
 * Registered with ARouter under this path, so other screens can open it by route instead of by
 * class.
 */
@Route(path = "/app/pwdLogin")
class PwdLoginActivity : BaseVBActivity<LoginViewModel, ActivityPwdloginBinding>(),
    View.OnClickListener {

    /**
     * Agreement checkbox state; login is refused while it is false, and only onClick toggles it.
     */
    var selectAgree = false
    /**
     * True while the password shows as plain text; it drives both the transformation method and
     * the eye icon.
     */
    var showPwd = false
    /**
     * Time in ms of the last back press that showed the exit hint; starting at 0 means the first
     * press always shows the hint.
     */
    var exitTime = 0L

    // 微信登录API
    private var wxApi: IWXAPI? = null

    override fun initView(savedInstanceState: Bundle?) {
        // The two bracketed titles are highlighted inside the sentence; the first opens /app/show
        // with type 0, the second with type 1.
        mViewBind.condition.setTwoSpannable(
            this, "《用户协议》", "《隐私政策》",
            "登录视为已同意《用户协议》和《隐私政策》,未注册用户登录将自动注册",
            R.color.color_1752ff,
            { ARouter.getInstance().build("/app/show").withInt("type", 0).navigation() }, {
                ARouter.getInstance().build("/app/show").withInt("type", 1).navigation()
            }
        )
        // Single debouncing ignores rapid repeat taps on these six views, so login cannot be
        // submitted twice in a burst; all six are dispatched to onClick.
        ClickUtils.applySingleDebouncing(
            arrayOf(
                mViewBind.showPassword, mViewBind.selectCondition, mViewBind.xyjLogin,
                mViewBind.loginType, mViewBind.ivWechatLogin, mViewBind.ivQqLogin
            ), this
        )

        // 初始化微信登录
        runCatching {
            // runCatching swallows any exception here and leaves wxApi null, so startWeChatLogin
            // tries creating it again.
            wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true)
            wxApi?.registerApp("YOUR_WECHAT_APP_ID")
        }
    }

    override fun onBackPressed() {
        // Double-back exit: a press at 10000 ms after one at 9000 ms is 1000 ms apart, within
        // 2000, so all activities finish; a press at 12500 ms would instead show the hint again
        // and reset exitTime.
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
                showPwd = !showPwd
                if (showPwd) {
                    mViewBind.password.transformationMethod = HideReturnsTransformationMethod.getInstance()
                    mViewBind.showPassword.setImageResource(R.mipmap.icon_show_pwd)
                } else {
                    mViewBind.password.transformationMethod = PasswordTransformationMethod.getInstance()
                    mViewBind.showPassword.setImageResource(R.mipmap.icon_close_pwd)
                }
            }
            R.id.select_condition -> {
                selectAgree = !selectAgree
                mViewBind.selectCondition.setImageResource(
                    if (selectAgree) R.mipmap.login_selected else R.mipmap.login_unselected
                )
            }
            R.id.xyj_login -> {
                // The checks run in order (account, password, agreement); the first failure shows
                // a toast and returns without calling the view model.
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
                // Registration must come before getOAID, whose value is sent as uuid; the device
                // model is sent as equ_info.
                DeviceIdentifier.register(application)
                val oaid = DeviceIdentifier.getOAID(this)
                val username = mViewBind.account.text.toString().trim()
                val password = mViewBind.password.text.toString().trim()
                val deviceName = DeviceUtils.getModel()
                mViewModel.login(
                    LoginRequest(
                        type = 2,
                        username = username,
                        password = password,
                        equ_info = deviceName,
                        uuid = oaid
                    )
                )
            }
            R.id.login_type -> {
                // Goes back to the previous login screen by closing this one.
                finish()
            }
            R.id.iv_wechat_login -> {
                startWeChatLogin()
            }
            R.id.iv_qq_login -> {
                ToastUtils.showShort("暂未开放")
            }
        }
    }

    override fun createObserver() {
        super.createObserver()
        mViewModel.loginResponse.observe(this, Observer {
            // parseState routes the result to the success lambda or the error lambda.
            parseState(it, { response ->
                CacheUtil.setLoginInfo(response)
                ARouter.getInstance().build("/app/main").navigation()
                // LoginActivity is finished explicitly as well as this screen, so neither login
                // screen stays below the main screen.
                ActivityUtils.finishActivity(LoginActivity::class.java)
                finish()
            }, {
                SettingUtil.errorInfo(it)
            })
        })
    }

    /**
     * 开始微信登录
     */
    private fun startWeChatLogin() {
        try {
            // 未初始化时创建并注册微信API
            if (wxApi == null) {
                wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true)
                wxApi?.registerApp("YOUR_WECHAT_APP_ID")
            }

            // isWXAppInstalled is read through a nullable chain, so a wxApi that is still null
            // also counts as not installed.
            if (wxApi?.isWXAppInstalled != true) {
                ToastUtils.showShort("未安装微信")
                return
            }

            // 创建登录请求
            val req = SendAuth.Req().apply {
                // snsapi_userinfo is the WeChat scope that asks for user profile authorization.
                scope = "snsapi_userinfo"
                state = ""
            }

            // 发送请求到微信
            val result = wxApi?.sendReq(req)
            // A false result from sendReq, or null when wxApi is null, shows the retry toast.
            if (result != true) {
                ToastUtils.showShort("拉起微信失败，请稍后重试")
            }
        } catch (e: Exception) {
            // Any exception from setup or sending is shown in a toast with its message instead of
            // propagating.
            ToastUtils.showShort("微信登录异常：${e.message}")
        }
    }
}
