/*
 * Backs a move-file screen: it loads folder listings into observable state, moves files and
 * creates folders through apiService. Listings go to fileList rather than to a callback. Moves and
 * folder creation report success only through the caller's lambda.
 */
package com.meta.space.ui.main.file.folder

import androidx.lifecycle.MutableLiveData
import com.blankj.utilcode.util.ToastUtils
import com.meta.space.entity.request.AllFileRequestData
import com.meta.space.entity.request.CreateFolderRequestData
import com.meta.space.entity.request.MoveFileRequestData
import com.meta.space.entity.response.FileListResponseBean
import com.meta.space.retrofit.apiService
import com.meta.space.utils.CacheUtil
import com.meta.space.utils.SettingUtil
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.ext.request
import me.hgj.jetpackmvvm.state.ResultState

class MoveFileViewModel : BaseViewModel() {
    /**
     * Each getFolderInfo call writes its result here as a ResultState, so observers must handle
     * the success and error cases.
     */
    var fileList = MutableLiveData<ResultState<ArrayList<FileListResponseBean>>>()

    //文件列表
    fun getFolderInfo(data: AllFileRequestData) {
        request({
            apiService.fileList(
                data
            )
        }, fileList)
    }

    //移动文件
    fun moveFile(data: MoveFileRequestData, success: () -> Unit) {
        request({
            apiService.moveFile(
                data
            )
        }, {
            // The caller's callback runs only on success; on failure it is skipped and only a
            // toast is shown.
            success()
        }, {
            ToastUtils.showShort(it.errorMsg)
        })
    }

    //创建文件夹
    fun createFolder(
        parent_id: Int,
        fileName: String,
        space_type: Int = 0,
        createSuccess: (String, String) -> Unit
    ) {
        // the third constructor argument keeps its default value
        val createFolderRequestData = CreateFolderRequestData(
            CacheUtil.userID, parent_id, file_name = fileName, space_type = space_type
        )
        // The response map must contain "Id" and "file_name", because the success lambda uses !!
        // and throws if either key is missing.
        request({
            apiService.createFolder(
                createFolderRequestData
            )
        },
            { createSuccess(it["Id"]!!, it["file_name"]!!) },
            { SettingUtil.errorInfo(it) },
            isShowDialog = true, loadingMessage = "请稍等"
        )

    }

}
