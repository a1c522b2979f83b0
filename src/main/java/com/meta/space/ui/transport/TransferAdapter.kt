/*
 * Shows a list of FileTransferEntity rows in two view types: a header row, chosen when fileId is
 * -1, and a row for each file. Both types are registered with BaseMultiItemAdapter in init, and
 * onItemViewType picks one for each position. The file row has a full bind, which sets the
 * thumbnail, status text, stop icon, progress and size text from status and transferType. It also
 * has a payload bind that refreshes only progress and state, so frequent progress updates skip
 * reloading the image. Every file-row bind attaches the listener passed to the constructor to the
 * row, stop and cancel views.
 */
package com.meta.space.ui.transport

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter4.BaseMultiItemAdapter
import com.meta.space.R
import com.meta.space.dao.file.FileTransferEntity
import com.meta.space.databinding.TransferItemBinding
import com.meta.space.databinding.TransferItemTopBinding
import com.meta.space.utils.GlideEngine
import me.hgj.jetpackmvvm.ext.download.FileTool

/**
 * onTouchListener is not kept as a field; the bind callbacks built in init capture it, so one
 * listener serves every row, and the View it receives in onTouch is how row, stop and cancel
 * touches can be told apart.
 */
class TransferAdapter(onTouchListener: View.OnTouchListener) :
    BaseMultiItemAdapter<FileTransferEntity>() {

    /**
     * These are the view-type keys given to addItemType and returned by onItemViewType, so the two
     * values must stay distinct.
     */
    companion object {
        const val TOP = 0
        const val ITEM = 1
    }

    class ItemViewHolder(val viewBinder: TransferItemBinding) :
        RecyclerView.ViewHolder(viewBinder.root)

    class ItemTopViewHolder(val viewBinder: TransferItemTopBinding) :
        RecyclerView.ViewHolder(viewBinder.root)

    /**
     * addItemType returns the adapter, which lets both registrations and the onItemViewType
     * selector be chained in a single expression.
     */
    init {
        addItemType(TOP, object : OnMultiItemAdapterListener<FileTransferEntity, ItemTopViewHolder> {

            // transferType 1 selects the upload wording and any other value selects the download
            // wording; status 3 then picks the success title with the clear action, and every
            // other status picks the in-progress title with pause-all. fileTotalSize is
            // concatenated without formatting, so a value of 7 shows as the label followed
            // directly by 7.
            override fun onBind(holder: ItemTopViewHolder, position: Int, item: FileTransferEntity?) {
                if (item?.transferType == 1) {
                    if (item.status == 3) {
                        holder.viewBinder.itemTypeNum.text="上传成功"+item.fileTotalSize
                        holder.viewBinder.itemOperate.text = "清空"
                    } else {
                        holder.viewBinder.itemTypeNum.text="正在上传"+item.fileTotalSize
                        holder.viewBinder.itemOperate.text = "全部暂停"
                    }
                } else {
                    if (item?.status == 3) {
                        holder.viewBinder.itemTypeNum.text="下载成功"+item.fileTotalSize
                        holder.viewBinder.itemOperate.text = "清空"
                    } else {
                        holder.viewBinder.itemTypeNum.text="正在下载"+item?.fileTotalSize
                        holder.viewBinder.itemOperate.text = "全部暂停"
                    }
                }
            }

            override fun onCreate(context: Context, parent: ViewGroup, viewType: Int): ItemTopViewHolder {
                val binding =
                    TransferItemTopBinding.inflate(LayoutInflater.from(context), parent, false)
                return ItemTopViewHolder(binding)
            }
        }).addItemType(ITEM, object :
            OnMultiItemAdapterListener<FileTransferEntity, ItemViewHolder> {
            // This is the full bind, used on first display and whenever the payload bind is called
            // with no payloads.
            override fun onBind(holder: ItemViewHolder, position: Int, item: FileTransferEntity?) {
                // For transferType 2, the cover is loaded from type and path and the stop icon is
                // shown, as restore for status 2 or 4 and as stop for other statuses.
                if (item?.transferType == 2) {
                    GlideEngine.createGlideEngine().loadImageFileCover(
                        holder.viewBinder.itemImg.context,
                        holder.viewBinder.itemImg,
                        item.type, item.path
                    )
                    holder.viewBinder.itemStop.visibility = View.VISIBLE
                    if (item.status == 2 || item.status == 4) {
                        holder.viewBinder.itemStop.setImageResource(R.mipmap.item_restore)
                    } else {
                        holder.viewBinder.itemStop.setImageResource(R.mipmap.item_stop)
                    }
                    // In status 3, the cover is loaded a second time from the whole entity,
                    // replacing the path-based request, and the stop icon is hidden.
                    if (item.status == 3) {
                        GlideEngine.createGlideEngine().loadImageFileCover(
                            holder.viewBinder.itemImg.context,
                            holder.viewBinder.itemImg, item
                        )
                        holder.viewBinder.itemStop.visibility = View.GONE
                    }
                } else {
                    // For every other transferType, the status line follows status: 0 shows grey
                    // waiting text, 2 or 4 show red failure text, and 1 or 3 hide it; any other
                    // value leaves the line as the recycled holder last had it.
                    if (item?.status == 0) {
                        holder.viewBinder.itemStatus.visibility = View.VISIBLE
                        holder.viewBinder.itemStatus.text = "等待上传..."
                        holder.viewBinder.itemStatus.setTextColor(
                            holder.viewBinder.itemStatus
                                .context.resources.getColor(R.color.color_9b9b9b)
                        )
                    }
                    if (item?.status == 4 || item?.status == 2) {
                        holder.viewBinder.itemStatus.visibility = View.VISIBLE
                        holder.viewBinder.itemStatus.text = "上传失败 请重新上传"
                        holder.viewBinder.itemStatus.setTextColor(
                            holder.viewBinder.itemStatus
                                .context.resources.getColor(R.color.color_f25c628)
                        )
                    }
                    if (item?.status == 1 || item?.status == 3) {
                        holder.viewBinder.itemStatus.visibility = View.GONE
                    }

                    // In this branch the cover always comes from the whole entity and the stop
                    // icon starts hidden; the block below can show it again for uploads in status
                    // 2 or 4.
                    GlideEngine
                        .createGlideEngine().loadImageFileCover(
                            holder.viewBinder.itemImg.context,
                            holder.viewBinder.itemImg, item!!
                        )
                    holder.viewBinder.itemStop.visibility = View.GONE
                }
                // Status 3 hides progress, stop and status for both transfer types, overriding
                // whatever the branches above set.
                if (item?.status == 3) {
                    holder.viewBinder.itemProgress.visibility = View.GONE
                    holder.viewBinder.itemStop.visibility = View.GONE
                    holder.viewBinder.itemStatus.visibility = View.GONE
                } else {
                    // For uploads in status 2 or 4, the restore icon replaces the progress bar and
                    // speed text; all other cases show the progress bar.
                    if (item?.transferType == 1) {
                        if ((item.status == 4 || item.status == 2)) {
                            holder.viewBinder.itemStop.setImageResource(R.mipmap.item_restore)
                            holder.viewBinder.itemStop.visibility = View.VISIBLE
                            holder.viewBinder.itemProgress.visibility = View.GONE
                            holder.viewBinder.itemSpeed.visibility = View.GONE
                        }else{
                            holder.viewBinder.itemProgress.visibility = View.VISIBLE
                        }

                    } else {
                        holder.viewBinder.itemProgress.visibility = View.VISIBLE

                    }
                    // This runs after the upload branch above, so the speed text is visible for
                    // every status other than 3, except uploads in status 2 or 4.
                    if (item?.transferType != 1 || (item?.status != 4 && item?.status != 2)) {
                        holder.viewBinder.itemSpeed.visibility = View.VISIBLE
                    }

                }
                holder.viewBinder.itemName.text = item?.fileName

                // The full bind shows only current size over total size, each through bytes2kb;
                // networkSpeed is added only by the payload bind.
                holder.viewBinder.itemSpeed.text = FileTool.bytes2kb(item?.currentSize!!) + "/" +
                        FileTool.bytes2kb(item.fileTotalSize)
                holder.viewBinder.itemProgress.progress = item.progress
                // The listeners are set again on every bind because holders are recycled across
                // positions.
                holder.viewBinder.root.setOnTouchListener(onTouchListener)
                holder.viewBinder.itemStop.setOnTouchListener(onTouchListener)
                holder.viewBinder.itemCancel.setOnTouchListener(onTouchListener)
            }

            override fun onCreate(context: Context, parent: ViewGroup, viewType: Int): ItemViewHolder {
                val binding =
                    TransferItemBinding.inflate(LayoutInflater.from(context), parent, false)
                return ItemViewHolder(binding)
            }

            // Any non-empty payload list takes the lightweight path, and its contents are never
            // inspected; an empty list falls back to the full bind, in line with the RecyclerView
            // convention for notifyItemChanged without a payload.
            override fun onBind(
                holder: ItemViewHolder,
                position: Int,
                item: FileTransferEntity?,
                payloads: List<Any>
            ) {
                if (payloads.isEmpty()) {
                    onBind(holder, position, item)
                } else {
                    holder.viewBinder.itemProgress.progress = item?.progress!!
                    // Status 1 clears any earlier failure text and shows the progress bar and
                    // speed again.
                    if (item.status == 1) {
                        holder.viewBinder.itemStatus.visibility = View.GONE
                        holder.viewBinder.itemProgress.visibility = View.VISIBLE
                        holder.viewBinder.itemStatus.text = ""
                        holder.viewBinder.itemSpeed.visibility = View.VISIBLE
                    }
                    // Status 4 shows red failure text in place of the progress bar and speed,
                    // worded for upload when transferType is 1 and for download otherwise.
                    if (item?.status == 4) {
                        holder.viewBinder.itemStatus.visibility = View.VISIBLE
                        holder.viewBinder.itemProgress.visibility = View.GONE
                        holder.viewBinder.itemSpeed.visibility = View.GONE
                        if (item?.transferType == 1)
                            holder.viewBinder.itemStatus.text = "上传失败 请重新上传"
                        else
                            holder.viewBinder.itemStatus.text = "下载失败 请重新下载"

                        holder.viewBinder.itemStatus.setTextColor(
                            holder.viewBinder.itemStatus
                                .context.resources.getColor(R.color.color_f25c628)
                        )
                    }
                    // Status 2 shows failure text only for uploads; for transferType 2 it leaves
                    // the status line untouched, and below it only switches the icon to restore.
                    if (item?.transferType == 1 && item.status == 2) {
                        holder.viewBinder.itemStatus.visibility = View.VISIBLE
                        holder.viewBinder.itemProgress.visibility = View.GONE
                        holder.viewBinder.itemSpeed.visibility = View.GONE
                        holder.viewBinder.itemStatus.text = "上传失败 请重新上传"
                        holder.viewBinder.itemStatus.setTextColor(
                            holder.viewBinder.itemStatus
                                .context.resources.getColor(R.color.color_f25c628)
                        )
                    }


                    // The speed line is current size, a slash, total size, five spaces and then
                    // networkSpeed as supplied by the entity.
                    holder.viewBinder.itemSpeed.text =
                        FileTool.bytes2kb(item!!.currentSize) + "/" + FileTool.bytes2kb(item.fileTotalSize) + "     " + item.networkSpeed
                    // For transferType 2, only the icon changes and the stop view keeps its
                    // visibility; for other types, the view is shown only in status 2 or 4 with
                    // the restore icon, and otherwise both stop and status are hidden.
                    if (item.transferType == 2) {
                        if (item.status == 2 || item.status == 4) {
                            holder.viewBinder.itemStop.setImageResource(R.mipmap.item_restore)
                        } else {
                            holder.viewBinder.itemStop.setImageResource(R.mipmap.item_stop)
                            holder.viewBinder.itemStatus.visibility = View.GONE
                        }
                    } else {
                        if (item.status == 2 || item.status == 4) {
                            holder.viewBinder.itemStop.setImageResource(R.mipmap.item_restore)
                            holder.viewBinder.itemStop.visibility = View.VISIBLE
                        } else {
                            holder.viewBinder.itemStop.visibility = View.GONE
                            holder.viewBinder.itemStatus.visibility = View.GONE
                        }
                    }
                }
            }
        }).onItemViewType { position, list ->
            // A fileId of -1 marks the header row
            if (list[position].fileId == -1) TOP
            else ITEM

        }
    }
}
