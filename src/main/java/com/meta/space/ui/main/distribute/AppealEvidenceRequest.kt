/*
 * Submits an appeal evidence body through submitAppealEvidence and returns a response carrying a
 * string-keyed map.
 */
package com.meta.space.ui.main.distribute

import com.meta.space.entity.BaseResponseData
import com.meta.space.retrofit.apiService

import java.util.HashMap

internal class AppealEvidenceRequest(private val body: HashMap<String, Any>) {
    /**
     * No error handling here, so exceptions from the call reach the caller.
     */
    suspend fun send(): BaseResponseData<Map<String, Any>> {
        return apiService.submitAppealEvidence(body)
    }
}
