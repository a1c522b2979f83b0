/*
 * Gets the fans service, posts the request to it and returns the reply, leaving any exception to
 * the caller.
 */
package com.meta.space.ui.main.account

import com.meta.space.network.fans.FansApi
import com.meta.space.network.fans.FansApiClient
import com.meta.space.network.fans.FansReq
import com.meta.space.network.fans.FansResp

internal suspend fun fetchFansResp(req: FansReq): FansResp {
    val fansApi: FansApi = FansApiClient.service()
    return fansApi.postFans(req)
}
