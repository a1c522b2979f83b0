/*
 * Retrofit endpoint: a suspending POST of a FansReq body to /fans, parsed as FansResp.
 */
package com.meta.space.network.fans

import retrofit2.http.Body
import retrofit2.http.POST

interface FansApi {

    @POST("/fans")
    suspend fun postFans(@Body body: FansReq): FansResp
}
