package com.meta.space.config

import com.meta.space.utils.CacheUtil
import java.util.concurrent.ConcurrentHashMap

object AppConfig {

    /**
     * Host of the app's API (ApiService). The Java system property "space.server" overrides it,
     * so tests or a start command can point the app at another server.
     */
    val serverUrl: String = System.getProperty("space.server")?.removeSuffix("/")?.plus("/") ?: "https://cloud.example:8443/"

    /**
     * Shared across threads. ConcurrentHashMap rejects null keys and values, so a null speed or
     * time cannot be stored.
     */
    private val uploadSpeedMap: ConcurrentHashMap<Int, String> = ConcurrentHashMap<Int, String>()

    private val uploadSpeedTime: ConcurrentHashMap<Int, Long> = ConcurrentHashMap<Int, Long>()

    private val userAvatarUrl: String = serverUrl + "issweb/v1/fileImage/userAvatar/"

    @JvmField val captUrl: String = serverUrl + "issweb/v1/system/sliderImage"

    @JvmField val imageUrl : String = serverUrl + "issweb/v1/file/lightImage/"

    private val lightImageUrl : String = serverUrl + "issweb/v1"

    /**
     * Returns the live map, not a copy, so every caller reads and writes the same entries.
     */
    fun getUploadSpeedMap() : ConcurrentHashMap<Int, String>{
        return uploadSpeedMap
    }

    fun getUploadTimeMap() : ConcurrentHashMap<Int, Long> {
        return uploadSpeedTime
    }

    fun getUserAvatar(): String{
        return userAvatarUrl+ CacheUtil.getUserID()
    }

    fun getCaptUrl(): String{
        return captUrl
    }

    fun getImageUrl() : String{
        return imageUrl
    }

    fun getLightImage() : String{
        return lightImageUrl
    }

    /** Property forms of getUserAvatar()/getLightImage() for Kotlin callers. */
    val userAvatar: String @JvmName("userAvatar") get() = getUserAvatar()
    val lightImage: String @JvmName("lightImage") get() = getLightImage()

}
