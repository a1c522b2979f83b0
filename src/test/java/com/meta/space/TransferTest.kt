package com.meta.space

import android.app.Activity
import android.content.ClipData
import android.content.ContentProvider
import android.content.ContentResolver
import android.content.ContentUris
import android.content.ContentValues
import android.content.Intent
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.os.Bundle
import android.os.CancellationSignal
import android.os.Environment
import android.provider.MediaStore
import android.provider.MediaStore.MediaColumns
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.angcyo.tablayout.DslTabLayout
import com.blankj.utilcode.util.BusUtils
import com.luck.picture.lib.basic.PictureSelectorSupporterActivity
import com.meta.space.dao.AppDatabase
import com.meta.space.ui.main.MainActivity
import com.meta.space.ui.main.file.folder.FolderActivity
import com.meta.space.ui.transport.TransferFragment
import com.meta.space.ui.transport.TransportActivity
import com.meta.space.utils.CacheUtil
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.io.FileOutputStream
import java.io.FilterInputStream
import java.util.concurrent.CountDownLatch
import java.util.concurrent.atomic.AtomicInteger

/**
 * The phone's media store (Android's MediaProvider, not the app's): files the test put on the phone, and the
 * rows apps insert (downloads), with their bytes under external storage.
 */
class MediaStoreHost : ContentProvider() {
    /**
     * One stored item: its id is also the last segment of every content Uri handed out for it,
     * values holds the columns as inserted plus _ID and DATA, and file holds the actual bytes.
     */
    class Row(val id: Long, val values: ContentValues, val file: File)
    /**
     * Insertion order is kept, so the gallery pages and the id lookups in find see rows in the
     * order the test and the app added them.
     */
    val rows = mutableListOf<Row>()

    /** While set, a file's stream waits for it once [holdAt] bytes have passed (a slow phone storage). */
    @Volatile var hold: CountDownLatch? = null
    /**
     * Counted per stream, not per file, so each newly opened stream passes this many bytes before
     * it blocks on hold; the default of 16 KB lets the 64 KB and 128 KB test files start and then
     * stall.
     */
    var holdAt = 16 * 1024L
    /** Streams written and closed. */
    val closed = AtomicInteger()

    /**
     * Nothing to set up: rows start empty and each file is created on insert.
     */
    override fun onCreate() = true

    /** A file on the phone (a photo, a video, a document) in the media store; returns its content Uri. */
    fun add(name: String, mime: String, bytes: ByteArray, dir: String = Environment.DIRECTORY_DCIM): Uri {
        // Goes through this provider's own insert, so a test file gets the same id, file and
        // stream hooks as a row the app inserts.
        val uri = insert(MediaStore.Files.getContentUri("external"), ContentValues().apply {
            put(MediaColumns.DISPLAY_NAME, name)
            put(MediaColumns.MIME_TYPE, mime)
            put(MediaColumns.RELATIVE_PATH, "$dir/")
            // Uses the media store's media type codes (1 image, 3 video, 0 none), so the gallery
            // can filter pictures and videos apart from documents.
            put(MediaStore.Files.FileColumns.MEDIA_TYPE, when (mime.substringBefore('/')) { "image" -> 1; "video" -> 3; else -> 0 })
            put(MediaColumns.BUCKET_DISPLAY_NAME, dir)
            // The folder name's hash is the bucket id, so every file added under the same
            // directory lands in one gallery album.
            put(MediaColumns.BUCKET_ID, dir.hashCode())
            if (mime.startsWith("video")) put(MediaColumns.DURATION, 10_000)
        })
        // insert has just appended this row and created an empty file, so the bytes are written
        // straight to that file, bypassing the held output stream.
        rows.last().file.writeBytes(bytes)
        return uri
    }

    /** The bytes of the file named [name] in the public Download folder. */
    fun download(name: String): ByteArray? = rows.firstOrNull {
        // Matches the exact relative path the app gives a public download, so files the test added
        // under DCIM or Documents with the same name are never returned.
        it.values.getAsString(MediaColumns.DISPLAY_NAME) == name && it.values.getAsString(MediaColumns.RELATIVE_PATH) == "Download/"
    }?.file?.readBytes()

