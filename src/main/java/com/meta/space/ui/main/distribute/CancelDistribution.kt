/*
 * Passes the caller's payload map unchanged to the backend cancelDistribution endpoint and returns
 * its response.
 */
package com.meta.space.ui.main.distribute

import com.meta.space.entity.BaseResponseData
import com.meta.space.retrofit.getApiService

/** 调用 cancelDistribution 接口取消分发。 */
suspend fun cancelDistribution(payload: HashMap<String, Any>): BaseResponseData<Any> {
    val api = getApiService()
    return api.cancelDistribution(payload)
}
