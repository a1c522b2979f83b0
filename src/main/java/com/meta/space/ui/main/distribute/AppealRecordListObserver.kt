/*
 * Puts a loaded appeal list into the appeal adapter and shows the empty placeholder with its hint
 * when the list is empty.
 */
package com.meta.space.ui.main.distribute

import android.view.View
import com.meta.space.entity.AppealRecord

internal class AppealRecordListObserver(
    private val fragment: DistributeRecordFragment
) : (List<AppealRecord>) -> Unit {
    override fun invoke(records: List<AppealRecord>) {
        // Lists that arrive while the fragment is not in appeal mode are dropped, so they cannot
        // overwrite the shared empty placeholder or hint.
        if (fragment.isAppealMode) {
            fragment.appealAdapter.updateItems(records)
            (fragment.mViewBind as com.meta.space.databinding.FragmentDistributeRecordBinding).layoutEmpty.visibility =
                if (records.isEmpty()) View.VISIBLE else View.GONE
            (fragment.mViewBind as com.meta.space.databinding.FragmentDistributeRecordBinding).tvEmptyHint.text =
                "暂无申诉记录"
        }
    }
}
