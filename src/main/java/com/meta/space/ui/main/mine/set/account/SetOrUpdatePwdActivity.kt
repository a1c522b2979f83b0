/*
 * Lets a logged-in user set or change the login password, confirmed by an SMS code that is
 * requested only after a captcha passes. initView fills in the title and the masked user name,
 * adds the mismatch hint on the confirm field and routes debounced clicks to onClick. onClick
 * toggles password visibility, validates and submits the form, or runs the captcha flow.
 * createObserver watches the view model's loginResponse. The resend countdown is handed to
 * getSmsCode as a callback, rebuilt in onResume and cancelled in onDestroy along with any pending
 * captcha refresh.
 */
package com.meta.space.ui.main.mine.set.account

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.View
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.ClickUtils
import com.blankj.utilcode.util.ToastUtils
import com.luozm.captcha.Captcha
import com.meta.space.R
import com.meta.space.base.BaseVBActivity
import com.meta.space.config.AppConfig
import com.meta.space.databinding.ActivitySetOrUpdatePwdBinding
import com.meta.space.entity.request.UpdatePwdLoginRequestData
import com.meta.space.ui.login.SetLoginPwdViewModel
import com.meta.space.utils.CacheUtil
import com.meta.space.utils.MyCountDownTimerTextView
import com.meta.space.utils.SettingUtil
import com.meta.space.utils.StringMaskUtil
import me.hgj.jetpackmvvm.ext.parseState

