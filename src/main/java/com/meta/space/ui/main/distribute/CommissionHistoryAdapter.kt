/*
 * Lists coin history records. Each row shows the description, a transaction type label, a
 * formatted time, an amount with a sign and a matching colour, and the balance after the
 * transaction. The adapter only holds the record list, which updateItems replaces with a full
 * refresh. All formatting is done by private helpers inside VH.
 */
package com.meta.space.ui.main.distribute

import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.meta.space.R
import com.meta.space.entity.response.UserCoinHistoryRecord
import java.math.BigDecimal
import java.math.RoundingMode
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class CommissionHistoryAdapter(
    private var records: List<UserCoinHistoryRecord> = emptyList()
) : RecyclerView.Adapter<CommissionHistoryAdapter.VH>() {

    fun updateItems(newItems: List<UserCoinHistoryRecord>) {
        records = newItems
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_commission_record, parent, false)
        return VH(view)
    }

    override fun onBindViewHolder(holder: VH, position: Int) {
        holder.bind(records[position])
    }

    override fun getItemCount(): Int = records.size

    class VH(view: View) : RecyclerView.ViewHolder(view) {
        private val tvDesc: TextView = view.findViewById(R.id.tv_desc)
        private val tvType: TextView = view.findViewById(R.id.tv_type)
        private val tvTime: TextView = view.findViewById(R.id.tv_time)
        private val tvAmount: TextView = view.findViewById(R.id.tv_amount)
        private val tvBalance: TextView = view.findViewById(R.id.tv_balance)

        fun bind(item: UserCoinHistoryRecord) {
            tvDesc.text = item.description
            tvType.text = transactionTypeText(item.transaction_type)
            tvTime.text = formatTime(item.create_time)

            // signum treats zero as non-negative, so zero gets a "+" and the green colour. The
            // absolute value is formatted and the sign is added back, so -2.5 becomes "-2.5" in
            // red.
            val isNegative = item.amount.signum() < 0
            val sign = if (isNegative) "-" else "+"
            val absAmount = item.amount.abs()
            tvAmount.text = sign + formatAmount(absAmount)

            val colorRes = if (isNegative) R.color.red else R.color.green
            tvAmount.setTextColor(
                ContextCompat.getColor(itemView.context, colorRes)
            )
            tvAmount.setTypeface(null, Typeface.BOLD)

            tvBalance.text = "余额：${formatBalance(item.balance_after)} 墨石"
        }

        private fun formatTime(seconds: Long): String {
            // Values below 10,000,000,000 are taken as seconds and multiplied by 1000; larger
            // values are taken as milliseconds already. For example, 1700000000 becomes
            // 1700000000000. Formatting uses the device's default locale and time zone.
            val millis = if (seconds < 10000000000L) seconds * 1000 else seconds
            val formatter = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault())
            return formatter.format(Date(millis))
        }

        private fun formatAmount(bd: BigDecimal): String {
            // Rounds half-up to three decimals and then drops trailing zeros: 1.2345 gives "1.235"
            // and 2.500 gives "2.5". toPlainString turns 10.000 into "10" rather than the "1E+1"
            // that stripTrailingZeros alone would print.
            val scaled = bd.setScale(3, RoundingMode.HALF_UP)
            return scaled.stripTrailingZeros().toPlainString()
        }

        /**
         * The balance follows the same rounding rules, but no abs() is applied, so a negative
         * balance keeps its own minus sign.
         */
        private fun formatBalance(bd: BigDecimal): String {
            return formatAmount(bd)
        }

        private fun relatedTypeText(type: Int): String = when (type) {
            1 -> "任务奖励"
            2 -> "充值订单"
            3 -> "兑换消费"
            4 -> "系统调整"
            5 -> "好友奖励"
            6 -> "提现"
            else -> "-"
        }

        /**
         * Any code outside 1 to 6 is shown as "-".
         */
        private fun transactionTypeText(type: Int): String = when (type) {
            1 -> "获得"
            2 -> "消费"
            3 -> "充值"
            4 -> "冻结"
            5 -> "解冻"
            6 -> "管理员调整"
            else -> "-"
        }
    }
}
