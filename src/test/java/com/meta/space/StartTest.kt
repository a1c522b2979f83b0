/*
 * Starts the app as a fresh install under Robolectric and checks the splash clip and the privacy
 * consent dialog that follows it. consent() starts the app, waits for the dialog with its agree
 * checkbox and returns it. Each test then presses the dialog's buttons and checks
 * CacheUtil.privacyAgreed and which activity is on top.
 */
package com.meta.space

import android.widget.Button
import android.widget.CheckBox
import androidx.media3.ui.PlayerView
import com.meta.space.ui.guide.GuideActivity
import com.meta.space.ui.splash.SplashActivity
import com.meta.space.utils.CacheUtil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The splash clip, then the consent dialog of a fresh install, then the guide. */
@RunWith(RobolectricTestRunner::class)
class StartTest {
    @get:Rule val driver = AppDriver()

    /**
     * Waits for the checkbox rather than for any dialog, so the returned dialog is the consent
     * one.
     */
    private fun consent(): android.app.Dialog {
        val splash = driver.start()
        assertTrue(splash is SplashActivity)
        assertTrue("consent shows after the splash", driver.until { driver.dialog?.findViewById<CheckBox>(R.id.cbAgree) != null })
        return driver.dialog!!
    }

    @Test
    fun splashClipPlaysThenConsentShows() {
        val splash = driver.start()
        val player = splash.findViewById<PlayerView>(R.id.splash_player)
        assertNotNull("the splash clip is handed to the player", player.player)
        assertTrue(driver.until { driver.dialog != null })
        assertTrue(driver.texts().any { it.contains("处理必要的个人信息") })
    }

    @Test
    fun agreeingAfterTickingLeadsToTheGuide() {
        val dialog = consent()
        dialog.findViewById<CheckBox>(R.id.cbAgree).performClick()
        dialog.findViewById<Button>(R.id.btnAgree).performClick()
        assertTrue(CacheUtil.privacyAgreed)
        // A first launch shows the guide, which goes on to login (MineTest).
        assertTrue(driver.until { driver.top is GuideActivity })
    }

    @Test
    fun agreeStaysOffUntilTicked() {
        val dialog = consent()
        val agree = dialog.findViewById<Button>(R.id.btnAgree)
        // Without the tick the agree button is disabled and drawn at half opacity. Clicking it
        // changes nothing: consent stays off and the splash stays on top.
        assertFalse(agree.isEnabled)
        assertEquals(0.5f, agree.alpha)
        agree.performClick()
        assertFalse(CacheUtil.privacyAgreed)
        assertTrue(driver.top is SplashActivity)
    }

    @Test
    fun disagreeClosesTheApp() {
        val dialog = consent()
        val splash = driver.top
        dialog.findViewById<Button>(R.id.btnDisagree).performClick()
        // Disagreeing finishes the splash activity and leaves consent unset.
        assertTrue(splash.isFinishing)
        assertFalse(CacheUtil.privacyAgreed)
    }
}
