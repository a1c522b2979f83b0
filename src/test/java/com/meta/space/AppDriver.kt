package com.meta.space

import android.app.Activity
import android.app.ActivityManager
import android.app.Application
import android.app.Service
import android.app.Dialog
import android.content.ContextWrapper
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.robolectric.RuntimeEnvironment
import com.meta.space.entity.LoginResponse
import com.meta.space.entity.request.LoginRequest
import com.meta.space.retrofit.apiService
import com.meta.space.utils.CacheUtil
import kotlinx.coroutines.runBlocking
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.android.controller.ServiceController
import org.robolectric.shadows.ShadowDialog
import org.junit.rules.TestRule
import org.junit.runner.Description
import org.junit.runners.model.Statement
import java.io.File
import java.lang.reflect.Proxy
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import java.time.Duration

/** Runs the app as Android would under Robolectric: the manifest's launcher, then each activity that one starts. */
class AppDriver : TestRule {
    /**
     * As a test's rule: its screens, dialogs and services close when it ends, before the next test's app is set up;
     * left open, they would stay registered with BusUtils (static in the sandbox) and receive the next test's events.
     */
    override fun apply(base: Statement, description: Description) = object : Statement() {
        override fun evaluate() = try { base.evaluate() } finally { close() }
    }

    val app: Application = RuntimeEnvironment.getApplication()

    // utilcodex (ActivityUtils, ToastUtils) learns the app from its manifest provider, which Robolectric does not
    // start; without this it keeps an earlier test's app in the same sandbox.
    init { com.blankj.utilcode.util.Utils.init(app) }
    // FileProvider caches each authority's roots in a static map, so a later test in the sandbox would get the
    // first test's folders; start each test without them.
    init { androidx.core.content.FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.let { (it.get(null) as MutableMap<*, *>).clear() } }
    // PictureSelector ignores a call within 600 ms of its last one, timed by SystemClock, which each test starts afresh.
    init { com.luck.picture.lib.utils.DoubleUtils::class.java.getDeclaredField("lastClickTime").apply { isAccessible = true }.setLong(null, Long.MIN_VALUE / 2) }
    // MainActivity preloads the task list once per process (a static flag) into a cache that lasts 5 minutes of real
    // time: a later test in the sandbox would get an earlier test's tasks, or (once the run is slow) none at all.
    init {
        com.meta.space.ui.main.distribute.DistributePreloader::class.java.getDeclaredField("started").apply { isAccessible = true }.setBoolean(null, false)
        com.meta.space.ui.main.distribute.DistributePreloadCache.clear()
    }
    private val controllers = mutableListOf<ActivityController<out Activity>>()

    private fun close() {
        ShadowDialog.getShownDialogs().forEach { runCatching { it.dismiss() } }
        controllers.reversed().filter { !it.get().isDestroyed }.forEach { runCatching { it.pause().stop().destroy() } }
        services.values.forEach { runCatching { it.destroy() } }
    }

    val top: Activity get() = controllers.last { !it.get().isFinishing }.get()

    /** Intents the app sent to other apps (picker, share, settings), oldest first: a test answers or checks them. */
    val external = mutableListOf<Intent>()

    /**
     * A user who agreed to the terms and logged in with an SMS code, as LoginActivity does (code, login, session
     * stored, the first launch's guide seen); the server creates the user at its first login. [start] then goes on
     * to the main screen.
     */
    fun login(phone: String = "13800000001"): LoginResponse = runBlocking {
        CacheUtil.privacyAgreed = true
        CacheUtil.setFirstOpenApp()
        apiService.smsCode(mapOf("phone" to phone))
        val reply = apiService.login(LoginRequest(phone = phone, vcode = TestServer.smsCode(phone), equ_info = "test", uuid = "test"))
        reply.data.also { CacheUtil.setLoginInfo(it) }
    }

    fun start(): Activity {
        launch(app.packageManager.getLaunchIntentForPackage(app.packageName)!!)
        return settle()
    }

    /** Activities covered by another (stopped), and who started each activity with which intent. */
    private val stopped = mutableSetOf<Activity>()
    private val callers = mutableMapOf<Activity, Pair<Activity, Intent>>()

    fun launch(intent: Intent) {
        val cls = Class.forName(intent.component!!.className).asSubclass(Activity::class.java)
        val caller = controllers.lastOrNull { !it.get().isFinishing && it.get() !in stopped }
        caller?.pause()
        controllers += Robolectric.buildActivity(cls, intent).setup().also { c ->
            caller?.let { callers[c.get()] = it.get() to intent; stopped += it.stop().get() }
        }
    }

