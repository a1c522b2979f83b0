/*
 * Loads and shows a rewarded video ad through the ad SDK, and reports the result to the caller
 * through an `onFinished` Boolean callback. `show` checks privacy consent first. It then starts a
 * quota query in the background, checks that the SDK is ready, and builds an ad slot. When the ad
 * loads, it attaches listeners for the first play and the play-again play, then hands off to
 * `waitForFocusAndShow`, which polls on the main looper until the window has focus. Success
 * reaches the caller only through `reportReward`, which both listeners share. The two server calls
 * run on IO coroutines with async OkHttp and only log or toast; they never call `onFinished`.
 */
package com.meta.space.ad

import android.app.Activity
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.widget.Toast
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTRewardVideoAd
import com.meta.space.utils.CacheUtil
import java.io.IOException
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import org.json.JSONObject

object RewardVideoAdHelper {
    private const val TAG = "RewardVideoAdHelper"

    // Queries the server for today's reward quota and shows a toast once it is used up.
    private fun checkAdQuotaAndToast(activity: Activity) {
        // A new scope is made on each call, so the job is not tied to the activity or to the
        // caller; the coroutine only builds the request, and the response is handled on an OkHttp
        // callback thread.
        CoroutineScope(Dispatchers.IO).launch {
            try {
                val token = CacheUtil.getToken()
                val baseUrl = com.meta.space.config.AppConfig.serverUrl
                val url = baseUrl.trimEnd('/') + "/issweb/v1/ad/pangle/rewardStatus"
                val client = OkHttpClient.Builder()
                    .connectTimeout(8, TimeUnit.SECONDS)
                    .readTimeout(8, TimeUnit.SECONDS)
                    .build()
                val req = Request.Builder()
                    .url(url)
                    .get()
                    .addHeader("Authorization", token)
                    .build()
                // `enqueue` returns at once, so `show` goes on loading the ad while this request
                // is still in flight.
                client.newCall(req).enqueue(object : Callback {
                    // A network failure shows nothing and does not affect the ad flow.
                    override fun onFailure(call: Call, e: IOException) { /* ignore */ }
                    override fun onResponse(call: Call, response: Response) {
                        try {
                            val body = response.body?.string()
                            if (body.isNullOrEmpty()) return
                            val root = JSONObject(body)
                            // A missing `code` defaults to 0, so it fails the 200 check below just
                            // like any non-200 code.
                            val code = root.optInt("code", 0)
                            val data = root.optJSONObject("data")
                            if (code != 200 || data == null) return
                            val used = data.optInt("todayRewarded", -1)
                            val limit = data.optInt("limit", -1)
                            // Worked cases: used 5 and limit 5 shows the toast; used 3 and limit 5
                            // does not; a missing limit (-1) or a limit of 0 never shows it, nor
                            // does a missing `todayRewarded` (-1).
                            if (used >= 0 && limit > 0 && used >= limit) {
                                // `onResponse` runs off the main thread, so the toast is posted to
                                // the UI thread.
                                activity.runOnUiThread {
                                    Toast.makeText(activity, "今日看广告得奖励次数已用完", Toast.LENGTH_SHORT).show()
                                }
                            }
                        } catch (_: Exception) { } finally { response.close() }
                    }
                })
            } catch (_: Exception) { }
        }
    }
    /**
     * 统一的激励视频广告展示入口，结果通过 onFinished 回调。
     */
    fun show(activity: Activity, onFinished: (Boolean) -> Unit) {
        // Privacy gate: must be agreed before any ad flow
        val privacyAgreed = try { CacheUtil.getPrivacyAgreed() } catch (_: Throwable) { false }
        // Without consent the caller gets false before any SDK or network work starts; an
        // exception while reading consent counts as not agreed.
        if (!privacyAgreed) { Toast.makeText(activity, "请先阅读并同意隐私政策后再使用广告功能", Toast.LENGTH_SHORT).show(); onFinished(false); return }
        // Runs alongside the rest of `show` and never stops it, so the ad still loads even when
        // the quota toast later appears.
        checkAdQuotaAndToast(activity)
        // SDK readiness check
        if (!PangleAdManager.isSdkReady()) {
            Log.d(TAG, "SDK not ready")
            Toast.makeText(activity, "", Toast.LENGTH_SHORT).show()
            onFinished(false)
            return
        }
        // Returns null when an ad loader cannot be made for this activity, which ends the flow
        // with false.
        val ttAdNative = PangleAdManager.createAdNative(activity)
        if (ttAdNative == null) {
            Log.d(TAG, "Failed to create ad native instance")
            Toast.makeText(activity, "无法创建广告实例", Toast.LENGTH_SHORT).show()
            onFinished(false)
            return
        }

        // Keeps only digits from the cached ID: "u12a3" becomes "123", while null, "" or "abc" all
        // become "0".
        val raw = CacheUtil.getUserID() ?: ""
        val digits = raw.filter { it.isDigit() }
        val safeUserID = if (digits.isEmpty()) "0" else digits

        val adSlot = AdSlot.Builder()
            .setCodeId("")
            .setUserID(safeUserID)
            .setOrientation(1)
            .setRewardName("")
            .setRewardAmount(1)
            .build()
        // Loading is async; exactly one of `onError` or `onRewardVideoAdLoad` carries the flow on
        // from here.
        ttAdNative.loadRewardVideoAd(adSlot, object : TTAdNative.RewardVideoAdListener {
            override fun onError(code: Int, message: String?) {
                Log.d(TAG, "Reward video ad load error, code: $code, message: $message")
                Toast.makeText(activity, "" + message, Toast.LENGTH_SHORT).show()
                onFinished(false)
            }

            override fun onRewardVideoAdLoad(ad: TTRewardVideoAd?) {
                Log.d(TAG, "Reward video ad loaded")
                // A null ad ends the flow with false, the same as a load error.
                if (ad == null) {
                    Log.d(TAG, "Reward video ad is null")
                    Toast.makeText(activity, "激励视频对象为空", Toast.LENGTH_SHORT).show()
                    onFinished(false)
                    return
                }

                // Both the verify and the arrived callbacks (of either play) report a watched ad: the caller goes on once.
                var rewardReported = false
                // Shared by both listeners through the captured `rewardReported` flag. For
                // example, verify true followed by arrived-valid on the first play gives one
                // `onFinished(true)`, and a later reward on the play-again play gives none. The
                // flag is set before the callback, so nothing inside `onFinished` can trigger it
                // again.
                fun reportReward() {
                    if (!rewardReported) {
                        rewardReported = true
                        onFinished(true)
                    }
                }
                // The show, click, close, complete, error and skip events only log; the result
                // comes from the two reward callbacks alone.
                val interactionListener = object : TTRewardVideoAd.RewardAdInteractionListener {
                    override fun onAdShow() {
                        Log.d(TAG, "First play: Ad shown")
                    }

                    override fun onAdVideoBarClick() {
                        Log.d(TAG, "First play: Ad video bar clicked")
                    }

                    override fun onAdClose() {
                        Log.d(TAG, "First play: Ad closed")
                    }

                    override fun onVideoComplete() {
                        Log.d(TAG, "First play: Video completed")
                    }

                    override fun onVideoError() {
                        Log.d(TAG, "First play: Video error occurred")
                    }

            override fun onRewardVerify(rewardVerify: Boolean, rewardAmount: Int, rewardName: kotlin.String, code: Int, msg: kotlin.String?) {
                Log.d(TAG, "First play: Reward verify, rewardVerify: $rewardVerify, rewardAmount: $rewardAmount, rewardName: $rewardName, code: $code, msg: $msg")
                // A failed verify sends `notifyAdWatched` and does not call `onFinished`, so the
                // caller gets a result for this play only if `onRewardArrived` later reports a
                // valid reward.
                if (!rewardVerify) {
                    // 客户端校验未通过时，主动通知服务端。
                    notifyAdWatched(activity)
                } else {
                    reportReward()
                }
            }

                    override fun onRewardArrived(
                        isRewardValid: Boolean,
                        rewardType: Int,
                        rewardAmount: Bundle?
                    ) {
                        Log.d(TAG, "First play: Reward arrived, isRewardValid: $isRewardValid, rewardType: $rewardType")
                        if (isRewardValid) {
                            reportReward()
                        }
                    }

                    override fun onSkippedVideo() {
                        Log.d(TAG, "First play: Video skipped")
                    }
                }


                // Mirrors the first-play listener, with the same `reportReward` guard and the same
                // server notice on a failed verify.
                val playAgainListener = object : TTRewardVideoAd.RewardAdInteractionListener {
                    override fun onAdShow() {
                        Log.d(TAG, "Play again: Ad shown")
                    }

                    override fun onAdVideoBarClick() {
                        Log.d(TAG, "Play again: Ad video bar clicked")
                    }

                    override fun onAdClose() {
                        Log.d(TAG, "Play again: Ad closed")
                    }

                    override fun onVideoComplete() {
                        Log.d(TAG, "Play again: Video completed")
                    }

                    override fun onVideoError() {
                        Log.d(TAG, "Play again: Video error occurred")
                    }

            override fun onRewardVerify(rewardVerify: Boolean, rewardAmount: Int, rewardName: kotlin.String, code: Int, msg: kotlin.String?) {
                Log.d(TAG, "Play again: Reward verify, rewardVerify: $rewardVerify, rewardAmount: $rewardAmount, rewardName: $rewardName, code: $code, msg: $msg")
                if (!rewardVerify) {
                    notifyAdWatched(activity)
                } else {
                    reportReward()
                }
            }

                    override fun onRewardArrived(
                        isRewardValid: Boolean,
                        rewardType: Int,
                        rewardAmount: Bundle?
                    ) {
                        Log.d(TAG, "Play again: Reward arrived, isRewardValid: $isRewardValid, rewardType: $rewardType")
                        if (isRewardValid) {
                            reportReward()
                        }
                    }

                    override fun onSkippedVideo() {
                        Log.d(TAG, "Play again: Video skipped")
                    }
                }

                // Both listeners are set before `showRewardVideoAd` can run in
                // `waitForFocusAndShow`, so no reward callback is missed.
                ad.setRewardAdInteractionListener(interactionListener)
                ad.setRewardPlayAgainInteractionListener(playAgainListener)

                // Showing is deferred until the activity window has focus; loading alone shows
                // nothing.
                waitForFocusAndShow(activity, ad, onFinished)
            }

            override fun onRewardVideoCached() {
                Log.d(TAG, "Reward video cached (no ad param)")
            }

            override fun onRewardVideoCached(ad: TTRewardVideoAd?) {
                Log.d(TAG, "Reward video cached (with ad param)")
            }
        })
    }

