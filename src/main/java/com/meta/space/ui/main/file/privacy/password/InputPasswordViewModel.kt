/*
 * Wraps two server calls for the privacy-space password, each keyed by the cached user ID.
 * verifyPsw sends the typed password, and biologyPsw sends only the ID. Both run through the base
 * view model's request helper, call the caller's callback on success and pass any failure to
 * SettingUtil.errorInfo.
 */
package com.meta.space.ui.main.file.privacy.password

import com.meta.space.retrofit.apiService
import com.meta.space.utils.CacheUtil
import com.meta.space.utils.SettingUtil
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.ext.request

class InputPasswordViewModel : BaseViewModel() {
    fun verifyPsw(password: String, success: () -> Unit) {
        request({
            apiService.verifyPsw(
                mapOf(
                    "user_id" to CacheUtil.getUserID(),
                    "password" to password
                )
            )
        },
            {
                // The response value is not read, so a success only tells the caller that the call
                // went through.
                success()
            },
            {
                SettingUtil.errorInfo(it)
            }, false, "")
    }

    fun biologyPsw(success: () -> Unit) {
        request({
            apiService.biologyPsw(
                mapOf(
                    "user_id" to CacheUtil.getUserID()
                )
            )
        },
            {
                success()
            },
            {
                SettingUtil.errorInfo(it)
            }, false, "")
    }

}
