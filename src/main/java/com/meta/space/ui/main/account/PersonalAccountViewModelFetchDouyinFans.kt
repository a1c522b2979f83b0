/*
 * Posts a FansReq through FansApiClient's service, not apiService, and returns the FansResp.
 */
package com.meta.space.ui.main.account

import com.meta.space.network.fans.FansApiClient
import com.meta.space.network.fans.FansReq
import com.meta.space.network.fans.FansResp

internal suspend fun fetchDouyinFans(req: FansReq): FansResp =
    FansApiClient.service().postFans(req)
