/*
 * Holds one WebView for the whole process so screens can reuse a page that has already loaded.
 * ensurePreloaded builds it lazily under a lock from the application context, configures it, and
 * starts loading the URL read from the asset airi_url.txt. attachTo moves that same instance into
 * a given container and first detaches it from any earlier parent. Nothing here destroys the
 * WebView; hosts only remove it from their views, so the page state survives between attachments.
 */
package com.meta.space.ui.main.xiaomo

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import android.util.Log
import android.view.View
import android.webkit.CookieManager
import android.webkit.PermissionRequest
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient

object XiaoMoWebViewPool {
    @Volatile
    private var webView: WebView? = null

    @SuppressLint("SetJavaScriptEnabled")
    fun ensurePreloaded(context: Context) {
        // This is the fast path without locking; the second check inside synchronized stops two
        // callers that both passed this line from each building a WebView.
        if (webView != null) return
        synchronized(this) {
            if (webView != null) return
            // Whatever context is passed in, whether an Activity or not, is reduced to the
            // application context here.
            val app = context.applicationContext
            val wv = WebView(app).apply {
                settings.javaScriptEnabled = true
                settings.domStorageEnabled = true
                // allow autoplay of media if site requests
                settings.mediaPlaybackRequiresUserGesture = false
                settings.allowFileAccess = true
                settings.allowContentAccess = true
                // Allow passive mixed content (e.g. images/media) but block insecure active content
                settings.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
                // Ensure cookies and third-party cookies are accepted
                try {
                    CookieManager.getInstance().setAcceptCookie(true)
                    // Third-party cookie acceptance is set on each WebView, so this call needs the
                    // instance. A failure is ignored and leaves the cookie defaults in place.
                    CookieManager.getInstance().setAcceptThirdPartyCookies(this, true)
                } catch (_: Throwable) {
                }

                try {
                    // hardware layer for GPU content
                    setLayerType(View.LAYER_TYPE_HARDWARE, null)
                } catch (_: Throwable) {}

                // Diagnostic logs for provider and UA
                try {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        val pkg = WebView.getCurrentWebViewPackage()
                        val pkgName = pkg?.packageName
                        val pkgVer = pkg?.versionName
                        Log.d("AiriWV", "[Pool] WebView provider=$pkgName ver=$pkgVer")
                    }
                    Log.d("AiriWV", "[Pool] UA=${settings.userAgentString}")
                } catch (_: Throwable) {}

                // WebViewClient captures loading events for diagnostics
                webViewClient = object : WebViewClient() {
                    // This is the start time for this client; 0 means no page has started yet.
                    private var pageStartMs: Long = 0
                    override fun onPageStarted(view: WebView?, url: String?, favicon: android.graphics.Bitmap?) {
                        pageStartMs = System.currentTimeMillis()
                        Log.d("AiriWV", "[Pool] onPageStarted url=$url")
                        super.onPageStarted(view, url, favicon)
                    }
                    override fun onPageFinished(view: WebView?, url: String?) {
                        // A finish with no recorded start logs -1. A start at 1000 ms and a finish
                        // at 1450 ms logs 450.
                        val dur = if (pageStartMs > 0) System.currentTimeMillis() - pageStartMs else -1
                        Log.d("AiriWV", "[Pool] onPageFinished url=$url durationMs=$dur")
                        super.onPageFinished(view, url)
                    }
                    override fun onReceivedError(view: WebView, errorCode: Int, description: String?, failingUrl: String?) {
                        Log.w("AiriWV", "[Pool] onReceivedError code=$errorCode url=$failingUrl desc=$description")
                    }
                }

                // WebChromeClient to surface console messages and permission requests
                webChromeClient = object : WebChromeClient() {
                    override fun onPermissionRequest(request: PermissionRequest) {
                        // Every permission request from the page, such as for the camera or
                        // microphone, is refused.
                        try { request.deny() } catch (_: Throwable) {}
                    }

                    override fun onConsoleMessage(consoleMessage: android.webkit.ConsoleMessage): Boolean {
                        Log.d("AiriWV", "[Pool] console: ${consoleMessage.message()} -- ${consoleMessage.sourceId()}:${consoleMessage.lineNumber()}")
                        return super.onConsoleMessage(consoleMessage)
                    }
                }
            }

            // A missing, unreadable or blank asset falls back to about:blank, so the pool still
            // keeps a WebView.
            val url = readAiriUrlFromAssets(app) ?: "about:blank"
            try {
                wv.loadUrl(url)
            } catch (_: Throwable) {
                // ignore
            }

            // The field is assigned only after setup and the load call, so other threads see
            // either null or a configured instance.
            webView = wv
        }
    }

    /**
     * Returns null until ensurePreloaded has finished.
     */
    fun get(): WebView? = webView

    fun attachTo(container: android.view.ViewGroup) {
        // Ensure the pool is preloaded with application context to avoid leaking Activity
        val ctx = container.context
        ensurePreloaded(ctx)

        val wv = webView ?: return
        // If the webview is already attached somewhere, remove it first
        (wv.parent as? android.view.ViewGroup)?.removeView(wv)
        container.removeAllViews()
        // addView throws if the WebView still has a parent, which is why it is detached first.
        // MATCH_PARENT makes it fill the cleared container.
        container.addView(wv, android.view.ViewGroup.LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT, android.view.ViewGroup.LayoutParams.MATCH_PARENT))
    }

    /**
     * Returns the trimmed file text, or null when the asset is missing, unreadable or blank.
     */
    private fun readAiriUrlFromAssets(context: Context): String? {
        return try {
            context.assets.open("airi_url.txt").bufferedReader().use { br ->
                br.readText().trim().ifBlank { null }
            }
        } catch (_: Throwable) {
            null
        }
    }
}
