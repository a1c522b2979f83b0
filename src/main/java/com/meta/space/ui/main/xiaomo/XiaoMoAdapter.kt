/*
 * Shows a chat list of XiaoMoMessage items, splitting rows into two view types by the incoming
 * flag. ListAdapter compares each submitted list with the previous one through Diff: rows are
 * matched by id and rebound only when the data-class equality changes. getItemViewType picks the
 * type, onCreateViewHolder inflates the layout for that type, and onBindViewHolder passes the item
 * to the matching holder's bind.
 */
package com.meta.space.ui.main.xiaomo

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import com.meta.space.R

class XiaoMoAdapter : ListAdapter<XiaoMoMessage, RecyclerView.ViewHolder>(Diff) {
    companion object {
        private const val TYPE_INCOMING = 0
        private const val TYPE_OUTGOING = 1

        private val Diff = object : DiffUtil.ItemCallback<XiaoMoMessage>() {
            override fun areItemsTheSame(oldItem: XiaoMoMessage, newItem: XiaoMoMessage): Boolean {
                // Identity is the message id alone, so two messages that share an id are treated
                // as the same row.
                return oldItem.id == newItem.id
            }

            override fun areContentsTheSame(oldItem: XiaoMoMessage, newItem: XiaoMoMessage): Boolean {
                // Data-class equality compares id, text, timestamp and incoming, so a change in
                // any of them causes a rebind.
                return oldItem == newItem
            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        val item = getItem(position)
        // An incoming message maps to 0 and an outgoing one to 1; onCreateViewHolder must use the
        // same mapping.
        return if (item.incoming) TYPE_INCOMING else TYPE_OUTGOING
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            TYPE_INCOMING -> {
                val v = inflater.inflate(R.layout.item_message_incoming, parent, false)
                IncomingVH(v)
            }
            else -> {
                val v = inflater.inflate(R.layout.item_message_outgoing, parent, false)
                OutgoingVH(v)
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        // Both holder classes set the same tvMessage text and differ only in their layout.
        when (holder) {
            is IncomingVH -> holder.bind(item)
            is OutgoingVH -> holder.bind(item)
        }
    }

    class IncomingVH(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val tv: TextView = itemView.findViewById(R.id.tvMessage)
        fun bind(item: XiaoMoMessage) {
            tv.text = item.text
        }
    }

    class OutgoingVH(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val tv: TextView = itemView.findViewById(R.id.tvMessage)
        fun bind(item: XiaoMoMessage) {
            tv.text = item.text
        }
    }
}
