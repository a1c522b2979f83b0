/*
 * Shows rebate records in a RecyclerView list, one row per record: a masked user name, the amount
 * joined to a type label, and a formatted time. The adapter reads from a single list, which
 * `updateItems` swaps out whole, and every row is then drawn again from it.
 */
package com.meta.space.ui.main.account

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.meta.space.R
import com.meta.space.entity.response.RebateRecord
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class RebateRecordAdapter(
    private var items: List<RebateRecord>
) : RecyclerView.Adapter<RebateRecordAdapter.VH>() {

    /**
     * Replaces the list reference and redraws every row, since no per-item diff is worked out.
     */
    fun updateItems(newItems: List<RebateRecord>) {
        items = newItems
        notifyDataSetChanged()
    }

    class VH(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvUserName: TextView = itemView.findViewById(R.id.tvUserName)
        val tvAmountType: TextView = itemView.findViewById(R.id.tvAmountType)
        val tvTime: TextView = itemView.findViewById(R.id.tvTime)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_rebate_record, parent, false)
        return VH(view)
    }

    override fun onBindViewHolder(holder: VH, position: Int) {
        val item = items[position]

        holder.tvUserName.text = maskPhone(item.rebate_user_name) // 手机号打星

        // Only codes 1, 2 and 3 have labels; any other code shows "-".
        val typeText = when (item.rebate_type) {
            1 -> "任务奖励"
            2 -> "消费奖励"
            3 -> "任务发放"
            else -> "-"
        }

        // `stripTrailingZeros` with `toPlainString` turns 5.00 into "5" and 1.50 into "1.5" with
        // no exponent form, so amount 5.00 with type 1 shows "+5任务奖励".
        val amountPlain = item.amount.stripTrailingZeros().toPlainString()
        holder.tvAmountType.text = "+${amountPlain}$typeText"

        holder.tvTime.text = formatTime(item.create_time)
    }

    override fun getItemCount(): Int = items.size

    private fun formatTime(epochSeconds: Long): String {
        // Zero and negative times show "-", and so does any failure while formatting.
        if (epochSeconds <= 0) return "-"
        return runCatching {
            // Values below 10,000,000,000 are taken as seconds and multiplied by 1000, so
            // 1,700,000,000 becomes 1,700,000,000,000 ms; larger values are taken as milliseconds
            // already.
            val ms = if (epochSeconds < 10_000_000_000L) epochSeconds * 1000 else epochSeconds
            val fmt = SimpleDateFormat("yyyy/MM/dd HH:mm", Locale.getDefault())
            fmt.format(Date(ms))
        }.getOrElse { "-" }
    }

    /**
     * Keeps the first 3 and last 2 characters after trimming. Text of 11 or more characters gets
     * exactly six stars, so "13812345678" becomes "138******78". Text of 6 to 10 characters gets
     * one star per hidden character, so "abcdefgh" becomes "abc***gh".
     */
    private fun maskPhone(s: String): String {
        val t = s.trim()
        if (t.length <= 5) return t // 短名称保持原样
        return if (t.length >= 11) {
            t.substring(0, 3) + "******" + t.substring(t.length - 2)
        } else {
            val mask = "*".repeat(t.length - 5)
            t.substring(0, 3) + mask + t.substring(t.length - 2)
        }
    }
}