    private fun waitForFocusAndShow(
        activity: Activity,
        ad: TTRewardVideoAd,
        onFinished: (Boolean) -> Unit
    ) {
        // Every check runs on the main thread, where `hasWindowFocus`, `showRewardVideoAd` and the
        // toasts below are called.
        val handler = Handler(Looper.getMainLooper())
        var tries = 0
        // Attempt 1 runs right away and each later attempt waits 150 ms, so the 40th attempt runs
        // after 39 × 150 = 5850 ms and then gives up.
        val maxTries = 40 // ~6 seconds if 150ms interval

        fun check() {
            // Counted before the tests, so the attempt that reaches 40 falls to the give-up
            // branch.
            tries++
            val hasFocus = activity.hasWindowFocus()
            val finished = activity.isFinishing
            // Checked before focus, so a closing or destroyed activity ends with false and is
            // never shown an ad.
            if (finished || activity.isDestroyed) {
                onFinished(false)
                return
            }
            if (hasFocus) {
                try {
                    Log.d(TAG, "Showing reward video ad (window in focus)")
                    // A successful show returns without calling `onFinished`; the result then
                    // comes only from the interaction listeners.
                    ad.showRewardVideoAd(activity)
                } catch (e: Exception) {
                    Log.d(TAG, "Failed to show reward video ad", e)
                    Toast.makeText(activity, "" + e.message, Toast.LENGTH_SHORT).show()
                    onFinished(false)
                }
                return
            }
            // Polls again only while attempts remain; otherwise it ends with false.
            if (tries < maxTries) {
                handler.postDelayed({ check() }, 150)
            } else {
                Toast.makeText(activity, "", Toast.LENGTH_SHORT).show()
                onFinished(false)
            }
        }

        // The first check is posted, not run inline, so it runs on the main looper even when
        // called from an SDK callback thread.
        handler.post { check() }
    }

