/*
 * Wraps the app's file-management server calls for UI screens: creating and renaming folders,
 * renaming and deleting files, and uploading and downloading. The create, rename, delete and
 * upload methods build a request object or multipart parts stamped with CacheUtil.userID and send
 * them through apiService inside the shared request helper. Success goes to a caller-supplied
 * lambda or a toast, and every error goes to SettingUtil.errorInfo. testUploadFile and downLoad
 * instead build RxHttp requests against FileUrl endpoints and collect them as flows in
 * viewModelScope, logging progress and toasting on failure. The methods share no mutable state and
 * can be called in any order.
 */
package com.meta.space.ui.main.file

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ToastUtils
import com.meta.space.entity.BaseResponseData
import com.meta.space.entity.request.CreateFolderRequestData
import com.meta.space.entity.request.DeleteFilesRequestData
import com.meta.space.entity.request.UpdateFileRequestData
import com.meta.space.entity.request.UpdateFolderRequestData
import com.meta.space.entity.response.FileUploadResponseData
import com.meta.space.filenet.FileUrl
import com.meta.space.retrofit.apiService
import com.meta.space.utils.Android10DownloadFactory
import com.meta.space.utils.CacheUtil
import com.meta.space.utils.SettingUtil
import me.hgj.jetpackmvvm.base.appContext
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.ext.request
import me.hgj.jetpackmvvm.state.ResultState
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import java.io.File
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import rxhttp.toDownloadFlow
import rxhttp.toFlow
import rxhttp.wrapper.param.RxHttp

/**
 * 功能：文件操作viewmodel
 **/
open class FileOperateViewModel : BaseViewModel() {

    var createFolderId = MutableLiveData<ResultState<Map<String, Int>>>()
    var updateFolderId = MutableLiveData<ResultState<Map<String, Int>>>()

    /**
     * 创建文件夹
     * @param parent_id 父文件夹id
     * @param fileName 文件夹名字
     * @param space_type 空间类型
     */
    fun createFolder(
        parent_id: Int,
        fileName: String,
        space_type: Int = 0,
        createSuccess: () -> Unit
    ) {
        // The user ID is read from CacheUtil each time the method runs, so the request carries
        // whatever ID is cached at that moment.
        val requestData = CreateFolderRequestData(
            user_id = CacheUtil.userID,
            parent_id = parent_id,
            file_name = fileName,
            space_type = space_type
        )
        // createSuccess is called only from the success branch, so a list refresh placed there
        // does not run when the server call fails. This call asks for a blocking dialog with the
        // wait message.
        request(
            block = {
                apiService.createFolder(requestData)
            },
            success = {
                createSuccess()
            },
            error = {
                SettingUtil.errorInfo(it)
            },
            loadingMessage = "请稍等",
            isShowDialog = true
        )
    }

    /**
     * 更新文件名字
     * @param id 文件id
     * @param fileName 文件名字
     */
    fun updateFile(
        id: Int,
        fileName: String,
        updateSuccess: () -> Unit
    ) {
        val requestData = UpdateFileRequestData(
            user_id = CacheUtil.userID,
            file_name = fileName,
            id = id
        )
        // isShowDialog is false, so a loading message is passed but no dialog is requested, and
        // the rename runs without a blocking indicator.
        request(
            block = {
                apiService.updateName(requestData)
            },
            success = {
                updateSuccess()
            },
            error = {
                SettingUtil.errorInfo(it)
            },
            loadingMessage = "请求中。。。",
            isShowDialog = false
        )
    }

    /**
     * 更新文件夹名字
     * @param parent_id 父文件夹id
     * @param fileName 文件夹名字
     * @param id 文件夹id
     */
    fun updateFolder(
        parent_id: Int,
        fileName: String,
        id: Int,
        updateSuccess: () -> Unit
    ) {
        // Besides the folder's own id, the current parent_id is sent, so callers must supply the
        // parent the folder lives under, not just its id.
        val requestData = UpdateFolderRequestData(
            user_id = CacheUtil.userID,
            parent_id = parent_id,
            file_name = fileName,
            id = id
        )

        request(
            block = {
                apiService.updateFolder(requestData)
            },
            success = {
                updateSuccess()
            },
            error = {
                SettingUtil.errorInfo(it)
            },
            loadingMessage = "请稍等",
            isShowDialog = true
        )
    }

