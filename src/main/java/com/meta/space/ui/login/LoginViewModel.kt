/*
 * Sends login and SMS-code requests through apiService. The login result is pushed into
 * loginResponse for an observer to handle, while getSmsCode handles its own outcome: a toast and
 * the caller's callback on success, or SettingUtil.errorInfo on failure.
 */
package com.meta.space.ui.login

import androidx.lifecycle.MutableLiveData
import com.blankj.utilcode.util.ToastUtils
import com.meta.space.entity.LoginResponse
import com.meta.space.entity.request.LoginRequest
import com.meta.space.retrofit.apiService
import com.meta.space.utils.SettingUtil
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.ext.request
import me.hgj.jetpackmvvm.state.ResultState

class LoginViewModel : BaseViewModel() {
    /**
     * Holds the ResultState of the latest login call, which observers unwrap.
     */
    var loginResponse = MutableLiveData<ResultState<LoginResponse>>()
    fun login(loginRequest: LoginRequest) {
        request({ apiService.login(loginRequest) }, loginResponse, false, "")
    }

    /**
     * 获取验证码
     */
    fun getSmsCode(phone: String, success: () -> Unit) {
        request({
            apiService.smsCode((mapOf("phone" to phone)))
        }, {
            ToastUtils.showShort("发送成功")
            // The callback runs only after the request succeeds, and after the toast.
            success.invoke()
        }, {
            SettingUtil.errorInfo(it)
        }, false, "")
    }
}
