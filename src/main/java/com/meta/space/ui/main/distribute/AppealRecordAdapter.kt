/*
 * Shows appeal records in a RecyclerView. Each ViewHolder fills in the title, the status text with
 * its matching background, the submit time and an optional reason block. The adapter attaches two
 * callbacks to each row: one for a tap on the whole row and one for the view button. updateItems
 * replaces the whole list and redraws every row.
 */
package com.meta.space.ui.main.distribute

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.meta.space.R
import com.meta.space.entity.AppealRecord

class AppealRecordAdapter(
    private var records: List<AppealRecord>,
    private val onItemClick: (AppealRecord) -> Unit,
    private val onViewDetailClick: (AppealRecord) -> Unit
) : RecyclerView.Adapter<AppealRecordAdapter.ViewHolder>() {

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val tvTitle: TextView = itemView.findViewById(R.id.tv_task_title)
        private val tvStatus: TextView = itemView.findViewById(R.id.tv_status)
        private val tvTime: TextView = itemView.findViewById(R.id.tv_submit_time)
        private val layoutReason: LinearLayout = itemView.findViewById(R.id.layout_reason)
        private val tvReason: TextView = itemView.findViewById(R.id.tv_reason)
        val btnView: TextView = itemView.findViewById(R.id.btn_view)

        /**
         * Holders are recycled, so both branches must set the visibility. Without the GONE branch,
         * a row with no reason could still show the reason left over from an earlier record.
         */
        fun bind(item: AppealRecord) {
            tvTitle.text = item.taskTitle
            tvStatus.text = item.getStatusText()
            tvStatus.setBackgroundResource(item.getStatusBgResId())
            tvTime.text = item.submitTime

            // 设置拒绝理由
            if (!item.reason.isNullOrBlank()) {
                layoutReason.visibility = View.VISIBLE
                tvReason.text = item.reason
            } else {
                layoutReason.visibility = View.GONE
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_appeal_record, parent, false)
        return ViewHolder(view)
    }

    /**
     * Listeners are set again on every bind. They read bindingAdapterPosition at click time
     * instead of capturing position, so a click after the list changes goes to the row's current
     * record. A click is ignored once the holder is no longer bound (NO_POSITION).
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(records[position])

        holder.itemView.setOnClickListener {
            val pos = holder.bindingAdapterPosition
            if (pos != RecyclerView.NO_POSITION) {
                onItemClick(records[pos])
            }
        }
        holder.btnView.setOnClickListener {
            val pos = holder.bindingAdapterPosition
            if (pos != RecyclerView.NO_POSITION) {
                onViewDetailClick(records[pos])
            }
        }
    }

    override fun getItemCount(): Int = records.size

    /**
     * notifyDataSetChanged rebinds every visible row and gives no per-item change animations.
     */
    fun updateItems(newItems: List<AppealRecord>) {
        this.records = newItems
        notifyDataSetChanged()
    }
}
