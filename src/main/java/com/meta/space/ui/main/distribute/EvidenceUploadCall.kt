/*
 * Holds multipart form fields and file parts and, when invoked, passes both to
 * apiService.uploadEvidenceFiles, returning that call's result.
 */
package com.meta.space.ui.main.distribute

import com.meta.space.retrofit.apiService
import kotlinx.coroutines.CoroutineScope
import okhttp3.MultipartBody
import okhttp3.RequestBody

class EvidenceUploadCall(
    private val params: HashMap<String, RequestBody>,
    private val parts: List<MultipartBody.Part>,
) {
    suspend operator fun invoke(scope: CoroutineScope) =
        apiService.uploadEvidenceFiles(params, parts)
}
