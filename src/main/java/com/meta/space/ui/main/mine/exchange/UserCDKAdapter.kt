/*
 * Binds redemption-code rows into a RecyclerView. The row at position 0 is drawn as a column
 * header: its strings are shown as they are, in a larger grey-blue style. Every other row turns
 * its raw fields into display text, adding unit suffixes and turning a seconds timestamp into a
 * formatted time.
 */
package com.meta.space.ui.main.mine.exchange

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.TimeUtils
import com.chad.library.adapter4.BaseQuickAdapter
import com.meta.space.R
import com.meta.space.databinding.ItemExchangeBinding
import com.meta.space.entity.response.CDKItemResponseData

class UserCDKAdapter : BaseQuickAdapter<CDKItemResponseData, UserCDKAdapter.ViewHolder>() {

    override fun onBindViewHolder(
        holder: ViewHolder,
        position: Int,
        item: CDKItemResponseData?
    ) {
        // The header is detected by position alone, so whatever item sits at index 0 gets header
        // styling; this relies on the activity putting its label row first.
        if (position == 0) {
            holder.binding.itemTime.text = item?.create_time
            holder.binding.itemCapacity.text = item?.space_qty
            holder.binding.itemValidity.text = item?.indate
            // Size and colour are set in both branches on every bind, because holders are
            // recycled; otherwise a holder that once showed the header would keep the 13f
            // grey-blue style in a data row.
            holder.binding.itemCode.setTextSize(13f)
            holder.binding.itemCapacity.setTextSize(13f)
            holder.binding.itemValidity.setTextSize(13f)
            holder.binding.itemTime.setTextSize(13f)
            holder.binding.itemCode.setTextColor(holder.binding.root.context.getColor(R.color.color_login_8a92a6))
            holder.binding.itemCapacity.setTextColor(holder.binding.root.context.getColor(R.color.color_login_8a92a6))
            holder.binding.itemValidity.setTextColor(holder.binding.root.context.getColor(R.color.color_login_8a92a6))
            holder.binding.itemTime.setTextColor(holder.binding.root.context.getColor(R.color.color_login_8a92a6))
        }else {
            holder.binding.itemCode.setTextSize(12f)
            holder.binding.itemCapacity.setTextSize(12f)
            holder.binding.itemValidity.setTextSize(12f)
            holder.binding.itemTime.setTextSize(12f)
            holder.binding.itemCode.setTextColor(holder.binding.root.context.getColor(R.color.color_9b9b9b))
            holder.binding.itemCapacity.setTextColor(holder.binding.root.context.getColor(R.color.color_9b9b9b))
            holder.binding.itemValidity.setTextColor(holder.binding.root.context.getColor(R.color.color_9b9b9b))
            holder.binding.itemTime.setTextColor(holder.binding.root.context.getColor(R.color.color_9b9b9b))
            holder.binding.itemCapacity.text = "${item?.space_qty}G"
            // create_time is read as whole seconds and scaled to milliseconds for TimeUtils, e.g.
            // "60" becomes 60000 ms; a non-numeric string makes toLong throw
            // NumberFormatException.
            holder.binding.itemTime.text = item?.create_time?.let {
                TimeUtils.millis2String(it.toLong() * 1000)
            }
            holder.binding.itemValidity.text = "${item?.indate}天"
        }
        // The code column is set the same way for the header and for data rows.
        holder.binding.itemCode.text = item?.cdKey
    }

    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): ViewHolder {
        // Inflated against the parent without attaching, so the parent's layout params apply and
        // RecyclerView can add the view itself.
        val binding = ItemExchangeBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }


    inner class ViewHolder(val binding: ItemExchangeBinding) :
        RecyclerView.ViewHolder(binding.root)

}
