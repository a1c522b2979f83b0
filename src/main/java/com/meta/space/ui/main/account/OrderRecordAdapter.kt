/*
 * Shows order records in a RecyclerView, one inflated row per record. updateItems swaps the whole
 * list and rebinds every row. onBindViewHolder maps each record's order type, pay type and pay
 * status to labels and colors, and formats its creation time. Holders are reused, so each bind
 * sets every view's text and the status background explicitly.
 */
package com.meta.space.ui.main.account

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.meta.space.R
import com.meta.space.entity.response.MyOrderRecord
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class OrderRecordAdapter(private var items: List<MyOrderRecord>) :
    RecyclerView.Adapter<OrderRecordAdapter.VH>() {

    /**
     * Keeps the new list reference as given; notifyDataSetChanged rebinds all rows because no diff
     * is computed.
     */
    fun updateItems(newItems: List<MyOrderRecord>) {
        items = newItems
        notifyDataSetChanged()
    }

    /**
     * Looks up the seven row views once per holder, so binding does not repeat findViewById.
     */
    class VH(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvTitle: TextView = itemView.findViewById(R.id.tvTitle)
        val tvSummary: TextView = itemView.findViewById(R.id.tvSummary)
        val tvAmount: TextView = itemView.findViewById(R.id.tvAmount)
        val tvPayType: TextView = itemView.findViewById(R.id.tvPayType)
        val tvStatus: TextView = itemView.findViewById(R.id.tvStatus)
        val tvTime: TextView = itemView.findViewById(R.id.tvTime)
        val tvOrderNo: TextView = itemView.findViewById(R.id.tvOrderNo)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_order_record, parent, false)
        return VH(view)
    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: VH, position: Int) {
        val item = items[position]

        // order_type 1 counts as an expense and 2 as a top-up; any other value shows a dash.
        holder.tvTitle.text = when (item.order_type) {
            1 -> "支出"
            2 -> "充值"
            else -> "-"
        }

        val isExpense = item.order_type == 1
        // A non-null content_summary always wins; otherwise only type 2 gets a default label.
        holder.tvSummary.text = item.content_summary ?: when (item.order_type) {
            2 -> "墨石充值"
            else -> "-"
        }
        // Two decimals in the device locale, e.g. paid_real 12.5 gives ¥12.50.
        holder.tvAmount.text = "¥${String.format(Locale.getDefault(), "%.2f", item.paid_real)}"
        holder.tvAmount.setTextColor(
            when (item.order_type) {
                1 -> 0xFFD32F2F.toInt()
                2 -> 0xFF2E7D32.toInt()
                else -> 0xFF333333.toInt()
            }
        )
        // Only pay_type 2 gets the first label; every other value, unknown ones included, gets the
        // second.
        holder.tvPayType.text = if (item.pay_type == 2) "微信" else "支付宝"

        val isPaid = item.pay_status == 1
        holder.tvStatus.text = when (item.pay_status) {
            1 -> "已支付"
            9 -> "已失效"
            else -> "待支付"
        }
        // Paid checks come before status 9, so paid rows take their type's color and only unpaid
        // rows reach the expired or pending colors.
        val statusTextColor = when {
            isPaid && isExpense -> 0xFFD32F2F.toInt()
            isPaid -> 0xFF2E7D32.toInt()
            item.pay_status == 9 -> 0xFF9E9E9E.toInt()
            else -> 0xFFF57C00.toInt()
        }
        holder.tvStatus.setTextColor(statusTextColor)
        if (isPaid) {
            if (isExpense) {
                holder.tvStatus.setBackgroundResource(R.drawable.bg_reward_tag_red)
            } else {
                holder.tvStatus.setBackgroundResource(R.drawable.bg_reward_tag_green)
            }
        } else {
            // Cleared so a recycled holder does not keep a paid tag background.
            holder.tvStatus.background = null
        }

        holder.tvTime.text = formatTime(item.create_time)
        holder.tvOrderNo.text = "订单号：${item.order_no}"
    }

    private fun formatTime(epochSec: Long): String {
        if (epochSec <= 0L) return "-"
        return try {
            // Values below 10^10 are treated as seconds, larger ones as milliseconds
            val millis = if (epochSec < 10000000000L) epochSec * 1000 else epochSec
            // For example, 1700000000 becomes 1700000000000 ms, while a value already in
            // milliseconds passes through unchanged.
            SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(Date(millis))
        } catch (_: Throwable) {
            "-"
        }
    }
}
