package com.meta.space.base

import android.os.Bundle
import androidx.databinding.ViewDataBinding
import com.meta.space.ext.dismissLoadingExt
import com.meta.space.ext.hideSoftKeyboard
import com.meta.space.ext.showLoadingExt
import me.hgj.jetpackmvvm.base.fragment.BaseVmDbFragment
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

abstract class BaseDBFragment<VM : BaseViewModel, DB : ViewDataBinding> :
    BaseVmDbFragment<VM, DB>() {

    override fun showLoading(message: String) {
        showLoadingExt(message)
    }

    override fun dismissLoading() {
        dismissLoadingExt()
    }

    override fun createObserver() {}

    abstract override fun initView(savedInstanceState: Bundle?)

    /**
     * Empty default: none of the data-binding fragments defers a first load.
     */
    override fun lazyLoadData() {}

    override fun initData() {

    }

    /**
     * Hide the keyboard when the fragment leaves the foreground, as BaseVBFragment does.
     */
    override fun onPause() {
        super.onPause()
        hideSoftKeyboard(activity)
    }
}
