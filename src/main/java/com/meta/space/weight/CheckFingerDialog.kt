/*
 * Builds a fingerprint-check dialog on top of AFingerDialog and fills its own layout with the
 * current user's avatar and a masked user name. The base class runs the authentication and calls
 * back into the overrides here. Success and failure are only logged, and the help, error and
 * cancel callbacks do nothing.
 */
package com.meta.space.weight

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.blankj.utilcode.util.LogUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.codersun.fingerprintcompat.AFingerDialog
import com.meta.space.R
import com.meta.space.config.AppConfig
import com.meta.space.utils.CacheUtil
import com.meta.space.utils.StringMaskUtil

class CheckFingerDialog : AFingerDialog(){

    override fun onSucceed() {
        LogUtils.e("成功 ")
    }

    override fun onFailed() {
        LogUtils.e("失败 ")
    }

    override fun onHelp(help: String?) {

    }

    override fun onError(error: String?) {

    }

    override fun onCancelAuth() {
    }

    override fun onCreateView(
        inflater: LayoutInflater?,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The base view returned here is discarded; the dialog shows the check_finger_dialog
        // layout inflated below instead.
        super.onCreateView(inflater, container, savedInstanceState)
        var view = inflater?.inflate(R.layout.check_finger_dialog,null)
        view?.apply {
            findViewById<ImageView>(R.id.user_avatar)?.let {
                // Both the memory and disk caches are skipped, so the avatar is fetched fresh each
                // time the dialog opens; a failed load falls back to mine_avatar_img.
                Glide.with(this@CheckFingerDialog)
                    .load(AppConfig.getUserAvatar())
                    .apply(RequestOptions().circleCrop().error(R.mipmap.mine_avatar_img))
                    .skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .into(it)
            }
        }
        view?.findViewById<TextView>(R.id.user_phone)?.apply {
            text = StringMaskUtil.maskUserName(CacheUtil.getUserName())
        }
        return view
    }
}
