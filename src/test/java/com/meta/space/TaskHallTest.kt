/*
 * Drives the task hall tab and a task's detail under Robolectric against the test server. Some
 * steps call the same server directly through apiService or OkHttp to set up or check state.
 * hall() logs in, opens the tab and waits for cards, and detail() opens one card. accept() and
 * submitDialog() press the detail's single action button, which first takes the task and then
 * submits it. Assertions read both the screen and the server's participation record. Where the
 * server is asked, tasks go by id: 101 for 春季新品短视频分发, 102 for 读书打卡笔记 and 103 for 云盘推广视频, as the
 * tests pair them.
 */
package com.meta.space

import android.app.Activity
import android.app.DownloadManager
import android.content.ClipboardManager
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.provider.MediaStore
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.media3.ui.PlayerView
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.meta.space.ad.AdTestActivity
import com.meta.space.retrofit.apiService
import com.meta.space.ui.main.MainActivity
import com.meta.space.ui.main.distribute.DistributeFragment
import com.meta.space.ui.main.distribute.MerchantDistributeFragment
import com.meta.space.ui.main.distribute.TaskDetailFragment
import com.meta.space.ui.main.distribute.fetchSubmissionHistory
import com.meta.space.utils.CacheUtil
import java.io.File
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowPopupMenu
import org.robolectric.shadows.ShadowToast

/** The task hall, a task's detail, taking and submitting it, and reward videos. */
@RunWith(RobolectricTestRunner::class)
class TaskHallTest {
    @get:Rule val driver = AppDriver()
    /**
     * A new number for each test instance; takingRulesOnTheServer builds a second one the same way
     * for another user.
     */
    private val phone = "137" + (10_000_000..99_999_999).random()

    /**
     * The primary fragment inside MainActivity's navigation host, or null when another activity is
     * on top or no host is found.
     */
    private val screen: Fragment?
        get() = ((driver.top as? MainActivity)?.supportFragmentManager?.findFragmentById(R.id.nav_host_fragment) as? NavHostFragment)
            ?.childFragmentManager?.primaryNavigationFragment

    /**
     * Waits until a toast with exactly this text has been shown at any point in the test.
     */
    private fun toasted(text: String) = driver.until { ShadowToast.showedToast(text) }

    /** Logs in, starts the app and opens the 分发 tab. */
    private fun hall(phone: String = this.phone): DistributeFragment {
        driver.login(phone)
        driver.start()
        assertTrue(driver.until { driver.top is MainActivity })
        driver.top.findViewById<BottomNavigationView>(R.id.home_navigationView).selectedItemId = R.id.distribute_fragment
        // screen is checked first, so cards(), with its screen!!, runs only once the hall fragment
        // is showing.
        assertTrue(driver.until { screen is DistributeFragment && cards().isNotEmpty() })
        return screen as DistributeFragment
    }

    /** The children of a list after laying it out on a phone-sized width. */
    private fun rows(list: ViewGroup): List<View> {
        // RecyclerView attaches item views only while laying out. Measuring at an exact 1080 width
        // and at most 1920 high, then laying out, makes childCount match the items that fit.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST))
        list.layout(0, 0, 1080, list.measuredHeight)
        return (0 until list.childCount).map { list.getChildAt(it) }
    }

    /** The task cards the hall shows, each as its texts. */
    private fun cards(): List<List<String>> =
        rows(screen!!.requireView().findViewById(R.id.recyclerView)).map { driver.texts(it) }

    /** Opens the task card titled [title]. */
    private fun detail(title: String): TaskDetailFragment {
        // first throws if no laid-out card has the title.
        rows(screen!!.requireView().findViewById(R.id.recyclerView)).first { title in driver.texts(it) }.performClick()
        // The detail counts as open only once its view model holds the task's data.
        assertTrue(driver.until { (screen as? TaskDetailFragment)?.viewModel?.taskDetail?.value != null })
        driver.settle(500)
        return screen as TaskDetailFragment
    }

    private fun Fragment.view(id: Int): View = requireView().findViewById(id)
    /**
     * Throws ClassCastException if the view with that id is not a TextView.
     */
    private fun Fragment.text(id: Int) = (view(id) as TextView).text.toString()

