/*
 * Attaches the CacheUtil token as an Authorization header to each outgoing request whenever that
 * token is non-empty.
 */
package com.meta.space.retrofit

import com.meta.space.utils.CacheUtil
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

class MyHeadInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val originalRequest = chain.request()
        val reqBuilder: Request.Builder = originalRequest.newBuilder()
        if (CacheUtil.getToken().isNotEmpty()) {
            reqBuilder.addHeader(
                "Authorization",
                CacheUtil.getToken()
            ).build()
        }
        // Builds from the same builder, so the header added above is included even though the
        // inner build() result is discarded.
        return chain.proceed(reqBuilder.build())
    }
}
