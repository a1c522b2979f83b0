/*
 * Drives the app under Robolectric through the privacy space: setting its password the first time,
 * unlocking it by password or fingerprint, resetting the password with an SMS code, working on
 * files inside it, moving a file in from storage, showing or hiding its entry, and the server
 * asking for the password again in a new login. Each test logs in a fresh random phone through the
 * AppDriver rule. It then seeds folders and files straight into the stub server's file store by
 * reflection, starts the app and walks the screens with the helpers below. Screens and lists load
 * asynchronously, so the helpers click and then settle past the 1 s debounce, and they wait with
 * driver.until before asserting. In the seeding calls, space 1 puts an item in the privacy space
 * and space 0 puts it in normal storage, as the tests' expectations show.
 */
package com.meta.space

import android.app.AlertDialog
import android.view.View
import android.widget.EditText
import android.widget.SeekBar
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.luozm.captcha.Captcha
import com.meta.space.entity.request.UpdateSpacePwdRequestData
import com.meta.space.retrofit.apiService
import com.meta.space.ui.main.MainActivity
import com.meta.space.ui.main.file.FileFragment
import com.meta.space.ui.main.file.FileItemFragment
import com.meta.space.ui.main.file.folder.MoveFileActivity
import com.meta.space.ui.main.file.privacy.PrivacySpaceActivity
import com.meta.space.ui.main.file.privacy.experience.ExperienceActivity
import com.meta.space.ui.main.file.privacy.experience.SetSuccessActivity
import com.meta.space.ui.main.file.privacy.password.InputPasswordActivity
import com.meta.space.ui.main.file.privacy.password.PrivacyPasswordActivity
import com.meta.space.ui.main.file.privacy.password.VerifyCodeActivity
import com.meta.space.ui.main.file.search.SearchActivity
import com.meta.space.utils.CacheUtil
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowFingerprintManager
import org.robolectric.shadows.ShadowToast