    /** Takes a task as the logged-in user through the server (for setting up state). */
    private fun take(taskId: Int, title: String? = null) = runBlocking {
        // listOfNotNull drops the title pair when no title is given, so such tasks are taken with
        // just the user and task ids. The call bypasses the UI and returns the server's reply with
        // its code and msg.
        apiService.participateTask(listOfNotNull("user_id" to CacheUtil.getUserID(), "task_id" to "$taskId", title?.let { "title" to it }).toMap())
    }

    /** The server's participation of the logged-in user in a task, or null. */
    private fun participation(taskId: Int): Map<*, *>? = runBlocking {
        // Null when the reply has no data or no user_participation_status.
        apiService.getParticipationStatus(mapOf("user_id" to CacheUtil.getUserID(), "id" to "$taskId")).data?.get("user_participation_status") as Map<*, *>?
    }

    /** A title of task 101 nobody has taken yet. */
    private fun freeTitle(): String = runBlocking {
        // Takes the offered titles minus those already used; first throws when every title is
        // taken.
        val d = apiService.getVideoTaskDetail(mapOf("user_id" to CacheUtil.getUserID(), "id" to "101")).data!!
        ((d["title_list"] as List<*>) - (d["used_titles"] as List<*>).toSet()).first() as String
    }

    /** Accepts the open task (picking the title at [titleIndex] where it asks) and waits until it is taken. */
    private fun accept(d: TaskDetailFragment, titleIndex: Int = 0): String? {
        d.view(R.id.btn_accept_task).performClick()
        // A task with titles asks through a list dialog, while one without succeeds at once, so
        // either outcome ends the wait.
        driver.until { driver.dialog is AlertDialog || ShadowToast.showedToast("领取成功") }
        // Reads the title at titleIndex before clicking it, so the caller learns which title was
        // taken; null when no dialog asked.
        val title = (driver.dialog as? AlertDialog)?.listView?.let { lv ->
            lv.adapter.getItem(titleIndex).toString().also { lv.performItemClick(lv, titleIndex, 0) }
        }
        assertTrue(toasted("领取成功"))
        driver.settle(300)
        return title
    }

    /** Presses 提交任务 and waits for the submit dialog with its platform buttons. */
    private fun submitDialog(d: TaskDetailFragment): android.app.Dialog {
        // After accept the same button submits, so pressing it opens the submit dialog rather than
        // taking the task again.
        d.view(R.id.btn_accept_task).performClick()
        // loaded once the platform buttons the task lacks are hidden
        assertTrue(driver.until { driver.dialog?.findViewById<View>(R.id.btn_platform_bilibili)?.visibility == View.GONE })
        return driver.dialog!!
    }

