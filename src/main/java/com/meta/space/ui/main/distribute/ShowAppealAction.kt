/*
 * Record callback that only forwards the clicked record to the fragment's appeal dialog, so it can
 * be used as a (DistributeRecord) -> Unit function.
 */
package com.meta.space.ui.main.distribute

import com.meta.space.entity.DistributeRecord

internal class ShowAppealAction(private val fragment: DistributeRecordFragment) :
    Function1<DistributeRecord, Unit> {
    override fun invoke(record: DistributeRecord) {
        fragment.showAppealDialog(record)
    }
}
