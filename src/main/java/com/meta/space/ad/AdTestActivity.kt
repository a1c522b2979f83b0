/*
 * Test screen for ad loading. onCreate inflates the layout, then initViews binds the banner
 * container and the reward-video button, and initAd asks PangleAdManager for a TTAdNative. When
 * the SDK is not ready, that handle is null and a short toast reports it. The button currently
 * only logs and shows a toast.
 */
package com.meta.space.ad

import android.os.Bundle
import android.util.Log
import android.widget.Button
import android.widget.FrameLayout
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTNativeExpressAd
import com.meta.space.R

/**
 * 穿山甲广告测试Activity
 * 用于验证广告接入是否成功
 */
class AdTestActivity : AppCompatActivity() {

    private val TAG = "AdTestActivity"

    private var mTTAdNative: TTAdNative? = null
    private var mBannerContainer: FrameLayout? = null

    /**
     * Destroyed in onDestroy when it is non-null.
     */
    private var mCurrentBannerAd: TTNativeExpressAd? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_ad_test)

        initViews()
        initAd()
    }

    private fun initViews() {
        mBannerContainer = findViewById(R.id.banner_container)

        // 设置按钮点击事件
        findViewById<Button>(R.id.btn_load_reward_video).setOnClickListener {
            loadRewardVideoAd()
        }
    }

    private fun initAd() {
        // This is called once from onCreate, so a null result leaves mTTAdNative null for the
        // activity's lifetime.
        mTTAdNative = PangleAdManager.createAdNative(this)
        if (mTTAdNative == null) {
            showToast("广告SDK未初始化完成")
        }
    }

    /**
     * 加载激励视频广告（当前仅提示功能开发中）
     */
    private fun loadRewardVideoAd() {
        Log.d(TAG, "开始加载激励视频广告")
        showToast("激励视频广告功能开发中...")
    }

    private fun showToast(message: String) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
    }

    override fun onDestroy() {
        super.onDestroy()
        mCurrentBannerAd?.destroy()
    }
}
