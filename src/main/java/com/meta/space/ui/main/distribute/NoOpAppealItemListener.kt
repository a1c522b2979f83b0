/*
 * A shared appeal-item callback that ignores every record it receives.
 */
package com.meta.space.ui.main.distribute

import com.meta.space.entity.AppealRecord

internal object NoOpAppealItemListener : (AppealRecord) -> Unit {
    override fun invoke(record: AppealRecord) {
        // no-op
    }
}
