/*
 * Shows a screen whose tap-catching view only answers taps with a fixed short toast message.
 */
package com.meta.space.ui.main.health

import android.os.Bundle
import android.widget.Toast
import com.meta.space.base.BaseDBFragment
import com.meta.space.databinding.FragmentHealthBinding
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

class HealthFragment : BaseDBFragment<BaseViewModel, FragmentHealthBinding>() {
    override fun initView(savedInstanceState: Bundle?) {
        // Every tap shows the same toast, and nothing else is loaded or opened.
        mDatabind.clickCatcher.setOnClickListener {
            Toast.makeText(
                requireContext(),
                "下版功能开发中，敬请期待",
                Toast.LENGTH_SHORT
            ).show()
        }
    }
}
