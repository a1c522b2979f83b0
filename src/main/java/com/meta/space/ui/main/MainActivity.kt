/*
 * Hosts the app's main screen: a bottom navigation bar over a navigation host, the back-button
 * exit flow, and an in-app update check that downloads, verifies and installs a new APK. In
 * initView, preloaders run first, then the bar is bound to the NavController, the storage tab is
 * selected, and the startup requests go out. Tab taps go through one listener that picks the
 * destination, chooses the slide direction from tabIndexFor, navigates, and restyles the labels.
 * The update path runs checkAPPUpdate, then shouldShowUpdate, showAppUpdateDialog, the
 * DownloadManager with listenerAdapter, isSignedLikeThisApp and attemptInstallApk, sharing
 * updateDialog and manager as fields.
 */
package com.meta.space.ui.main

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Shader
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.NavOptions
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.NavigationUI

import com.alibaba.android.arouter.facade.annotation.Route
import com.azhon.appupdate.listener.OnDownloadListenerAdapter
import com.azhon.appupdate.manager.DownloadManager
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ToastUtils
import com.google.android.material.bottomnavigation.BottomNavigationItemView
import com.google.android.material.bottomnavigation.BottomNavigationMenuView
import com.lxj.xpopup.XPopup
import com.meta.space.R
import com.meta.space.base.BaseVBActivity
import com.meta.space.databinding.ActivityMainBinding
import com.meta.space.entity.response.AppVersionResponse
import com.meta.space.retrofit.apiService
import com.meta.space.ui.main.distribute.DistributePreloader
import com.meta.space.ui.main.xiaomo.XiaoMoWebViewPool
import com.meta.space.utils.CacheUtil
import com.meta.space.weight.UpdateDialog

import java.io.File

import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.ext.request

/**
 * Reachable through the "/app/main" route; the layout comes from ActivityMainBinding and requests
 * go through a plain BaseViewModel.
 */
@Route(path = "/app/main")
class MainActivity : BaseVBActivity<BaseViewModel, ActivityMainBinding>() {
    /**
     * Assigned only in initView, so onBackPressed and tabNavOptions must not run before initView
     * has finished.
     */
    private lateinit var navController: NavController

    /**
     * Time of the last back press that showed the exit toast. It starts at 0, so the first back
     * press at the root always shows the toast instead of exiting.
     */
    var exitTime: Long = 0

    private var manager: DownloadManager? = null
    /**
     * Set each time the update popup is shown and read by listenerAdapter to report progress and
     * the install-ready state.
     */
    private var updateDialog: UpdateDialog? = null
    private var downloadedApkFile: File? = null

