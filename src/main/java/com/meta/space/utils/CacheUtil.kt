/*
 * Wraps one MMKV instance with ID "app" that holds the session token, the login profile, per-user
 * lock flags and assorted app settings. Each property or function reads or writes one key
 * directly, so values persist across restarts and are shared by every caller. setLoginInfo writes
 * the profile in one pass, and clearUserInfo overwrites the same keys with blank values. The
 * fingerprint flags put the current userID in front of their keys, so the value read depends on
 * which id is stored at that moment. The last block adds function and property aliases over the
 * same keys.
 */
package com.meta.space.utils

import com.meta.space.entity.LoginResponse
import com.tencent.mmkv.MMKV

object CacheUtil {
    private val kv = MMKV.mmkvWithID("app")

    /**
     * 登录token
     */
    fun setToke(token: String) {
        kv.encode("token", token)
    }

    val token: String
        get() = kv.decodeString("token", "").toString()

    /**
     * Only setFirstOpenApp writes this key, and always with true, so nothing here turns it back to
     * false.
     */
    fun getFirstOpenApp(): Boolean {
        return kv.decodeBool("firstOpenApp", false)
    }

    fun setFirstOpenApp() {
        kv.encode("firstOpenApp", true)
    }

    fun getFirstOpenLoginApp(): Boolean {
        return kv.decodeBool("firstOpenUserApp", false)
    }

    fun setFirstOpenLoginApp() {
        kv.encode("firstOpenUserApp", true)
    }

    /**
     * 文件上传限制
     */
    fun setFileUploadMaxSize(confKey: String) {
        // toLong() throws NumberFormatException on non-numeric text, so nothing is stored then;
        // "1024" is stored as 1024L.
        kv.encode("nginxFileMaxSize", confKey.toLong())
    }

    /**
     * Read through the SharedPreferences-style getLong, which returns 0 while the key is unset.
     */
    fun getFileUploadMaxSize(): Long {
        return kv.getLong("nginxFileMaxSize", 0)
    }

    /**
     * 回收站文件删除时长
     */
    fun setRecycleDeleteTimer(confKey: String) {
        // Same parsing rule as setFileUploadMaxSize: the text must be a whole number or the call
        // throws.
        kv.encode("recycleDeleteTimer", confKey.toLong())
    }

    fun getRecycleDeleteTimer(): Long {
        return kv.getLong("recycleDeleteTimer", 0)
    }

    /**
     * 获取文件夹节点数量
     */
    var issNodeCount: String
        get() = kv.getString("issNodeCount", "").toString()
        set(issNodeCount) {
            // Kept as text; the getter reads it back through getString with "" as the default.
            kv.encode("issNodeCount", issNodeCount)
        }


    /**
     * 用户登录信息
     */
    fun setLoginInfo(loginResponse: LoginResponse) {
        // hidespace_show is turned into a boolean here: 1 stores true and any other value stores
        // false under show_privacy_space.
        loginResponse.apply {
            kv.encode("id", id)
            kv.encode("user_name", user_name)
            kv.encode("free_size", free_size)
            kv.encode("used_size", used_size)
            kv.encode("avatar_hash", avatar_hash)
            kv.encode("nick_name", nick_name)
            kv.encode("has_password_flag", has_password_flag)
            kv.encode("has_hide_password_flag", has_hide_password_flag)
            kv.encode("show_privacy_space", hidespace_show == 1)
        }
    }

    /**
     * No default is passed; if decodeString yields null, toString() turns it into the text "null",
     * which also becomes the prefix of the fingerCheck and privacyFinger keys.
     */
    val userID: String
        get() = kv.decodeString("id").toString()

    val hasPassword: Boolean
        get() = kv.decodeBool("has_password_flag")

    var nickName: String
        set(nickName) {
            kv.encode("nick_name", nickName)
        }
        get() = kv.decodeString("nick_name", "").toString()

    val userName: String
        get() = kv.decodeString("user_name").toString()

    var avatar: String
        get() = kv.decodeString("avatar_hash").toString()
        set(avatarHash) {
            kv.encode("avatar_hash", avatarHash)
        }

    /**
     * The key is userID plus "finger". For user id "42" that is "42finger", so each stored id gets
     * its own flag.
     */
    var fingerCheck: Boolean
        get() = kv.decodeBool(userID + "finger")
        set(finger) {
            kv.encode(userID + "finger", finger)
        }

    /**
     * Defaults to true when unset, the same value clearUserInfo writes back.
     */
    var showPrivacySpace: Boolean
        get() = kv.decodeBool("show_privacy_space", true)
        set(show) {
            kv.encode("show_privacy_space", show)
        }

    var privacySpacePwd: Boolean
        get() = kv.decodeBool("has_hide_password_flag")
        set(pwd) {
            kv.encode("has_hide_password_flag", pwd)
        }

    /**
     * Keys are overwritten, not removed. The userID-keyed finger and privacy flags, the QR uris
     * and the other settings are left as they were.
     */
    fun clearUserInfo() {
        kv.encode("token", "")
        kv.encode("id", "")
        kv.encode("user_name", "")
        kv.encode("free_size", "")
        kv.encode("used_size", "")
        kv.encode("nick_name", "")
        kv.encode("avatar_hash", "")
        kv.encode("has_password_flag", false)
        kv.encode("has_hide_password_flag", false)
        kv.encode("show_privacy_space", true)
    }

    var fileError: String
        set(string) {
            kv.encode("errorInfo", string)
        }
        get() = kv.decodeString("errorInfo", "").toString()

    var privacyFinger: Boolean
        get() = kv.decodeBool(userID + "privacy")
        set(check) {
            kv.encode(userID + "privacy", check)
        }

