package com.meta.space

import org.junit.runner.Description
import org.junit.runner.notification.RunListener

/**
 * The in-process backend (stubs/server SpaceServer) for tests and the start command: one per JVM, on a free
 * port of 127.0.0.1, with the app's server setting (system property space.server) pointing at it.
 * The server is made by the system class loader, so every Robolectric sandbox shares it; tests reach it
 * through this object (each sandbox has its own copy of this object, all naming the same server).
 * The setting must be in place before the app reads AppConfig, which Application.onCreate may already do,
 * so surefire starts the server through [Start] before each test's sandbox sets up the app.
 */
object TestServer {
    private val server: Any by lazy {
        ClassLoader.getSystemClassLoader().loadClass("stubserver.SpaceServer").getMethod("shared").invoke(null)
    }

    /** "http://127.0.0.1:PORT/". */
    val url: String get() = server.javaClass.getMethod("getUrl").invoke(server) as String

    /** The last SMS code the server sent to [phone] and not yet used, or null. */
    fun smsCode(phone: String): String? =
        server.javaClass.getMethod("lastSmsCode", String::class.java).invoke(server, phone) as String?

    /** Surefire listener (pom: property `listener`): starts the server before a test's app is created. */
    class Start : RunListener() {
        override fun testStarted(description: Description?) {
            url
        }
    }
}
