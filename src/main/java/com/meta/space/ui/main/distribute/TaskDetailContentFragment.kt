/*
 * Shows a task description as plain text. newInstance stores the description in the fragment
 * arguments, onCreate reads it back, and onViewCreated puts it into the layout's description view.
 */
package com.meta.space.ui.main.distribute

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.meta.space.R

class TaskDetailContentFragment : Fragment() {

    private var taskDescription: String = ""

    companion object {
        private const val ARG_DESCRIPTION = "arg_description"
        
        @JvmStatic
        fun newInstance(description: String = ""): TaskDetailContentFragment {
            val fragment = TaskDetailContentFragment()
            // Unlike constructor parameters, arguments are kept when the system recreates the
            // fragment, so the description survives configuration changes.
            val args = Bundle()
            args.putString(ARG_DESCRIPTION, description)
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // A missing key falls back to an empty string, and with no arguments at all the field
            // keeps its empty default.
            taskDescription = it.getString(ARG_DESCRIPTION, "")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_task_detail_content, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        
        val tvDescription = view.findViewById<TextView>(R.id.tv_content_description)
        tvDescription.text = taskDescription
    }
}
