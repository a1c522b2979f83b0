/*
 * Asks the backend for one user's submission records in one distribution and returns the untyped
 * map response.
 */
package com.meta.space.ui.main.distribute

import com.meta.space.entity.BaseResponseData
import com.meta.space.retrofit.getApiService

/** 后端：按用户与 distribution_id 查询提交记录。 */
suspend fun fetchSubmissionHistory(userId: String, distId: String): BaseResponseData<Map<String, Any>> {
    val api = getApiService()
    // Both ids are sent as strings under user_id and distribution_id.
    val body: Map<String, String> = hashMapOf("user_id" to userId, "distribution_id" to distId)
    return api.getSubmissionHistory(body)
}
