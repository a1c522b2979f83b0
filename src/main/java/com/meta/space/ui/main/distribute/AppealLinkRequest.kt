/*
 * Sends a body through the same submitAppealEvidence call as AppealEvidenceRequest, so the two
 * differ only in what the caller puts in the map.
 */
package com.meta.space.ui.main.distribute

import com.meta.space.entity.BaseResponseData
import com.meta.space.retrofit.apiService

import java.util.HashMap

internal class AppealLinkRequest(private val body: HashMap<String, Any>) {
    suspend fun send(): BaseResponseData<Map<String, Any>> {
        return apiService.submitAppealEvidence(body)
    }
}
