/*
 * Shows a list of strings as clickable chips and passes the tapped string to onClick. submitList
 * replaces the whole backing list and redraws every row. Each holder sets one click listener when
 * it is created and keeps the string it last bound, so a tap sends the text of the row it
 * currently shows.
 */
package com.meta.space.ui.main.xiaomo

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.meta.space.R

class XiaoMoQuickActionAdapter(private val onClick: (String) -> Unit) : RecyclerView.Adapter<XiaoMoQuickActionAdapter.VH>() {
    private val items = mutableListOf<String>()

    fun submitList(list: List<String>) {
        items.clear()
        items.addAll(list)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
        val v = LayoutInflater.from(parent.context).inflate(R.layout.item_quick_action_chip, parent, false)
        return VH(v, onClick)
    }

    override fun onBindViewHolder(holder: VH, position: Int) {
        holder.bind(items[position])
    }

    override fun getItemCount(): Int = items.size

    class VH(itemView: View, val onClick: (String) -> Unit) : RecyclerView.ViewHolder(itemView) {
        private val tv = itemView.findViewById<TextView>(R.id.tvChip)
        /**
         * Stays null until the first bind, so a tap before binding does nothing.
         */
        private var text: String? = null
        init {
            itemView.setOnClickListener { text?.let { onClick(it) } }
        }
        fun bind(t: String) {
            text = t
            tv.text = t
        }
    }
}
