/*
 * Binds a list of DistributeRecord entries to item_distribute_record rows in a RecyclerView and
 * forwards row, view-file and appeal taps to the three callbacks given at construction. The
 * adapter owns the current record list, which updateItems replaces and filterByStatus rebuilds
 * from DistributeRecord.getMockData(). Each RecordViewHolder looks up its child views once, and
 * bind then sets text and visibility per record. Since holders are recycled, bind sets most
 * sections to VISIBLE or GONE on every call so that state from an earlier record does not show
 * through.
 */
package com.meta.space.ui.main.distribute

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.meta.space.R
import com.meta.space.entity.DistributeRecord
import java.math.BigDecimal
import java.math.RoundingMode

/**
 * 派发记录适配器
 */
class DistributeRecordAdapter(
    private var records: List<DistributeRecord>,
    private val onItemClick: (DistributeRecord) -> Unit,
    private val onViewFileClick: (DistributeRecord) -> Unit,
    private val onAppealClick: (DistributeRecord) -> Unit
) : RecyclerView.Adapter<DistributeRecordAdapter.RecordViewHolder>() {

    /**
     * Inflates with attachToRoot false because RecyclerView attaches the row itself; the parent is
     * passed only so the layout params resolve against it.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecordViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_distribute_record, parent, false)
        return RecordViewHolder(view)
    }

    /**
     * Listeners are set again on every bind, replacing those from the holder's previous record.
     */
    override fun onBindViewHolder(holder: RecordViewHolder, position: Int) {
        val record = records[position]
        holder.bind(record)
        holder.itemView.setOnClickListener {
            // The position is read at click time rather than captured from the bind argument, so a
            // tap after the list changes reaches the record now shown there; NO_POSITION, seen
            // while the row is being removed or before a layout pass, is ignored.
            val pos = holder.bindingAdapterPosition
            if (pos != RecyclerView.NO_POSITION) {
                onItemClick(records[pos])
            }
        }
        holder.btnViewFile.setOnClickListener {
            val pos = holder.bindingAdapterPosition
            if (pos != RecyclerView.NO_POSITION) {
                onViewFileClick(records[pos])
            }
        }
        // The safe call skips the listener when the layout has no btn_appeal view, in which case
        // findViewById gives null.
        holder.btnAppeal?.setOnClickListener {
            val pos = holder.bindingAdapterPosition
            if (pos != RecyclerView.NO_POSITION) {
                onAppealClick(records[pos])
            }
        }
    }

    override fun getItemCount(): Int = records.size

    /**
     * 更新数据
     */
    fun updateItems(newRecords: List<DistributeRecord>) {
        // Replaces the list reference rather than copying it, so later changes to the caller's
        // list would appear without a notify.
        records = newRecords
        // Rebinds every visible row with no item animations.
        notifyDataSetChanged()
    }

    /**
     * 根据状态筛选
     */
    fun filterByStatus(status: Int?) {
        // Always starts from the full getMockData() set, not the current list, so filters do not
        // stack; null means no filter.
        val filtered = if (status == null) {
            DistributeRecord.getMockData()
        } else {
            DistributeRecord.getMockData().filter { it.status == status }
        }
        updateItems(filtered)
    }

    /**
     * 自定义ViewHolder
     */
    class RecordViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val ivTaskIcon: ImageView = itemView.findViewById(R.id.iv_task_icon)
        private val tvTaskTitle: TextView = itemView.findViewById(R.id.tv_task_title)
        private val tvStatus: TextView = itemView.findViewById(R.id.tv_status)
        private val dividerTop: View = itemView.findViewById(R.id.divider_top)
        private val rowPlatformSubmit: android.widget.LinearLayout = itemView.findViewById(R.id.row_platform_submit)
        private val tvPlatform: TextView = itemView.findViewById(R.id.tv_platform)
        private val tvSubmitTime: TextView = itemView.findViewById(R.id.tv_submit_time)
        private val layoutReward: android.widget.LinearLayout = itemView.findViewById(R.id.layout_reward)
        private val tvRewardAmount: TextView = itemView.findViewById(R.id.tv_reward_amount)
        private val tvRewardUnit: TextView = itemView.findViewById(R.id.tv_reward_unit)
        private val layoutFileInfo: android.widget.LinearLayout = itemView.findViewById(R.id.layout_file_info)
        private val tvFileName: TextView = itemView.findViewById(R.id.tv_file_name)
        val btnViewFile: TextView = itemView.findViewById(R.id.btn_view_file)
        private val layoutRejectReason: android.widget.LinearLayout = itemView.findViewById(R.id.layout_reject_reason)
        private val tvRejectReason: TextView = itemView.findViewById(R.id.tv_reject_reason)
        private val tvRejectTitle: TextView = itemView.findViewById(R.id.tv_reject_title)
        /**
         * Nullable because this layout id may be absent, unlike the other lookups, which are typed
         * as non-null.
         */
        val btnAppeal: TextView? = itemView.findViewById(R.id.btn_appeal)

        fun bind(record: DistributeRecord) {
            // 任务标题和图标
            tvTaskTitle.text = record.taskTitle
            // An empty URL shows the default icon directly; otherwise Glide shows the same icon
            // while loading and on failure.
            if (record.taskIconUrl.isNotEmpty()) {
                Glide.with(itemView.context)
                    .load(record.taskIconUrl)
                    .placeholder(R.drawable.ic_task)
                    .error(R.drawable.ic_task)
                    .into(ivTaskIcon)
            } else {
                ivTaskIcon.setImageResource(R.drawable.ic_task)
            }

            // 状态标签
            tvStatus.text = record.distributionStatusText
            tvStatus.setBackgroundResource(record.distributionStatusBgResId)

            // 平台和提交时间
            tvPlatform.text = record.platform
            tvSubmitTime.text = record.submitTime

            // 状态7：隐藏所有信息（分割线、平台/提交时间、奖励、文件、驳回原因）
            if (record.distributionStatus == 7) {
                dividerTop.visibility = View.GONE
                rowPlatformSubmit.visibility = View.GONE
                layoutReward.visibility = View.GONE
                layoutFileInfo.visibility = View.GONE
                layoutRejectReason.visibility = View.GONE
            } else {
                // 显示分割线和平台/提交时间
                dividerTop.visibility = View.VISIBLE
                rowPlatformSubmit.visibility = View.VISIBLE
                
                // 奖励信息
                if (record.shouldShowReward()) {
                    layoutReward.visibility = View.VISIBLE
                    // 计算并显示60%的金额
                    val shareAmount = record.rewardAmount.multiply(BigDecimal("0.6"))
                        .setScale(3, RoundingMode.HALF_UP)
                    tvRewardAmount.text = formatAmount(shareAmount)
                    tvRewardUnit.text = record.rewardUnitText
                } else {
                    layoutReward.visibility = View.GONE
                }
            }

            // 文件信息（状态7不改变文件区域的显示）
            val showFileInfo = record.shouldShowFileInfo() || record.hasDialogData()
            // For status 7 the area was already hidden above, so it is left hidden.
            if (record.distributionStatus != 7) {
                layoutFileInfo.visibility = if (showFileInfo) View.VISIBLE else View.GONE
            }
            // 只有有文件名时才显示文件名，否则隐藏文件名区域
            if (record.shouldShowFileInfo()) {
                tvFileName.visibility = View.VISIBLE
                tvFileName.text = record.fileName
            } else {
                tvFileName.visibility = View.GONE
            }
            // 只有有弹窗数据时才显示"查看"按钮
            btnViewFile.visibility = if (record.hasDialogData()) View.VISIBLE else View.GONE

            // 状态7不处理驳回原因
            if (record.distributionStatus != 7) {
                // 驳回原因
                if (record.shouldShowRejectReason()) {
                    layoutRejectReason.visibility = View.VISIBLE
                    tvRejectReason.text = record.rejectReason
                    
                    // 状态3时根据重新提交次数显示剩余机会或申诉按钮
                    val isRejected = record.distributionStatus == 3
                    
                    if (isRejected) {
                        // A null count is treated as zero uses.
                        val resubmitCount = record.resubmitCount ?: 0
                        val MAX_CHANCES = 3
                        
                        // Three or more resubmissions switch the title to the plain reason label
                        // and reveal the appeal button.
                        if (resubmitCount >= MAX_CHANCES) {
                            // 机会用完：显示申诉按钮
                            tvRejectTitle.text = "审核未通过原因："
                            btnAppeal?.visibility = View.VISIBLE
                        } else {
                            // 还可以重新上传
                            val remaining = (MAX_CHANCES - resubmitCount).coerceAtLeast(0)
                            // The title states the chances left; for example a count of 1 gives 3
                            // - 1 = 2.
                            tvRejectTitle.text = "审核未通过，还剩" + remaining + "次机会，原因："
                            // 还有机会时不显示申诉按钮
                            btnAppeal?.visibility = View.GONE
                        }
                    } else {
                        // 其他情况：只显示驳回原因与标题，不显示提示文案
                        tvRejectTitle.text = "审核未通过原因："
                        btnAppeal?.visibility = View.GONE
                    }
                } else {
                    layoutRejectReason.visibility = View.GONE
                }
            }
        }

        /**
         * Rounds again to three places, strips trailing zeros and uses toPlainString so whole
         * numbers print without exponent notation; a value of 100.000 is shown as 100, not 1E+2.
         */
        private fun formatAmount(amount: BigDecimal): String {
            return amount
                .setScale(3, RoundingMode.HALF_UP)
                .stripTrailingZeros()
                .toPlainString()
        }
    }
}
