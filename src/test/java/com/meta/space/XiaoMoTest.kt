/*
 * Drives the app through the AppDriver rule: each test logs in, starts MainActivity, clicks a tab,
 * then checks views or the chat list held by the activity-scoped XiaoMoViewModel. To see the
 * screen while a reply is pending, holdReplies swaps the Retrofit stored in DeepSeekClient for one
 * whose OkHttp client waits on the replies latch before each request. letRepliesGo opens that
 * latch and clears the field after every test. The tests cover sending, ignored sends, leaving
 * mid-reply, the error fallback, the spoken WAV, the character video, the pooled WebView page, the
 * health tab and the backup screen.
 */
package com.meta.space

import android.view.View
import android.webkit.PermissionRequest
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.PlayerView
import androidx.navigation.findNavController
import androidx.recyclerview.widget.RecyclerView
import com.meta.space.ui.main.MainActivity
import com.meta.space.ui.main.backup.BackupFragment
import com.meta.space.ui.main.xiaomo.XiaoMoFragment
import com.meta.space.ui.main.xiaomo.XiaoMoViewModel
import com.meta.space.ui.main.xiaomo.XiaoMoWebViewPool
import com.hjq.bar.TitleBar
import com.meta.space.ai.deepseek.DeepSeekClient
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import retrofit2.Retrofit
import java.io.File
import java.util.concurrent.CountDownLatch

