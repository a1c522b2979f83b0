// Stand-in for RxHttp (not served here), only the members this app calls.
package rxhttp.wrapper.utils

import android.content.Context
import android.net.Uri
import android.provider.OpenableColumns
import java.io.File

object UriUtil {
    @JvmStatic
    fun length(uri: Uri?, context: Context): Long = uri?.length(context) ?: -1L
}

/** Size in bytes of a file or content Uri, -1 when unknown. */
fun Uri.length(context: Context): Long =
    if (scheme == null || scheme == "file") File(path!!).length()
    else queryColumn(context, OpenableColumns.SIZE) { if (it.isNull(0)) -1L else it.getLong(0) } ?: -1L

fun Uri.displayName(context: Context): String? =
    if (scheme == null || scheme == "file") File(path!!).name
    else queryColumn(context, OpenableColumns.DISPLAY_NAME) { it.getString(0) }

private fun <R> Uri.queryColumn(context: Context, column: String, read: (android.database.Cursor) -> R): R? =
    context.contentResolver.query(this, arrayOf(column), null, null, null)?.use {
        if (it.moveToFirst()) read(it) else null
    }
