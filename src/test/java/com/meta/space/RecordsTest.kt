/*
 * Tests the distribution tab's screens: notices, commission history, the distribution record list
 * with its stats, filters, search and detail dialog, viewing the submitted file, and appeals with
 * their evidence. A record is seeded through the stub server's RecordRoutes by reflection and
 * reviewed there when a result is given. Other starting state comes from the user's own apiService
 * calls. The login in @Before uses a fresh random phone, and open starts the app, selects the tab,
 * taps a link and returns the fragment that appears. Lists are measured and laid out by hand
 * before their rows are read. Ids, counts and types read from the untyped response maps are
 * Double, hence the toInt calls and expectations such as 2.0.
 */
package com.meta.space

import android.app.Activity
import android.content.ClipboardManager
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.AutoCompleteTextView
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.Spinner
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.meta.space.retrofit.apiService
import com.meta.space.ui.main.MainActivity
import com.meta.space.ui.main.distribute.CommissionHistoryFragment
import com.meta.space.ui.main.distribute.DistributeFragment
import com.meta.space.ui.main.distribute.DistributeRecordFragment
import com.meta.space.ui.main.notice.NoticeListFragment
import com.meta.space.utils.CacheUtil
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** Notices, commission history, distribution records with their detail and file, appeals and evidence. */
@RunWith(RobolectricTestRunner::class)
class RecordsTest {
    @get:Rule val driver = AppDriver()
    /**
     * An eleven-digit number, built the same way as in the privacy tests but starting with 136.
     */
    private val phone = "136" + (10_000_000..99_999_999).random()
    private val server: Any by lazy { ClassLoader.getSystemClassLoader().loadClass("stubserver.SpaceServer").getMethod("shared").invoke(null) }
    private val store: Any by lazy {
        // RecordRoutes is loaded through the server's own class loader and built with of(server),
        // so it operates on that shared server instance.
        server.javaClass.classLoader.loadClass("stubserver.RecordRoutes").getMethod("of", server.javaClass).invoke(null, server)
    }

    /**
     * Picks the first public method with a matching name, whatever its parameters, so overloads
     * are not told apart.
     */
    private fun call(name: String, vararg args: Any): Any? = store.javaClass.methods.first { it.name == name }.invoke(store, *args)

    /** A record of task [taskId] sent for review with one screenshot; reviewed when [pass] is given. */
    private fun record(taskId: Int, pass: Boolean?, resubmits: Int = 0, comment: String = "截图不清晰"): Int {
        val id = call("seedRecord", phone, taskId, "https://v.example/$taskId", resubmits) as Int
        if (pass != null) call("review", id, pass, comment)
        return id
    }

    private val screen: Fragment?
        get() = ((driver.top as? MainActivity)?.supportFragmentManager?.findFragmentById(R.id.nav_host_fragment) as? NavHostFragment)
            ?.childFragmentManager?.primaryNavigationFragment

    @Before
    fun login() {
        driver.login(phone)
    }

    /** Starts the app, opens the 分发 tab and taps [link] there. */
    private inline fun <reified F : Fragment> open(link: Int): F {
        // Each call starts the app again, so each test opens one screen from a fresh launch.
        driver.start()
        assertTrue(driver.until { driver.top is MainActivity })
        driver.top.findViewById<BottomNavigationView>(R.id.home_navigationView).selectedItemId = R.id.distribute_fragment
        assertTrue(driver.until { screen is DistributeFragment })
        screen!!.requireView().findViewById<View>(link).performClick()
        assertTrue(driver.until { screen is F })
        driver.settle(500)
        return screen as F
    }

    /** The rows of a list laid out on a phone-sized width, each as its texts. */
    private fun rows(list: ViewGroup): List<View> {
        // The list is given an exact 1080 px width and at most 4000 px of height, then laid out. A
        // RecyclerView creates its row views during layout, so without this its childCount can
        // stay 0 here.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST))
        list.layout(0, 0, 1080, list.measuredHeight)
        return (0 until list.childCount).map { list.getChildAt(it) }
    }

    /**
     * showedToast matches any toast shown since the last reset, not only the latest one.
     */
    private fun toasted(text: String) = driver.until { ShadowToast.showedToast(text) }

