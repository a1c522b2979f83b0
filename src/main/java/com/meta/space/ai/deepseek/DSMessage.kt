/*
 * A role and text pair, used in both requests and replies.
 */
package com.meta.space.ai.deepseek

data class DSMessage(
    val role: String,
    val content: String
)
