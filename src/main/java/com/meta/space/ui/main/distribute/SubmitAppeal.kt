/*
 * Sends an appeal for one record, posts a result message, refreshes the model's records and
 * returns them filtered by its status and search settings.
 */
package com.meta.space.ui.main.distribute

import com.meta.space.entity.DistributeRecord
import com.meta.space.utils.CacheUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** 发起申诉 */
class SubmitAppeal(
    private val recordId: Int,
    private val reason: String?,
    private val model: DistributeRecordViewModel
) {
    suspend operator fun invoke(): List<DistributeRecord> {
        val body = hashMapOf<String, Any>(
            "user_id" to (CacheUtil.getUserID() ?: ""),
            "dist_id" to recordId.toString(),
            "reason" to (reason?.takeIf { it.isNotBlank() } ?: "")
        )
        // Unlike the evidence submitter, exceptions from this call are not caught and reach the
        // caller.
        val resp = withContext(Dispatchers.IO) { SubmitAppealCreateResp(body).invoke() }
        // A non-blank server message wins; otherwise code 200 picks the success text, e.g. code
        // 500 with blank msg gives the failure text.
        val msg = resp.msg?.takeIf { it.isNotBlank() } ?: if (resp.code == 200) "创建申诉成功" else "提交失败"
        model.actionMsg.postValue(msg)
        model.refreshRecords()
        return model.applyStatusAndSearch(model.aggregatedRecords)
    }
}
