/*
 * Fills recycle bin grid cells from RecyclerBinResponseData entries, using the adapter's bind that
 * can receive a null item. Each cell gets a cover icon picked from file_type, the file name, and a
 * selection marker driven by selectFile, while the image view is hidden.
 */
package com.meta.space.ui.main.mine.recyclebin

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter4.BaseQuickAdapter
import com.meta.space.R
import com.meta.space.databinding.FragmentFileGridItemBinding
import com.meta.space.entity.response.RecyclerBinResponseData
import com.meta.space.utils.GlideEngine

class RecyclerBinGridViewAdapter : BaseQuickAdapter<RecyclerBinResponseData, RecyclerBinGridViewAdapter.ViewHolder>() {

    inner class ViewHolder(val binding: FragmentFileGridItemBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun onBindViewHolder(holder: ViewHolder, position: Int, item: RecyclerBinResponseData?) {
        /**
         * The icon is loaded only when both the item and its file_type are non-null; the type is
         * passed on as an Int to choose the cover.
         */
        item?.file_type?.let {
            GlideEngine.createGlideEngine()
                .loadImageFileCover(
                    holder.binding.itemFileIcon.context,
                    holder.binding.itemFileIcon,
                    it.toInt()
                )
        }
        holder.binding.itemFileImg.visibility = View.GONE
        holder.binding.itemFileName.text = item?.file_name
        /**
         * A null item shows the unselected marker, the same as an item whose selectFile is false.
         */
        holder.binding.itemSelect.setImageResource(if(item != null && item.selectFile) R.mipmap.item_grid_select else R.mipmap.icon_item_unselected)
    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(FragmentFileGridItemBinding.inflate(LayoutInflater.from(parent.context),parent,false))
    }
}
