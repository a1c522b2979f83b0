// Stand-in for JetpackMvvm's EventLiveData (library not served here): a LiveData whose observers only get values set after they subscribed.
package me.hgj.jetpackmvvm.callback.livedata.event

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

class EventLiveData<T> : MutableLiveData<T>() {

    private var setCount = 0

    override fun setValue(value: T?) {
        setCount++
        super.setValue(value)
    }

    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        val seen = setCount
        super.observe(owner) { if (setCount > seen) observer.onChanged(it) }
    }
}
