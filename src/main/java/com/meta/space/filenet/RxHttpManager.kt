/*
 * Sets up RxHttp: init installs, from the Application, a client with a file-backed cookie store,
 * 30-second connect, read and write timeouts and a token header on each request.
 */
package com.meta.space.filenet

import android.app.Application
import com.meta.space.utils.CacheUtil
import java.io.File
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import rxhttp.RxHttpPlugins
import rxhttp.wrapper.cookie.CookieStore

object RxHttpManager {
    @JvmField
    val baseUrl = com.meta.space.config.AppConfig.serverUrl

    /**
     * A plain client with default settings, separate from the one init hands to RxHttpPlugins;
     * init never changes it.
     */
    var simpleClient: OkHttpClient = OkHttpClient.Builder().build()

    fun init(context: Application) {
        val cookieDirectory = File(context.externalCacheDir, "RxHttpCookie")

        val builder = OkHttpClient.Builder()
            .cookieJar(CookieStore(cookieDirectory))
            .connectTimeout(30, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .writeTimeout(30, TimeUnit.SECONDS)

        RxHttpPlugins
            .init(builder.build())
            .setDebug(false, false, 2)
            // Every request carries the cached login token
            .setOnParamAssembly {
                // The token is read when each request is assembled, so a token cached after init
                // is still sent.
                it.addHeader("Authorization", CacheUtil.token)
            }
    }
}
