package com.meta.space

import android.view.View
import androidx.navigation.fragment.NavHostFragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.meta.space.ui.main.MainActivity
import com.meta.space.utils.CacheUtil
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class MainScreenTest {
    private val driver = AppDriver()
    private val phone = "136" + (10_000_000..99_999_999).random()
    private val system: Any by lazy {
        val server = ClassLoader.getSystemClassLoader().loadClass("stubserver.SpaceServer").getMethod("shared").invoke(null)
        server.javaClass.getField("system").get(server)
    }
    private val toast: String? get() = ShadowToast.getLatestToast()?.let { t -> t.view?.let { driver.texts(it).firstOrNull() } ?: ShadowToast.getTextOfLatestToast()?.toString() }

    @Test
    fun explore() {
        system.javaClass.getMethod("publish", String::class.java, String::class.java, Boolean::class.java).invoke(system, "9.9.9", "修复若干问题", false)
        try {
            driver.login(phone)
            driver.start()
            assertTrue(driver.until { driver.top is MainActivity })
            driver.settle(2000)
            println("F2 " + CacheUtil.getFileUploadMaxSize() + " " + CacheUtil.getRecycleDeleteTimer() + " " + CacheUtil.getIssNodeCount())
            println("F3 " + driver.texts() + " dlg=" + driver.dialog)
            driver.screenshot("main-update")
            driver.top.findViewById<View>(R.id.update)?.performClick()
            driver.until { toast != null }
            println("F4 toast=" + toast + " " + driver.texts())
        } finally {
            system.javaClass.getMethod("withdraw").invoke(system)
        }
        val nav = driver.top.findViewById<BottomNavigationView>(R.id.home_navigationView)
        for (id in listOf(R.id.mine_fragment, R.id.health_fragment, R.id.xiao_mo_fragment, R.id.distribute_fragment, R.id.storage_fragment)) {
            nav.selectedItemId = id
            driver.settle(1000)
            val host = (driver.top as MainActivity).supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
            println("F1 " + host.navController.currentDestination?.label + " " + host.childFragmentManager.primaryNavigationFragment)
        }
        driver.top.onBackPressed()
        driver.settle(100)
        println("F5 " + toast + " finishing=" + driver.top.isFinishing)
        val main = driver.top
        main.onBackPressed()
        driver.settle(100)
        println("F5b finishing=" + main.isFinishing)
    }
}
