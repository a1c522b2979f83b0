/*
 * Base activity for data-binding screens that routes loading prompts to the shared extension
 * helpers, gives createObserver an empty default, and wraps views in LoadSir state layers.
 */
package com.meta.space.base

import android.os.Bundle
import android.view.View
import androidx.databinding.ViewDataBinding
import com.kingja.loadsir.core.LoadService
import com.kingja.loadsir.core.LoadSir
import com.meta.space.ext.dismissLoadingExt
import com.meta.space.ext.showLoadingExt
import com.meta.space.utils.SettingUtil
import me.hgj.jetpackmvvm.base.appContext
import me.hgj.jetpackmvvm.base.activity.BaseVmDbActivity
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

abstract class BaseDBActivity<VM : BaseViewModel, DB : ViewDataBinding> :
    BaseVmDbActivity<VM, DB>() {

    override fun showLoading(message: String) {
        showLoadingExt(message = message)
    }

    override fun dismissLoading() {
        dismissLoadingExt()
    }

    override fun createObserver() {}

    abstract override fun initView(savedInstanceState: Bundle?)


    /**
     * Callers keep the returned LoadService to switch states later; callback fires on LoadSir's
     * reload event and ignores the view it is given.
     */
    fun loadServiceInit(view: View, callback: () -> Unit): LoadService<Any> {
        val loadSir = LoadSir.getDefault().register(view) {
            callback()
        }
        loadSir.showSuccess() //默认显示成功布局
        // Runs after register, since the color is applied to this LoadService instance.
        SettingUtil.setLoadingColor(SettingUtil.getColor(appContext), loadSir)
        return loadSir
    }

}
