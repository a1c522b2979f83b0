/*
 * Backs the recycle bin screen with four server calls, each sent with the cached user id. The list
 * call publishes loading, success or error states into responseData for the screen to observe.
 * Recover, permanent delete and delete instead report success only through the caller's onSuccess
 * callback, pass failures to SettingUtil.errorInfo, and show a loading dialog with a message while
 * they run.
 */
package com.meta.space.ui.main.mine.recyclebin

import androidx.lifecycle.MutableLiveData
import com.meta.space.entity.request.DeleteFilesRequestData
import com.meta.space.entity.response.RecyclerBinResponseData
import com.meta.space.retrofit.apiService
import com.meta.space.utils.CacheUtil
import com.meta.space.utils.SettingUtil
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.ext.request
import me.hgj.jetpackmvvm.state.ResultState

class RecycleBinViewModel : BaseViewModel() {

    var responseData = MutableLiveData<ResultState<ArrayList<RecyclerBinResponseData>>>()

    /**
     * 回收站列表
     */
    fun getRecycleBinList(isShowDialog: Boolean = false) {
        // This overload of request writes its result into responseData; the dialog is off by
        // default so the list can be refreshed without a loading popup.
        request(
            { apiService.recyclerBinList(mapOf("user_id" to CacheUtil.userID)) },
            responseData,
            isShowDialog
        )
    }

    //恢复文件
    fun recoveryFile(ids: ArrayList<Int>, onSuccess: () -> Unit) {
        request(
            { apiService.recoveryFile(mapOf("user_id" to CacheUtil.userID,"ids" to ids)) },
            {
                onSuccess()
            },
            {
                SettingUtil.errorInfo(it)
            },
            true,
            "恢复中"
        )
    }

    //彻底删除文件
    fun deleteFile(ids: ArrayList<Int>, onSuccess: () -> Unit) {
        request(
            {
                apiService.recoveryDeleteFile(mapOf("user_id" to CacheUtil.userID,"ids" to ids))
            },
            {
                onSuccess()
            },
            {
                SettingUtil.errorInfo(it)
            },
            true,
            "删除中"
        )
    }

    /**
     * 文件删除
     */
    fun delete(ids: ArrayList<Int>, onSuccess: () -> Unit) {
        // Unlike deleteFile, which sends a map, this builds a typed request body and calls
        // delFile.
        val deleteFilesRequestData = DeleteFilesRequestData(CacheUtil.userID, ids, 1)
        request(
            {
                apiService.delFile(deleteFilesRequestData)
            },
            {
                onSuccess()
            },
            {
                SettingUtil.errorInfo(it)
            },
            true,
            "删除中"
        )
    }
}
