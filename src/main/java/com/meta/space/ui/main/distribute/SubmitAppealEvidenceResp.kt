/*
 * Passes the evidence body straight to apiService.submitAppealEvidence and returns the response,
 * with no error handling of its own.
 */
package com.meta.space.ui.main.distribute

import com.meta.space.entity.BaseResponseData
import com.meta.space.retrofit.apiService

/** 提交申诉证据后端请求 */
class SubmitAppealEvidenceResp(private val body: HashMap<String, Any>) {
    suspend operator fun invoke(): BaseResponseData<Map<String, Any>> {
        return apiService.submitAppealEvidence(body)
    }
}
