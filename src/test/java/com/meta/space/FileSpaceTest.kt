/*
 * Drives the storage tab end to end under Robolectric. Each test puts folders and files straight
 * into the server's file store for a freshly logged-in phone number, starts the app through the
 * AppDriver rule, then clicks views and waits on on-screen texts, toasts, dialogs and the top
 * activity. The store is reached by reflection through the system class loader, so seeding,
 * purging and reading the bin act on the same shared server object the app talks to. The list
 * helpers resolve the list from whichever screen is on top, so row, tick and open work in the main
 * tab, a folder, the move picker or search. The order is always login in @Before, then seeding,
 * then start, so the first listing already holds what was seeded.
 */
package com.meta.space

import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.BusUtils
import com.meta.space.ui.main.MainActivity
import com.meta.space.ui.main.file.FileFragment
import com.meta.space.ui.main.file.FileItemFragment
import com.meta.space.ui.main.file.FileItemRecyclerGridViewAdapter
import com.meta.space.ui.main.file.FileItemRecyclerViewAdapter
import com.meta.space.ui.main.file.folder.FolderActivity
import com.meta.space.ui.main.file.folder.MoveFileActivity
import com.meta.space.ui.main.file.privacy.experience.ExperienceActivity
import com.meta.space.ui.main.file.search.SearchActivity
import com.meta.space.ui.main.file.search.SearchFragment
import com.meta.space.ui.transport.TransportActivity
import java.io.ByteArrayOutputStream
import java.io.File
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast

