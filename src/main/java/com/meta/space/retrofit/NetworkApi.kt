package com.meta.space.retrofit

import com.meta.space.config.AppConfig
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * The app's one ApiService, built on first use against AppConfig.serverUrl. Every ApiService
 * path is absolute, so only the host part of the base URL matters.
 */
val apiService: ApiService by lazy {
    val client = OkHttpClient.Builder()
        // Adds the cached token to each request, then stores a token the server sends back.
        .addInterceptor(MyHeadInterceptor())
        .addInterceptor(CacheTokenInterceptor())
        .connectTimeout(30, TimeUnit.SECONDS)
        .readTimeout(30, TimeUnit.SECONDS)
        .writeTimeout(30, TimeUnit.SECONDS)
        .build()
    Retrofit.Builder()
        .baseUrl(AppConfig.serverUrl)
        .addConverterFactory(GsonConverterFactory.create())
        .client(client)
        .build()
        .create(ApiService::class.java)
}

/**
 * The same instance as apiService; its JVM name differs only so it does not clash with that getter.
 */
@JvmName("apiServiceFn")
fun getApiService(): ApiService = apiService
