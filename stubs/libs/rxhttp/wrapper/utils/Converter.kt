// Stand-in for RxHttp (not served here), only the members this app calls.
package rxhttp.wrapper.utils

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type
import kotlin.reflect.KClass
import okhttp3.Response

/** Parses the body JSON with Gson into rawType<types...>. */
fun <R> Response.convertTo(rawType: KClass<*>, vararg types: Type): R =
    Gson().fromJson(body!!.charStream(), TypeToken.getParameterized(rawType.java, *types).type)
