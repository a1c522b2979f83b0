/*
 * Token counts from a reply's usage block, mapped from snake_case JSON; any of them may be null.
 */
package com.meta.space.ai.deepseek

import com.google.gson.annotations.SerializedName

data class DSUsage(
    @SerializedName("prompt_tokens") val promptTokens: Int?,
    @SerializedName("completion_tokens") val completionTokens: Int?,
    @SerializedName("total_tokens") val totalTokens: Int?
)
