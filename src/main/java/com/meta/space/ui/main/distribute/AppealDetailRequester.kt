/*
 * Requests an appeal record's detail by passing only the record's id to the fragment view model's
 * loadAppealDetail.
 */
package com.meta.space.ui.main.distribute

import com.meta.space.entity.AppealRecord

internal class AppealDetailRequester(
    private val fragment: DistributeRecordFragment
) : (AppealRecord) -> Unit {
    override fun invoke(record: AppealRecord) {
        fragment.mViewModel.loadAppealDetail(record.id)
    }
}