    override fun initView(savedInstanceState: Bundle?) {
        XiaoMoWebViewPool.ensurePreloaded(this)
        DistributePreloader.preload(this)
        // Clearing the tint makes icons draw in their own colours; the unselected branch of
        // applyBottomNavLabelStyles later copies this same tint list back.
        mViewBind.homeNavigationView.itemIconTintList=null
        mViewBind.homeNavigationView.itemTextColor =
            ContextCompat.getColorStateList(this, R.color.bnv_text_color)

        val navHostFragment =
            supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        navController = navHostFragment.navController
        // The item listener set below replaces the one installed here, so tab taps are handled
        // only by the custom listener.
        NavigationUI.setupWithNavController(mViewBind.homeNavigationView, navController)
        // Router switches: BottomNav drives switches
        mViewBind.homeNavigationView.setOnItemSelectedListener { item ->
            val target = when (item.itemId) {
                R.id.xiao_mo_fragment -> R.id.xiao_mo_fragment
                R.id.health_fragment -> R.id.health_fragment
                R.id.distribute_fragment -> {
                    // A cached user_type of 1 sends the distribute tab to the merchant screen; any
                    // other value, including the default 0, goes to the regular one.
                    if (CacheUtil.getInt("user_type", 0) == 1) R.id.merchantDistributeFragment else R.id.distributeFragment
                }
                R.id.storage_fragment -> R.id.storage_fragment
                R.id.mine_fragment -> R.id.mine_fragment
                else -> return@setOnItemSelectedListener false
            }
            // With no current destination the target is used, so both indices match and the
            // transition counts as leftward.
            val currentId = navController.currentDestination?.id ?: target
            val currentIdx = tabIndexFor(currentId)
            val targetIdx = tabIndexFor(target)
            // Example: from storage (index 1) to mine (index 4), 4 > 1 gives a rightward slide;
            // from mine back to health (index 2) it slides left. An unknown current screen has
            // index -1, so every tab counts as rightward.
            val goingRight = targetIdx > currentIdx
            navController.navigate(target, null, tabNavOptions(goingRight))
            // Force update label style on selection for immediate refresh
            applyBottomNavLabelStyles(this, item.itemId)
            // The listener runs before the bar marks the item as selected, so styling is applied
            // again 50 ms later, after the bar has updated its item views.
            mViewBind.homeNavigationView.postDelayed({ applyBottomNavLabelStyles(this, item.itemId) }, 50)
            true
        }
        // An empty reselect handler stops a tap on the current tab from navigating again.
        mViewBind.homeNavigationView.setOnItemReselectedListener { }
        // Setting selectedItemId acts like a tap, so the storage tab is opened through the
        // listener above, and its label styling is then applied now and again 50 ms later.
        mViewBind.homeNavigationView.selectedItemId = R.id.storage_fragment
        applyBottomNavLabelStyles(this, R.id.storage_fragment)
        mViewBind.homeNavigationView.postDelayed({ applyBottomNavLabelStyles(this, R.id.storage_fragment) }, 50)

        getProject()
        checkAPPUpdate()
    }
    // Apply bottom nav label style: selected XiaoMo item = gradient text and icon; other items = plain style
    private fun applyBottomNavLabelStyles(activity: MainActivity, selectedId: Int) {
        // Depends on the bar's first child being its menu view; if not, nothing is styled.
        val menuView = activity.mViewBind.homeNavigationView.getChildAt(0) as? BottomNavigationMenuView
            ?: return

        val menu = activity.mViewBind.homeNavigationView.menu
        for (i in 0 until menuView.childCount) {
            val itemView = menuView.getChildAt(i) as? BottomNavigationItemView ?: continue
            val itemId = itemView.id
            val texts = findTextViews(itemView)
            val icons = findImageViews(itemView)
            // The gradient is used only when the XiaoMo item is the selected one; every other
            // item, and XiaoMo when not selected, takes the plain branch.
            if (itemId == R.id.xiao_mo_fragment && itemId == selectedId) {
                // Selected: gradient TextView
                texts.forEach { tv -> applyGradient(tv) }
                // Force select tinting to be transparent for icon; we'll draw gradient via XferMode if needed
                icons.forEach { iv ->
                    // Try to obtain the menu item icon drawable
                    val md = iv.drawable?.constantState?.newDrawable()?.mutate()
                        ?: menu.findItem(itemId)?.icon?.constantState?.newDrawable()?.mutate()
                        ?: menu.getItem(i)?.icon?.constantState?.newDrawable()?.mutate()
                    if (md != null) {
                        val colors = intArrayOf(Color.parseColor("#2F6AFF"), Color.parseColor("#6A5BFF"), Color.parseColor("#C058FF"))
                        // Ensure the view layer allows XferMode
                        iv.setLayerType(View.LAYER_TYPE_SOFTWARE, null)
                        iv.imageTintList = null
                        // Wraps the icon and recolours it. The icon is drawn into an offscreen
                        // layer, then a horizontal gradient rectangle is drawn with SRC_IN, so the
                        // gradient shows only where the icon has alpha, keeping the icon's shape.
                        class GradientMaskDrawable(private val content: Drawable, private val colors: IntArray): Drawable() {
                            private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
                            override fun draw(canvas: Canvas) {
                                val layer = canvas.saveLayer(bounds.left.toFloat(), bounds.top.toFloat(), bounds.right.toFloat(), bounds.bottom.toFloat(), null)
                                // Draw original content
                                content.bounds = bounds
                                content.draw(canvas)
                                // Draw horizontal gradient using SRC_IN so it only shows within content alpha
                                val width = bounds.width().toFloat()
                                // Two colours are spread evenly by passing null; the three colours
                                // used here are placed at the start, middle and end.
                                val positions = if (colors.size == 2) null else floatArrayOf(0f, 0.5f, 1f)
                                paint.shader = LinearGradient(0f, 0f, width, 0f, colors, positions, Shader.TileMode.CLAMP)
                                paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)
                                canvas.drawRect(bounds, paint)
                                paint.xfermode = null
                                canvas.restoreToCount(layer)
                            }
                            /**
                             * Alpha and colour filters are ignored, and opacity is taken from the
                             * wrapped icon.
                             */
                            override fun setAlpha(alpha: Int) {}
                            override fun setColorFilter(colorFilter: ColorFilter?) {}
                            override fun getOpacity(): Int = content.opacity
                        }
                        val masked = GradientMaskDrawable(md, colors)
                        iv.setImageDrawable(masked)
                    }
                }
            } else {
                // Other items: plain text and default icon tint
                texts.forEach { tv -> clearGradient(tv) }
                icons.forEach { iv ->
                    iv.setLayerType(View.LAYER_TYPE_NONE, null)
                    // Restores the bar's tint list, which initView set to null, and drops the
                    // software layer used by the gradient.
                    iv.imageTintList = activity.mViewBind.homeNavigationView.itemIconTintList
                    // Restore original icon drawable from menu
                    with(menu.findItem(itemId)) {
                        // Puts back the menu item's own icon in place of any gradient wrapper left
                        // from an earlier selection.
                        this?.icon?.let { iv.setImageDrawable(it) }
                    }
                }
            }
        }
    }

    /**
     * Walks the item view depth-first and gathers every TextView, so the label views are found
     * whatever their nesting; findImageViews does the same for icons.
     */
    private fun findTextViews(root: View): List<TextView> {
        val res = mutableListOf<TextView>()
        fun dfs(v: View) {
            when (v) {
                is TextView -> res.add(v)
                is ViewGroup -> for (i in 0 until v.childCount) dfs(v.getChildAt(i))
            }
        }
        dfs(root)
        return res
    }
    private fun findImageViews(root: View): List<ImageView> {
        val res = mutableListOf<ImageView>()
        fun dfs(v: View) {
            when (v) {
                is ImageView -> res.add(v)
                is ViewGroup -> for (i in 0 until v.childCount) dfs(v.getChildAt(i))
            }
        }
        dfs(root)
        return res
    }

    /**
     * Recolours a label by putting a span over all of its text that sets a horizontal gradient
     * shader on the text paint.
     */
    private fun applyGradient(view: TextView) {
        val colors = intArrayOf(
            Color.parseColor("#2F6AFF"),
            Color.parseColor("#6A5BFF"),
            Color.parseColor("#C058FF")
        )
        // Fall back to the measured text width when the view has no width yet
        var widthPx = (view.width - view.paddingLeft - view.paddingRight).toFloat()
        // Before layout the width is 0, so the text's measured width is used instead. Example:
        // width 120 with 10 px padding on each side gives 100; width 0 measures the string.
        if (widthPx <= 0f) {
            widthPx = view.paint.measureText(view.text?.toString() ?: "")
        }
        // A floor of 2 px keeps the gradient from having zero length when both the text and the
        // view width are empty.
        val barWidth = widthPx.coerceAtLeast(2f)

        // The shader runs from x 0 to the computed width with CLAMP, so any text past that width
        // keeps the last colour.
        class GradientTextSpan(private val widthPx: Float, private val colors: IntArray) : android.text.style.CharacterStyle(), android.text.style.UpdateAppearance {
            override fun updateDrawState(tp: android.text.TextPaint) {
                val positions = if (colors.size == 2) null else floatArrayOf(0f, 0.5f, 1f)
                tp.shader = LinearGradient(
                    0f, 0f, widthPx, 0f,
                    colors,
                    positions,
                    Shader.TileMode.CLAMP
                )
            }
        }

        // The text is copied as a plain string, so any span already on it is replaced rather than
        // stacked.
        val currentText = view.text?.toString() ?: ""
        fun applySpan() {
            val span = SpannableString(currentText)
            span.setSpan(GradientTextSpan(barWidth, colors), 0, span.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            view.text = span
        }
        // The span is set now and again after 32 ms; both calls use the same text and width
        // captured here.
        applySpan()
        // Software layer for shader rendering
        view.setLayerType(View.LAYER_TYPE_SOFTWARE, null)
        // Reapply once after layout pass
        view.postDelayed({ applySpan() }, 32)
    }

    /**
     * Setting a plain String drops the gradient span, so the label's colour comes from the bar's
     * text colour list again.
     */
    private fun clearGradient(view: TextView) {
        // Reset to plain text (no span) and normal layer; appearance will follow ColorStateList
        val text = view.text?.toString() ?: ""
        view.text = text
        view.setLayerType(View.LAYER_TYPE_NONE, null)
        view.invalidate()
    }

    // Returns a NavOptions with adjacent-rule animations and horizontal direction
    private fun tabNavOptions(goingRight: Boolean): NavOptions {
        // Each tab switch pops back to the graph's start destination, keeping that destination,
        // and single-top stops the same tab from being stacked twice, so the back stack stays at
        // most start plus one tab.
        val builder = NavOptions.Builder()
            .setLaunchSingleTop(true)
            .setPopUpTo(navController.graph.startDestination, false)
        // Leftward moves swap the enter and pop animations so that the slide direction mirrors the
        // rightward case.
        return if (goingRight) {
            builder
                .setEnterAnim(R.anim.nav_default_enter_anim)
                .setExitAnim(R.anim.nav_default_exit_anim)
                .setPopEnterAnim(R.anim.nav_default_pop_enter_anim)
                .setPopExitAnim(R.anim.nav_default_pop_exit_anim)
                .build()
        } else {
            builder
                .setEnterAnim(R.anim.nav_default_pop_enter_anim)
                .setExitAnim(R.anim.nav_default_pop_exit_anim)
                .setPopEnterAnim(R.anim.nav_default_enter_anim)
                .setPopExitAnim(R.anim.nav_default_exit_anim)
                .build()
        }
    }
    /**
     * Swaps the navigation host container directly through the FragmentManager and adds the swap
     * to the back stack, which onBackPressed pops when navigateUp does nothing.
     */
    fun switchToFragment(fragment: Fragment) {
        supportFragmentManager.beginTransaction()
            .replace(R.id.nav_host_fragment, fragment)
            .addToBackStack(null)
            .commit()
    }
    override fun onBackPressed() {
        // Navigation history is unwound first; the fragment back stack and the exit prompt are
        // reached only when navigateUp returns false.
        if (navController.navigateUp()) {
            return
        }
        // A second press within 2000 ms of the toast finishes every activity; a later press only
        // shows the toast again and resets the timer.
        if (supportFragmentManager.backStackEntryCount > 0) {
            supportFragmentManager.popBackStack()
        } else if (System.currentTimeMillis() - exitTime > 2000) {
            ToastUtils.showShort("再按一次退出程序")
            exitTime = System.currentTimeMillis()
        } else {
            ActivityUtils.finishAllActivities()
            super.onBackPressed()
        }
    }


    /**
     * Sends the installed version name with the android_version key. A failure shows the error
     * message, and a success only opens the popup when shouldShowUpdate allows it.
     */
    private fun checkAPPUpdate() {
        val params = mapOf(
            "conf_key" to "android_version",
            "app_version" to AppUtils.getAppVersionName()
        )
        // The success callback gets the parsed AppVersionResponse; the popup is decided and shown
        // from inside that callback.
        mViewModel.request({ apiService.checkAppVersion(params) }, {update ->
            if (shouldShowUpdate(update)) {
                showAppUpdateDialog(update)
            }
        }, {
            ToastUtils.showShort(it.errorMsg)
        })
    }

    /**
     * A popup needs the update flag and a non-blank download path. A forced update always shows;
     * otherwise the popup waits 24 h (86,400,000 ms) after the last "remind later" time, so a
     * choice made 10 h ago keeps it hidden.
     */
    private fun shouldShowUpdate(update: AppVersionResponse): Boolean {
        if (!update.update_flag) return false
        if (update.android_app_path.isBlank()) return false
        if (update.force_flag) return true
        val last = CacheUtil.getLastUpdatePromptTs()
        return (System.currentTimeMillis() - last) >= 24 * 60 * 60 * 1000L
    }

    fun showAppUpdateDialog(updateInfo: AppVersionResponse) {
        // A new dialog replaces the field every time, so progress updates always go to the most
        // recently shown dialog.
        updateDialog = UpdateDialog(this, updateInfo)
        val isForce = updateInfo.force_flag
        // A forced update cannot be dismissed with back or an outside tap.
        XPopup.Builder(this)
            .isDestroyOnDismiss(true)
            .dismissOnBackPressed(!isForce)
            .dismissOnTouchOutside(!isForce)
            .asCustom(updateDialog)
            .show()
        // The listener is attached after show; the download and the later prompt time are only
        // started from the dialog's buttons.
        updateDialog?.setListener(object : UpdateDialog.ClickUpdateListener {
            override fun startUpdate() {
                // A new DownloadManager is built for each download. The installer is not opened
                // automatically, because done() checks the signature first.
                manager = DownloadManager.Builder(this@MainActivity).run {
                    apkUrl(updateInfo.android_app_path)
                    apkName("app_update.apk")
                    smallIcon(R.mipmap.ic_launcher)
                    enableLog(true)
                    jumpInstallPage(false)
                    dialogButtonTextColor(Color.WHITE)
                    onDownloadListener(listenerAdapter)
                    build()
                }
                manager?.download()
            }
            // Only this choice records a prompt time, so the 24 h wait in shouldShowUpdate begins
            // from here.
            override fun remindLater() {
                // User chose to remind later: record timestamp
                CacheUtil.setLastUpdatePromptTs(System.currentTimeMillis())
            }
        })
    }

    /**
     * Connects download events to the current updateDialog; it is created with the activity,
     * before any download starts.
     */
    private val listenerAdapter: OnDownloadListenerAdapter = object : OnDownloadListenerAdapter() {
        override fun downloading(max: Int, progress: Int) {
            // Turns bytes into a percentage. Example: 512 of 2048 gives 0.25 × 100 = 25.
            val curr = (progress.toDouble() / max.toDouble() * 100.0).toInt()
            updateDialog?.updatingProgress(curr)
        }

        override fun done(apk: File) {
            // Switches to the main thread, since the dialog and toast are changed inside this
            // callback.
            runOnUiThread {
                // An APK that fails the signature check is deleted and never reaches the
                // installer.
                if (!isSignedLikeThisApp(apk)) {
                    try { apk.delete() } catch (_: Throwable) {}
                    ToastUtils.showShort("安装包校验失败，请稍后重试")
                    return@runOnUiThread
                }
                downloadedApkFile = apk
                // The first install attempt is made straight away. Its errors are swallowed here,
                // and the dialog's install button lets the user try again, for example after
                // granting the unknown-sources permission.
                try { attemptInstallApk(apk) } catch (_: Throwable) {}
                // Show a local action button to open installer again
                updateDialog?.showInstallReady(onInstall = {
                    attemptInstallApk(apk)
                })
            }
        }
    }

    /**
     * Treats the APK as acceptable only when its package name matches this app and its signer set
     * is non-empty and equal to the installed app's. Any exception counts as a failure.
     */
    @Suppress("DEPRECATION")
    private fun isSignedLikeThisApp(apk: File): Boolean {
        return try {
            val pm = packageManager
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.P) {
                // From Android P onward signing certificates are read through SigningInfo; older
                // versions use the legacy signatures array. Both branches apply the same checks.
                val archive = pm.getPackageArchiveInfo(apk.path, PackageManager.GET_SIGNING_CERTIFICATES) ?: return false
                if (archive.packageName != packageName) return false
                val archiveSigners = archive.signingInfo?.apkContentsSigners ?: return false
                val ownSigners = pm.getPackageInfo(packageName, PackageManager.GET_SIGNING_CERTIFICATES)
                    .signingInfo?.apkContentsSigners ?: return false
                // Comparing sets ignores the order of signers; a missing archive, missing signing
                // info or an empty signer list returns false.
                archiveSigners.isNotEmpty() && archiveSigners.toSet() == ownSigners.toSet()
            } else {
                val archive = pm.getPackageArchiveInfo(apk.path, PackageManager.GET_SIGNATURES) ?: return false
                if (archive.packageName != packageName) return false
                val archiveSigners = archive.signatures ?: return false
                val ownSigners = pm.getPackageInfo(packageName, PackageManager.GET_SIGNATURES).signatures ?: return false
                archiveSigners.isNotEmpty() && archiveSigners.toSet() == ownSigners.toSet()
            }
        } catch (e: Exception) {
            LogUtils.e("InstallApk", e)
            false
        }
    }

    /**
     * On Android O and later, without the install-unknown-apps permission, the system settings
     * page is opened and the method returns without installing, so the user has to start the
     * install again. Otherwise the APK is passed to the installer through a content URI.
     */
    private fun attemptInstallApk(apk: File) {
        try {
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                val canInstall = packageManager.canRequestPackageInstalls()
                if (!canInstall) {
                    val uri = android.net.Uri.parse("package:" + packageName)
                    val intent = Intent(android.provider.Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, uri)
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    startActivity(intent)
                    return
                }
            }
            val intent = Intent(Intent.ACTION_VIEW)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            // The authority must match a FileProvider declared for this app, or getUriForFile
            // throws and the fallback dialog is shown.
            val uri = FileProvider.getUriForFile(this, "com.meta.space.fileprovider", apk)
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            intent.setDataAndType(uri, "application/vnd.android.package-archive")
            startActivity(intent)
        } catch (e: Exception) {
            LogUtils.e("InstallApk", e)
            // Offer user to copy link and open browser
            val downloadUrl = com.meta.space.config.AppConfig.serverUrl + "files/app.apk"
            // On any failure a dialog offers a link built from AppConfig.serverUrl plus
            // "files/app.apk", not the update's android_app_path. Its button copies the link and
            // opens it in a browser.
            AlertDialog.Builder(this)
                .setMessage("自动安装失败，请重试或手动复制链接到浏览器下载：${downloadUrl}")
                .setPositiveButton("复制并下载") { _, _ ->
                    val clipboard = getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
                    clipboard.setPrimaryClip(ClipData.newPlainText("apk", downloadUrl))
                    val i = Intent(Intent.ACTION_VIEW, android.net.Uri.parse(downloadUrl))
                    i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    startActivity(i)
                }
                .setNegativeButton("取消", null)
                .show()
        }
    }

    /**
     * Runs three separate requests with no failure callbacks. Each success is stored in CacheUtil:
     * the upload size limit, the recycle delete timer, and the node count for the cached user ID.
     */
    fun getProject() {
        mViewModel.request({
            apiService.getProjectConfig(mapOf("conf_key" to "nginxFileMaxSize"))
        }, {
            it["nginxFileMaxSize"]?.let { size ->
                CacheUtil.setFileUploadMaxSize(size)
            }
        })
        mViewModel.request({ apiService.getProjectConfig(mapOf("conf_key" to "recycleDeleteTimer")) }, {
            it["recycleDeleteTimer"]?.let { v -> CacheUtil.setRecycleDeleteTimer(v) }
        })
        mViewModel.request({ apiService.issNodeCount(mapOf("user_id" to CacheUtil.getUserID())) }, {
            CacheUtil.setIssNodeCount(it)
        })
    }

    // 底部导航当前 tab 的顺序索引，用于判断左右方向
    private fun tabIndexFor(id: Int): Int = when (id) {
        // The order used only for slide direction: distribute 0, storage 1, health 2, XiaoMo 3,
        // mine 4. Both distribute screens share 0, and any other id gives -1.
        R.id.storage_fragment -> 1
        R.id.xiao_mo_fragment -> 3
        R.id.distributeFragment, R.id.merchantDistributeFragment -> 0
        R.id.health_fragment -> 2
        R.id.mine_fragment -> 4
        else -> -1
    }

}
