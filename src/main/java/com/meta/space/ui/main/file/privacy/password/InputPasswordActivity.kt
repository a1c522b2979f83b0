/*
 * Shows a password screen that gates the privacy space and, in isAlonePwd mode, turns on
 * fingerprint unlock. initView reads the type, openType, isAlonePwd and exceptIds extras, and
 * onClick then handles debounced taps. A confirmed password or a fingerprint match routes by type:
 * 2 opens file moving with exceptIds, 0 opens the privacy space, and other values just finish.
 * checkFinger runs the fingerprint prompt through FingerManager. On success it either asks the
 * view model for biologyPsw or, in isAlonePwd mode, stores the fingerprint flag in CacheUtil.
 */
package com.meta.space.ui.main.file.privacy.password

import android.os.Bundle
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.View
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ClickUtils
import com.blankj.utilcode.util.ToastUtils
import com.codersun.fingerprintcompat.AonFingerChangeCallback
import com.codersun.fingerprintcompat.FingerManager
import com.codersun.fingerprintcompat.SimpleFingerCheckCallback
import com.meta.space.R
import com.meta.space.base.BaseVBActivity
import com.meta.space.databinding.ActivityInputPasswordBinding
import com.meta.space.utils.CacheUtil

@Route(path = "/app/inputPassword")
class InputPasswordActivity : BaseVBActivity<InputPasswordViewModel, ActivityInputPasswordBinding>(),
    View.OnClickListener {

    /**
     * Tracks whether the password is shown as plain text; it flips on each show_password tap.
     */
    var showPwd = false
    var type: Int? = 0
    /**
     * Bundle.getInt yields 0 when the key is missing. A caller that omits openType therefore makes
     * this 0, not the default 1, and the openType != 1 branches in checkFinger then run.
     */
    var openType: Int? = 1
    /**
     * True when this screen only verifies the password before enabling fingerprint; it hides the
     * fingerprint button and changes what success does.
     */
    var isAlonePwd: Boolean? = false
    var exceptIds: ArrayList<Int>? = arrayListOf()

    override fun initView(savedInstanceState: Bundle?) {
        // The listener reads type and isAlonePwd when clicked, so it sees the values assigned
        // below.
        mViewBind.titleBar.leftView.setOnClickListener {
            // Also close the activity right after this one in the activity list, if there is one
            if (type == -1
                && ActivityUtils.getActivityList().size > ActivityUtils.getActivityList()
                    .indexOf(this) + 1
                && isAlonePwd != true
            ) {
                // The size check keeps index+1 in range. For example, with 3 entries and this
                // activity at index 2, 3 > 3 fails and nothing extra closes.
                ActivityUtils.finishActivity(
                    ActivityUtils.getActivityList()[(ActivityUtils.getActivityList().indexOf(
                        this
                    )) + 1]
                )
            }
            finish()
        }
        type = intent.extras?.getInt("type")
        openType = intent.extras?.getInt("openType")
        isAlonePwd = intent.extras?.getBoolean("isAlonePwd")
        // For types other than 2, exceptIds stays the empty list from the field initializer.
        if (type == 2){
            exceptIds = intent.extras?.getIntegerArrayList("exceptIds")
        }

        if (isAlonePwd == true) {
            mViewBind.checkFingerprint.visibility = View.GONE
        } else {
            // With fingerprint unlock already enabled, the prompt opens as soon as the screen
            // starts; otherwise the label invites the user to enable it.
            if (CacheUtil.getPrivacyFinger()) {
                checkFinger()
                mViewBind.fingerprintText.text = "指纹解锁"
            } else {
                mViewBind.fingerprintText.text = "开启指纹解锁"
            }
        }

        // All four buttons share one debounced listener, this activity's onClick, which tells them
        // apart by view id.
        ClickUtils.applySingleDebouncing(
            arrayOf(
                mViewBind.showPassword,
                mViewBind.forgetPassword,
                mViewBind.confirm,
                mViewBind.checkFingerprint,
            ), this
        )
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.show_password -> {
                showPwd = !showPwd
                if (showPwd) {
                    mViewBind.password.transformationMethod = HideReturnsTransformationMethod.getInstance()
                    mViewBind.showPassword.setImageResource(R.mipmap.icon_show_pwd)
                    mViewBind.password.setSelection(mViewBind.password.text.length)
                } else {
                    mViewBind.password.transformationMethod = PasswordTransformationMethod.getInstance()
                    mViewBind.showPassword.setImageResource(R.mipmap.icon_close_pwd)
                    mViewBind.password.setSelection(mViewBind.password.text.length)
                }
            }

            // Opens the verify-code screen without finishing this one. ForgetType marks the
            // fingerprint-enable flow (isAlonePwd) or a normal unlock.
            R.id.forget_password -> {
                if (type==2){
                    ARouter.getInstance().build("/app/verifyCode")
                        .withInt("type", 2)
                        .withInt(ForgetType.TYPE, if (isAlonePwd == true) ForgetType.TYPE_FINGERPRINT else ForgetType.TYPE_NORMAL)
                        .withIntegerArrayList("exceptIds", exceptIds)
                        .navigation()
                }else{
                    ARouter.getInstance().build("/app/verifyCode")
                        .withInt("type", type!!)
                        .withInt(ForgetType.TYPE, if (isAlonePwd == true) ForgetType.TYPE_FINGERPRINT else ForgetType.TYPE_NORMAL)
                        .navigation()
                }

            }

            R.id.confirm -> {
                // Both checks use trimmed text: " abc1234 " trims to 7 characters and is rejected,
                // and an all-space entry counts as empty.
                val pwd = mViewBind.password.text.toString().trim()
                if (pwd.isEmpty()) {
                    ToastUtils.showShort("请输入隐私空间密码")
                    return
                }
                if (mViewBind.password.text.toString().trim().length < 8) {
                    ToastUtils.showShort("隐私空间密码最少为8位")
                    return
                }
                // The lambda runs when the view model invokes it. In isAlonePwd mode the screen
                // stays open for the fingerprint prompt; otherwise it routes by type and finishes,
                // so other types such as -1 only finish.
                mViewModel.verifyPsw(mViewBind.password.text.toString().trim()){
                    if (isAlonePwd == true) {
                        checkFinger()
                    } else {
                        if (type==2){
                            ARouter.getInstance().build("/app/moveFile")
                                .withInt("type", 1)
                                .withIntegerArrayList("exceptIds", exceptIds)
                                .navigation()
                        }else if (type == 0) {
                            ARouter.getInstance().build("/app/privacySpace").navigation()
                        }
                        finish()
                    }
                }
            }

            // If fingerprint unlock is on, the prompt opens here. Otherwise another instance of
            // this screen is pushed in isAlonePwd mode to enable it, and this one stays beneath
            // it.
            R.id.check_fingerprint -> {
                if (CacheUtil.getPrivacyFinger()) {
                    checkFinger()
                } else if (type==2){
                    ARouter.getInstance().build("/app/inputPassword")
                        .withInt("type", 2)
                        .withIntegerArrayList("exceptIds", exceptIds)
                        .withBoolean("isAlonePwd", true)
                        .navigation()
                } else {
                    ARouter.getInstance().build("/app/inputPassword")
                        .withInt("type", type!!)
                        .withBoolean("isAlonePwd", true)
                        .navigation()
                }
            }

        }
    }

    /**
     * Only SUPPORT builds and starts a prompt. The two unsupported results show a toast, and any
     * other result, including null, does nothing.
     */
    private fun checkFinger() {
        val result: FingerManager.SupportResult? = FingerManager.checkSupport(this)
        when (result) {
            FingerManager.SupportResult.SUPPORT -> {
                val fingerManager = FingerManager.build()
                    .setApplication(application)
                    .setTitle("指纹验证")
                    .setDes("请按下指纹")
                    .setNegativeText("取消")
                    .setFingerCheckCallback(object : SimpleFingerCheckCallback() {
                        override fun onSucceed() {
                            if (isAlonePwd != true) {
                                // Normal unlock: navigation and finish() wait for biologyPsw's
                                // callback (finishing first would cancel the request).
                                mViewModel.biologyPsw(){
                                    if (type==2){
                                        ARouter.getInstance().build("/app/moveFile")
                                            .withInt("type", 1)
                                            .withIntegerArrayList("exceptIds", exceptIds)
                                            .navigation()
                                    }else if (type == 0) {
                                        ARouter.getInstance().build("/app/privacySpace").navigation()
                                    }
                                    finish()
                                }
                                return
                            } else {
                                // Storing the flag enables fingerprint unlock, so later openings
                                // of this screen prompt automatically.
                                CacheUtil.setPrivacyFinger(true)
                                if (type==2){
                                    ARouter.getInstance().build("/app/moveFile")
                                        .withInt("type", 1)
                                        .withIntegerArrayList("exceptIds", exceptIds)
                                        .navigation()
                                }else if (type == 0) {
                                    // With openType 1 the privacy space is not opened; the screen
                                    // just finishes after storing the flag.
                                    if (openType != 1) {
                                        ARouter.getInstance().build("/app/privacySpace").navigation()
                                    }
                                }
                                // For example, with 3 entries and this activity at index 1, 3 > 2
                                // and 3 > 2 both hold, so the entry at index 2 is finished too.
                                if (openType != 1
                                    && ActivityUtils.getActivityList().size > 2
                                    && ActivityUtils.getActivityList().size > ActivityUtils.getActivityList()
                                        .indexOf(this@InputPasswordActivity) + 1
                                ) {
                                    ActivityUtils.finishActivity(
                                        ActivityUtils.getActivityList()[(ActivityUtils.getActivityList().indexOf(
                                            this@InputPasswordActivity
                                        )) + 1]
                                    )
                                }
                            }
                            finish()
                        }

                        // Failure and cancellation only show a toast, and the screen stays open so
                        // the password can still be typed.
                        override fun onError(error: String) {
                            ToastUtils.showShort("验证失败")
                        }

                        override fun onCancel() {
                            ToastUtils.showShort("您取消了识别")
                        }
                    })
                    .setFingerChangeCallback(object : AonFingerChangeCallback() {
                        override fun onFingerDataChange() {
                            ToastUtils.showShort("指纹数据发生了变化")
                            FingerManager.updateFingerData(application)
                        }
                    })
                    .create()
                // startListener shows the prompt with this activity as host, and results arrive
                // through the callbacks above.
                fingerManager.startListener(this)
            }

            FingerManager.SupportResult.SUPPORT_WITHOUT_DATA -> {
                ToastUtils.showShort("请在系统录入指纹后再验证")
            }

            FingerManager.SupportResult.DEVICE_UNSUPPORTED -> {
                ToastUtils.showShort("您的设备不支持指纹")
            }

            else -> {}
        }
    }
}
