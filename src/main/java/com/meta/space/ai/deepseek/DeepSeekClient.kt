/*
 * Lazily builds one shared Retrofit instance and hands out DeepSeekApi proxies from it. An
 * interceptor adds a Bearer Authorization header to each request whenever DeepSeekKeyProvider
 * returns a key, and BASIC logging runs after it.
 */
package com.meta.space.ai.deepseek

import android.content.Context
import java.util.concurrent.TimeUnit
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object DeepSeekClient {
    @Volatile private var retrofit: Retrofit? = null

    private fun buildClient(context: Context): Retrofit {
        // The interceptor outlives this call, so it holds the application context rather than the
        // caller's.
        val appContext = context.applicationContext
        val logging = HttpLoggingInterceptor().apply { level = HttpLoggingInterceptor.Level.BASIC }
        val okHttp = OkHttpClient.Builder()
            .addInterceptor(Interceptor { chain ->
                val req = chain.request().newBuilder().apply {
                    // The key is looked up on every request, but the provider caches the first
                    // non-null key.
                    val key = DeepSeekKeyProvider.getKey(appContext)
                    if (!key.isNullOrBlank()) addHeader("Authorization", "Bearer $key")
                }.build()
                chain.proceed(req)
            })
            .addInterceptor(logging)
            .connectTimeout(30, TimeUnit.SECONDS)
            .readTimeout(60, TimeUnit.SECONDS)
            .writeTimeout(60, TimeUnit.SECONDS)
            .build()

        // Requests go to serverUrl followed by "deepseek/v1/chat/completions".
        return Retrofit.Builder()
            .baseUrl(com.meta.space.config.AppConfig.serverUrl + "deepseek/")
            .addConverterFactory(GsonConverterFactory.create())
            .client(okHttp)
            .build()
    }

    /**
     * Only the context passed on the first build is used; later calls reuse the stored Retrofit
     * and ignore their context.
     */
    fun api(context: Context): DeepSeekApi {
        return retrofit?.create(DeepSeekApi::class.java) ?:
            synchronized(this) {
                // Re-check under the lock so only one client is built
                val again = retrofit
                if (again == null) {
                    val created = buildClient(context)
                    retrofit = created
                    created.create(DeepSeekApi::class.java)
                } else {
                    again.create(DeepSeekApi::class.java)
                }
            }
    }
}
