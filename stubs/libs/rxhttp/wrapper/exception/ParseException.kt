// Stand-in for RxHttp (not served here), only the members this app calls.
package rxhttp.wrapper.exception

import java.io.IOException
import okhttp3.Response

/** A response that was received but rejected while parsing; [errorCode] is the server's code. */
class ParseException(val errorCode: String, message: String?, response: Response) : IOException(message)