    private fun Fragment.view(id: Int): View = requireView().findViewById(id)
    private fun Fragment.text(id: Int) = (view(id) as TextView).text.toString()
    private fun View.text(id: Int) = findViewById<TextView>(id).text.toString()
    private val dialogView: View get() = driver.dialog!!.window!!.decorView
    private fun button(which: Int) = (driver.dialog as AlertDialog).getButton(which)

    /** The user's own calls, for state a test starts from. */
    private fun appeal(distId: Int, reason: String): Int = runBlocking {
        ((apiService.createAppeal(mapOf("user_id" to CacheUtil.getUserID(), "dist_id" to "$distId", "reason" to reason)).data as Map<*, *>)["id"] as Double).toInt()
    }
    private fun appeals(): List<*> = runBlocking {
        // The first page of ten appeals.
        apiService.getAppealList(mapOf("user_id" to CacheUtil.getUserID(), "page_no" to 1, "page_size" to 10)).data["records"] as List<*>
    }
    private fun appealDetail(id: Int): Map<*, *> = runBlocking { apiService.getAppealDetail(mapOf("user_id" to CacheUtil.getUserID(), "id" to "$id")).data }
    private fun unread(): Int = runBlocking { (apiService.getUnreadNotice(mapOf("user_id" to CacheUtil.getUserID())).data["count"] as Double).toInt() }
    /**
     * The text of the first item of the primary clip. The !! fails if nothing was copied.
     */
    private fun clipboard() = (driver.app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).primaryClip!!.getItemAt(0).text.toString()

