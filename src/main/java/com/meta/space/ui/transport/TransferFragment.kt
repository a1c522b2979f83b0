/*
 * Shows either the upload or the download transfer queue in one RecyclerView, chosen by the type
 * argument put in by newInstance. Two repository LiveData streams, one for unfinished transfers
 * and one for finished ones, each feed fileProcessList. That method swaps its group's rows and a
 * header row inside the shared list, while oldList and oldSuccessList remember what each group
 * last held. Progress-only ticks are patched into existing rows instead of resubmitting, and the
 * touch flag set by onTouch holds those rebinds back. Row buttons either post bus events to a
 * running FileService or start it with an Intent.
 */
package com.meta.space.ui.transport

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.BusUtils
import com.blankj.utilcode.util.ServiceUtils
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.UriUtils
import com.chad.library.adapter4.BaseQuickAdapter
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.entity.LocalMedia
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.util.SmartGlideImageLoader
import com.meta.space.FileService
import com.meta.space.R
import com.meta.space.base.BaseVBFragment
import com.meta.space.dao.file.FileTransferEntity
import com.meta.space.dao.file.FileTransferRepository
import com.meta.space.databinding.FragmentTransferBinding
import com.meta.space.utils.FileHelper
import com.meta.space.utils.GlideEngine
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

