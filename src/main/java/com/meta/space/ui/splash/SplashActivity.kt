/*
 * Runs the app's launch screen. It plays a bundled splash video if one exists, or otherwise waits
 * a fixed delay, and then goes one of three ways: it asks for privacy consent, shows a CSJ splash
 * ad, or moves straight on. The flags isSplashFinished and isAdRendered are shared between the
 * splash-end paths and the ad callbacks, and checkAndShowAd shows the ad only after both are true,
 * so whichever event arrives second triggers it. Consent is stored in CacheUtil.privacyAgreed and
 * gates SDK initialisation and ad loading. Most paths end in proceedToNextStep, which either shows
 * a fingerprint check or routes to login, main or guide.
 */
package com.meta.space.ui.splash

import android.graphics.Typeface
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.media3.common.MediaItem
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.PlayerView

import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.CSJAdError
import com.bytedance.sdk.openadsdk.CSJSplashAd
import com.bytedance.sdk.openadsdk.TTAdNative
import com.codersun.fingerprintcompat.FingerManager
import com.codersun.fingerprintcompat.SimpleFingerCheckCallback
import com.meta.space.MyAppLocation
import com.meta.space.R
import com.meta.space.ad.PangleAdManager
import com.meta.space.config.AppConfig
import com.meta.space.dao.file.FileTransferRepository
import com.meta.space.utils.CacheUtil
import com.meta.space.utils.CircleCropTransform
import com.meta.space.utils.StringMaskUtil

class SplashActivity : AppCompatActivity() {

    companion object {
        private const val TAG = "SplashActivity"
        /**
         * Time the splash stays up when there is no video, and also the wait after a video
         * playback error, before the flow continues.
         */
        private const val SPLASH_DELAY = 1500L  // 开屏停留时间
        /**
         * Passed as the timeout argument of adNative.loadSplashAd.
         */
        private const val AD_TIMEOUT = 3500     // 广告超时时间
        // 穿山甲开屏广告代码位ID
        private const val SPLASH_AD_CODE_ID = "YOUR_SPLASH_AD_CODE_ID"
    }

    /**
     * When false, no SDK init or ad load happens, and both the consent button and the splash end
     * lead straight to proceedToNextStep. It is read in onCreate, so it must be set before
     * onCreate runs to affect the early ad load.
     */
    internal var adsEnabled = false
    private var splashContainer: FrameLayout? = null
    private var splashPlayerView: PlayerView? = null
    private var exoPlayer: ExoPlayer? = null
    private var splashAd: CSJSplashAd? = null
    /**
     * Set true once the video ends, once the post-error delay elapses, or once the fixed
     * SPLASH_DELAY passes. checkAndShowAd requires it before showing an ad.
     */
    private var isSplashFinished = false
    private var isAdLoaded = false
    /**
     * Set only by onSplashRenderSuccess with a non-null ad. It is the second condition
     * checkAndShowAd waits for.
     */
    private var isAdRendered = false
    /**
     * True while consent has not yet been given. onBackPressed uses it, together with allowAds, to
     * turn Back into a refusal.
     */
    private var waitingConsent = false
    /**
     * Mirrors CacheUtil.privacyAgreed. It decides between showing the consent dialog and
     * continuing, and whether ads may load.
     */
    private var allowAds = false
    private val fileTransferRepository: FileTransferRepository by lazy {
        FileTransferRepository(this)
    }

