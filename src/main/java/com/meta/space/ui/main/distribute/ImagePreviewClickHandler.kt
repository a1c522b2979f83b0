/*
 * Serves as the pager's tap callback: it looks up the entry at the tapped position, asks for
 * confirmation, then launches the save in the view lifecycle scope, so the save stops when the
 * view is destroyed.
 */
package com.meta.space.ui.main.distribute

import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.lifecycleScope

import kotlinx.coroutines.launch

/**
 * 点击预览图后，询问是否将当前图片保存（通过 [downloadAndSaveImage]）。
 */
internal class ImagePreviewClickHandler(
    private val fragment: TaskDetailFragment,
    private val task: TaskItem
) : (Int) -> Unit {

    override fun invoke(position: Int) {
        val ctx = fragment.context ?: return
        // Out-of-range positions or a detached fragment show no dialog.
        val entry = fragment.imagePagerEntries.getOrNull(position) ?: return
        AlertDialog.Builder(ctx)
            .setMessage("保存本张图片？")
            .setNegativeButton("取消", null)
            .setPositiveButton("保存") { _, _ ->
                fragment.viewLifecycleOwner.lifecycleScope.launch {
                    fragment.downloadAndSaveImage(ctx, task, entry)
                }
            }
            .show()
    }
}
