/*
 * Base fragment for view-binding screens with the same loading wiring as the activities; initView
 * and lazyLoadData are left abstract, initData does nothing, and every pause hides the soft
 * keyboard.
 */
package com.meta.space.base

import android.os.Bundle
import androidx.viewbinding.ViewBinding
import com.meta.space.ext.dismissLoadingExt
import com.meta.space.ext.hideSoftKeyboard
import com.meta.space.ext.showLoadingExt
import me.hgj.jetpackmvvm.base.fragment.BaseVmVbFragment
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

abstract class BaseVBFragment<VM : BaseViewModel, VB : ViewBinding> :
    BaseVmVbFragment<VM, VB>() {

    override fun showLoading(message: String) {
        showLoadingExt(message)
    }

    override fun dismissLoading() {
        dismissLoadingExt()
    }

    override fun createObserver() {}

    abstract override fun initView(savedInstanceState: Bundle?)

    abstract override fun lazyLoadData()

    override fun initData() {

    }

    override fun onPause() {
        super.onPause()
        // activity is nullable here and is passed as is to hideSoftKeyboard.
        hideSoftKeyboard(activity)
    }
}