@Route(path = "/app/setOrUpdatePwd")
class SetOrUpdatePwdActivity :
    BaseVBActivity<SetLoginPwdViewModel, ActivitySetOrUpdatePwdBinding>(), View.OnClickListener {

    private var mMyCodeCountDownTimer: MyCountDownTimerTextView? = null
    /**
     * Set once countDown has run and never cleared, so onResume only touches the timer after it
     * exists.
     */
    private var countDownHasStart = false
    /**
     * A single Runnable instance, so onFailed and onDestroy can remove its pending posts. The ts
     * parameter with the current millis gives each image load a distinct URL.
     */
    private val refreshCapt = Runnable {
        mViewBind.capt.setBitmap(AppConfig.captUrl + "?ts=" + System.currentTimeMillis())
    }
    /**
     * Flipped on each show_password click; true selects HideReturnsTransformationMethod (text
     * shown), false selects PasswordTransformationMethod.
     */
    var showPwd = false
    var showConfirmPwd = false

    override fun initView(savedInstanceState: Bundle?) {

        mViewBind.title.leftView.setOnClickListener {
            finish()
        }
        // The title depends on whether the cached account already has a password.
        mViewBind.title.setTitle(if (CacheUtil.hasPassword) "修改密码" else "设置密码")
        mViewBind.phone.text = StringMaskUtil.maskUserName(CacheUtil.userName)

        // The hint is recomputed only when the confirm field changes; editing the first field
        // alone leaves it as it was.
        mViewBind.confirmPwd.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

                // Compares the full texts, so "abc12345" against "abc1234" shows pwdTips.
                if (mViewBind.password.text.toString() != mViewBind.confirmPwd.text.toString()) {
                    mViewBind.pwdTips.visibility = View.VISIBLE
                } else {
                    mViewBind.pwdTips.visibility = View.GONE
                }
            }

            override fun afterTextChanged(s: Editable?) {}
        })
        // Clicks on these five views reach onClick, and rapid repeat taps are dropped.
        ClickUtils.applySingleDebouncing(
            arrayOf(
                mViewBind.showPassword,
                mViewBind.showConfirmPassword,
                mViewBind.complete,
                mViewBind.getSmsCode,
                mViewBind.captLayout
            ), this
        )
    }

    override fun createObserver() {
        super.createObserver()
        // On success the returned data is cached through setLoginInfo and the screen closes;
        // errors are passed to SettingUtil.errorInfo.
        mViewModel.loginResponse.observe(this) { resultState ->
            parseState(
                resultState, {
                    CacheUtil.setLoginInfo(it)
                    finish()
                },
                {
                    SettingUtil.errorInfo(it)
                }
            )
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

            R.id.show_confirm_password -> {
                showConfirmPwd = !showConfirmPwd
                if (showConfirmPwd) {
                    mViewBind.confirmPwd.transformationMethod = HideReturnsTransformationMethod.getInstance()
                    mViewBind.showConfirmPassword.setImageResource(R.mipmap.icon_show_pwd)
                } else {
                    mViewBind.confirmPwd.transformationMethod = PasswordTransformationMethod.getInstance()
                    mViewBind.showConfirmPassword.setImageResource(R.mipmap.icon_close_pwd)
                }
            }

            R.id.complete -> {
                // The checks run in order, and the first failure shows its toast and returns, so
                // no request is sent.
                if (mViewBind.password.text.toString().isBlank()) {
                    ToastUtils.showShort("请输入你的登录密码")
                    return
                }

                // The accepted length is 8 to 16: 16 characters pass, while 17 or 7 fail. The text
                // must also pass isAlphanumericCombination.
                if (!SettingUtil.isAlphanumericCombination(mViewBind.password.text.toString()) ||
                    (mViewBind.password.text.toString().length >= 17 ||
                            mViewBind.password.text.toString().length < 8)
                ) {
                    ToastUtils.showShort("请输入8-16位密码，支持数字+字母组合")
                    return
                }

                if (mViewBind.code.text.toString().isBlank()) {
                    ToastUtils.showShort("请输入验证码")
                    return
                }

                // The confirmation is checked last, after the code is known to be non-blank.
                if (mViewBind.password.text.toString() != mViewBind.confirmPwd.text.toString()) {
                    ToastUtils.showShort("密码不一致请再次确认后输入")
                    return
                }

                // Only the cached user ID, the password and the code are sent; the confirm field
                // is used only for the check above.
                val updatePwdLoginRequestData = UpdatePwdLoginRequestData(
                    user_id = CacheUtil.userID,
                    password = mViewBind.password.text.toString(),
                    vcode = mViewBind.code.text.toString()
                )
                mViewModel.updateLoginPassword(updatePwdLoginRequestData)

            }

            R.id.get_sms_code -> { //获取验证码

                // Each tap shows the captcha, loads a fresh image and registers both listeners
                // again.
                mViewBind.captLayout.visibility = View.VISIBLE
                mViewBind.capt.visibility = View.VISIBLE
                mViewBind.capt.setBitmap(AppConfig.captUrl + "?ts=" + System.currentTimeMillis())
                mViewBind.capt.setCaptchaResetImgListener {
                    mViewBind.capt.setBitmap(AppConfig.captUrl + "?ts=" + System.currentTimeMillis())
                }
                mViewBind.capt.setCaptchaListener(object : Captcha.CaptchaListener {
                    // After a pass, the captcha is hidden, an SMS is requested for the cached user
                    // name with countDown as the callback, and a new image is preloaded. The
                    // returned string is handed back to Captcha.
                    override fun onAccess(time: Long): String {
                        mViewBind.captLayout.visibility = View.GONE
                        mViewBind.capt.visibility = View.GONE
                        mViewModel.getSmsCode(CacheUtil.userName) {
                            countDown()
                        }
                        mViewBind.capt.setBitmap(AppConfig.captUrl + "?ts=" + System.currentTimeMillis())
                        return "验证通过，耗时 $time 毫秒"
                    }

                    override fun onFailed(failCount: Int): String {
                        // Removing before posting keeps at most one refresh pending, so repeated
                        // failures reload the image only once, 1200 ms after the last one.
                        mViewBind.capt.removeCallbacks(refreshCapt)
                        mViewBind.capt.postDelayed(refreshCapt, 1200)
                        return "验证失败"
                    }

                    // No refresh is scheduled after the maximum number of failures.
                    override fun onMaxFailed(): String {
                        return "验证失败"
                    }
                })

            }

        }
    }

    internal fun countDown() {
        // The timer runs 60 * 1000 = 60000 ms in 1000 ms ticks on the getSmsCode view, with
        // "发送验证码" as its label.
        mMyCodeCountDownTimer = MyCountDownTimerTextView(mViewBind.getSmsCode, "发送验证码", 60 * 1000, 1000)
        mMyCodeCountDownTimer!!.start()
        countDownHasStart = true
    }

    override fun onResume() {
        super.onResume()
        if (countDownHasStart) {
            mMyCodeCountDownTimer!!.pause()
            // resume returns a timer that replaces the stored reference.
            mMyCodeCountDownTimer = mMyCodeCountDownTimer!!.resume()
        }
    }

    override fun onDestroy() {
        // The pending captcha refresh is removed before teardown so it cannot run on a destroyed
        // view; the timer is then cancelled and its reference cleared.
        mViewBind.capt.removeCallbacks(refreshCapt)
        super.onDestroy()
        if (mMyCodeCountDownTimer != null) {
            mMyCodeCountDownTimer!!.cancel()
            mMyCodeCountDownTimer = null
        }
    }

}
