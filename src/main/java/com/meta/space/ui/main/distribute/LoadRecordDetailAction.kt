/*
 * Record callback that asks the fragment's view model for the detail and screenshots of one
 * record, then opens the record detail dialog.
 */
package com.meta.space.ui.main.distribute

import com.meta.space.entity.DistributeRecord

/**
 * Implementing Function1 lets an instance go wherever a (DistributeRecord) -> Unit lambda is
 * expected.
 */
internal class LoadRecordDetailAction(private val fragment: DistributeRecordFragment) :
    Function1<DistributeRecord, Unit> {
    override fun invoke(record: DistributeRecord) {
        fragment.mViewModel.loadDistributionDetail(record.id)
        fragment.mViewModel.loadTaskScreenshotList(record.id)
        fragment.showRecordDetailDialog(record)
    }
}
