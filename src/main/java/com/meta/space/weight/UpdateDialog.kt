/*
 * Shows a version-update popup and moves it through download, install or retry states driven by
 * its owner. A tap on the update button first hides the button, shows the progress bar and calls
 * startUpdate; the owner then reports progress through updatingProgress and finishes with
 * showInstallReady or showRetry, which bring the button back with a new label. Forced updates hide
 * both ways of closing.
 */
package com.meta.space.weight

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.lxj.xpopup.core.CenterPopupView
import com.meta.space.R
import com.meta.space.entity.response.AppVersionResponse

class UpdateDialog(context: Context, appVersion: AppVersionResponse) :
    CenterPopupView(context), View.OnClickListener {

    private var appVersionResponse: AppVersionResponse? = appVersion
    private var later: TextView? = null
    private var update: TextView? = null
    private var updateProgress: NumberProgressBar? = null
    private var listener: ClickUpdateListener? = null
    /**
     * When true, the update button runs installAction instead of starting a download.
     */
    private var isInstallMode = false
    private var installAction: (() -> Unit)? = null

    override fun onCreate() {
        super.onCreate()
        findViewById<TextView>(R.id.version).text = appVersionResponse?.version
        findViewById<TextView>(R.id.content).text = appVersionResponse?.describe
        update = findViewById(R.id.update)
        later = findViewById(R.id.later)
        val ivClose: ImageView? = findViewById(R.id.ivClose)

        updateProgress = findViewById(R.id.progress)
        // Progress values are read as percentages out of this maximum.
        updateProgress?.max = 100
        update?.setOnClickListener(this)
        // A null response or flag counts as not forced, leaving the later and close buttons
        // active.
        val forceUpdate = appVersionResponse?.force_flag == true
        if (forceUpdate) {
            later?.visibility = View.GONE
            ivClose?.visibility = View.GONE
        } else {
            later?.visibility = View.VISIBLE
            later?.setOnClickListener {
                dismiss()
            }
            ivClose?.visibility = View.VISIBLE
            ivClose?.setOnClickListener {
                dismiss()
            }
        }
    }

    override fun onDismiss() {
        // A visible progress bar means a download is underway, so remindLater is skipped; after
        // showInstallReady or showRetry the bar is gone and dismissing calls remindLater again
        // unless the update is forced.
        val downloading = updateProgress?.visibility == View.VISIBLE
        val forceUpdate = appVersionResponse?.force_flag == true
        if (!downloading && !forceUpdate) {
            listener?.remindLater()
        }
        super.onDismiss()
    }

    fun updatingProgress(progress: Int) {
        updateProgress?.progress = progress
    }

    fun showInstallReady(onInstall: () -> Unit) {
        isInstallMode = true
        installAction = onInstall
        updateProgress?.visibility = View.GONE
        update?.visibility = View.VISIBLE
        update?.text = "安装更新"
    }

    fun showRetry() {
        isInstallMode = false
        // Clearing the install action makes the next tap start a new download.
        installAction = null
        updateProgress?.visibility = View.GONE
        update?.visibility = View.VISIBLE
        update?.text = "重试下载"
    }

    fun setListener(listener: ClickUpdateListener) {
        this.listener = listener
    }

    interface ClickUpdateListener {
        fun startUpdate()
        fun remindLater()
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_update_version
    }

    override fun onClick(v: View) {
        if (isInstallMode) {
            installAction?.invoke()
        } else {
            update?.visibility = View.GONE
            updateProgress?.visibility = View.VISIBLE
            listener?.startUpdate()
        }
    }
}
