/*
 * Submits image evidence for an appeal in two server calls: it first creates an evidence record
 * with no content or file URLs, then uploads the chosen images tagged with the new record's id.
 * The hosting fragment turns the images into parts, and after a successful upload its view model
 * reloads the appeal detail. Every failure stops the flow with a Toast.
 */
package com.meta.space.ui.main.distribute

import android.content.Context
import android.net.Uri
import android.widget.Toast
import com.meta.space.entity.AppealDetail
import com.meta.space.retrofit.getApiService
import com.meta.space.utils.CacheUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * isSup is passed on unchanged as the is_sup field of the create request.
 */
class DistributeRecordEvidenceSubmitter(
    private val detail: AppealDetail,
    private val isSup: Int,
    private val ctx: Context,
    private val fragment: DistributeRecordFragment,
    private val chosenUris: List<Uri>
) {
    
    /**
     * Call from a coroutine on the main thread, because only the network calls switch to
     * Dispatchers.IO while the Toasts and the reload run on the caller's dispatcher.
     */
    suspend fun submit() {
        try {
            val userId = CacheUtil.getUserID() ?: ""
            val createPayload = hashMapOf<String, Any>(
                "user_id" to userId,
                "appeal_id" to detail.id.toString(),
                "evi_type" to 2,
                "content" to "",
                "file_urls" to emptyList<String>(),
                "is_sup" to isSup
            )
            // The upload below needs the id that this create call returns.
            val createResult = withContext(Dispatchers.IO) {
                getApiService().submitAppealEvidence(createPayload)
            }
            System.out.println("DEBUG Evidence: submit empty evidence resp code=\${createResp.code} msg=\${createResp.msg}")
            
            if (createResult.code != 200) {
                Toast.makeText(ctx, createResult.msg ?: "创建证据失败", Toast.LENGTH_SHORT).show()
                return
            }

            val dataMap = createResult.data as Map<*, *>?
            val evidenceIdAny = dataMap?.get("id")
            // The id may come back as a number or as a numeric string such as "12.0"
            val evidenceIdInt: Int? = when (evidenceIdAny) {
                is Number -> evidenceIdAny.toInt()
                is String -> evidenceIdAny.substringBefore('.').toIntOrNull()
                else -> null
            }
            
            // A missing "id" key or a string such as "abc" ends here, so no upload is attempted.
            if (evidenceIdInt == null) {
                Toast.makeText(ctx, "创建证据成功但未返回ID", Toast.LENGTH_SHORT).show()
                return
            }

            // If this list is empty, the record created above is left with no files.
            val fileParts = fragment.buildEvidenceImageParts(chosenUris)
            if (fileParts.isEmpty()) {
                Toast.makeText(ctx, "读取图片失败", Toast.LENGTH_SHORT).show()
                return
            }

            // These plain-text fields link the uploaded files to the appeal and to the new record.
            val partsMap = hashMapOf<String, RequestBody>(
                "user_id" to userId.toRequestBody("text/plain".toMediaTypeOrNull()),
                "appeal_id" to detail.id.toString().toRequestBody("text/plain".toMediaTypeOrNull()),
                "evidence_id" to evidenceIdInt.toString().toRequestBody("text/plain".toMediaTypeOrNull())
            )
            System.out.println("DEBUG Evidence: prepared parts size=\${parts.size}")
            val resp = withContext(Dispatchers.IO) {
                getApiService().uploadEvidenceFiles(partsMap, fileParts)
            }
            System.out.println("DEBUG Evidence: upload files resp code=\${uploadResp.code} msg=\${uploadResp.msg} data_size=\${uploadResp.data?.size}")
            
            val success = resp.code == 200
            // A null or blank server message is replaced by a local one chosen from the result
            // code.
            val msg = resp.msg?.takeIf { it.isNotBlank() } ?: if (success) "上传完成" else "上传失败"
            Toast.makeText(ctx, msg, Toast.LENGTH_SHORT).show()
            
            if (success) {
                fragment.mViewModel.loadAppealDetail(detail.id)
            }
        } catch (e: Exception) {
            // Any exception from either call is shown and logged here and not rethrown, including
            // a failed cast when data is not a map.
            Toast.makeText(ctx, "提交失败: ${e.message}", Toast.LENGTH_SHORT).show()
            e.printStackTrace()
        }
    }
}
