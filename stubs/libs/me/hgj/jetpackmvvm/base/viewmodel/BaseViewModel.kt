// Stand-in for JetpackMvvm's BaseViewModel (library not served here): only the members this app calls.
package me.hgj.jetpackmvvm.base.viewmodel

import androidx.lifecycle.ViewModel
import me.hgj.jetpackmvvm.callback.livedata.event.EventLiveData

open class BaseViewModel : ViewModel() {

    /** Loading dialog requests, observed by the base activities and fragments. */
    val loadingChange = UiLoadingChange()

    class UiLoadingChange {
        val showDialog = EventLiveData<String>()
        val dismissDialog = EventLiveData<Boolean>()
    }
}
