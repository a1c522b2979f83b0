package com.meta.space

import android.view.View
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.meta.space.ui.main.MainActivity
import com.meta.space.ui.main.file.FileFragment
import com.meta.space.ui.main.file.FileItemFragment
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class FileSpaceTest {
    private val driver = AppDriver()
    private val phone = "137" + (10_000_000..99_999_999).random()

    private val store: Any by lazy {
        val server = ClassLoader.getSystemClassLoader().loadClass("stubserver.SpaceServer").getMethod("shared").invoke(null)
        server.javaClass.getField("fileStore").get(server)
    }
    private fun folder(name: String, parent: Int = 0, space: Int = 0) = store.javaClass
        .getMethod("seedFolder", String::class.java, Int::class.java, String::class.java, Int::class.java)
        .invoke(store, phone, parent, name, space) as Int
    private fun file(name: String, bytes: ByteArray = name.toByteArray(), parent: Int = 0, space: Int = 0) = store.javaClass
        .getMethod("seedFile", String::class.java, Int::class.java, String::class.java, ByteArray::class.java, Int::class.java)
        .invoke(store, phone, parent, name, bytes, space) as Int

    private val files: FileFragment get() = ((driver.top as MainActivity).supportFragmentManager
        .findFragmentById(R.id.nav_host_fragment) as NavHostFragment).childFragmentManager.primaryNavigationFragment as FileFragment
    private val page: FileItemFragment get() = files.fragments[files.mViewBind.fileViewPage.currentItem] as FileItemFragment
    private fun row(list: RecyclerView, name: String): View =
        (0 until list.childCount).map { list.getChildAt(it) }.first { driver.texts(it).contains(name) }

    private fun tick(name: String) { row(page.mViewBind.list, name).findViewById<View>(R.id.item_select).performClick(); driver.settle(600) }
    private fun pop(text: String) = (driver.dialog?.window?.decorView ?: driver.top.window.decorView).let { d -> find(d) { it is android.widget.TextView && it.text.toString() == text && it.isShown } }!!
    private fun find(v: View, ok: (View) -> Boolean): View? = if (ok(v)) v else (v as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it), ok) } }
    private fun clickText(text: String) { var v: View? = pop(text); while (v != null && !v.hasOnClickListeners()) v = v.parent as? View; v!!.performClick(); driver.settle(600) }

    @Test
    fun explore3() {
        driver.login(phone)
        val docs = folder("文档")
        file("a.txt", parent = docs)
        file("报告.pdf")
        file("photo.png")
        driver.start()
        assertTrue(driver.until { driver.top is MainActivity })
        driver.settle(2000)
        tick("报告.pdf")
        clickText("移动")
        driver.until { driver.top !is MainActivity }
        driver.settle(1000)
        val move = driver.top
        val fl = move.findViewById<RecyclerView>(R.id.folder_list)
        row(fl, "文档").performClick()
        driver.settle(1000)
        println("IN DOCS " + driver.texts())
        clickText("新建文件夹")
        println("DLG " + driver.texts())
        driver.dialog!!.findViewById<android.widget.EditText>(R.id.dialog_input).setText("子目录")
        driver.dialog!!.findViewById<View>(R.id.dialog_button).performClick()
        driver.settle(1500)
        println("AFTER NEW " + driver.texts())
        move.findViewById<View>(R.id.confirm).performClick()
        driver.until { driver.top is MainActivity }
        driver.settle(1500)
        println("BACK " + driver.texts())
        files.mViewBind.titleSearch.performClick()
        driver.until { driver.top !is MainActivity }
        driver.settle(1500)
        println("SEARCH " + driver.top + driver.texts())
        driver.top.findViewById<android.widget.EditText>(R.id.search_edit).setText("PHO")
        driver.settle(500)
        println("SEARCH2 " + driver.texts())
        driver.screenshot("files-search")
    }

    @Test
    fun explore2() {
        driver.login(phone)
        val docs = folder("文档")
        file("a.txt", parent = docs)
        file("报告.pdf")
        file("photo.png")
        file("b.doc")
        driver.start()
        assertTrue(driver.until { driver.top is MainActivity })
        driver.settle(2000)
        tick("报告.pdf")
        clickText("重命名")
        println("DLG " + driver.texts())
        val d = driver.dialog!!
        d.findViewById<android.widget.EditText>(R.id.dialog_input).setText("年报.txt")
        d.findViewById<View>(R.id.dialog_button).performClick()
        driver.settle(500)
        println("DLG2 " + driver.texts())
        clickText("确定")
        driver.until { driver.texts().contains("年报.txt") }
        println("AFTER RENAME " + driver.texts())
        tick("b.doc"); tick("photo.png")
        clickText("删除")
        println("DEL " + driver.texts())
        driver.dialog!!.findViewById<View>(R.id.dialog_button).performClick()
        driver.until { !driver.texts().contains("b.doc") }
        driver.settle(1000)
        println("AFTER DEL " + driver.texts() + " toast=" + ShadowToast.getTextOfLatestToast() + " bin=" + store.javaClass.getMethod("trashedNames", String::class.java).invoke(store, phone))
        files.mViewBind.uploadFolder.performClick()
        driver.settle(300)
        println("NEWF " + driver.texts())
        driver.dialog!!.findViewById<View>(R.id.dialog_button).performClick()
        driver.until { driver.texts().contains("新建文件夹") }
        println("AFTER NEWF " + driver.texts())
        tick("年报.txt")
        clickText("移动")
        driver.until { driver.top !is MainActivity }
        driver.settle(1000)
        println("MOVE " + driver.top + " " + driver.texts())
        driver.screenshot("files-move")
    }

    @Test
    fun explore() {
        driver.login(phone)
        val docs = folder("文档")
        file("a.txt", parent = docs)
        file("报告.pdf")
        file("photo.png")
        driver.start()
        assertTrue(driver.until { driver.top is MainActivity })
        driver.settle(2000)
        println("TEXTS1 " + driver.texts())
        val list = page.mViewBind.list
        row(list, "报告.pdf").performClick()
        for (i in 0 until 20) { org.robolectric.shadows.ShadowLooper.idleMainLooper(); Thread.sleep(100) }
        println("FP " + page.mViewModel.filePath.value + " peek=" + shadowOf(driver.app).peekNextStartedActivity() + " files=" + driver.app.externalCacheDir?.list()?.toList() + " dlg=" + driver.dialog)
        println("TEXTS3 " + driver.texts() + " started=" + shadowOf(driver.app).nextStartedActivity)
        println("TOAST " + ShadowToast.getTextOfLatestToast())
        row(list, "photo.png").performClick()
        driver.settle(2000)
        println("TEXTS5 " + driver.texts())
        driver.screenshot("files-photo")
        driver.top.onBackPressed()
        driver.settle(1000)
        files.mViewBind.layoutArrange.performClick()
        driver.settle(1000)
        println("ARRANGE " + page.mViewBind.list.adapter + " " + driver.texts())
        driver.screenshot("files-grid")
        files.mViewBind.fileTabLayout.getChildAt(1).performClick()
        driver.settle(2000)
        println("DOCS " + driver.texts(page.requireView()))
        files.mViewBind.fileTabLayout.getChildAt(0).performClick()
        driver.settle(1000)
        row(list, "文档").performClick()
        driver.settle(2000)
        println("TOP " + driver.top + " TEXTS4 " + driver.texts())
        driver.screenshot("files-folder")
    }
}
