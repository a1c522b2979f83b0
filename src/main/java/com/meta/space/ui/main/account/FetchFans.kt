/*
 * Fetches a fans count for a platform code on the IO dispatcher and posts it through publish to
 * that platform's count field. Every failure posts -1.
 */
package com.meta.space.ui.main.account

import com.meta.space.network.fans.FansReq
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 拉取各平台粉丝总数，并写入对应的 LiveData。
 */
internal suspend fun fetchFans(platform: Int, inputUrl: String, model: PersonalAccountViewModel) {
    fun publish(value: Int) {
        // Codes outside 1 to 5 match no branch, so nothing is posted for them, not even -1.
        when (platform) {
            1 -> model.douyinFansCount.postValue(value)
            2 -> model.xhsFansCount.postValue(value)
            3 -> model.kuaishouFansCount.postValue(value)
            4 -> model.bilibiliFansCount.postValue(value)
            5 -> model.videoFansCount.postValue(value)
        }
    }

    try {
        // 仅平台 1、2 传入 engine 参数，其他平台不传
        val engine = when (platform) {
            1 -> 1
            2 -> 2
            else -> null
        }
        
        val req = FansReq(
            input = inputUrl,
            timeout = 45000,
            engine = engine
        )
        val resp = withContext(Dispatchers.IO) { fetchFansResp(req) }
        // Example: ok with count 1200 posts 1200, while ok with a null count, or any reply that is
        // not ok, posts -1.
        val count = if (resp.ok) resp.count ?: -1 else -1
        publish(count)
    } catch (_: Exception) {
        publish(-1)
    }
}
