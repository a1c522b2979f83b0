/*
 * Two bind choices, EXISTING and NEW; no logic uses them here.
 */
package com.meta.space.wxapi

enum class BindType {
    EXISTING,
    NEW
}
