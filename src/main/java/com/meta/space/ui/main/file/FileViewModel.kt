/*
 * Fetches file lists and downloads private-space files, reporting each result through LiveData.
 * Both list loaders pass an API call to the shared request helper, which wraps the result in a
 * ResultState and stores it in the matching field. The download runs in viewModelScope and reports
 * through filePath: it posts a local path when the flow emits, or an empty string when the name is
 * rejected or the flow fails.
 */
package com.meta.space.ui.main.file

import android.content.Context
import android.net.Uri
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.meta.space.entity.request.AllFileRequestData
import com.meta.space.entity.request.TypeFileRequestData
import com.meta.space.entity.response.FileListResponseBean
import com.meta.space.entity.response.FileTypeListResponse
import com.meta.space.filenet.FileUrl
import com.meta.space.retrofit.apiService
import com.meta.space.utils.CacheUtil
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch
import me.hgj.jetpackmvvm.ext.request
import me.hgj.jetpackmvvm.state.ResultState
import rxhttp.toDownloadFlow
import rxhttp.wrapper.callback.UriOutputStreamFactory
import rxhttp.wrapper.param.RxHttp
import java.io.File

class FileViewModel : FileOperateViewModel() {
    var fileList = MutableLiveData<ResultState<ArrayList<FileListResponseBean>>>()
    var fileTypeListResponse =
        MutableLiveData<ResultState<ArrayList<FileTypeListResponse>>>()

    var filePath = MutableLiveData<String>()


    fun loadAllFile(allFileRequestData: AllFileRequestData, isShowDialog:Boolean=false) {
        request({ apiService.fileList(allFileRequestData) }, fileList, isShowDialog, "")
    }

    fun loadFileType(fileType:Int,spaceType:Int=0) {
        // The request always carries the cached user ID, and spaceType defaults to 0 when the
        // caller omits it.
        val typeFileRequestData = TypeFileRequestData(CacheUtil.getUserID(), fileType,spaceType)
        request({ apiService.fileTypeList(typeFileRequestData) }, fileTypeListResponse, false, "")
    }

    //下载私密空间里的文件
    fun downLoadPrivate(id: Int, fileName: String,context: Context) {
        viewModelScope.launch {
            val baseDir = File("${context.externalCacheDir?.absolutePath}")
            val target = File("${context.externalCacheDir?.absolutePath}/${fileName}")
            // Canonicalising both paths resolves any ".." in fileName, so a name like "../x" lands
            // outside the cache directory and is refused. The trailing separator also rejects a
            // sibling folder whose name merely starts with the cache directory's name.
            if (!target.canonicalPath.startsWith(baseDir.canonicalPath + File.separator)) {
                filePath.postValue("")
                return@launch
            }
            val uri =   Uri.fromFile(target)

            val call = RxHttp.postJson(FileUrl.downLoadFile)
                .add("user_id", CacheUtil.getUserID())
                .add("id", id)
                .toDownloadFlow(UriOutputStreamFactory(context, uri),true)//支持断点下载
            call.onProgress{
            } .catch {
                filePath.postValue("" )
            }.collect {
                // This is the same path the target file was built from, so observers can open the
                // file once the flow emits.
                filePath.postValue("${context.externalCacheDir?.absolutePath}/${fileName}"
                )
            }
        }
    }
}