    /**
     * 用户观看广告后通知服务器
     */
    private fun notifyAdWatched(activity: Activity) {
        // 启动协程执行网络请求
        CoroutineScope(Dispatchers.IO).launch {
            try {
                // 获取Token和用户ID
                val token = CacheUtil.getToken()
                val userID = CacheUtil.getUserID()

                // 生成唯一的事务ID
                val clientTransId = "${System.currentTimeMillis()}_${userID}"

                // 获取服务器URL
                val baseUrl = com.meta.space.config.AppConfig.serverUrl
                val apiUrl = "${baseUrl.trimEnd('/')}/issweb/v1/ad/pangle/rewardCallback"

                // 创建请求URL，包含必要参数
                val requestUrl = "$apiUrl?user_id=$userID&ad_type=reward_video&watched=1&timestamp=${System.currentTimeMillis()}&client_trans_id=$clientTransId"

                // 创建OkHttpClient
                val client = OkHttpClient.Builder()
                    .connectTimeout(10, TimeUnit.SECONDS)
                    .readTimeout(10, TimeUnit.SECONDS)
                    .writeTimeout(10, TimeUnit.SECONDS)
                    .build()

                // 创建请求
                val requestBuilder = Request.Builder()
                    .url(requestUrl)
                    .get()
                    .addHeader("Content-Type", "application/json")
                    .addHeader("Authorization", token) // 确保包含Token头

                // 发送请求
                client.newCall(requestBuilder.build()).enqueue(object : Callback {
                    // Only logged; the user sees nothing and the caller's result is unchanged.
                    override fun onFailure(call: Call, e: IOException) {
                        Log.e(TAG, "通知服务端广告观看完成时出错", e)
                        // 不影响用户继续使用应用，静默处理错误
                    }

                    override fun onResponse(call: Call, response: Response) {
                        try {
                            val body = response.body?.string()
                            // 输出服务端原始响应
                            Log.d(TAG, "已通知服务端用户观看完广告，响应码: ${response.code}, body=$body")
                            // An empty body returns here, and the finally block below still closes
                            // the response.
                            if (body.isNullOrEmpty()) return
                            try {
                                val json = JSONObject(body)

                                // Missing fields default to false, so the toast shows only when
                                // the body has `isValid` true and `granted` false; a parse failure
                                // is logged and shows nothing.
                                val isValid = json.optBoolean("isValid", false)
                                val granted = json.optBoolean("granted", false)
                                val remaining = json.optInt("todayRewarded", -1)
                                val limit = json.optInt("limit", -1)

                                // 校验有效但未发放奖励时，提示今日次数已用完
                            if (isValid && !granted) {
                                    // Posted to the UI thread, since OkHttp calls `onResponse` on
                                    // a background thread.
                                    activity.runOnUiThread {
                                        Toast.makeText(activity, "今日看广告得奖励次数已用完", Toast.LENGTH_SHORT).show()
                                    }
                                }
                            } catch (e: Exception) {
                                Log.w(TAG, "", e)
                            }
                        } finally {
                            // Runs on every path, including the early return and a parse failure,
                            // so the response is always released.
                            response.close()
                        }
                    }
                })
            } catch (e: Exception) {
                // Catches failures while building the request, such as reading the token or an
                // invalid URL; these are only logged.
                Log.e(TAG, "通知服务端广告观看完成时出错", e)
                // 不影响用户继续使用应用，静默处理错误
            }
        }
    }
}
