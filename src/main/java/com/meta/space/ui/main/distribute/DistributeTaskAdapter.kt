/*
 * Binds TaskItem records into RecyclerView rows that show a title, a net reward per slot, a cover
 * image and platform tags. Lists come in through the constructor or updateItems. Each is copied
 * and handed to ListAdapter, which diffs it off the main thread using DIFF. An item's identity is
 * its id, which also backs the stable ids from getItemId. onBindViewHolder does all the per-row
 * work: BigDecimal reward math, chained Glide cover requests and rebuilding the tag views, so no
 * row state carries over between binds.
 */
package com.meta.space.ui.main.distribute

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.meta.space.R
import com.meta.space.databinding.ItemDistributeTaskBinding
import java.math.BigDecimal
import java.math.RoundingMode

class DistributeTaskAdapter(
    items: List<TaskItem>,
    private val onItemClick: ((TaskItem) -> Unit)? = null
) : ListAdapter<TaskItem, DistributeTaskAdapter.ViewHolder>(DIFF) {

    private var items: List<TaskItem> = items

    init {
        // Stable ids require each item's id to be unique within the list; getItemId supplies them
        // from TaskItem.id.
        setHasStableIds(true)
        submitList(items.toList())
    }

    fun updateItems(newItems: List<TaskItem>) {
        // toList hands ListAdapter a fresh list instance, because submitting the same instance
        // again is ignored and in-place edits would never reach the screen.
        submitList(newItems.toList())
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemDistributeTaskBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = getItem(position)
        // The listener captures the item bound now and is replaced on every bind, so a recycled
        // row never reports an earlier item.
        holder.itemView.setOnClickListener { onItemClick?.invoke(item) }
        val ctx = holder.itemView.context

        holder.binding.taskTitle.text = item.title

        // The per-slot reward is the total divided by the quota, at three decimals. A quota of
        // zero or below uses the whole amount instead of dividing by zero.
        val unit = if (item.totalQuota > 0) {
            item.rewardAmount.divide(BigDecimal.valueOf(item.totalQuota.toLong()), 3, RoundingMode.HALF_UP)
        } else {
            item.rewardAmount
        }
        // Net is 60% of the per-slot value. For example, reward 10 over quota 3 gives 3.333; times
        // 0.6 is 1.9998, which rounds to 2.000, and formatAmount shows that as 2.
        val singleNet = unit.multiply(BigDecimal("0.6")).setScale(3, RoundingMode.HALF_UP)
        // Any rewardType other than 2 gets the same label as type 1.
        val typeLabel = when (item.rewardType) {
            1 -> "墨石"
            2 -> "云盘空间"
            else -> "墨石"
        }
        holder.binding.taskBudget.text = "奖励: ${formatAmount(singleNet)} $typeLabel"
        // 有封面图ID时优先加载轻量图，失败后回退到公开封面接口；没有封面图ID时直接加载公开封面接口
        val base = com.meta.space.config.AppConfig.serverUrl.trimEnd('/')
        val lightImageUrl = item.coverImageId?.let { base + "/issweb/v1/file/lightImage/" + it }
        // This is only built when a light image is requested first; without a cover id, the first
        // request already targets this public cover path.
        val publicCoverUrl = if (lightImageUrl != null) base + "/issweb/v1/task/cover/public/" + item.id else null
        val firstUrl = lightImageUrl ?: (base + "/issweb/v1/task/cover/public/" + item.id)
        val publicCoverReq = publicCoverUrl?.let { Glide.with(ctx).load(it).placeholder(R.drawable.logo).error(R.drawable.logo).centerCrop() }
        val firstReq = Glide.with(ctx).load(firstUrl).placeholder(R.drawable.logo).centerCrop()
        if (publicCoverReq != null) firstReq.error(publicCoverReq) else firstReq.error(R.drawable.logo)
        firstReq.into(holder.binding.taskImage)

        // Rows are recycled, so old tag views must be cleared first, or tags from earlier items
        // would pile up.
        holder.binding.tagsContainer.removeAllViews()
        // Only one source is shown. Non-empty platformNames win, else platformIds mapped to fixed
        // labels, else the raw tags.
        if (item.platformNames.isNotEmpty()) {
            item.platformNames.forEach { name ->
                val t = name.trim()
                // Blank names are skipped here, while the platformIds and tags branches add every
                // entry.
                if (t.isNotEmpty()) {
                    val tv = LayoutInflater.from(ctx).inflate(R.layout.item_task_tag, holder.binding.tagsContainer, false) as TextView
                    tv.text = t
                    holder.binding.tagsContainer.addView(tv)
                }
            }
        } else if (item.platformIds.isNotEmpty()) {
            item.platformIds.forEach { id ->
                val name = when (id) {
                    1 -> "抖音"
                    2 -> "快手"
                    3 -> "B站"
                    4 -> "小红书"
                    else -> "未知平台"
                }
                val tv = LayoutInflater.from(ctx).inflate(R.layout.item_task_tag, holder.binding.tagsContainer, false) as TextView
                tv.text = name
                holder.binding.tagsContainer.addView(tv)
            }
        } else {
            item.tags.forEach { tag ->
                val tv = LayoutInflater.from(ctx).inflate(R.layout.item_task_tag, holder.binding.tagsContainer, false) as TextView
                tv.text = tag
                holder.binding.tagsContainer.addView(tv)
            }
        }
    }

    class ViewHolder(val binding: ItemDistributeTaskBinding) : RecyclerView.ViewHolder(binding.root)

    private fun formatAmount(bd: BigDecimal): String {
        /**
         * stripTrailingZeros turns 2.500 into 2.5, and toPlainString avoids the scientific form,
         * such as 2E+1 for 20.000, that stripping can produce.
         */
        return bd.setScale(3, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString()
    }

    /**
     * This is the same id that DIFF treats as identity, which keeps stable ids and diffing
     * consistent.
     */
    override fun getItemId(position: Int): Long = getItem(position).id.toLong()

    companion object {
        private val DIFF = object : DiffUtil.ItemCallback<TaskItem>() {
            override fun areItemsTheSame(oldItem: TaskItem, newItem: TaskItem): Boolean {
                return oldItem.id == newItem.id
            }
            override fun areContentsTheSame(oldItem: TaskItem, newItem: TaskItem): Boolean {
                // Equality is whatever TaskItem's equals defines; a true result skips rebinding
                // the row.
                return oldItem == newItem
            }
        }
    }
}
