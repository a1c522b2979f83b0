/*
 * Lets the user enter a privacy-space password twice and checks both entries locally. It then
 * sends the password through PrivacyPasswordViewModel.updatePsw and picks the next screen from
 * intent extras. initView must read goalType, type, forgetType and exceptIds before any confirm
 * click, because the success callback routes on those fields. A goalType of 0 leads to the
 * set-success screen. Any other goalType closes or rearranges the back stack depending on type.
 * Two eye buttons switch whether each field shows its text, each on its own.
 */
package com.meta.space.ui.main.file.privacy.password

import android.os.Bundle
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.View
import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ClickUtils
import com.blankj.utilcode.util.ToastUtils
import com.meta.space.R
import com.meta.space.base.BaseVBActivity
import com.meta.space.databinding.ActivityPrivacyPasswordBinding
import com.meta.space.entity.request.UpdateSpacePwdRequestData
import com.meta.space.ui.main.MainActivity
import com.meta.space.utils.CacheUtil

@Route(path = "/app/privacyPassword")
class PrivacyPasswordActivity :
    BaseVBActivity<PrivacyPasswordViewModel, ActivityPrivacyPasswordBinding>(), View.OnClickListener {
    /**
     * Visibility flags for the two fields. Both start false, meaning the text is masked, and each
     * tap flips one of them.
     */
    var showPwd = false
    var showConfirmPwd = false

    /**
     * Bundle.getInt gives 0 for a missing key, so these fields become null only when the intent
     * carries no extras at all. Every routing check below tests for null first.
     */
    var goalType: Int? = 0
    var type: Int? = 0
    var exceptIds: ArrayList<Int>? = arrayListOf()
    var forgetType: Int? = 0

    override fun initView(savedInstanceState: Bundle?) {
        goalType = intent.extras?.getInt("goalType")
        type = intent.extras?.getInt("type")
        forgetType = intent.extras?.getInt("forgetType")
        // The id list is read only for type 2. For any other type exceptIds stays the empty list
        // it started as.
        if (type == 2) {
            exceptIds = intent.extras?.getIntegerArrayList("exceptIds")
        }

        mViewBind.titleBar.leftView.setOnClickListener {
            finish()
        }
        // Repeated taps in quick succession are dropped, so a double tap on confirm cannot start
        // two updatePsw calls. This activity is the one listener, and onClick dispatches by view
        // id.
        ClickUtils.applySingleDebouncing(
            arrayOf(
                mViewBind.showPassword,
                mViewBind.showPasswordConfirm,
                mViewBind.confirm
            ),
            this
        )
    }


    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.show_password -> {
                showPwd = !showPwd
                if (showPwd) {
                    mViewBind.password.transformationMethod =
                        HideReturnsTransformationMethod.getInstance()
                    mViewBind.showPassword.setImageResource(R.mipmap.icon_show_pwd)
                    // The cursor is put back at the end of the text after the display mode
                    // changes, so typing goes on from the end.
                    mViewBind.password.setSelection(mViewBind.password.text.length)
                } else {
                    mViewBind.password.transformationMethod =
                        PasswordTransformationMethod.getInstance()
                    mViewBind.showPassword.setImageResource(R.mipmap.icon_close_pwd)
                    mViewBind.password.setSelection(mViewBind.password.text.length)
                }
            }

            R.id.show_password_confirm -> {
                showConfirmPwd = !showConfirmPwd
                if (showConfirmPwd) {
                    mViewBind.passwordConfirm.transformationMethod =
                        HideReturnsTransformationMethod.getInstance()
                    mViewBind.showPasswordConfirm.setImageResource(R.mipmap.icon_show_pwd)
                    mViewBind.passwordConfirm.setSelection(mViewBind.passwordConfirm.text.length)
                } else {
                    mViewBind.passwordConfirm.transformationMethod =
                        PasswordTransformationMethod.getInstance()
                    mViewBind.showPasswordConfirm.setImageResource(R.mipmap.icon_close_pwd)
                    mViewBind.passwordConfirm.setSelection(mViewBind.passwordConfirm.text.length)
                }
            }

            R.id.confirm -> {
                // Checks run in a fixed order: the password is present, it is at least 8
                // characters, the confirmation is present, and the two match. Each failure shows a
                // toast and returns before any request is made. Because of the trim, input with
                // spaces around seven characters counts as 7 and is rejected.
                if (mViewBind.password.text.toString().trim().isEmpty()) {
                    ToastUtils.showShort(
                        "请输入隐私密码"
                    )
                    return
                } else {
                    if (mViewBind.password.text.toString().trim().length < 8) {
                        ToastUtils.showShort(
                            "隐私密码最少为8位"
                        )
                        return
                    }
                }
                if (mViewBind.passwordConfirm.text.toString().trim().isEmpty()) {
                    ToastUtils.showShort("请重复输入隐私密码")
                    return
                } else {
                    if ((mViewBind.password.text.toString()
                            .trim()) != (mViewBind.passwordConfirm.text.toString()
                            .trim())
                    ) {
                        ToastUtils.showShort("两次输入的密码不一致，请检查")
                        return
                    }
                }

                // Both values are trimmed before sending, so spaces at either end never become
                // part of the stored password.
                val updateSpacePwdRequestData = UpdateSpacePwdRequestData(
                    CacheUtil.getUserID(),
                    mViewBind.password.text.toString().trim(),
                    mViewBind.passwordConfirm.text.toString().trim()
                )
                // Runs only after the server accepts the update, so nothing is navigated or cached
                // when the request fails.
                mViewModel.updatePsw(updateSpacePwdRequestData) {
                    when {
                        (goalType != null && goalType == 0) -> {
                            when {
                                (type != null && type == 0) -> {
                                    CacheUtil.setPrivacySpacePwd(true)
                                    ARouter.getInstance().build("/app/setSuccess")
                                        .navigation()
                                }

                                (type != null && type == -1) -> {
                                    CacheUtil.setPrivacySpacePwd(true)
                                    val postcard: Postcard =
                                        ARouter.getInstance().build("/app/setSuccess")
                                    postcard.withInt("type", type!!).navigation()
                                }

                                (type != null && type == 2) -> {
                                    CacheUtil.setPrivacySpacePwd(true)
                                    ARouter.getInstance().build("/app/setSuccess")
                                        .withInt("type", 2)
                                        .withIntegerArrayList(
                                            "exceptIds",
                                            exceptIds
                                        )
                                        .navigation()
                                }
                            }
                            // finish runs for every type in this branch, including a type that
                            // matched no case.
                            finish()
                        }

                        else -> {
                            when {
                                (type != null && type == 2) -> {
                                    // Type 2 continues to the move-file screen with type 1 and the
                                    // same ids. It then finishes every activity other than
                                    // MainActivity.
                                    ARouter.getInstance().build("/app/moveFile")
                                        .withInt("type", 1)
                                        .withIntegerArrayList("exceptIds", exceptIds).navigation()
                                    ActivityUtils.finishOtherActivities(MainActivity::class.java)
                                }

                                (type != null && type == -1) -> {
                                    // Type -1 closes the code-verification and password-input
                                    // screens and then this one, which returns the user to
                                    // whatever screen came before them.
                                    ActivityUtils.finishActivity(VerifyCodeActivity::class.java)
                                    ActivityUtils.finishActivity(InputPasswordActivity::class.java)
                                    if (forgetType != null && forgetType == 1) {
                                        ActivityUtils.finishActivity(InputPasswordActivity::class.java)
                                    }
                                    finish()
                                }

                                else -> {
                                    // 跳转到隐私空间
                                    ARouter.getInstance().build("/app/privacySpace").navigation()
                                    ActivityUtils.finishOtherActivities(MainActivity::class.java)
                                }
                            }
                        }
                    }
                }
            }
        }
    }


}