    private fun quotaFullThenEarn() {
        // Needs today's quota already used, which callers arrange with take(). Pressing take on
        // 读书打卡笔记 then offers to earn another by video, and the positive button accepts.
        val d = detail("读书打卡笔记")
        d.view(R.id.btn_accept_task).performClick()
        assertTrue(driver.until { driver.texts().contains("今日领取额度已用完") })
        (driver.dialog as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
    }

    @Test
    fun hallListsTasksWithRewardsAndSearchesAndSorts() {
        hall()
        // Each card's texts in order: title, platforms, reward.
        assertEquals(listOf(
            listOf("春季新品短视频分发", "抖音", "快手", "奖励: 0.72 墨石"),
            listOf("读书打卡笔记", "小红书", "奖励: 2 墨石"),
            listOf("云盘推广视频", "B站", "抖音", "奖励: 0.75 云盘空间")), cards())
        // 0/1 is today's quota before anything is taken.
        assertTrue("today's quota loads apart from the tasks", driver.until { driver.texts().contains("0/1") })

        (screen!!.view(R.id.et_search) as EditText).setText("小红书")
        // The search text is a platform name, so matching covers platforms as well as titles, and
        // one card remains.
        assertTrue(driver.until { cards().map { it[0] } == listOf("读书打卡笔记") })
        (screen!!.view(R.id.et_search) as EditText).setText("")
        assertTrue(driver.until { cards().size == 3 })

        screen!!.view(R.id.tv_sort).performClick()
        // The popup's listener is invoked directly through its shadow with the sort_reward_desc
        // item.
        val popup = ShadowPopupMenu.getLatestPopupMenu()
        shadowOf(popup).onMenuItemClickListener.onMenuItemClick(popup.menu.findItem(R.id.sort_reward_desc))
        // Rewards of 2, 0.75 and 0.72 give this order, highest first.
        assertTrue(driver.until { cards().map { it[0] } == listOf("读书打卡笔记", "云盘推广视频", "春季新品短视频分发") })
        assertEquals("奖励从高到低", screen!!.text(R.id.tv_sort))
    }

    @Test
    fun closedTasksStayHiddenAndRegionTasksNeedTheLocation() {
        // With no location, none of the six titles below may appear.
        CacheUtil.lastLocationDisplay = ""
        val f = hall()
        val titles = cards().map { it[0] }
        listOf("已结束的活动", "未开始的活动", "北京同城探店", "名额已满的任务", "视频审核任务", "被驳回的任务").forEach { assertFalse(it, it in titles) }

        // Setting a location and pulling to refresh brings the region task in, while closed tasks
        // stay out; finally clears the location whether or not the assertions pass.
        CacheUtil.lastLocationDisplay = "北京"
        try {
            f.view(R.id.swipeRefresh).let { it as com.scwang.smart.refresh.layout.SmartRefreshLayout }.autoRefresh()
            assertTrue(driver.until { cards().any { it[0] == "北京同城探店" } })
            assertFalse(cards().any { it[0] == "已结束的活动" })
        } finally {
            CacheUtil.lastLocationDisplay = ""
        }
    }

    @Test
    fun detailShowsTheTask() {
        hall()
        val d = detail("春季新品短视频分发")
        val texts = driver.texts(d.requireView())
        listOf("春季新品短视频分发", "0.72", "单次奖励(墨石)", "不限时间", "海报", "细节图", "成片", "发布平台：抖音、快手", "领取任务")
            .forEach { assertTrue(it, it in texts) }
        // The taken count is matched by pattern against the limit of 50 rather than fixed.
        assertTrue(texts.any { it.matches(Regex("已领取 \\d+/50")) })
        // The image pager shows the first of two images.
        assertTrue(driver.until { d.text(R.id.tv_image_page) == "1/2" })
        assertTrue(d.view(R.id.include_video_preview).visibility == View.VISIBLE)
        // Cancel shows only once the task has been taken.
        assertFalse(d.view(R.id.btn_cancel).visibility == View.VISIBLE)
    }

    @Test
    fun imagesOpenFullScreenAndSaveAndTheVideoPlays() {
        hall()
        val d = detail("春季新品短视频分发")
        assertTrue(driver.until { d.text(R.id.tv_image_page) == "1/2" })
        val pager = d.view(R.id.vp_task_images) as ViewPager2
        // Looked up again on each call, taking the first image view in the pager's inner
        // RecyclerView.
        val page = { rows(pager.getChildAt(0) as RecyclerView).first().findViewById<View>(R.id.pv_image) }
        page().performClick()
        // The full-screen viewer is a dialog whose content's first child is a ViewPager2.
        assertTrue(driver.until { driver.dialog?.findViewById<ViewGroup>(android.R.id.content)?.getChildAt(0) is ViewPager2 })
        driver.dialog!!.dismiss()

        // the gallery (MediaStore) is outside the app: its first new picture is written here
        val gallery = java.io.ByteArrayOutputStream()
        shadowOf(driver.app.contentResolver).apply { setNextDatabaseIdForInserts(0) }
            .registerOutputStream(Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "1"), gallery)
        page().performLongClick()
        assertTrue(driver.until { driver.texts().contains("保存本张图片？") })
        (driver.dialog as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        assertTrue(toasted("图片已保存到相册"))
        // A PNG stream starts with one byte followed by the letters PNG, so bytes 1 to 3 show that
        // the saved picture is a PNG.
        assertEquals("PNG", String(gallery.toByteArray(), 1, 3, Charsets.US_ASCII))

        d.view(R.id.btn_play_preview).performClick()
        val player = d.view(R.id.player_view) as PlayerView
        // Playing hands the player a media item and swaps the play button for the player view.
        assertTrue(driver.until { player.player?.currentMediaItem != null })
        assertTrue(player.visibility == View.VISIBLE && d.view(R.id.btn_play_preview).visibility == View.GONE)
    }

    @Test
    fun materialsListPreviewAndDownload() {
        hall()
        val d = detail("春季新品短视频分发")
        d.view(R.id.btn_get_materials).performClick()
        val list = { driver.dialog!!.findViewById<RecyclerView>(R.id.recycler_materials) }
        // The wait ends once the dialog's adapter holds three materials.
        assertTrue(driver.until { list().adapter?.itemCount == 3 })
        assertTrue(driver.texts().any { it.startsWith("1. 点击素材可以预览") })
        val items = rows(list())
        // Each material row shows only its file name.
        assertEquals(listOf("poster.png", "detail.png", "clip.mp4"), items.map { driver.texts(it).single() })
        // A long press starts a download, shown by a toast and by one request recorded in the
        // shadow DownloadManager.
        items[0].performLongClick()
        assertTrue(toasted("开始下载poster.png"))
        val downloads = shadowOf(driver.app.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager)
        assertEquals(1, downloads.requestCount)
        // A plain click opens a preview dialog instead.
        items[0].performClick()
        assertTrue(driver.until { driver.dialog?.findViewById<View>(R.id.iv_preview) != null })

        // The first dismiss closes the preview, and the second closes the materials list if it
        // still shows.
        driver.dialog!!.dismiss()
        driver.dialog?.dismiss()
        d.requireActivity().onBackPressedDispatcher.onBackPressed()
        assertTrue(driver.until { screen is DistributeFragment })
        // 云盘推广视频 has no materials, so the empty text shows.
        detail("云盘推广视频").view(R.id.btn_get_materials).performClick()
        assertTrue(driver.until { driver.texts().contains("暂无可用素材") })
    }

    @Test
    fun copiesTheTitleAndTheContent() {
        hall()
        val d = detail("春季新品短视频分发")
        val clipboard = driver.app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // The title button shows the title in a dialog to copy, while the content button copies
        // straight to the clipboard.
        d.view(R.id.btn_copy_task_title).performClick()
        assertEquals("春季新品短视频分发", (driver.dialog!!.findViewById<TextView>(R.id.tv_title_to_copy)).text.toString())
        driver.dialog!!.findViewById<View>(R.id.btn_copy).performClick()
        assertEquals("春季新品短视频分发", clipboard.primaryClip!!.getItemAt(0).text)
        assertTrue(ShadowToast.showedToast("已复制标题"))
        d.view(R.id.btn_copy_content).performClick()
        assertEquals("将新品短视频发布到抖音或快手，配文需包含品牌名。", clipboard.primaryClip!!.getItemAt(0).text)
    }

    @Test
    fun acceptingWithATitleTakesTheTask() {
        hall()
        val d = detail("春季新品短视频分发")
        // Picks the second offered title.
        val title = accept(d, 1)
        // The action button turns into 提交任务 and cancel appears.
        assertEquals("提交任务", d.text(R.id.btn_accept_task))
        assertTrue(d.view(R.id.btn_cancel).visibility == View.VISIBLE)
        val p = participation(101)!!
        assertEquals(title, p["my_title"])
        // Numbers in the untyped reply map come back as Double, hence 0.0 for a task taken but not
        // yet submitted.
        assertEquals(0.0, p["distribution_status"])
        // The copy dialog now offers the title the user took.
        d.view(R.id.btn_copy_task_title).performClick()
        assertEquals(title, (driver.dialog!!.findViewById<TextView>(R.id.tv_title_to_copy)).text.toString())
    }

    @Test
    fun takingRulesOnTheServer() {
        hall()
        val title = freeTitle()
        // The first take succeeds. Taking the same task again, a full task, or a second task on a
        // daily quota of one each fails with its own msg.
        assertEquals(200, take(101, title).code)
        assertEquals("您已领取该任务", take(101, title).msg)
        assertEquals("任务名额已满", take(107).msg)
        assertEquals("今日领取额度已用完", take(103).msg)
        // the title one user took is not offered to another
        hall("137" + (10_000_000..99_999_999).random())
        // hall() above logged in a second user, so take() now uses that user's id, and the first
        // user's title is refused.
        assertEquals("该标题已被使用", take(101, title).msg)
        detail("春季新品短视频分发").view(R.id.btn_accept_task).performClick()
        assertTrue(driver.until { driver.dialog is AlertDialog })
        assertTrue("选择标题" in driver.texts())
        // The title the first user took is left out of the second user's list.
        assertFalse(title in driver.texts())
    }

    @Test
    fun fullQuotaAsksForAVideoAndNoAdIsAvailable() {
        hall()
        // Uses up today's quota so that the next take asks for a video.
        take(103)
        quotaFullThenEarn()
        assertTrue(toasted("您的系统暂时不支持广告渲染，请联系客服，谢谢！"))
        // No ad can be shown, so task 102 stays untaken.
        assertNull(participation(102))
    }

    @Test
    fun usedUpAdRewardsAreToldWhenAVideoIsAsked() {
        hall()
        // The reward callback as RewardVideoAdHelper sends it when an ad was watched: each one adds a task today.
        val client = OkHttpClient()
        // Two reward callbacks go straight to the test server with this user's token; the first is
        // granted and the second refused.
        val replies = (1..2).map {
            client.newCall(Request.Builder().url(TestServer.url + "issweb/v1/ad/pangle/rewardCallback?user_id=${CacheUtil.getUserID()}&ad_type=reward_video&watched=1")
                .addHeader("Authorization", CacheUtil.getToken()).build()).execute().body!!.string()
        }
        assertTrue(replies[0].contains("\"granted\":true") && replies[1].contains("\"granted\":false"))
        // One granted reward on top of the quota of one lets both takes succeed, leaving nothing
        // for 读书打卡笔记.
        listOf(103, 106).forEach { assertEquals(200, take(it).code) }
        quotaFullThenEarn()
        // The video is refused because today's ad rewards are used up.
        assertTrue(toasted("今日看广告得奖励次数已用完"))
    }

    @Test
    fun cancellingGivesTheTaskBack() {
        hall()
        val d = detail("云盘推广视频")
        accept(d)
        // Cancel gives the task back: the button reads 领取任务 again and the server holds no
        // participation.
        d.view(R.id.btn_cancel).performClick()
        assertTrue(toasted("已取消任务"))
        assertEquals("领取任务", d.text(R.id.btn_accept_task))
        assertNull(participation(103))
    }

    @Test
    fun submittingScreenshotsSendsThemForReview() {
        hall()
        val d = detail("春季新品短视频分发")
        accept(d)
        val dialog = submitDialog(d)
        // The dialog offers only this task's two platforms, each button showing its name.
        assertEquals(listOf("抖音", "快手"), listOf(R.id.btn_platform_douyin, R.id.btn_platform_kuaishou).map { driver.texts(dialog.findViewById(it)).single() })
        dialog.findViewById<View>(R.id.btn_platform_kuaishou).performClick()
        assertEquals("当前选择：快手", dialog.findViewById<TextView>(R.id.tv_selected_platform).text.toString())

        // A real 40×40 PNG in the cache directory serves as the screenshot the picker returns.
        val shot = File(driver.app.cacheDir, "shot.png").apply {
            outputStream().use { Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
        dialog.findViewById<View>(R.id.btn_upload_image).performClick()
        driver.settle()
        // Takes the last intent from driver.external, checks that it opens a document, and answers
        // it as the picker would, with the file's URI.
        val pick = driver.external.removeAt(driver.external.lastIndex)
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, pick.action)
        shadowOf(driver.top).receiveResult(pick, Activity.RESULT_OK, Intent().setData(Uri.fromFile(shot)))
        driver.settle()
        assertEquals("已选择 1 张图片", dialog.findViewById<TextView>(R.id.tv_file_hint).text.toString())
        dialog.findViewById<View>(R.id.btn_confirm_submit).performClick()
        assertTrue(toasted("任务提交成功"))
        // After submitting, the button reads 审核中 and is disabled and cancel hides. The server's
        // status goes from 0 to 1 with the chosen platform's id.
        assertTrue(driver.until { d.text(R.id.btn_accept_task) == "审核中" })
        assertFalse(d.view(R.id.btn_accept_task).isEnabled)
        assertFalse(d.view(R.id.btn_cancel).visibility == View.VISIBLE)
        val p = participation(101)!!
        assertEquals(1.0, p["distribution_status"])
        assertEquals(2.0, p["platform_id"])
    }

    @Test
    fun submittedLinkIsInTheHistory() {
        hall()
        val d = detail("读书打卡笔记")
        accept(d)
        val dialog = submitDialog(d)
        // a task on one platform has it chosen already
        assertEquals("当前选择：小红书", dialog.findViewById<TextView>(R.id.tv_selected_platform).text.toString())
        dialog.findViewById<EditText>(R.id.et_distribution_link).setText("https://xhslink.com/a/1")
        dialog.findViewById<View>(R.id.btn_confirm_submit).performClick()
        assertTrue(toasted("任务提交成功"))

        // The id arrives as a Double, for example 5.0, and becomes the string 5 that the history
        // call takes.
        val distId = (participation(102)!!["distribution_id"] as Double).toInt().toString()
        val history = runBlocking { fetchSubmissionHistory(CacheUtil.getUserID(), distId) }.data!!["records"] as List<*>
        // single() requires exactly one submission on record.
        val last = history.single() as Map<*, *>
        assertEquals("https://xhslink.com/a/1", last["distribution_url"])
        assertEquals("小红书", last["platform_name"])
    }

    @Test
    fun submitNeedsAPlatformAProofAndAParticipation() {
        hall()
        val d = detail("春季新品短视频分发")
        accept(d)
        val dialog = submitDialog(d)
        // The checks run in order, a platform first and then a proof; each failing submit shows
        // its toast and leaves the dialog open.
        dialog.findViewById<View>(R.id.btn_confirm_submit).performClick()
        assertTrue(ShadowToast.showedToast("请选择平台"))
        dialog.findViewById<View>(R.id.btn_platform_douyin).performClick()
        dialog.findViewById<View>(R.id.btn_confirm_submit).performClick()
        assertTrue(ShadowToast.showedToast("请上传截图、视频或填写分享链接"))
        dialog.dismiss()
        driver.settle()

        // cancelled elsewhere: the participation check finds none
        runBlocking { apiService.cancelDistribution(mapOf("user_id" to CacheUtil.getUserID(), "id" to "101")) }
        // The screen still treats the task as taken, so the button tries to submit and the
        // participation lookup fails; the label stays 提交任务.
        d.view(R.id.btn_accept_task).performClick()
        assertTrue(toasted("无法获取参与信息，请返回重新接受任务"))
        assertEquals("提交任务", d.text(R.id.btn_accept_task))
    }

    @Test
    fun contactServiceShowsItsCard() {
        hall()
        screen!!.view(R.id.tab_contact_service).performClick()
        // The contact card is a dialog holding the QR image.
        assertTrue(driver.until { driver.dialog?.findViewById<View>(R.id.ivQr) != null })
        assertTrue("长按识别二维码添加客服微信" in driver.texts())
    }

    @Test
    fun merchantsGetTheMerchantPage() {
        // user_type 1 makes the distribute tab show the merchant page; finally sets it back to 0
        // whether or not the test passes.
        CacheUtil.setInt("user_type", 1)
        try {
            driver.login(phone)
            driver.start()
            assertTrue(driver.until { driver.top is MainActivity })
            driver.top.findViewById<BottomNavigationView>(R.id.home_navigationView).selectedItemId = R.id.distribute_fragment
            assertTrue(driver.until { screen is MerchantDistributeFragment })
            assertEquals("商户分发", screen!!.text(R.id.tv_title))
            screen!!.view(R.id.fab_add_task).performClick()
            // Pressing the add button leaves the merchant page in place.
            assertTrue(screen is MerchantDistributeFragment)
        } finally {
            CacheUtil.setInt("user_type", 0)
        }
    }

    @Test
    fun adTestScreenSaysTheSdkIsNotReady() {
        // Launched directly and without login, this screen shows a toast at once saying the ad SDK
        // is not ready.
        driver.launch(Intent(driver.app, AdTestActivity::class.java))
        assertTrue(ShadowToast.showedToast("广告SDK未初始化完成"))
        driver.top.findViewById<View>(R.id.btn_load_reward_video).performClick()
        assertTrue(ShadowToast.showedToast("激励视频广告功能开发中..."))
    }
}