class TransferFragment : BaseVBFragment<BaseViewModel, FragmentTransferBinding>(),
    BaseQuickAdapter.OnItemChildClickListener<FileTransferEntity>, View.OnTouchListener {

    private var type: Int? = null//1:上传列表，其他：下载列表

    private val adapter: TransferAdapter = TransferAdapter(this)

    /**
     * Rows handed to the adapter: a header at index 0 followed by the unfinished group, then a
     * header followed by the finished group, e.g. [H1, A, B, H3, C].
     */
    private val list = ArrayList<FileTransferEntity>()

    /**
     * Copy of the unfinished group as last emitted; its order gives each row's adapter position
     * (position + 1) for in-place progress updates, and its first element locates the group's
     * header when the group is replaced.
     */
    private val oldList = ArrayList<FileTransferEntity>()
    /**
     * Same role for the finished group, used only to find and remove that group's header and rows.
     */
    private val oldSuccessList = ArrayList<FileTransferEntity>()

    /**
     * Lazy, so the context is only required once the fragment is attached.
     */
    private val fileTransfer by lazy {
        FileTransferRepository(requireContext())
    }

    /**
     * True between ACTION_DOWN and ACTION_UP or ACTION_CANCEL on a view using this listener; while set,
     * progress-only updates skip the row rebind.
     */
    var isRowPressed: Boolean = false

    companion object {
        @JvmStatic
        fun newInstance(type: Int) =
            TransferFragment().apply {
                arguments = Bundle().apply {
                    putInt(TYPE, type)
                }
            }
    }
    override fun initView(savedInstanceState: Bundle?) {
        // A missing TYPE key yields 0 and missing arguments leave null; both select the download
        // list.
        arguments?.let {
            type = it.getInt(TYPE)
        }
        mViewBind.root.layoutManager = LinearLayoutManager(requireContext())
        mViewBind.root.adapter = adapter
        // Only these three child ids reach onItemClick.
        adapter.addOnItemChildClickListener(R.id.item_cancel, this)
        adapter.addOnItemChildClickListener(R.id.item_stop, this)
        adapter.addOnItemChildClickListener(R.id.item_operate, this)

        adapter.setStateViewLayout(requireContext(), R.layout.layout_empty)
        adapter.isStateViewEnable = true
        adapter.setOnItemClickListener { adapter, view, position ->
            when (adapter.getItemViewType(position)) {
                // Only rows of view type 1 react to a plain tap; other view types do nothing.
                1 -> {
                    val item = adapter.getItem(position) as FileTransferEntity?
                    if (item != null && item.type == 1) {
                        // Upload rows store a URI string that is turned into a File, while other
                        // rows keep a plain path that is passed on as is.
                        val imageUrl =  if (item.transferType == 1) {
                            UriUtils.uri2File(Uri.parse("${item.path}"))
                        } else {
                            item.path!!
                        }
                        XPopup.Builder(requireContext()).asImageViewer(
                            view.findViewById<ImageView>(R.id.item_file_icon),
                            imageUrl,
                            SmartGlideImageLoader()
                        ).isShowSaveButton(false).show()
                    }
                    if (item != null && item.type == 4) {
                        // A download row of type 4 can be previewed only once its status is 3, the
                        // status the finished-list observers use.
                        if (item.transferType == 2 && item.status != 3){
                            return@setOnItemClickListener
                        }
                        val mPreview = LocalMedia.generateLocalMedia(requireContext(), item.path)
                        // The MIME type is set to video/mp4 here rather than read from the file.
                        mPreview.mimeType = "video/mp4"
                        mPreview.fileName = item.fileName
                        PictureSelector.create(requireActivity())
                            .openPreview()
                            .isPreviewFullScreenMode(false)
                            .isVideoPauseResumePlay(true)
                            .setImageEngine(GlideEngine.createGlideEngine())
                            .startActivityPreview(0, false, arrayListOf(mPreview))
                    }
                }
            }
        }
    }

    override fun createObserver() {
        super.createObserver()
        // Reads the type set in initView, so initView must have run first; any value other than 1
        // takes the download branch.
        if (type != null && type == 1) {
//            列表长度不变时只在原位刷新进度，长度变化时才重新提交列表
            fileTransfer.getUpdatingFiles()?.observe(this) {
                // The in-place pass must run before fileProcessList, because that call overwrites
                // oldList with the new emission.
                if (oldList.size == it.size){
                    var position = 0
                    for (item in it){
                        // Offset by one because fileProcessList always puts the unfinished group's
                        // header at index 0.
                        val index = position+1
                        // Only rows whose id matches the snapshot and whose value changed are
                        // refreshed. Status changes always rebind; progress-only changes wait
                        // while isRowPressed is set.
                        if (oldList[position].id == item.id && oldList[position] != item){
                            // Only progress and currentSize are copied into the adapter's item.
                            adapter.getItem(index)?.progress = item.progress
                            adapter.getItem(index)?.currentSize = item.currentSize
                            if (!isRowPressed || oldList[position].status != item.status){
                                // Passing a payload lets the adapter bind the row partially
                                // instead of fully.
                                adapter.notifyItemChanged(index,0)
                            }
                        }
                        position++
                    }
                }
                // Runs on every emission, so the snapshot and list are refreshed even when only
                // progress changed; the adapter is resubmitted only when the count differs, e.g. 2
                // then 3 items resubmits, but 2 then 2 does not.
                fileProcessList(oldList,it,1,1, oldList.size != it.size)
            }
            fileTransfer.getUpdateSuccessFiles()?.observe(this) {
                // Finished rows get no in-place pass; they are resubmitted only when their count
                // changes.
                fileProcessList(oldSuccessList,it,1,3, oldSuccessList.size != it.size)
            }
        }else {
            // Mirrors the upload branch, using the download streams and transfer type 2.
            fileTransfer.getDownloadingFiles()?.observe(this) {
                if (oldList.size == it.size){
                    var position = 0
                    for (item in it){
                        val index = position+1
                        if (oldList[position].id == item.id && oldList[position] != item){
                            adapter.getItem(index)?.progress = item.progress
                            adapter.getItem(index)?.currentSize = item.currentSize
                            if (!isRowPressed || oldList[position].status != item.status){
                                adapter.notifyItemChanged(index,0)
                            }
                        }
                        position++
                    }
                }
                fileProcessList(oldList,it,2,1, oldList.size != it.size)
            }
            fileTransfer.getDownloadSuccessFiles()?.observe(this) {
                fileProcessList(oldSuccessList,it,2,3, oldSuccessList.size != it.size)
            }
        }
    }

    /**
     * Replaces one group inside list. It removes the old header and rows, then inserts a new
     * header plus the new rows, at the front for status 1 or at the end otherwise. Example: list
     * [H1, A, B, H3, C] with a new unfinished emission [A', B', D] removes index 0 and then A and
     * B, leaving [H3, C]. It then builds [H1', A', B', D, H3, C] and resubmits, since 2 != 3.
     */
    private fun fileProcessList(oldList:ArrayList<FileTransferEntity>,it:List<FileTransferEntity>,type:Int,status:Int,sizeChanged:Boolean){
        if (oldList.isNotEmpty()) {
            // The header is found from the first old row before removeAll runs, since that row is
            // gone afterwards; this relies on the header sitting directly before its group.
            list.removeAt(list.indexOf(oldList[0]) - 1)
            list.removeAll(oldList)
        }
        // The snapshot is cleared even when the new emission is empty, so an empty group leaves
        // neither header nor rows behind.
        oldList.clear()
        if (it.isNotEmpty()){
            // Header row for the group: its third argument is the group size, and it carries the
            // given status and type.
            val mFileTransferEntity = FileTransferEntity(
                0L,
                "",
                it.size.toLong(),
                -1,
                status,
                0L,
                99,
                0,
                type,
                "",
                "",
            )
            // Status 1 groups go first so their rows start at index 1, which the in-place progress
            // loop in createObserver assumes.
            if (status == 1){
                list.add(0,mFileTransferEntity)
                list.addAll(1,it)
            }else {
                list.add(mFileTransferEntity)
                list.addAll(it)
            }
            oldList.addAll(it)
        }
        // sizeChanged was computed by the caller before oldList was rewritten.
        if (sizeChanged){
            // An empty list is announced with notifyDataSetChanged rather than submitList, letting
            // the enabled empty layout show.
            if (list.isEmpty()){
                list.clear()
                adapter.notifyDataSetChanged()
            }else{
                adapter.submitList(list)
            }
        }
    }

    override fun lazyLoadData() {
    }

    override fun onItemClick(
        adapter: BaseQuickAdapter<FileTransferEntity, *>,
        view: View,
        position: Int
    ) {
        val item = adapter.getItem(position)
        when (view.id) {
            R.id.item_cancel -> {
                // The service is told to clear the row only if it is running; the repository row
                // is deleted either way.
                if (ServiceUtils.isServiceRunning(FileService::class.java)) {
                    BusUtils.post(
                        "clear", mapOf(
                            "id" to item!!.id,
                            "transferType" to item.transferType ))
                }
                fileTransfer.deleted(item!!)
            }
            R.id.item_stop -> {
                if (ServiceUtils.isServiceRunning(FileService::class.java)) {
                    // With the service running, a status 1 row is stopped and a row with any other
                    // status is started; without it, the service is started with an Intent for
                    // this one row.
                    if (item != null && item.status == 1) {
                        BusUtils.post(
                            "stop", mapOf(
                                "id" to item.id,
                                "transferType" to item.transferType
                            )
                        )
                    } else {
                        BusUtils.post(
                            "start", mapOf(
                                "id" to item!!.id,
                                "transferType" to item.transferType
                            )
                        )
                    }
                } else {
                    val intent = Intent(requireActivity(), FileService::class.java)
                    if (item != null && item.transferType == 1){
                        // An upload whose source file no longer exists is refused with a toast
                        // before the service is started.
                        if (FileHelper().getFileExist(requireContext(),item.path) == false){
                            ToastUtils.showShort("请检查文件是否存在")
                            return
                        }
                        // The path is put inside a one-element list as the file_path extra.
                        intent.putExtra("file_path",ArrayList<Any>().apply { add(item.path) })
                        intent.putExtra("type",1)
                        intent.putExtra("parent_id",item.parentId)
                        intent.putExtra("upload_entity_id",item.id)
                    }else{
                        //下载
                        intent.putExtra("entity_id",ArrayList<Any>().apply { if (item != null) add(item.id) })
                        intent.putExtra("type",2)
                    }
                    // The row's status is set to 0 before the service starts.
                    fileTransfer.setIDFileStatus(item?.id!!, 0)
                    ServiceUtils.startService(intent)
                }
            }
            R.id.item_operate -> {
                // On a status 3 row, every finished entry of that transfer type is deleted;
                // otherwise a sticky all_clear is posted, so a subscriber that registers later
                // still receives it.
                if (item!!.status == 3) {
                    fileTransfer.deleteTransferTypeSuccessFiles(item.transferType)
                } else {
                    if (ServiceUtils.isServiceRunning(FileService::class.java)) {
                        BusUtils.postSticky(
                            "all_clear", mapOf(
                                "status" to item.status,
                                "transferType" to item.transferType ))
                    }
                }
            }
        }
    }
    /**
     * Returns false so the touch is not consumed and the view's own click handling still runs; it
     * only tracks the pressed state.
     */
    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        when (event?.action) {
            MotionEvent.ACTION_DOWN -> {
                isRowPressed = true
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                isRowPressed = false
            }
        }
        return false
    }


}

/**
 * Argument key shared by newInstance and initView.
 */
private const val TYPE = "type"
