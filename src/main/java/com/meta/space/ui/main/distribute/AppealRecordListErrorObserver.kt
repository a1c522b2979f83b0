/*
 * Reports a failed appeal-list load with a short toast carrying the error message, and shows
 * nothing once the fragment has lost its context.
 */
package com.meta.space.ui.main.distribute

import android.widget.Toast
import me.hgj.jetpackmvvm.network.AppException

internal class AppealRecordListErrorObserver(
    private val fragment: DistributeRecordFragment
) : (AppException) -> Unit {
    override fun invoke(err: AppException) {
        fragment.context?.let {
            Toast.makeText(it, "加载失败: ${err.message}", Toast.LENGTH_SHORT).show()
        }
    }
}
