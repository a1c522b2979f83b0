/*
 * Shows a success screen with three exits chosen by the "type" extra. Confirm opens file moving
 * (type 2, carrying exceptIds) or the privacy space. The fingerprint button reopens the password
 * screen in isAlonePwd mode, and back clears the stack. Confirm and fingerprint both finish this
 * screen after routing.
 */
package com.meta.space.ui.main.file.privacy.experience

import android.os.Bundle
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.ActivityUtils
import com.meta.space.base.BaseVBActivity
import com.meta.space.databinding.ActivitySetSuccessBinding
import com.meta.space.ui.main.MainActivity
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

@Route(path = "/app/setSuccess")
class SetSuccessActivity : BaseVBActivity<BaseViewModel, ActivitySetSuccessBinding>() {
    var type: Int? = 0
    var exceptIds: ArrayList<Int>? = arrayListOf()

    override fun initView(savedInstanceState: Bundle?) {
        type = intent.extras?.getInt("type")
        if (type == 2){
            exceptIds = intent.extras?.getIntegerArrayList("exceptIds")
        }
        mViewBind.titleBar.leftView.setOnClickListener {
            // Back finishes every activity except MainActivity, so the user lands directly on it
            // rather than on the screens beneath.
            ActivityUtils.finishOtherActivities(MainActivity::class.java)
        }
        mViewBind.confirm.setOnClickListener {
            if (type==2){
                // File moving is opened with type 1, not 2, and the exceptIds list read in
                // initView is passed on unchanged.
                ARouter.getInstance().build("/app/moveFile")
                    .withInt("type",1)
                    .withIntegerArrayList("exceptIds", exceptIds)
                    .navigation()
            }else{
                ARouter.getInstance().build("/app/privacySpace").navigation()
            }
            finish()
        }
        mViewBind.setFingerprint.setOnClickListener {
            if (type==2){
                // isAlonePwd true makes InputPasswordActivity hide its fingerprint button and run
                // the fingerprint check after a correct password.
                ARouter.getInstance().build("/app/inputPassword")
                    .withInt("type", 2)
                    .withIntegerArrayList("exceptIds", exceptIds)
                    .withBoolean("isAlonePwd", true)
                    .navigation()
            }else{
                ARouter.getInstance().build("/app/inputPassword")
                    .withInt("type", type!!)
                    .withBoolean("isAlonePwd", true)
                    .navigation()
            }
            finish()
        }
    }
}
