package com.meta.space.ui.show

import android.os.Bundle
import android.webkit.WebViewClient
import com.alibaba.android.arouter.facade.annotation.Route
import com.meta.space.base.BaseVBActivity
import com.meta.space.config.AppConfig
import com.meta.space.databinding.ActivityShowBinding
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

/**
 * Shows one of the server's documents in the web view: `type` 0 the user agreement, 1 the privacy policy,
 * 2 the usage guide.
 */
@Route(path = "/app/show")
class ShowActivity : BaseVBActivity<BaseViewModel, ActivityShowBinding>() {

    override fun initView(savedInstanceState: Bundle?) {
        val type = intent.getIntExtra("type", 0)
        mViewBind.titleBar.setTitle(arrayOf("用户协议", "隐私政策", "使用指引")[type])
        mViewBind.titleBar.leftView.setOnClickListener { finish() }
        // Links inside the documents stay in this view.
        mViewBind.webView.webViewClient = WebViewClient()
        mViewBind.webView.loadUrl(AppConfig.serverUrl + "issweb/v1/page/" + arrayOf("agreement", "privacy", "guide")[type])
    }
}
