// Stand-in for RxHttp (not served here), only the members this app calls.
package rxhttp

import android.util.Log
import okhttp3.OkHttpClient
import rxhttp.wrapper.param.BaseRxHttp

object RxHttpPlugins {
    private var okClient: OkHttpClient? = null
    internal var debug = false
    internal var onParamAssembly: ((BaseRxHttp<*>) -> Unit)? = null

    internal val client: OkHttpClient
        get() = okClient ?: OkHttpClient().also { okClient = it }

    @JvmStatic
    fun init(client: OkHttpClient): RxHttpPlugins = apply { okClient = client }

    fun setDebug(debug: Boolean, segmentPrint: Boolean, indentSpaces: Int): RxHttpPlugins =
        apply { this.debug = debug }

    /** Runs on every request just before it is built, e.g. to add headers. */
    fun setOnParamAssembly(hook: (BaseRxHttp<*>) -> Unit): RxHttpPlugins = apply { onParamAssembly = hook }

    /** Cancels the queued and running calls whose request carries [tag]. */
    @JvmStatic
    fun cancelAll(tag: Any?) {
        if (tag == null) return
        val dispatcher = client.dispatcher
        (dispatcher.queuedCalls() + dispatcher.runningCalls())
            .filter { it.request().tag() == tag }
            .forEach { it.cancel() }
    }

    internal fun log(message: String) {
        if (debug) Log.d("RxHttp", message)
    }
}
