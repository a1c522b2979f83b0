/*
 * Handles the WeChat SDK callback delivered to this activity: onCreate hands the launching intent
 * to the SDK, which calls back onReq or onResp. A successful auth response's code is posted to the
 * backend on an IO coroutine, and the result is applied on the main thread, where the token and
 * user are cached and the user is routed to the main screen or to password setup according to
 * has_password_flag. When the server sets need_bind_phone, a choice dialog opens a phone binding
 * dialog that requests an SMS code and sends the bind ticket, phone and code to a bind-existing or
 * bind-new endpoint, ending with the same caching and routing. The exchange's success and error
 * outcomes finish the activity, while the binding dialogs keep it open until a bind succeeds.
 */
package com.meta.space.wxapi

import android.app.Activity
import android.app.AlertDialog
import android.os.Bundle
import android.os.CountDownTimer
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ToastUtils
import com.meta.space.R
import com.meta.space.retrofit.apiService
import com.meta.space.utils.CacheUtil
import com.tencent.mm.opensdk.constants.ConstantsAPI
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 微信登录回调界面
 */
class WXEntryActivity : Activity(), IWXAPIEventHandler {

    /**
     * Holds only the code-for-token exchange so onDestroy can cancel it; the SMS and bind
     * coroutines launched later are not stored here.
     */
    private var exchangeJob: Job? = null

