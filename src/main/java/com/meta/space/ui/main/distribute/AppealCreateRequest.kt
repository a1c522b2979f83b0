/*
 * Sends a caller-built map for creating an appeal to the shared API service in one suspend call
 * and returns the untyped response.
 */
package com.meta.space.ui.main.distribute

import com.meta.space.entity.BaseResponseData
import com.meta.space.retrofit.apiService

import java.util.HashMap

internal class AppealCreateRequest(private val createBody: HashMap<String, Any>) {
    /**
     * No error handling here, so any exception from createAppeal reaches the caller's coroutine.
     */
    suspend fun send(): BaseResponseData<Any> {
        return apiService.createAppeal(createBody)
    }
}