/** The storage tab and the screens it opens, against the server's file store. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class FileSpaceTest {
    /**
     * The rule owns the app under test, and every wait, tap and text read below goes through it.
     * Its until is wrapped in assertTrue throughout, so it returns whether the condition came true
     * in time.
     */
    @get:Rule val driver = AppDriver()
    /**
     * Eleven digits starting 137, random per test instance, so each test gets its own user and its
     * own files on the shared server; for example 137 plus 48213907 gives 13748213907.
     */
    private val phone = "137" + (10_000_000..99_999_999).random()

    // ---- the user's files, put into the server's store as uploads would ----
    private val store: Any by lazy {
        // The server's shared method is invoked with a null receiver, so it is static and returns
        // one object for the whole run. Being lazy, the store is looked up once per test, on the
        // first seed.
        val server = ClassLoader.getSystemClassLoader().loadClass("stubserver.SpaceServer").getMethod("shared").invoke(null)
        server.javaClass.getField("fileStore").get(server)
    }
    /**
     * Seeds a folder for this phone under parent, where the default 0 is the root, and returns the
     * id the store gives it. That id can be passed back as parent to nest items. The last argument
     * is always 0 here.
     */
    private fun folder(name: String, parent: Int = 0) = store.javaClass
        .getMethod("seedFolder", String::class.java, Int::class.java, String::class.java, Int::class.java)
        .invoke(store, phone, parent, name, 0) as Int
    /**
     * Seeds a file the same way. By default its content is its own name's bytes, so text files
     * need no setup, while image tests pass real PNG bytes. The returned id is what purge takes.
     */
    private fun file(name: String, bytes: ByteArray = name.toByteArray(), parent: Int = 0) = store.javaClass
        .getMethod("seedFile", String::class.java, Int::class.java, String::class.java, ByteArray::class.java, Int::class.java)
        .invoke(store, phone, parent, name, bytes, 0) as Int
    /**
     * The suppression covers the cast of the reflective result to a list. Being a getter, the
     * property reads the names in this user's recycle bin fresh on every access.
     */
    @Suppress("UNCHECKED_CAST")
    private val bin get() = store.javaClass.getMethod("trashedNames", String::class.java).invoke(store, phone) as List<String>
    /**
     * Encodes a 40×30 bitmap filled with one color as a PNG, so a test can compare a shown image's
     * center pixel against that color.
     */
    private fun png(color: Int) = ByteArrayOutputStream().also {
        Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).apply { eraseColor(color) }.compress(Bitmap.CompressFormat.PNG, 100, it)
    }.toByteArray()

    // ---- the screens ----
    private val files: FileFragment get() = ((driver.top as MainActivity).supportFragmentManager
        .findFragmentById(R.id.nav_host_fragment) as NavHostFragment).childFragmentManager.primaryNavigationFragment as FileFragment
    /**
     * Indexes the fragment list by the pager's currentItem, so after a tab switch this always
     * points at the page now showing.
     */
    private val page: FileItemFragment get() = files.fragments[files.mViewBind.fileViewPage.currentItem] as FileItemFragment
    /**
     * Inside the main screen this is the current page's list. On any other top activity it is that
     * activity's view with the list id, as in a folder screen.
     */
    private val list: RecyclerView get() = (driver.top as? MainActivity)?.let { page.mViewBind.list } ?: driver.top.findViewById(R.id.list)
    /**
     * Passes once every given name is among the screen's texts; order and extra texts don't
     * matter.
     */
    private fun shown(vararg names: String) = driver.until { driver.texts().containsAll(names.toList()) }
    private fun gone(name: String) = driver.until { name !in driver.texts() }
    /**
     * Searches only the recycler's attached children, so only rows laid out on screen can be
     * found. first throws if no row shows the name.
     */
    private fun row(name: String, on: RecyclerView = list): View =
        (0 until on.childCount).map { on.getChildAt(it) }.first { name in driver.texts(it) }
    /**
     * Settles 600 ms after each click, so the selection bar updates before the next row is ticked.
     */
    private fun tick(vararg names: String) = names.forEach { row(it).findViewById<View>(R.id.item_select).performClick(); driver.settle(600) }
    private fun open(name: String, on: RecyclerView = list) { row(name, on).performClick(); driver.settle(300) }

    /** Taps what shows [text] (the showing dialog's, else the top screen's), or its clickable parent. */
    private fun tap(text: String) = driver.tapText(text, 600)
    /** Fills the input dialog (new folder, rename) and confirms it. */
    private fun enter(text: String) {
        // The input dialog must already be showing; if it is not, !! fails the test at once.
        driver.dialog!!.findViewById<EditText>(R.id.dialog_input).setText(text)
        driver.dialog!!.findViewById<View>(R.id.dialog_button).performClick()
        driver.settle(600)
    }
    /**
     * Null when no toast was shown or the latest toast has no custom view; otherwise its first
     * text.
     */
    private val toast: String? get() = ShadowToast.getLatestToast()?.view?.let { driver.texts(it).firstOrNull() }
    /**
     * On failure the message includes the last toast seen, to show what came instead.
     */
    private fun toasted(text: String) = assertTrue("toast $text, was $toast", driver.until { toast == text })

    /** A user who logged in (the server makes the user then) and now has files put in. */
    @Before
    fun login() {
        // Runs before every test, so the seeding helpers and serverUser always find this phone's
        // user.
        driver.login(phone)
    }

    /** Starts the app and waits for the storage tab to list [names]. */
    private fun start(vararg names: String) {
        // Called only after seeding, so the first load already holds the items. The two asserts
        // fail fast if the main screen or the names never appear.
        driver.start()
        assertTrue(driver.until { driver.top is MainActivity })
        assertTrue(shown(*names))
    }

    /**
     * Settles 800 ms so the pager and that tab's load follow the click. Afterwards page and list
     * point at the new tab's fragment.
     */
    private fun tab(index: Int) {
        files.mViewBind.fileTabLayout.getChildAt(index).performClick()
        driver.settle(800)
    }

    @Test
    fun listsAllFilesAndEachCategory() {
        val docs = folder("工作")
        file("a.txt", parent = docs)
        listOf("报告.pdf", "photo.png", "clip.mp4", "song.mp3", "data.zip").forEach { file(it) }
        start("工作", "报告.pdf", "photo.png", "clip.mp4", "song.mp3", "data.zip")
        assertFalse("a folder's content stays in the folder", "a.txt" in driver.texts())
        // Tabs: 全部, 文档, 图片, 视频, 音频, 其他; the categories reach into folders.
        val expected = mapOf(1 to listOf("报告.pdf", "a.txt"), 2 to listOf("photo.png"), 3 to listOf("clip.mp4"),
            4 to listOf("song.mp3"), 5 to listOf("data.zip"))
        // Filtering on '.' keeps file names and drops folder names and tab labels. The list
        // compared is in the order the rows show, so tab 1 expects the root pdf before the nested
        // a.txt.
        for ((index, names) in expected) {
            tab(index)
            assertTrue(driver.until { driver.texts(page.requireView()).filter { it.contains('.') } == names })
        }
    }

    @Test
    fun refreshesOnPullAndAfterAnUpload() {
        file("a.txt")
        start("a.txt")
        file("b.txt")
        // autoRefresh runs pull-to-refresh as a swipe would. b.txt was seeded after start, so it
        // can only appear through this reload.
        page.mViewBind.refresh.autoRefresh()
        assertTrue(shown("a.txt", "b.txt"))
        // c.txt can only show up because the bus event makes the list reload.
        file("c.txt")
        BusUtils.post("upload_success") // as FileService does when an upload ends
        assertTrue(shown("a.txt", "b.txt", "c.txt"))
    }

    @Test
    fun switchesBetweenListAndGrid() {
        file("photo.png", png(Color.RED))
        file("b.txt")
        start("photo.png", "b.txt")
        // One click makes the label read 标准 and puts the grid adapter on the list. A second click
        // brings back 列表 and the plain list adapter.
        files.mViewBind.layoutArrange.performClick()
        driver.settle(500)
        assertEquals("标准", files.mViewBind.arrangeText.text)
        assertTrue(list.adapter is FileItemRecyclerGridViewAdapter)
        // In the grid, an image shows as a picture instead of its name, so the name is missing
        // from the list's texts.
        assertFalse("an image shows as a picture", "photo.png" in driver.texts(list))
        tab(1)
        assertTrue("every tab takes the layout", list.adapter is FileItemRecyclerGridViewAdapter)
        files.mViewBind.layoutArrange.performClick()
        driver.settle(500)
        assertEquals("列表", files.mViewBind.arrangeText.text)
        assertTrue(list.adapter is FileItemRecyclerViewAdapter)
    }

    @Test
    fun opensAFolder() {
        val docs = folder("工作")
        file("a.txt", parent = docs)
        // A folder nested inside 工作 holds b.txt, so the second open checks going one level deeper.
        file("b.txt", parent = folder("子", docs))
        start("工作")
        open("工作")
        assertTrue(driver.until { driver.top is FolderActivity })
        assertTrue(shown("工作", "a.txt", "子"))
        open("子")
        // The deeper level must show its own item and must no longer show the parent's a.txt.
        assertTrue(driver.until { driver.texts().containsAll(listOf("子", "b.txt")) && "a.txt" !in driver.texts() })
    }

    @Test
    fun viewsImages() {
        file("red.png", png(Color.RED))
        file("blue.png", png(Color.BLUE))
        // b.txt is not an image, so the viewer counts only the two pngs. red.png is older, so it
        // is second and the counter reads 2/2.
        file("b.txt")
        start("red.png", "blue.png")
        open("red.png") // the newest is listed first: blue.png, red.png
        // photoPop is the page's image viewer, and isShow turns true once it opens.
        assertTrue(driver.until { page.photoPop?.isShow == true })
        assertTrue(shown("2/2"))
        val viewer = page.photoPop!!
        assertTrue("the picture comes from the server", driver.until {
            // Passes once any image view inside the viewer holds a bitmap whose center pixel is
            // red. That is the seeded red png, fetched from the server.
            images(viewer).any { (it.drawable as? BitmapDrawable)?.bitmap?.run { getPixel(width / 2, height / 2) } == Color.RED }
        })
    }

    /**
     * Collects every ImageView in the tree depth-first. A view that is neither an image nor a
     * group adds nothing.
     */
    private fun images(v: View): List<ImageView> = if (v is ImageView) listOf(v)
        else (v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { images(g.getChildAt(it)) } } ?: emptyList()

    @Test
    fun opensAnotherFileDownloaded() {
        // Distinct bytes, so the downloaded copy can be compared byte for byte with what was
        // seeded.
        val bytes = "%PDF-1.4 年度报告".toByteArray()
        file("报告.pdf", bytes)
        // The id is kept so b.txt can be purged after start. Its row stays on screen while the
        // server no longer has it.
        val gone = file("b.txt")
        start("报告.pdf")
        open("报告.pdf")
        // Opening the pdf adds an entry to the driver's external list. The last entry must carry
        // the pdf MIME type.
        assertTrue(driver.until { driver.external.isNotEmpty() })
        val view = driver.external.last()
        assertEquals("application/pdf", view.type)
        // The download lands in the app's external cache dir under the file's own name, holding
        // exactly the seeded bytes.
        assertArrayEquals(bytes, File(driver.app.externalCacheDir, "报告.pdf").readBytes())
        purge(gone)
        open("b.txt")
        toasted("加载错误")
        // The count stays at the single entry from the pdf.
        assertEquals("a failed download opens nothing", 1, driver.external.size)
    }

    @Test
    fun selectsFiles() {
        folder("工作")
        file("a.txt")
        file("b.txt")
        start("工作", "a.txt", "b.txt")
        tick("a.txt")
        // With one item ticked, the count bar and all four actions show.
        assertTrue(shown("已选择1项", "下载", "重命名", "删除", "移动"))
        tick("b.txt")
        assertTrue(shown("已选择2项"))
        assertFalse("rename is for one", "重命名" in driver.texts())
        open("a.txt")
        driver.settle(1000)
        // The tap on a.txt went to selection, so nothing was sent out.
        assertTrue("a row tap opens nothing while selecting", driver.external.isEmpty())
        tick("工作")
        assertFalse("folders are not downloaded", "下载" in driver.texts())
        // 全选 selects all three rows, the folder included.
        tap("全选")
        assertTrue(shown("已选择3项"))
        tap("取消")
        // 取消 ends selection mode: the count bar and the action bar both go away.
        assertTrue(gone("已选择3项"))
        assertFalse("删除" in driver.texts())
    }

    @Test
    fun opensTheStorageShortcuts() {
        file("a.txt")
        start("a.txt")
        // Each shortcut opens its own screen. Finishing it before the next click matters, since
        // files reads the fragment from MainActivity, which must be on top.
        files.mViewBind.titleSearch.performClick()
        assertTrue(driver.until { driver.top is SearchActivity })
        driver.top.finish()
        assertTrue(driver.until { driver.top is MainActivity })
        files.mViewBind.titleUpload.performClick()
        assertTrue(driver.until { driver.top is TransportActivity })
        driver.top.finish()
        assertTrue(driver.until { driver.top is MainActivity })
        files.mViewBind.privacySpace.performClick()
        assertTrue("no privacy password yet", driver.until { driver.top is ExperienceActivity })
    }

    @Test
    fun renamesAFileAndAFolder() {
        folder("工作")
        file("报告.pdf")
        start("工作", "报告.pdf")
        tick("工作")
        tap("重命名")
        // Rename prefills the input with the item's current name.
        assertEquals("工作", driver.dialog!!.findViewById<EditText>(R.id.dialog_input).text.toString())
        enter("资料")
        assertTrue(shown("资料"))
        tick("报告.pdf")
        tap("重命名")
        enter("年报.pdf")
        assertTrue(shown("年报.pdf"))
        assertFalse("报告.pdf" in driver.texts())
    }

    @Test
    fun aChangedSuffixAsksFirst() {
        file("报告.pdf")
        file("b.txt")
        start("报告.pdf")
        tick("报告.pdf")
        tap("重命名")
        // Going from .pdf to .txt shows a confirm before anything is renamed: cancelling keeps the
        // old name, confirming renames.
        enter("报告.txt")
        assertTrue(shown("修改文件后缀名可能导致文件不可用，是否继续？"))
        tap("取消")
        assertTrue(shown("报告.pdf"))
        // The selection survives the cancel, so rename can be tapped again without ticking the row
        // first.
        tap("重命名")
        enter("报告.txt")
        tap("确定")
        assertTrue(shown("报告.txt"))
    }

    @Test
    fun aFailedRequestSaysWhy() {
        val gone = file("报告.pdf")
        file("b.txt")
        start("报告.pdf")
        tick("报告.pdf")
        // Purged after it was ticked, so the rename targets an id the server no longer has. The
        // server's message shows as a toast, and the row keeps its old name.
        purge(gone)
        tap("重命名")
        enter("年报.pdf")
        toasted("文件不存在")
        assertFalse("年报.pdf" in driver.texts())
    }

    /** Deleted for good from another phone. */
    private fun purge(id: Int) = store.javaClass.getMethod("purge", ClassLoader.getSystemClassLoader().loadClass("stubserver.SpaceServer\$User"), Collection::class.java)
        .invoke(store, serverUser(), listOf(id))

    /**
     * Looks this phone's user up in the server's usersByPhone map, and !! fails if login did not
     * create it. purge takes this object as the acting user.
     */
    private fun serverUser(): Any {
        val server = ClassLoader.getSystemClassLoader().loadClass("stubserver.SpaceServer").getMethod("shared").invoke(null)
        return (server.javaClass.getField("usersByPhone").get(server) as Map<*, *>)[phone]!!
    }

    @Test
    fun deletesToTheRecycleBin() {
        val docs = folder("工作")
        file("a.txt", parent = docs)
        file("报告.pdf")
        start("工作", "报告.pdf")
        tick("工作", "报告.pdf")
        tap("删除")
        // Delete asks first, offering either the bin or deleting for good.
        assertTrue(shown("删除文件", "放入回收站", "直接删除"))
        tap("放入回收站")
        toasted("删除成功")
        assertTrue(shown("还没有文件，快去上传吧"))
        // The bin lists just the two ticked top-level items; a.txt inside the folder is not listed
        // on its own.
        assertEquals(setOf("工作", "报告.pdf"), bin.toSet())
        tab(1)
        // Waits for the document tab's load to answer, so the empty adapter is that result and not
        // the state before loading.
        assertTrue(driver.until { page.mViewModel.fileTypeListResponse.value != null })
        assertTrue("what a binned folder holds is binned too", page.adapter.items.isEmpty())
    }

    @Test
    fun deletesForGood() {
        file("a.txt")
        file("b.txt")
        start("a.txt", "b.txt")
        tick("a.txt")
        tap("删除")
        tap("直接删除")
        toasted("删除成功")
        assertTrue(gone("a.txt"))
        // Deleting for good leaves nothing in the bin.
        assertTrue(bin.isEmpty())
        page.mViewBind.refresh.autoRefresh()
        driver.settle(1500)
        driver.idle() // the reload has answered: what follows reads it
        assertTrue(shown("b.txt"))
        assertFalse("a.txt" in driver.texts())
    }

    @Test
    fun createsFolders() {
        file("a.txt")
        start("a.txt")
        // This shortcut opens the name dialog prefilled with a default name, and confirming it
        // unchanged creates a folder with that name.
        files.mViewBind.uploadFolder.performClick()
        driver.settle(300)
        assertEquals("新建文件夹", driver.dialog!!.findViewById<EditText>(R.id.dialog_input).text.toString())
        enter("新建文件夹")
        assertTrue(shown("新建文件夹"))
        files.mViewBind.fileUpload.performClick() // the add sheet
        driver.settle(300)
        // The sheet's entry has the same text as the folder row now listed. tap prefers the
        // showing dialog's view, so it hits the sheet entry.
        tap("新建文件夹")
        enter("照片")
        assertTrue(shown("照片", "新建文件夹", "a.txt"))
    }

    @Test
    fun anEmptyFolderNameCannotBeCreated() {
        file("a.txt")
        start("a.txt")
        files.mViewBind.uploadFolder.performClick()
        driver.settle(300)
        // The create button is disabled while the input is empty and enabled as soon as it holds
        // any text. The input is emptied through the dialog's clear button.
        val create = driver.dialog!!.findViewById<View>(R.id.dialog_button)
        driver.dialog!!.findViewById<View>(R.id.dialog_input_clear).performClick()
        assertFalse(create.isEnabled)
        driver.dialog!!.findViewById<EditText>(R.id.dialog_input).setText("x")
        assertTrue(create.isEnabled)
    }

    /**
     * Ticks one row, taps move and waits for the picker, which opens at the root. It returns the
     * picker so a test can reach its folder list.
     */
    private fun moveToPicker(name: String): MoveFileActivity {
        tick(name)
        tap("移动")
        assertTrue(driver.until { driver.top is MoveFileActivity })
        assertTrue(shown("根目录"))
        return driver.top as MoveFileActivity
    }

    @Test
    fun movesIntoAnotherFolder() {
        folder("工作")
        file("报告.pdf")
        file("b.txt")
        start("工作", "报告.pdf")
        val picker = moveToPicker("报告.pdf")
        // The picker lists folders in its own recycler, so open is given that recycler explicitly.
        val folders = picker.findViewById<RecyclerView>(R.id.folder_list)
        assertTrue(shown("工作"))
        assertFalse("only folders are offered", "b.txt" in driver.texts())
        open("工作", folders)
        assertTrue(shown("根目录", "工作"))
        // Moving here returns to the main screen. There the file is gone from the root and is
        // found inside 工作.
        tap("移动到此处")
        toasted("移动成功")
        assertTrue(driver.until { driver.top is MainActivity })
        assertTrue(gone("报告.pdf"))
        open("工作")
        assertTrue(driver.until { driver.top is FolderActivity && "报告.pdf" in driver.texts() })
    }

    @Test
    fun createsAFolderInThePicker() {
        file("报告.pdf")
        file("b.txt")
        start("报告.pdf")
        moveToPicker("报告.pdf")
        // Creating a folder in the picker enters it at once, so moving here puts the file inside
        // the new folder.
        tap("新建文件夹")
        enter("归档")
        assertTrue("the picker goes into it", shown("根目录", "归档"))
        tap("移动到此处")
        assertTrue(driver.until { driver.top is MainActivity })
        assertTrue(gone("报告.pdf"))
        // The folder row's detail text ends with " 1项" once the moved file is inside it.
        assertTrue("it holds the file", driver.texts(row("归档")).any { it.endsWith(" 1项") })
    }

    @Test
    fun closesThePicker() {
        folder("工作")
        file("报告.pdf")
        start("报告.pdf")
        moveToPicker("报告.pdf")
        // Cancel leaves without moving, and the main screen keeps its one ticked item.
        tap("取消")
        assertTrue(driver.until { driver.top is MainActivity })
        assertTrue(shown("报告.pdf", "已选择1项"))
    }

    private fun search(): SearchActivity {
        files.mViewBind.titleSearch.performClick()
        assertTrue(driver.until { driver.top is SearchActivity })
        return driver.top as SearchActivity
    }
    /**
     * The results list belongs to the search screen's first fragment.
     */
    private val results: RecyclerView get() = ((driver.top as SearchActivity).fragments[0] as SearchFragment).mViewBind.list

    @Test
    fun searchesByName() {
        file("Photo.png", png(Color.RED))
        file("photos.txt")
        file("报告.pdf")
        start("Photo.png")
        val screen = search()
        // Before any query, search lists every file of the user.
        assertTrue(shown("Photo.png", "photos.txt", "报告.pdf"))
        screen.findViewById<EditText>(R.id.search_edit).setText("PHOTO")
        // Matching ignores case, so PHOTO finds both Photo.png and photos.txt, and the results
        // list photos.txt first.
        assertTrue(driver.until { driver.texts(results).filter { '.' in it } == listOf("photos.txt", "Photo.png") })
        screen.mViewBind.fileTabLayout.getChildAt(2).performClick() // 图片
        // Switching the category tab clears the query.
        assertTrue(driver.until { screen.findViewById<EditText>(R.id.search_edit).text.isEmpty() })
    }

    @Test
    fun aRefreshThatFindsNothingEmptiesTheResults() {
        val a = file("a.txt")
        val b = file("b.txt")
        start("a.txt")
        search()
        assertTrue(shown("a.txt", "b.txt"))
        // Both files are purged after the results show. The refresh gets nothing back, so the list
        // must switch to the empty text instead of keeping the old rows.
        purge(a)
        purge(b)
        ((driver.top as SearchActivity).fragments[0] as SearchFragment).mViewBind.refresh.autoRefresh()
        assertTrue(shown("没有找到相关文件"))
    }

    @Test
    fun actsOnSearchResults() {
        file("a.txt")
        file("b.txt")
        start("a.txt")
        search()
        assertTrue(shown("a.txt", "b.txt"))
        tick("a.txt")
        // Selection in search offers rename and delete, as the storage tab does.
        assertTrue(shown("已选择1项", "重命名", "删除"))
        tap("重命名")
        enter("c.txt")
        assertTrue(shown("c.txt"))
        tick("b.txt")
        tap("删除")
        tap("放入回收站")
        assertTrue(gone("b.txt"))
        // Only b.txt is in the bin; renaming a.txt to c.txt added nothing to it.
        assertEquals(listOf("b.txt"), bin)
    }

    @Test
    fun opensASearchResult() {
        file("报告.pdf")
        file("red.png", png(Color.RED))
        start("报告.pdf")
        search()
        assertTrue(shown("报告.pdf", "red.png"))
        // A result opens through the same download and hand-off as a row in the storage tab.
        open("报告.pdf", results)
        assertTrue(driver.until { driver.external.isNotEmpty() })
        assertEquals("application/pdf", driver.external.last().type)
    }

    @Test
    fun leavesSearch() {
        file("a.txt")
        start("a.txt")
        search()
        // 取消 on the search screen returns to the main screen.
        tap("取消")
        assertTrue(driver.until { driver.top is MainActivity })
    }
}
