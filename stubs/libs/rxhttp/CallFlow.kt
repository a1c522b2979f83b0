// Stand-in for RxHttp (not served here), only the members this app calls.
package rxhttp

import java.io.IOException
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.buffer
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.transform
import kotlinx.coroutines.suspendCancellableCoroutine
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response

class Progress(val currentSize: Long, val totalSize: Long) {
    /** Percent done, 0 while the total is unknown. */
    val progress: Int = if (totalSize > 0) (currentSize * 100 / totalSize).toInt() else 0
}

typealias ProgressListener = (Progress) -> Unit

/** Counts bytes and reports a [Progress] each time the percentage changes (every chunk if the total is unknown). */
internal class ProgressCounter(private val listener: ProgressListener, private var current: Long, private val total: Long) {
    private var last = -1

    fun add(bytes: Long) {
        current += bytes
        val p = Progress(current, total)
        if (p.progress != last || total <= 0) {
            last = p.progress
            listener(p)
        }
    }
}

/**
 * A cold flow running one OkHttp call per collection; cancelling the collector cancels the call.
 * [newCall] gets the progress listener for uploads, [parse] turns the (successful) response into T.
 */
class CallFlow<T> internal constructor(
    private val newCall: (ProgressListener?) -> Call,
    private val parse: (Response, ProgressListener?) -> T,
) : Flow<T> {

    override suspend fun collect(collector: FlowCollector<T>) = collector.emit(await(null))

    /** Same flow, calling [progress] with upload or download progress before the result is emitted. */
    fun onProgress(progress: suspend (Progress) -> Unit): Flow<T> = channelFlow<Any?> {
        send(Done(await { trySend(it) }))
    }.buffer(Channel.UNLIMITED).transform {
        @Suppress("UNCHECKED_CAST")
        if (it is Progress) progress(it) else emit((it as Done).value as T)
    }

    private class Done(val value: Any?)

    private suspend fun await(listener: ProgressListener?): T = suspendCancellableCoroutine { cont ->
        val call = newCall(listener)
        cont.invokeOnCancellation { call.cancel() }
        call.enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) = cont.resumeWith(Result.failure(e))

            override fun onResponse(call: Call, response: Response) {
                val result = runCatching {
                    response.use {
                        if (!it.isSuccessful) throw IOException("HTTP ${it.code} ${it.request.url}")
                        parse(it, listener)
                    }
                }
                cont.resumeWith(result)
            }
        })
    }
}
