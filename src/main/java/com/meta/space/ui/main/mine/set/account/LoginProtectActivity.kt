/*
 * Shows the signed-in user's login records and lets them force other online devices off. On start
 * it reads the device OAID, asks the view model for the records, and binds LoginProtectAdapter to
 * the list. Each result reaches the adapter through the observer in createObserver. A confirmed
 * force-logout calls the view model and, on success, asks for the list again, so the changed row
 * comes back through that same observer.
 */
package com.meta.space.ui.main.mine.set.account

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.afollestad.materialdialogs.MaterialDialog
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.ToastUtils
import com.github.gzuliyujiang.oaid.DeviceIdentifier
import com.meta.space.R
import com.meta.space.base.BaseVBActivity
import com.meta.space.databinding.ActivityLoginProtectBinding
import com.meta.space.ext.showTipsDialog
import me.hgj.jetpackmvvm.ext.parseState

/**
 * @description 登录保护页
 */
@Route(path = "/app/loginProtect")
class LoginProtectActivity : BaseVBActivity<LoginProtectViewModel, ActivityLoginProtectBinding>() {
    var adapter = LoginProtectAdapter()
    override fun initView(savedInstanceState: Bundle?) {
        mViewBind.title.getLeftView().setOnClickListener { finish() }
        val oaid: String = DeviceIdentifier.getOAID(this)
        mViewModel.userLoginLogList(oaid)
        mViewBind.loginList.layoutManager = LinearLayoutManager(this)
        mViewBind.loginList.adapter = adapter
        // Only rows whose state is 0 (which the adapter draws as online) and whose self_flag is
        // false open the dialog, so the current device cannot log itself out. For states 1 and 2
        // the adapter hides this icon, so those rows have nothing to tap.
        adapter.addOnItemChildClickListener(R.id.login_type) { a, v, position ->
            if (a.items[position].state == 0 && !a.items[position].self_flag) {
                MaterialDialog(this@LoginProtectActivity).showTipsDialog("强制下线提示",
                    contentText = "是否强制下线该设备",
                    buttonText = "确认下线",
                    buttonBgRes = R.drawable.radius_8_bg_ffe9ea,
                    buttonTextColorRes = R.color.color_ff5861,
                    false,
                    onClick = {
                        mViewModel.forceLogout(a.items[position].id) {
                            // The OAID is read again here rather than reusing the earlier value,
                            // and the reload runs only from forceLogout's success callback.
                            val oaid: String = DeviceIdentifier.getOAID(this)
                            mViewModel.userLoginLogList(oaid)
                        }
                    })
            }
        }
    }

    override fun createObserver() {
        super.createObserver()
        mViewModel.userLoginLogResponseData.observe(this) { it ->
            parseState(it, {
                // A successful response replaces the whole list; a failed load keeps the rows
                // already shown and displays the error message.
                adapter.submitList(it)
            }, {
                ToastUtils.showShort(it.errorMsg)
            })
        }
    }
}
