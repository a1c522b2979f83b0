/*
 * Submits evidence for an appeal, posts a message to the view model and, on code 200, reloads that
 * appeal's detail; exceptions post an error message instead.
 */
package com.meta.space.ui.main.distribute

import com.meta.space.utils.CacheUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** 提交申诉证据 */
class SubmitAppealEvidence(
    private val appealId: Int,
    private val eviType: Int,
    private val content: String,
    private val fileUrls: List<String>,
    private val isSup: Int,
    private val model: DistributeRecordViewModel
) {
    suspend operator fun invoke() {
        try {
            val body = hashMapOf<String, Any>(
                "user_id" to (CacheUtil.getUserID() ?: ""),
                "appeal_id" to appealId.toString(),
                "evi_type" to eviType,
                "content" to content,
                "file_urls" to fileUrls,
                "is_sup" to isSup
            )
            val resp = withContext(Dispatchers.IO) { SubmitAppealEvidenceResp(body).invoke() }
            // A non-blank server msg is shown even when the code is not 200, so a failure can
            // carry the server's own text.
            val msg = resp.msg?.takeIf { it.isNotBlank() } ?: if (resp.code == 200) "提交成功" else "提交失败"
            model.actionMsg.postValue(msg)
            if (resp.code == 200) {
                model.loadAppealDetail(appealId)
            }
        } catch (e: Exception) {
            // A null exception message shows up as "提交失败: null" through the string template.
            model.actionMsg.postValue("提交失败: ${e.message}")
        }
    }
}
