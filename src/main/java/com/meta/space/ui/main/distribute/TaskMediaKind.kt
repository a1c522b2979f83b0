/*
 * Marks media as video or image, with UNKNOWN as TaskMediaEntry's default.
 */
package com.meta.space.ui.main.distribute

enum class TaskMediaKind {
    VIDEO,
    IMAGE,
    UNKNOWN
}
