/*
 * Navigates from the record list to the task detail screen and passes the record's task id and
 * title as arguments.
 */
package com.meta.space.ui.main.distribute

import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController

import com.meta.space.R
import com.meta.space.entity.DistributeRecord

internal class OpenTaskDetailAction(private val fragment: DistributeRecordFragment) :
    Function1<DistributeRecord, Unit> {
    /**
     * The keys task_id and task_title must match the keys the destination reads.
     */
    override fun invoke(record: DistributeRecord) {
        // findNavController throws IllegalStateException if the fragment is not inside a NavHost.
        fragment.findNavController()
            .navigate(
                R.id.taskDetailFragment,
                bundleOf("task_id" to record.taskId, "task_title" to record.taskTitle),
            )
    }
}
