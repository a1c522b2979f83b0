/*
 * Shows each folder's fileName as one step in a path trail. Position alone decides the styling:
 * the final entry is muted with its arrow hidden, and every earlier entry is dark with an arrow.
 * Because of this, whoever appends an entry must also rebind the old last row. MoveFileActivity
 * does exactly this after each navigation.
 */
package com.meta.space.ui.main.file.folder

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.LogUtils
import com.chad.library.adapter4.BaseQuickAdapter
import com.meta.space.R
import com.meta.space.databinding.AdapterFolderNameBinding
import com.meta.space.entity.FolderInfoBean

class FolderNameAdapter : BaseQuickAdapter<FolderInfoBean, FolderNameAdapter.ViewHolder>() {


    inner class ViewHolder(val binding: AdapterFolderNameBinding) :
        RecyclerView.ViewHolder(binding.root) {

    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int, item: FolderInfoBean?) {
        holder.binding.itemName.text = item?.fileName

        LogUtils.e(position,items.size-1)

        // The style is decided against the current size, so with three items only position 2 is
        // muted. Positions 0 and 1 keep their arrows until another item is appended and they are
        // rebound.
        if (position == items.size - 1) {
            holder.binding.itemName.setTextColor(
                holder.itemView.context.resources.getColor(R.color.color_AFB3C1))
            holder.binding.itemArrow.visibility = View.GONE
        } else {
            holder.binding.itemName.setTextColor(
                holder.itemView.context.resources.getColor(R.color.color_262628))
            holder.binding.itemArrow.visibility = View.VISIBLE
        }
    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): ViewHolder {
        // attachToParent is false because RecyclerView attaches the row itself.
        val binding =
            AdapterFolderNameBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

}
