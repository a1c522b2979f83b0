/*
 * A minimal RecyclerView adapter that binds each TaskItem to a data-binding layout through its
 * task variable.
 */
package com.meta.space.ui.main.distribute

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.meta.space.databinding.ItemTaskBinding

class TaskAdapter : RecyclerView.Adapter<TaskAdapter.TaskViewHolder>() {

    private var taskList: List<TaskItem> = emptyList()

    fun submitList(newList: List<TaskItem>) {
        taskList = newList
        // Replacing the whole list carries no per-item change information, so every visible row is
        // rebound.
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TaskViewHolder {
        val binding = ItemTaskBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return TaskViewHolder(binding)
    }

    override fun onBindViewHolder(holder: TaskViewHolder, position: Int) {
        holder.bind(taskList[position])
    }

    override fun getItemCount(): Int = taskList.size

    class TaskViewHolder(private val binding: ItemTaskBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(task: TaskItem) {
            binding.task = task
            // This applies the binding now rather than on the next frame, so a recycled row never
            // briefly shows the previous task.
            binding.executePendingBindings()
        }
    }
}
