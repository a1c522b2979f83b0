/*
 * Extra key and values telling the verify-code screen which flow applies.
 */
package com.meta.space.ui.main.file.privacy.password

object ForgetType {
    const val TYPE = "forgetType"
    const val TYPE_NORMAL = 0
    const val TYPE_FINGERPRINT = 1
}
