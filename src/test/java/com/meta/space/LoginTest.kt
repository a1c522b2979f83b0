/*
 * Drives the login flows end to end through AppDriver against the in-process server: SMS code
 * login with the slider captcha, password login, WeChat binding, password setting and the
 * back-twice exit. Helpers set up state first: existingUser registers a phone and sets its
 * password through apiService, and loginScreen marks consent and the guide as done before
 * driver.start. Each test then taps views, lets the app run with settle or until, and reads the
 * outcome from toasts, the top activity, the open dialog or TestServer. The captcha is solved from
 * pixels, by rendering the picture with the piece at both slider ends and scanning brightness
 * edges for the hole.
 */
package com.meta.space

import android.app.AlertDialog
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.os.Bundle
import android.os.SystemClock
import android.text.method.HideReturnsTransformationMethod
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.SeekBar
import android.widget.TextView
import com.luozm.captcha.Captcha
import com.meta.space.entity.request.LoginRequest
import com.meta.space.entity.request.UpdatePwdLoginRequestData
import com.meta.space.retrofit.apiService
import com.meta.space.ui.login.LoginActivity
import com.meta.space.ui.login.SetLoginPwdActivity
import com.meta.space.ui.login.pwdlogin.PwdLoginActivity
import com.meta.space.ui.main.MainActivity
import com.meta.space.utils.CacheUtil
import com.meta.space.wxapi.WXEntryActivity
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast

