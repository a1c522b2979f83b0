/*
 * Lets the user pick a WeChat and an Alipay payment-code image with the system document picker,
 * shows each one in its own image view and stores its URI string in CacheUtil so that initView can
 * show it again later. Each pick callback and each clear button updates three things together: the
 * local Uri field, the image view and the CacheUtil string. An empty string in CacheUtil means no
 * image is saved.
 */
package com.meta.space.ui.main.mine.payment

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.ClickUtils
import com.blankj.utilcode.util.ToastUtils
import com.meta.space.R
import com.meta.space.base.BaseVBActivity
import com.meta.space.databinding.ActivityPaymentMethodBinding
import com.meta.space.utils.CacheUtil
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

@Route(path = "/app/paymentMethod")
class PaymentMethodActivity : BaseVBActivity<BaseViewModel, ActivityPaymentMethodBinding>(),
    View.OnClickListener {

    private var wechatUri: Uri? = null
    private var alipayUri: Uri? = null

    /**
     * The callback gets a null uri when the user leaves the picker without choosing, so nothing
     * changes in that case.
     */
    private val pickWeChat = registerForActivityResult(ActivityResultContracts.OpenDocument()) { uri ->
        if (uri != null) {
            // Taking a persistable read grant lets the URI string saved in CacheUtil still open
            // the image when a later initView parses it.
            contentResolver.takePersistableUriPermission(uri, Intent.FLAG_GRANT_READ_URI_PERMISSION)
            wechatUri = uri
            mViewBind.imgWechat.setImageURI(uri)
            CacheUtil.weChatQrUri = uri.toString()
            ToastUtils.showShort("已保存微信收款码")
        }
    }

    private val pickAlipay = registerForActivityResult(ActivityResultContracts.OpenDocument()) { uri ->
        if (uri != null) {
            contentResolver.takePersistableUriPermission(uri, Intent.FLAG_GRANT_READ_URI_PERMISSION)
            alipayUri = uri
            mViewBind.imgAlipay.setImageURI(uri)
            CacheUtil.alipayQrUri = uri.toString()
            ToastUtils.showShort("已保存支付宝收款码")
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        BarUtils.transparentStatusBar(this)
        BarUtils.addMarginTopEqualStatusBarHeight(mViewBind.title)

        mViewBind.title.leftView.setOnClickListener { finish() }

        // Single debouncing drops quick repeat taps, so one tap cannot open two pickers; all four
        // buttons are routed to onClick.
        ClickUtils.applySingleDebouncing(
            arrayOf(
                mViewBind.btnPickWechat,
                mViewBind.btnPickAlipay,
                mViewBind.btnClearWechat,
                mViewBind.btnClearAlipay
            ), this
        )

        //如果已保存了图片，显示出来
        if (CacheUtil.weChatQrUri.isNotEmpty()) {
            // The clear buttons write an empty string as the "nothing saved" marker, so only a
            // non-empty value is parsed back into a Uri.
            wechatUri = Uri.parse(CacheUtil.weChatQrUri)
            mViewBind.imgWechat.setImageURI(wechatUri)
        }
        if (CacheUtil.alipayQrUri.isNotEmpty()) {
            alipayUri = Uri.parse(CacheUtil.alipayQrUri)
            mViewBind.imgAlipay.setImageURI(alipayUri)
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btn_pick_wechat -> pickWeChat.launch(arrayOf("image/*"))
            R.id.btn_pick_alipay -> pickAlipay.launch(arrayOf("image/*"))
            R.id.btn_clear_wechat -> {
                wechatUri = null
                mViewBind.imgWechat.setImageDrawable(null)
                // Writing the empty string is what makes initView skip this image the next time
                // the screen opens.
                CacheUtil.weChatQrUri = ""
                ToastUtils.showShort("已清除微信收款码")
            }

            R.id.btn_clear_alipay -> {
                alipayUri = null
                mViewBind.imgAlipay.setImageDrawable(null)
                CacheUtil.alipayQrUri = ""
                ToastUtils.showShort("已清除支付宝收款码")
            }

            else -> {}
        }
    }
}
