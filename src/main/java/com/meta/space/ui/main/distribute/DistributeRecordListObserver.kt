/*
 * Applies a loaded distribution-record list to the fragment. Outside appeal mode it updates the
 * record adapter and shows the empty placeholder with its hint when the list is empty.
 */
package com.meta.space.ui.main.distribute

import android.view.View
import com.meta.space.entity.DistributeRecord

internal class DistributeRecordListObserver(
    private val fragment: DistributeRecordFragment
) : (List<DistributeRecord>) -> Unit {
    override fun invoke(records: List<DistributeRecord>) {
        // The flag is cleared before the mode check, so it resets even when appeal mode causes the
        // list to be ignored.
        fragment.isLoadingMoreRecords = false
        if (!fragment.isAppealMode) {
            fragment.recordAdapter.updateItems(records)
        }
        if (!fragment.isAppealMode) {
            (fragment.mViewBind as com.meta.space.databinding.FragmentDistributeRecordBinding).layoutEmpty.visibility =
                if (records.isEmpty()) View.VISIBLE else View.GONE
            (fragment.mViewBind as com.meta.space.databinding.FragmentDistributeRecordBinding).tvEmptyHint.text =
                "暂无分发记录"
        }
    }
}
