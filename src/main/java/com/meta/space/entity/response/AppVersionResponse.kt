package com.meta.space.entity.response

/**
 * @Description     : 应用版本信息响应
 */
data class AppVersionResponse(
    /** 有版本更新标识(false-没有更新; true-有更新) */
    val update_flag: Boolean,
    /** 服务器推荐版本号 */
    val version: String,
    /** 是否强制更新(false-不强制; true-强制更新) */
    val force_flag: Boolean,
    /** 版本描述 */
    val describe: String,
    /** 服务器下载地址 */
    val android_app_path: String
)
