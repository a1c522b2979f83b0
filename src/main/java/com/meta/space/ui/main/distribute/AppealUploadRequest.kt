/*
 * Uploads evidence as one multipart request: the params map holds text fields keyed by name, the
 * parts list holds the file parts, and the response is a list of maps.
 */
package com.meta.space.ui.main.distribute

import com.meta.space.entity.BaseResponseData
import com.meta.space.retrofit.apiService

import java.util.HashMap

import okhttp3.MultipartBody
import okhttp3.RequestBody

internal class AppealUploadRequest(
    private val params: HashMap<String, RequestBody>,
    private val parts: List<MultipartBody.Part>,
) {
    /**
     * Callers must build the RequestBody values and Part objects before this call.
     */
    suspend fun send(): BaseResponseData<List<Map<String, Any>>> {
        return apiService.uploadEvidenceFiles(params, parts)
    }
}
