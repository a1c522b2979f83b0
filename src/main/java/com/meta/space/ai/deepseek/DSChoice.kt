/*
 * One reply candidate in DSChatResponse.choices, with snake_case finish_reason mapped to
 * finishReason.
 */
package com.meta.space.ai.deepseek

import com.google.gson.annotations.SerializedName

data class DSChoice(
    val index: Int,
    val message: DSMessage?,
    @SerializedName("finish_reason") val finishReason: String?
)
