/*
 * A single chat message whose timestamp defaults to its creation time in milliseconds.
 */
package com.meta.space.ui.main.xiaomo

data class XiaoMoMessage(
    val id: Long,
    val text: String,
    val timestamp: Long = System.currentTimeMillis(),
    val incoming: Boolean
)
