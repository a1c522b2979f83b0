/*
 * About screen at route /app/about that shows the app version and three links, each opening the
 * same /app/show route and differing only in the int extra "type" it passes.
 */
package com.meta.space.ui.main.mine.set.about

import android.os.Bundle
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.AppUtils
import com.meta.space.base.BaseVBActivity
import com.meta.space.databinding.ActivityAboutBinding
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

@Route(path = "/app/about")
class AboutActivity : BaseVBActivity<BaseViewModel, ActivityAboutBinding>() {

    override fun initView(savedInstanceState: Bundle?) {
        mViewBind.title.leftView.setOnClickListener { finish() }
        mViewBind.aboutVision.text="版本v${AppUtils.getAppVersionName()}"
        // Privacy sends 1, service sends 0 and steer sends 2; this number is the only thing
        // telling the three taps apart once they reach /app/show.
        mViewBind.privacy.setOnClickListener {
            ARouter.getInstance().build("/app/show").withInt("type",1).navigation()
        }
        mViewBind.service.setOnClickListener {
            ARouter.getInstance().build("/app/show").withInt("type",0).navigation()
        }
        mViewBind.steer.setOnClickListener {
            ARouter.getInstance().build("/app/show").withInt("type",2).navigation()
        }
    }

}
