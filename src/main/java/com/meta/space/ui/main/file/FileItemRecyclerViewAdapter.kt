/*
 * Binds file entries into list rows. Each row gets a type cover icon through GlideEngine, the file
 * name, and a line that joins the formatted creation time with either a folder's child count or
 * the file size. When the optional type is given at construction, the selection mark is hidden on
 * every row, though its image still follows selectFile.
 */
package com.meta.space.ui.main.file

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.TimeUtils
import com.chad.library.adapter4.BaseQuickAdapter
import com.meta.space.R
import com.meta.space.databinding.FragmentItemBinding
import com.meta.space.entity.response.FileListResponseBean
import com.meta.space.utils.GlideEngine
import java.util.Date

/**
 * List adapter for [FileListResponseBean] items; a non-null [type] hides the selection mark.
 */
class FileItemRecyclerViewAdapter(
    val type: Int? = null
) :
    BaseQuickAdapter<FileListResponseBean, FileItemRecyclerViewAdapter.ViewHolder>() {

    override fun onBindViewHolder(holder: ViewHolder, position: Int, item: FileListResponseBean?) {
        //更新view适配
        GlideEngine.createGlideEngine()
            .loadImageFileCover(
                holder.binding.itemFileIcon.context,
                holder.binding.itemFileIcon,
                item
            )

        holder.binding.itemFileName.text = item?.file_name
        // create_time is in seconds and is scaled to milliseconds for Date, so 1700000000 becomes
        // 1700000000000. After that, file_type 0 shows sub_file_qty with the 项 suffix, such as
        // "3项"; any other type shows file_size.
        holder.binding.itemFileTimeSize.text = "${
            TimeUtils.date2String(Date(item?.create_time.toString().toLong() * 1000))
        } ${
            if (item?.file_type == 0) {
                "${item?.sub_file_qty}项"
            } else {
                item?.file_size
            }
        }"
        // Any non-null value hides the mark, and the value itself is not read.
        type?.let {
            holder.binding.itemSelect.visibility = View.GONE
        }
        holder.binding.itemSelect.setImageResource(
            if ((item?.selectFile == true)) {
                R.mipmap.icon_item_select
            } else {
                R.mipmap.icon_item_unselected
            }
        )
    }
    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): ViewHolder {
        return ViewHolder(
            FragmentItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    inner class ViewHolder(val binding: FragmentItemBinding) :
        RecyclerView.ViewHolder(binding.root)

}
