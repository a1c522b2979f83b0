/*
 * Serves as an Int callback that opens the fragment's fullscreen preview of the task's images at
 * the clicked index.
 */
package com.meta.space.ui.main.distribute

/** 预览图点击回调：以所点索引打开全屏预览。 */
internal class ImagePreviewIndexCallback(
    private val fragment: TaskDetailFragment,
    private val task: TaskItem
) : (Int) -> Unit {
    override fun invoke(currentIndex: Int) {
        fragment.showImageFullscreen(task, currentIndex)
    }
}
