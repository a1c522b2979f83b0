/*
 * Exercises the Mine tab and the screens reached from it, together with logout, account deletion
 * and the first-run guide, through AppDriver and the in-process server. openMine logs a random
 * phone in, runs an optional setup against server state, starts the app, selects the Mine tab and
 * waits for the usage line to load. The setup reaches stubserver.SpaceServer and MineRoutes by
 * reflection. Taps go through root(), which searches an open dialog before the activity, and click
 * waits a second past the screens' tap debounce. Results are read from toasts, shown texts,
 * CacheUtil and direct HTTP requests to TestServer that stand in for another device.
 */
package com.meta.space

import android.Manifest
import android.app.Activity
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.TransitionDrawable
import android.net.Uri
import android.view.View
import android.webkit.WebView
import android.widget.EditText
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.hjq.bar.TitleBar
import com.luck.picture.lib.basic.PictureCommonFragment
import com.luck.picture.lib.entity.LocalMedia
import com.luozm.captcha.Captcha
import com.meta.space.entity.request.LoginRequest
import com.meta.space.retrofit.apiService
import com.meta.space.ui.guide.GuideActivity
import com.meta.space.ui.login.LoginActivity
import com.meta.space.ui.main.MainActivity
import com.meta.space.ui.main.mine.MineFragment
import com.meta.space.ui.main.mine.exchange.ExchangeListActivity
import com.meta.space.ui.main.mine.payment.PaymentMethodActivity
import com.meta.space.ui.main.mine.set.SetActivity
import com.meta.space.ui.main.mine.set.about.AboutActivity
import com.meta.space.ui.main.mine.set.account.AccountSafetyActivity
import com.meta.space.ui.main.mine.set.account.LoginProtectActivity
import com.meta.space.ui.main.mine.set.account.SetOrUpdatePwdActivity
import com.meta.space.ui.main.mine.user.SetNicknameActivity
import com.meta.space.ui.main.mine.user.UserActivity
import com.meta.space.ui.main.recharge.RechargeFragment
import com.meta.space.ui.share.ShareActivity
import com.meta.space.ui.show.ShowActivity
import com.meta.space.ui.splash.SplashActivity
import com.meta.space.utils.CacheUtil
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowPopupMenu
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.net.URL

