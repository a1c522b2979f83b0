/*
 * Runs a chat screen with an on-screen assistant character. Sent text goes into an activity-scoped
 * message list. The full history plus a system prompt then goes to a chat-completion client, or a
 * local canned reply is used when no key is set, and each reply may be spoken through a TTS
 * client. A loading flag blocks new sends and disables the input until the reply lands, while a
 * main-thread handler animates a thinking label. The character area uses the first source it
 * finds: role videos, drawable or asset images, a web page whose URL comes from assets, a Lottie
 * animation, or a placeholder. Two ExoPlayers cooperate: TTS playback starts the muted looping
 * video, and the end of the audio pauses it.
 */
package com.meta.space.ui.main.xiaomo

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Typeface
import android.net.Uri
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.StyleSpan
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Toast

import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.meta.space.ai.deepseek.DSChatRequest
import com.meta.space.ai.deepseek.DSMessage
import com.meta.space.ai.deepseek.DeepSeekClient
import com.meta.space.ai.deepseek.DeepSeekKeyProvider
import com.meta.space.ai.tts.BaiduTtsClient
import com.meta.space.ai.tts.BaiduTtsKeyProvider
import com.meta.space.base.BaseDBFragment
import com.meta.space.databinding.FragmentXiaoMoBinding

import java.io.File

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

/**
 * The fragment's own ViewModel is the base type; all chat state lives in chatVM instead.
 */
class XiaoMoFragment : BaseDBFragment<BaseViewModel, FragmentXiaoMoBinding>() {

    /**
     * Scoped to the host activity, so the message list outlives this fragment's view and is kept
     * across view recreation.
     */
    private val chatVM: XiaoMoViewModel by activityViewModels()

    private lateinit var msgAdapter: XiaoMoAdapter
    private lateinit var quickAdapter: XiaoMoQuickActionAdapter
    /**
     * Main-looper handler that carries the delayed mock reply and the thinking-dots loop;
     * onDestroyView drops everything still queued on it.
     */
    private val uiHandler = android.os.Handler(android.os.Looper.getMainLooper())
    /**
     * True from setLoading(true) until a reply has been added; onSend returns early while it is
     * set, so only one request is in flight.
     */
    private var isLoading = false
    private var thinkingAnim: Runnable? = null
    /**
     * Cycles 1, 2, 3, 0 as the dot count of the thinking label.
     */
    private var thinkingStep = 0
    /**
     * Request code passed with the RECORD_AUDIO permission request.
     */
    private val REQ_MIC = 1001

    /**
     * Picks the role for the video file, image, drawable and TTS voice parameter, and is flipped
     * by the switch button.
     */
    private var currentMale = true
    /**
     * These flags are set by the setup attempts, and the switch button checks them in the order
     * videos, drawables, images.
     */
    private var useResources = false
    private var hasResourceDrawables = false
    private var hasRoleImages = false
    private var maleResId = 0
    private var femaleResId = 0
    /**
     * Default asset paths; tryInitCharacterImages overwrites both with the folder where it finds
     * the pair.
     */
    private var maleAssetPath = "customer_service/男性客服.png"
    private var femaleAssetPath = "customer_service/女性客服.png"
    private var hasRoleVideos = false
    /**
     * Looked up in the assets root first, then under 客服角色/.
     */
    private val maleVideoFile = "男性客服.mp4"
    private val femaleVideoFile = "女性客服.mp4"

    
    /**
     * Plays synthesized speech; the listener is kept in a field so onDestroyView can detach it
     * before release.
     */
    private var player: ExoPlayer? = null
    private var audioListener: Player.Listener? = null
    /**
     * Muted looping player behind pvCharacterVideo, only visible when role videos exist.
     */
    private var videoPlayer: ExoPlayer? = null
    /**
     * Pending first-frame poll posted on the video view, kept so startCharacterVideo and
     * onDestroyView can cancel it.
     */
    private var prewarmCheck: Runnable? = null
    /**
     * Both players are built before setupCharacterHost, because video setup returns early when
     * videoPlayer is still null.
     */
    override fun initView(savedInstanceState: Bundle?) {
        msgAdapter = XiaoMoAdapter()
        mDatabind.rvMessages.apply {
            // stackFromEnd keeps a short conversation pinned to the bottom, next to the input bar.
            layoutManager = LinearLayoutManager(requireContext()).apply { stackFromEnd = true }
            adapter = msgAdapter
            // No item animator, so each submitted list shows at once without change animations.
            itemAnimator = null
        }
        // Tapping a chip puts its text into the input and sends it at once, so it passes the same
        // loading and empty checks as the send button.
        quickAdapter = XiaoMoQuickActionAdapter {
            mDatabind.etInput.setText(it)
            mDatabind.etInput.setSelection(it.length)
            onSend()
        }
        mDatabind.rvQuickActions.apply {
            layoutManager = LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)
            adapter = quickAdapter
        }

