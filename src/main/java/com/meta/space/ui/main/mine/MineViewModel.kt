/*
 * Holds the state for a screen: observable string fields for data binding and LiveData holders for
 * request results, filled by network calls. Each call sends the cached user ID as user_id to
 * apiService. getSpaceInfo, recycleAndFileType and exchangeCDK post their ResultState into
 * LiveData for the screen to observe. setShow and getRecycleCount handle their outcome in
 * callbacks instead. None of these calls writes the name, usage or size fields, so those keep
 * their initial values until other code sets them.
 */
package com.meta.space.ui.main.mine

import androidx.lifecycle.MutableLiveData
import com.meta.space.data.RecycleAndFileType
import com.meta.space.entity.response.SpaceInfoResponse
import com.meta.space.entity.response.UserCDKResponse
import com.meta.space.retrofit.apiService
import com.meta.space.utils.CacheUtil
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.callback.databind.StringObservableField
import me.hgj.jetpackmvvm.ext.request
import me.hgj.jetpackmvvm.ext.requestMessage
import me.hgj.jetpackmvvm.state.ResultState

class MineViewModel : BaseViewModel() {
    var userName = StringObservableField("")
    var nickName = StringObservableField("")
    var used = StringObservableField("")
    var total = StringObservableField("")
    /**
     * The size fields start at "0M", so a bound view shows a zero size before any data arrives.
     */
    var imageSize = StringObservableField("0M")
    var videoSize = StringObservableField("0M")
    var wordSize = StringObservableField("0M")
    var musicSize = StringObservableField("0M")
    var otherSize = StringObservableField("0M")
    var userAvatar = StringObservableField("")
    var recycleCountNum = StringObservableField("")
    var spaceResponse = MutableLiveData<ResultState<SpaceInfoResponse>>()
    var spaceFileTypeList = MutableLiveData<ResultState<RecycleAndFileType>>()
    var userCDKResponse = MutableLiveData<ResultState<UserCDKResponse>>()
    fun getSpaceInfo() {
        request(
            {
                apiService.spaceInfo(mapOf("user_id" to CacheUtil.getUserID()))
            },
            spaceResponse,
            false,
            ""
        )
    }

    fun recycleAndFileType() {
        request(
            {
                apiService.recycleAndFileType(mapOf("user_id" to CacheUtil.getUserID()))
            },
            spaceFileTypeList,
            false,
            ""
        )
    }

    /**
     * setSuccess runs only when the request succeeds; the error callback is empty, so a failure
     * gives the caller no signal and leaves the cached flag as it was.
     */
    fun setShow(setSuccess: () -> Unit) {
        request(
            {
                // the flag sent is the inverse of the current cached visibility
                apiService.setShow(
                    mapOf(
                        "user_id" to CacheUtil.getUserID(),
                        "show" to if (CacheUtil.getShowPrivacySpace()) 0 else 1
                    )
                )
            },
            {
                setSuccess()
            },
            {

            },
            false,
            ""
        )
    }

    fun getRecycleCount() {
        request(
            {
                apiService.recycleCountNum(mapOf("user_id" to CacheUtil.getUserID()))
            }, {
                // The count is stored in the bound field exactly as the response returns it.
                recycleCountNum.set(it)
            }, {

            }, false, ""
        )
    }

    fun exchangeCDK(CDKCode: String) {
        // Unlike the other calls, this uses requestMessage and passes true, and it sends the
        // entered code unchanged with the user ID.
        requestMessage(
            {
                apiService.useCdKey(mapOf("user_id" to CacheUtil.getUserID(), "code" to CDKCode))
            },
            userCDKResponse, true, ""
        )
    }
}
