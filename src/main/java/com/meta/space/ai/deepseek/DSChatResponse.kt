/*
 * Chat completion reply parsed by Gson; the JSON field "object" maps to object_, because object is
 * a Kotlin keyword.
 */
package com.meta.space.ai.deepseek

import com.google.gson.annotations.SerializedName

data class DSChatResponse(
    val id: String?,
    @SerializedName("object")
    val object_: String? = null,
    val created: Long? = null,
    val model: String? = null,
    val choices: List<DSChoice> = emptyList(),
    val usage: DSUsage? = null
)