    /**
     * 删除文件
     * @param ids 要删除的id集合
     * @param deleteType 删除类型 默认为0
     */
    fun deleteFile(
        ids: ArrayList<Int>,
        deleteType: Int = 0,
        deleteSuccess: () -> Unit
    ) {
        // No dialog is requested and the loading message is empty, so the caller's deleteSuccess
        // is the only signal that the deletion finished.
        val requestData = DeleteFilesRequestData(
            user_id = CacheUtil.userID,
            ids = ids,
            delete_type = deleteType
        )
        // deleteType is sent as the delete_type field, and the ids list goes out as given, so an empty
        // list still makes a request.
        request(
            block = {
                apiService.delFile(requestData)
            },
            success = {
                deleteSuccess()
            },
            error = {
                SettingUtil.errorInfo(it)
            },
            loadingMessage = "",
            isShowDialog = false
        )
    }


    /**
     * 上传文件，直接传递一个本地文件
     * @param file File 本地文件
     */
    fun uploadFile(file: File) {
        // The body streams straight from the file on disk and is labelled with an image media type
        // whatever the file's real content is.
        val body: RequestBody = file.asRequestBody("image/*".toMediaTypeOrNull())
        // The form field name is "file" and the uploaded name is the local file's name, so the
        // server sees the same file name as the device.
        val fileBody: MultipartBody.Part =
            MultipartBody.Part.createFormData("file", file.name, body)
        // user_id travels as a separate text/plain multipart part keyed by its field name,
        // alongside the file part.
        val map =
            mutableMapOf(
                Pair(
                    "user_id",
                    CacheUtil.userID.toRequestBody("text/plain".toMediaTypeOrNull())
                )
            )
        // parent_id is 0 and space_type is "0" in every call, so each upload through this method
        // targets the same location whatever the caller wants.
        request(
            block = {
                apiService.addFile(file = fileBody, params = map, parent_id = 0, space_type = "0")
            },
            success = {
                ToastUtils.showShort("上传成功")
            },
            error = {
                SettingUtil.errorInfo(it)
            },
            loadingMessage = "上传中...",
            isShowDialog = true
        )

    }

    /**
     * 上传文件，直接传递一个本地文件
     * @param file File 本地文件
     */
    fun testUploadFile(file: File) {
        // Launching in viewModelScope ties the upload to the ViewModel, so the coroutine is
        // cancelled when the ViewModel is cleared.
        viewModelScope.launch {
            // The same endpoint is reached with parent_id and space_type in the query string,
            // while the file and user_id go as form fields. The response is parsed into
            // BaseResponseData of FileUploadResponseData.
            RxHttp.postForm(FileUrl.addFile + "?parent_id=0&space_type=0")
                .addFile("file", file, file.name)
                .add("user_id", CacheUtil.userID)
                .toFlow<BaseResponseData<FileUploadResponseData>>()
                .onProgress { progress ->
                    run {
                        // Each progress event is logged at error level as label and value pairs.
                        LogUtils.e(
                            //当前上传大小
                            "上传中大小", progress.currentSize,
                            //当前上传进度
                            "当前进度", progress.progress,
                            //总上传大小
                            "总大小", progress.totalSize
                        )
                    }
                }
                .catch { e ->
                    //异常捕获
                    LogUtils.e("上传失败", e)
                    // After catch handles the exception the flow ends without emitting, so the
                    // collect block below does not run for a failed upload.
                    ToastUtils.showShort("上传失败")
                }
                .collect { data ->
                    //只有上传成功了，才会走到此处
                    LogUtils.e("上传成功")
                }
        }
    }

    /**
     * 下载文件
     * @param id 文件id
     * @param fileName 保存的文件名
     */
    fun downLoad(id: Int, fileName: String) {
        viewModelScope.launch {
            // The body is JSON holding user_id and the file id, and the factory receives the
            // application context and the target file name for saving the download.
            RxHttp.postJson(FileUrl.downLoadFile)
                .add("user_id", CacheUtil.userID)
                .add("id", id)
                //调用toDownloadFlow方法时，将监听形参 progress 改为 true
                .toDownloadFlow(Android10DownloadFactory(appContext, fileName), true)
                .onProgress { progress ->
                    run {
                        // Download progress is logged with the same label and value pairs as the
                        // upload.
                        LogUtils.e(
                            //当前下载大小
                            "下载中大小", progress.currentSize,
                            //当前下载进度
                            "当前进度", progress.progress,
                            //总下载大小
                            "总大小", progress.totalSize
                        )
                    }
                }
                .catch { e ->
                    //异常捕获
                    LogUtils.e("下载失败", e)
                    // As with the upload, a caught failure ends the flow, so the success log in
                    // collect is skipped.
                    ToastUtils.showShort("下载失败")
                }
                .collect { data ->
                    //只有下载成功了，才会走到此处
                    LogUtils.e("下载成功")
                }
        }
    }

}
