/*
 * Shows an intro screen whose confirm button opens the privacy-password route and then finishes,
 * so going back does not return here. initView reads the "type" extra and passes it on. Only when
 * type is 2 does it also read the "exceptIds" list and forward it.
 */
package com.meta.space.ui.main.file.privacy.experience

import android.os.Bundle
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.ClickUtils
import com.meta.space.base.BaseVBActivity
import com.meta.space.databinding.ActivityExperienceBinding

@Route(path = "/app/experience")
class ExperienceActivity:BaseVBActivity<ExperienceViewModel, ActivityExperienceBinding>() {
    var type: Int? = 0
    var exceptIds: ArrayList<Int>? = arrayListOf()

    override fun initView(savedInstanceState: Bundle?) {
        type = intent.extras?.getInt("type")
        if (type == 2){
            exceptIds = intent.extras?.getIntegerArrayList("exceptIds")
        }
        mViewBind.titleBar.leftView.setOnClickListener {
            finish()
        }
        // Single debouncing drops repeat taps, so a fast double tap cannot push two password
        // screens.
        ClickUtils.applySingleDebouncing(mViewBind.confirm,{
            if (type==2){
                ARouter.getInstance().build("/app/privacyPassword")
                    .withInt("type",2)
                    .withIntegerArrayList("exceptIds", exceptIds)
                    .navigation()
            }else{
                ARouter.getInstance().build("/app/privacyPassword")
                    .withInt("type", type!!)
                    .navigation()
            }
            finish()
        })
    }
}