        chatVM.messages.observe(viewLifecycleOwner) {
            // Submits a fresh copy so the adapter diffs against a list instance separate from the
            // ViewModel's.
            msgAdapter.submitList(it.toList())
            smoothScrollToBottom()
        }

        // Only an empty history gets the greeting, so recreating the view does not add it twice.
        if (chatVM.isEmpty()) {
            chatVM.addMessage("你好，我是小墨。我可以帮助你进行APP解答、习惯养成和运动建议～", incoming = true)
        }
        quickAdapter.submitList(listOf("今日任务建议", "今日健康建议", "推荐任务", "APP使用建议", "压力缓解"))
        mDatabind.btnSend.setOnClickListener { onSend() }

        applyFrostEffect()

        // 初始化音频播放器（TTS）
        try {
            // If building the player throws, player stays null: playTtsFile then does nothing and
            // isAudioPlaying reports false.
            player = ExoPlayer.Builder(requireContext()).build().also { p ->
                audioListener = object : Player.Listener {
                    override fun onPlaybackStateChanged(playbackState: Int) {
                        // When speech finishes, the character video is paused and rewound to its
                        // first frame.
                        if (playbackState == Player.STATE_ENDED) pauseCharacterVideo()
                    }
                }
                p.addListener(audioListener!!)
            }
        } catch (_: Throwable) { }
        // 初始化视频播放器（角色视频，循环）
        try {
            // Volume 0, so only the TTS audio is heard while the video animates the character.
            videoPlayer = ExoPlayer.Builder(requireContext()).build().also { vp ->
                mDatabind.pvCharacterVideo.player = vp
                vp.repeatMode = Player.REPEAT_MODE_ALL
                vp.volume = 0f
                vp.addListener(object : Player.Listener {
                    override fun onPlaybackStateChanged(playbackState: Int) {
                        // If the video reports ENDED, it keeps looping while speech is still
                        // playing and otherwise rests paused at the start.
                        if (playbackState == Player.STATE_ENDED) {
                            if (isAudioPlaying()) {
                                vp.seekTo(0)
                                vp.play()
                            } else {
                                vp.seekTo(0)
                                vp.pause()
                            }
                        }
                    }
                })
            }
        } catch (_: Throwable) { }
        setupCharacterHost()

