/*
 * Binds each recycle-bin entry to a row showing a cover icon, the file name, the deletion time
 * followed by the size, and a selected/unselected marker. Rows are inflated from
 * FragmentItemBinding and read only the item's own fields.
 */
package com.meta.space.ui.main.mine.recyclebin

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.TimeUtils
import com.chad.library.adapter4.BaseQuickAdapter
import com.meta.space.R
import com.meta.space.databinding.FragmentItemBinding
import com.meta.space.entity.response.RecyclerBinResponseData
import com.meta.space.utils.GlideEngine
import java.util.Date

/**
 * [RecyclerView.Adapter] that can display a [RecyclerBinResponseData].
 */
class RecycleBinItemRecyclerViewAdapter :
    BaseQuickAdapter<RecyclerBinResponseData, RecycleBinItemRecyclerViewAdapter.ViewHolder>() {

    override fun onBindViewHolder(
        holder: ViewHolder,
        position: Int,
        item: RecyclerBinResponseData?
    ) {
        val binding = holder.binding
        // The icon is chosen from file_type as an integer, and loading is skipped when file_type
        // is null.
        item?.file_type?.let {
            GlideEngine.createGlideEngine().loadImageFileCover(
                binding.itemFileIcon.context,
                binding.itemFileIcon, it.toInt()
            )
        }
        binding.itemFileName.text = item?.file_name
        binding.itemFileTimeSize.text = buildString {
            // delete_time holds seconds and is multiplied by 1000 for Date, which takes
            // milliseconds; for example, 5 becomes 5000.
            append(
                TimeUtils.date2String(
                    item?.delete_time?.toLong()?.times(1000)
                        ?.let { Date(it) }))
            append(" ")
            append(item?.file_size)
        }
        // The marker reflects selectFile, which the fragment toggles before calling
        // notifyItemChanged.
        binding.itemSelect.setImageResource(
            if (item?.selectFile == true) R.mipmap.icon_item_select
            else R.mipmap.icon_item_unselected
        )
    }

    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): ViewHolder {
        return ViewHolder(
            FragmentItemBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
        )
    }

    inner class ViewHolder(val binding: FragmentItemBinding) :
        RecyclerView.ViewHolder(binding.root)
}