    /** Lets [ms] of app time pass (background threads get real time too) and starts the activities asked for. */
    fun settle(ms: Long = 0): Activity {
        var left = ms
        do {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(minOf(left, 100).coerceAtLeast(0)))
            Thread.sleep(5)
            while (true) {
                val next = shadowOf(app).nextStartedActivity ?: break
                if (next.component?.packageName == app.packageName) launch(next) else external.add(next)
            }
            runServices()
            left -= 100
        } while (left > 0)
        // As Android does: finished activities go, and the one below comes back with the results they set.
        controllers.filter { it.get().isFinishing && !it.get().isDestroyed }.forEach { c ->
            if (stopped.remove(c.get())) c.destroy() else c.pause().stop().destroy()
        }
        controllers.lastOrNull { !it.get().isFinishing }?.takeIf { it.get() in stopped }?.let { back ->
            stopped -= back.get()
            back.restart()
            callers.filter { (done, from) -> from.first === back.get() && done.isDestroyed }.forEach { (done, from) ->
                val result = shadowOf(done)
                if (result.resultCode != Activity.RESULT_CANCELED || result.resultIntent != null)
                    runCatching { shadowOf(back.get()).receiveResult(from.second, result.resultCode, result.resultIntent) }
            }
            back.resume()
        }
        callers.keys.removeAll { it.isDestroyed }
        return top
    }

    /** The app's running services by class, one instance each as on Android; ActivityManager lists them. */
    val services = mutableMapOf<String, ServiceController<out Service>>()
    private var startId = 0

    /** Destroys the services that stopped themselves, then hands each start the app asked for to its service. */
    private fun runServices() {
        services.values.filter { shadowOf(it.get()).isStoppedBySelf }.forEach { services.remove(it.get().javaClass.name); it.destroy() }
        while (true) {
            val next = shadowOf(app).nextStartedService ?: break
            val name = next.component!!.className
            services.getOrPut(name) { Robolectric.buildService(Class.forName(name).asSubclass(Service::class.java), next).create() }
                .withIntent(next).startCommand(0, ++startId)
        }
        shadowOf(app.getSystemService(ActivityManager::class.java)).setServices(services.keys.map { name ->
            ActivityManager.RunningServiceInfo().apply { service = android.content.ComponentName(app, name) }
        })
    }

    /**
     * Waits, app time standing still, until the app's server calls have answered and runs what they deliver: a
     * screen that loads several things, or reloads on its return, is then done, as a person waits for it to be.
     */
    fun idle(): Activity {
        var quiet = 0 // a few quiet looks in a row: a call the main thread has just launched is on its way out
        repeat(2000) {
            settle()
            quiet = if (calling()) 0 else quiet + 1
            if (quiet == 3) return top
        }
        return top
    }

    /** The app's server client (apiService's OkHttp). */
    private val http: OkHttpClient by lazy {
        Proxy.getInvocationHandler(apiService).let { h -> h.javaClass.getDeclaredField("this\$0").apply { isAccessible = true }.get(h) as Retrofit }.callFactory() as OkHttpClient
    }

    /** Whether a call of the app to its server is queued or on its way. */
    private fun calling() = http.dispatcher.runningCallsCount() + http.dispatcher.queuedCallsCount() > 0

    /**
     * Waits until [done] holds: first up to [ms] of app time in 100 ms steps, which take little real time
     * (~5 ms each); then, as a person would, with app time keeping pace with real time, until at least [real] ms
     * of real time have passed since the wait began, and on while a server call is still on its way (up to a
     * minute). A server reply comes in real time on OkHttp's threads, which a slow machine may need seconds for;
     * a wait whose answer is no (nothing on its way) still ends after [real] ms.
     */
    fun until(ms: Long = 10_000, real: Long = minOf(ms, 5_000), done: () -> Boolean): Boolean {
        val start = System.nanoTime()
        fun elapsed() = (System.nanoTime() - start) / 1_000_000
        var left = ms
        var quiet = 0 // looks in a row with no call on its way, each after the app ran what the last reply delivered
        while (!done()) {
            when {
                left > 0 -> { settle(100); left -= 100 }
                elapsed() < real || (quiet < 3 && elapsed() < 60_000) -> {
                    settle(10)
                    Thread.sleep(5)
                    quiet = if (calling()) 0 else quiet + 1
                }
                else -> return false
            }
        }
        return true
    }

    /** The newest dialog showing over the top activity. */
    val dialog: Dialog?
        get() = ShadowDialog.getShownDialogs().lastOrNull { d ->
            d.isShowing && generateSequence(d.context) { (it as? ContextWrapper)?.baseContext }.any { it === top }
        }

    /** The first view in [v]'s tree, [v] itself first, for which [ok] holds. */
    fun find(v: View, ok: (View) -> Boolean): View? =
        if (ok(v)) v else (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it), ok) } }

    /**
     * Taps what shows [text] in [root] (by default the dialog or screen on top), or its nearest clickable parent,
     * then lets [ms] pass.
     */
    fun tapText(text: String, ms: Long, root: View? = null) {
        var v = find(root ?: dialog?.window?.decorView ?: top.window.decorView) { it is TextView && it.text.toString() == text && it.isShown }
        while (v != null && !v.hasOnClickListeners()) v = v.parent as? View
        v!!.performClick()
        settle(ms)
    }

    /** The texts a person sees: the showing dialog's, else the top activity's. */
    fun texts(): List<String> = texts(dialog?.window?.decorView ?: top.window.decorView)

    fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        view is TextView && view.text.isNotBlank() -> listOf(view.text.toString())
        else -> emptyList()
    }

    /** Draws the top activity, with the showing dialog over it, into target/screenshots/[name].png. */
    fun screenshot(name: String): File {
        val root = top.window.decorView
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        root.draw(canvas)
        dialog?.window?.decorView?.let { d ->
            canvas.drawColor(Color.argb(96, 0, 0, 0))
            canvas.save()
            canvas.translate((root.width - d.width) / 2f, (root.height - d.height) / 2f)
            d.draw(canvas)
            canvas.restore()
        }
        val file = File("target/screenshots/$name.png").apply { parentFile.mkdirs() }
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return file
    }
}
