package com.meta.space.ui.share

import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.ClipboardUtils
import com.blankj.utilcode.util.ImageUtils
import com.blankj.utilcode.util.ToastUtils
import com.meta.space.base.BaseVBActivity
import com.meta.space.config.AppConfig
import com.meta.space.data.bindadapter.CustomBindAdapter
import com.meta.space.databinding.ActivityShareBinding
import com.meta.space.utils.CacheUtil
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

/**
 * Invite friends: the user's id is the invite code a new user enters at login (recommend_id), and the link is
 * the server's invite page for that code, also shown as a QR code.
 */
@Route(path = "/app/share")
class ShareActivity : BaseVBActivity<BaseViewModel, ActivityShareBinding>() {

    override fun initView(savedInstanceState: Bundle?) {
        val code = CacheUtil.getUserID()
        val link = AppConfig.serverUrl + "issweb/v1/share/invite?code=" + code
        mViewBind.title.leftView.setOnClickListener { finish() }
        mViewBind.tvInviteCode.text = "邀请码：$code"
        mViewBind.tvInviteLink.text = link
        with(CustomBindAdapter) { mViewBind.qrCode.loadBitmap(link) }
        mViewBind.layoutLinkRow.setOnClickListener {
            ClipboardUtils.copyText(link)
            ToastUtils.showShort("复制成功")
        }
        mViewBind.savePhone.setOnClickListener {
            val saved = ImageUtils.save2Album(ImageUtils.view2Bitmap(mViewBind.shareLayout), Bitmap.CompressFormat.PNG)
            ToastUtils.showShort(if (saved != null) "已保存到相册" else "保存失败")
        }
        mViewBind.share.setOnClickListener {
            val send = Intent(Intent.ACTION_SEND).setType("text/plain")
                .putExtra(Intent.EXTRA_TEXT, "我在用墨山域，注册时填写邀请码 $code：$link")
            startActivity(Intent.createChooser(send, "分享到"))
        }
    }
}
