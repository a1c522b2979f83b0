package com.meta.space.ui.main.xiaomo

import android.annotation.SuppressLint
import android.os.Bundle

import com.meta.space.base.BaseDBFragment
import com.meta.space.databinding.FragmentXiaoMoAiriBinding

import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

/**
 * Hosts the AIRI page in the pooled WebView.
 */
class XiaoMoAiriFragment :
    BaseDBFragment<BaseViewModel, FragmentXiaoMoAiriBinding>() {

    private var pageStartMs: Long = 0

    override fun initView(savedInstanceState: Bundle?) {
        // Use the preloaded WebView pool
        XiaoMoWebViewPool.ensurePreloaded(requireContext())
        // The single shared WebView is moved out of any earlier parent, so only one container
        // shows it at a time.
        XiaoMoWebViewPool.attachTo(mDatabind.flAiriContainer)
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun setupWebView() {
        // pool-based WebView is already configured in the pool.
    }

    /**
     * Returns null when the asset is missing, unreadable or only whitespace.
     */
    private fun readAiriUrlFromAssets(): String? {
        return try {
            requireContext().assets.open("airi_url.txt").bufferedReader().use { br ->
                br.readText().trim().ifBlank { null }
            }
        } catch (_: Throwable) {
            null
        }
    }

    override fun onDestroyView() {
        // 只从 Fragment 的容器中移除 preloaded WebView（保持预加载不被销毁）
        try {
            // Errors are swallowed so super.onDestroyView always runs.
            mDatabind.flAiriContainer.removeAllViews()
        } catch (_: Throwable) {}
        super.onDestroyView()
    }
}
