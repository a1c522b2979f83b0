/*
 * Screen for setting a login password, reached through the ARouter path "/app/setLoginPwd".
 * initView sets up debounced clicks and a live mismatch tip for the two fields. onClick either
 * toggles masking on one field or validates the input and submits it through
 * mViewModel.updateLoginPassword. createObserver reacts to the view model's loginResponse: on
 * success it caches the response and moves to the main screen, and on failure it reports the
 * error. Skip goes to the main screen without saving a password.
 */
package com.meta.space.ui.login

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.View
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.ClickUtils
import com.blankj.utilcode.util.ToastUtils
import com.meta.space.R
import com.meta.space.base.BaseVBActivity
import com.meta.space.databinding.ActivitySetLoginPwdBinding
import com.meta.space.entity.request.UpdatePwdLoginRequestData
import com.meta.space.utils.CacheUtil
import com.meta.space.utils.SettingUtil
import me.hgj.jetpackmvvm.ext.parseState

/**
 * 设置登录密码
 */
@Route(path = "/app/setLoginPwd")
class SetLoginPwdActivity : BaseVBActivity<SetLoginPwdViewModel, ActivitySetLoginPwdBinding>(),
    View.OnClickListener {
    /**
     * Starts false, so the first tap on show_password switches the field to plain text.
     */
    var showPwd = false
    var showConfirmPwd = false
    override fun initView(savedInstanceState: Bundle?) {
        // Debounces all four buttons, so a quick double tap reaches onClick once, which avoids
        // duplicate submissions.
        ClickUtils.applySingleDebouncing(
            arrayOf(
                mViewBind.showPassword, mViewBind.showConfirmPassword,
                mViewBind.complete, mViewBind.skip
            ), this
        )

        mViewBind.apply {
            // Only confirmPwd has a watcher, so the tip is refreshed when the confirm field
            // changes, not when the password field alone is edited.
            confirmPwd.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {

                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    // Compares the full texts on each change, so two empty fields count as
                    // matching and the tip is hidden.
                    if (password.text.toString() == confirmPwd.text.toString()) {
                        pwdTips.visibility = View.GONE
                    } else {
                        pwdTips.visibility = View.VISIBLE
                    }
                }

                override fun afterTextChanged(s: Editable?) {

                }

            })
        }

    }

    override fun createObserver() {
        super.createObserver()
        mViewModel.run {
            loginResponse.observe(this@SetLoginPwdActivity) {
                parseState(this@SetLoginPwdActivity, it, {
                    // The login info is cached before navigating, and finish removes this screen
                    // so Back from the main screen does not return here.
                    CacheUtil.setLoginInfo(it)
                    ARouter.getInstance().build("/app/main").navigation()
                    finish()
                }, {
                    SettingUtil.errorInfo(it)
                })
            }
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.show_password -> {
                // Flips the flag, then applies the matching transformation:
                // HideReturnsTransformationMethod shows plain text and
                // PasswordTransformationMethod masks it. The icon is swapped to match.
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
            R.id.show_confirm_password -> {
                showConfirmPwd = !showConfirmPwd
                if (showConfirmPwd) {
                    mViewBind.confirmPwd.transformationMethod =
                        HideReturnsTransformationMethod.getInstance()
                    mViewBind.showConfirmPassword.setImageResource(R.mipmap.icon_show_pwd)
                } else {
                    mViewBind.confirmPwd.transformationMethod =
                        PasswordTransformationMethod.getInstance()
                    mViewBind.showConfirmPassword.setImageResource(R.mipmap.icon_close_pwd)
                }
            }
            R.id.complete -> {
                // The checks run in order and return at the first failure, so only one toast
                // appears. A blank value means empty or whitespace only.
                if (mViewBind.password.text.toString().isBlank()) {
                    ToastUtils.showShort("请输入你的登录密码")
                    return
                }
                // The length range is inclusive, so a 7-character password is rejected and a
                // 16-character one is accepted if SettingUtil's combination check passes.
                if (!SettingUtil.isAlphanumericCombination(mViewBind.password.text.toString()) || mViewBind.password.text.toString().length !in 8..16) {
                    ToastUtils.showShort("请输入8-16位密码，支持数字+字母组合")
                    return
                }
                // The tip from the watcher only warns; this exact match is what blocks submission.
                if (mViewBind.password.text.toString() != mViewBind.confirmPwd.text.toString()) {
                    ToastUtils.showShort("密码不一致请再次确认后输入")
                    return
                }
                // Sends the cached user ID with the new password; the confirm text is not sent.
                val updatePwdLoginRequestData =
                    UpdatePwdLoginRequestData(CacheUtil.getUserID(), mViewBind.password.text.toString())
                mViewModel.updateLoginPassword(updatePwdLoginRequestData)
            }
            R.id.skip -> {
                ARouter.getInstance().build("/app/main").navigation()
                finish()
            }
        }
    }
}
