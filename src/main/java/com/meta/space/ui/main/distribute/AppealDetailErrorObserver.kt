/*
 * Shows a short toast with the error message when loading an appeal's detail fails, but only while
 * the fragment has a context.
 */
package com.meta.space.ui.main.distribute

import android.widget.Toast
import me.hgj.jetpackmvvm.network.AppException

internal class AppealDetailErrorObserver(
    private val fragment: DistributeRecordFragment
) : (AppException) -> Unit {
    override fun invoke(err: AppException) {
        fragment.context?.let {
            Toast.makeText(it, "获取详情失败: ${err.message}", Toast.LENGTH_SHORT).show()
        }
    }
}
