/*
 * Binds file entries into grid cells through BaseQuickAdapter: onCreateViewHolder inflates one
 * cell binding per holder, and onBindViewHolder fills it from the item. Entries with app_file_type
 * 1, or type 4 with a non-blank light_image, show a rounded thumbnail loaded from
 * AppConfig.imageUrl plus the item id. All other entries show a type icon and the file name, with
 * the thumbnail hidden. Both paths set the selection mark from selectFile.
 */
package com.meta.space.ui.main.file

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter4.BaseQuickAdapter
import com.meta.space.R
import com.meta.space.config.AppConfig
import com.meta.space.databinding.FragmentFileGridItemBinding
import com.meta.space.entity.response.FileListResponseBean
import com.meta.space.utils.GlideEngine

/**
 * Grid adapter for [FileListResponseBean] items; images get a rounded thumbnail, other files an icon.
 */
class FileItemRecyclerGridViewAdapter :
    BaseQuickAdapter<FileListResponseBean, FileItemRecyclerGridViewAdapter.ViewHolder>() {

    /**
     * Because && binds tighter than ||, the test reads as type 1, or type 4 with a non-blank
     * light_image, so a type 4 entry with a blank light_image takes the icon path.
     */
    override fun onBindViewHolder(
        holder: ViewHolder,
        position: Int,
        item: FileListResponseBean?
    ) {
        //更新view适配

        if ((item?.app_file_type ?: 0) == 1 || (item?.app_file_type ?: 0) == 4 &&
            (!item?.light_image.isNullOrBlank())
        ) {
            //为图片
            holder.binding.itemFileImg.visibility = View.VISIBLE

            GlideEngine.createGlideEngine()
                .loadRounded(
                    holder.binding.itemFileImg.context,
                    AppConfig.imageUrl + item?.id,
                    holder.binding.itemFileImg,
                    4
                )

            holder.binding.itemSelect.setImageResource(
                if ((item?.selectFile == true)) {
                    R.mipmap.item_grid_select
                } else {
                    R.mipmap.icon_item_unselected
                }
            )
        } else {
            //普通图标
            GlideEngine.createGlideEngine()
                .loadImageFileCover(
                    holder.binding.itemFileIcon.context,
                    holder.binding.itemFileIcon,
                    item
                )

            // Holders are reused, so the thumbnail is hidden here to clear what an earlier image
            // row left visible.
            holder.binding.itemFileImg.visibility = View.GONE
            holder.binding.itemFileName.text = item?.file_name

            holder.binding.itemSelect.setImageResource(
                if ((item?.selectFile == true)) {
                    R.mipmap.item_grid_select
                } else {
                    R.mipmap.icon_item_unselected
                }
            )
        }
    }
    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): ViewHolder {
        // attachToRoot is false because RecyclerView adds the row itself; the inflater comes from
        // parent.context, not the context argument.
        return ViewHolder(
            FragmentFileGridItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent, false
            )
        )
    }


    inner class ViewHolder(val binding: FragmentFileGridItemBinding) :
        RecyclerView.ViewHolder(binding.root)
}
