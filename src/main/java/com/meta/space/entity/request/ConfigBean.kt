/*
 * Groups the string keys used to look up server configuration values.
 */
package com.meta.space.entity.request

class ConfigBean {
    /**
     * These are compile-time constants, so callers read them without creating a ConfigBean.
     */
    companion object{
        // 文件上传最大值
        const val CONF_KEY_FILE_MAX = "nginxFileMaxSize"
        // 回收站文件保留时间
        const val CONF_KEY_REY_TIME = "recycleDeleteTimer"
        // android 版本号
        const val CONF_KEY_ANDROID_VERSION = "android_version"

    }
}
