/*
 * Tests fingerprint checks under Robolectric by steering the shadow FingerprintManager. Tests set
 * whether hardware exists and how many fingers are enrolled, then make the pending authentication
 * succeed, fail or hit lockout, and check toasts, switch icons and the flags in CacheUtil.
 * openSafety logs in, starts the app and walks from the Mine tab into account safety, where the
 * login and privacy fingerprint switches are. The launch tests instead set CacheUtil.fingerCheck
 * before start, so the splash screen asks for a finger. Device state is always set before the tap
 * that starts a check.
 */
package com.meta.space

import android.app.AlertDialog
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.hardware.fingerprint.FingerprintManager
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.meta.space.entity.request.UpdateSpacePwdRequestData
import com.meta.space.retrofit.apiService
import com.meta.space.ui.login.LoginActivity
import com.meta.space.ui.main.MainActivity
import com.meta.space.ui.main.file.privacy.experience.ExperienceActivity
import com.meta.space.ui.main.file.privacy.password.InputPasswordActivity
import com.meta.space.ui.main.mine.set.account.AccountSafetyActivity
import com.meta.space.ui.splash.SplashActivity
import com.meta.space.utils.CacheUtil
import kotlinx.coroutines.runBlocking
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowFingerprintManager
import org.robolectric.shadows.ShadowToast
import java.io.ByteArrayOutputStream