        // 切换男/女客服视觉
        mDatabind.btnSwitchRole.setOnClickListener {
            // Flips the role, then redraws with whichever source setup found; the video is only
            // restarted if speech is playing right now.
            currentMale = !currentMale
            if (hasRoleVideos) {
                showCharacterVideo()
                if (isAudioPlaying()) startCharacterVideo()
            } else if (useResources && hasResourceDrawables) {
                showCharacterDrawable(currentMale)
            } else if (hasRoleImages) {
                showCharacterAsset(currentMale)
            } else {
                Toast.makeText(requireContext(), "未找到角色资源，请添加视频到 assets/ 或图片到 res/drawable 或 assets/customer_service/", Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * Trims the input, appends it as an outgoing message, clears the field, switches on loading,
     * then answers with a mock reply or a chat-completion request.
     */
    private fun onSend() {
        val text = mDatabind.etInput.text?.toString()?.trim().orEmpty()
        // 防止重复发送：回复未完成时禁止再次发送
        if (isLoading) return
        if (text.isEmpty()) return
        // Added before the history is read below, so the request already contains this new user
        // message.
        val userMsg = chatVM.addMessage(text, incoming = false)
        smoothScrollToBottom()
        // 清空输入框并收起键盘
        mDatabind.etInput.setText("")
        // Loading is switched on before either branch. Each branch switches it off, in the delayed
        // callback or in the finally block, and onDestroyView also clears it.
        setLoading(true)

        // 若未配置 DeepSeek Key，仅显示用户消息 + 模拟回复
        val apiKey = DeepSeekKeyProvider.getKey(requireContext())
        // With a missing or blank key, a canned reply arrives after 400 ms, and that delayed
        // callback is also what ends the loading state.
        if (apiKey.isNullOrBlank()) {
            uiHandler.postDelayed({
                val reply = generateMockReply(userMsg.text)
                chatVM.addMessage(reply, incoming = true)
                smoothScrollToBottom()
                trySpeak(reply)
                setLoading(false)
            }, 400)
            return
        }
        // 有 Key：带上小墨系统提示词 + 全部对话记录
        val systemPrompt = readSystemPrompt()
        // Message list for the request: the system prompt first, then every stored message in
        // order.
        val ds = mutableListOf<DSMessage>()
        ds.add(DSMessage("system", systemPrompt))
        (chatVM.messages.value ?: emptyList()).forEach { m -> ds.add(DSMessage(if (m.incoming) "assistant" else "user", m.text)) }
        lifecycleScope.launch {
            try {
                val api = DeepSeekClient.api(requireContext())
                // The blocking call runs on the IO dispatcher; the rest of the block resumes on
                // lifecycleScope's main thread, where the UI is touched.
                val resp = withContext(Dispatchers.IO) { api.chatCompletion(DSChatRequest(messages = ds)) }
                // Only the first choice is used; no choice, no content or blank text falls back to
                // the apology string.
                val reply = resp.choices.firstOrNull()?.message?.content?.trim().orEmpty()
                val safeReply = if (reply.isBlank()) "抱歉，我没有理解你的问题，可以换个说法吗？" else reply
                chatVM.addMessage(safeReply, incoming = true)
                smoothScrollToBottom()
                trySpeak(safeReply)
            } catch (e: Exception) {
                // Cancellation is rethrown so a cancelled scope stops here instead of posting a
                // fallback message.
                if (e is CancellationException) throw e
                // The fallback shows the exception message, or a default text when it has none,
                // followed by the local canned reply for the same question.
                val fallback = "当前网络或服务繁忙（${e.message ?: "网络异常"}），已临时使用本地建议：\n${generateMockReply(userMsg.text)}"
                chatVM.addMessage(fallback, incoming = true)
                smoothScrollToBottom()
                trySpeak(fallback)
            } finally {
                // Once the view is gone, onDestroyView has already cleared the loading state.
                if (view != null) setLoading(false)
            }
        }
    }

    /**
     * Switches the whole input area between busy and idle in one place, so the flag and the
     * widgets always change together.
     */
    private fun setLoading(loading: Boolean) {
        isLoading = loading
        if (loading) {
            startThinkingAnimation()
            mDatabind.btnSend.isEnabled = false
            // 禁用输入框
            mDatabind.etInput.isEnabled = false
            mDatabind.etInput.isClickable = false
            // Besides disabling the field, focus and cursor are taken away, so it cannot be typed
            // into while busy.
            mDatabind.etInput.isFocusable = false
            mDatabind.etInput.isFocusableInTouchMode = false
            mDatabind.etInput.isCursorVisible = false
            // 禁用常用语卡片并收起键盘
            mDatabind.rvQuickActions.isEnabled = false
            mDatabind.rvQuickActions.alpha = 0.5f
            try { hideKeyboard() } catch (_: Throwable) {}
        } else {
            stopThinkingAnimation()
            mDatabind.btnSend.isEnabled = true
            // 恢复输入框
            mDatabind.etInput.isEnabled = true
            mDatabind.etInput.isClickable = true
            mDatabind.etInput.isFocusable = true
            mDatabind.etInput.isFocusableInTouchMode = true
            mDatabind.etInput.isCursorVisible = true
            // 恢复常用语卡片
            mDatabind.rvQuickActions.isEnabled = true
            mDatabind.rvQuickActions.alpha = 1f
        }
    }

    private fun hideKeyboard() {
        // A safe cast, so a missing input-method service simply skips hiding the keyboard.
        val imm = requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as? android.view.inputmethod.InputMethodManager
        imm?.hideSoftInputFromWindow(mDatabind.etInput.windowToken, 0)
    }

    /**
     * Shows the label and posts a self-reposting runnable right away. The first run shows one dot,
     * then two, three, none, changing every 450 ms.
     */
    private fun startThinkingAnimation() {
        try {
            mDatabind.tvThinking.visibility = View.VISIBLE
            thinkingStep = 0
            thinkingAnim = object : Runnable {
                override fun run() {
                    try {
                        thinkingStep = (thinkingStep + 1) % 4
                        val dots = ".".repeat(thinkingStep)
                        mDatabind.tvThinking.text = "小墨思考中" + dots
                    } catch (_: Throwable) { }
                    // Reposting sits outside the inner try, so the loop goes on even if a text
                    // update throws; only removeCallbacks ends it.
                    uiHandler.postDelayed(this, 450)
                }
            }
            uiHandler.post(thinkingAnim!!)
        } catch (_: Throwable) { }
    }

    private fun stopThinkingAnimation() {
        try {
            // The runnable reposts itself as the same object, so removing that reference stops the
            // whole chain.
            thinkingAnim?.let { uiHandler.removeCallbacks(it) }
            thinkingAnim = null
            mDatabind.tvThinking.visibility = View.GONE
        } catch (_: Throwable) { }
    }

    private fun smoothScrollToBottom() {
        // Posted so the scroll runs on a later pass of the message loop, after the list change has
        // had a chance to be applied.
        mDatabind.rvMessages.post {
            // An empty list gives -1, which is clamped to position 0.
            mDatabind.rvMessages.scrollToPosition((msgAdapter.itemCount - 1).coerceAtLeast(0))
        }
    }

    private fun applyFrostEffect() {
        mDatabind.inputBar.elevation = 6f
    }

    /**
     * Tries each character source in order and stops at the first that succeeds. The Lottie
     * animation or the text placeholder is the last resort.
     */
    private fun setupCharacterHost() {
        // 1) 优先视频（assets 或 assets/客服角色/）
        if (tryInitCharacterVideo()) return
        // 2) 其次图片（res/drawable 或 assets）
        if (tryInitCharacterDrawables()) return
        if (tryInitCharacterImages()) return
        // 3) 再次尝试加载 assets 中配置的 AIRI 网页
        val localUrl = readAiriUrlFromAssets()
        if (!localUrl.isNullOrBlank()) { initAiriWeb(localUrl); return }
        // 4) 再次兜底尝试 Lottie 数字人形象（assets/lottie/xiaomo.json）
        val hasXiaoMo = try {
            val names = requireContext().assets.list("lottie") ?: emptyArray()
            names.any { it == "xiaomo.json" }
        } catch (_: Throwable) { false }
        if (hasXiaoMo) {
            mDatabind.tvCharacterPlaceholder.visibility = View.GONE
            mDatabind.lottieCharacter.visibility = View.VISIBLE
            mDatabind.wvCharacter.visibility = View.GONE
            mDatabind.lottieCharacter.setAnimation("lottie/xiaomo.json")
            mDatabind.lottieCharacter.playAnimation()
        } else {
            mDatabind.tvCharacterPlaceholder.visibility = View.VISIBLE
            mDatabind.lottieCharacter.visibility = View.GONE
            mDatabind.wvCharacter.visibility = View.GONE
        }
    }

    private fun tryInitCharacterVideo(): Boolean {
        return try {
            // Both role videos must be listed in the assets root or under assets/客服角色/.
            val assets = requireContext().assets
            // The two listings are merged, so the pair counts as found even with the male file in
            // the root and the female file under 客服角色/.
            val names = (assets.list("") ?: emptyArray()) + (assets.list("客服角色") ?: emptyArray())
            if (!names.contains(maleVideoFile) || !names.contains(femaleVideoFile)) return false
            hasRoleVideos = true
            showCharacterVideo()
            true
        } catch (_: Throwable) { false }
    }

    private fun showCharacterVideo() {
        mDatabind.pvCharacterVideo.visibility = View.VISIBLE
        mDatabind.ivCharacter.visibility = View.GONE
        mDatabind.wvCharacter.visibility = View.GONE
        mDatabind.lottieCharacter.visibility = View.GONE
        mDatabind.tvCharacterPlaceholder.visibility = View.GONE
        // 从视频抽取一帧作为封面
        showVideoCoverFromAsset()
        // 根据当前角色埋视频，立即开始播放一次并在短时间后暂停，用作首帧展示
        prepareCharacterVideoForCurrentRole(prewarmOnly = true)
    }

    /**
     * Loads the current role's video into the shared video player. In prewarm mode it plays
     * briefly to get a real frame drawn, then freezes at 100 ms behind the cover image.
     */
    private fun prepareCharacterVideoForCurrentRole(prewarmOnly: Boolean) {
        val vp = videoPlayer ?: return
        val file = if (currentMale) maleVideoFile else femaleVideoFile
        // Taken from the assets root when it is listed there, else from assets/客服角色/ (a missing
        // asset only fails later, as the player reads it).
        val inRoot = try { requireContext().assets.list("")?.contains(file) == true } catch (_: Throwable) { false }
        val uri = Uri.parse(if (inRoot) "asset:///$file" else "asset:///客服角色/$file")
        val ok = prepareFrom(vp, uri)
        // A throwing prepare turns video mode off for good and switches to the Lottie or
        // placeholder view.
        if (!ok) {
            hasRoleVideos = false
            mDatabind.pvCharacterVideo.visibility = View.GONE
            showCharacterFallback()
            return
        }
        if (prewarmOnly) {
            // 预埋一次快速渲染，随后暂停并定帧
            try {
                mDatabind.pvCharacterVideo.post {
                    try {
                        // Skipped when speech is already playing, so the prewarm never pauses
                        // playback that has already started.
                        if (isAudioPlaying()) return@post
                        vp.seekTo(0)
                        vp.playWhenReady = true
                        vp.play()
                        // 监听第一帧渲染状态，尽快回落
                        prewarmCheck?.let { mDatabind.pvCharacterVideo.removeCallbacks(it) }
                        prewarmCheck = Runnable {
                            try {
                                // A frame counts as shown once the player is READY and at least
                                // 100 ms in; it then freezes there and removes the cover.
                                val rendered = (vp.playbackState == Player.STATE_READY) && (vp.currentPosition >= 100)
                                if (rendered) {
                                    vp.pause()
                                    vp.seekTo(100)
                                    hideVideoCover()
                                } else {
                                    // Otherwise it polls again every 50 ms until a frame is shown
                                    // or the poll is removed.
                                    mDatabind.pvCharacterVideo.postDelayed(prewarmCheck!!, 50)
                                }
                            } catch (_: Throwable) {}
                        }
                        mDatabind.pvCharacterVideo.postDelayed(prewarmCheck!!, 50)
                        // 兜底在650ms后强制定帧
                        mDatabind.pvCharacterVideo.postDelayed({
                            try {
                                if (isAudioPlaying()) return@postDelayed
                                vp.pause()
                                vp.seekTo(100)
                                hideVideoCover()
                            } catch (_: Throwable) {}
                        }, 650)
                    } catch (_: Throwable) {}
                }
            } catch (_: Throwable) {}
        }
    }

    /**
     * Returns false only if setMediaItem or prepare throws right away; errors found while loading
     * the media do not show up here.
     */
    private fun prepareFrom(player: ExoPlayer, uri: Uri): Boolean {
        return try {
            val item = MediaItem.fromUri(uri)
            player.setMediaItem(item)
            player.prepare()
            true
        } catch (_: Throwable) { false }
    }

    /**
     * Runs before each TTS clip: it cancels the prewarm poll, reloads the current role's video,
     * hides the cover and plays it in a loop.
     */
    private fun startCharacterVideo() {
        if (!hasRoleVideos) return
        val vp = videoPlayer ?: return
        // 移除预暖检查，避免与真实播放并发导致定帧
        prewarmCheck?.let { mDatabind.pvCharacterVideo.removeCallbacks(it) }
        prewarmCheck = null
        prepareCharacterVideoForCurrentRole(prewarmOnly = false)
        mDatabind.pvCharacterVideo.visibility = View.VISIBLE
        // 播放前先移除封面，保证始终显示视频而非封面
        hideVideoCover()
        vp.repeatMode = Player.REPEAT_MODE_ALL
        vp.playWhenReady = true
        vp.play()
    }

    /**
     * Rewinding after the pause leaves the character on the first frame for the next clip.
     */
    private fun pauseCharacterVideo() {
        val vp = videoPlayer ?: return
        vp.pause()
        try { vp.seekTo(0) } catch (_: Throwable) {}
    }

    /**
     * Speech counts as playing only when it is set to play and READY, so buffering, idle or ended
     * all return false.
     */
    private fun isAudioPlaying(): Boolean {
        val p = player ?: return false
        return p.playWhenReady && p.playbackState == Player.STATE_READY
    }

    /**
     * getIdentifier returns 0 for a missing name, and both drawables must exist; on success the
     * male one is shown first.
     */
    private fun tryInitCharacterDrawables(): Boolean {
        return try {
            val pkg = requireContext().packageName
            maleResId = resources.getIdentifier("customer_male", "drawable", pkg)
            femaleResId = resources.getIdentifier("customer_female", "drawable", pkg)
            hasResourceDrawables = (maleResId != 0 && femaleResId != 0)
            if (hasResourceDrawables) {
                useResources = true
                currentMale = true
                showCharacterDrawable(true)
                true
            } else {
                false
            }
        } catch (_: Throwable) { false }
    }

    /**
     * Checks the assets root, then customer_service/, then 客服角色/. The first folder that holds both
     * PNGs sets the paths and shows the male image.
     */
    private fun tryInitCharacterImages(): Boolean {
        val rootList = try { requireContext().assets.list("") ?: emptyArray() } catch (_: Throwable) { emptyArray<String>() }
        return try {
            // 首选：assets 根目录
            if (rootList.contains("男性客服.png") && rootList.contains("女性客服.png")) {
                maleAssetPath = "男性客服.png"; femaleAssetPath = "女性客服.png"; hasRoleImages = true; currentMale = true; showCharacterAsset(true); return true
            }
            val serviceList = try { requireContext().assets.list("customer_service") ?: emptyArray() } catch (_: Throwable) { emptyArray<String>() }
            if (serviceList.contains("男性客服.png") && serviceList.contains("女性客服.png")) {
                maleAssetPath = "customer_service/男性客服.png"; femaleAssetPath = "customer_service/女性客服.png"; hasRoleImages = true; currentMale = true; showCharacterAsset(true); return true
            }
            // 兼容：中文目录 "客服角色"
            val cnList = try { requireContext().assets.list("客服角色") ?: emptyArray() } catch (_: Throwable) { emptyArray<String>() }
            if (cnList.contains("男性客服.png") && cnList.contains("女性客服.png")) {
                maleAssetPath = "客服角色/男性客服.png"; femaleAssetPath = "客服角色/女性客服.png"; hasRoleImages = true; currentMale = true; showCharacterAsset(true); return true
            }
            false
        } catch (_: Throwable) { false }
    }

    /**
     * On any read or decode error, images are turned off and the placeholder shows, so later role
     * switches show the missing-resource toast.
     */
    private fun showCharacterAsset(isMale: Boolean) {
        try {
            val path = if (isMale) maleAssetPath else femaleAssetPath
            requireContext().assets.open(path).use { ins ->
                val bmp = android.graphics.BitmapFactory.decodeStream(ins)
                mDatabind.ivCharacter.setImageBitmap(bmp)
            }
            mDatabind.ivCharacter.visibility = View.VISIBLE
            mDatabind.wvCharacter.visibility = View.GONE
            mDatabind.lottieCharacter.visibility = View.GONE
            mDatabind.tvCharacterPlaceholder.visibility = View.GONE
        } catch (_: Exception) {
            hasRoleImages = false
            mDatabind.ivCharacter.setImageDrawable(null)
            mDatabind.ivCharacter.visibility = View.GONE
            mDatabind.tvCharacterPlaceholder.visibility = View.VISIBLE
            mDatabind.wvCharacter.visibility = View.GONE
            mDatabind.lottieCharacter.visibility = View.GONE
        }
    }

    /**
     * Does nothing for a zero id, which leaves the current view unchanged.
     */
    private fun showCharacterDrawable(isMale: Boolean) {
        val resId = if (isMale) maleResId else femaleResId
        if (resId == 0) return
        mDatabind.ivCharacter.setImageResource(resId)
        mDatabind.ivCharacter.visibility = View.VISIBLE
        mDatabind.wvCharacter.visibility = View.GONE
        mDatabind.lottieCharacter.visibility = View.GONE
        mDatabind.tvCharacterPlaceholder.visibility = View.GONE
    }

    /**
     * A missing file or blank content gives null, so setupCharacterHost moves on to the Lottie
     * step.
     */
    private fun readAiriUrlFromAssets(): String? {
        return try {
            requireContext().assets.open("airi_url.txt").bufferedReader().use { it.readText().trim() }
                .ifBlank { null }
        } catch (_: Throwable) { null }
    }

    /**
     * Asks for microphone permission first (that only shows a dialog), then sets up the WebView
     * and loads the URL from assets.
     */
    @SuppressLint("SetJavaScriptEnabled")
    private fun initAiriWeb(url: String) {
        // 申请麦克风（用于 WebRTC/语音播报）
        ensureMicPermission()

        val web = mDatabind.wvCharacter
        web.settings.javaScriptEnabled = true
        web.settings.domStorageEnabled = true
        web.settings.mediaPlaybackRequiresUserGesture = false
        web.settings.allowFileAccess = true
        web.settings.allowContentAccess = true
        web.settings.mixedContentMode = WebSettings.MIXED_CONTENT_ALWAYS_ALLOW
        web.webViewClient = object : WebViewClient() {
            // A load error reported through this callback replaces the page with the Lottie
            // animation or the placeholder.
            override fun onReceivedError(view: WebView, errorCode: Int, description: String?, failingUrl: String?) {
                showCharacterFallback()
            }
        }
        web.webChromeClient = object : WebChromeClient() {}

        mDatabind.tvCharacterPlaceholder.visibility = View.GONE
        mDatabind.lottieCharacter.visibility = View.GONE
        mDatabind.wvCharacter.visibility = View.VISIBLE
        web.loadUrl(url)
    }

    private fun showCharacterFallback() {
        val hasXiaoMo = try {
            val names = requireContext().assets.list("lottie") ?: emptyArray()
            names.any { it == "xiaomo.json" }
        } catch (_: Throwable) { false }
        if (hasXiaoMo) {
            mDatabind.tvCharacterPlaceholder.visibility = View.GONE
            mDatabind.lottieCharacter.visibility = View.VISIBLE
            mDatabind.wvCharacter.visibility = View.GONE
            mDatabind.lottieCharacter.setAnimation("lottie/xiaomo.json")
            mDatabind.lottieCharacter.playAnimation()
        } else {
            mDatabind.tvCharacterPlaceholder.visibility = View.VISIBLE
            mDatabind.lottieCharacter.visibility = View.GONE
            mDatabind.wvCharacter.visibility = View.GONE
        }
    }

    /**
     * Shows an explanation dialog only when RECORD_AUDIO is not granted. The system request is
     * made only from the positive button, and the dialog cannot be dismissed without a choice.
     */
    private fun ensureMicPermission() {
        val granted = ContextCompat.checkSelfPermission(
            requireContext(), Manifest.permission.RECORD_AUDIO
        ) == PackageManager.PERMISSION_GRANTED
        if (!granted) {
            val text = "为实现语音对话（WebRTC/语音播报互动），需要使用麦克风进行音频采集。仅在您使用相关功能时启用，未经允许不会录音。"
            val spannable = SpannableStringBuilder(text)
            fun bold(keyword: String) {
                // Only the first occurrence of each keyword is made bold; a keyword not in the
                // text is skipped.
                val start = text.indexOf(keyword)
                if (start >= 0) {
                    spannable.setSpan(StyleSpan(Typeface.BOLD), start, start + keyword.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
            }
            bold("语音对话"); bold("麦克风"); bold("未经允许不会录音")
            androidx.appcompat.app.AlertDialog.Builder(requireContext())
                .setTitle("申请麦克风权限")
                .setMessage(spannable)
                .setCancelable(false)
                .setNegativeButton("暂不", null)
                .setPositiveButton("允许") { _, _ ->
                    ActivityCompat.requestPermissions(requireActivity(), arrayOf(Manifest.permission.RECORD_AUDIO), REQ_MIC)
                }
                .show()
        }
    }

    /**
     * Tears down the WebView, both players and pending callbacks. Each step is wrapped in its own
     * runCatching, so a failing step does not skip the others.
     */
    override fun onDestroyView() {
        // 避免 WebView 销毁抛异常
        runCatching {
            mDatabind.wvCharacter.loadUrl("about:blank")
            mDatabind.wvCharacter.stopLoading()
            mDatabind.wvCharacter.webChromeClient = WebChromeClient()
            mDatabind.wvCharacter.webViewClient = WebViewClient()
            mDatabind.wvCharacter.removeAllViews()
            mDatabind.wvCharacter.destroy()
        }
        runCatching {
            audioListener?.let { player?.removeListener(it) }
            player?.release()
            player = null
        }
        runCatching {
            videoPlayer?.release()
            videoPlayer = null
        }
        super.onDestroyView()
        runCatching {
            prewarmCheck?.let { mDatabind.pvCharacterVideo.removeCallbacks(it) }
            prewarmCheck = null
        }
        runCatching {
            thinkingAnim?.let { uiHandler.removeCallbacks(it) }
            thinkingAnim = null
            // Clearing the handler also drops a pending mock reply, so the loading flag is reset
            // here by hand; this is why onSend's finally block skips setLoading once the view is
            // gone.
            uiHandler.removeCallbacksAndMessages(null)
            isLoading = false
        }
    }

    /**
     * Draws the frame nearest 0.5 s of the current role's video (the timestamp is in microseconds)
     * into the image view. It tries the assets root, then 客服角色/, and brings the image above the
     * video until hideVideoCover runs.
     */
    private fun showVideoCoverFromAsset() {
        try {
            val file = if (currentMale) maleVideoFile else femaleVideoFile
            val afd = try {
                requireContext().assets.openFd(file)
            } catch (_: Throwable) {
                requireContext().assets.openFd("客服角色/" + file)
            }
            val retriever = android.media.MediaMetadataRetriever()
            retriever.setDataSource(afd.fileDescriptor, afd.startOffset, afd.length)
            // 提取 0.5 秒处最接近的一帧（微秒时间戳）
            val bmp = retriever.getFrameAtTime(500_000, android.media.MediaMetadataRetriever.OPTION_CLOSEST)
            retriever.release()
            afd.close()
            bmp?.let {
                mDatabind.ivCharacter.setImageBitmap(it)
                mDatabind.ivCharacter.visibility = View.VISIBLE
                mDatabind.ivCharacter.bringToFront()
            }
        } catch (_: Throwable) {}
    }

    private fun hideVideoCover() {
        try { mDatabind.ivCharacter.visibility = View.GONE } catch (_: Throwable) {}
    }

    /**
     * The first matching keyword wins. For example, a question that contains both 运动 and 饮食 gets
     * the exercise reply, and anything without a keyword gets the generic one.
     */
    private fun generateMockReply(query: String): String {
        return when {
            query.contains("运动") -> "建议今天进行30分钟中等强度有氧运动，如快走或骑行，并在运动后进行拉伸。"
            query.contains("饮食") || query.contains("热量") -> "根据你的目标，建议今日热量控制在1800-2000 kcal，优先选择高纤维蔬菜和优质蛋白。"
            query.contains("睡眠") -> "建议固定就寝时间，避免睡前1小时使用电子设备，尝试进行4-7-8呼吸放松。"
            query.contains("压力") -> "尝试5分钟的正念呼吸或短途散步，给自己一个缓冲的空间。"
            else -> "已收到你的问题。我会结合健康指南为你提供个性化建议。"
        }
    }

    /**
     * A missing, unreadable or blank prompt file falls back to the built-in prompt.
     */
    private fun readSystemPrompt(): String {
        val text = try {
            requireContext().assets.open("xiaomo_system_prompt.txt").bufferedReader(Charsets.UTF_8).use { it.readText() }.trim()
        } catch (_: Throwable) { "" }
        return text.ifBlank { "你是\"小墨\"，一名APP助手。请用简洁、友好的语气回答，并在需要时给出可执行建议。" }
    }

    /**
     * Does nothing without a TTS key. If synthesis gives no file, nothing plays and the video
     * stays as it is.
     */
    private fun trySpeak(text: String) {
        if (BaiduTtsKeyProvider.get(requireContext()) == null) return
        lifecycleScope.launch {
            // The voice is chosen from the role in effect when the reply is spoken.
            val per = if (currentMale) 4179 else 4146
            val params = BaiduTtsClient.VoiceParams(per = per, aue = 6)
            val file = BaiduTtsClient.synthesizeToFile(requireContext(), text, params) ?: return@launch
            playTtsFile(file)
        }
    }

    /**
     * The video starts before the audio so both begin together; the audio listener's ENDED
     * handling later pauses the video.
     */
    private fun playTtsFile(file: File) {
        val p = player ?: return
        val item = MediaItem.fromUri(Uri.fromFile(file))
        p.setMediaItem(item)
        p.prepare()
        // 先启动角色视频，再播放音频
        startCharacterVideo()
        p.play()
    }
}