    override fun insert(uri: Uri, values: ContentValues?): Uri {
        // Copies the caller's values so the _ID and DATA added below never change the caller's
        // ContentValues.
        val v = ContentValues(values)
        // The path is external storage, then RELATIVE_PATH, then DISPLAY_NAME; a second insert
        // with the same name and folder reuses the existing file, because createNewFile leaves it
        // as it is.
        val file = File(File(Environment.getExternalStorageDirectory(), v.getAsString(MediaColumns.RELATIVE_PATH)),
            v.getAsString(MediaColumns.DISPLAY_NAME)).apply { parentFile!!.mkdirs(); createNewFile() }
        // Ids count from 1 by list size; for example, the third insert gets id 3 and Uris ending
        // in /3.
        val row = Row((rows.size + 1).toLong(), v, file)
        v.put(MediaColumns._ID, row.id)
        v.put(MediaColumns.DATA, file.path)
        rows += row
        // The bytes go through Robolectric's stream hooks (a provider's file descriptors need java.io opened to
        // Robolectric); the hook gets no mode, so writes go to the end: right for a new row and a resumed download.
        for (c in listOf(MediaStore.Files.getContentUri("external"), MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                MediaStore.Video.Media.EXTERNAL_CONTENT_URI, MediaStore.Downloads.EXTERNAL_CONTENT_URI)) {
            val rowUri = ContentUris.withAppendedId(c, row.id)
            // Each open gets a new stream from offset 0 that counts what it has read, so a retried
            // upload reads the whole file again and blocks again at holdAt while a latch is set.
            shadowOf(context!!.contentResolver).registerInputStreamSupplier(rowUri) {
                object : FilterInputStream(file.inputStream()) {
                    var n = 0L
                    override fun read(b: ByteArray, off: Int, len: Int): Int {
                        // Checks before reading, so a read can carry the count past holdAt; only
                        // the next read waits, and only while hold is non-null and not yet counted
                        // down.
                        if (n >= holdAt) hold?.await()
                        return super.read(b, off, len).also { if (it > 0) n += it }
                    }
                }
            }
            shadowOf(context!!.contentResolver).registerOutputStreamSupplier(rowUri) {
                // Opened in append mode: a resumed download adds to the partial file, and the
                // pause test then compares the whole joined file with the source.
                object : FileOutputStream(file, true) {
                    var n = 0L
                    override fun write(b: ByteArray, off: Int, len: Int) {
                        if (n >= holdAt) hold?.await()
                        super.write(b, off, len)
                        n += len
                    }
                    /**
                     * Counts closes, so a test knows when an interrupted download has released its
                     * stream.
                     */
                    override fun close() = super.close().also { closed.incrementAndGet() }
                }
            }
        }
        // Returns the Uri the caller inserted into, with the id appended, which matches one of the
        // Uris registered above when the caller used one of those four collections.
        return ContentUris.withAppendedId(uri, row.id)
    }

    private fun find(uri: Uri, selection: String?, args: Array<String>?): List<Row> {
        // A Uri ending in a number is a lookup by id; the selection is ignored and the result is
        // empty if that row has been removed.
        uri.lastPathSegment?.toLongOrNull()?.let { id -> return rows.filter { it.id == id } }
        // Collects the column names used with = ? or like ? placeholders; for example,
        // "relative_path like ? AND _display_name = ?" gives [relative_path, _display_name].
        val wanted = Regex("(\\w+)\\s*(?:=|like)\\s*\\?").findAll(selection ?: "").map { it.groupValues[1] }.toList()
        // Each named column must equal its argument in order, with like treated as plain equality;
        // when the placeholder count differs from the argument count (null args included), the
        // filter is skipped and every row is returned.
        return rows.filter { r -> wanted.size != args?.size || wanted.indices.all { r.values.getAsString(wanted[it]) == args[it] } }
    }

    private fun cursor(projection: Array<String>?, found: List<Row>): Cursor {
        // Used when the caller passes no projection; SIZE is never stored and is worked out per
        // row below.
        val cols = projection ?: arrayOf(MediaColumns._ID, MediaColumns.DISPLAY_NAME,
            MediaColumns.SIZE, MediaColumns.DATA, MediaColumns.MIME_TYPE, MediaColumns.RELATIVE_PATH, MediaColumns.BUCKET_ID)
        return MatrixCursor(cols).apply {
            // SIZE is read from the file at query time, so a download in progress reports how many
            // bytes it has written so far; any other column missing from the row comes back as
            // null.
            found.forEach { r -> addRow(cols.map { if (it == MediaColumns.SIZE) r.file.length() else r.values.get(it) }) }
        }
    }

