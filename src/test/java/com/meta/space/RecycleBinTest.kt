/*
 * Drives the recycle bin screens end to end under Robolectric, and reads and changes the stub
 * server's file store by reflection. Each test seeds folders and files for a fresh random phone
 * number inside openBin. That happens after login has created the user and before the app starts.
 * The test then walks the UI and checks both what the list shows and what the store holds. The
 * store, user and screen helpers are getters that resolve their target again on each access. So
 * they follow tab switches, list and grid changes, and the store's current state.
 */
package com.meta.space

import android.view.View
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.meta.space.ui.main.MainActivity
import com.meta.space.ui.main.mine.recyclebin.RecycleBinActivity
import com.meta.space.ui.main.mine.recyclebin.RecycleBinFragment
import com.meta.space.ui.main.mine.recyclebin.RecycleBinItemRecyclerViewAdapter
import com.meta.space.ui.main.mine.recyclebin.RecyclerBinGridViewAdapter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/** Job P: the recycle bin, reached from the Mine tab, against the server's file store. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class RecycleBinTest {
    @get:Rule val driver = AppDriver()
    /**
     * A fresh number for each test, because JUnit builds a new instance for every test method, so
     * each test gets its own user and bin on the shared server.
     */
    private val phone = "136" + (10_000_000..99_999_999).random()

    // ---- the user's files and bin in the server's store ----
    private val server: Any by lazy { ClassLoader.getSystemClassLoader().loadClass("stubserver.SpaceServer").getMethod("shared").invoke(null) }
    /**
     * Read again on each access, so it always reflects the server's current store field.
     */
    private val store: Any get() = server.javaClass.getField("fileStore").get(server)
    /**
     * Looks the user up by this test's phone. The !! throws until driver.login has created the
     * user, which is why seeding happens inside openBin's before block.
     */
    private val user: Any get() = (server.javaClass.getField("usersByPhone").get(server) as Map<*, *>)[phone]!!
    /**
     * Creates a folder at the root (parent 0) and returns its id; the method is found by its four
     * parameter types.
     */
    private fun folder(name: String) = store.javaClass
        .getMethod("seedFolder", String::class.java, Int::class.java, String::class.java, Int::class.java)
        .invoke(store, phone, 0, name, 0) as Int
    /**
     * Seeds a file whose bytes are its own name, so its size equals the name's length: a.txt is 5
     * bytes and old.txt is 7, the numbers the size and space assertions rely on.
     */
    private fun file(name: String, parent: Int = 0) = store.javaClass
        .getMethod("seedFile", String::class.java, Int::class.java, String::class.java, ByteArray::class.java, Int::class.java)
        .invoke(store, phone, parent, name, name.toByteArray(), 0) as Int
    /** Deletes as the storage tab does: into the bin. */
    private fun trash(vararg ids: Int) = store.javaClass.getMethod("trash", user.javaClass, Collection::class.java).invoke(store, user, ids.toList())
    /**
     * Names in the bin as the store lists them; tests compare them as ordered lists.
     */
    @Suppress("UNCHECKED_CAST")
    private val bin get() = store.javaClass.getMethod("trashedNames", String::class.java).invoke(store, phone) as List<String>
    /**
     * Null once an entry has been removed from the store, which tells a permanent delete apart
     * from a restore.
     */
    private fun entry(id: Int): Any? = (store.javaClass.getField("entries").get(store) as Map<*, *>)[id]
    /**
     * A parent of 0 means the root, as the restore-to-root test expects; the !! throws if the
     * entry is gone.
     */
    private fun parentOf(id: Int) = entry(id)!!.let { it.javaClass.getField("parentId").getInt(it) }
    /**
     * The user's used space as the server counts it, read fresh each time so tests can take a
     * before value and compare.
     */
    private val used get() = user.javaClass.getField("usedSize").getLong(user)

    // ---- the screens ----
    private val binScreen get() = driver.top as RecycleBinActivity
    /**
     * Picks the bin fragment that is resumed, so after a tab click it is the newly shown one;
     * first throws if none is resumed yet.
     */
    private val page get() = binScreen.supportFragmentManager.fragments
        .filterIsInstance<RecycleBinFragment>().first { it.isResumed }
    private val list: RecyclerView get() = page.mViewBind.recycleList
    private fun shown(vararg names: String) = driver.until { driver.texts().containsAll(names.toList()) }
    /**
     * One string per row the RecyclerView has attached, with that row's texts joined by spaces.
     */
    private fun rows() = (0 until list.childCount).map { driver.texts(list.getChildAt(it)).joinToString(" ") }
    /**
     * Keeps the text before the first space, so a row of a.txt followed by its time and size
     * yields a.txt; a name containing a space would be cut short.
     */
    private fun names() = rows().map { it.substringBefore(' ') }
    /**
     * Clicks the first attached row showing the name, which toggles its tick; first throws if no
     * row shows it.
     */
    private fun tick(name: String) {
        (0 until list.childCount).map { list.getChildAt(it) }.first { name in driver.texts(it) }.performClick()
        driver.settle(600)
    }
    /** Taps what shows [text] (the showing dialog's, else the top screen's), or its clickable parent. */
    private fun tap(text: String) = driver.tapText(text, 1000)

    /** Logs in ([before] runs once the user exists), starts the app, opens Mine and its recycle bin. */
    private fun openBin(before: () -> Unit) {
        // Login comes first so the user exists when before() seeds files, and the app starts only
        // after seeding so its first load already sees them.
        driver.login(phone)
        before()
        driver.start()
        assertTrue(driver.until { driver.top is MainActivity })
        driver.top.findViewById<BottomNavigationView>(R.id.home_navigationView).selectedItemId = R.id.mine_fragment
        // Text beginning with 已用 marks the Mine page as loaded before its bin entry is clicked.
        assertTrue(driver.until { driver.texts().any { it.startsWith("已用") } })
        // the bin's tip shows the days the start loads with a request of its own
        assertTrue(driver.until { com.meta.space.utils.CacheUtil.getRecycleDeleteTimer() > 0 })
        driver.top.findViewById<View>(R.id.mine_recycle_bin).performClick()
        assertTrue(driver.until { driver.top is RecycleBinActivity })
        driver.settle(500)
    }

    @Test
    fun listsTheDeletedFilesWithTimeAndSizeByCategory() {
        // Seeded here but trashed only after the first load, to check that a pull refresh picks it
        // up.
        var later = 0
        openBin {
            trash(file("a.txt"), file("photo.png"))
            file("kept.mp4")
            later = file("b.txt")
        }
        assertTrue(shown("a.txt", "photo.png"))
        assertFalse("kept.mp4" in driver.texts())
        // The row must read the name, a timestamp to the second and the size; 5B is the five bytes
        // of a.txt, which is seeded from its own name.
        assertTrue(rows().toString(), rows().any { it.matches(Regex("a\\.txt \\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d 5B")) })
        binScreen.mViewBind.fileTabLayout.getChildAt(1).performClick() // 文档
        // Only a.txt is shown here, because photo.png falls outside this tab and kept.mp4 was
        // never trashed.
        assertTrue(driver.until { names() == listOf("a.txt") })
        driver.idle() // the tab's own load, whose answer would end the pull below before it asks
        trash(later)
        page.mViewBind.root.autoRefresh()
        // b.txt, trashed last, is expected above a.txt.
        assertTrue(driver.until { names() == listOf("b.txt", "a.txt") })
        binScreen.mViewBind.fileTabLayout.getChildAt(0).performClick()
        // Compared as a set, so only the contents are checked and not their order.
        assertTrue("the tab shows what another tab loaded since", driver.until(2000) {
            names().toSet() == setOf("a.txt", "b.txt", "photo.png") })
        binScreen.mViewBind.fileTabLayout.getChildAt(3).performClick() // 视频: nothing deleted
        // An empty tab shows a single row holding the empty_img placeholder.
        assertTrue(driver.until { list.childCount == 1 && list.getChildAt(0).findViewById<View>(R.id.empty_img) != null })
    }

    @Test
    fun restoresTheSelectedFilesIntoTheirFolder() {
        var docs = 0
        var inFolder = 0
        openBin {
            docs = folder("工作")
            inFolder = file("a.txt", docs)
            // Trashes a file inside the folder and two at the root; the folder itself stays out of
            // the bin.
            trash(inFolder, file("b.txt"), file("c.txt"))
        }
        assertTrue(shown("a.txt", "b.txt", "c.txt"))
        tick("a.txt")
        tick("b.txt")
        // Two ticks show the count and the popup's restore and delete actions.
        assertTrue(shown("已选择2项", "恢复", "删除"))
        tap("恢复")
        assertTrue(driver.until { names() == listOf("c.txt") })
        assertEquals(listOf("c.txt"), bin)
        // The restored file goes back into the folder it was trashed from.
        assertEquals(docs, parentOf(inFolder))
        assertTrue("the selection ends", driver.until { binScreen.mViewBind.selectLayout.visibility == View.GONE })
        // Finishing the bin returns to MainActivity, whose storage tab must list the folder and
        // the root file again; a.txt sits inside 工作, so it is not expected at the root.
        driver.top.finish()
        driver.settle(700)
        driver.top.findViewById<BottomNavigationView>(R.id.home_navigationView).selectedItemId = R.id.storage_fragment
        assertTrue("the storage tab lists it again", shown("工作", "b.txt"))
    }

    @Test
    fun deletesForGoodOnlyAfterConfirming() {
        var restored = 0
        // c.txt is restored first so the later permanent delete can be shown not to touch it.
        openBin { restored = file("c.txt"); trash(file("a.txt"), file("b.txt"), restored) }
        assertTrue(shown("a.txt", "b.txt", "c.txt"))
        tick("c.txt")
        tap("恢复")
        assertTrue(driver.until { names().toSet() == setOf("a.txt", "b.txt") })
        val before = used
        tick("a.txt")
        assertTrue("a restored file leaves the selection", shown("已选择1项"))
        // The first tap is the popup's action and opens the confirmation. Because tap prefers the
        // showing dialog, the second tap hits the dialog's own 删除 button.
        tap("删除")
        assertTrue(shown("回收站的文件删除后不支持找回，是否继续删?"))
        tap("删除")
        assertTrue(driver.until { names() == listOf("b.txt") })
        assertEquals(listOf("b.txt"), bin)
        // The restored c.txt is still in the store after the delete.
        assertTrue(entry(restored) != null)
        // The five bytes of a.txt come off the used space.
        assertEquals("its space is given back", before - 5, used)
    }

    @Test
    fun selectsAllCancelsAndSwitchesBetweenListAndGrid() {
        openBin { trash(file("a.txt"), file("b.txt")) }
        assertTrue(shown("a.txt", "b.txt"))
        // Selects every row, two here.
        binScreen.mViewBind.all.performClick()
        driver.settle(600)
        assertTrue(shown("已选择2项", "恢复"))
        // Ticking a selected row unticks it, so the count drops to one.
        tick("a.txt")
        assertTrue(shown("已选择1项"))
        binScreen.mViewBind.cancel.performClick()
        driver.settle(1000)
        assertEquals(View.GONE, binScreen.mViewBind.selectLayout.visibility)
        assertFalse("nothing selected: no popup", "恢复" in driver.texts())
        // Each press toggles the layout: the first shows 标准 with the grid adapter, the second 列表
        // with the list adapter.
        binScreen.mViewBind.layoutArrange.performClick()
        driver.settle(500)
        assertEquals("标准", binScreen.mViewBind.arrangeText.text)
        assertTrue(list.adapter is RecyclerBinGridViewAdapter)
        assertTrue(shown("a.txt", "b.txt"))
        binScreen.mViewBind.layoutArrange.performClick()
        driver.settle(500)
        assertEquals("列表", binScreen.mViewBind.arrangeText.text)
        assertTrue(list.adapter is RecycleBinItemRecyclerViewAdapter)
    }

    @Test
    fun aRefreshDropsTheTicksOfTheListItReplaced() {
        openBin { trash(file("a.txt"), file("b.txt")) }
        assertTrue(shown("a.txt", "b.txt"))
        tick("a.txt")
        assertTrue(shown("已选择1项"))
        // Refreshes while a.txt is ticked; the list that replaces it must carry no ticks.
        page.mViewBind.root.autoRefresh()
        driver.settle(1500)
        driver.idle()
        tick("b.txt")
        // The count is still one after ticking b.txt, so the tick on a.txt did not survive the
        // refresh.
        assertTrue(shown("已选择1项"))
        // Popup action, then confirmation; only b.txt goes, which proves a.txt was not part of the
        // delete.
        tap("删除")
        tap("删除")
        assertTrue(driver.until { names() == listOf("a.txt") })
    }

    @Test
    fun aFileWhoseFolderWentToTheBinSinceComesBackAtTheRoot() {
        var inFolder = 0
        openBin {
            inFolder = file("a.txt", folder("工作"))
            trash(inFolder)
        }
        assertTrue(shown("a.txt"))
        // The folder enters the bin after the list has loaded, so the screen still shows a.txt
        // alone.
        trash(parentOf(inFolder)) // on another device
        tick("a.txt")
        tap("恢复")
        // After the restore the bin holds only the folder.
        assertTrue(driver.until { names() == listOf("工作") })
        // With its folder in the bin, the file is put at the root instead.
        assertEquals(0, parentOf(inFolder))
        driver.top.finish()
        driver.settle(700)
        driver.top.findViewById<BottomNavigationView>(R.id.home_navigationView).selectedItemId = R.id.storage_fragment
        assertTrue(shown("a.txt"))
    }

    @Test
    fun tipShowsTheServersDaysAndOlderFilesAreCleanedUp() {
        // The server's config map is changed before the app starts, so both the tip and the
        // cleanup use 7 days. The map lives on the shared server, so finally writes 10 back
        // whether or not the test passes.
        @Suppress("UNCHECKED_CAST")
        val config = server.javaClass.getField("system").get(server).let { it.javaClass.getField("config").get(it) } as MutableMap<String, String>
        config["recycleDeleteTimer"] = "7"
        try {
            var before = 0L
            openBin {
                val old = file("old.txt")
                trash(file("a.txt"), old)
                // Backdates old.txt's deletion time by eight days in seconds: now minus 8 × 86400
                // = 691200 s, one day past the 7-day limit.
                entry(old)!!.let { it.javaClass.getField("deleted").setLong(it, System.currentTimeMillis() / 1000 - 8 * 86400) }
                // Read before the app starts, so any cleanup the app's requests trigger shows up
                // in the difference.
                before = used
            }
            // a.txt stays, while old.txt is gone from both the screen and the store.
            assertTrue(shown("回收站的内容保存7天，到期后自动清理。", "a.txt"))
            assertFalse("old.txt" in driver.texts())
            assertEquals(listOf("a.txt"), bin)
            // The seven bytes of old.txt are given back.
            assertEquals(before - 7, used)
        } finally {
            config["recycleDeleteTimer"] = "10"
        }
    }
}
