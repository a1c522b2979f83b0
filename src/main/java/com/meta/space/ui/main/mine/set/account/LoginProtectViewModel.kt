/*
 * Holds the login-record LiveData and sends two requests through jetpackmvvm's request helper,
 * each including the cached user id. The list request posts its ResultState into the LiveData that
 * the activity observes. forceLogout uses callbacks instead: it shows errors as a toast here and
 * runs onSuccess only when the call succeeds.
 */
package com.meta.space.ui.main.mine.set.account

import androidx.lifecycle.MutableLiveData
import com.blankj.utilcode.util.ToastUtils
import com.meta.space.entity.response.UserLoginLogResponseData
import com.meta.space.retrofit.apiService
import com.meta.space.utils.CacheUtil
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.ext.request
import me.hgj.jetpackmvvm.state.ResultState

class LoginProtectViewModel : BaseViewModel() {
    var userLoginLogResponseData: MutableLiveData<ResultState<ArrayList<UserLoginLogResponseData>>> =
        MutableLiveData()

    /**
     * uuid is the OAID passed in by the activity.
     */
    fun userLoginLogList(uuid: String) {
        request({
            apiService.userLoginLogList(mapOf(Pair("user_id", CacheUtil.getUserID()),
                Pair("uuid", uuid)))
        }, userLoginLogResponseData, true, "")
    }

    fun forceLogout(id: Int, onSuccess: () -> Unit) {
        request({
            // id is the id of the record whose row was tapped.
            apiService.forceLogout(mapOf(Pair("user_id", CacheUtil.getUserID()), Pair("Id", id)))
        }, { data ->
            onSuccess.invoke()
        }, { error ->
            ToastUtils.showShort(error.errorMsg)
        }, true, "")
    }
}
