/*
 * Receives WeChat SDK callbacks in a short-lived Activity. onCreate and onNewIntent pass the
 * launching intent to the shared MyAppLocation.wxApi, which calls back onReq or onResp on this
 * instance. Payment responses go to WechatPayManager.handleResp, and both callbacks then finish
 * the Activity. If wxApi is null, nothing is dispatched and the Activity stays open.
 */
package com.meta.space.wxapi

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.util.Log
import com.meta.space.MyAppLocation
import com.meta.space.pay.WechatPayManager
import com.tencent.mm.opensdk.constants.ConstantsAPI
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler

/**
 * 微信支付回调 Activity
 * 必须位于包名 .wxapi 下，类名 WXPayEntryActivity
 */
class WXPayEntryActivity : Activity(), IWXAPIEventHandler {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        try {
            MyAppLocation.wxApi?.handleIntent(intent, this)
        } catch (e: Exception) {
            Log.e("WXPayEntryActivity", "handleIntent error: ${e.message}", e)
            finish()
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Keeps getIntent() pointing at the newest launch rather than the first one.
        setIntent(intent)
        try {
            MyAppLocation.wxApi?.handleIntent(intent, this)
        } catch (e: Exception) {
            Log.e("WXPayEntryActivity", "onNewIntent error: ${e.message}", e)
            finish()
        }
    }

    override fun onReq(req: BaseReq) {
        // 可忽略
        finish()
    }

    override fun onResp(resp: BaseResp) {
        // 支付结果通知
        if (resp.type == ConstantsAPI.COMMAND_PAY_BY_WX) {
            // Responses of other types are not forwarded, but the Activity still finishes.
            WechatPayManager.handleResp(resp.errCode, resp.errStr)
        }
        // 立即结束当前 Activity，返回前一个界面
        finish()
    }
}
