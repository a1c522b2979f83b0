// Stand-in for RxHttp (not served here), only the members this app calls.
package rxhttp.wrapper.callback

import android.content.Context
import android.net.Uri
import java.io.File
import java.io.FileOutputStream
import java.io.OutputStream
import okhttp3.Response
import rxhttp.wrapper.utils.length

/** Where a download is written; T is what the download flow emits at the end. */
abstract class OutputStreamFactory<T> {
    /** Bytes already stored, from which an append download resumes. */
    open fun offsetSize(): Long = 0L

    /** Opens the target; [append] means the response continues the stored bytes. */
    abstract fun openOutputStream(response: Response, append: Boolean): Pair<T, OutputStream>
}

abstract class UriFactory(@JvmField val context: Context) : OutputStreamFactory<Uri>() {
    /** Creates the target Uri for a fresh download. */
    abstract fun insert(response: Response): Uri

    /** The existing target Uri, for resuming; null when there is none. */
    open fun query(): Uri? = null

    override fun offsetSize(): Long = query()?.length(context)?.coerceAtLeast(0L) ?: 0L

    override fun openOutputStream(response: Response, append: Boolean): Pair<Uri, OutputStream> {
        val uri = query() ?: insert(response)
        val output = if (uri.scheme == null || uri.scheme == "file") {
            File(uri.path!!).also { it.parentFile?.mkdirs() }.let { FileOutputStream(it, append) }
        } else {
            context.contentResolver.openOutputStream(uri, if (append) "wa" else "wt")!!
        }
        return uri to output
    }
}

class UriOutputStreamFactory(context: Context, private val uri: Uri) : UriFactory(context) {
    override fun insert(response: Response): Uri = uri

    override fun query(): Uri = uri
}
