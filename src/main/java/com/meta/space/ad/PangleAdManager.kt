/*
 * Gates access to the ad SDK on TTAdSdk.isSdkReady. getAdManager returns null with a warning until
 * the SDK is ready. createAdNative, requestPermissionIfNecessary and getSDKVersion all go through
 * it, so before then each yields null or does nothing.
 */
package com.meta.space.ad

import android.content.Context
import android.util.Log
import com.bytedance.sdk.openadsdk.TTAdManager
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTAdSdk

/**
 * 穿山甲广告管理类
 * 用于处理广告SDK的初始化和广告加载
 */
object PangleAdManager {

    private const val TAG = "PangleAdManager"

    /**
     * 获取广告管理器
     */
    fun getAdManager(): TTAdManager? {
        // Readiness is checked on every call rather than cached, so results change once the SDK
        // finishes starting.
        return if (TTAdSdk.isSdkReady()) {
            TTAdSdk.getAdManager()
        } else {
            Log.w(TAG, "穿山甲SDK尚未初始化完成")
            null
        }
    }

    /**
     * 创建广告请求
     */
    fun createAdNative(context: Context): TTAdNative? {
        val adManager = getAdManager()
        return if (adManager != null) {
            adManager.createAdNative(context)
        } else {
            Log.w(TAG, "无法创建TTAdNative，AdManager为空")
            null
        }
    }

    /**
     * 请求运行时权限
     */
    fun requestPermissionIfNecessary(context: Context) {
        getAdManager()?.requestPermissionIfNecessary(context)
    }

    /**
     * 获取穿山甲SDK版本信息
     */
    fun getSDKVersion(): String? {
        return getAdManager()?.sdkVersion
    }

    /**
     * 检查SDK是否就绪
     */
    fun isSdkReady(): Boolean {
        return TTAdSdk.isSdkReady()
    }
}