    /** Picks an image in the document picker [button] opens. */
    private fun pickImage(button: View) {
        button.performClick()
        driver.settle()
        // The document-picker intent the app launched is removed from driver.external, so a later
        // last() call sees only newer intents.
        val ask = driver.external.removeAt(driver.external.lastIndex)
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, ask.action)
        // A 40×40 PNG is written to the cache directory and handed back as a successful picker
        // result.
        val shot = File(driver.app.cacheDir, "proof.png").apply {
            outputStream().use { Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
        shadowOf(driver.top).receiveResult(ask, Activity.RESULT_OK, Intent().setData(Uri.fromFile(shot)))
        driver.settle()
    }

    private fun records(): DistributeRecordFragment = open<DistributeRecordFragment>(R.id.tab_distribution_record)

    private fun DistributeRecordFragment.rows(n: Int): List<View> {
        // Waits until exactly [n] rows are laid out, then lays the list out again for the returned
        // views.
        assertTrue(driver.until { rows(view(R.id.recycler_view) as ViewGroup).size == n })
        return rows(view(R.id.recycler_view) as ViewGroup)
    }

    private fun DistributeRecordFragment.titles() = rows(view(R.id.recycler_view) as ViewGroup).map { it.text(R.id.tv_task_title) }

    /** Chooses [option] in the status dropdown. */
    private fun DistributeRecordFragment.filter(option: String) {
        val dd = view(R.id.dropdown_filter) as AutoCompleteTextView
        dd.performClick()
        assertTrue(dd.isPopupShowing)
        // The option's position in the dropdown adapter. The item listener is called directly with
        // that position and with no parent or view.
        val pos = (0 until dd.adapter.count).first { dd.adapter.getItem(it) == option }
        dd.onItemClickListener.onItemClick(null, null, pos, pos.toLong())
        driver.settle(500)
    }

    /** Opens the appeals list and the one appeal it shows. */
    private fun DistributeRecordFragment.openAppeal() {
        filter("申诉")
        rows(1)[0].performClick()
        assertTrue(driver.until { driver.dialog is AlertDialog })
    }

    private fun noticeDots(f: NoticeListFragment) =
        rows(f.view(R.id.recyclerView) as ViewGroup).map { it.findViewById<View>(R.id.dot_unread).visibility == View.VISIBLE }

    @Test
    fun noticesListReviewOutcomesAndOpeningOneMarksItRead() {
        record(104, true)
        // The rejected record is seeded last and shows first, with the default comment in its
        // text.
        record(106, false)
        val f = open<NoticeListFragment>(R.id.btn_notice)
        assertTrue(driver.until { noticeDots(f) == listOf(true, true) })
        val rows = rows(f.view(R.id.recyclerView) as ViewGroup)
        assertEquals(listOf("分发审核未通过", "您提交的任务「北京同城探店」未通过审核：截图不清晰"), listOf(rows[0].text(R.id.tv_title), rows[0].text(R.id.tv_content)))
        assertEquals("分发审核通过", rows[1].text(R.id.tv_title))

        rows[0].performClick()
        // Opening a notice gives a toast, clears only that row's dot and drops the server's unread
        // count from 2 to 1.
        assertTrue(toasted("请到“分发记录”查看详情"))
        assertTrue(driver.until { noticeDots(f) == listOf(false, true) })
        assertTrue(driver.until { unread() == 1 })
    }

    @Test
    fun markAllReadClearsEveryDotThenSaysNoneAreLeft() {
        record(104, true)
        record(106, false)
        val f = open<NoticeListFragment>(R.id.btn_notice)
        assertTrue(driver.until { noticeDots(f) == listOf(true, true) })
        f.view(R.id.btn_mark_all_read).performClick()
        assertTrue(toasted("已标记全部为已读"))
        assertTrue(driver.until { noticeDots(f) == listOf(false, false) })
        assertTrue(driver.until { unread() == 0 })
        // A second press with nothing unread gives a different toast.
        f.view(R.id.btn_mark_all_read).performClick()
        assertTrue(toasted("暂无未读通知"))
    }

    @Test
    fun commissionHistoryShowsEachEntryWithItsBalance() {
        val loader = server.javaClass.classLoader
        val wallet = loader.loadClass("stubserver.AccountRoutes").getMethod("of", server.javaClass).invoke(null, server)
        // Credits 120 to this phone through the stub's AccountRoutes, so the history holds one
        // entry.
        wallet.javaClass.getMethod("reward", String::class.java, Long::class.java, String::class.java).invoke(wallet, phone, 120L, "任务奖励：已结束的活动")
        val f = open<CommissionHistoryFragment>(R.id.tab_commission)
        val list = f.view(R.id.recycler_view) as ViewGroup
        assertTrue(driver.until { rows(list).size == 1 })
        // The row's texts are compared with the fourth one (index 3) skipped: title, amount, kind
        // and balance remain.
        assertEquals(listOf("任务奖励：已结束的活动", "+120", "获得", "余额：120 墨石"), driver.texts(rows(list)[0]).filterIndexed { i, _ -> i != 3 })
        assertFalse(f.view(R.id.layout_empty).visibility == View.VISIBLE)
    }

    @Test
    fun recordsShowStatsAndRowsAndFilterByStatusAndSearch() {
        record(104, true)
        record(106, false, resubmits = 1)
        record(103, null)
        val f = records()
        // Rows come out newest first, so the in-review record of task 103 is rows[0].
        val rows = f.rows(3).map { driver.texts(it) }
        // 60 % of the approved record's share (20 墨石 ÷ 10 slots), 3 records, 1 approved, 1 in review
        assertEquals(listOf("1.2", "3", "1", "1"), listOf(R.id.tv_total_amount, R.id.tv_total_tasks, R.id.tv_completed_tasks, R.id.tv_pending_tasks).map { f.text(it) })
        assertEquals(listOf("云盘推广视频", "审核中", "B站"), rows[0].take(3))
        assertTrue(rows[0].containsAll(listOf("0.75", "云盘空间")))
        // With one resubmit used, the rejected row reports 2 chances left (3 − 1), and its appeal
        // button stays hidden.
        assertTrue(rows[1].containsAll(listOf("北京同城探店", "审核拒绝", "2.4", "墨石", "审核未通过，还剩2次机会，原因：", "截图不清晰")))
        assertEquals(View.GONE, f.rows(3)[1].findViewById<View>(R.id.btn_appeal).visibility)

        f.filter("已通过")
        assertEquals(listOf("已结束的活动"), f.titles())
        f.filter("未通过")
        assertEquals(listOf("北京同城探店"), f.titles())
        f.filter("待提交")
        // No record is waiting to be submitted, so the list is empty and the empty-state text
        // shows.
        assertEquals(emptyList<String>(), f.titles())
        assertTrue(driver.texts().contains("暂无分发记录"))
        f.filter("全部状态")
        (f.view(R.id.et_search_record) as EditText).setText("b站")
        assertTrue(driver.until { f.titles() == listOf("云盘推广视频") })
    }

    @Test
    fun recordDetailShowsTheLinkAndScreenshotsAndCopiesThem() {
        // Task 103 is taken but nothing is sent, so it is listed with no screenshots.
        runBlocking { apiService.participateTask(mapOf("user_id" to CacheUtil.getUserID(), "task_id" to "103")) }
        record(104, true, comment = "")
        record(106, false, resubmits = 3)
        val f = records()
        // rows[0] is the rejected record of task 106 with every resubmit used. Its detail offers
        // an appeal as the positive button.
        f.rows(3)[0].performClick()
        assertTrue(driver.until { dialogView.findViewById<LinearLayout>(R.id.container_screenshots).childCount == 1 })
        assertTrue(driver.texts().containsAll(listOf("https://v.example/106", "截图不清晰")))
        dialogView.findViewById<View>(R.id.chip_copy_url).performClick()
        assertTrue(toasted("已复制链接"))
        assertEquals("https://v.example/106", clipboard())
        dialogView.findViewById<View>(R.id.chip_copy_all_shots).performClick()
        assertTrue(toasted("已复制全部截图链接"))
        // Screenshot links point at the local stub server's file endpoint, on any port.
        assertTrue(clipboard().matches(Regex("http://127.0.0.1:\\d+/issweb/v1/file/lightImage/\\d+")))
        dialogView.findViewById<View>(R.id.chip_open_url).performClick()
        driver.settle()
        assertEquals("https://v.example/106", driver.external.last().dataString)
        assertEquals("申诉", button(DialogInterface.BUTTON_POSITIVE).text.toString())
        driver.dialog!!.dismiss()

        // approved: no appeal; taken but not sent: nothing to copy
        f.rows(3)[1].performClick()
        // The approved record's dialog hides the appeal button.
        assertTrue(driver.until { driver.dialog != null })
        assertFalse(button(DialogInterface.BUTTON_POSITIVE).visibility == View.VISIBLE)
        driver.dialog!!.dismiss()
        f.rows(3)[2].performClick()
        assertTrue(driver.until { driver.texts().contains("暂无截图") })
        dialogView.findViewById<View>(R.id.chip_copy_all_shots).performClick()
        assertTrue(toasted("暂无可复制的截图链接"))
    }

    @Test
    fun viewFileOpensTheSubmittedScreenshot() {
        record(104, true)
        record(103, null)
        val f = records()
        // rows[1] is the approved record of task 104. Its view-file button launches an ACTION_VIEW
        // intent to the screenshot URL.
        f.rows(2)[1].findViewById<View>(R.id.btn_view_file).performClick()
        driver.settle()
        val open = driver.external.last()
        assertEquals(Intent.ACTION_VIEW, open.action)
        assertTrue(open.dataString!!.matches(Regex("http://127.0.0.1:\\d+/issweb/v1/file/lightImage/\\d+")))
    }

    @Test
    fun rejectedRecordWithNoResubmitsLeftIsAppealedWithAnImage() {
        record(104, true)
        val id = record(106, false, resubmits = 3)
        val f = records()
        val row = f.rows(2)[0]
        // With all three resubmits used, the row shows the rejection reason label and the appeal
        // button.
        assertTrue(driver.texts(row).contains("审核未通过原因："))
        row.findViewById<View>(R.id.btn_appeal).performClick()
        assertTrue(driver.until { driver.texts().contains("提交申诉") })
        dialogView.findViewById<EditText>(R.id.et_reason).setText("视频仍在线，截图已补全")
        pickImage(dialogView.findViewById(R.id.btn_pick_media))
        assertEquals("已选择 1 个附件", dialogView.findViewById<TextView>(R.id.tv_selected_count).text.toString())
        button(DialogInterface.BUTTON_POSITIVE).performClick()
        // The submitting toast appears first, and the row's status turns to 申诉中 once the
        // submission completes.
        assertTrue(toasted("正在提交..."))
        assertTrue(driver.until { driver.texts(f.rows(2)[0]).contains("申诉中") })

        f.openAppeal()
        assertTrue(driver.texts().containsAll(listOf("申诉详情", "状态：申诉中", "补充举证截止：--", "视频仍在线，截图已补全")))
        assertTrue(driver.until { dialogView.findViewById<LinearLayout>(R.id.layout_evi_thumbs)?.childCount == 1 })
        // The server holds exactly one appeal, linked to the record by dist_id.
        val appeal = appeals().single() as Map<*, *>
        assertTrue(driver.texts().contains("申诉单号：" + appeal["appeal_no"]))
        assertEquals(id.toDouble(), appeal["dist_id"])
        val evidence = (appealDetail((appeal["id"] as Double).toInt())["evidences"] as List<*>).single() as Map<*, *>
        // The picked image becomes evidence of type 2 with one file URL.
        assertEquals(2.0, evidence["evi_type"])
        assertEquals(1, (evidence["file_urls"] as List<*>).size)
    }

    @Test
    fun appealsListHidesSuccessfulAppealsAndCountsThemApproved() {
        val won = record(104, false, resubmits = 3)
        val lost = record(106, false, resubmits = 3)
        // One appeal is won and one lost. Their records are listed with the statuses in reverse
        // order of seeding.
        call("decideAppeal", appeal(won, "已按要求发布"), true, "核实通过")
        call("decideAppeal", appeal(lost, "平台延迟"), false, "链接已失效")
        val f = records()
        assertEquals(listOf("申诉拒绝", "申诉通过"), f.rows(2).map { it.text(R.id.tv_status) })
        // The won appeal counts as approved: 1.2 墨石 and one completed task, the same figures an
        // approved record of task 104 gives.
        assertEquals(listOf("1.2", "1"), listOf(f.text(R.id.tv_total_amount), f.text(R.id.tv_completed_tasks)))
        f.filter("申诉")
        // The appeal filter lists only the lost appeal. Each row's third text (index 2) is
        // skipped.
        assertEquals(listOf(listOf("北京同城探店", "已完成", "申诉原因：", "平台延迟", "查看详情")), f.rows(1).map { driver.texts(it).filterIndexed { i, _ -> i != 2 } })
    }

    @Test
    fun appealsLoadTheNextPageOnce() {
        // Eleven appeals are one more than the page size of 10, so exactly one more page is
        // needed.
        repeat(11) { appeal(record(104, false, resubmits = 3), "平台延迟") }
        val f = records()
        f.filter("申诉")
        assertTrue(driver.until { f.appealAdapter.itemCount == 10 })
        // two bottom-of-list scrolls before the second page has answered
        f.mViewModel.loadAppealList(false)
        f.mViewModel.loadAppealList(false)
        assertTrue(driver.until { f.appealAdapter.itemCount >= 11 })
        driver.settle(500)
        driver.idle()
        assertEquals(11, f.appealAdapter.itemCount)
    }

    @Test
    fun appealDetailAsksForMoreEvidenceWhenTheAdminWantsIt() {
        val id = appeal(record(106, false, resubmits = 3), "平台延迟")
        // Text evidence (type 1) is stored before the supplement request, so the detail shows it.
        runBlocking { apiService.submitAppealEvidence(mapOf("user_id" to CacheUtil.getUserID(), "appeal_id" to "$id", "evi_type" to 1, "content" to "发布记录见后台", "file_urls" to emptyList<String>(), "is_sup" to 0)) }
        call("askSupplement", id)
        val f = records()
        f.openAppeal()
        assertTrue(driver.texts().contains("管理员要求补充举证"))
        // The detail first opens with the supplement prompt, and its negative button leads to the
        // appeal detail.
        button(DialogInterface.BUTTON_NEGATIVE).performClick()
        assertTrue(driver.until { driver.texts().contains("申诉详情") })
        val texts = driver.texts()
        assertTrue(texts.containsAll(listOf("状态：申诉中", "平台延迟", "发布记录见后台")))
        assertTrue(texts.any { it.matches(Regex("申诉单号：AP\\d{8}\\d{5}")) })
        assertTrue(texts.any { it.matches(Regex("补充举证截止：\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d")) })
        // While a supplement is requested, the positive button offers more evidence.
        assertEquals("继续举证", button(DialogInterface.BUTTON_POSITIVE).text.toString())
    }

    @Test
    fun moreEvidenceIsAddedAsImagesAndEndsTheSupplementRequest() {
        val id = appeal(record(106, false, resubmits = 3), "平台延迟")
        call("askSupplement", id)
        val f = records()
        f.openAppeal()
        button(DialogInterface.BUTTON_POSITIVE).performClick()
        assertTrue(driver.until { driver.texts().contains("提交申诉证据") })
        // Spinner position 1 selects image evidence (stored as type 2), which hides the text
        // field.
        dialogView.findViewById<Spinner>(R.id.spinner_evi_type).setSelection(1)
        driver.settle()
        assertEquals(View.GONE, dialogView.findViewById<View>(R.id.et_evi_content).visibility)
        pickImage(dialogView.findViewById(R.id.card_evi_file_selector))
        assertEquals("已选择 1 张图片", dialogView.findViewById<TextView>(R.id.tv_evi_file_hint).text.toString())
        // Ticking this marks the evidence as the supplement, and the server then clears
        // need_supplement.
        dialogView.findViewById<android.widget.CheckBox>(R.id.cb_is_sup).isChecked = true
        button(DialogInterface.BUTTON_POSITIVE).performClick()
        assertTrue(driver.until { driver.texts().contains("申诉详情") })
        assertTrue(driver.until { dialogView.findViewById<LinearLayout>(R.id.layout_evi_thumbs)?.childCount == 1 })
        val evidence = (appealDetail(id)["evidences"] as List<*>).single() as Map<*, *>
        assertEquals(listOf(2.0, 1.0), listOf(evidence["evi_type"], evidence["is_sup"]))
        assertEquals(0.0, (appealDetail(id)["appeal"] as Map<*, *>)["need_supplement"])
    }

    @Test
    fun appealNeedsAReasonOrEvidenceOfTheChosenType() {
        record(106, false, resubmits = 3)
        val f = records()
        fun dialog() {
            f.rows(1)[0].findViewById<View>(R.id.btn_appeal).performClick()
            assertTrue(driver.until { driver.texts().contains("提交申诉") })
        }
        dialog()
        // An empty appeal is refused with a toast.
        button(DialogInterface.BUTTON_POSITIVE).performClick()
        assertTrue(toasted("请选择图片/视频或填写原因"))

        dialog()
        pickImage(dialogView.findViewById(R.id.btn_pick_media))
        // Switching to the link type drops the picked attachment, so the count reads 0 and a link
        // or reason is asked for.
        dialogView.findViewById<View>(R.id.rb_type_link).performClick()
        assertEquals("已选择 0 个附件", dialogView.findViewById<TextView>(R.id.tv_selected_count).text.toString())
        button(DialogInterface.BUTTON_POSITIVE).performClick()
        assertTrue(toasted("请填写链接或填写原因"))

        dialog()
        dialogView.findViewById<View>(R.id.rb_type_link).performClick()
        dialogView.findViewById<EditText>(R.id.et_link).setText("https://v.example/proof")
        button(DialogInterface.BUTTON_POSITIVE).performClick()
        assertTrue(driver.until { driver.texts(f.rows(1)[0]).contains("申诉中") })
        val evidence = (appealDetail(((appeals().single() as Map<*, *>)["id"] as Double).toInt())["evidences"] as List<*>).single() as Map<*, *>
        // A link appeal stores evidence of type 3, with the link as its only URL.
        assertEquals(listOf(3.0, listOf("https://v.example/proof")), listOf(evidence["evi_type"], evidence["file_urls"]))
    }

    @Test
    fun textEvidenceNeedsTextAndImageEvidenceAnImage() {
        val id = appeal(record(106, false, resubmits = 3), "平台延迟")
        call("askSupplement", id)
        val f = records()
        fun dialog() {
            f.openAppeal()
            button(DialogInterface.BUTTON_POSITIVE).performClick()
            assertTrue(driver.until { driver.texts().contains("提交申诉证据") })
        }
        dialog()
        // Submitting the default text type with nothing typed is refused. After switching to
        // images, submitting with no image picked is refused too, and neither attempt stores
        // evidence.
        button(DialogInterface.BUTTON_POSITIVE).performClick()
        assertTrue(toasted("请填写文字举证"))
        dialog()
        dialogView.findViewById<Spinner>(R.id.spinner_evi_type).setSelection(1)
        driver.settle()
        button(DialogInterface.BUTTON_POSITIVE).performClick()
        assertTrue(toasted("请选择图片"))
        assertEquals(emptyList<Any>(), appealDetail(id)["evidences"])

        dialog()
        dialogView.findViewById<EditText>(R.id.et_evi_content).setText("原视频已恢复")
        // Text evidence submitted without the supplement box ticked is stored with is_sup 0, so
        // the request stays open.
        button(DialogInterface.BUTTON_POSITIVE).performClick()
        // still asked for more (not marked 补充): the prompt comes back with the reloaded detail
        assertTrue(driver.until { driver.texts().contains("管理员要求补充举证") })
        val evidence = (appealDetail(id)["evidences"] as List<*>).single() as Map<*, *>
        assertEquals(listOf(1.0, "原视频已恢复", 0.0), listOf(evidence["evi_type"], evidence["content"], evidence["is_sup"]))
    }
}
