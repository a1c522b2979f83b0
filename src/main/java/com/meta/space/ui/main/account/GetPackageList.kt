/*
 * Sends a package list request built from the cached user id and the fixed values 1 and 20, and
 * returns the response unchanged.
 */
package com.meta.space.ui.main.account

import com.meta.space.entity.request.PackageListRequest
import com.meta.space.entity.response.PackageListResponse
import com.meta.space.retrofit.ApiService
import com.meta.space.retrofit.getApiService
import com.meta.space.utils.CacheUtil
import me.hgj.jetpackmvvm.network.BaseResponse

internal suspend fun getPackageList(): BaseResponse<List<PackageListResponse>> {
    val apiService: ApiService = getApiService()
    // CacheUtil.userID is read at call time, so the request uses whatever id is cached then.
    val packageListRequest = PackageListRequest(CacheUtil.userID, 1, 20)
    return apiService.getPackageList(packageListRequest)
}
