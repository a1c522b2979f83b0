/*
 * Resolves a TTS key pair from app assets or from two fixed strings, and keeps the first non-null
 * answer in a process-wide field.
 */
package com.meta.space.ai.tts

import android.content.Context
import org.json.JSONObject

/**
 * Resolves Baidu TTS credentials.
 *
 * Priority:
 * 1) `assets/baidu_tts.json` with fields `apiKey` / `secretKey`
 * 2) `assets/baidu_tts_api_key.txt` + `assets/baidu_tts_secret.txt` (one value per file)
 * 3) built-in fallback keys
 *
 * The result, including a missing one, is cached after the first lookup.
 */
object BaiduTtsKeyProvider {

    data class Keys(val apiKey: String, val secretKey: String)

    /**
     * Volatile makes a stored value visible across threads; concurrent first calls may each read
     * the assets, and the last write wins.
     */
    @Volatile
    private var cached: Keys? = null

    fun get(context: Context): Keys? {
        // A null result is never stored here, so later calls look again.
        cached?.let { return it }
        val fromAssets = readFromAssets(context)
        val result = fromAssets ?: readFromBuildConfig()
        cached = result
        return result
    }

    private fun readFromBuildConfig(): Keys? {
        val apiKey = "YOUR_BAIDU_TTS_API_KEY"
        val secretKey = "YOUR_BAIDU_TTS_SECRET_KEY"
        if (apiKey.isBlank() || secretKey.isBlank()) return null
        return Keys(apiKey = apiKey, secretKey = secretKey)
    }

    private fun readFromAssets(context: Context): Keys? {
        // runCatching turns a missing file or bad JSON into a fall-through; the inner return exits
        // readFromAssets itself.
        runCatching {
            val text = context.assets.open("baidu_tts.json").bufferedReader().use { it.readText() }
            val obj = JSONObject(text)
            val api = obj.optString("apiKey")
            val sec = obj.optString("secretKey")
            if (api.isNotBlank() && sec.isNotBlank()) {
                return Keys(apiKey = api, secretKey = sec)
            }
        }
        runCatching {
            // If either file is missing, the whole block fails; these values are trimmed, but the
            // JSON ones are not.
            val api = context.assets.open("baidu_tts_api_key.txt").bufferedReader().use { it.readText().trim() }
            val sec = context.assets.open("baidu_tts_secret.txt").bufferedReader().use { it.readText().trim() }
            if (api.isNotBlank() && sec.isNotBlank()) {
                return Keys(apiKey = api, secretKey = sec)
            }
        }
        return null
    }
}
