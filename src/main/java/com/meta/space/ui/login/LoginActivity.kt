/*
 * Runs the phone-and-SMS-code login screen, where a slider captcha must be passed before an SMS
 * code is requested and a 60-second countdown then runs on the send button. Every debounced click
 * goes through onClick, which checks the phone, the code and the agreement toggle before building
 * a LoginRequest. createObserver watches loginResponse, caches the result and routes to the main
 * screen or the set-password screen before finishing. The selectAgree flag gates login and both
 * third-party buttons, and onResume pauses and resumes the countdown once it has started.
 */
package com.meta.space.ui.login

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.viewModels
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.customview.customView
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.ClickUtils
import com.blankj.utilcode.util.DeviceUtils
import com.blankj.utilcode.util.ToastUtils
import com.github.gzuliyujiang.oaid.DeviceIdentifier
import com.luozm.captcha.Captcha
import com.meta.space.R
import com.meta.space.base.BaseVBActivity
import com.meta.space.config.AppConfig
import com.meta.space.databinding.ActivityLoginBinding
import com.meta.space.entity.request.LoginRequest
import com.meta.space.ext.setTwoSpannable
import com.meta.space.utils.CacheUtil
import com.meta.space.utils.MyCountDownTimerTextView
import com.meta.space.utils.SettingUtil
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import java.util.Timer
import java.util.TimerTask
import me.hgj.jetpackmvvm.ext.parseState
import me.hgj.jetpackmvvm.ext.util.isPhone

@Route(path = "/app/login")
class LoginActivity : BaseVBActivity<LoginViewModel, ActivityLoginBinding>(), View.OnClickListener {
    /**
     * The viewModels() instance whose loginResponse createObserver observes; requests in onClick
     * are sent through mViewModel from the base class.
     */
    private val viewModel: LoginViewModel by viewModels()

    /**
     * Created by countDown after a captcha pass; null before that and after onDestroy.
     */
    private var mMyCodeCountDownTimer: MyCountDownTimerTextView? = null
    /**
     * Starts false on each new activity instance, so login, WeChat and QQ all refuse until the
     * user ticks the box.
     */
    private var selectAgree = false
    /**
     * Set by countDown and never reset, so every later onResume pauses and resumes the timer.
     */
    private var countDownHasStart = false
    /**
     * Pending delayed captcha reload after a failed attempt; it is replaced on each failure and
     * cancelled in onDestroy.
     */
    private var captTimer: Timer? = null
    /**
     * Starting at 0 puts the first press outside the 2000 ms window in onBackPressed.
     */
    var exitTime: Long = 0 // 记录用户首次点击返回键的时间
    /**
     * lateinit because creation in initView may throw; startWeChatLogin checks isInitialized
     * before using it.
     */
    private lateinit var wxApi: IWXAPI