/** The privacy space: its gate, password, fingerprint, reset, files, entry and the server's 1403. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class PrivacySpaceTest {
    @get:Rule val driver = AppDriver()
    /**
     * "135" plus a suffix from 10_000_000..99_999_999 always gives eleven digits (for example
     * 13512345678) with no padding. Each test instance gets its own number, so items seeded by
     * other tests do not show up.
     */
    private val phone = "135" + (10_000_000..99_999_999).random()

    /**
     * The stub server's shared instance is found through the system class loader and read by
     * reflection, so nothing here names its types. The lookup is lazy, so it runs on the first
     * seed.
     */
    private val store: Any by lazy {
        val server = ClassLoader.getSystemClassLoader().loadClass("stubserver.SpaceServer").getMethod("shared").invoke(null)
        server.javaClass.getField("fileStore").get(server)
    }
    /**
     * Seeds a folder for this phone under [parent] (0 for the top level) in [space] and returns
     * its id. Because of that return value, nested folders are built with the inner call first, as
     * aFolderInsideAPrivacyFolderIsStillInTheSpace does.
     */
    private fun folder(name: String, space: Int, parent: Int = 0) = store.javaClass
        .getMethod("seedFolder", String::class.java, Int::class.java, String::class.java, Int::class.java)
        .invoke(store, phone, parent, name, space) as Int
    /**
     * The file's content is its own name as UTF-8 bytes. The arguments are phone, parent, name,
     * bytes and space, in the order seedFile's signature lists them.
     */
    private fun file(name: String, space: Int, parent: Int = 0) = store.javaClass
        .getMethod("seedFile", String::class.java, Int::class.java, String::class.java, ByteArray::class.java, Int::class.java)
        .invoke(store, phone, parent, name, name.toByteArray(), space) as Int

    /**
     * Robolectric's shadow of the system FingerprintManager. The tests turn hardware detection and
     * enrolled prints on through it, and fire authenticationSucceeds to drive the app's
     * fingerprint path.
     */
    private val fingerprints: ShadowFingerprintManager
        get() = Shadow.extract(driver.app.getSystemService(android.hardware.fingerprint.FingerprintManager::class.java))
    /**
     * Reads the first text inside the toast's custom view when the toast has one, and the plain
     * toast text otherwise. It is null when no toast has been shown since the last
     * ShadowToast.reset.
     */
    private val toast: String?
        get() = ShadowToast.getLatestToast()?.let { t -> t.view?.let { driver.texts(it).firstOrNull() } ?: ShadowToast.getTextOfLatestToast()?.toString() }
    /**
     * The storage tab's FileFragment, taken as the primary navigation fragment of MainActivity's
     * NavHostFragment. The cast throws if MainActivity is not on top or another tab is selected.
     */
    private val files: FileFragment get() = ((driver.top as MainActivity).supportFragmentManager
        .findFragmentById(R.id.nav_host_fragment) as NavHostFragment).childFragmentManager.primaryNavigationFragment as FileFragment
    /**
     * Follows the ViewPager page that is currently selected in the privacy space, and returns that
     * page's FileItemFragment list.
     */
    private val privacyList: RecyclerView
        get() = (driver.top as PrivacySpaceActivity).let { (it.fragments[it.mViewBind.fileViewPage.currentItem] as FileItemFragment).mViewBind.list }

    /** Taps and lets the debounce window (1 s) pass, so the next tap counts. */
    private fun tap(id: Int) { driver.top.findViewById<View>(id).performClick(); driver.settle(1100) }
    private fun type(id: Int, text: String) = driver.top.findViewById<EditText>(id).setText(text)
    /**
     * Resetting after the match means a later waitToast cannot succeed on this same, older toast.
     */
    private fun waitToast(text: String) { assertTrue("toast $text, saw $toast", driver.until { toast == text }); ShadowToast.reset() }
    /**
     * The failure message names both the expected activity and the one actually on top.
     */
    private inline fun <reified T> goTo() = assertTrue("on ${T::class.simpleName}, at ${driver.top}", driver.until { driver.top is T })
    /** Taps the clickable view holding [text] in the dialog or screen on top. */
    private fun clickText(text: String) = driver.tapText(text, 1100)
    /**
     * Searches only the children the RecyclerView has attached, so a row scrolled out of view is
     * not found and first throws NoSuchElementException.
     */
    private fun row(list: RecyclerView, name: String) = (0 until list.childCount).map { list.getChildAt(it) }.first { driver.texts(it).contains(name) }
    /** Ticks [name] once the list is done reloading (a reload's fresh rows would not carry the tick). */
    private fun tick(name: String) { driver.idle(); row(privacyList, name).findViewById<View>(R.id.item_select).performClick(); driver.settle(1100) }
    /**
     * Waits up to 3 s for [name] anywhere on screen. The tests also use it for empty-state texts.
     */
    private fun listed(name: String) = driver.until(3000) { driver.texts().contains(name) }
    /**
     * Setting selectedItemId goes through the bottom navigation's selection handling. The 2 s
     * settle and the idle let the new tab's fragment load its data before a test reads it.
     */
    private fun tab(id: Int) { driver.top.findViewById<BottomNavigationView>(R.id.home_navigationView).selectedItemId = id; driver.settle(2000); driver.idle() }

    /** A user who set the privacy password on an earlier login: this login has not verified it yet. */
    private fun loginWithPassword() {
        driver.login(phone)
        // The password is set through the API between two logins, so the second login starts a
        // session that has not verified the password yet.
        runBlocking { apiService.updatePsw(UpdateSpacePwdRequestData(CacheUtil.getUserID(), "abcd1234", "abcd1234")) }
        driver.login(phone)
    }

    private fun startOnStorage() {
        driver.start()
        // Waiting for MainActivity and then 1.5 s more ensures the storage tab's fragment exists
        // before files is read.
        goTo<MainActivity>()
        driver.settle(1500)
    }

    /**
     * Where the entry leads (setup, the password screen or the space itself) depends on the cached
     * state each test sets up before calling it.
     */
    private fun enterFromStorage() { files.mViewBind.privacySpace.performClick(); driver.settle(1500) }

    /**
     * The default is the password that loginWithPassword sets.
     */
    private fun unlock(password: String = "abcd1234") { type(R.id.password, password); tap(R.id.confirm) }

    @Test
    fun withoutPasswordTheEntryLeadsToSetupAndThenIntoTheSpace() {
        driver.login(phone)
        startOnStorage()
        enterFromStorage()
        goTo<ExperienceActivity>()
        driver.screenshot("privacy-experience")
        tap(R.id.confirm)
        goTo<PrivacyPasswordActivity>()
        // Each case breaks the form in exactly one way: both fields empty, seven characters
        // against the eight-character minimum, no confirmation, or two passwords that differ. Each
        // case must bring its own toast before the valid pair below is accepted.
        for ((pwd, confirm, message) in listOf(
            Triple("", "", "请输入隐私密码"),
            Triple("abc1234", "abc1234", "隐私密码最少为8位"),
            Triple("abcd1234", "", "请重复输入隐私密码"),
            Triple("abcd1234", "abcd5678", "两次输入的密码不一致，请检查"),
        )) {
            type(R.id.password, pwd); type(R.id.password_confirm, confirm); tap(R.id.confirm)
            waitToast(message)
        }
        type(R.id.password, "abcd1234"); type(R.id.password_confirm, "abcd1234"); tap(R.id.confirm)
        goTo<SetSuccessActivity>()
        // By the time the success screen shows, the local cache already records that a password is
        // set.
        assertTrue(CacheUtil.privacySpacePwd)
        tap(R.id.confirm)
        goTo<PrivacySpaceActivity>()
        // A new user's space holds nothing, so the list shows its empty-state text.
        assertTrue(listed("暂无数据"))
    }

    @Test
    fun afterAnHourThePasswordIsAskedAndWithinTheHourTheSpaceOpens() {
        loginWithPassword()
        file("秘密.txt", 1)
        // 61 minutes ago is just past the hour named in the test, so entering the space must ask
        // for the password.
        CacheUtil.leavePrivacySpace = System.currentTimeMillis() - 61 * 60 * 1000L
        startOnStorage()
        driver.idle() // the storage list has loaded: a look before it would prove nothing
        // A file seeded into space 1 must not appear in the normal storage list.
        assertFalse(driver.texts().contains("秘密.txt"))
        enterFromStorage()
        goTo<InputPasswordActivity>()
        driver.screenshot("privacy-input-password")
        unlock(""); waitToast("请输入隐私空间密码")
        unlock("abc1234"); waitToast("隐私空间密码最少为8位")
        // The three wrong inputs are empty, too short and wrong. Each gives its own toast, and the
        // user stays on the password screen.
        unlock("wrong1234"); waitToast("隐私空间密码错误")
        assertTrue(driver.top is InputPasswordActivity)
        unlock()
        goTo<PrivacySpaceActivity>()
        assertTrue(listed("秘密.txt"))
        // Going back out and entering again opens the space without asking, because the exit just
        // now falls within the hour.
        driver.top.onBackPressed(); driver.settle(1000)
        goTo<MainActivity>()
        enterFromStorage()
        goTo<PrivacySpaceActivity>()
        assertTrue(listed("秘密.txt"))
    }

    @Test
    fun fingerprintUnlocksTheSpace() {
        loginWithPassword()
        file("秘密.txt", 1)
        // The app is told to use fingerprint unlock, but the shadow reports no hardware by
        // default, so the password screen first says the device lacks fingerprint support.
        CacheUtil.setPrivacyFinger(true)
        startOnStorage()
        enterFromStorage()
        goTo<InputPasswordActivity>()
        waitToast("您的设备不支持指纹")
        // With hardware but no enrolled print, the button asks the user to enroll a finger first.
        fingerprints.setIsHardwareDetected(true)
        tap(R.id.check_fingerprint)
        waitToast("请在系统录入指纹后再验证")
        // With one enrolled print, the button shows the prompt dialog. That dialog's negative
        // button cancels the scan with its own toast.
        fingerprints.setDefaultFingerprints(1)
        tap(R.id.check_fingerprint)
        assertTrue(driver.texts().contains("请按下指纹"))
        (driver.dialog as AlertDialog).getButton(AlertDialog.BUTTON_NEGATIVE).performClick()
        waitToast("您取消了识别")
        tap(R.id.check_fingerprint)
        // A third tap starts authentication again, and the shadow's success result opens the
        // space.
        fingerprints.authenticationSucceeds()
        goTo<PrivacySpaceActivity>()
        assertTrue(listed("秘密.txt"))
    }

    @Test
    fun fingerprintUnlockIsTurnedOnWithThePasswordThenAFinger() {
        loginWithPassword()
        file("秘密.txt", 1)
        // Hardware and an enrolled print are present before the app starts, so the password screen
        // offers to turn on fingerprint unlock.
        fingerprints.setIsHardwareDetected(true); fingerprints.setDefaultFingerprints(1)
        startOnStorage()
        enterFromStorage()
        goTo<InputPasswordActivity>()
        // Tapping the toggle must replace the screen with a new instance, which the identity check
        // with !== detects. The new instance hides the toggle.
        val first = driver.top
        assertTrue(driver.texts().contains("开启指纹解锁"))
        tap(R.id.check_fingerprint)
        assertTrue(driver.until { driver.top !== first })
        assertEquals(View.GONE, driver.top.findViewById<View>(R.id.check_fingerprint).visibility)
        // The password comes first. Only after it does the fingerprint prompt appear, and the
        // setting stays false until a finger succeeds.
        unlock()
        assertTrue(driver.until { driver.texts().contains("请按下指纹") })
        assertFalse(CacheUtil.privacyFinger)
        fingerprints.authenticationSucceeds()
        goTo<PrivacySpaceActivity>()
        assertTrue(CacheUtil.privacyFinger)
        assertTrue(listed("秘密.txt"))
        driver.top.onBackPressed(); driver.settle(1000)
        goTo<MainActivity>()
    }

    @Test
    fun aForgottenPasswordIsResetWithTheSmsCode() {
        loginWithPassword()
        file("秘密.txt", 1)
        startOnStorage()
        enterFromStorage()
        goTo<InputPasswordActivity>()
        tap(R.id.forget_password)
        goTo<VerifyCodeActivity>()
        assertTrue(driver.texts().contains("验证码将发送至${phone}请注意查收"))
        // Confirming with no code entered gives a toast and sends no request.
        tap(R.id.confirm)
        waitToast("请输入手机验证码")
        tap(R.id.get_sms_code)
        // The person at the screen slides the piece onto the hole.
        val captcha = driver.top.findViewById<Captcha>(R.id.capt)
        // single() requires the Captcha view to hold exactly one SeekBar among its direct
        // children.
        val seek = (0 until captcha.childCount).map { captcha.getChildAt(it) }.filterIsInstance<SeekBar>().single()
        assertTrue(driver.until { seek.isEnabled })
        // The progress is set to the private pieceX field, so the slider lines up with the piece.
        // The private check method is then called through reflection, in place of releasing a
        // dragged thumb.
        seek.progress = Captcha::class.java.getDeclaredField("pieceX").apply { isAccessible = true }.getInt(captcha)
        Captcha::class.java.getDeclaredMethod("check").apply { isAccessible = true }.invoke(captcha)
        waitToast("发送成功")
        driver.screenshot("privacy-verify-code")
        // The code the stub server recorded for this phone. The !! fails the test if no code was
        // sent.
        val code = TestServer.smsCode(phone)!!
        // A wrong code of the same length: add one modulo 1 000 000 and pad to six digits. For
        // example, "123456" becomes "123457" and "999999" becomes "000000", so the result never
        // equals the real code.
        type(R.id.code, "%06d".format((code.toInt() + 1) % 1_000_000)); tap(R.id.confirm)
        waitToast("验证码错误")
        type(R.id.code, code); tap(R.id.confirm)
        goTo<PrivacyPasswordActivity>()
        type(R.id.password, "newpass99"); type(R.id.password_confirm, "newpass99"); tap(R.id.confirm)
        goTo<PrivacySpaceActivity>()
        assertTrue(listed("秘密.txt"))
        // After the reset the server answers 500 to the old password and 200 to the new one.
        runBlocking {
            assertEquals(500, apiService.verifyPsw(mapOf("user_id" to CacheUtil.getUserID(), "password" to "abcd1234")).code)
            assertEquals(200, apiService.verifyPsw(mapOf("user_id" to CacheUtil.getUserID(), "password" to "newpass99")).code)
        }
    }

    @Test
    fun filesAreWorkedOnInsideTheSpaceApartFromTheNormalOne() {
        loginWithPassword()
        // The privacy space gets a folder and two files. 公开.txt goes into normal storage, so it
        // must stay out of every space view.
        folder("相册", 1); file("日记.txt", 1); file("合同.pdf", 1); file("公开.txt", 0)
        startOnStorage()
        enterFromStorage()
        unlock()
        goTo<PrivacySpaceActivity>()
        assertTrue(listed("合同.pdf"))
        assertTrue(driver.texts().containsAll(listOf("相册", "日记.txt")) && !driver.texts().contains("公开.txt"))
        // new folder
        tap(R.id.file_upload)
        // clickText finds the menu option by its label, in whichever dialog or screen is on top.
        clickText("新建文件夹")
        driver.dialog!!.findViewById<EditText>(R.id.dialog_input).setText("草稿")
        driver.dialog!!.findViewById<View>(R.id.dialog_button).performClick()
        assertTrue(listed("草稿"))
        // rename
        tick("日记.txt")
        clickText("重命名")
        driver.dialog!!.findViewById<EditText>(R.id.dialog_input).setText("随笔.txt")
        driver.dialog!!.findViewById<View>(R.id.dialog_button).performClick()
        assertTrue(listed("随笔.txt"))
        // move within the space
        tick("随笔.txt")
        clickText("移动")
        goTo<MoveFileActivity>()
        // The picker loads its folders from the server, so the test waits for them. The picker
        // must label the space and leave out normal files.
        assertTrue(listed("相册")) // the picker's folders load from the server
        assertTrue(driver.texts().contains("隐藏空间") && !driver.texts().contains("公开.txt"))
        // A target folder is chosen before confirming, so the file moves into 相册 and leaves the
        // top level.
        row(driver.top.findViewById(R.id.folder_list), "相册").performClick(); driver.settle(1000)
        tap(R.id.confirm)
        waitToast("移动成功")
        goTo<PrivacySpaceActivity>()
        assertTrue(driver.until { !driver.texts().contains("随笔.txt") })
        // move out of the space
        tick("合同.pdf")
        clickText("移出隐藏空间")
        goTo<MoveFileActivity>()
        // Confirming without choosing a folder moves the file out of the space.
        tap(R.id.confirm)
        waitToast("移动成功")
        goTo<PrivacySpaceActivity>()
        assertTrue(driver.until { !driver.texts().contains("合同.pdf") })
        // delete
        tick("草稿")
        clickText("删除")
        // Delete opens a second choice, and this option sends the item to the recycle bin.
        clickText("放入回收站")
        waitToast("删除成功")
        assertTrue(driver.until { !driver.texts().contains("草稿") })
        // list or grid
        tap(R.id.layout_arrange)
        assertTrue(driver.texts().contains("标准"))
        assertTrue(privacyList.layoutManager is GridLayoutManager)
        driver.screenshot("privacy-space-grid")
        // search searches the privacy space only
        (driver.top as PrivacySpaceActivity).mViewBind.titleBar.rightView.performClick()
        goTo<SearchActivity>()
        driver.settle(1500)
        // "相" matches the space's folder, while "公开" exists only in normal storage, so the second
        // search finds nothing.
        type(R.id.search_edit, "相"); driver.settle(500)
        assertTrue(listed("相册"))
        type(R.id.search_edit, "公开"); driver.settle(500)
        assertTrue(listed("没有找到相关文件"))
        // Two backs close the search and then the space.
        driver.top.onBackPressed(); driver.settle(1000)
        driver.top.onBackPressed(); driver.settle(1000)
        goTo<MainActivity>()
        // The file moved out now shows in storage, and the file moved into 相册 does not.
        assertTrue(listed("合同.pdf"))
        assertFalse(driver.texts().contains("随笔.txt"))
    }

    @Test
    fun aFolderInsideAPrivacyFolderIsStillInTheSpace() {
        loginWithPassword()
        // The calls run innermost first: 相册 at the top level, 旅行 inside it, and 票.pdf inside 旅行,
        // all in space 1.
        file("票.pdf", 1, folder("旅行", 1, folder("相册", 1)))
        startOnStorage()
        enterFromStorage()
        unlock()
        goTo<PrivacySpaceActivity>()
        assertTrue(listed("相册"))
        row(privacyList, "相册").performClick()
        driver.settle(1000)
        assertTrue(listed("旅行"))
        row(driver.top.findViewById(R.id.list), "旅行").performClick()
        driver.settle(1000)
        assertTrue(listed("票.pdf"))
        // Ticking the deeply nested file still offers the option to move it out, so nesting keeps
        // it in the space.
        row(driver.top.findViewById(R.id.list), "票.pdf").findViewById<View>(R.id.item_select).performClick()
        driver.settle(1100)
        assertTrue(listed("移出隐藏空间"))
    }

    @Test
    fun aFileMovedInFromStorageLeavesTheNormalList() {
        driver.login(phone)
        file("公开.txt", 0); file("报告.pdf", 0)
        startOnStorage()
        assertTrue(listed("公开.txt"))
        // Rows are ticked on the first storage page's list.
        val list = (files.fragments[0] as FileItemFragment).mViewBind.list
        row(list, "公开.txt").findViewById<View>(R.id.item_select).performClick(); driver.settle(1100)
        // With no password set, moving a file in runs the setup screens first and then goes on to
        // the folder picker.
        clickText("移入隐藏空间")
        goTo<ExperienceActivity>()
        tap(R.id.confirm)
        goTo<PrivacyPasswordActivity>()
        type(R.id.password, "abcd1234"); type(R.id.password_confirm, "abcd1234"); tap(R.id.confirm)
        goTo<SetSuccessActivity>()
        driver.screenshot("privacy-set-success")
        tap(R.id.confirm)
        goTo<MoveFileActivity>()
        assertTrue(driver.texts().contains("隐藏空间"))
        tap(R.id.confirm)
        waitToast("移动成功")
        goTo<MainActivity>()
        // The file that moved in leaves the normal list, and the other one stays.
        assertTrue(driver.until { !driver.texts().contains("公开.txt") })
        assertTrue(driver.texts().contains("报告.pdf"))
        enterFromStorage()
        goTo<PrivacySpaceActivity>()
        assertTrue(listed("公开.txt"))
    }

    @Test
    fun theEntryIsShownOrHiddenFromTheMineTab() {
        driver.login(phone)
        startOnStorage()
        assertEquals(View.VISIBLE, files.mViewBind.privacySpace.visibility)
        // The switch flips once the server has stored the choice; the storage tab reads it when it comes back.
        fun toggle(show: Boolean) { tap(R.id.mine_show_privacy); assertTrue(driver.until { CacheUtil.showPrivacySpace == show }) }
        // Every toggle is done from the mine tab. Visibility is then read after switching back to
        // storage.
        tab(R.id.mine_fragment)
        toggle(false)
        tab(R.id.storage_fragment)
        assertEquals(View.GONE, files.mViewBind.privacySpace.visibility)
        tab(R.id.mine_fragment)
        toggle(true)
        tab(R.id.storage_fragment)
        assertEquals(View.VISIBLE, files.mViewBind.privacySpace.visibility)
        tab(R.id.mine_fragment)
        toggle(false)
        // The server keeps the choice: after logging out and in again the entry stays hidden.
        CacheUtil.clearUserInfo()
        driver.login(phone)
        // After clearUserInfo the cache starts over, so the false value here can only come back
        // through login.
        assertFalse(CacheUtil.showPrivacySpace)
    }

    @Test
    fun theServerAsksForThePasswordInANewLogin() {
        loginWithPassword()
        file("秘密.txt", 1); file("公开.txt", 0)
        // Left the space minutes ago, so the app opens it without asking; the server has not seen the password in this login.
        CacheUtil.leavePrivacySpace = System.currentTimeMillis() - 60_000
        startOnStorage()
        assertTrue(listed("公开.txt"))
        enterFromStorage()
        goTo<InputPasswordActivity>()
        // The space itself is still on the activity stack under the password screen. This shows
        // that the app opened the space without asking, and the password screen came in on top of
        // it.
        assertTrue(com.blankj.utilcode.util.ActivityUtils.getActivityList().any { it is PrivacySpaceActivity })
        unlock("abc1234"); waitToast("隐私空间密码最少为8位")
        unlock()
        goTo<PrivacySpaceActivity>()
        assertTrue(listed("秘密.txt"))
        // After unlocking, back returns to storage as usual.
        driver.top.onBackPressed(); driver.settle(1000)
        goTo<MainActivity>()
    }
}
