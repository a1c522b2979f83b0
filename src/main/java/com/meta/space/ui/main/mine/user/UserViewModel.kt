/*
 * Backs the user profile screen with observable text fields for data binding and server calls for
 * the nickname, the avatar and space info. Each call goes through the base view model's request
 * helper and sends the user ID cached by CacheUtil. A success runs the caller's callback,
 * refreshes imageUrl or fills inviterId, and every failure goes to SettingUtil.errorInfo.
 */
package com.meta.space.ui.main.mine.user

import androidx.lifecycle.MutableLiveData
import com.blankj.utilcode.util.ToastUtils
import com.meta.space.config.AppConfig
import com.meta.space.entity.response.SpaceInfoResponse
import com.meta.space.retrofit.apiService
import com.meta.space.utils.CacheUtil
import com.meta.space.utils.SettingUtil
import java.io.File
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.callback.databind.StringObservableField
import me.hgj.jetpackmvvm.ext.request
import me.hgj.jetpackmvvm.state.ResultState
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody

class UserViewModel:BaseViewModel(){

    var userName:StringObservableField = StringObservableField("")
    var userID:StringObservableField = StringObservableField("")
    var used:StringObservableField = StringObservableField("")
    var imageUrl:StringObservableField = StringObservableField("")
    var nickName:StringObservableField = StringObservableField("")
    var inviterId:StringObservableField = StringObservableField("")
    var spaceResponse: MutableLiveData<ResultState<SpaceInfoResponse>> = MutableLiveData()

    fun updateNickName(nickName:String,onSuccess:() ->Unit){
        // onSuccess runs only after the request succeeds, and the trailing true asks request to
        // show its loading dialog.
        request({apiService.updateNickName(mapOf("user_id" to CacheUtil.getUserID(), "nick_name" to nickName))},{
            onSuccess.invoke()
        },{
            SettingUtil.errorInfo(it)
        },true)
    }

    fun updateAvatar(file: File){
        val body:RequestBody = file.asRequestBody("image/*".toMediaTypeOrNull())
        var part: MultipartBody.Part
        part = MultipartBody.Part.createFormData("avatar","avatar",body)
        // user_id travels as its own text/plain part beside the image.
        request({apiService.updateAvatar(part, mutableMapOf("user_id" to CacheUtil.getUserID().toRequestBody("text/plain".toMediaTypeOrNull())))},{
            ToastUtils.showShort("上传成功")
            // The new URL comes from AppConfig, not from the upload response.
            imageUrl.set(AppConfig.getUserAvatar())
        },{
            SettingUtil.errorInfo(it)
        },true,"上传中...")
    }
    fun getSpaceInfo(){
        request({apiService.spaceInfo(mapOf("user_id" to CacheUtil.getUserID()))},{
            // A null recommendId is stored as an empty string, so the bound field never holds
            // null.
            inviterId.set(it.recommendId ?:"")
        },{
            SettingUtil.errorInfo(it)
        },false,"")
    }
}
