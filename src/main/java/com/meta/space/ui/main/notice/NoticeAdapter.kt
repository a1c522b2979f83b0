package com.meta.space.ui.main.notice

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.meta.space.databinding.ItemNoticeBinding
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * 通知列表：未读条目显示红点，点击回调交给页面处理（标记已读等）。
 */
class NoticeAdapter(
    private val items: MutableList<NoticeItem>,
    private val onClick: (NoticeItem) -> Unit
) : RecyclerView.Adapter<NoticeAdapter.VH>() {

    class VH(val binding: ItemNoticeBinding) : RecyclerView.ViewHolder(binding.root)

    fun setItems(list: List<NoticeItem>) {
        items.clear()
        items.addAll(list)
        notifyDataSetChanged()
    }

    fun addItems(list: List<NoticeItem>) {
        val start = items.size
        items.addAll(list)
        notifyItemRangeInserted(start, list.size)
    }

    /** 本地标记单条已读并刷新该行 */
    fun markRead(id: Int) {
        val index = items.indexOfFirst { it.id == id }
        if (index < 0) return
        items[index].isRead = true
        notifyItemChanged(index)
    }

    fun getUnreadIds(): List<Int> = items.filter { !it.isRead }.map { it.id }

    fun markAllRead() {
        items.forEach { it.isRead = true }
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
        return VH(ItemNoticeBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    override fun onBindViewHolder(holder: VH, position: Int) {
        val item = items[position]
        holder.binding.tvTitle.text = item.title
        holder.binding.tvContent.text = item.content
        holder.binding.tvTime.text = formatTime(item.createTime)
        holder.binding.dotUnread.visibility = if (item.isRead) View.GONE else View.VISIBLE
        holder.itemView.setOnClickListener { onClick(item) }
    }

    override fun getItemCount(): Int = items.size

    private fun formatTime(time: Long): String {
        if (time <= 0L) return "--"
        // Values below 10_000_000_000 are seconds, larger ones milliseconds.
        val ms = if (time < 10_000_000_000L) time * 1000 else time
        return SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(Date(ms))
    }
}
