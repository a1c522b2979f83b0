/*
 * Displays a fixed brand layout and takes no arguments; newInstance just constructs the fragment.
 */
package com.meta.space.ui.main.distribute

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.meta.space.R

class TaskDetailBrandFragment : Fragment() {

    companion object {
        @JvmStatic
        fun newInstance(): TaskDetailBrandFragment = TaskDetailBrandFragment()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        return inflater.inflate(R.layout.fragment_task_detail_brand, container, false)
    }
}
