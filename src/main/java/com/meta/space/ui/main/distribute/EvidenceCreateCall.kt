/*
 * Holds one evidence request body and, when invoked, sends it through
 * apiService.submitAppealEvidence and returns that call's result.
 */
package com.meta.space.ui.main.distribute

import com.meta.space.retrofit.apiService
import kotlinx.coroutines.CoroutineScope

class EvidenceCreateCall(
    private val createBody: HashMap<String, Any>,
) {
    suspend operator fun invoke(scope: CoroutineScope) =
        apiService.submitAppealEvidence(createBody)
}
