/*
 * Passes the given body straight to apiService.createAppeal and returns its response unchanged.
 */
package com.meta.space.ui.main.distribute

import com.meta.space.entity.BaseResponseData
import com.meta.space.retrofit.apiService

/** 创建申诉后端请求 */
class SubmitAppealCreateResp(private val body: HashMap<String, Any>) {
    suspend operator fun invoke(): BaseResponseData<Any> {
        return apiService.createAppeal(body)
    }
}