    override fun onDestroy() {
        // Cancelling before super.onDestroy stops the exchange coroutine from resuming, which
        // would otherwise show dialogs or navigate from a destroyed activity.
        exchangeJob?.cancel()
        super.onDestroy()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // handleIntent parses the intent the SDK started this activity with and dispatches
        // synchronously to onReq or onResp on this handler.
        WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false).handleIntent(intent, this)
    }

    override fun onReq(req: BaseReq) {
        // Incoming requests are not processed; the activity closes straight away.
        finish()
    }

    override fun onResp(resp: BaseResp) {
        try {
            // Both the type constant and the Kotlin type check are required, since only a
            // SendAuth.Resp carries the code field read below; any other response, or a cancelled
            // or denied auth, closes the activity.
            if (resp.type == ConstantsAPI.COMMAND_SENDAUTH && resp is SendAuth.Resp) {
                when (resp.errCode) {
                    BaseResp.ErrCode.ERR_OK -> {
                        val code = resp.code
                        exchangeCodeToToken(code)
                    }
                    else -> finish()
                }
            } else finish()
        } catch (e: Exception) {
            ToastUtils.showShort("微信回调异常: ${e.message}")
            finish()
        }
    }

    private fun exchangeCodeToToken(code: String) {
        // A fresh scope on the IO dispatcher is used, so the job lives outside the activity
        // lifecycle and is tied to it only through exchangeJob.
        exchangeJob = CoroutineScope(Dispatchers.IO).launch {
            try {
                val body = mapOf("code" to code, "platform" to "android")
                val resp = apiService.wechatAppCallback(body)
                withContext(Dispatchers.Main) {
                    // A 200 code with null data counts as failure and falls to the toast branch
                    // below.
                    if (resp.code == 200 && resp.data != null) {
                        val data = resp.data!!
                        // Token and user are cached before any branching, so they are stored even
                        // when phone binding is still required.
                        data.token?.let { CacheUtil.setToke(it) }
                        data.user?.let { CacheUtil.setLoginInfo(it) }

                        // 凭证本身不写入日志，只记录是否存在
                        LogUtils.d("WXLogin need_bind_phone=${data.need_bind_phone}, bind_ticket=${if (data.bind_ticket.isNullOrEmpty()) data.bind_ticket else "***"}, expire=${data.ticket_expire_seconds}")
                        // 处理绑定手机号流程
                        if (data.need_bind_phone == true) {
                            val bindTicket = data.bind_ticket
                            val expire = data.ticket_expire_seconds
                            // An empty ticket is treated the same as a missing one, because the
                            // bind endpoints need it.
                            if (!bindTicket.isNullOrEmpty()) {
                                showBindTypeChoiceDialog(bindTicket, expire)
                            } else {
                                // Without a ticket the user chooses between retrying WeChat login,
                                // which just closes this screen, and opening the SMS login route.
                                AlertDialog.Builder(this@WXEntryActivity)
                                    .setTitle("提示")
                                    .setMessage("服务器未返回绑定凭证，请重试微信登录或使用短信方式登录后在个人中心绑定")
                                    .setCancelable(false)
                                    .setPositiveButton("重试微信登录") { _, _ -> finish() }
                                    .setNegativeButton("去短信登录") { _, _ ->
                                        ARouter.getInstance().build("/app/login").navigation(this@WXEntryActivity)
                                        finish()
                                    }
                                    .create()
                                    .apply { setCanceledOnTouchOutside(false); show() }
                            }
                            // Returns from the withContext block only, skipping the routing and
                            // finish below so the activity stays open under the dialog.
                            return@withContext
                        }

                        // A null user or null flag routes to password setup, the same as false.
                        if (data.user?.has_password_flag == true) {
                            ARouter.getInstance().build("/app/main").navigation(this@WXEntryActivity)
                        } else {
                            ARouter.getInstance().build("/app/setLoginPwd").navigation(this@WXEntryActivity)
                        }
                        finish()
                    } else {
                        ToastUtils.showShort(resp.msg ?: "微信登录失败")
                        finish()
                    }
                }
            } catch (e: Exception) {
                withContext(Dispatchers.Main) {
                    ToastUtils.showShort("登录异常: ${e.message}")
                    finish()
                }
            }
        }
    }

    /**
     * 显示绑定类型选择对话框
     */
    fun showBindTypeChoiceDialog(bindTicket: String, ticketExpireSeconds: Int?) {
        // Not cancelable by back or outside touch, so the user must pick one of the two bind
        // types.
        val choiceDialog = AlertDialog.Builder(this)
            .setTitle("提示")
            .setMessage("您尚未绑定手机号码，请选择绑定方式")
            .setCancelable(false)
            .setPositiveButton("已有手机注册") { dialog, _ ->
                dialog.dismiss()
                // Both buttons open the same layout; the BindType only decides which submit button
                // remains visible.
                showBindPhoneDialog(bindTicket, ticketExpireSeconds, BindType.EXISTING)
            }
            .setNegativeButton("去注册并绑定") { dialog, _ ->
                dialog.dismiss()
                showBindPhoneDialog(bindTicket, ticketExpireSeconds, BindType.NEW)
            }
            .create()
        choiceDialog.setCanceledOnTouchOutside(false)
        choiceDialog.show()
    }

    /**
     * 显示绑定手机号码对话框
     */
    private fun showBindPhoneDialog(bindTicket: String?, ticketExpireSeconds: Int?, bindType: BindType) {
        // Defensive re-check because this method accepts a nullable ticket; with none, binding
        // cannot proceed and the activity closes.
        if (bindTicket.isNullOrEmpty()) {
            ToastUtils.showShort("缺少绑定凭证，请重试登录")
            finish()
            return
        }
        val inflate = LayoutInflater.from(this).inflate(R.layout.dialog_bind_phone, null, false)
        val etPhone = inflate.findViewById<EditText>(R.id.et_phone)
        val etCode = inflate.findViewById<EditText>(R.id.et_code)
        val etInvite = inflate.findViewById<EditText>(R.id.et_invite)
        val btnSend = inflate.findViewById<Button>(R.id.btn_send_code)
        val btnExisting = inflate.findViewById<Button>(R.id.btn_bind_existing)
        val btnNew = inflate.findViewById<Button>(R.id.btn_bind_new)
        val actions = inflate.findViewById<LinearLayout>(R.id.layout_actions)
        val divider = inflate.findViewById<View>(R.id.space_between_buttons)
        val title = inflate.findViewById<TextView>(R.id.tv_title)
        // Hides the unused submit button and its spacer and centres the remaining one, so each
        // dialog shows one submit action.
        when (bindType) {
            BindType.EXISTING -> { btnNew.visibility = View.GONE; divider.visibility = View.GONE; actions.gravity = Gravity.CENTER_HORIZONTAL }
            BindType.NEW -> { btnExisting.visibility = View.GONE; divider.visibility = View.GONE; actions.gravity = Gravity.CENTER_HORIZONTAL }
            else -> {}
        }
        // Looked up as nullable, so the safe call tolerates a layout without tv_tip.
        val tipText = inflate.findViewById<TextView?>(R.id.tv_tip)
        tipText?.visibility = View.GONE
        val dialog = AlertDialog.Builder(this).setView(inflate).setCancelable(false).create()
        dialog.setCanceledOnTouchOutside(false)
        // Shared by the send-code listener and the dismiss listener so that dismissing stops the
        // countdown updating the button.
        var countDownTimer: CountDownTimer? = null
        btnSend.setOnClickListener {
            val phone = etPhone.text?.toString()?.trim() ?: ""
            if (!isValidPhone(phone)) { ToastUtils.showShort("请输入正确的手机号"); return@setOnClickListener }
            // While the countdown runs the button is disabled, so repeated taps do not send
            // another SMS request.
            if (!btnSend.isEnabled) return@setOnClickListener
            CoroutineScope(Dispatchers.IO).launch {
                runCatching {
                    apiService.smsCode(mapOf("phone" to phone))
                }.onSuccess { resp ->
                    withContext(Dispatchers.Main) {
                        if (resp.code == 200) {
                            ToastUtils.showShort("验证码已发送")
                            btnSend.isEnabled = false
                            countDownTimer?.cancel()
                            // Runs for 60 seconds and ticks every second; an earlier timer is
                            // cancelled first so that two timers never write to the label.
                            countDownTimer = object : CountDownTimer(60_000L, 1000L) {
                                // Remaining milliseconds are truncated to whole seconds, e.g.
                                // 59_990 ms shows 59s and 999 ms shows 0s.
                                override fun onTick(ms: Long) { val s=(ms/1000).toInt(); btnSend.text = "发送验证码（${s}s）" }
                                override fun onFinish() { btnSend.isEnabled = true; btnSend.text = "发送验证码" }
                            }.start()
                        } else { ToastUtils.showShort(resp.msg ?: "发送失败") }
                    }
                }.onFailure { t ->
                    withContext(Dispatchers.Main) { ToastUtils.showShort("发送验证码失败: ${t.message}") }
                }
            }
        }
        btnExisting.setOnClickListener {
            handleBind(etPhone, etCode, bindTicket, etInvite, this, dialog, false)
        }
        btnNew.setOnClickListener {
            handleBind(etPhone, etCode, bindTicket, etInvite, this, dialog, true)
        }
        // Covers both dismissal on bind success and any other dismissal path.
        dialog.setOnDismissListener { countDownTimer?.cancel() }
        dialog.show()
    }

    /**
     * Checks only length and a leading "1", not that the characters are digits, e.g. "13800000000"
     * passes while a 10-character or "2"-prefixed string fails.
     */
    private fun isValidPhone(p: String): Boolean = p.length == 11 && p.startsWith("1")

    /**
     * 处理绑定手机号码的核心逻辑
     */
    private fun handleBind(
        etPhone: EditText,
        etCode: EditText,
        bindTicket: String,
        etInvite: EditText,
        activity: WXEntryActivity,
        dialog: AlertDialog,
        callBindNew: Boolean
    ) {
        val phone = etPhone.text?.toString()?.trim() ?: ""
        val code = etCode.text?.toString()?.trim() ?: ""
        if (!isValidPhone(phone)) { ToastUtils.showShort("请输入正确的手机号"); return }
        // A code shorter than four characters, e.g. "123", is rejected before any request; "1234"
        // passes.
        if (code.length < 4) { ToastUtils.showShort("请输入正确的验证码"); return }
        CoroutineScope(Dispatchers.IO).launch {
            try {
                // Mutable because recommend_id is appended only for the new-account path, and only
                // when the invite field is non-empty after trimming.
                val body = mutableMapOf("bind_ticket" to bindTicket, "phone" to phone, "vcode" to code)
                if (callBindNew) {
                    val recommendId = etInvite.text?.toString()?.trim().orEmpty()
                    if (recommendId.isNotEmpty()) body["recommend_id"] = recommendId
                }
                // The same body, ticket, phone and code, goes to either endpoint, chosen by
                // callBindNew.
                val resp = if (callBindNew) apiService.wechatBindNew(body) else apiService.wechatBindExisting(body)
                withContext(Dispatchers.Main) {
                    if (resp.code == 200 && resp.data != null) {
                        val data = resp.data!!
                        data.token?.let { CacheUtil.setToke(it) }
                        data.user?.let { CacheUtil.setLoginInfo(it) }
                        ToastUtils.showShort("绑定成功")
                        if (data.user?.has_password_flag == true) {
                            ARouter.getInstance().build("/app/main").navigation(activity)
                        } else {
                            ARouter.getInstance().build("/app/setLoginPwd").navigation(activity)
                        }
                        // On failure the dialog and activity stay open so the user can correct the
                        // input and retry; only success dismisses and finishes.
                        dialog.dismiss()
                        activity.finish()
                    } else { ToastUtils.showShort(resp.msg ?: "绑定失败") }
                }
            } catch (e: Exception) { withContext(Dispatchers.Main) { ToastUtils.showShort("绑定异常: ${e.message}") } }
        }
    }
}
