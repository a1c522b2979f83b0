/*
 * Passes each request on unchanged, then saves any Authorization header on the response through
 * CacheUtil.setToke.
 */
package com.meta.space.retrofit

import com.meta.space.utils.CacheUtil
import okhttp3.Interceptor
import okhttp3.Response

class CacheTokenInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val originalRequest = chain.request()
        val response = chain.proceed(originalRequest)
        val tokenHeader = response.header("Authorization")
        // A response without the header leaves the stored token untouched.
        tokenHeader?.let {
            CacheUtil.setToke(it)
        }


        return response
    }
}