    /**
     * 将指定短语在文本中加粗（子串加粗）
     */
    private fun boldPhrase(fullText: String, ssb: SpannableStringBuilder, phrase: String) {
        // An empty phrase is skipped because indexOf("") returns 0 and would add a zero-length
        // span. Only the first occurrence is bolded. The index comes from fullText but is applied
        // to ssb, so both must hold the same text. Example: fullText "abcXYZ" with phrase "XYZ"
        // gives start 3 and end 6.
        if (phrase.isEmpty()) return
        val start = fullText.indexOf(phrase)
        if (start >= 0) {
            val end = start + phrase.length
            ssb.setSpan(StyleSpan(Typeface.BOLD), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
    }

    internal fun showPrivacyConsentDialog() {
        // 显示隐私政策和用户协议同意弹窗
        val dialogView: View =
            LayoutInflater.from(this).inflate(R.layout.dialog_privacy_consent, null, false)
        // The dialog cannot be cancelled by touching outside it, so the only ways out are the
        // Agree button, the Disagree button, or Back, which onBackPressed treats as disagreeing.
        val dialog: AlertDialog =
            AlertDialog.Builder(this).setView(dialogView).setCancelable(false).create()

        // 隐藏启动页元素
        try {
            // 尝试隐藏启动Logo（如果存在）
            val backgroundImage: ImageView? = findViewById(R.id.test001)
            backgroundImage?.visibility = View.GONE

            // 隐藏指纹布局（如果存在）
            val fingerLayout: ConstraintLayout? = findViewById(R.id.finger_check_layout)
            fingerLayout?.visibility = View.GONE

            splashContainer?.visibility = View.GONE
            splashPlayerView?.visibility = View.GONE
        } catch (e: Throwable) {
        }

        // 隐私政策加粗规则
        val tvMessage: TextView? = dialogView.findViewById(R.id.tvMessage)
        tvMessage?.let { tv ->
            val fullText = tv.text?.toString() ?: ""
            val ssb = SpannableStringBuilder(fullText)
            // 加粗规则：
            // 1. 广告投放、账号登录、素材下载等功能
            boldPhrase(fullText, ssb, "广告投放、账号登录、素材下载等功能")
            // 2. 处理必要的个人信息
            boldPhrase(fullText, ssb, "处理必要的个人信息")
            // 3. 未经您同意，我们不会进行设备标识、网络信息或存储数据的收集
            boldPhrase(fullText, ssb, "未经您同意，我们不会进行设备标识、网络信息或存储数据的收集")
            tv.setText(ssb)
        }

        // 查看隐私政策按钮
        dialogView.findViewById<TextView>(R.id.btnViewPrivacy)?.setOnClickListener {
            // The same route serves both documents: type 1 opens the privacy policy and type 0
            // opens the user agreement.
            ARouter.getInstance().build("/app/show").withInt("type", 1)
                .navigation(this)
        }

        // 查看用户协议按钮
        dialogView.findViewById<TextView>(R.id.btnViewAgreement)?.setOnClickListener {
            ARouter.getInstance().build("/app/show").withInt("type", 0)
                .navigation(this)
        }

        // 复选框逻辑
        val cbAgree = dialogView.findViewById<CheckBox>(R.id.cbAgree)
        val btnAgree = dialogView.findViewById<Button>(R.id.btnAgree)

        // 初始化按钮状态
        btnAgree?.isEnabled = cbAgree?.isChecked == true
        btnAgree?.alpha = if (cbAgree?.isChecked == true) 1.0f else 0.5f

        cbAgree?.setOnCheckedChangeListener { _, isChecked ->
            btnAgree?.isEnabled = isChecked
            btnAgree?.alpha = if (isChecked) 1.0f else 0.5f
        }

        // 不同意按钮 - 直接退出
        dialogView.findViewById<Button>(R.id.btnDisagree)?.setOnClickListener {
            dialog.dismiss()
            // Closes this activity and any below it in the same task, which exits the app's launch
            // flow.
            finishAffinity()
        }

        // 同意并继续按钮
        dialogView.findViewById<Button>(R.id.btnAgree)?.setOnClickListener {
            // 检查复选框是否勾选
            if (cbAgree == null || !cbAgree.isChecked) {
                ToastUtils.showShort("请先勾选并同意《用户协议》和《隐私政策》")
                return@setOnClickListener
            }

            // 保存同意状态
            CacheUtil.privacyAgreed = true
            allowAds = true
            waitingConsent = false
            dialog.dismiss()

            // 继续原本的启动流程
            if (adsEnabled) {
                (application as? MyAppLocation)?.initPangleAdIfConsented()
                if (isSplashFinished) {
                    // Starts the SDK wait and ad load now. The following checkAndShowAd only logs,
                    // because nothing has rendered yet; the ad is shown later from
                    // onSplashRenderSuccess.
                    waitForSDKAndLoadAd()
                    checkAndShowAd()
                }
            } else {
                if (isSplashFinished) {
                    proceedToNextStep()
                }
            }
        }

        dialog.show()
    }

    override fun onBackPressed() {
        // 将返回键等效为点击"我不同意"
        if (waitingConsent && !allowAds) {
            // Back during an unanswered consent dialog acts the same as tapping Disagree.
            finishAffinity()
            return
        }
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash)

        // 初始化开屏广告容器
        splashContainer = findViewById(R.id.splash_ad_container)
        splashPlayerView = findViewById(R.id.splash_player)

        // 如果用户登录中，更新后台下载中的文件状态
        if (CacheUtil.token.isNotEmpty()) {
            // This runs only for logged-in users, meaning those with a non-empty token.
            fileTransferRepository.updateClearNoSuccessFileStatus(1)
        }

        // 设置同意状态与初始化SDK
        // 初始化隐私同意标记
        allowAds = try { CacheUtil.privacyAgreed } catch (e: Throwable) { false }
        waitingConsent = !allowAds
        // With prior consent, the ad load starts in parallel with the splash, so the ad may
        // already be rendered when the splash ends.
        if (adsEnabled) {
            // 已同意后再在 Application 侧执行真正的 SDK 初始化
            if (allowAds) {
                (application as? MyAppLocation)?.initPangleAdIfConsented()
                waitForSDKAndLoadAd()
            }
        }
        // 优先播放启动视频；若存在，完成后再执行流程，否则使用固定时长
        if (!playSplashVideoIfAvailable()) {
            Handler(Looper.getMainLooper()).postDelayed({
                // Skips the work if the activity was closed during the delay.
                if (isFinishing || isDestroyed) return@postDelayed
                isSplashFinished = true
                LogUtils.d(TAG, "启动页展示完成（无视频，使用固定时长）")
                // There are three outcomes: ads plus consent leads to checkAndShowAd, no consent
                // leads to the dialog, and consent without ads leads to proceedToNextStep. The
                // video end and video error paths repeat this same decision.
                if (adsEnabled && allowAds) {
                    checkAndShowAd()
                } else {
                    if (!allowAds) {
                        showPrivacyConsentDialog()
                    } else {
                        proceedToNextStep()
                    }
                }
            }, SPLASH_DELAY)
        }
    }

    /**
     * Returns true only when it has taken over the splash timing. It resolves the raw resource by
     * name at runtime, and getIdentifier returns 0 when no such resource exists.
     */
    private fun playSplashVideoIfAvailable(): Boolean {
        val splashPlayer = splashPlayerView ?: return false
        // 尝试获取 raw 资源 splash_video
        val resId = try {
            resources.getIdentifier("splash_video", "raw", packageName)
        } catch (e: Exception) {
            0
        }
        if (resId == 0) return false

        // 展示播放器容器，设置黑色背景避免露出底图
        splashPlayer.visibility = android.view.View.VISIBLE
        splashPlayer.setBackgroundColor(android.graphics.Color.BLACK)

        // An android.resource URI lets ExoPlayer read the packaged raw file directly.
        val uri = Uri.parse("android.resource://$packageName/$resId")
        val player = ExoPlayer.Builder(this).build()
        exoPlayer = player
        // With repeat off, STATE_ENDED is reached. The video is played muted.
        player.repeatMode = Player.REPEAT_MODE_OFF
        player.volume = 0f
        player.setMediaItem(MediaItem.fromUri(uri))
        player.prepare()
        splashPlayer.player = player
        player.addListener(object : Player.Listener {
            override fun onPlaybackStateChanged(state: Int) {
                // The end state triggers the same three-way decision as the fixed delay, after
                // hiding the player.
                if (state == Player.STATE_ENDED) {
                    // 播放结束，隐藏播放器
                    splashPlayer.visibility = android.view.View.GONE
                    isSplashFinished = true
                    LogUtils.d(TAG, "启动视频播放完成")
                    if (adsEnabled && allowAds) {
                        checkAndShowAd()
                    } else {
                        if (!allowAds) {
                            showPrivacyConsentDialog()
                        } else {
                            proceedToNextStep()
                        }
                    }
                }
            }

            override fun onPlayerError(error: PlaybackException) {
                LogUtils.w(TAG, "启动视频播放失败: ${error.errorCodeName}")
                // 出错时也隐藏播放器
                splashPlayer.visibility = android.view.View.GONE
                // After an error, it waits SPLASH_DELAY before continuing, so the failure still
                // gives the usual splash duration.
                Handler(Looper.getMainLooper()).postDelayed({
                    if (isFinishing || isDestroyed) return@postDelayed
                    isSplashFinished = true
                    if (adsEnabled && allowAds) {
                        checkAndShowAd()
                    } else {
                        if (!allowAds) {
                            showPrivacyConsentDialog()
                        } else {
                            proceedToNextStep()
                        }
                    }
                }, SPLASH_DELAY)
            }
        })
        // Playback starts as soon as the prepared media is ready.
        player.playWhenReady = true
        return true
    }

    /**
     * Only a successful match navigates to main and finishes. Unsupported devices, missing
     * fingerprints, cancel and error only show a toast, leaving the fingerprint screen, where the
     * finger icon retries and password login leaves.
     */
    private fun checkFinger() {
        when (FingerManager.checkSupport(this)) {
            FingerManager.SupportResult.DEVICE_UNSUPPORTED -> {
                ToastUtils.showShort("您的设备不支持指纹")

            }
            FingerManager.SupportResult.SUPPORT_WITHOUT_DATA -> {
                ToastUtils.showShort("请在系统录入指纹后再验证")

            }
            FingerManager.SupportResult.SUPPORT -> {
                FingerManager.build()
                        .setApplication(application)
                        .setTitle("指纹验证")
                        .setDes("请按下指纹")
                        .setNegativeText("取消")
                        .setFingerCheckCallback(object : SimpleFingerCheckCallback() {
                            override fun onCancel() {
                                ToastUtils.showShort("您取消了识别")
                            }

                            override fun onError(error: String) {
                                ToastUtils.showShort("验证失败")
                            }

                            override fun onSucceed() {
                                ARouter.getInstance()
                                        .build("/app/main")
                                        .navigation()
                                this@SplashActivity.finish()
                            }
                        })
                        .create()
                        .startListener(this)
            }
            else -> {
            }

        }
    }

    /**
     * If the SDK is already initialised, it loads the ad at once. Otherwise it polls every 100 ms,
     * up to 30 times, so about 3 seconds in total, and gives up through proceedToNextStep.
     */
    private fun waitForSDKAndLoadAd() {
        LogUtils.d(TAG, "等待SDK初始化完成...")

        // 检查SDK是否已经初始化完成
        if (MyAppLocation.sdkInitialized) {
            LogUtils.d(TAG, "SDK已初始化，直接加载广告")
            loadSplashAd()
        } else {
            // 使用轮询检查SDK初始化状态，最多等待3秒
            var checkCount = 0
            val maxChecks = 30 // 3秒，每100ms检查一次
            val handler = Handler(Looper.getMainLooper())

            val checkRunnable = object : Runnable {
                override fun run() {
                    // checkCount is captured by the runnable and counts each poll. Example: if the
                    // SDK becomes ready on poll 12, the ad loads after about 1.2 s; if it never
                    // does, poll 30 at about 3.0 s skips the ad.
                    checkCount++
                    if (MyAppLocation.sdkInitialized) {
                        LogUtils.d(TAG, "SDK初始化完成，开始加载广告")
                        loadSplashAd()
                    } else if (checkCount >= maxChecks) {
                        LogUtils.w(TAG, "SDK初始化超时，跳过广告")
                        proceedToNextStep()
                    } else {
                        // 继续检查
                        handler.postDelayed(this, 100)
                    }
                }
            }

            handler.postDelayed(checkRunnable, 100)
        }
    }

    internal fun loadSplashAd() {
        // 检查SDK状态
        if (!PangleAdManager.isSdkReady()) {
            LogUtils.d(TAG, "穿山甲SDK未准备就绪，跳过开屏广告")
            proceedToNextStep()
            return
        }

        val adNative = PangleAdManager.createAdNative(this) ?: run {
            LogUtils.d(TAG, "无法创建AdNative，跳过开屏广告")
            proceedToNextStep()
            return
        }

        // Requests creative sized to the full screen in pixels.
        val screenWidth = resources.displayMetrics.widthPixels
        val screenHeight = resources.displayMetrics.heightPixels

        val adSlot = AdSlot.Builder()
                .setCodeId(SPLASH_AD_CODE_ID)
                .setImageAcceptedSize(screenWidth, screenHeight)
                .build()

        LogUtils.d(TAG, "开始加载开屏广告，代码位ID: $SPLASH_AD_CODE_ID")

        adNative.loadSplashAd(adSlot, object : TTAdNative.CSJSplashAdListener {
            // A successful load only stores the ad. Display waits for the render callback, so the
            // ad is never shown before it has rendered.
            override fun onSplashLoadSuccess(splashAd: CSJSplashAd?) {
                LogUtils.d(TAG, "开屏广告素材加载成功")
                if (splashAd != null) {
                    this@SplashActivity.splashAd = splashAd
                    isAdLoaded = true
                    // 等待渲染完成后再显示
                    LogUtils.d(TAG, "等待广告渲染完成...")
                } else {
                    LogUtils.e(TAG, "开屏广告对象为空")
                    proceedToNextStep()
                }
            }

            override fun onSplashLoadFail(error: CSJAdError?) {
                LogUtils.e(TAG, "开屏广告加载失败: ${error?.code} - ${error?.msg}")
                proceedToNextStep()
            }

            // This sets isAdRendered and tries to show. If the splash is still running, the later
            // splash-end call to checkAndShowAd shows the ad instead.
            override fun onSplashRenderSuccess(ad: CSJSplashAd?) {
                LogUtils.d(TAG, "开屏广告渲染成功")
                if (ad != null) {
                    isAdRendered = true
                    checkAndShowAd()
                } else {
                    LogUtils.e(TAG, "渲染成功但广告对象为空")
                    proceedToNextStep()
                }
            }

            override fun onSplashRenderFail(ad: CSJSplashAd?, error: CSJAdError?) {
                LogUtils.e(TAG, "开屏广告渲染失败: ${error?.code} - ${error?.msg}")
                proceedToNextStep()
            }
        }, AD_TIMEOUT)
    }

    /**
     * The ad is shown only when the splash has finished, the ad has rendered and an ad is stored.
     * In any other state it only logs and returns, so the second of the two events is the one that
     * displays the ad.
     */
    internal fun checkAndShowAd() {
        LogUtils.d(TAG, "检查广告显示条件: 启动页完成=$isSplashFinished, 广告渲染完成=$isAdRendered")

        // 只有当启动页完成且广告渲染完成时才显示
        if (isSplashFinished && isAdRendered && splashAd != null) {
            LogUtils.d(TAG, "条件满足，开始显示开屏广告")
            showSplashAd(splashAd!!)
        } else if (isSplashFinished && !isAdRendered) {
            LogUtils.d(TAG, "启动页完成但广告未渲染，继续等待...")
            // 继续等待广告加载
        } else if (!isSplashFinished && isAdRendered) {
            LogUtils.d(TAG, "广告渲染完成但启动页未完成，继续等待...")
            // 继续等待启动页完成
        }
    }

    /**
     * Without a container the ad cannot be shown, so the flow moves on.
     */
    private fun showSplashAd(splashAd: CSJSplashAd) {
        val container = splashContainer ?: run {
            LogUtils.e(TAG, "开屏广告容器为空")
            proceedToNextStep()
            return
        }

        LogUtils.d(TAG, "显示开屏广告容器")
        // 隐藏当前启动页内容
        findViewById<ImageView>(R.id.test001)?.visibility = View.GONE
        findViewById<ConstraintLayout>(R.id.finger_check_layout)?.visibility = View.GONE

        // 显示广告容器
        container.visibility = View.VISIBLE

        // 设置广告交互监听器
        splashAd.setSplashAdListener(object : CSJSplashAd.SplashAdListener {
            override fun onSplashAdShow(ad: CSJSplashAd?) {
                LogUtils.d(TAG, "开屏广告展示回调")
            }

            override fun onSplashAdClick(ad: CSJSplashAd?) {
                LogUtils.d(TAG, "开屏广告点击回调")
            }

            // Once shown, the ad's close callback is the only path onward from this screen.
            override fun onSplashAdClose(ad: CSJSplashAd?, type: Int) {
                LogUtils.d(TAG, "开屏广告关闭回调，类型: $type")
                // 广告关闭后直接进入下一步
                proceedToNextStep()
            }
        })

        // 显示广告
        LogUtils.d(TAG, "调用showSplashView显示广告")
        // The SDK draws the ad into the now-visible container.
        splashAd.showSplashView(container)
    }

    /**
     * Hides the ad container, then chooses between an on-screen fingerprint check and a route to
     * another page.
     */
    internal fun proceedToNextStep() {
        // 隐藏广告容器
        splashContainer?.visibility = View.GONE

        // 根据指纹开关决定是否显示指纹验证界面
        val fingerLayout = findViewById<ConstraintLayout>(R.id.finger_check_layout)
        val hasFinger = CacheUtil.fingerCheck
        val hasToken = CacheUtil.token.isNotEmpty()

        // The fingerprint screen needs both the fingerprint switch on and a logged-in user.
        if (hasFinger && hasToken) {
            // 显示指纹验证界面
            fingerLayout.visibility = View.VISIBLE
            findViewById<ImageView>(R.id.user_avatar)?.let {
                // Loads the avatar with memory and disk caching turned off, so it is fetched
                // afresh each time. R.mipmap.mine_avatar_img is shown if the load fails.
                Glide.with(this)
                    .load(AppConfig.getUserAvatar())
                    .apply(RequestOptions.bitmapTransform(CircleCropTransform(0, 6f, -1)))
                    .error(R.mipmap.mine_avatar_img)
                    .skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.NONE).into(it)
            }

            if (CacheUtil.userName.isNotEmpty()) {
                findViewById<TextView>(R.id.user_phone)?.let {
                    // Shows the stored user name only after passing it through
                    // StringMaskUtil.maskUserName.
                    it.text = StringMaskUtil.maskUserName(CacheUtil.userName)
                }
            }

            // Password login is the way out when fingerprint matching is unavailable or fails.
            findViewById<TextView>(R.id.password_login).setOnClickListener {
                ARouter.getInstance()
                    .build("/app/login")
                    .navigation()
                finish()
            }

            findViewById<ImageView>(R.id.finger).setOnClickListener {
                checkFinger()
            }

            // Prompts for a fingerprint straight away. Tapping the finger icon repeats the prompt.
            checkFinger()
        } else {
            // 关闭指纹开关或未登录：进入引导页、首页或登录页
            fingerLayout.visibility = View.GONE
            // Routing waits 500 ms and is skipped if the activity is already finishing. When
            // CacheUtil.firstOpenApp is true, an empty token leads to login and a token leads to
            // main. Otherwise it goes to guide, and this screen then finishes.
            Handler(Looper.getMainLooper()).postDelayed({
                if (isFinishing || isDestroyed) return@postDelayed
                if (CacheUtil.firstOpenApp) {
                    if (CacheUtil.token.isEmpty()) {
                        ARouter.getInstance()
                            .build("/app/login")
                            .navigation()
                    } else {
                        ARouter.getInstance()
                            .build("/app/main")
                            .navigation()
                    }
                        finish()
                } else {
                    ARouter.getInstance()
                        .build("/app/guide")
                        .navigation()
                    finish()
                }
            }, 500)
        }
    }

    /**
     * Detaches the player from the view before releasing it. Errors during cleanup are ignored.
     */
    override fun onDestroy() {
        super.onDestroy()
        // 清理广告资源
        splashAd = null
        try {
            splashPlayerView?.player = null
            exoPlayer?.release()
            exoPlayer = null
        } catch (e: Throwable) {}
    }
}
