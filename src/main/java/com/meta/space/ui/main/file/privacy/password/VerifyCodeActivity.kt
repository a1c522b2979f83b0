/*
 * Screen that makes the user pass a captcha before an SMS code is sent to the cached user name,
 * then submits that code. Passing the captcha hides it and asks VerifyCodeViewModel to send the
 * SMS. Once the send succeeds, a 60-second countdown runs on the send button. Confirm submits the
 * trimmed code through forgetPsw and then opens the privacy password route, forwarding type,
 * forgetType and, for type 2, exceptIds from the launching intent. The countdown and the captcha
 * refresh timer are kept in fields so onResume and onDestroy can reach them.
 */
package com.meta.space.ui.main.file.privacy.password

import android.os.Bundle
import android.view.View
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.ClickUtils
import com.blankj.utilcode.util.ToastUtils
import com.luozm.captcha.Captcha
import com.meta.space.R
import com.meta.space.base.BaseVBActivity
import com.meta.space.config.AppConfig
import com.meta.space.databinding.ActivityVerifyCodeBinding
import com.meta.space.utils.CacheUtil
import com.meta.space.utils.MyCountDownTimerTextView
import java.util.Timer
import java.util.TimerTask

@Route(path = "/app/verifyCode")
class VerifyCodeActivity: BaseVBActivity<VerifyCodeViewModel, ActivityVerifyCodeBinding>(),View.OnClickListener {

    /**
     * Read from the intent extras in initView: it is 0 when the key is absent and null when there
     * are no extras at all. A value of 2 selects the branch that also carries exceptIds.
     */
    var type:Int? = 0

    var forgetType:Int? = 0//忘记密码开启/关闭隐私空间

    private var mMyCodeCountDownTimer: MyCountDownTimerTextView? =  null
    /**
     * Set once countDown has created the timer, so onResume only touches mMyCodeCountDownTimer
     * after it exists.
     */
    private var countDownHasStart = false
    /**
     * Holds the pending one-shot captcha refresh, so that a new failure or onDestroy can cancel
     * it.
     */
    private var captchaTimer: Timer? = null
    /**
     * Only replaced from the intent when type is 2, and forwarded unchanged on confirm.
     */
    var exceptIds: ArrayList<Int>? = arrayListOf()

    override fun initView(savedInstanceState: Bundle?) {
        mViewBind.titleBar.leftView.setOnClickListener {
            finish()
        }

        type = intent.extras?.getInt("type")
        forgetType = intent.extras?.getInt("forgetType")
        if(type == 2){
            exceptIds = intent.extras?.getIntegerArrayList("exceptIds")
        }
        mViewBind.phoneNumberText.text = "验证码将发送至${CacheUtil.getUserName()}请注意查收"
        // Both buttons route to onClick, and repeated quick taps are dropped by the debouncing
        // helper.
        ClickUtils.applySingleDebouncing(arrayOf(mViewBind.getSmsCode,mViewBind.confirm),this)
    }
    // 开始验证码倒计时
    internal fun countDown() {
        // Runs on the send button for 60 000 ms in 1 000 ms steps, which gives 60 ticks.
        mMyCodeCountDownTimer = MyCountDownTimerTextView(
            mViewBind.getSmsCode,
            "发送验证码",
            60 * 1000L,
            1000L
        )
        mMyCodeCountDownTimer!!.start()
        countDownHasStart = true
    }

    override fun onResume() {
        super.onResume()
        if (countDownHasStart) {
            mMyCodeCountDownTimer!!.pause()
            // The field is replaced by whatever resume() returns, so later pause and cancel calls
            // act on that object.
            mMyCodeCountDownTimer = mMyCodeCountDownTimer!!.resume()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling here stops a scheduled refresh from touching the views after the activity is
        // destroyed.
        captchaTimer?.cancel()
        captchaTimer = null
        if (mMyCodeCountDownTimer != null) {
            mMyCodeCountDownTimer!!.cancel()
            mMyCodeCountDownTimer = null
        }
    }

    override fun onClick(v: View?) {
        when(v?.id){
            R.id.get_sms_code ->{
                mViewBind.captLayout.visibility = View.VISIBLE
                mViewBind.capt.visibility = View.VISIBLE
                // Appending the current time makes every image request URL distinct; the same
                // pattern is used on reset, success and failure.
                mViewBind.capt.setBitmap(AppConfig.captUrl + "?ts=${System.currentTimeMillis()}")
                mViewBind.capt.setCaptchaResetImgListener {
                    mViewBind.capt.setBitmap(AppConfig.captUrl + "?ts=${System.currentTimeMillis()}")
                }
                mViewBind.capt.setCaptchaListener(object : Captcha.CaptchaListener {
                    override fun onAccess(time: Long): String {
                        mViewBind.captLayout.visibility = View.GONE
                        mViewBind.capt.visibility = View.GONE
                        // The SMS request uses the cached user name, and the countdown starts only
                        // from the callback handed to getSmsCode.
                        mViewModel.getSmsCode(CacheUtil.getUserName()) {
                            countDown()
                        }
                        // A new image is loaded right away, so the hidden captcha is fresh if the
                        // send button is pressed again.
                        mViewBind.capt.setBitmap(AppConfig.captUrl + "?ts=${System.currentTimeMillis()}")
                        return "验证通过，耗时 $time 毫秒"
                    }

                    override fun onFailed(count: Int): String {
                        // 1.2秒后刷新验证码
                        val timerTask = object : TimerTask(){
                            override fun run() {
                                runOnUiThread {
                                    mViewBind.capt.setBitmap(AppConfig.captUrl + "?ts=${System.currentTimeMillis()}")
                                }
                            }
                        }
                        //创建计时器
                        captchaTimer?.cancel()
                        // The previous timer is cancelled first, so repeated failures leave only
                        // one pending refresh. The task posts to the UI thread because
                        // java.util.Timer runs it on its own background thread.
                        val timer = Timer()
                        captchaTimer = timer
                        timer.schedule(timerTask, 1200)
                        return "验证失败"
                    }

                    override fun onMaxFailed(): String {
                        return "验证失败"
                    }

                })
            }

            R.id.confirm -> {
                // Blank or whitespace-only input is rejected with a toast, and nothing is sent.
                if (mViewBind.code.text.toString().trim().isEmpty()){
                    ToastUtils.showShort("请输入手机验证码")
                    return
                }

                mViewModel.forgetPsw(mViewBind.code.text.toString().trim()){
                    // Navigation happens only inside the forgetPsw callback. Both branches open
                    // the same route with goalType 1, and type 2 also forwards exceptIds.
                    if(type == 2){
                        ARouter.getInstance().build("/app/privacyPassword").withInt("goalType", 1).withInt("type", 2)
                            .withInt("forgetType",forgetType!!)
                            .withIntegerArrayList("exceptIds",exceptIds)
                            .navigation()
                    }else{
                        ARouter.getInstance().build("/app/privacyPassword").withInt("goalType", 1).withInt("forgetType",forgetType!!)
                            .withInt("type", type!!).navigation()
                    }


                }
            }
        }
    }
}
