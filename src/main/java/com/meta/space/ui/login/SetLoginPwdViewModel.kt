/*
 * Sends password-update and SMS-code requests through the shared API service, with no loading
 * dialog. The password result goes into loginResponse as a ResultState for the screen to observe.
 * The SMS request reports through a toast and a callback instead.
 */
package com.meta.space.ui.login

import androidx.lifecycle.MutableLiveData
import com.blankj.utilcode.util.ToastUtils
import com.meta.space.entity.LoginResponse
import com.meta.space.entity.request.UpdatePwdLoginRequestData
import com.meta.space.retrofit.getApiService
import com.meta.space.utils.SettingUtil
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.ext.request
import me.hgj.jetpackmvvm.state.ResultState

class SetLoginPwdViewModel : BaseViewModel() {

    /**
     * Only updateLoginPassword writes here; getSmsCode never touches it.
     */
    var loginResponse = MutableLiveData<ResultState<LoginResponse>>()

    fun updateLoginPassword(updatePwdLoginRequestData: UpdatePwdLoginRequestData) {
        request(block = {
            getApiService().updateLoginPassword(updatePwdLoginRequestData)
        }, resultState = loginResponse, isShowDialog = false, loadingMessage = "")
    }

    /**
     * The success callback runs only after the request succeeds and the toast is shown. On error
     * it is never called, and the failure goes to SettingUtil.errorInfo.
     */
    fun getSmsCode(phone: String, success: () -> Unit) {
        request(block = {
            getApiService().smsCode(mapOf("phone" to phone))
        }, success = {
            ToastUtils.showShort("发送成功");
            success.invoke()
        }, error = {
            SettingUtil.errorInfo(it)
        }, isShowDialog = false, loadingMessage = "")
    }
}
