/*
 * Keeps one shared FansApi, built with Gson and OkHttp timeouts against a base URL that starts
 * from AppConfig.serverUrl; setBaseUrl swaps in a rebuilt service, which service() then returns.
 */
package com.meta.space.network.fans

import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit

object FansApiClient {
    // 默认地址；可通过 setBaseUrl 修改
    @Volatile private var baseUrl: String = com.meta.space.config.AppConfig.serverUrl

    private fun buildService(): FansApi {
        val client = OkHttpClient.Builder()
            .connectTimeout(10, TimeUnit.SECONDS)   // 连接超时：很小，快速失败
            .readTimeout(60, TimeUnit.SECONDS)      // 读取超时：适当放宽
            .build()

        return Retrofit.Builder()
            .baseUrl(baseUrl)
            .addConverterFactory(GsonConverterFactory.create())
            .client(client)
            .build()
            .create(FansApi::class.java)
    }

    /**
     * Declared after baseUrl, so the first build reads the configured URL.
     */
    @Volatile private var cached: FansApi = buildService()

    fun service(): FansApi = cached

    fun setBaseUrl(url: String) {
        val normalized = if (url.endsWith("/")) url else "$url/"
        baseUrl = normalized
        cached = buildService()
    }
}
