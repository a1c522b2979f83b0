/*
 * Retrofit endpoint that posts a DSChatRequest as JSON and suspends until the parsed
 * DSChatResponse comes back.
 */
package com.meta.space.ai.deepseek

import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST

interface DeepSeekApi {
    @Headers("Content-Type: application/json")
    @POST("v1/chat/completions")
    suspend fun chatCompletion(@Body request: DSChatRequest): DSChatResponse
}
