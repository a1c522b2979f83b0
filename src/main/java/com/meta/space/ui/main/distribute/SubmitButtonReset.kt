/*
 * Re-enables the given button and restores the label it was constructed with.
 */
package com.meta.space.ui.main.distribute

import android.widget.Button

/** 恢复提交按钮。 */
internal class SubmitButtonReset(
    private val button: Button,
    private val originalText: String
) {
    suspend fun execute() {
        button.isEnabled = true
        button.text = originalText
    }
}
