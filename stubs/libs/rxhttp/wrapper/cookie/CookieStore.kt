// Stand-in for RxHttp (not served here), only the members this app calls.
package rxhttp.wrapper.cookie

import java.io.File
import okhttp3.Cookie
import okhttp3.CookieJar
import okhttp3.HttpUrl

/** Keeps cookies in memory; persistent ones are also saved to a file in [directory]. */
class CookieStore(private val directory: File) : CookieJar {
    private val file = File(directory, "cookies")
    private val cookies: MutableMap<String, Cookie> by lazy { load() }

    @Synchronized
    override fun saveFromResponse(url: HttpUrl, cookies: List<Cookie>) {
        cookies.forEach { this.cookies["${it.name};${it.domain};${it.path}"] = it }
        save()
    }

    @Synchronized
    override fun loadForRequest(url: HttpUrl): List<Cookie> {
        val now = System.currentTimeMillis()
        if (cookies.values.removeAll { it.expiresAt < now }) save()
        return cookies.values.filter { it.matches(url) }
    }

    private fun load(): MutableMap<String, Cookie> {
        val map = LinkedHashMap<String, Cookie>()
        if (file.exists()) file.readLines().forEach { line ->
            val domain = line.substringBefore('\t')
            val url = HttpUrl.Builder().scheme("https").host(domain).build()
            Cookie.parse(url, line.substringAfter('\t'))?.let { map["${it.name};${it.domain};${it.path}"] = it }
        }
        return map
    }

    private fun save() {
        directory.mkdirs()
        file.writeText(cookies.values.filter { it.persistent }.joinToString("\n") { "${it.domain}\t$it" })
    }
}