/** Logging in from the app's start against the in-process server. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class LoginTest {
    /**
     * As a JUnit rule the driver wraps each test, and every helper reads the current activity,
     * dialog and texts through it.
     */
    @get:Rule val driver = AppDriver()

    /**
     * Joins the texts found inside the latest toast's custom view with ", ". A toast without a
     * view, or no toast at all, gives "", so assertions compare against an empty string rather
     * than null.
     */
    private fun toast(): String = ShadowToast.getLatestToast()?.view?.let { driver.texts(it).joinToString() } ?: ""

    /** Taps [view] and lets the app run past the tap debounce. */
    private fun tap(view: View, ms: Long = 1100) {
        view.performClick()
        // The default 1100 ms outlasts a one-second tap debounce, so the next tap is not dropped.
        // A caller passes 0 to look at the state right after the click and wait on its own
        // condition instead.
        driver.settle(ms)
    }

    /**
     * Looks the id up only in the top activity, so a view inside a dialog must be passed to the
     * View overload instead.
     */
    private fun tap(id: Int, ms: Long = 1100) = tap(driver.top.findViewById<View>(id), ms)

    /**
     * Sets the text directly, with no key events and no focus change.
     */
    private fun type(id: Int, text: String) = driver.top.findViewById<EditText>(id).setText(text)

    /** A second launch after consent and the guide: the app routes to the login screen. */
    private fun loginScreen(): LoginActivity {
        // Both flags are set before start so the first-run consent and the guide are skipped and
        // the app's own routing leads to login.
        CacheUtil.privacyAgreed = true
        CacheUtil.setFirstOpenApp()
        driver.start()
        // until polls the running app until the condition holds. Asserting on it makes a timeout
        // fail here with a clear cause rather than at the cast below.
        assertTrue(driver.until { driver.top is LoginActivity })
        return driver.top as LoginActivity
    }

    /** A user the server knows, with [password] set, and logged out again. */
    private fun existingUser(phone: String, password: String) = runBlocking {
        // The user returned by login carries the id the password update needs.
        val user = driver.login(phone)
        apiService.updateLoginPassword(UpdatePwdLoginRequestData(user.id, password))
        // Clearing the cached user makes the next start behave as logged out, so the app routes to
        // the login screen.
        CacheUtil.clearUserInfo()
    }

    /** The picture as drawn with the piece at [progress]. */
    private fun drawn(captcha: Captcha, progress: Int): Bitmap {
        (captcha.getChildAt(2) as SeekBar).progress = progress
        val view = captcha.getChildAt(0)
        // Draws the picture view into a bitmap of its laid-out size after the progress has moved
        // the piece. Two calls, at 0 and at max, give pictures with the piece at opposite ends.
        return Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888).also { view.draw(Canvas(it)) }
    }

    /** Drags the slider as a finger does, to [progress]. */
    private fun drag(bar: SeekBar, progress: Int) {
        // Maps progress onto the track between the paddings. With paddingLeft 20, width 340,
        // paddingRight 20 and max 100, progress 50 lands at 20 + 50 * 300 / 100 = 170.
        val x = bar.paddingLeft + progress * (bar.width - bar.paddingLeft - bar.paddingRight).toFloat() / bar.max
        val t = SystemClock.uptimeMillis()
        // A down at the track's start, then a move and an up at the target, all with one timestamp
        // and at mid-height. The bar thus goes through its touch handling, as with a finger,
        // rather than getting a progress value set in code.
        listOf(MotionEvent.ACTION_DOWN to bar.paddingLeft.toFloat(), MotionEvent.ACTION_MOVE to x, MotionEvent.ACTION_UP to x)
            .forEach { (action, px) -> bar.dispatchTouchEvent(MotionEvent.obtain(t, t, action, px, bar.height / 2f, 0)) }
    }

    /** Finds the darkened hole in the drawn picture, as a person does, and drags the piece onto it. */
    private fun solve(captcha: Captcha) {
        val bar = captcha.getChildAt(2) as SeekBar
        // The slider stays disabled until the puzzle picture has loaded, so the drawn pictures
        // below would be empty before that.
        assertTrue("the puzzle loads", driver.until { bar.isEnabled })
        val pieceRight = drawn(captcha, bar.max)   // the piece out of the left half
        val pieceLeft = drawn(captcha, 0)          // and out of the right half
        val w = pieceLeft.width
        // Brightness is red + green + blue, 0 to 765. The left half is read from the picture whose
        // piece is at the right, and the right half from the one whose piece is at the left, so
        // the piece never covers the column being scanned.
        fun lum(x: Int, y: Int) = (if (x < w / 2) pieceRight else pieceLeft).getPixel(x, y).let { Color.red(it) + Color.green(it) + Color.blue(it) }
        // For each column x, counts the rows where stepping from x - 1 to x drops from a
        // brightness above 60 to below 60% of it (darker), or rises the same way in reverse
        // (lighter). The column with the most such rows is taken as the hole's left or right edge.
        fun edge(darker: Boolean) = (1 until w).associateWith { x ->
            (0 until pieceLeft.height).count { y ->
                val (a, b) = if (darker) lum(x - 1, y) to lum(x, y) else lum(x, y) to lum(x - 1, y)
                // For example a = 300 and b = 150 counts, since 150 < 180, while b = 200 does not.
                a > 60 && b < a * 0.6
            }
        }.maxBy { it.value }
        val holeLeft = edge(true).key
        // A hole at the picture's right side has no lighter side to its right: it ends where the picture does.
        val hole = edge(false).let { if (it.value > 0) it.key else w } - holeLeft
        // Converts the hole's left x into progress over the piece's travel, w - hole. With w 300,
        // hole 50, holeLeft 125 and max 100: 125 * 100 / 250 = 50. The integer division rounds
        // down.
        drag(bar, holeLeft * bar.max / (w - hole))
    }

    /** Gets an SMS code for [phone] on the login screen: the number, the captcha, the send. */
    private fun smsCode(phone: String): String {
        type(R.id.phone, phone)
        // The send goes out only after the captcha solved below.
        tap(R.id.get_sms_code)
        solve(driver.top.findViewById(R.id.capt))
        // 发送成功 is the toast shown once the server accepted the send; until waits for it because
        // the request is asynchronous.
        assertTrue(driver.until { toast() == "发送成功" })
        // Reads the code the in-process server issued for this phone; !! fails the test if none
        // was issued.
        return TestServer.smsCode(phone)!!
    }

    /** Plays the WeChat app: hands WXEntryActivity the auth response as WeChat sends it. */
    private fun weChatReplies(code: String, errCode: Int = BaseResp.ErrCode.ERR_OK) {
        // SendAuth.Resp writes its code and error code into the bundle the activity is started
        // with.
        val extras = Bundle().also { SendAuth.Resp().apply { this.code = code; this.errCode = errCode }.toBundle(it) }
        val content = "weixin://sendresp"
        val version = com.tencent.mm.opensdk.constants.Build.SDK_INT
        // The _mmessage_ extras carry the same content, version and package that go into the
        // checksum call, so the three must stay in step.
        driver.launch(Intent(driver.app, WXEntryActivity::class.java).putExtras(extras)
            .putExtra("wx_token_key", "com.tencent.mm.openapi.token")
            .putExtra("_mmessage_content", content)
            .putExtra("_mmessage_sdkVersion", version)
            .putExtra("_mmessage_appPackage", "com.tencent.mm")
            .putExtra("_mmessage_checksum", com.tencent.mm.opensdk.channel.a.b.a(content, version, "com.tencent.mm")))
    }

    /** The bind-type choice's button [which], checked to read [text]. */
    private fun choice(which: Int, text: String) = (driver.dialog as AlertDialog).getButton(which).also { assertEquals(text, it.text) }

    @Test
    fun newPhoneGetsCodeRegistersThenSetsPassword() {
        // A new phone: the server has no user for it yet.
        loginScreen()
        // The first-run notice is open on arrival and is confirmed through its own button before
        // the screen is used.
        assertTrue("B1: the first-run notice", driver.texts().contains("温馨提示"))
        tap(driver.dialog!!.findViewById<View>(R.id.dialog_confirm))
        val phone = "13900000101"
        val code = smsCode(phone)
        // Right after a send, the button shows the 60-second countdown.
        assertEquals("60秒", driver.top.findViewById<TextView>(R.id.get_sms_code).text.toString())
        type(R.id.code, code)
        // Ticks the agreement box; without it, login only toasts a reminder.
        tap(R.id.select_condition)
        tap(R.id.login)
        assertTrue("E: a new user sets a login password", driver.until { driver.top is SetLoginPwdActivity })
        type(R.id.password, "abc12345")
        type(R.id.confirm_pwd, "abc12345")
        tap(R.id.complete)
        assertTrue(driver.until { driver.top is MainActivity })
        // Logs in through the API with the new password, which fails unless the server stored it.
        // Code 200 is the success reply.
        val reply = runBlocking { apiService.login(LoginRequest(type = 2, username = phone, password = "abc12345", equ_info = "t", uuid = "t")) }
        assertEquals(200, reply.code)
    }

    @Test
    fun loginScreenChecksCaptchaMissAndKnownPhone() {
        // This phone already has a password, so the final SMS login skips the password step.
        existingUser("13900000102", "pass1234")
        loginScreen()
        driver.dialog?.dismiss()
        tap(R.id.get_sms_code)
        assertEquals("请输入手机号", toast())
        type(R.id.phone, "1390000")
        tap(R.id.get_sms_code)
        assertEquals("请输入正确的手机号", toast())
        type(R.id.phone, "13900000102")
        // No wait here; the until below waits for the puzzle instead.
        tap(R.id.get_sms_code, ms = 0)
        val captcha = driver.top.findViewById<Captcha>(R.id.capt)
        val bar = captcha.getChildAt(2) as SeekBar
        assertTrue(driver.until { bar.isEnabled })
        val before = drawn(captcha, 0)
        drag(bar, 0)   // the hole is never at the left edge
        // A drag to 0 misses the hole, so the captcha shows its failure text.
        assertTrue(driver.texts().contains("验证失败"))
        // After a miss the captcha reloads. The check waits, up to 30 s, for the slider to be
        // enabled again with a picture that differs pixel for pixel from the first.
        assertTrue("a new picture after 1.2 s", driver.until(30_000) { bar.isEnabled && !drawn(captcha, 0).sameAs(before) })
        // login: each field, then the agreement, then the server's answer through errorInfo
        type(R.id.phone, "")
        tap(R.id.login)
        assertEquals("请输入手机号", toast())
        type(R.id.phone, "13900000102")
        tap(R.id.login)
        assertEquals("请输入验证码", toast())
        type(R.id.code, "000000")
        tap(R.id.login)
        assertEquals("请同意《用户协议》和《隐私政策》", toast())
        tap(R.id.select_condition)
        tap(R.id.login)
        // The server rejects the made-up code, and the screen stays on login.
        assertTrue(driver.until { toast() == "验证码错误" })
        assertTrue(driver.top is LoginActivity)
        // the right code: a phone that has a password goes straight to the main screen
        type(R.id.code, smsCode("13900000102"))
        tap(R.id.login)
        assertTrue(driver.until { driver.top is MainActivity })
    }

    @Test
    fun passwordLogin() {
        existingUser("13900000103", "pass1234")
        val login = loginScreen()
        driver.dialog?.dismiss()
        // login_type switches between SMS login and password login in both directions.
        tap(R.id.login_type)
        assertTrue(driver.top is PwdLoginActivity)
        tap(R.id.login_type)
        assertTrue("C3: back to SMS login", driver.top is LoginActivity)
        tap(R.id.login_type)
        tap(R.id.xyj_login)
        assertEquals("请输入账号", toast())
        type(R.id.account, "13900000103")
        tap(R.id.xyj_login)
        // An empty password gets the same prompt as a missing code.
        assertEquals("请输入验证码", toast())
        type(R.id.password, "wrong123")
        tap(R.id.xyj_login)
        assertEquals("请同意《用户协议》和《隐私政策》", toast())
        tap(R.id.show_password)
        // Showing the password swaps in the transformation that leaves its characters readable.
        assertTrue("C2", driver.top.findViewById<EditText>(R.id.password).transformationMethod is HideReturnsTransformationMethod)
        tap(R.id.select_condition)
        tap(R.id.xyj_login)
        assertTrue(driver.until { toast() == "账号或密码错误" })
        type(R.id.password, "pass1234")
        tap(R.id.xyj_login)
        assertTrue(driver.until { driver.top is MainActivity })
        // The SMS login activity, opened first, is finishing once the password login succeeds.
        assertTrue("the SMS screen is closed too", login.isFinishing)
    }

    @Test
    fun weChatAndQqWithoutTheirAppsAndBackTwice() {
        loginScreen()
        driver.dialog?.dismiss()
        tap(R.id.iv_wechat_login)
        assertEquals("请先勾选并同意《用户协议》和《隐私政策》后再使用微信登录", toast())
        tap(R.id.iv_qq_login)
        assertEquals("请先勾选并同意《用户协议》和《隐私政策》后再使用第三方登录", toast())
        tap(R.id.select_condition)
        tap(R.id.iv_wechat_login)
        // Nothing in the test environment handles the WeChat app, so with the box ticked the
        // button stops at this toast.
        assertEquals("未安装微信", toast())
        tap(R.id.iv_qq_login)
        // QQ login is not open, with or without the agreement ticked.
        assertEquals("暂未开放", toast())
        tap(R.id.login_type)
        tap(R.id.iv_qq_login)
        assertEquals("暂未开放", toast())
        tap(R.id.iv_wechat_login)
        assertEquals("C4: no agreement check here", "未安装微信", toast())
        tap(R.id.login_type)
        // Both presses go to the same activity: the first only toasts, the second finishes it.
        val login = driver.top
        login.onBackPressed()
        assertEquals("再按一次退出程序", toast())
        login.onBackPressed()
        assertTrue(login.isFinishing)
    }

    @Test
    fun weChatLoginOfANewIdentityRegistersAPhone() {
        loginScreen()
        weChatReplies("wx-new-1")
        // An unknown WeChat identity gets a dialog choosing how to bind a phone.
        assertTrue(driver.until { driver.dialog != null && driver.texts().contains("您尚未绑定手机号码，请选择绑定方式") })
        choice(AlertDialog.BUTTON_NEGATIVE, "去注册并绑定").performClick()
        driver.settle()
        // The register path hides the bind-existing button and leaves bind-new.
        assertEquals(View.GONE, driver.dialog!!.findViewById<View>(R.id.btn_bind_existing).visibility)
        val dialog = driver.dialog!!
        val phone = "13900000105"
        // A ten-digit number starting with 2 fails the phone check.
        dialog.findViewById<EditText>(R.id.et_phone).setText("2390000010")
        tap(dialog.findViewById(R.id.btn_send_code))
        assertEquals("请输入正确的手机号", toast())
        dialog.findViewById<EditText>(R.id.et_phone).setText(phone)
        tap(dialog.findViewById(R.id.btn_send_code))
        assertTrue(driver.until { toast() == "验证码已发送" })
        // A three-digit code is rejected.
        dialog.findViewById<EditText>(R.id.et_code).setText("123")
        tap(dialog.findViewById(R.id.btn_bind_new))
        assertEquals("请输入正确的验证码", toast())
        dialog.findViewById<EditText>(R.id.et_code).setText(TestServer.smsCode(phone))
        tap(dialog.findViewById(R.id.btn_bind_new))
        // A newly bound user is sent on to set a password, with 绑定成功 shown.
        assertTrue(driver.until { driver.top is SetLoginPwdActivity })
        assertEquals("绑定成功", toast())
        tap(R.id.skip)
        assertTrue("E2", driver.top is MainActivity)
        // the same WeChat identity next time logs straight in
        CacheUtil.clearUserInfo()
        weChatReplies("wx-new-1")
        assertTrue(driver.until { driver.top is SetLoginPwdActivity })
        assertEquals(phone, CacheUtil.userName)
    }

    @Test
    fun weChatLoginBindsAnExistingPhoneOrFails() {
        existingUser("13900000106", "pass1234")
        loginScreen()
        // A cancelled authorisation closes WXEntryActivity and leaves login in place. A fixed 500
        // ms is given, as there is no condition to wait for.
        weChatReplies("wx-x", BaseResp.ErrCode.ERR_USER_CANCEL)
        driver.settle(500)
        assertTrue("a cancel just closes", driver.top is LoginActivity)
        // An empty authorisation code is reported as invalid.
        weChatReplies("")
        assertTrue(driver.until { toast() == "微信授权码无效" })
        weChatReplies("wx-old-1")
        assertTrue(driver.until { driver.dialog != null && driver.texts().contains("已有手机注册") })
        choice(AlertDialog.BUTTON_POSITIVE, "已有手机注册").performClick()
        driver.settle()
        val dialog = driver.dialog!!
        dialog.findViewById<EditText>(R.id.et_phone).setText("13900000106")
        tap(dialog.findViewById(R.id.btn_send_code))
        // Waits for the server to have issued a code, since no toast is checked here.
        assertTrue(driver.until { TestServer.smsCode("13900000106") != null })
        dialog.findViewById<EditText>(R.id.et_code).setText(TestServer.smsCode("13900000106"))
        tap(dialog.findViewById(R.id.btn_bind_existing))
        assertTrue(driver.until { driver.top is MainActivity })
        // A non-empty token shows that the bind ended logged in.
        assertNotEquals("", CacheUtil.token)
    }

    @Test
    fun setPasswordChecks() {
        driver.login("13900000107")
        // Opened directly after login, bypassing the start routing.
        driver.launch(Intent(driver.app, SetLoginPwdActivity::class.java))
        driver.settle()
        tap(R.id.complete)
        assertEquals("请输入你的登录密码", toast())
        type(R.id.password, "abc")
        tap(R.id.complete)
        assertEquals("请输入8-16位密码，支持数字+字母组合", toast())
        // Digits alone are rejected: the rule asks for letters and digits together.
        type(R.id.password, "12345678")
        tap(R.id.complete)
        assertEquals("请输入8-16位密码，支持数字+字母组合", toast())
        type(R.id.password, "abcd1234")
        type(R.id.confirm_pwd, "abcd123")
        // The tip shows as soon as the confirmation differs, before any tap.
        assertEquals(View.VISIBLE, driver.top.findViewById<View>(R.id.pwd_tips).visibility)
        tap(R.id.complete)
        assertEquals("密码不一致请再次确认后输入", toast())
        type(R.id.confirm_pwd, "abcd1234")
        // A matching confirmation hides the tip again.
        assertEquals(View.GONE, driver.top.findViewById<View>(R.id.pwd_tips).visibility)
    }
}
