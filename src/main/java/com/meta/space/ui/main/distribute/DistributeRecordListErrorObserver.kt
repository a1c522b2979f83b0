/*
 * Reports a failed distribution-record load with a short toast when the fragment has a context.
 */
package com.meta.space.ui.main.distribute

import android.widget.Toast
import me.hgj.jetpackmvvm.network.AppException

internal class DistributeRecordListErrorObserver(
    private val fragment: DistributeRecordFragment
) : (AppException) -> Unit {
    override fun invoke(err: AppException) {
        fragment.context?.let {
            Toast.makeText(it, "加载失败: ${err.message}", Toast.LENGTH_SHORT).show()
        }
        // Clears the load-more flag on failure as well as on success, so the flag does not stay
        // set after an error.
        fragment.isLoadingMoreRecords = false
    }
}
