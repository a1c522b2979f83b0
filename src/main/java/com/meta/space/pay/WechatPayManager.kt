/*
 * Starts a WeChat app payment from a server-issued JSON string and reports the result through a
 * Callback. pay checks the shared IWXAPI, builds and validates a PayReq, and keeps the callback
 * only if sendReq accepts the request. handleResp, given WeChat's later result code, takes that
 * callback and dispatches success, cancel or error. Only one pending callback is held, so a second
 * pay before the reply replaces the first.
 */
package com.meta.space.pay

import android.content.Context
import android.util.Log
import com.meta.space.MyAppLocation
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.IWXAPI
import org.json.JSONObject

object WechatPayManager {

    interface Callback {
        fun onSuccess()
        fun onCancel()
        fun onError(code: Int, msg: String?)
    }

    /**
     * Pending payment's callback: set just before sending, and cleared on send failure or in
     * handleResp, so each reply fires it at most once.
     */
    @Volatile
    private var callback: Callback? = null

    fun canUseWeChat(): Boolean {
        val api = MyAppLocation.wxApi ?: return false
        return api.isWXAppInstalled
    }

    fun pay(context: Context, wxParamJson: String, cb: Callback): Boolean {
        val api: IWXAPI? = MyAppLocation.wxApi
        // Local error codes are negative: -10 no API, -11 not installed, -14 missing fields, -12
        // send refused, -13 parse or other exception.
        if (api == null) {
            cb.onError(-10, "WeChat API not initialized")
            return false
        }
        if (!api.isWXAppInstalled) {
            cb.onError(-11, "WeChat is not installed")
            return false
        }

        return try {
            val o = JSONObject(wxParamJson)
            val req = PayReq().apply {
                // Each field takes the lowercase key or a camelCase fallback; optString yields ""
                // for an absent key, so ifEmpty tries the other, e.g. {"appId":"x"} gives appId
                // "x".
                appId        = o.optString("appid").ifEmpty { o.optString("appId") }
                partnerId    = o.optString("partnerid").ifEmpty { o.optString("partnerId") }
                prepayId     = o.optString("prepayid").ifEmpty { o.optString("prepayId") }
                packageValue = o.optString("package").ifEmpty { o.optString("packageValue") }
                nonceStr     = o.optString("noncestr").ifEmpty { o.optString("nonceStr") }
                timeStamp    = o.optString("timestamp").ifEmpty { o.optString("timeStamp") }
                sign         = o.optString("sign")
            }

            // Logs only whether each field is present, never its value; runCatching keeps a
            // logging failure from aborting the payment.
            runCatching {
                Log.d("WechatPayManager",
                    "wx keys -> appId=${req.appId.isNotEmpty()}, partnerId=${req.partnerId.isNotEmpty()}, " +
                            "prepayId=${req.prepayId.isNotEmpty()}, package=${req.packageValue.isNotEmpty()}, " +
                            "nonceStr=${req.nonceStr.isNotEmpty()}, timeStamp=${req.timeStamp.isNotEmpty()}, " +
                            "sign=${req.sign.isNotEmpty()}"
                )
            }

            val missing = ArrayList<String>()
            if (req.appId.isNullOrEmpty())        missing.add("appid/appId")
            if (req.partnerId.isNullOrEmpty())    missing.add("partnerid/partnerId")
            if (req.prepayId.isNullOrEmpty())     missing.add("prepayid/prepayId")
            if (req.packageValue.isNullOrEmpty()) missing.add("package/packageValue")
            if (req.nonceStr.isNullOrEmpty())     missing.add("noncestr/nonceStr")
            if (req.timeStamp.isNullOrEmpty())    missing.add("timestamp/timeStamp")
            if (req.sign.isNullOrEmpty())         missing.add("sign")
            if (missing.isNotEmpty()) {
                cb.onError(-14, "Missing WeChat fields: ${missing.joinToString()}")
                return false
            }

            // Stored before sendReq so handleResp can find it once WeChat reports back; cleared
            // again if the request is not sent.
            callback = cb
            val ok = api.sendReq(req)
            if (!ok) {
                callback = null
                cb.onError(-12, "sendReq failed")
            }
            ok
        } catch (e: Exception) {
            Log.e("WechatPayManager", "pay parse/send error: ${e.message}", e)
            cb.onError(-13, e.message)
            false
        }    }

    fun handleResp(errCode: Int, errStr: String?) {
        // Takes and clears the callback first, so a duplicate response, or one with no pending
        // pay, finds null and notifies nothing.
        val cb = callback
        callback = null
        when (errCode) {
            BaseResp.ErrCode.ERR_OK              -> cb?.onSuccess()
            BaseResp.ErrCode.ERR_USER_CANCEL     -> cb?.onCancel()
            else                                 -> cb?.onError(errCode, errStr)
        }
    }
}
