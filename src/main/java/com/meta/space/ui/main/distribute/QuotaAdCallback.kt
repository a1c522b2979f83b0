/*
 * Handles the result of the ad watched to earn quota. On success it shows a toast and starts
 * QuotaFullRetryLoop, and on failure it only shows a toast.
 */
package com.meta.space.ui.main.distribute

import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

/** 额度已满时点赚取额度后的广告回调。 */
internal class QuotaAdCallback(
    private val fragment: TaskDetailFragment,
    private val task: TaskItem
) : (Boolean) -> Unit {
    override fun invoke(success: Boolean) {
        if (success) {
            Toast.makeText(fragment.requireContext(), "奖励验证通过，正在刷新额度...", Toast.LENGTH_SHORT).show()
            // The view lifecycle scope cancels the retry loop when the fragment's view is
            // destroyed.
            fragment.viewLifecycleOwner.lifecycleScope.launch {
                QuotaFullRetryLoop(fragment, task).execute()
            }
        } else {
            Toast.makeText(fragment.requireContext(), "您的系统暂时不支持广告渲染，请联系客服，谢谢！", Toast.LENGTH_SHORT).show()
        }
    }
}