/** The 小墨 tab, the health tab and the backup screen against the in-process server's stand-ins. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h800dp")
class XiaoMoTest {
    @get:Rule val driver = AppDriver()

    /**
     * Logs in before starting so the app opens MainActivity; asserting the result of until makes a
     * condition that never holds fail the test.
     */
    private fun main() {
        driver.login()
        driver.start()
        assertTrue(driver.until { driver.top is MainActivity })
    }

    private fun tab(id: Int) {
        main()
        // Clicks the view with that destination id, then settles so the switch has committed
        // before the caller looks up views.
        driver.top.findViewById<View>(id).performClick()
        driver.settle(100)
    }

    private fun xiaoMo(): XiaoMoFragment {
        tab(R.id.xiao_mo_fragment)
        // The nav host's primaryNavigationFragment is the one Navigation shows now, so the cast
        // fails if the tab did not switch.
        return driver.top.let { it as FragmentActivity }.supportFragmentManager
            .findFragmentById(R.id.nav_host_fragment)!!.childFragmentManager.primaryNavigationFragment as XiaoMoFragment
    }

    private val input get() = driver.top.findViewById<EditText>(R.id.etInput)

    /** The chat as the activity-scoped view model holds it (the list shows its tail). */
    private fun messages(): List<String> =
        ViewModelProvider(driver.top as FragmentActivity)[XiaoMoViewModel::class.java].messages.value!!.map { it.text }

    /**
     * Holds the chat replies until [replies] counts down, as a slow network does, so what the screen shows while it
     * waits can be seen: here a reply may otherwise come back before the tap has returned.
     */
    private val replies = CountDownLatch(1)
    /**
     * DeepSeekClient's private retrofit field, opened by reflection so the tests can read and
     * replace it.
     */
    private val retrofit = DeepSeekClient::class.java.getDeclaredField("retrofit").apply { isAccessible = true }

    private fun holdReplies() {
        DeepSeekClient.api(driver.app) // the app builds its client
        // DeepSeekClient is an object, so the field is read on its single instance.
        val app = retrofit.get(DeepSeekClient) as Retrofit
        // newBuilder keeps the app client's settings and only adds an interceptor that blocks each
        // request until the latch opens; with a count of 1, one countDown frees every waiting and
        // later call.
        val held = (app.callFactory() as OkHttpClient).newBuilder().addInterceptor { replies.await(); it.proceed(it.request()) }
        // Retrofit.newBuilder keeps base URL and converters and replaces only the client.
        retrofit.set(DeepSeekClient, app.newBuilder().client(held.build()).build())
    }

    /** The app's own client again for the next test. */
    @After
    fun letRepliesGo() {
        // Opening the latch first frees any request still blocked in the interceptor, so no call
        // hangs past the test.
        replies.countDown()
        retrofit.set(DeepSeekClient, null)
    }

    private fun send(text: String) {
        input.setText(text)
        driver.top.findViewById<View>(R.id.btnSend).performClick()
    }

    @Test
    fun chatTypedAndChipGetRepliesBuiltFromWhatWasSent() {
        xiaoMo()
        // A fresh chat holds only the greeting.
        assertTrue(messages().single().startsWith("你好，我是小墨"))
        holdReplies()
        send("今天适合运动吗")
        // While the held reply is pending, input is disabled and the thinking text is shown.
        assertFalse("input blocked while waiting", input.isEnabled)
        assertEquals(View.VISIBLE, driver.top.findViewById<TextView>(R.id.tvThinking).visibility)
        replies.countDown()
        // Three messages: greeting, the sent text and its reply, which names the send count.
        assertTrue(driver.until { messages().size == 3 })
        assertEquals("你的第1条消息：「今天适合运动吗」，我收到了。", messages()[2])
        // The reply must also reach the list on screen, not only the view model.
        assertTrue(driver.until { "你的第1条消息：「今天适合运动吗」，我收到了。" in driver.texts(driver.top.findViewById(R.id.rvMessages)) })
        assertTrue(input.isEnabled)
        val chips = driver.top.findViewById<RecyclerView>(R.id.rvQuickActions)
        // The latch is already open, so the first chip's text gets its reply at once: two pairs
        // plus the greeting make five.
        chips.getChildAt(0).performClick()
        assertTrue(driver.until { messages().size == 5 })
        assertEquals("你的第2条消息：「今日任务建议」，我收到了。", messages()[4])
    }

    @Test
    fun emptyTextAndSendsWhileWaitingAreIgnored() {
        xiaoMo()
        // Whitespace-only text adds no message and leaves input enabled.
        send("   ")
        driver.settle(500)
        assertEquals(1, messages().size)
        assertTrue(input.isEnabled)
        holdReplies()
        send("第一句")
        // Sent while the first reply is held, so it must be dropped.
        send("第二句")
        replies.countDown()
        assertTrue(driver.until { messages().size == 3 })
        // Extra time lets any late second reply arrive and fail the check below.
        driver.settle(1000)
        // drop(1) skips the greeting; only the first sentence and its reply remain.
        assertEquals(listOf("第一句", "你的第1条消息：「第一句」，我收到了。"), messages().drop(1))
    }

    @Test
    fun leavingWhileAReplyIsOnItsWayStoresNoMadeUpReply() {
        xiaoMo()
        holdReplies()
        send("你好")
        // Switching to the storage tab while the reply is held.
        driver.top.findViewById<View>(R.id.storage_fragment).performClick()
        driver.settle(500)
        replies.countDown()
        driver.settle(1000)
        // Greeting and sent text only: neither the reply nor a fallback tip is stored after
        // leaving.
        assertEquals(2, messages().size)
    }

    @Test
    fun serverErrorFallsBackToLocalTip() {
        xiaoMo()
        // 2 + 4,998 = 5,000 characters starting with 运动; the server side answers it with HTTP 400,
        // so the reply must be the error note followed by the local exercise tip.
        send("运动" + "长".repeat(4_998))
        assertTrue(driver.until { messages().size == 3 })
        val reply = messages()[2]
        assertTrue(reply, reply.startsWith("当前网络或服务繁忙（HTTP 400"))
        assertTrue(reply, reply.endsWith("已临时使用本地建议：\n建议今天进行30分钟中等强度有氧运动，如快走或骑行，并在运动后进行拉伸。"))
    }

    @Test
    fun replyIsSpokenAsWav() {
        val fragment = xiaoMo()
        send("你好")
        assertTrue(driver.until { messages().size == 3 })
        // The fragment's private player, read by reflection.
        val player = XiaoMoFragment::class.java.getDeclaredField("player").apply { isAccessible = true }.get(fragment) as ExoPlayer
        assertTrue(driver.until { player.currentMediaItem != null })
        val wav = File(player.currentMediaItem!!.localConfiguration!!.uri.path!!)
        val bytes = wav.readBytes()
        // A WAV file starts with the RIFF tag.
        assertEquals("RIFF", String(bytes, 0, 4))
        // A 44-byte header plus 1,600 bytes per reply character: a 10-character reply must give
        // 16,044 bytes.
        assertEquals(44 + messages()[2].length * 1600, bytes.size)
        assertTrue(player.playWhenReady)
    }

    @Test
    fun switchRoleSwapsTheCharacterVideo() {
        xiaoMo()
        val video = driver.top.findViewById<PlayerView>(R.id.pvCharacterVideo)
        fun shown() = video.player!!.currentMediaItem!!.localConfiguration!!.uri.toString()
        // The clip in src/main/assets loads: the player gets ready with no source error.
        fun loads() {
            // Waits for ready or for an error, so a broken clip ends the wait at once instead of
            // timing out.
            assertTrue(driver.until { video.player!!.playbackState == Player.STATE_READY || video.player!!.playerError != null })
            assertNull(video.player!!.playerError)
        }
        // The male clip shows first and each click toggles between the two asset clips.
        assertEquals("asset:///男性客服.mp4", shown())
        loads()
        driver.top.findViewById<View>(R.id.btnSwitchRole).performClick()
        assertEquals("asset:///女性客服.mp4", shown())
        loads()
        driver.top.findViewById<View>(R.id.btnSwitchRole).performClick()
        assertEquals("asset:///男性客服.mp4", shown())
        loads()
    }

    @Test
    fun airiPageShowsThePooledWebViewAndDeniesPermissions() {
        main()
        // This page is reached by direct navigation rather than a tab.
        driver.top.findNavController(R.id.nav_host_fragment).navigate(R.id.xiao_mo_legacy_fragment)
        driver.settle(100)
        val web = XiaoMoWebViewPool.get()!!
        // With no URL file in assets the pooled WebView loads about:blank.
        assertEquals("no assets/airi_url.txt: blank page", "about:blank", shadowOf(web).lastLoadedUrl)
        // The page puts the pooled WebView itself into its container.
        assertEquals(web, driver.top.findViewById<FrameLayout>(R.id.flAiriContainer).getChildAt(0))
        var denied = false
        // A microphone request; the page's chrome client must answer it with deny.
        web.webChromeClient!!.onPermissionRequest(object : PermissionRequest() {
            override fun getOrigin() = android.net.Uri.parse("about:blank")
            override fun getResources() = arrayOf(RESOURCE_AUDIO_CAPTURE)
            override fun grant(resources: Array<out String>?) {}
            override fun deny() { denied = true }
        })
        assertTrue(denied)
    }

    @Test
    fun healthTapsSayComingSoon() {
        tab(R.id.health_fragment)
        driver.top.findViewById<View>(R.id.clickCatcher).performClick()
        assertEquals("下版功能开发中，敬请期待", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun backupRowsAndTitleBarSayNotOpen() {
        // Nothing in the app hosts BackupFragment: shown here in a plain activity.
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // commitNow adds the fragment at once; idling the main looper then runs posted work so the
        // list is bound.
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, BackupFragment()).commitNow()
        ShadowLooper.idleMainLooper()
        // Title and subtitle of each of the four rows, in order.
        assertEquals(listOf("相册", "备份相册，释放手机空间", "视频", "备份视频，释放手机空间", "联系人", "备份手机端通讯录", "短信", "备份手机端短信、彩信"),
            driver.texts(host.findViewById(R.id.backup_rv)))
        host.findViewById<RecyclerView>(R.id.backup_rv).getChildAt(0).performClick()
        ShadowLooper.idleMainLooper()
        // The toast carries a custom view, so its text is read from that view.
        assertEquals(listOf("功能暂无开放"), driver.texts(ShadowToast.getLatestToast().view!!))
        // Clearing the toasts so the next check cannot pass on the first toast.
        ShadowToast.reset()
        host.findViewById<TitleBar>(R.id.title_bar).rightView.performClick()
        ShadowLooper.idleMainLooper()
        assertEquals(listOf("功能暂无开放"), driver.texts(ShadowToast.getLatestToast().view!!))
    }
}
