/*
 * Checks the main shell after login through AppDriver: which fragment the bottom navigation shows,
 * the server limits cached at start, the update dialog and its download check, the back-twice exit
 * and the preloads. Before each test a random phone is logged in. start() then launches the app
 * and waits for MainActivity showing FileFragment. The server's app-shell object is reached by
 * reflection from stubserver.SpaceServer.shared(). release publishes a version there and withdraws
 * it after its block, even when the block fails.
 */
package com.meta.space

import android.text.Spanned
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.meta.space.ui.main.MainActivity
import com.meta.space.ui.main.distribute.DistributeFragment
import com.meta.space.ui.main.distribute.DistributePreloadCache
import com.meta.space.ui.main.file.FileFragment
import com.meta.space.ui.main.health.HealthFragment
import com.meta.space.ui.main.mine.MineFragment
import com.meta.space.ui.main.xiaomo.XiaoMoWebViewPool
import com.meta.space.utils.CacheUtil
import com.meta.space.weight.NumberProgressBar
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast

/** The app shell after login: bottom navigation, server settings, app update, exit, preloading. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class MainScreenTest {
    @get:Rule val driver = AppDriver()
    /**
     * JUnit makes a new instance for each test, so each test gets its own eight-digit suffix and
     * its own server account.
     */
    private val phone = "136" + (10_000_000..99_999_999).random()

    /** The server's app-shell side (config values, node count, releases). */
    private val system: Any by lazy {
        // The system class loader is used instead of the one Robolectric loads this class with, so
        // the lookup reaches the server's own class and its shared instance.
        val server = ClassLoader.getSystemClassLoader().loadClass("stubserver.SpaceServer").getMethod("shared").invoke(null)
        server.javaClass.getField("system").get(server)
    }
    private fun release(version: String, force: Boolean = false, block: () -> Unit) {
        // Boolean::class.java is Java's primitive boolean, so the method is looked up as
        // publish(String, String, boolean).
        system.javaClass.getMethod("publish", String::class.java, String::class.java, Boolean::class.java)
            .invoke(system, version, "修复了若干问题", force)
        // withdraw runs in finally so a failing test leaves no release behind for the next one.
        try { block() } finally { system.javaClass.getMethod("withdraw").invoke(system) }
    }

    /**
     * Only the first text inside the toast's view; null when there is no toast.
     */
    private val toast: String? get() = ShadowToast.getLatestToast()?.view?.let { driver.texts(it).firstOrNull() }
    private val main get() = driver.top as MainActivity
    private val host get() = main.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
    /**
     * The shown section is the nav host's primary navigation fragment, which is null until
     * navigation has set one.
     */
    private val screen: Fragment? get() = host.childFragmentManager.primaryNavigationFragment

    @Before
    fun login() {
        driver.login(phone)
    }

    private fun start() {
        driver.start()
        assertTrue(driver.until { driver.top is MainActivity && screen is FileFragment })
    }

    private fun tapTab(id: Int) {
        // Clicks the item's view inside the bottom bar, as a tap would, then gives the fragment
        // change 800 ms.
        main.findViewById<BottomNavigationView>(R.id.home_navigationView).findViewById<View>(id).performClick()
        driver.settle(800)
    }

    @Test
    fun switchesTheMainSection() {
        start()
        val storage = screen
        tapTab(R.id.storage_fragment)
        assertSame("tapping the current tab does nothing", storage, screen)
        val tabs = mapOf(R.id.mine_fragment to MineFragment::class.java, R.id.health_fragment to HealthFragment::class.java,
            R.id.distribute_fragment to DistributeFragment::class.java, R.id.storage_fragment to FileFragment::class.java)
        for ((id, cls) in tabs) {
            tapTab(id)
            // until covers a fragment change that completes after the settle.
            assertTrue(driver.until { cls.isInstance(screen) })
        }
        val xiaoMo = main.findViewById<View>(R.id.xiao_mo_fragment)
        fun label() = label(xiaoMo)
        // Before the 小墨 tab is selected, its label is plain text.
        assertFalse(label() is Spanned)
        tapTab(R.id.xiao_mo_fragment)
        assertEquals(R.id.xiao_mo_fragment, host.navController.currentDestination?.id)
        // getSpans over the first two characters finds the span the label gets on selection.
        assertTrue("the 小墨 label takes the gradient", (label() as Spanned).getSpans(0, 2, Any::class.java).isNotEmpty())
    }

    /**
     * Depth-first search for the first shown TextView's text; null when none is found.
     */
    private fun label(v: View): CharSequence? = if (v is TextView && v.isShown) v.text
        else (v as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { label(g.getChildAt(it)) } }

    @Test
    fun loadsTheServerLimitsAtStart() {
        @Suppress("UNCHECKED_CAST")
        val config = system.javaClass.getField("config").get(system) as Map<String, String>
        val nodes = system.javaClass.getField("nodes").getInt(system)
        start()
        // three requests, each with its own reply: wait for every value read
        assertTrue(driver.until {
            CacheUtil.getIssNodeCount() == nodes.toString() && CacheUtil.getFileUploadMaxSize() == config["nginxFileMaxSize"]!!.toLong() &&
                CacheUtil.getRecycleDeleteTimer() == config["recycleDeleteTimer"]!!.toLong()
        })
        assertEquals(nodes.toString(), CacheUtil.getIssNodeCount())
        assertEquals(config["nginxFileMaxSize"]!!.toLong(), CacheUtil.getFileUploadMaxSize())
        assertEquals(config["recycleDeleteTimer"]!!.toLong(), CacheUtil.getRecycleDeleteTimer())
    }

    @Test
    fun toldAboutAnUpdateOncePerDayUnlessForced() = release("9.9.9") {
        start()
        assertTrue(driver.until { driver.texts().containsAll(listOf("发现新版本", "9.9.9", "修复了若干问题", "立即更新", "以后再说")) })
        main.findViewById<View>(R.id.later).performClick()
        driver.settle(800)
        assertFalse("9.9.9" in driver.texts())
        assertTrue(CacheUtil.getLastUpdatePromptTs() > 0)
        start() // the next start, within the day
        driver.idle() // the update check has answered (a fixed wait could look before it does)
        driver.settle(1500)
        assertFalse("9.9.9" in driver.texts())
        // A forced release shows even within the day and offers neither 以后再说 nor a close button.
        release("10.0", force = true) {
            start()
            assertTrue(driver.until { "10.0" in driver.texts() })
            assertFalse("以后再说" in driver.texts())
            assertFalse("no close either", main.findViewById<View>(R.id.ivClose).isShown)
        }
    }

    @Test
    fun downloadsTheUpdateAndChecksItBeforeInstalling() = release("9.9.9") {
        start()
        assertTrue(driver.until { "立即更新" in driver.texts() })
        main.findViewById<View>(R.id.update).performClick()
        // The served package fails the check, so the app reports the failure instead of installing
        // it.
        assertTrue(driver.until { toast == "安装包校验失败，请稍后重试" })
        assertEquals("the whole file came", 100, main.findViewById<NumberProgressBar>(R.id.progress).progress)
        // No intent was sent out of the app, so no installer was started.
        assertTrue("an unsigned package is not installed", driver.external.isEmpty())
    }

    @Test
    fun backTwiceExits() {
        start()
        val screen = main
        screen.onBackPressed()
        driver.settle(300)
        // The first press only toasts and leaves the activity running.
        assertEquals("再按一次退出程序", toast)
        assertFalse(screen.isFinishing)
        screen.onBackPressed()
        assertTrue(screen.isFinishing)
    }

    @Test
    fun preloadsTheTaskListAndTheAiriPage() {
        start()
        // The web view pool is filled as the main screen starts, while the task snapshot arrives
        // later and needs until.
        assertNotNull(XiaoMoWebViewPool.get())
        assertTrue(driver.until { DistributePreloadCache.getSnapshot() != null })
    }
}
