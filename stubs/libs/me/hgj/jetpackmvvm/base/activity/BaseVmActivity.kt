// Stand-in for JetpackMvvm's BaseVmActivity (library not served here): only the members this app calls.
package me.hgj.jetpackmvvm.base.activity

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import me.hgj.jetpackmvvm.base.typeArgOf
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

abstract class BaseVmActivity<VM : BaseViewModel> : AppCompatActivity() {

    lateinit var mViewModel: VM

    /** Layout used when the subclass makes no binding. */
    open fun layoutId(): Int = 0

    /** Root view of the binding made from the generic type argument, or null for [layoutId]. */
    protected open fun initDataBind(): View? = null

    abstract fun initView(savedInstanceState: Bundle?)

    abstract fun createObserver()

    abstract fun showLoading(message: String = "请求网络中...")

    abstract fun dismissLoading()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val root = initDataBind()
        if (root != null) setContentView(root) else setContentView(layoutId())
        mViewModel = ViewModelProvider(this).get(typeArgOf<VM>(BaseViewModel::class.java))
        mViewModel.loadingChange.showDialog.observe(this) { showLoading(it) }
        mViewModel.loadingChange.dismissDialog.observe(this) { dismissLoading() }
        initView(savedInstanceState)
        createObserver()
    }
}
