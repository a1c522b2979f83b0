/*
 * Keeps the chat messages in LiveData and hands out increasing message ids. Each change adds to or
 * replaces the list and then reassigns messages.value so observers are notified. nextId is kept
 * one above the largest id the model has seen.
 */
package com.meta.space.ui.main.xiaomo

import androidx.lifecycle.MutableLiveData

import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

class XiaoMoViewModel : BaseViewModel() {
    val messages = MutableLiveData<MutableList<XiaoMoMessage>>(mutableListOf())

    var nextId = 1L

    fun isEmpty(): Boolean = messages.value.isNullOrEmpty()

    fun addMessage(text: String, incoming: Boolean): XiaoMoMessage {
        val m = XiaoMoMessage(nextId++, text = text, incoming = incoming)
        val list = messages.value ?: mutableListOf()
        list.add(m)
        messages.value = list
        return m
    }

    fun addMessageObj(msg: XiaoMoMessage) {
        val list = messages.value ?: mutableListOf()
        list.add(msg)
        messages.value = list
        nextId = maxOf(nextId, msg.id + 1)
    }

    fun submitList(newList: List<XiaoMoMessage>) {
        messages.value = newList.toMutableList()
        // An empty list resets nextId to 1, and ids [3, 7] give 8.
        nextId = (newList.maxOfOrNull { it.id } ?: 0L) + 1L
    }
}
