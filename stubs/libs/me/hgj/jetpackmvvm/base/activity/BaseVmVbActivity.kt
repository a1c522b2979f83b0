// Stand-in for JetpackMvvm's BaseVmVbActivity (library not served here): only the members this app calls.
package me.hgj.jetpackmvvm.base.activity

import android.view.LayoutInflater
import android.view.View
import androidx.viewbinding.ViewBinding
import me.hgj.jetpackmvvm.base.typeArgOf
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

abstract class BaseVmVbActivity<VM : BaseViewModel, VB : ViewBinding> : BaseVmActivity<VM>() {

    lateinit var mViewBind: VB

    @Suppress("UNCHECKED_CAST")
    override fun initDataBind(): View? {
        mViewBind = typeArgOf<VB>(ViewBinding::class.java)
            .getMethod("inflate", LayoutInflater::class.java)
            .invoke(null, layoutInflater) as VB
        return mViewBind.root
    }
}
