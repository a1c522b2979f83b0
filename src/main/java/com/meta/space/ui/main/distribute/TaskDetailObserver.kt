/*
 * Adapts a lambda to a LiveData Observer; equality and hash follow the wrapped function, so
 * wrappers of the same lambda count as one observer.
 */
package com.meta.space.ui.main.distribute

import androidx.lifecycle.Observer

// 简单的 Observer 包装类
internal class TaskDetailObserver(private val function: (TaskItem?) -> Unit) : Observer<TaskItem?> {
    override fun onChanged(value: TaskItem?) = function(value)
    override fun equals(other: Any?): Boolean {
        return other is TaskDetailObserver && other.function == this.function
    }
    override fun hashCode(): Int = function.hashCode()
}
