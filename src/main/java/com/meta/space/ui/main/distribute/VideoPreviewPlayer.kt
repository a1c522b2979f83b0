/*
 * Fetches the video file on the IO dispatcher and, only if the fragment is still attached with a
 * live binding, swaps the thumbnail and play button for the player and starts playback. Failures
 * show a toast and restore the play hint, and the progress bar is hidden whenever the binding
 * still exists.
 */
package com.meta.space.ui.main.distribute

import android.net.Uri
import android.view.View
import android.widget.ImageButton
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast

import androidx.media3.common.MediaItem
import androidx.media3.ui.PlayerView

import com.meta.space.databinding.LayoutTaskVideoPreviewBinding

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 视频预览播放：IO 获取文件 → ensurePlayer + setMediaItem，结束时隐藏 loading。
 */
internal suspend fun playVideoPreview(
    fragment: TaskDetailFragment,
    playerView: PlayerView,
    videoBinding: LayoutTaskVideoPreviewBinding,
    playBtn: ImageButton,
    hintTv: TextView,
    progressBar: ProgressBar,
    task: TaskItem,
    contentId: Int?,
    userId: String,
) {
    try {
        val file = withContext(Dispatchers.IO) {
            loadVideoFile(fragment, task, contentId, userId)
        }
        // The IO fetch can outlast the view, so views are touched only if the fragment is still
        // attached and bound.
        if (!fragment.isAdded || fragment._binding == null) return
        val player = fragment.ensurePlayer()
        playerView.visibility = View.VISIBLE
        videoBinding.ivVideoThumbnail.visibility = View.GONE
        playBtn.visibility = View.GONE
        hintTv.text = ""
        // The media item has to be set before prepare, and play comes last.
        player.setMediaItem(MediaItem.fromUri(Uri.fromFile(file)))
        player.prepare()
        player.play()
    } catch (e: Exception) {
        // Without a context, no toast is shown; the finally block still runs.
        val ctx = fragment.context ?: return
        Toast.makeText(ctx, "视频加载失败: ${e.message}", Toast.LENGTH_SHORT).show()
        e.printStackTrace()
        // The button is re-enabled and the hint restored so the user can tap to try again.
        if (fragment.isAdded && fragment._binding != null) {
            playBtn.isEnabled = true
            hintTv.text = "视频预览 · 点击播放"
        }
    } finally {
        // Detached fragment: leave quietly, leaving the views untouched
        if (!fragment.isAdded || fragment._binding == null) return
        // Runs after success and failure alike, so loading never stays visible.
        progressBar.visibility = View.GONE
    }
}
