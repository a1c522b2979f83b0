/*
 * Base activity for view-binding screens that sends loading requests to the shared showLoadingExt
 * and dismissLoadingExt helpers, leaves createObserver empty, and requires subclasses to implement
 * initView.
 */
package com.meta.space.base

import android.os.Bundle
import androidx.viewbinding.ViewBinding
import com.meta.space.ext.dismissLoadingExt
import com.meta.space.ext.showLoadingExt
import me.hgj.jetpackmvvm.base.activity.BaseVmVbActivity
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

abstract class BaseVBActivity<VM : BaseViewModel, VB : ViewBinding> : BaseVmVbActivity<VM, VB>() {

    override fun showLoading(message: String) {
        showLoadingExt(message)
    }

    override fun dismissLoading() {
        dismissLoadingExt()
    }


    override fun createObserver() {}

    abstract override fun initView(savedInstanceState: Bundle?)
}
