package com.meta.space.config

import com.meta.space.utils.CacheUtil
import java.util.concurrent.ConcurrentHashMap

object AppConfig {

    /**
     * Shared across threads. ConcurrentHashMap rejects null keys and values, so a null speed or
     * time cannot be stored.
     */
    private val uploadSpeedMap: ConcurrentHashMap<Int, String> = ConcurrentHashMap<Int, String>()

    private val uploadSpeedTime: ConcurrentHashMap<Int, Long> = ConcurrentHashMap<Int, Long>()

    private val userAvatar: String = "https://cloud.example:8443/issweb/v1/fileImage/userAvatar/"

    private val captUrl: String = "https://cloud.example:8443/issweb/v1/system/sliderImage"

    private val imageUrl : String = "https://cloud.example:8443/issweb/v1/file/lightImage/"

    private val lightImageUrl : String = "https://cloud.example:8443/issweb/v1"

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
        return userAvatar+ CacheUtil.getUserID()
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

}
