/*
 * A LoadSir callback whose view is the error layout, given by resource ID.
 */
package com.meta.space.weight.loadcallback

import com.kingja.loadsir.callback.Callback
import com.meta.space.R

class ErrorCallback : Callback() {
    override fun onCreateView(): Int {
        //注意这里返回的是布局资源id，不要进行视图的参数设置
        return R.layout.layout_error
    }
}
