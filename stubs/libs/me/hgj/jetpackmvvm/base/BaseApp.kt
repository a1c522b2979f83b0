// Stand-in for JetpackMvvm's BaseApp and top-level appContext (library not served here): only the members this app calls.
package me.hgj.jetpackmvvm.base

import android.app.Application
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

/** The application, set when [BaseApp.onCreate] runs. */
lateinit var appContext: Application
    internal set

open class BaseApp : Application(), ViewModelStoreOwner {

    private val appViewModelStore = ViewModelStore()

    override fun getViewModelStore(): ViewModelStore = appViewModelStore

    override fun onCreate() {
        super.onCreate()
        appContext = this
    }
}