    override fun initView(savedInstanceState: Bundle?) {
        //透明状态栏
        BarUtils.transparentStatusBar(this)
        try { // 容错，避免初始化异常导致闪退
            // If this throws, wxApi can stay uninitialized, and startWeChatLogin builds it again.
            wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true)
            wxApi.registerApp("YOUR_WECHAT_APP_ID")
        } catch (_: Throwable) {}
        // Repeated fast taps on these seven views are dropped, so one burst triggers at most one
        // captcha, login or route.
        ClickUtils.applySingleDebouncing(
            arrayOf(
                mViewBind.getSmsCode,
                mViewBind.selectCondition,
                mViewBind.login,
                mViewBind.loginType,
                mViewBind.captLayout,
                mViewBind.ivWechatLogin,
                mViewBind.ivQqLogin
            ),
            this
        )
        // The flag is stored before the dialog shows, so later launches skip it even if it is
        // closed without reading.
        if (!CacheUtil.getFirstOpenLoginApp()) {
            CacheUtil.setFirstOpenLoginApp()
            MaterialDialog(this).customView(R.layout.dialog_server_tips).apply {
                findViewById<TextView>(R.id.dialog_title).text = "温馨提示"
                // Close, confirm and clean only dismiss the dialog; none of them sets selectAgree.
                findViewById<ImageView>(R.id.dialog_close).setOnClickListener { dismiss() }
                findViewById<TextView>(R.id.dialog_confirm).setOnClickListener { dismiss() }
                findViewById<TextView>(R.id.dialog_clean).setOnClickListener { dismiss() }
                val content =
                    "感谢您选择星河湾元空间！为了帮助您更好地了解我们如何收集和使用您的个人信息，我们已制定了星河湾《用户协议》及《隐私政策》。请您在使用我们的服务前，花一点时间阅读相关内容，以确保您对我们如何保护您的隐私和数据处理方式有充分的了解。\n" +
                            "若您同意相关条款，您可以继续使用我们的服务。如有任何疑问，欢迎随时向我们咨询。"
                // Makes the two bracketed titles clickable, each opening /app/show with type 0 or
                // 1 respectively.
                findViewById<TextView>(R.id.tips).setTwoSpannable(
                    this@LoginActivity,
                    "《用户协议》", "《隐私政策》", content, R.color.color_1752ff,
                    { ARouter.getInstance().build("/app/show").withInt("type", 0).navigation() },
                    { ARouter.getInstance().build("/app/show").withInt("type", 1).navigation() }
                )
                cornerRadius(res = R.dimen.dp_20)
                show()
            }
        }
        mViewBind.capt.run {
            // The ts query parameter holds the current milliseconds, so each URL differs and a
            // fresh image is loaded instead of a cached one.
            setBitmap(AppConfig.captUrl + "?ts=" + System.currentTimeMillis())
        }
        mViewBind.condition.setTwoSpannable(
            this,
            "《用户协议》", "《隐私政策》",
            "请先阅读并勾选《用户协议》和《隐私政策》，未注册用户登录将自动注册",
            android.R.color.black,
            { ARouter.getInstance().build("/app/show").withInt("type", 0).navigation() },
            { ARouter.getInstance().build("/app/show").withInt("type", 1).navigation() }
        )
    }

    override fun onClick(v: View?) {
        // A null view has no id, so no branch runs.
        when (v?.id) {
            R.id.get_sms_code -> {
                // The empty check runs first, so a blank field gets its own message instead of the
                // format error.
                if (mViewBind.phone.text.toString().isEmpty()) {
                    ToastUtils.showShort("请输入手机号")
                    return
                }
                if (mViewBind.phone.text.toString().isPhone()) {
                    // This only shows the captcha; the SMS request waits for onAccess.
                    mViewBind.captLayout.visibility = View.VISIBLE
                    mViewBind.capt.visibility = View.VISIBLE
                    mViewBind.capt.run {
                        setBitmap(AppConfig.captUrl + "?ts=" + System.currentTimeMillis())
                        setCaptchaResetImgListener {
                            mViewBind.capt.setBitmap(AppConfig.captUrl + "?ts=" + System.currentTimeMillis())
                        }
                        setCaptchaListener(object : Captcha.CaptchaListener {
                            override fun onAccess(time: Long): String {
                                mViewBind.captLayout.visibility = View.GONE
                                mViewBind.capt.visibility = View.GONE
                                // countDown is handed to getSmsCode as a callback, so when the
                                // countdown starts is decided there.
                                mViewModel.getSmsCode(mViewBind.phone.text.toString().trim()) { countDown() }
                                // Loads the next puzzle now, so the next request starts from a new
                                // image.
                                mViewBind.capt.setBitmap(AppConfig.captUrl + "?ts=" + System.currentTimeMillis())
                                return "验证通过，耗时 $time 毫秒"
                            }

                            override fun onFailed(failCount: Int): String {
                                // Cancelling first leaves at most one reload pending across
                                // repeated failures.
                                captTimer?.cancel()
                                captTimer = Timer()
                                // The reload runs 1200 ms later on the Timer's thread, so the view
                                // update is posted with runOnUiThread.
                                captTimer!!.schedule(object : TimerTask() {
                                    override fun run() {
                                        this@LoginActivity.runOnUiThread {
                                            mViewBind.capt.setBitmap(AppConfig.captUrl + "?ts=" + System.currentTimeMillis())
                                        }
                                    }
                                }, 1200)
                                return "验证失败"
                            }

                            // Unlike onFailed, no reload is scheduled here.
                            override fun onMaxFailed(): String {
                                return "验证失败"
                            }
                        })
                    }
                } else {
                    ToastUtils.showShort("请输入正确的手机号")
                }
            }

            R.id.select_condition -> {
                selectAgree = !selectAgree
                // The icon follows the flag after each toggle.
                mViewBind.selectCondition.setImageResource(if (selectAgree) R.mipmap.login_selected else R.mipmap.login_unselected)
            }

            R.id.login -> {
                if (mViewBind.phone.text.toString().isEmpty()) {
                    ToastUtils.showShort("请输入手机号")
                    return
                }
                if (mViewBind.code.text.toString().isEmpty()) {
                    ToastUtils.showShort("请输入验证码")
                    return
                }
                if (!selectAgree) {
                    ToastUtils.showShort("请同意《用户协议》和《隐私政策》")
                    return
                }
                // 初始化 OAID
                DeviceIdentifier.register(application)

                val request = LoginRequest(
                    phone = mViewBind.phone.text.toString().trim(),
                    vcode = mViewBind.code.text.toString().trim(),
                    recommend_id = mViewBind.inviteCode.text?.toString()?.trim() ?: "",
                    equ_info = DeviceUtils.getModel(),
                    uuid = DeviceIdentifier.getOAID(this)
                    // 其余字段保持默认值
                )
                // The outcome arrives through loginResponse in createObserver.
                mViewModel.login(request)
            }

            R.id.login_type -> {
                ARouter.getInstance().build("/app/pwdLogin").navigation()
            }

            R.id.iv_wechat_login -> {
                if (!selectAgree) {
                    ToastUtils.showShort("请先勾选并同意《用户协议》和《隐私政策》后再使用微信登录")
                    return
                }
                startWeChatLogin()
            }

            R.id.iv_qq_login -> {
                if (!selectAgree) {
                    ToastUtils.showShort("请先勾选并同意《用户协议》和《隐私政策》后再使用第三方登录")
                    return
                }
                // QQ still checks the agreement first, then only shows a not-open message.
                ToastUtils.showShort("暂未开放")
            }
        }
    }

    override fun createObserver() {
        super.createObserver()
        viewModel.loginResponse.observe(this@LoginActivity) { resultState ->
            parseState(resultState, {
                CacheUtil.setLoginInfo(it)
                // An account without a password is sent to set one before reaching the main
                // screen.
                if (it.has_password_flag) {
                    ARouter.getInstance().build("/app/main").navigation()
                } else {
                    ARouter.getInstance().build("/app/setLoginPwd").navigation()
                }
                // Finishing removes login from the back stack, so Back from the next screen does
                // not return here.
                finish()
            }, {
                SettingUtil.errorInfo(it)
            })
        }
    }

    override fun onBackPressed() {
        // Presses at 0 and 1500 ms exit the app; at 0 and 2500 ms the second press only shows the
        // toast again and resets the clock.
        if (System.currentTimeMillis() - exitTime > 2000) {
            ToastUtils.showShort("再按一次退出程序")
            exitTime = System.currentTimeMillis()
        } else {
            // Finishing every activity before the default back handling closes the whole app, not
            // just this screen.
            ActivityUtils.finishAllActivities()
            super.onBackPressed()
        }
    }

    fun countDown() {
        // Runs on the get_sms_code view for 60000 ms in 1000 ms ticks, with the label given here.
        mMyCodeCountDownTimer = MyCountDownTimerTextView(
            mViewBind.getSmsCode, "发送验证码", 60 * 1000, 1000
        )
        mMyCodeCountDownTimer!!.start()
        //开启倒计时
        countDownHasStart = true
    }

    override fun onResume() {
        super.onResume()
        if (countDownHasStart) {
            // resume returns the timer to keep using, and it replaces the field.
            mMyCodeCountDownTimer!!.pause()
            mMyCodeCountDownTimer = mMyCodeCountDownTimer!!.resume()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling both timers stops them from touching views after destroy.
        mMyCodeCountDownTimer?.cancel()
        mMyCodeCountDownTimer = null
        captTimer?.cancel()
        captTimer = null
    }

    private fun startWeChatLogin() {
        try {
            if (!::wxApi.isInitialized) {
                wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true)
                wxApi.registerApp("YOUR_WECHAT_APP_ID")
            }
            // Without the WeChat client installed, the request is not sent and a message is shown.
            if (!wxApi.isWXAppInstalled) {
                ToastUtils.showShort("未安装微信")
                return
            }
            val req = SendAuth.Req()
            // Requests user-info scope, with an empty state value.
            req.scope = "snsapi_userinfo"
            req.state = ""
            // false means the request was not dispatched; any auth result is delivered outside
            // this class.
            val ok = wxApi.sendReq(req)
            if (!ok) {
                ToastUtils.showShort("拉起微信失败，请稍后重试")
            }
        } catch (e: Exception) {
            // Any exception from the SDK calls is shown to the user with its message.
            ToastUtils.showShort("微信登录异常：${e.message}")
        }
    }
}
