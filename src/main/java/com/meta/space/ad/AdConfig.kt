package com.meta.space.ad

/**
 * 穿山甲广告配置类
 */
object AdConfig {

    // 穿山甲应用ID
    const val PANGLE_APP_ID = "YOUR_PANGLE_APP_ID"

    // 广告位ID
    object AdUnitId {
        // 开屏广告位ID
        const val SPLASH_AD = "YOUR_SPLASH_AD_ID"

        // 激励视频广告位ID
        const val REWARD_VIDEO_AD = "YOUR_REWARD_VIDEO_AD_ID"
    }

    // 广告配置
    object Config {
        // 是否启用广告
        const val AD_ENABLED = true

        // 广告预加载数量
        const val AD_CACHE_COUNT = 3

        // 广告请求超时时间（毫秒）
        const val AD_TIMEOUT = 5000
    }
}
