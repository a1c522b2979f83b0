/*
 * Creates an appeal for a distribution record and then attaches evidence to it, reporting each
 * outcome with a Toast. Invoking it first creates the appeal, reads the appeal id from the
 * response data, and then, depending on isLinkType and isMedia, submits the link as evidence,
 * creates an empty evidence entry, or both. The empty entry's id is then used to upload the chosen
 * files as multipart parts. Each request runs on Dispatchers.IO, while Toasts and view-model calls
 * stay in the caller's context. Most paths end by refreshing records and reloading the appeal list
 * from the start; any exception is caught and shown as a failure Toast.
 */
package com.meta.space.ui.main.distribute

import android.content.Context
import android.net.Uri
import android.widget.Toast
import com.meta.space.entity.BaseResponseData
import com.meta.space.entity.DistributeRecord
import com.meta.space.utils.CacheUtil
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * The four suspend functions send the requests, so this class only decides the order and the
 * payloads. The fragment supplies the view model to refresh and the code that turns the chosen
 * Uris into upload parts.
 */
class AppealSubmitAction(
    private val record: DistributeRecord,
    private val reason: String,
    private val ctx: Context,
    private val fragment: DistributeRecordFragment,
    private val isLinkType: Boolean,
    private val link: String,
    private val isMedia: Boolean,
    private val chosenUris: List<Uri>,
    private val createAppeal: suspend (HashMap<String, Any>) -> BaseResponseData<Any>,
    private val submitAppealEvidence: suspend (HashMap<String, Any>) -> BaseResponseData<Map<String, Any>>,
    private val createAppealEmptyEvidence: suspend (HashMap<String, Any>) -> BaseResponseData<Map<String, Any>>,
    private val uploadAppealEvidenceFiles: suspend (HashMap<String, RequestBody>, List<MultipartBody.Part>) -> BaseResponseData<List<Map<String, Any>>>,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
            try {
                // A missing cached user id becomes an empty string, so the requests are still sent
                // rather than aborted.
                val userId = CacheUtil.getUserID() ?: ""
                // A blank reason becomes null and then "" below, so a reason of "   " is sent as
                // "".
                val finalReason = reason.ifBlank { null }
                val createBody = hashMapOf<String, Any>(
                    "user_id" to userId,
                    "dist_id" to record.id.toString(),
                    "reason" to (finalReason ?: "")
                )
                // withContext suspends until the request returns, so every later step sees this
                // result and the requests run strictly one after another.
                val createResp = withContext(Dispatchers.IO) {
                    createAppeal(createBody)
                }
                // Only code 200 counts as success; any other code, including other 2xx codes,
                // takes the failure branch.
                val ok = (createResp.code == 200)
                // A non-blank server message wins; otherwise a fixed success or failure text is
                // chosen from ok.
                val msg = createResp.msg?.takeIf { it.isNotBlank() } ?: if (ok) "创建申述成功" else "创建申述失败"
                println("DEBUG Appeal: create resp code=${createResp.code} msg=${createResp.msg}")

                if (!ok) {
                    Toast.makeText(ctx, msg, Toast.LENGTH_SHORT).show()
                } else {
                    // 获取申述ID（data 为 map 时取其中的 id）
                    val dataAny = createResp.data
                    // The id may arrive as a Number or a String. For example, 12.0 becomes 12
                    // through toInt, the string "12.0" becomes "12" through substringBefore and
                    // then 12, and "abc" or any other type gives null.
                    val appealId = when (dataAny) {
                        is Map<*, *> -> {
                            val any = dataAny["id"]
                            when (any) {
                                is Number -> any.toInt()
                                is String -> any.substringBefore('.').toIntOrNull()
                                else -> null
                            }
                        }
                        else -> null
                    }

                    // Without an id no evidence can be attached, so the appeal is reported as
                    // created and only the lists are refreshed.
                    if (appealId == null) {
                        Toast.makeText(ctx, "创建申述成功，等待列表刷新", Toast.LENGTH_SHORT).show()
                        fragment.mViewModel.refreshRecords()
                        fragment.mViewModel.loadAppealList(reset = true, showLoading = false)
                    } else {
                        // 如选择的是“链接”类型，直接将链接作为 file_urls 提交
                        if (isLinkType && link.isNotBlank()) {
                            // The response to this call is only logged. A failed link submission
                            // neither stops the media step nor changes any Toast.
                            val linkBody = hashMapOf(
                                "user_id" to userId,
                                "appeal_id" to appealId.toString(),
                                "evi_type" to 3,
                                "content" to "",
                                "file_urls" to listOf(link),
                                "is_sup" to 0
                            )
                            val linkResp = withContext(Dispatchers.IO) {
                                submitAppealEvidence(linkBody)
                            }
                            println("DEBUG Appeal: submit link evidence resp code=${linkResp.code} msg=${linkResp.msg}")
                        }

                        // 按媒体模式：先创建空证据以换取 evidence_id
                        if (isMedia && chosenUris.isNotEmpty()) {
                            val createEviBody = hashMapOf(
                                "user_id" to userId,
                                "appeal_id" to appealId.toString(),
                                "evi_type" to 2,
                                "content" to "",
                                "file_urls" to emptyList<String>(),
                                "is_sup" to 0
                            )
                            val eviCreate = withContext(Dispatchers.IO) {
                                createAppealEmptyEvidence(createEviBody)
                            }
                            println("DEBUG Appeal: create empty evidence resp code=${eviCreate.code} msg=${eviCreate.msg}")

                            // The refresh calls are repeated here because return skips the shared
                            // refresh further down.
                            if (eviCreate.code != 200) {
                                Toast.makeText(ctx, eviCreate.msg ?: "创建证据失败", Toast.LENGTH_SHORT).show()
                                fragment.mViewModel.refreshRecords()
                                fragment.mViewModel.loadAppealList(reset = true, showLoading = false)
                                return
                            }

                            // The id is parsed the same way as the appeal id; null data or a
                            // missing "id" key gives null.
                            val evidenceId = eviCreate.data?.let { dat ->
                                val any = dat["id"]
                                when (any) {
                                    is Number -> any.toInt()
                                    is String -> any.substringBefore('.').toIntOrNull()
                                    else -> null
                                }
                            }

                            if (evidenceId == null) {
                                Toast.makeText(ctx, "创建证据成功但未返回ID", Toast.LENGTH_SHORT).show()
                                fragment.mViewModel.refreshRecords()
                                fragment.mViewModel.loadAppealList(reset = true, showLoading = false)
                            } else {
                                // 第二步：读取文件并上传
                                val parts = fragment.buildAppealMediaParts(chosenUris)
                                // If no parts come back for the chosen Uris, nothing is uploaded
                                // and the empty evidence entry stays without files.
                                if (parts.isEmpty()) {
                                    Toast.makeText(ctx, "读取附件失败", Toast.LENGTH_SHORT).show()
                                    fragment.mViewModel.refreshRecords()
                                    fragment.mViewModel.loadAppealList(reset = true, showLoading = false)
                                    return
                                } else {
                                    // Each form field is wrapped as a text/plain RequestBody so it
                                    // travels as a plain multipart field next to the file parts.
                                    // The ids are sent as decimal strings.
                                    val params = hashMapOf<String, RequestBody>(
                                        "user_id" to userId.toRequestBody("text/plain".toMediaTypeOrNull()),
                                        "appeal_id" to appealId.toString().toRequestBody("text/plain".toMediaTypeOrNull()),
                                        "evidence_id" to evidenceId.toString().toRequestBody("text/plain".toMediaTypeOrNull())
                                    )
                                    val uploadResp = withContext(Dispatchers.IO) {
                                        uploadAppealEvidenceFiles(params, parts)
                                    }
                                    val uploadOk = (uploadResp.code == 200)
                                    val uploadMsg = uploadResp.msg?.takeIf { it.isNotBlank() } ?: if (uploadOk) "附件上传完成" else "附件上传失败"
                                    println("DEBUG Appeal: upload files resp code=${uploadResp.code} msg=${uploadResp.msg} data_size=${uploadResp.data?.size}")
                                    // The upload result is shown whether it succeeded or not, and
                                    // the refresh below runs in both cases.
                                    Toast.makeText(ctx, uploadMsg, Toast.LENGTH_SHORT).show()
                                }
                                // 刷新记录与申述列表
                                fragment.mViewModel.refreshRecords()
                                fragment.mViewModel.loadAppealList(reset = true, showLoading = false)
                            }
                        } else {
                            // 无媒体附件需上传，刷新列表
                            fragment.mViewModel.refreshRecords()
                            fragment.mViewModel.loadAppealList(reset = true, showLoading = false)
                        }
                    }
                }
            } catch (e: Exception) {
                // The try covers every step, so an exception from any request or from building the
                // parts shows this Toast and skips the list refresh.
                Toast.makeText(ctx, "提交失败: ${e.message}", Toast.LENGTH_SHORT).show()
                e.printStackTrace()
            }
    }
}
