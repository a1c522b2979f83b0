/*
 * Request body for a chat completion, serialized by Gson; the defaults give a non-streaming
 * request.
 */
package com.meta.space.ai.deepseek

import com.google.gson.annotations.SerializedName

data class DSChatRequest(
    val model: String = "deepseek-chat",
    val messages: List<DSMessage>,
    val temperature: Double? = 0.7,
    @SerializedName("stream") val stream: Boolean? = false
)
