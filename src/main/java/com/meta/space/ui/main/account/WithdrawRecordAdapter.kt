/*
 * Shows withdrawal records in a RecyclerView, one item_withdraw_record row per record. VH looks up
 * the row's six text views once, and onBindViewHolder fills them from the record. Each row gets a
 * fixed title, the amount with a currency sign, the remark, a status label, a formatted time and
 * the withdrawal number. The amount and status are coloured by status code. updateItems replaces
 * the whole list and redraws every row.
 */
package com.meta.space.ui.main.account

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.meta.space.R
import com.meta.space.entity.response.MyWithdrawRecord
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * 我的提现记录适配器（item_withdraw_record 的RecyclerView实现）
 * 直接绑定当前 item 布局的各字段。
 */
class WithdrawRecordAdapter(
    private var items: List<MyWithdrawRecord>
) : RecyclerView.Adapter<WithdrawRecordAdapter.VH>() {

    class VH(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvTitle: TextView = itemView.findViewById(R.id.tvTitle)
        val tvAmount: TextView = itemView.findViewById(R.id.tvAmount)
        val tvRemark: TextView = itemView.findViewById(R.id.tvRemark)
        val tvStatus: TextView = itemView.findViewById(R.id.tvStatus)
        val tvTime: TextView = itemView.findViewById(R.id.tvTime)
        val tvWithdrawNo: TextView = itemView.findViewById(R.id.tvWithdrawNo)
    }

    /**
     * Takes over the given list and refreshes every row, since no per-item change is worked out.
     */
    fun updateItems(newItems: List<MyWithdrawRecord>) {
        this.items = newItems
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
        val inflater = LayoutInflater.from(parent.context)
        val v = inflater.inflate(R.layout.item_withdraw_record, parent, false)
        return VH(v)
    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: VH, position: Int) {
        val item = items[position]
        // 标题固定为“提现”
        holder.tvTitle.text = "提现"
        // An empty or whitespace-only amount string is shown as ¥0.00.
        val amountText = item.amount_yuan.ifBlank { "0.00" }
        // 金额带上货币符号
        holder.tvAmount.text = "¥${amountText}"
        // 根据提现状态设置金额颜色：1成功=#2E7D32，2失败=#D32F2F，其他待处理=#F57C00
        val amountColor = when (item.status) {
            // Uses the same status-to-colour split as the status label below, so the amount and
            // the status text always share a colour.
            1 -> -0xd182ce // 成功
            2 -> -0x2cd0d1 // 失败
            else -> -0xa8400 // 待处理
        }
        holder.tvAmount.setTextColor(amountColor)

        // 备注：显示 remark，没有则显示 '-'
        holder.tvRemark.text = item.remark ?: "-"

        // 状态：1成功，2失败，其他显示待处理，并设置不同颜色
        val statusText = when (item.status) {
            // Any code other than 1 or 2, including 0 and unknown values, is shown as pending.
            1 -> "成功"
            2 -> "失败"
            0 -> "待处理"
            else -> "待处理"
        }
        holder.tvStatus.text = statusText
        val statusColor = when (item.status) {
            1 -> -0xd182ce // 成功颜色：#2E7D32
            2 -> -0x2cd0d1 // 失败颜色：#D32F2F
            0 -> -0xa8400
            else -> -0xa8400 // 待处理：#F57C00
        }
        holder.tvStatus.setTextColor(statusColor)

        // 创建日期：优先使用 update_time（修改时间），没有则使用 create_time（yyyy-MM-dd HH:mm），都没有则显示 '-'
        holder.tvTime.text = formatTime(
            if (item.update_time > 0) item.update_time else item.create_time
        )

        // 提现单号
        holder.tvWithdrawNo.text = "提现单号：${item.withdraw_no}"
    }

    /**
     * Values at or above 10_000_000_000 are used as milliseconds, and smaller ones are multiplied
     * by 1000, so 1_000_000 becomes 1_000_000_000 ms. Zero or negative input gives "-", and so
     * does any exception thrown while formatting. The time is formatted with the device's default
     * locale and time zone.
     */
    private fun formatTime(epochSec: Long): String {
        if (epochSec <= 0) return "-"
        return try {
            // 兼容毫秒与秒
            val ms = if (epochSec >= 10_000_000_000L) epochSec else epochSec * 1000
            val fmt = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault())
            fmt.format(Date(ms))
        } catch (_: Throwable) { "-" }
    }
}
