package com.meta.space.weight.loadcallback

import com.kingja.loadsir.callback.Callback
import com.meta.space.R

/**
 * Loading state page; SettingUtil tints its loading_progress.
 */
class LoadingCallBack : Callback() {
    override fun onCreateView(): Int {
        return R.layout.layout_loading
    }
}
