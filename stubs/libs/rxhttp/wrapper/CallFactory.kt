// Stand-in for RxHttp (not served here), only the members this app calls.
package rxhttp.wrapper

import okhttp3.Call

interface CallFactory {
    fun newCall(): Call
}