/** Fingerprint login and privacy fingerprint in account safety, and the fingerprint lock at launch. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class FingerprintTest {
    /**
     * Each test logs in itself, because the safety tests and the launch tests need different steps
     * before start.
     */
    @get:Rule val driver = AppDriver()
    /**
     * Eleven digits starting 136, random per test, so every test works with its own user.
     */
    private val phone = "136" + (10_000_000..99_999_999).random()
    /**
     * Extracted again on every access from the app's FingerprintManager, so settings made here
     * reach the manager the app uses.
     */
    private val fingers: ShadowFingerprintManager
        get() = Shadow.extract(driver.app.getSystemService(FingerprintManager::class.java))
    /**
     * Uses the custom view's first text when the toast has a view, else the toast's plain text.
     */
    private val toast: String?
        get() = ShadowToast.getLatestToast()?.let { t -> t.view?.let { driver.texts(it).firstOrNull() } ?: ShadowToast.getTextOfLatestToast()?.toString() }

    /**
     * Resetting after a match keeps the next wait from passing on the same toast again.
     */
    private fun waitToast(text: String) { assertTrue("toast $text, saw $toast", driver.until { toast == text }); ShadowToast.reset() }
    /**
     * Reified, so the activity class can be checked against driver.top. The message names where
     * the app is instead.
     */
    private inline fun <reified T> goTo() = assertTrue("on ${T::class.simpleName}, at ${driver.top}", driver.until { driver.top is T })
    /**
     * Settles 1100 ms after the click, long enough for dialogs and activity starts to land.
     */
    private fun tap(id: Int) { driver.top.findViewById<View>(id).performClick(); driver.settle(1100) }
    private fun prompt() = driver.until { driver.texts().contains("请按下指纹") }
    /**
     * The showing prompt must be a platform AlertDialog, or the cast fails.
     */
    private fun cancelPrompt() { (driver.dialog as AlertDialog).getButton(AlertDialog.BUTTON_NEGATIVE).performClick(); driver.settle(300) }
    /** The system gives up after too many mismatches (the shadow has no lockout of its own). */
    private fun lockout() {
        // pendingCallback is a static field of the shadow holding the callback the app passed when
        // it started authenticating, read by reflection. Calling its error with the lockout code
        // ends the check as the system would.
        val callback = ShadowFingerprintManager::class.java.getDeclaredField("pendingCallback").apply { isAccessible = true }.get(null)
        (callback as FingerprintManager.AuthenticationCallback).onAuthenticationError(FingerprintManager.FINGERPRINT_ERROR_LOCKOUT, "Too many attempts")
        driver.settle(300)
    }
    /**
     * Gives the resource id the icon's drawable was made from, which tells the on and off switch
     * icons apart.
     */
    private fun icon(id: Int) = shadowOf((driver.top.findViewById<ImageView>(id)).drawable).createdFromResId
    private fun clickText(text: String) = driver.tapText(text, 1100)

    /** Logs in, starts the app and goes Mine → 设置 → 账户安全. */
    private fun openSafety() {
        driver.login(phone)
        driver.start()
        goTo<MainActivity>()
        // Setting the selected item switches the bottom navigation to the Mine tab.
        driver.top.findViewById<BottomNavigationView>(R.id.home_navigationView).selectedItemId = R.id.mine_fragment
        driver.settle(1500)
        tap(R.id.mine_set)
        tap(R.id.account_safety)
        goTo<AccountSafetyActivity>()
        driver.idle() // the Mine tab's load stores the privacy password flag, which the tests set and read next
    }

    @Test
    fun fingerprintLoginIsTurnedOnAndOffWithAFinger() {
        // Working hardware with one enrolled finger, set before the app starts.
        fingers.setIsHardwareDetected(true); fingers.setDefaultFingerprints(1)
        openSafety()
        assertEquals(R.mipmap.icon_show_hide, icon(R.id.open_fingerprint))
        tap(R.id.open_fingerprint)
        assertTrue(driver.texts().contains("验证指纹后才能开启指纹登录"))
        clickText("去验证指纹")
        assertTrue(prompt())
        fingers.authenticationSucceeds()
        waitToast("验证成功")
        // A passed check turns the flag on and swaps the icon. Tapping the same switch again asks
        // for a finger again and turns it off.
        assertTrue(CacheUtil.fingerCheck)
        assertEquals(R.mipmap.icon_mine_show, icon(R.id.open_fingerprint))
        tap(R.id.open_fingerprint)
        assertTrue(prompt())
        fingers.authenticationSucceeds()
        waitToast("验证成功")
        assertFalse(CacheUtil.fingerCheck)
        assertEquals(R.mipmap.icon_show_hide, icon(R.id.open_fingerprint))
    }

    @Test
    fun fingerprintLoginChecksTheDeviceAndReportsAChangedFinger() {
        // No hardware is set at first. Each step then adds one device condition and checks its
        // toast: no hardware, no enrolled finger, cancel, mismatch and then lockout.
        openSafety()
        tap(R.id.open_fingerprint); clickText("去验证指纹")
        waitToast("您的设备不支持指纹")
        fingers.setIsHardwareDetected(true)
        tap(R.id.open_fingerprint); clickText("去验证指纹")
        waitToast("请在系统录入指纹后再验证")
        fingers.setDefaultFingerprints(1)
        tap(R.id.open_fingerprint); clickText("去验证指纹")
        cancelPrompt()
        waitToast("您取消了识别")
        tap(R.id.open_fingerprint); clickText("去验证指纹")
        fingers.authenticationFails()
        // A single mismatch keeps the prompt open with a retry line; only lockout ends it with a
        // failure toast.
        assertTrue(driver.texts().contains("指纹不匹配，请重试"))
        lockout()
        waitToast("验证失败")
        assertFalse(CacheUtil.fingerCheck)
        // A finger added in the system: the check stops with a notice and takes the new set as known.
        fingers.setDefaultFingerprints(2)
        tap(R.id.open_fingerprint); clickText("去验证指纹")
        waitToast("指纹数据发生了变化")
        assertFalse(driver.texts().contains("请按下指纹"))
        // The next check passes and treats the set of two fingers as known.
        tap(R.id.open_fingerprint); clickText("去验证指纹")
        fingers.authenticationSucceeds()
        waitToast("验证成功")
        assertTrue(CacheUtil.fingerCheck)
    }

    @Test
    fun privacyFingerprintIsTurnedOnWithThePasswordAndOffWithAFinger() {
        fingers.setIsHardwareDetected(true); fingers.setDefaultFingerprints(1)
        openSafety()
        // With no privacy password yet, this switch opens ExperienceActivity.
        tap(R.id.open_privacy_fingerprint)
        goTo<ExperienceActivity>()
        driver.top.finish(); driver.settle(700)
        // The space's password as its setup stores it, on the server and in the cache.
        runBlocking { apiService.updatePsw(UpdateSpacePwdRequestData(CacheUtil.getUserID(), "abcd1234", "abcd1234")) }
        CacheUtil.privacySpacePwd = true
        tap(R.id.open_privacy_fingerprint)
        goTo<InputPasswordActivity>()
        // On the password screen reached from this switch, the fingerprint shortcut is hidden.
        assertEquals(View.GONE, driver.top.findViewById<View>(R.id.check_fingerprint).visibility)
        driver.top.findViewById<EditText>(R.id.password).setText("abcd1234")
        // The right password leads to a finger prompt, and a passed finger returns to account
        // safety with the flag on.
        tap(R.id.confirm)
        assertTrue(prompt())
        fingers.authenticationSucceeds()
        goTo<AccountSafetyActivity>()
        driver.settle(300)
        assertTrue(CacheUtil.privacyFinger)
        assertEquals(R.mipmap.icon_mine_show, icon(R.id.open_privacy_fingerprint))
        // Turning it off asks only for a finger.
        tap(R.id.open_privacy_fingerprint)
        assertTrue(prompt())
        fingers.authenticationSucceeds()
        waitToast("验证成功")
        assertFalse(CacheUtil.privacyFinger)
        assertEquals(R.mipmap.icon_show_hide, icon(R.id.open_privacy_fingerprint))
    }

    @Test
    fun aFingerUnlocksTheAppAtLaunch() {
        driver.login(phone)
        // A 64×64 red PNG uploaded as the avatar, so the lock screen's avatar can be checked by
        // its center pixel.
        val red = ByteArrayOutputStream().also { Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.RED) }.compress(Bitmap.CompressFormat.PNG, 100, it) }.toByteArray()
        runBlocking { apiService.updateAvatar(MultipartBody.Part.createFormData("avatar", "a.png", red.toRequestBody()), emptyMap()) }
        // Set before start, so the launch asks for a finger.
        CacheUtil.fingerCheck = true
        fingers.setIsHardwareDetected(true); fingers.setDefaultFingerprints(1)
        driver.start()
        assertTrue(prompt())
        // The lock shows the phone with its middle four digits masked; 13612345678 shows as
        // 136****5678.
        assertTrue(driver.texts(driver.top.window.decorView).contains(phone.take(3) + "****" + phone.takeLast(4)))
        val avatar = driver.top.findViewById<ImageView>(R.id.user_avatar)
        assertTrue(driver.until { ((avatar.drawable as? BitmapDrawable)?.bitmap?.run { getPixel(width / 2, height / 2) }) == Color.RED })
        val splash = driver.top
        fingers.authenticationSucceeds()
        driver.settle() // the splash finishes as it opens the main screen
        goTo<MainActivity>()
        // The splash is destroyed, not left under the main screen.
        assertTrue(splash.isDestroyed)
    }

    @Test
    fun theLaunchLockChecksTheDeviceAndOffersThePassword() {
        driver.login(phone)
        // No hardware is set, so the launch check fails at once with the unsupported toast and
        // stays on the splash.
        CacheUtil.fingerCheck = true
        driver.start()
        waitToast("您的设备不支持指纹")
        assertTrue(driver.top is SplashActivity)
        fingers.setIsHardwareDetected(true)
        // The splash's finger button runs the check again with the current device state.
        tap(R.id.finger)
        waitToast("请在系统录入指纹后再验证")
        fingers.setDefaultFingerprints(1)
        tap(R.id.finger)
        cancelPrompt()
        waitToast("您取消了识别")
        tap(R.id.finger)
        fingers.authenticationFails()
        lockout()
        waitToast("验证失败")
        assertTrue(driver.top is SplashActivity)
        // The password entry leads to the login screen.
        tap(R.id.password_login)
        goTo<LoginActivity>()
    }
}
