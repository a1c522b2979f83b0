/*
 * Turns a list of integer codes into backup-category rows. In onBindViewHolder, each code from 0
 * to 3 picks an image resource, a title and a tip text. These are written into the
 * ItemBackupBinding held by ViewHolder. Items can come from the constructor or be submitted later
 * through the base adapter.
 */
package com.meta.space.ui.main.backup

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter4.BaseQuickAdapter
import com.meta.space.R
import com.meta.space.databinding.ItemBackupBinding

class BackUpItemAdapter @JvmOverloads constructor(dataList: List<Int>? = null) :
    BaseQuickAdapter<Int, BackUpItemAdapter.ViewHolder>() {
    /**
     * The constructor list is copied into a new mutable list, so later edits to the caller's list
     * do not reach the adapter. When the list is null, the base adapter's own items stay in place.
     */
    init {
        if (dataList != null) {
            items = dataList.toMutableList()
        }
    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(ItemBackupBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int, item: Int?) {
        // Any code outside 0 to 3, including a null item, keeps these defaults: image resource 0
        // and the album text used as both the title and the tip.
        var resImage = 0
        var resContentText = "相册"
        var resTipsText = "相册"
        when (item) {
            0 -> {
                resImage = R.mipmap.item_backup_photo
                resContentText = "相册"
                resTipsText = "备份相册，释放手机空间"
            }

            1 -> {
                resImage = R.mipmap.item_backup_video
                resContentText = "视频"
                resTipsText = "备份视频，释放手机空间"
            }

            2 -> {
                resImage = R.mipmap.item_backup_link
                resContentText = "联系人"
                resTipsText = "备份手机端通讯录"
            }

            3 -> {
                resImage = R.mipmap.item_backup_sms
                resContentText = "短信"
                resTipsText = "备份手机端短信、彩信"
            }
        }
        holder.binding.run {
            itemImage.setImageResource(resImage)
            itemText.text = resContentText
            itemTips.text = resTipsText
        }
    }


    inner class ViewHolder(val binding: ItemBackupBinding) : RecyclerView.ViewHolder(binding.root)

}
