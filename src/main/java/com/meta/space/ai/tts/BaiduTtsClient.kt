/*
 * Turns text into a local audio file by posting form fields to the app server's text2audio
 * endpoint, after getting an access token from the server's OAuth token endpoint. synthesizeToFile
 * first calls ensureToken, which returns the cached token while it is still valid or else reads
 * keys from BaiduTtsKeyProvider and calls fetchToken. The token and its expiry time live in shared
 * object state that fetchToken writes and ensureToken reads. Any failure along the way is logged
 * and returned as null rather than thrown.
 */
package com.meta.space.ai.tts

import android.content.Context
import android.provider.Settings
import android.util.Log
import java.io.File
import java.io.FileOutputStream
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicLong
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import org.json.JSONObject

/**
 * 百度 TTS（REST）客户端，用于将文本合成为音频并返回本地文件。
 * 依赖 key：
 * - 由 BaiduTtsKeyProvider 提供 apiKey / secretKey
 */
object BaiduTtsClient {
    private const val TAG = "BaiduTTS"
    /**
     * One shared client is used for both token and synthesis calls; the read and write timeouts
     * are longer than the connect timeout.
     */
    private val http: OkHttpClient = OkHttpClient.Builder()
        .connectTimeout(20, TimeUnit.SECONDS)
        .readTimeout(60, TimeUnit.SECONDS)
        .writeTimeout(60, TimeUnit.SECONDS)
        .build()

    @Volatile
    private var accessToken: String? = null
    /**
     * Epoch milliseconds after which the cached token is not reused; the start value of 0 forces a
     * fetch on the first call.
     */
    private val tokenExpireAtMs = AtomicLong(0)

    /**
     * Each value is sent as a form field of the same name; aue also picks the output file
     * extension.
     */
    data class VoiceParams(
        val spd: Int = 5,
        val pit: Int = 5,
        val vol: Int = 5,
        val per: Int = 5118, // 音色
        val aue: Int = 6     // 6=wav, 其他按 mp3 保存
    )

    /**
     * 合成文本，返回生成的音频文件。
     */
    suspend fun synthesizeToFile(context: Context, text: String, params: VoiceParams = VoiceParams()): File? = withContext(Dispatchers.IO) {
        // Network, JSON and file errors all end in the catch, which returns null.
        try {
            val token = ensureToken(context) ?: return@withContext null
            // If ANDROID_ID is null, the fixed fallback string is sent as cuid.
            val cuid = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID) ?: "msy-device"

            val form = FormBody.Builder()
                .add("tok", token)
                .add("tex", text)
                .add("cuid", cuid)
                .add("ctp", "1")
                .add("lan", "zh")
                .add("spd", params.spd.toString())
                .add("pit", params.pit.toString())
                .add("vol", params.vol.toString())
                .add("per", params.per.toString())
                .add("aue", params.aue.toString())
                .build()

            val req = Request.Builder()
                .url(com.meta.space.config.AppConfig.serverUrl + "baidu/text2audio")
                .post(form)
                .build()

            http.newCall(req).execute().use { resp ->
                if (!resp.isSuccessful) {
                    Log.w(TAG, "synthesize http code=${resp.code}")
                    return@withContext null
                }
                val contentType = resp.header("Content-Type") ?: ""
                // A JSON reply counts as an error even with a 2xx status, because audio is
                // expected in any other content type.
                if (contentType.contains("application/json")) {
                    // error json
                    val errBody = resp.body?.string() ?: ""
                    Log.w(TAG, "synthesize error: $errBody")
                    return@withContext null
                }
                val cacheDir = File(context.cacheDir, "tts").apply { if (!exists()) mkdirs() }
                val ext = if (params.aue == 6) "wav" else "mp3"
                // The name comes from the current millis, e.g. speech_1700000000000.wav when aue
                // is 6.
                val out = File(cacheDir, "speech_${System.currentTimeMillis()}.${ext}")
                resp.body?.byteStream()?.use { input ->
                    FileOutputStream(out).use { fos -> input.copyTo(fos) }
                }
                return@withContext out
            }
        } catch (e: Exception) {
            Log.e(TAG, "synthesize error", e)
            null
        }
    }

    private suspend fun ensureToken(context: Context): String? = withContext(Dispatchers.IO) {
        val now = System.currentTimeMillis()
        val cached = accessToken
        // The cached token is used only while the current time is strictly before the stored
        // expiry.
        if (cached != null && now < tokenExpireAtMs.get()) return@withContext cached
        val keys = BaiduTtsKeyProvider.get(context) ?: return@withContext null
        return@withContext fetchToken(keys.apiKey, keys.secretKey)
    }

    private fun fetchToken(apiKey: String, secretKey: String): String? {
        try {
            val form = FormBody.Builder()
                .add("grant_type", "client_credentials")
                .add("client_id", apiKey)
                .add("client_secret", secretKey)
                .build()
            val req = Request.Builder()
                .url(com.meta.space.config.AppConfig.serverUrl + "baidu/oauth/2.0/token")
                .post(form)
                .build()
            http.newCall(req).execute().use { resp ->
                if (!resp.isSuccessful) return null
                val body = resp.body?.string() ?: ""
                val json = JSONObject(body)
                val token = json.optString("access_token")
                if (token.isNullOrBlank()) return null
                val expiresIn = parseExpireSeconds(json)
                accessToken = token
                // With expires_in 2592000, the expiry is now + 2,592,000,000 ms − 60,000 ms, so
                // the token is refreshed one minute early.
                tokenExpireAtMs.set(System.currentTimeMillis() + expiresIn * 1000 - 60_000)
                return token
            }
        } catch (e: Exception) {
            Log.e(TAG, "fetchToken error", e)
            return null
        }
    }

    private fun parseExpireSeconds(json: JSONObject): Long {
        // If expires_in is missing, 2592000 seconds (30 days) is used.
        return json.optLong("expires_in", 2592000)
    }
}
