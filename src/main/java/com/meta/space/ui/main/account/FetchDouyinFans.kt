/*
 * Asks the fans endpoint for one count on the IO dispatcher and posts it to douyinFansCount. A
 * failed reply, a null count or a thrown exception all post -1, so observers see either a real
 * count or -1.
 */
package com.meta.space.ui.main.account

import com.meta.space.network.fans.FansReq
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 拉取抖音粉丝总数
 */
suspend fun fetchDouyinFans(inputUrl: String, model: PersonalAccountViewModel) {
    try {
        val req = FansReq(input = inputUrl, timeout = 45000)
        val resp = withContext(Dispatchers.IO) { fetchFansResp(req) }
        if (resp.ok && resp.count != null) {
            model.douyinFansCount.postValue(resp.count)
        } else {
            model.douyinFansCount.postValue(-1)
        }
    } catch (e: Exception) {
        model.douyinFansCount.postValue(-1)
    }
}
