// Stand-in for RxHttp (not served here), only the members this app calls.
package rxhttp

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import okhttp3.Call
import okhttp3.MediaType
import okhttp3.Request
import okhttp3.RequestBody
import okio.Buffer
import okio.BufferedSink
import okio.ForwardingSink
import okio.buffer
import rxhttp.wrapper.CallFactory
import rxhttp.wrapper.callback.OutputStreamFactory
import rxhttp.wrapper.parse.Parser

/** Parses the body as JSON into T with Gson. */
inline fun <reified T> CallFactory.toFlow(): CallFlow<T> {
    val type = object : TypeToken<T>() {}.type
    return toFlow(Parser { Gson().fromJson<T>(it.body!!.charStream(), type) })
}

/** onProgress reports upload progress: the request body is wrapped to count the bytes written. */
fun <T> CallFactory.toFlow(parser: Parser<T>): CallFlow<T> = CallFlow({ listener ->
    val call = newCall()
    val body = call.request().body
    if (listener == null || body == null) call
    else call.rebuild { it.method(call.request().method, ProgressRequestBody(body, listener)) }
}) { response, _ -> parser.onParse(response) }

/**
 * Writes the body into the stream [osFactory] opens and emits its T. With [append], a download
 * resumes from the bytes the factory already holds (Range header); onProgress reports download progress.
 */
fun <T> CallFactory.toDownloadFlow(osFactory: OutputStreamFactory<T>, append: Boolean = false): CallFlow<T> =
    CallFlow({ _ ->
        val offset = if (append) osFactory.offsetSize() else 0L
        val call = newCall()
        if (offset > 0) call.rebuild { it.header("Range", "bytes=$offset-") } else call
    }) { response, listener ->
        // Only a 206 answer continues the stored bytes; anything else rewrites from the start.
        val offset = if (response.code == 206) {
            response.request.header("Range")?.substringAfter('=')?.substringBefore('-')?.toLongOrNull() ?: 0L
        } else 0L
        val (result, output) = osFactory.openOutputStream(response, offset > 0)
        val body = response.body!!
        val total = body.contentLength().let { if (it >= 0) it + offset else -1L }
        val counter = listener?.let { ProgressCounter(it, offset, total) }
        output.use { out ->
            body.byteStream().use { input ->
                val buffer = ByteArray(8192)
                while (true) {
                    val n = input.read(buffer)
                    if (n == -1) break
                    out.write(buffer, 0, n)
                    counter?.add(n.toLong())
                }
            }
        }
        result
    }

private fun Call.rebuild(edit: (Request.Builder) -> Unit): Call =
    RxHttpPlugins.client.newCall(request().newBuilder().also(edit).build())

private class ProgressRequestBody(private val body: RequestBody, private val listener: ProgressListener) : RequestBody() {
    override fun contentType(): MediaType? = body.contentType()

    override fun contentLength(): Long = body.contentLength()

    override fun writeTo(sink: BufferedSink) {
        val counter = ProgressCounter(listener, 0, contentLength())
        val counting = object : ForwardingSink(sink) {
            override fun write(source: Buffer, byteCount: Long) {
                super.write(source, byteCount)
                counter.add(byteCount)
            }
        }.buffer()
        body.writeTo(counting)
        counting.flush()
    }
}
