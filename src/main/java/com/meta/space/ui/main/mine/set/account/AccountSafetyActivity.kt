/*
 * Shows the account security screen, where the user changes or sets a password, opens login
 * protection, toggles fingerprint login and the privacy-space fingerprint, and deletes the
 * account. Whether each switch is on is read from CacheUtil every time an icon is drawn, so the
 * cache is the only state and the icons are redrawn from it after every fingerprint result. Both
 * fingerprint switches pass through checkFinger, which is told by a type code which setting to
 * change. The password, login protection and account deletion buttons send their clicks to
 * onClick, and onRestart refreshes the labels after the user returns from other screens.
 */
package com.meta.space.ui.main.mine.set.account

import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.customview.customView
import com.afollestad.materialdialogs.customview.getCustomView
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
import com.meta.space.databinding.ActivityAccountSafetyBinding
import com.meta.space.ext.showTipsDialog
import com.meta.space.retrofit.apiService
import com.meta.space.ui.login.LoginActivity
import com.meta.space.utils.CacheUtil
import com.meta.space.utils.SettingUtil
import com.meta.space.utils.StringMaskUtil
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.ext.request

/**
 * Registered with ARouter under this path, so other screens open it by route. The activity is also
 * the click listener for the debounced buttons.
 */
@Route(path = "/app/accountSafety")
class AccountSafetyActivity : BaseVBActivity<BaseViewModel, ActivityAccountSafetyBinding>(),
    View.OnClickListener {
    override fun initView(savedInstanceState: Bundle?) {
        // Shows the stored user name in masked form rather than in full.
        mViewBind.phoneNumber.text = StringMaskUtil.maskUserName(CacheUtil.getUserName())
        mViewBind.title.leftView.setOnClickListener {
            finish()
        }
        // Single debouncing drops repeated taps within the debounce window, so a double tap cannot
        // open two screens or two dialogs. The clicks that get through reach onClick.
        ClickUtils.applySingleDebouncing(
            arrayOf(mViewBind.setPassword, mViewBind.loginProtect, mViewBind.accountWriteOff), this
        )
        // The password row reads "change" when a password already exists and "set" otherwise. The
        // type view is shown only in the second case. onRestart repeats this check.
        if (CacheUtil.getHasPassword()) {
            mViewBind.setPassword.text = "更改密码"
            mViewBind.type.visibility = View.GONE
        } else {
            mViewBind.setPassword.text = "设置密码"
            mViewBind.type.visibility = View.VISIBLE
        }
        // icon_mine_show means enabled and icon_show_hide means disabled, and this mapping is used
        // for both switches.
        mViewBind.openFingerprint.setImageResource(if (CacheUtil.getFingerCheck()) R.mipmap.icon_mine_show else R.mipmap.icon_show_hide)
        mViewBind.openFingerprint.setOnClickListener {
            // Turning fingerprint login on first shows a dialog saying that a fingerprint check is
            // required. Turning it off starts the check at once. Closing the dialog redraws the
            // icon from the cache, so nothing changes.
            if (!CacheUtil.getFingerCheck()) {
                //先验证指纹
                MaterialDialog(this).showTipsDialog(titleStr = "提示", contentText = "验证指纹后才能开启指纹登录",
                    buttonText = "去验证指纹", onClick = {
                        checkFinger(1)
                    }, closeClick = {
                        mViewBind.openFingerprint.setImageResource(if (CacheUtil.getFingerCheck()) R.mipmap.icon_mine_show else R.mipmap.icon_show_hide)

                    })
            } else checkFinger(1)
        }
        mViewBind.openPrivacyFingerprint.setImageResource(if (!CacheUtil.getPrivacyFinger()) R.mipmap.icon_show_hide else R.mipmap.icon_mine_show)
        mViewBind.openPrivacyFingerprint.setOnClickListener {
            // When the privacy fingerprint is on, a successful check turns it off (see onSucceed).
            // It is switched on elsewhere, after a password screen or the experience screen.
            if (CacheUtil.getPrivacyFinger()) {
                //验证指纹
                checkFinger(2)
            } else {
                // Users with a separate privacy-space password go to the password entry with
                // openType 1. Users without one go to the experience route with type -1.
                if (CacheUtil.getPrivacySpacePwd()) {
                    //跳转验证密码页面
                    ARouter.getInstance().build("/app/inputPassword")
                        .withInt("openType", 1).withBoolean("isAlonePwd", true)
                        .navigation()
                } else {
                    ARouter.getInstance().build("/app/experience")
                        .withInt("type", -1).navigation();
                }
            }
        }
    }


    /**
     * 指纹
     * @param type  判断打开的是登录指纹还是空间访问指纹
     */
    private fun checkFinger(type: Int) {
        // A null or unlisted result falls into the empty else branch, so nothing happens and no
        // message is shown.
        val checkSupport: FingerManager.SupportResult? =
            FingerManager.checkSupport(this)
        // Only SUPPORT starts the scanner. The other two cases explain with a toast why the check
        // cannot run.
        when (checkSupport) {
            FingerManager.SupportResult.DEVICE_UNSUPPORTED -> ToastUtils.showShort("您的设备不支持指纹");
            FingerManager.SupportResult.SUPPORT_WITHOUT_DATA -> ToastUtils.showShort("请在系统录入指纹后再验证")
            FingerManager.SupportResult.SUPPORT -> {
                FingerManager.build()
                    .setApplication(application)
                    .setTitle("指纹验证")// the title of fingerprint dialog
                    .setDes("请按下指纹")
                    .setNegativeText("取消")
                    .setFingerCheckCallback(object : SimpleFingerCheckCallback() {
                        override fun onSucceed() {
                            // Type 1 flips fingerprint login. For example, if the cache holds
                            // true, a success stores false and shows the disabled icon. Any other
                            // type only turns the privacy fingerprint off.
                            if (type == 1) {
                                CacheUtil.setFingerCheck(!CacheUtil.getFingerCheck())
                                mViewBind.openFingerprint.setImageResource(if (CacheUtil.getFingerCheck()) R.mipmap.icon_mine_show else R.mipmap.icon_show_hide)
                            } else {
                                CacheUtil.setPrivacyFinger(false)
                                mViewBind.openPrivacyFingerprint.setImageResource(if (!CacheUtil.getPrivacyFinger()) R.mipmap.icon_show_hide else R.mipmap.icon_mine_show)
                            }
                            ToastUtils.showShort("验证成功")
                        }

                        // A failed check leaves the cache as it was and only redraws the icon from
                        // it, undoing any visual change.
                        override fun onError(error: String) {
                            ToastUtils.showShort("验证失败")
                            if (type == 1) {
                                mViewBind.openFingerprint.setImageResource(if (CacheUtil.getFingerCheck()) R.mipmap.icon_mine_show else R.mipmap.icon_show_hide)
                            } else {
                                mViewBind.openPrivacyFingerprint.setImageResource(if (!CacheUtil.getPrivacyFinger()) R.mipmap.icon_show_hide else R.mipmap.icon_mine_show)
                            }
                        }

                        // Cancelling works like a failure: nothing is stored and the icon is
                        // rebuilt from the cache.
                        override fun onCancel() {
                            if (type == 1) {
                                mViewBind.openFingerprint.setImageResource(if (CacheUtil.getFingerCheck()) R.mipmap.icon_mine_show else R.mipmap.icon_show_hide)
                            } else {
                                mViewBind.openPrivacyFingerprint.setImageResource(if (!CacheUtil.getPrivacyFinger()) R.mipmap.icon_show_hide else R.mipmap.icon_mine_show)
                            }
                            ToastUtils.showShort("您取消了识别")
                        }
                    })
                    .setFingerChangeCallback(object : AonFingerChangeCallback() {
                        // When the enrolled fingerprints change, the user is told and the library
                        // records the current data.
                        override fun onFingerDataChange() {
                            ToastUtils.showShort("指纹数据发生了变化")
                            FingerManager.updateFingerData(application)
                        }
                    }).create().startListener(this)
            }
            else -> {}
        }
    }

    override fun onClick(v: View?) {
        // Picks the action by view id. Only the three debounced buttons use this listener.
        when (v?.id) {
            R.id.set_password -> {
                ARouter.getInstance().build("/app/setOrUpdatePwd").navigation();
            }
            R.id.login_protect -> {
                //登录保护
                ARouter.getInstance().build("/app/loginProtect").navigation();
            }
            // Account deletion takes two dialogs: first a list of conditions to confirm, then a
            // form where the deletion phrase must be typed.
            R.id.account_write_off -> {
                //注销账号
                MaterialDialog(this).showTipsDialog(
                    titleStr = "请确认是否满足以下注销条件",
                    contentText = "1.账号处于安全状态，无被盗风险\n2.账号个人数据已清空，包括您所有的文件和文件\n3.账号无任何纠纷",
                    buttonText = "下一步", buttonBgRes = R.drawable.radius_8_bg_ff6068,
                    onClick = {
                        val dialog = MaterialDialog(this).cancelable(true)
                            .cancelOnTouchOutside(false)
                            .customView(
                                R.layout.dialog_write_off_input,
                                null,
                                false,
                                true,
                                false,
                                false
                            )
                            .cornerRadius(null, R.dimen.dp_20)
                        dialog.getCustomView().apply {
                            // Fills in the custom layout's title and warning text. The close icon
                            // and the cancel text both only dismiss the dialog.
                            findViewById<TextView>(R.id.dialog_write_off_title).text = "账户注销"
                            findViewById<TextView>(R.id.dialog_write_off_content).text =
                                "注销后你将无法继续使用墨山域，储存在墨山域中的数据将全部删除无法恢复"
                            findViewById<ImageView>(R.id.dialog_close).setOnClickListener {
                                dialog.dismiss()
                            }
                            findViewById<TextView>(R.id.dialog_text_cancel).setOnClickListener {
                                dialog.dismiss()
                            }
                            val text = findViewById<EditText>(R.id.dialog_input)
                            findViewById<TextView>(R.id.dialog_write_off).setOnClickListener {
                                // Only the exact phrase passes. Empty input and any other text
                                // give the same prompt and return before the request is sent.
                                if (text.text.toString().isEmpty()) {
                                    ToastUtils.showShort("请输入确认注销")
                                    return@setOnClickListener
                                } else if (text.text.toString() != "确认注销") {
                                    ToastUtils.showShort("请输入确认注销")
                                    return@setOnClickListener
                                }
                                // Sends the delete request with the cached user id while a loading
                                // dialog is shown. Errors go to SettingUtil.errorInfo, and the
                                // dialog stays open so the user can try again.
                                mViewModel.request({
                                    apiService.deleteAccount(mapOf("user_id" to CacheUtil.userID))
                                }, {
                                    dialog.dismiss()
                                    // The fingerprint login flag is reset here, in addition to
                                    // clearUserInfo, so the next account does not inherit it.
                                    CacheUtil.setFingerCheck(false)
                                    CacheUtil.clearUserInfo()
                                    ARouter.getInstance().build("/app/login").navigation()
                                    // The login route is opened first. Then every activity except
                                    // LoginActivity is finished, which leaves only the login
                                    // screen to return to.
                                    ActivityUtils.finishOtherActivities(LoginActivity::class.java)
                                }, {
                                    SettingUtil.errorInfo(it)
                                }, isShowDialog = true)
                            }
                        }
                        dialog.show()
                    })
            }
        }
    }

    /**
     * Runs after returning from the password or privacy screens, which may have set a password or
     * changed the privacy fingerprint, so the label and icon are read again from the cache.
     */
    override fun onRestart() {
        super.onRestart()
        if (CacheUtil.getHasPassword()) {
            mViewBind.setPassword.text = "更改密码"
            mViewBind.type.visibility = View.GONE
        } else {
            mViewBind.setPassword.text = "设置密码"
            mViewBind.type.visibility = View.VISIBLE
        }
        mViewBind.openPrivacyFingerprint.setImageResource(if (CacheUtil.getPrivacyFinger()) R.mipmap.icon_mine_show else R.mipmap.icon_show_hide)
    }
}
