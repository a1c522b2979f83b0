/*
 * Resolves the API key once: a non-blank, trimmed assets file deepseek_api_key.txt wins over the
 * built-in string, and the result is cached.
 */
package com.meta.space.ai.deepseek

import android.content.Context

object DeepSeekKeyProvider {
    @Volatile private var cached: String? = null

    fun getKey(context: Context): String? {
        cached?.let { return it }
        // Key file in assets takes precedence over the built-in key
        val fromAssets = readFromAssets(context)
        val fromBuild = fromAssets ?: readFromBuildConfig()
        // A null result is not cached, so the next call reads again.
        cached = fromBuild
        return fromBuild
    }

    private fun readFromBuildConfig(): String? {
        val key = "YOUR_DEEPSEEK_API_KEY"
        if (key.isBlank()) return null
        return key
    }

    private fun readFromAssets(context: Context): String? {
        return try {
            val am = context.assets
            val input = am.open("deepseek_api_key.txt")
            val text = input.bufferedReader().use { it.readText().trim() }
            if (text.isNotBlank()) text else null
        } catch (_: Throwable) {
            null
        }
    }
}
