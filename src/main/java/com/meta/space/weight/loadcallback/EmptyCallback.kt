/*
 * Supplies the layout resource that LoadSir shows for the empty state.
 */
package com.meta.space.weight.loadcallback

import com.kingja.loadsir.callback.Callback
import com.meta.space.R

class EmptyCallback: Callback() {
    override fun onCreateView(): Int {
        return R.layout.layout_empty
    }
}