    override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, sortOrder: String?) =
        cursor(projection, find(uri, selection, args))

    /** The gallery pages through the store ("60 offset 120"). */
    override fun query(uri: Uri, projection: Array<String>?, args: Bundle?, cancel: CancellationSignal?): Cursor {
        val found = find(uri, args?.getString(ContentResolver.QUERY_ARG_SQL_SELECTION), args?.getStringArray(ContentResolver.QUERY_ARG_SQL_SELECTION_ARGS))
        // Reads the limit string as "count" or "count offset start"; with no limit, page is null
        // and nothing is dropped or cut.
        val page = Regex("(\\d+)(?: offset (\\d+))?").find(args?.getString(ContentResolver.QUERY_ARG_SQL_LIMIT) ?: "")?.groupValues
        // For example, "60 offset 120" drops the first 120 matches and returns the next 60.
        return cursor(projection, found.drop(page?.get(2)?.toIntOrNull() ?: 0).take(page?.get(1)?.toInt() ?: Int.MAX_VALUE))
    }

    /**
     * With no selection this gives the row's type for an id Uri, or the first row's type
     * otherwise.
     */
    override fun getType(uri: Uri): String? = find(uri, null, null).firstOrNull()?.values?.getAsString(MediaColumns.MIME_TYPE)
    /**
     * Updates and deletes are accepted and ignored; removing a row is done by tests directly on
     * rows.
     */
    override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) = 0
    override fun delete(uri: Uri, selection: String?, args: Array<String>?) = 0
}

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class TransferTest {
    /**
     * The rule class is not shown; the tests use it to log in, start the app, find views and wait
     * for conditions.
     */
    @get:Rule val driver = AppDriver()
    /**
     * A new random number for each test instance, so each test's server user and its files start
     * empty.
     */
    private val phone = "135" + (10_000_000..99_999_999).random()
    /**
     * Created under the media store authority, so the app's MediaStore queries, inserts and
     * streams resolve to this host.
     */
    private val media = Robolectric.buildContentProvider(MediaStoreHost::class.java).create(MediaStore.AUTHORITY).get()

    /** Lets held streams go and drops the sticky pause-all, both of which outlive a test in this JVM. */
    @After
    fun release() {
        // Without this, a stream still blocked on the latch would keep a transfer thread waiting
        // into the next test.
        media.hold?.countDown()
        // Clears the sticky pause-all event so a later test's transfers are not paused by it.
        BusUtils.removeSticky("all_clear")
    }

    // ---- the server (stubs/server), reached through the system class loader ----
    private val server: Any by lazy { ClassLoader.getSystemClassLoader().loadClass("stubserver.SpaceServer").getMethod("shared").invoke(null) }
    /**
     * The server's file store object, read through a public field by reflection.
     */
    private val store: Any get() = server.field("fileStore")!!
    private fun Any.field(name: String): Any? = javaClass.getField(name).get(this)
    /**
     * Seeding runs as the test's phone number, so a helper only works after storage has logged
     * that phone in; it returns the new entry's id.
     */
    private fun seedFolder(name: String) = store.javaClass.getMethod("seedFolder", String::class.java, Int::class.java, String::class.java, Int::class.java)
        .invoke(store, phone, 0, name, 0) as Int
    private fun seedFile(name: String, bytes: ByteArray) = store.javaClass.getMethod("seedFile", String::class.java, Int::class.java, String::class.java, ByteArray::class.java, Int::class.java)
        .invoke(store, phone, 0, name, bytes, 0) as Int
    /** The user's files on the server by name. */
    private fun serverFiles(): Map<String, Any> = (store.field("entries") as Map<*, *>).values.map { it!! }
        .filter { it.field("userId") == CacheUtil.getUserID().toInt() && it.field("appType") != 0 }.associateBy { it.field("name") as String }
    /**
     * Reads the stored copy of an entry from the path the store reports, so byte comparisons use
     * what the server actually kept.
     */
    private fun bytes(entry: Any) = java.nio.file.Files.readAllBytes(store.javaClass.getMethod("content", entry.javaClass).invoke(store, entry) as java.nio.file.Path)

    // ---- the screens ----
    private fun click(text: String, root: View? = null) = driver.tapText(text, 300, root)
    /**
     * Only rows currently laid out as children are searched; a name that is not shown throws
     * NoSuchElementException.
     */
    private fun row(list: RecyclerView, name: String): View = (0 until list.childCount).map { list.getChildAt(it) }.first { driver.texts(it).contains(name) }
    /**
     * Prefers the first text of a custom toast view and falls back to the plain toast text; null
     * when no toast has been shown.
     */
    private val toast: String? get() = ShadowToast.getLatestToast()?.let { t -> t.view?.let { driver.texts(it).firstOrNull() } ?: ShadowToast.getTextOfLatestToast()?.toString() }
    /** The transfers of [type] (1 upload, 2 download) in [status] (0 waiting, 1 running, 2 paused, 3 done, 4 failed). */
    private fun rows(type: Int, status: Int) = AppDatabase.getInstance(driver.app).fileTransferDao().getTransferTypeFileStatus(type, status, CacheUtil.getUserID())
    /** The transfers as [list] shows them. */
    private fun shownRows(list: RecyclerView) = (list.adapter as com.chad.library.adapter4.BaseQuickAdapter<*, *>).items.filterIsInstance<com.meta.space.dao.file.FileTransferEntity>()
    /** Whether [transfers] have each reached the held point of their stream, and so report no more progress until let go. */
    private fun held(transfers: List<com.meta.space.dao.file.FileTransferEntity>) = transfers.all { it.currentSize >= media.holdAt }

    /** Logged in (with [seed] run on the server for the new user), on the storage tab. */
    private fun storage(seed: () -> Unit = {}) {
        // The person allows the gallery to read photos and videos when asked.
        shadowOf(driver.app).grantPermissions("android.permission.READ_MEDIA_IMAGES", "android.permission.READ_MEDIA_VIDEO")
        // Seeding happens after login, because the seed helpers need the user that login creates
        // on the server.
        driver.login(phone)
        seed()
        driver.start()
        // Waits for the main screen, then settles so the first list load from the server can
        // finish.
        assertTrue(driver.until { driver.top is MainActivity })
        driver.settle(1500)
    }

    /** From the add sheet (the + button) of the storage tab or a folder. */
    private fun sheet(option: String) {
        // Fails at once if the + button is hidden, rather than tapping a view the user could not
        // reach.
        driver.top.findViewById<View>(R.id.file_upload).apply { assertTrue(isShown) }.performClick()
        driver.settle(500)
        click(option)
    }

    /** In the gallery: ticks the first [n] pictures or videos and confirms. */
    private fun pick(n: Int) {
        // Waits until the gallery has laid out at least n items, since ticking starts on the first
        // n children.
        assertTrue(driver.until { driver.top is PictureSelectorSupporterActivity && driver.top.findViewById<RecyclerView>(com.luck.picture.lib.R.id.recycler).childCount >= n })
        val grid = driver.top.findViewById<RecyclerView>(com.luck.picture.lib.R.id.recycler)
        // Ticks by position, so the pictures chosen are the first n the gallery lists.
        for (i in 0 until n) grid.getChildAt(i).findViewById<View>(com.luck.picture.lib.R.id.btnCheck).performClick()
        driver.top.findViewById<View>(com.luck.picture.lib.R.id.ps_complete_select).performClick()
        driver.settle(500)
    }

    /** The system's document picker, answered with [docs]. */
    private fun pickDocuments(vararg docs: Uri) {
        // The app's last outgoing intent has to be the document picker request; the result is sent
        // back against that intent.
        val ask = driver.external.last()
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, ask.action)
        // The first Uri starts the ClipData and the others are added as items, so at least one
        // document is required.
        val clip = ClipData.newUri(driver.app.contentResolver, "docs", docs[0]).apply { docs.drop(1).forEach { addItem(ClipData.Item(it)) } }
        // Replies as the system picker would, with the chosen documents in the result's clip data.
        shadowOf(driver.top).receiveResult(ask, Activity.RESULT_OK, Intent().apply { clipData = clip })
        driver.settle(300)
    }

    /** Ticks the rows named in the storage list and taps 下载 in the popup. */
    private fun download(vararg names: String) {
        // Every name must be listed before ticking, or row would fail to find it.
        assertTrue("listed: ${names.toList()}", driver.until { driver.texts().containsAll(names.toList()) }) // the list loads from the server
        for (name in names) {
            // Each tick settles before the next, so the selection popup tracks every chosen row.
            row(list(), name).findViewById<View>(R.id.item_select).performClick()
            driver.settle(300)
        }
        click("下载")
    }

    /** Opens the transfer list from the storage tab's transfer button, on the upload (1) or download (2) tab. */
    private fun transfers(type: Int): RecyclerView {
        // Reuses the transfer screen if it is already on top, so tab switching keeps the same
        // screen.
        if (driver.top !is TransportActivity) {
            driver.top.findViewById<View>(R.id.title_upload).performClick()
            assertTrue(driver.until { driver.top is TransportActivity })
        }
        // Tabs are laid out in type order: child 0 is uploads (1) and child 1 is downloads (2).
        driver.top.findViewById<DslTabLayout>(R.id.file_tab_layout).getChildAt(type - 1).performClick()
        driver.settle(500)
        // Picks the fragment whose type argument matches the tab, since the activity holds one
        // list fragment per type.
        return (driver.top as TransportActivity).supportFragmentManager.fragments
            .first { it is TransferFragment && it.arguments?.getInt("type") == type }.requireView() as RecyclerView
    }
    /**
     * Reads the tab layout's private badge map by tab index; null when that tab has no badge.
     */
    private fun badge(tab: Int): String? = DslTabLayout::class.java.getDeclaredField("badges").apply { isAccessible = true }
        .get(driver.top.findViewById(R.id.file_tab_layout)).let { (it as Map<*, *>)[tab] as com.angcyo.tablayout.TabBadgeConfig? }?.badgeText

    /**
     * Takes the list that is currently shown, so it works on both the storage tab and inside a
     * folder.
     */
    private fun list() = driver.find(driver.top.window.decorView) { it is RecyclerView && it.id == R.id.list && it.isShown } as RecyclerView
    private fun open(folder: String) {
        // Waits for the folder name, because the storage list is filled by a server request.
        assertTrue("listed: $folder", driver.until { folder in driver.texts() }) // the list loads from the server
        row(list(), folder).performClick()
        assertTrue(driver.until { driver.top is FolderActivity })
        driver.settle(1000)
    }
    /** Taps the stop/restore button (item_stop) or the remove button (item_cancel) of a transfer row. */
    private fun tap(list: RecyclerView, name: String, button: Int) {
        // Fails if the button is hidden, because a row shows only the buttons its current status
        // allows.
        row(list, name).findViewById<View>(button).apply { assertTrue(isShown) }.performClick()
        driver.settle(300)
    }

    /**
     * A fixed pattern per seed; for example, bytes(3, 1) is [1, 32, 63]. Different seeds give
     * different contents, so a mixed-up file fails the byte comparison.
     */
    private fun bytes(size: Int, seed: Int) = ByteArray(size) { (it * 31 + seed).toByte() }

    @Test
    fun uploadPhotosFromTheAddSheet() {
        // Both sizes are above the gallery's 1 KB floor, so both pictures are offered for picking.
        val cat = bytes(5000, 1)
        val dog = bytes(7000, 2)
        media.add("cat.png", "image/png", cat)
        media.add("dog.jpg", "image/jpeg", dog)
        storage { seedFile("readme.txt", bytes(100, 0)) }
        sheet("上传图片")
        pick(2)
        // Compares the whole set of names, so the seeded file must still be there and no extra
        // upload may appear.
        assertTrue(driver.until { serverFiles().keys == setOf("readme.txt", "cat.png", "dog.jpg") })
        assertArrayEquals(cat, bytes(serverFiles()["cat.png"]!!))
        assertArrayEquals(dog, bytes(serverFiles()["dog.jpg"]!!))
        // upload_success reloads the list
        assertTrue(driver.until { driver.texts().containsAll(listOf("cat.png", "dog.jpg")) })
        val list = transfers(1)
        // The finished header includes a count, so 上传成功2 proves both uploads ended as done.
        assertTrue(driver.until { driver.texts(list).containsAll(listOf("上传成功2", "cat.png", "dog.jpg")) })
    }

    @Test
    fun downloadSelectedFilesIntoPublicStorage() {
        val report = bytes(300_000, 3)
        val photo = bytes(9000, 4)
        storage { seedFile("报告.pdf", report); seedFile("photo.png", photo) }
        download("报告.pdf", "photo.png")
        // Waits until each file reaches its full size, because the bytes are written into the
        // files while the test runs.
        assertTrue(driver.until { media.download("报告.pdf")?.size == report.size && media.download("photo.png")?.size == photo.size })
        assertArrayEquals(report, media.download("报告.pdf"))
        assertArrayEquals(photo, media.download("photo.png"))
        val list = transfers(2)
        assertTrue(driver.until { driver.texts(list).containsAll(listOf("下载成功2", "报告.pdf", "photo.png")) })
    }

    @Test
    fun transferListShowsProgressAndTheFourthUploadWaits() {
        (1..4).forEach { media.add("p$it.png", "image/png", bytes(64 * 1024, it)) }
        storage()
        // Holds every upload stream after 16 KB, so the transfers stay in progress long enough to
        // be inspected.
        media.hold = CountDownLatch(1)
        driver.top.findViewById<View>(R.id.upload_img).performClick()
        pick(4)
        val list = transfers(1)
        // Exactly three run at once and the fourth waits in status 0 until one finishes.
        assertTrue(driver.until { rows(1, 1).size == 3 })
        driver.settle(500)
        assertEquals(1, rows(1, 0).size)
        // the rows and the badge come from the transfer table (read on Room's threads), the progress as the uploads read
        val shown = listOf("正在上传4", "全部暂停", "p1.png", "p2.png", "p3.png", "p4.png", "24.00KB/64.00KB")
        // The result is not used here; the assertions below repeat the check and print the texts
        // on failure.
        driver.until { driver.texts(list).containsAll(shown) && badge(0) == "4" }
        val texts = driver.texts(list)
        assertTrue(texts.toString(), texts.containsAll(shown))
        assertEquals(1, texts.count { it == "等待上传..." })
        assertEquals("4", badge(0))
        // the service's notification opens the transfer list
        val note = shadowOf(driver.services.values.single().get()).lastForegroundNotification
        assertEquals(TransportActivity::class.java.name, shadowOf(note.contentIntent).savedIntent.component!!.className)
        // Releasing the latch lets every held stream finish, after which the badge must disappear.
        media.hold!!.countDown()
        assertTrue(driver.until { driver.texts(list).contains("上传成功4") && badge(0) == null })
        assertEquals(null, badge(0))
        driver.settle(1000)
        // Counts every entry of this user without the appType filter, so four entries means the
        // four uploads and nothing more.
        assertEquals(4, (store.field("entries") as Map<*, *>).values.count { it!!.field("userId") == CacheUtil.getUserID().toInt() })
    }

    @Test
    fun uploadVideosIntoAFolder() {
        val clip = bytes(40_000, 5)
        media.add("clip.mp4", "video/mp4", clip)
        var folder = 0
        storage { folder = seedFolder("旅行") }
        open("旅行")
        sheet("上传视频")
        pick(1)
        assertTrue(driver.until { serverFiles()["clip.mp4"] != null })
        // The new entry's parent must be the folder opened in the app, not the root.
        assertEquals(folder, serverFiles()["clip.mp4"]!!.field("parentId"))
        assertArrayEquals(clip, bytes(serverFiles()["clip.mp4"]!!))
        assertTrue(driver.until { driver.texts().contains("clip.mp4") })
    }

    @Test
    fun uploadFilesFromTheDocumentPicker() {
        val notes = bytes(3000, 6)
        val plan = bytes(20_000, 7)
        val a = media.add("notes.txt", "text/plain", notes, Environment.DIRECTORY_DOCUMENTS)
        val b = media.add("plan.pdf", "application/pdf", plan, Environment.DIRECTORY_DOCUMENTS)
        storage()
        // With no files yet, the storage tab shows its own upload buttons in place of a list.
        driver.top.findViewById<View>(R.id.upload_file).performClick()  // the empty storage's own upload buttons
        driver.settle(300)
        pickDocuments(a, b)
        assertTrue(driver.until { serverFiles().keys == setOf("notes.txt", "plan.pdf") })
        assertArrayEquals(notes, bytes(serverFiles()["notes.txt"]!!))
        assertArrayEquals(plan, bytes(serverFiles()["plan.pdf"]!!))
        assertTrue(driver.until { driver.texts().containsAll(listOf("notes.txt", "plan.pdf")) })
    }

    @Test
    fun theAddSheetClosesAndMakesAFolder() {
        storage { seedFile("readme.txt", bytes(100, 0)) }
        driver.top.findViewById<View>(R.id.file_upload).performClick()
        driver.settle(500)
        // The sheet's texts must match exactly and in order, with nothing from the empty list
        // behind it.
        assertEquals(listOf("上传到星河湾元空间", "上传图片", "上传视频", "上传文件", "新建文件夹"), driver.texts())
        driver.dialog!!.findViewById<View>(R.id.dialog_close).performClick()
        driver.settle(500)
        assertEquals(null, driver.dialog)
        sheet("新建文件夹")
        driver.dialog!!.findViewById<android.widget.EditText>(R.id.dialog_input).setText("合同")
        driver.dialog!!.findViewById<View>(R.id.dialog_button).performClick()
        assertTrue(driver.until { driver.texts().contains("合同") })
    }

    @Test
    fun filesOverTheServersLimitAreRefused() {
        // This is the shared server's live configuration, so the change would stay for later tests
        // unless it is put back below.
        val config = server.field("system")!!.field("config") as MutableMap<String, String>
        val limit = config["nginxFileMaxSize"]!!
        // 50,000 bytes makes the 60,000-byte files too large while the smaller ones fit.
        config["nginxFileMaxSize"] = "50000"
        try {
            media.add("small.png", "image/png", bytes(2000, 1))  // the gallery leaves out files under 1 KB
            media.add("big.png", "image/png", bytes(60_000, 2))
            val small = media.add("small.txt", "text/plain", bytes(1000, 3), Environment.DIRECTORY_DOCUMENTS)
            val big = media.add("big.txt", "text/plain", bytes(60_000, 4), Environment.DIRECTORY_DOCUMENTS)
            storage()
            // the start loads the limit with its own request
            driver.until { CacheUtil.getFileUploadMaxSize() == 50_000L }
            assertEquals(50_000L, CacheUtil.getFileUploadMaxSize())
            driver.top.findViewById<View>(R.id.upload_file).performClick()
            driver.settle(300)
            pickDocuments(small, big)
            // A single oversized document refuses the whole pick: no transfer service starts, and
            // small.txt is never uploaded.
            assertEquals("选择的文件过大", toast)
            assertTrue(driver.services.isEmpty())
            driver.top.findViewById<View>(R.id.upload_img).performClick()
            pick(2)
            // From the gallery, the oversized picture is refused with its own toast while the
            // allowed one still uploads.
            assertTrue(driver.until { serverFiles().isNotEmpty() && driver.services.isEmpty() })
            assertEquals("文件过大", toast)
            assertEquals(setOf("small.png"), serverFiles().keys)
        } finally {
            // Restored even when an assertion fails, because the server lives on for the rest of
            // the JVM.
            config["nginxFileMaxSize"] = limit
        }
    }

    @Test
    fun aRefusedUploadFailsAndAGoneSourceCannotBeRetried() {
        val photo = media.add("gone.png", "image/png", bytes(5000, 8))
        var folder = 0
        storage { folder = seedFolder("相册") }
        open("相册")
        // the folder is deleted meanwhile (on another phone)
        val user = (server.field("usersByPhone") as Map<*, *>)[phone]!!
        // Trashes the folder as this user directly on the server, while the app is still showing
        // it.
        store.javaClass.getMethod("trash", user.javaClass, Collection::class.java).invoke(store, user, listOf(folder))
        sheet("上传图片")
        pick(1)
        // The upload ends as failed (status 4) and the transfer service stops.
        assertTrue(driver.until { rows(1, 4).size == 1 && driver.services.isEmpty() })
        assertEquals("文件不存在", toast)
        assertTrue(serverFiles().isEmpty())
        driver.top.onBackPressed()
        driver.settle(500)
        val list = transfers(1)
        assertTrue(driver.until { driver.texts(list).containsAll(listOf("gone.png", "上传失败 请重新上传")) })
        // the picture is deleted from the phone, then the upload is retried
        media.rows.removeAll { it.id == ContentUris.parseId(photo) }
        // On a failed row, the stop button acts as retry; with the source gone, it shows a toast
        // and starts no service.
        tap(list, "gone.png", R.id.item_stop)
        assertEquals("请检查文件是否存在", toast)
        assertTrue(driver.services.isEmpty())
    }

    @Test
    fun pauseAndResumeADownloadWhichAppends() {
        val movie = bytes(256 * 1024, 9)
        storage { seedFile("movie.mp4", movie) }
        // Raises the hold point to 64 KB so a partial file of known size is on disk when the
        // download is paused.
        media.holdAt = 64 * 1024L
        media.hold = CountDownLatch(1)
        download("movie.mp4")
        val list = transfers(2)
        // held: its progress has caught up with the stream (progress still on its way would mark it running again),
        // and the row shows it running (the stop button acts on the row as shown, which Room's threads refresh)
        assertTrue(driver.until { held(rows(2, 1)) && rows(2, 1).size == 1 && shownRows(list).singleOrNull { it.fileName == "movie.mp4" }?.status == 1 })
        // Pausing while the stream is blocked; the thread only notices once the latch below
        // releases it.
        tap(list, "movie.mp4", R.id.item_stop)
        assertTrue(driver.until { rows(2, 1).isEmpty() })
        media.hold!!.countDown()
        // A single close means the interrupted write has released its file, so the partial size
        // read below is final.
        assertTrue(driver.until { media.closed.get() == 1 && driver.services.isEmpty() })
        assertEquals(listOf("movie.mp4"), rows(2, 2).map { it.fileName })
        // The partial file must be neither empty nor complete for the resume to show that
        // appending works.
        val part = media.download("movie.mp4")!!.size
        assertTrue("$part", part in 1 until movie.size)
        // On a paused row, the same button resumes; because the output stream appends, the
        // finished file has to equal the source exactly.
        tap(list, "movie.mp4", R.id.item_stop)
        assertTrue(driver.until { driver.texts(list).contains("下载成功1") })
        assertArrayEquals(movie, media.download("movie.mp4"))
    }

    @Test
    fun removeOneTransfer() {
        storage { seedFile("a.bin", bytes(128 * 1024, 1)); seedFile("b.bin", bytes(128 * 1024, 2)) }
        media.hold = CountDownLatch(1)
        download("a.bin", "b.bin")
        val list = transfers(2)
        // The size check comes first, because held is true for an empty list.
        assertTrue(driver.until { rows(2, 1).size == 2 && held(rows(2, 1)) })
        // Removing one held transfer must drop its row without failing or pausing the other one.
        tap(list, "a.bin", R.id.item_cancel)
        assertTrue(driver.until { !driver.texts(list).contains("a.bin") })
        media.hold!!.countDown()
        assertTrue(driver.until { driver.texts(list).contains("下载成功1") })
        driver.settle(500)
        // Only b.bin is done; the removed one must not turn up as failed or paused.
        assertEquals(listOf("b.bin"), rows(2, 3).map { it.fileName })
        assertTrue(rows(2, 4).isEmpty() && rows(2, 2).isEmpty())
    }

    @Test
    fun clearFinishedTransfers() {
        storage { seedFile("a.bin", bytes(1000, 1)) }
        download("a.bin")
        val list = transfers(2)
        assertTrue(driver.until { driver.texts(list).contains("下载成功1") })
        // Looks for 清空 inside the transfer list only, so a text elsewhere on screen cannot match.
        click("清空", list)
        assertTrue(driver.until { !driver.texts(list).contains("a.bin") })
        assertTrue(rows(2, 3).isEmpty())
    }

    @Test
    fun pauseAllTransfers() {
        storage { seedFile("a.bin", bytes(128 * 1024, 1)); seedFile("b.bin", bytes(128 * 1024, 2)) }
        // Both downloads are held so that pause-all happens while they are running.
        media.hold = CountDownLatch(1)
        download("a.bin", "b.bin")
        val list = transfers(2)
        assertTrue(driver.until { rows(2, 1).size == 2 && held(rows(2, 1)) })
        // Pause-all is sent as the sticky all_clear event that release removes.
        click("全部暂停", list)
        assertTrue(driver.until { rows(2, 1).isEmpty() })
        media.hold!!.countDown()
        assertTrue(driver.until { driver.services.isEmpty() })
        driver.settle(500)
        // No row may still be running, done or failed once the paused threads have been released.
        assertTrue(rows(2, 1).isEmpty() && rows(2, 3).isEmpty() && rows(2, 4).isEmpty())
        // Both rows show their stop button again, so each can be resumed.
        assertTrue(row(list, "a.bin").findViewById<View>(R.id.item_stop).isShown && row(list, "b.bin").findViewById<View>(R.id.item_stop).isShown)
    }

    @Test
    fun previewAFinishedImageAndVideo() {
        // The picture must be a real PNG, so the viewer has an image it can decode.
        storage { seedFile("photo.png", pngBytes()); seedFile("clip.mp4", bytes(2000, 1)) }
        download("photo.png", "clip.mp4")
        val list = transfers(2)
        assertTrue(driver.until { driver.texts(list).contains("下载成功2") })
        // A finished picture opens in the image viewer popup, and back closes that popup.
        row(list, "photo.png").performClick()
        val viewer = { driver.find(driver.top.window.decorView) { it is com.lxj.xpopup.core.ImageViewerPopupView } }
        assertTrue(driver.until { viewer() != null })
        driver.top.onBackPressed()
        driver.settle(300)
        assertEquals(null, viewer())
        row(list, "clip.mp4").performClick()
        // A finished video opens the picture library's transparent player activity.
        assertTrue(driver.until { driver.top is com.luck.picture.lib.basic.PictureSelectorTransparentActivity })
    }

    /**
     * A 40 by 30 bitmap compressed to PNG at full quality.
     */
    private fun pngBytes(): ByteArray = java.io.ByteArrayOutputStream().also {
        android.graphics.Bitmap.createBitmap(40, 30, android.graphics.Bitmap.Config.ARGB_8888).compress(android.graphics.Bitmap.CompressFormat.PNG, 100, it)
    }.toByteArray()
}