/** The Mine tab, profile, exchange codes, payment codes, settings and account, documents, guide. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class MineTest {
    @get:Rule val driver = AppDriver()
    private val phone = "137" + (10_000_000..99_999_999).random()
    /**
     * Loaded through the system class loader so the lookup reaches the running server rather than
     * a class of the test's own loader.
     */
    private val server: Any by lazy { ClassLoader.getSystemClassLoader().loadClass("stubserver.SpaceServer").getMethod("shared").invoke(null) }
    /** The latest toast's text (ToastUtils puts it in the toast's view). */
    private val toast: String?
        get() = ShadowToast.getLatestToast()?.let { t -> t.view?.let { driver.texts(it).joinToString() } ?: ShadowToast.getTextOfLatestToast()?.toString() }

    private fun store(): Any = server.javaClass.getField("fileStore").get(server)
    /**
     * Seeds a file of the given size, filled with zero bytes, for this test's phone, and returns
     * its id as the server gives it.
     */
    private fun seed(name: String, size: Int): Int = store().javaClass
        .getMethod("seedFile", String::class.java, Int::class.java, String::class.java, ByteArray::class.java, Int::class.java)
        .invoke(store(), phone, 0, name, ByteArray(size), 0) as Int
    private fun addCdKey(code: String, spaceG: Int, days: Int) = ClassLoader.getSystemClassLoader().loadClass("stubserver.MineRoutes")
        .getMethod("addCdKey", String::class.java, Int::class.java, Int::class.java).invoke(null, code, spaceG, days)

    private val mine: MineFragment?
        get() = ((driver.top as? MainActivity)?.supportFragmentManager?.findFragmentById(R.id.nav_host_fragment) as? NavHostFragment)
            ?.childFragmentManager?.primaryNavigationFragment as? MineFragment

    /** Logs in ([before] runs once the user exists), starts the app and opens the Mine tab. */
    private fun openMine(before: () -> Unit = {}): MineFragment {
        driver.login(phone)
        // Runs after login, so the user exists on the server, and before start, so the tab loads
        // whatever it set up.
        before()
        driver.start()
        assertTrue(driver.until { driver.top is MainActivity })
        // Setting selectedItemId navigates as a tap on the Mine item does.
        driver.top.findViewById<BottomNavigationView>(R.id.home_navigationView).selectedItemId = R.id.mine_fragment
        // The 已用 usage line appears once the space info has loaded.
        assertTrue(driver.until { mine?.view != null && driver.texts().any { it.startsWith("已用") } })
        driver.idle() // the tab's other load (sizes by type, bin count) may land after the space's
        return mine!!
    }

    private fun root(): View = driver.dialog?.window?.decorView ?: driver.top.window.decorView
    /** Taps a view; screens ignore a second tap within a second. */
    private fun click(id: Int) { root().findViewById<View>(id).performClick(); driver.settle(1000) }
    private fun type(id: Int, text: String) = root().findViewById<EditText>(id).setText(text)
    /** Taps the text, or the control it is part of. */
    private fun clickText(text: String) = driver.tapText(text, 1000)
    /**
     * The message carries the last toast, so a timeout shows what appeared instead.
     */
    private fun waitToast(text: String) = assertTrue("toast $text, was $toast", driver.until { toast == text })
    private inline fun <reified T : Activity> goTo() = assertTrue("${T::class.simpleName}, at ${driver.top}", driver.until { driver.top is T })
    /**
     * Finishes the top activity and gives the one below 700 ms to resume.
     */
    private fun back() { driver.top.finish(); driver.settle(700) }

    /** A request as another app (another phone) sends it: the reply's body and Authorization header. */
    private fun post(path: String, body: String, token: String? = null) =
        (URL(TestServer.url + "issweb/v1/" + path).openConnection() as java.net.HttpURLConnection).run {
            requestMethod = "POST"; doOutput = true
            setRequestProperty("Content-Type", "application/json")
            token?.let { setRequestProperty("Authorization", it) }
            outputStream.write(body.toByteArray())
            // Reads the whole body as UTF-8 and pairs it with the Authorization response header.
            // HttpURLConnection throws from inputStream on an error status, so a failed request
            // fails the test here.
            inputStream.readBytes().toString(Charsets.UTF_8) to getHeaderField("Authorization")
        }

    /** Another phone logs in to this account: its session token. */
    private fun otherDeviceLogin(): String {
        post("smscode", """{"phone":"$phone"}""")
        // The code the server issued for the smscode request just sent is used at once; the
        // returned header is the other device's token.
        return post("user/login", """{"phone":"$phone","vcode":"${TestServer.smsCode(phone)}","equ_info":"iPad","uuid":"other"}""").second
    }

    @Test
    fun mineTabShowsTheUsersStorage() {
        openMine {
            // Three files are seeded and the text file is then moved to the bin. Used space is
            // therefore 3 MB + 1 MB = 4.00MB, and the bin holds 1 item.
            seed("a.jpg", 3 * 1024 * 1024)
            seed("b.mp4", 1024 * 1024)
            val gone = seed("c.txt", 1024)
            val user = server.javaClass.getField("usersByPhone").get(server).let { (it as Map<*, *>)[phone]!! }
            store().javaClass.getMethod("trash", user.javaClass, Collection::class.java).invoke(store(), user, listOf(gone))
        }
        val texts = driver.texts()
        assertTrue(texts.toString(), texts.contains("已用 4.00MB / 10.00GB"))
        assertEquals("3.00MB", driver.top.findViewById<TextView>(R.id.mine_img_capacity).text)
        assertEquals("1.00MB", driver.top.findViewById<TextView>(R.id.mine_video_capacity).text)
        // The only document is in the bin, so the document size shows 0M.
        assertEquals("0M", driver.top.findViewById<TextView>(R.id.mine_document_capacity).text)
        assertEquals("1 项", driver.top.findViewById<TextView>(R.id.mine_recycle_bin_num).text)
        // With no nickname set, the name is 用户 followed by the phone's last four digits.
        assertTrue(texts.contains("用户" + phone.takeLast(4)))
    }

    @Test
    fun profileShowsTheIdAndCopiesIt() {
        openMine()
        click(R.id.mine_avatar)
        goTo<UserActivity>()
        assertTrue(driver.texts().containsAll(listOf(CacheUtil.getUserID(), "用户" + phone.takeLast(4))))
        // Tapping the ID copies it; the clipboard is then read back to compare.
        click(R.id.user_id)
        waitToast("复制成功")
        val clip = driver.app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals(CacheUtil.getUserID(), clip.primaryClip!!.getItemAt(0).text)
    }

    @Test
    fun nicknameIsCheckedThenShowsOnReturn() {
        openMine()
        click(R.id.mine_user)
        goTo<UserActivity>()
        click(R.id.user_nickname_text)
        goTo<SetNicknameActivity>()
        // Three invalid names, each with its own toast: empty, a single character, and one
        // containing "!".
        for ((input, message) in listOf("" to "请输入昵称", "墨" to "昵称长度太短了～", "墨墨!" to "输入内容带有特殊符号")) {
            type(R.id.input_nickname, input)
            // Saving is the title bar's right view, not a view with an id.
            driver.top.findViewById<TitleBar>(R.id.title_bar).rightView.performClick()
            waitToast(message)
        }
        type(R.id.input_nickname, "墨山_01")
        driver.top.findViewById<TitleBar>(R.id.title_bar).rightView.performClick()
        goTo<UserActivity>()
        assertTrue(driver.until { driver.texts().contains("墨山_01") })
        // Back on the Mine tab, the new name is shown there as well.
        back()
        assertTrue(driver.until { driver.texts().contains("墨山_01") })
    }

    @Test
    fun avatarGoesThroughThePickerAndCropToTheServer() {
        openMine()
        click(R.id.mine_avatar)
        goTo<UserActivity>()
        click(R.id.user_avatar)
        // A dialog explains the permissions first. They are granted on the shadow before 允许 is
        // tapped, so the request finds them granted.
        assertTrue(driver.texts().contains("申请相机与照片/媒体权限"))
        shadowOf(driver.app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_MEDIA_IMAGES)
        clickText("允许")
        driver.settle(1000)
        // The picker is the host's: the person picks a picture of theirs and taps 完成 (Completed).
        val picture = File(driver.app.cacheDir, "me.png").apply {
            // A solid 300×200 PNG; the avatar read back below is 200×200, the crop's square.
            outputStream().use { Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888).apply { eraseColor(0xFF3366CC.toInt()) }.compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
        val picker = (driver.top as FragmentActivity).supportFragmentManager.fragments.filterIsInstance<PictureCommonFragment>().first()
        // Adds the picture to the picker's selection, as tapping it in the grid would.
        picker.confirmSelect(LocalMedia.generateLocalMedia(driver.top, picture.path), false)
        clickText("Completed")
        waitToast("上传成功")
        goTo<UserActivity>()
        // Fetches the stored avatar straight from the server by user id.
        val avatar = URL(TestServer.url + "issweb/v1/fileImage/userAvatar/" + CacheUtil.getUserID()).readBytes()
        val square = BitmapFactory.decodeByteArray(avatar, 0, avatar.size)
        assertEquals(200, square.width)
        assertEquals(200, square.height)
    }

    @Test
    fun identitySwitchesOnlyToTheOtherOne() {
        openMine()
        click(R.id.mine_user_type)
        // Picks the merchant item from the popup menu the tap opened.
        ShadowPopupMenu.getLatestPopupMenu().menu.performIdentifierAction(MineFragment.USER_TYPE_MERCHANT, 0)
        waitToast("已切换为商户身份")
        assertEquals("商户", driver.top.findViewById<TextView>(R.id.tv_user_type).text)
        // Merchant is stored as 1 under KEY_USER_TYPE.
        assertEquals(1, CacheUtil.getInt(MineFragment.KEY_USER_TYPE, 0))
        // Resetting makes the null check below prove that the second pick toasted nothing.
        ShadowToast.reset()
        ShadowPopupMenu.getLatestPopupMenu().menu.performIdentifierAction(MineFragment.USER_TYPE_MERCHANT, 0)
        driver.settle(300)
        assertEquals(null, toast)
    }

    @Test
    fun shareShowsTheInviteCodeLinkAndQrCode() {
        openMine()
        click(R.id.mine_share_app)
        goTo<ShareActivity>()
        val id = CacheUtil.getUserID()
        assertTrue(driver.texts().contains("邀请码：$id"))
        val link = driver.top.findViewById<TextView>(R.id.tv_invite_link).text.toString()
        // The invite link opens a page that repeats the invite code.
        assertTrue(URL(link).readText().contains("注册时填写邀请码：$id"))
        // The QR code is in place once the image view holds a TransitionDrawable.
        assertTrue(driver.until { driver.top.findViewById<ImageView>(R.id.qr_code).drawable is TransitionDrawable })
        click(R.id.share)
        // The share goes out wrapped in a chooser, and the actual share intent sits in
        // EXTRA_INTENT.
        val sent = driver.external.last().getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertTrue(sent.getStringExtra(Intent.EXTRA_TEXT)!!.contains(link))
    }

    @Test
    fun expandOpensThePackages() {
        openMine()
        click(R.id.mine_expand_capacity)
        assertTrue(driver.until {
            ((driver.top as MainActivity).supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment)
                .childFragmentManager.primaryNavigationFragment is RechargeFragment
        })
    }

    @Test
    fun aCodeRedeemsOnceAndAddsSpace() {
        val code = "MINE" + (1000..9999).random()
        addCdKey(code, 5, 30)
        openMine()
        click(R.id.mine_welfare_layout)
        assertTrue(driver.texts().contains("福利兑换码"))
        click(R.id.dialog_exchange)
        waitToast("请输入兑换码")
        // The code is typed with spaces around it and still redeems, so the input is trimmed.
        type(R.id.dialog_input, " $code ")
        click(R.id.dialog_exchange)
        assertTrue(driver.until { driver.texts().contains("兑换成功，获得5G空间，有效期30天") })
        click(R.id.dialog_confirm)
        // The 5G from the code adds to the 10G quota: 15.00GB.
        assertTrue(driver.until { driver.texts().contains("已用 0B / 15.00GB") })
        Thread.sleep(600) // the entry ignores a second tap within 600 ms
        click(R.id.mine_welfare_layout)
        type(R.id.dialog_input, code)
        click(R.id.dialog_exchange)
        assertTrue(driver.until { driver.texts().contains("兑换码已被使用") })
    }

    @Test
    fun redemptionHistoryListsTheCodes() {
        val code = "HIST" + (1000..9999).random()
        addCdKey(code, 2, 7)
        // Redeemed through the API during setup, so the history already lists it when the screen
        // opens.
        openMine { runBlocking { apiService.useCdKey(mapOf("user_id" to CacheUtil.getUserID(), "code" to code)) } }
        click(R.id.mine_welfare_layout)
        click(R.id.exchange_list)
        goTo<ExchangeListActivity>()
        assertTrue(driver.until { driver.texts().containsAll(listOf("兑换码", code, "2G", "7天")) })
    }

    @Test
    fun paymentCodesAreKeptAndCleared() {
        openMine()
        click(R.id.mine_payment_method)
        goTo<PaymentMethodActivity>()
        click(R.id.btn_pick_wechat)
        val ask = driver.external.last()
        // The pick asks the system to open a document; the result is handed back by hand as an app
        // resource URI.
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, ask.action)
        val picked = Uri.parse("android.resource://${driver.app.packageName}/${R.drawable.share_qr}")
        shadowOf(driver.top).receiveResult(ask, Activity.RESULT_OK, Intent().setData(picked))
        waitToast("已保存微信收款码")
        assertEquals(picked.toString(), CacheUtil.weChatQrUri)
        // The app keeps a persistable read permission on the picked URI.
        assertTrue(driver.app.contentResolver.persistedUriPermissions.any { it.uri == picked })
        click(R.id.btn_clear_wechat)
        waitToast("已清除微信收款码")
        assertEquals("", CacheUtil.weChatQrUri)
    }

    @Test
    fun aboutOpensTheServersDocuments() {
        openMine()
        click(R.id.mine_set)
        goTo<SetActivity>()
        assertTrue(driver.texts().toString(), "版本v1.0" in driver.texts())
        click(R.id.set_about)
        goTo<AboutActivity>()
        for ((id, title) in listOf(R.id.privacy to "隐私政策", R.id.service to "用户协议", R.id.steer to "使用指引")) {
            click(id)
            goTo<ShowActivity>()
            // The web view's last loaded URL is fetched again to check the server page's heading.
            val url = shadowOf(driver.top.findViewById<WebView>(R.id.web_view)).lastLoadedUrl
            assertTrue(driver.texts().contains(title))
            assertTrue(URL(url).readText().contains("<h2>$title</h2>"))
            back()
        }
    }

    @Test
    fun logOutReturnsToLoginAndClosesTheRest() {
        openMine()
        // Kept to check that the main screen closes on logout.
        val main = driver.top
        click(R.id.mine_set)
        click(R.id.exit_account)
        clickText("确定")
        goTo<LoginActivity>()
        assertEquals("", CacheUtil.token)
        assertTrue(main.isFinishing)
    }

    @Test
    fun loginPasswordIsCheckedThenSetWithTheSmsCode() {
        openMine()
        click(R.id.mine_set)
        click(R.id.account_safety)
        goTo<AccountSafetyActivity>()
        assertTrue(driver.texts().containsAll(listOf("设置密码", "未设置")))
        click(R.id.set_password)
        goTo<SetOrUpdatePwdActivity>()
        // Each row is password, confirmation, code and the expected toast; a List destructures
        // into up to five parts.
        for ((pwd, confirm, code, message) in listOf(
            listOf("", "", "", "请输入你的登录密码"),
            listOf("abc", "abc", "1", "请输入8-16位密码，支持数字+字母组合"),
            listOf("12345678", "12345678", "1", "请输入8-16位密码，支持数字+字母组合"),
            listOf("abcd1234", "abcd1234", "", "请输入验证码"),
            listOf("abcd1234", "abcd12345", "1", "密码不一致请再次确认后输入"),
        )) {
            type(R.id.password, pwd); type(R.id.confirm_pwd, confirm); type(R.id.code, code)
            click(R.id.complete)
            waitToast(message)
        }
        click(R.id.get_sms_code)
        // The person at the screen slides the piece onto the hole.
        val captcha = driver.top.findViewById<Captcha>(R.id.capt)
        // The single SeekBar among the captcha's children.
        val seek = (0 until captcha.childCount).map { captcha.getChildAt(it) }.filterIsInstance<SeekBar>().single()
        assertTrue(driver.until { seek.isEnabled })
        // Sets progress to the private pieceX and calls the private check, as if the slider had
        // been released on the hole.
        seek.progress = Captcha::class.java.getDeclaredField("pieceX").apply { isAccessible = true }.getInt(captcha)
        Captcha::class.java.getDeclaredMethod("check").apply { isAccessible = true }.invoke(captcha)
        assertTrue(driver.until { TestServer.smsCode(phone) != null })
        type(R.id.password, "abcd1234"); type(R.id.confirm_pwd, "abcd1234"); type(R.id.code, TestServer.smsCode(phone)!!)
        click(R.id.complete)
        goTo<AccountSafetyActivity>()
        assertTrue(driver.texts().contains("更改密码"))
        // Logging in through the API with the new password proves the server stored it.
        val login = runBlocking { apiService.login(LoginRequest(username = phone, password = "abcd1234", type = 2, equ_info = "test", uuid = "test")) }
        assertEquals(200, login.code)
    }

    @Test
    fun anotherDeviceIsListedAndForcedOffline() {
        openMine()
        // The other device logs in before the list opens, so it is loaded with both sessions.
        val other = otherDeviceLogin()
        click(R.id.mine_set)
        click(R.id.account_safety)
        click(R.id.login_protect)
        goTo<LoginProtectActivity>()
        val list = driver.top.findViewById<RecyclerView>(R.id.login_list)
        // Two sessions: this device and the iPad.
        assertTrue(driver.until { list.childCount == 2 })
        assertTrue(driver.texts().contains("设备信息：iPad 网页端"))
        list.getChildAt(0).findViewById<View>(R.id.login_type).performClick()
        driver.settle(300)
        clickText("确认下线")
        // After the confirmation, the first row's offline control is hidden.
        assertTrue(driver.until { list.getChildAt(0).findViewById<View>(R.id.login_type).visibility == View.GONE })
        // The other device's token is now refused, and the reply carries 10009.
        assertTrue(post("user/spaceInfo", "{}", other).first.contains("10009"))
    }

    @Test
    fun accountIsDeletedOnlyWithTheExactPhrase() {
        openMine()
        val id = CacheUtil.getUserID()
        click(R.id.mine_set)
        click(R.id.account_safety)
        click(R.id.account_write_off)
        clickText("下一步")
        assertTrue(driver.texts().contains("账户注销"))
        // A trailing space fails: the phrase must match exactly.
        type(R.id.dialog_input, "确认注销 ")
        click(R.id.dialog_write_off)
        waitToast("请输入确认注销")
        type(R.id.dialog_input, "确认注销")
        click(R.id.dialog_write_off)
        goTo<LoginActivity>()
        assertEquals("", CacheUtil.token)
        assertFalse(CacheUtil.getFingerCheck())
        // Logging the phone in again creates a new user with a different id.
        assertTrue(driver.login(phone).id != id)
    }

    @Test
    fun aFirstLaunchShowsTheGuideOnce() {
        // Consent is given but the first open is not yet recorded, so the guide shows.
        CacheUtil.privacyAgreed = true
        driver.start()
        goTo<GuideActivity>()
        assertTrue(driver.texts().contains("安全存储"))
        // Jumps to the last of the guide pages, where 立即体验 is.
        driver.top.findViewById<ViewPager2>(R.id.guide_viewpage).setCurrentItem(2, false)
        driver.settle(300)
        assertTrue(driver.texts().contains("分发赚奖励"))
        clickText("立即体验")
        goTo<LoginActivity>()
        // The second start goes past the splash screen to login, not to the guide.
        driver.start()
        assertTrue(driver.until { driver.top !is SplashActivity })
        assertTrue(driver.top is LoginActivity)
    }
}