    /**
     * Generic access with caller-chosen keys, which share one namespace with the fixed keys in
     * this object.
     */
    fun setInt(key: String, value: Int) {
        kv.encode(key, value)
    }
    fun getInt(key: String, defaultValue: Int): Int {
        return kv.decodeInt(key, defaultValue)
    }

    /**
     * Read with decodeLong and no explicit default.
     */
    var leavePrivacySpace: Long
        get() = kv.decodeLong("leave_privacy_time")
        set(time) {
            kv.encode("leave_privacy_time", time)
        }

    /**
     * The elvis turns a null from decodeString into "", so callers always get a non-null string.
     */
    var weChatQrUri: String
        get() = kv.decodeString("wechat_qr_uri", "") ?: ""
        set(uri) {
            kv.encode("wechat_qr_uri", uri)
        }

    var alipayQrUri: String
        get() = kv.decodeString("alipay_qr_uri", "") ?: ""
        set(uri) {
            kv.encode("alipay_qr_uri", uri)
        }

    fun setWeChatLoginState(state: String) {
        kv.encode("wechat_login_state", state)
    }

    /**
     * Returns null when nothing was stored or after clearWeChatLoginState has removed the key.
     */
    fun getWeChatLoginState(): String? {
        return kv.decodeString("wechat_login_state", null)
    }

    fun clearWeChatLoginState() {
        // Deletes the key outright, unlike clearUserInfo, which writes blank values.
        kv.removeValueForKey("wechat_login_state")
    }

    /**
     * Holds "" until a version is written.
     */
    var ignoredUpdateVersion: String
        get() = kv.decodeString("ignored_update_version", "") ?: ""
        set(version) {
            kv.encode("ignored_update_version", version)
        }

    /** Timestamp of the last update prompt. */
    var lastUpdatePromptTs: Long
        get() = kv.decodeLong("last_update_prompt_ts", 0L)
        set(ts) {
            kv.encode("last_update_prompt_ts", ts)
        }

    var privacyAgreed: Boolean
        get() = kv.decodeBool("privacy_agreed", false)
        set(agreed) {
            kv.encode("privacy_agreed", agreed)
        }

    var lastLocationDisplay: String
        get() = kv.decodeString("last_location_display", "") ?: ""
        set(display) {
            kv.encode("last_location_display", display)
        }

    /**
     * Starts false and stays true once written, since nothing in this object resets it.
     */
    var distributeLocationPrompted: Boolean
        get() = kv.decodeBool("distribute_location_prompted", false)
        set(prompted) {
            kv.encode("distribute_location_prompted", prompted)
        }

    /*
     * Function forms of the properties above, and property forms of the functions, since callers
     * use both. Their JVM names differ only so they do not clash with the existing accessors.
     */
    @JvmName("userIDFn") fun getUserID(): String = userID
    @JvmName("tokenFn") fun getToken(): String = token
    @JvmName("userNameFn") fun getUserName(): String = userName
    @JvmName("nickNameFn") fun getNickName(): String = nickName
    /**
     * The getter and setter share the JVM name "nickNameFn" but take different parameters, so
     * their JVM signatures stay distinct.
     */
    @JvmName("nickNameFn") fun setNickName(nickName: String) { this.nickName = nickName }
    @JvmName("hasPasswordFn") fun getHasPassword(): Boolean = hasPassword
    @JvmName("fingerCheckFn") fun getFingerCheck(): Boolean = fingerCheck
    @JvmName("fingerCheckFn") fun setFingerCheck(finger: Boolean) { fingerCheck = finger }
    @JvmName("privacyFingerFn") fun getPrivacyFinger(): Boolean = privacyFinger
    @JvmName("privacyFingerFn") fun setPrivacyFinger(check: Boolean) { privacyFinger = check }
    @JvmName("privacySpacePwdFn") fun getPrivacySpacePwd(): Boolean = privacySpacePwd
    @JvmName("privacySpacePwdFn") fun setPrivacySpacePwd(pwd: Boolean) { privacySpacePwd = pwd }
    @JvmName("showPrivacySpaceFn") fun getShowPrivacySpace(): Boolean = showPrivacySpace
    @JvmName("showPrivacySpaceFn") fun setShowPrivacySpace(show: Boolean) { showPrivacySpace = show }
    @JvmName("leavePrivacySpaceFn") fun getLeavePrivacySpace(): Long = leavePrivacySpace
    @JvmName("leavePrivacySpaceFn") fun setLeavePrivacySpace(time: Long) { leavePrivacySpace = time }
    @JvmName("issNodeCountFn") fun getIssNodeCount(): String = issNodeCount
    @JvmName("issNodeCountFn") fun setIssNodeCount(count: String) { issNodeCount = count }
    @JvmName("lastLocationDisplayFn") fun getLastLocationDisplay(): String = lastLocationDisplay
    @JvmName("lastUpdatePromptTsFn") fun getLastUpdatePromptTs(): Long = lastUpdatePromptTs
    @JvmName("lastUpdatePromptTsFn") fun setLastUpdatePromptTs(ts: Long) { lastUpdatePromptTs = ts }
    @JvmName("privacyAgreedFn") fun getPrivacyAgreed(): Boolean = privacyAgreed
    @JvmName("fileErrorFn") fun setFileError(string: String) { fileError = string }
    /**
     * The JVM name matches the property name, so this getter does not clash with the
     * getFileUploadMaxSize() function it calls; the two lines below follow the same pattern.
     */
    val fileUploadMaxSize: Long @JvmName("fileUploadMaxSize") get() = getFileUploadMaxSize()
    val recycleDeleteTimer: Long @JvmName("recycleDeleteTimer") get() = getRecycleDeleteTimer()
    val firstOpenApp: Boolean @JvmName("firstOpenApp") get() = getFirstOpenApp()
}
