/*
 * Wraps two server calls for a verification-code flow: one sends a phone number so the server
 * texts a code, the other submits that code with the cached user ID to the forgotten-password
 * endpoint. Both call success only after the request succeeds, and pass failures to
 * SettingUtil.errorInfo.
 */
package com.meta.space.ui.main.file.privacy.password

import com.blankj.utilcode.util.ToastUtils
import com.meta.space.retrofit.apiService
import com.meta.space.utils.CacheUtil
import com.meta.space.utils.SettingUtil
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.ext.request

class VerifyCodeViewModel : BaseViewModel() {

    fun getSmsCode(
        phone: String,
        success: () -> Unit
    ) {
        request(
            {
                apiService.smsCode(mapOf("phone" to phone))
            },
            {
                ToastUtils.showShort("发送成功")
                success()
            },
            { SettingUtil.errorInfo(it) },
            false,
            "")
    }

    fun forgetPsw(
        vCode:String,
        success: () -> Unit
    ) {
        request(
            { apiService.forgetPsw(mapOf("user_id" to CacheUtil.getUserID(),"vcode" to vCode)) },
            { success() },
            { SettingUtil.errorInfo(it) })
    }

}
