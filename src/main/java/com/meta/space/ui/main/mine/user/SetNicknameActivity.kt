/*
 * Lets the user edit their nickname. The field starts with the cached nickname, and the title
 * bar's right button checks the text before asking UserViewModel to update it. The text must be
 * non-empty, at least two characters long, and accepted by SettingUtil.isValidInput. Only after
 * the view model runs the success callback is the new name written to CacheUtil and RESULT_OK
 * returned. A text watcher keeps a "length/10" counter in step with the field.
 */
package com.meta.space.ui.main.mine.user

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.ToastUtils
import com.meta.space.base.BaseVBActivity
import com.meta.space.config.AppConfig
import com.meta.space.data.bindadapter.CustomBindAdapter
import com.meta.space.databinding.ActivitySetNicknameBinding
import com.meta.space.utils.CacheUtil
import com.meta.space.utils.SettingUtil

@Route(path = "/app/setNickName")
class SetNicknameActivity : BaseVBActivity<UserViewModel, ActivitySetNicknameBinding>() {
    override fun initView(savedInstanceState: Bundle?) {
        mViewBind.titleBar.leftView.setOnClickListener {
            finish()
        }
        mViewBind.inputNickname.setText(CacheUtil.getNickName())
        mViewBind.inputClear.setOnClickListener {
            mViewBind.inputNickname.setText("")
        }
        with(CustomBindAdapter) { mViewBind.nicknameAvatar.loadUserAvatar(AppConfig.userAvatar) }
        mViewBind.titleBar.rightView.setOnClickListener {
            if (mViewBind.inputNickname.text.toString().isEmpty()) {
                ToastUtils.showShort("请输入昵称")
                return@setOnClickListener
            }
            // The empty check runs first so an empty field gets its own message. A single
            // character such as "a" fails here, and since length counts UTF-16 units, one emoji
            // stored as a surrogate pair counts as two.
            if (mViewBind.inputNickname.text.toString().length < 2) {
                ToastUtils.showShort("昵称长度太短了～")
                return@setOnClickListener
            }

            if (!SettingUtil.isValidInput(mViewBind.inputNickname.text.toString())){
                //无效输入
                ToastUtils.showShort("输入内容带有特殊符号")
                return@setOnClickListener
            }
            // The text is read again in each check and here rather than cached, so whatever the
            // field holds when the button is tapped is what gets sent.
            mViewModel.updateNickName(mViewBind.inputNickname.text.toString()) {
                val intent = Intent()
                // The cache is written only inside the success callback, so a failed update keeps
                // the old cached nickname. The calling screen rereads this cache when it gets
                // RESULT_OK, because the returned Intent carries no data.
                CacheUtil.setNickName(mViewBind.inputNickname.text.toString())
                setResult(RESULT_OK, intent)
                finish()
            }
        }

        // The counter is set once here because the setText call above ran before any watcher was
        // attached. For example, a cached "Alex" shows "4/10".
        mViewBind.inputNum.text = "${mViewBind.inputNickname.length()}/10"
        mViewBind.inputNickname.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                mViewBind.inputNum.text = "${mViewBind.inputNickname.length()}/10"

            }

            override fun afterTextChanged(s: Editable?) {

            }

        })
    }


}
