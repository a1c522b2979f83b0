/*
 * Sends a space password update through apiService.updatePsw using the BaseViewModel request
 * helper. It calls the caller's success lambda when the update succeeds and passes any error to
 * SettingUtil.errorInfo.
 */
package com.meta.space.ui.main.file.privacy.password

import com.meta.space.entity.request.UpdateSpacePwdRequestData
import com.meta.space.retrofit.apiService
import com.meta.space.utils.SettingUtil
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.ext.request

class PrivacyPasswordViewModel : BaseViewModel() {

    fun updatePsw(data: UpdateSpacePwdRequestData, success:() ->Unit) {
        request({
            apiService.updatePsw(data)
        }, {
            success.invoke()
        }, {
            SettingUtil.errorInfo(it)
        }, false, "")
    }
}
