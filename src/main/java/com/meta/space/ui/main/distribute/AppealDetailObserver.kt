/*
 * Routes a loaded appeal detail: when needSupplement equals 1 the fragment's supplement prompt is
 * shown, and any other value opens the detail dialog.
 */
package com.meta.space.ui.main.distribute

import com.meta.space.entity.AppealDetail

internal class AppealDetailObserver(
    private val fragment: DistributeRecordFragment
) : (AppealDetail) -> Unit {
    override fun invoke(detail: AppealDetail) {
        if (detail.needSupplement == 1) {
            fragment.showNeedSupplementPrompt(detail)
        } else {
            fragment.showAppealDetailDialog(detail)
        }
    }
}
