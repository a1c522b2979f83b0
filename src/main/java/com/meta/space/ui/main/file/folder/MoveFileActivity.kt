/*
 * Lets the user pick a destination folder for the items whose ids arrive as exceptIds, then sends
 * the move request. Navigation state lives in allFileRequestData, targetFolderId and
 * folderNameList, and all three are updated together. Tapping a folder appends a crumb and
 * reloads, and tapping an earlier crumb trims the trail after it and reloads. Every reload goes
 * through getFolderInfo, and its reply reaches folderAdapter only through the fileList observer.
 * Creating a folder enters it the same way, and confirming posts "moveFile" and closes.
 */
package com.meta.space.ui.main.file.folder

import android.os.Bundle

import androidx.recyclerview.widget.LinearLayoutManager

import com.afollestad.materialdialogs.MaterialDialog
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.BusUtils
import com.blankj.utilcode.util.ToastUtils
import com.meta.space.base.BaseVBActivity
import com.meta.space.databinding.ActivityMoveFileBinding
import com.meta.space.entity.FolderInfoBean
import com.meta.space.entity.request.AllFileRequestData
import com.meta.space.entity.request.MoveFileRequestData
import com.meta.space.ext.showFileInputDialog
import com.meta.space.ui.main.file.FileItemRecyclerViewAdapter
import com.meta.space.utils.CacheUtil
import com.meta.space.utils.SettingUtil

import me.hgj.jetpackmvvm.ext.parseState

@Route(path = "/app/moveFile")
class MoveFileActivity : BaseVBActivity<MoveFileViewModel,ActivityMoveFileBinding>() {
    /**
     * This is the folder query. Its parent_id is rewritten on each navigation, and onRestart
     * reuses it.
     */
    var allFileRequestData: AllFileRequestData? = null
    /**
     * -1 marks the hidden-space root. createFolder and crumb navigation turn it into parent 0,
     * while the move request sends it unchanged.
     */
    var targetFolderId: Int = 0
    var folderNameAdapter:FolderNameAdapter = FolderNameAdapter()
    var folderAdapter: FileItemRecyclerViewAdapter = FileItemRecyclerViewAdapter(1)
    var folderNameList:MutableList<FolderInfoBean> = mutableListOf()


    /**
     * Any value other than TYPE_NORMAL selects the hidden space. That includes TYPE_MOVE, and also
     * null when the extra is absent.
     */
    var type:Int? = MoveFileType.TYPE_NORMAL

    val userId:String = CacheUtil.getUserID()
    /**
     * These are the ids being moved. They are the move payload and are also sent as except_ids in
     * every folder query.
     */
    var exceptIds:IntArray = IntArray(0)

    override fun initView(savedInstanceState: Bundle?) {
        // This registration is balanced by the unregister in onDestroy.
        BusUtils.register(this)
        type = intent.extras?.getInt("type")
        exceptIds = intent.extras?.getIntegerArrayList("exceptIds")?.toIntArray()!!
        mViewBind.titleBar.leftView.setOnClickListener {
            MaterialDialog(this).showFileInputDialog("新建文件夹", "新建文件夹","创建") {
                // The new folder goes under the current target. space_type is 1 for every
                // non-normal type.
                mViewModel.createFolder(parent_id = if(targetFolderId == -1) 0 else targetFolderId,fileName = it, space_type = if(type != MoveFileType.TYPE_NORMAL) 1 else 0){
                        // The created folder becomes both the browsed folder and the target, and
                        // its crumb is appended just as for a tapped folder.
                        id, path ->
                    allFileRequestData?.parent_id = id.toInt()
                    allFileRequestData?.let { data->
                        mViewModel.getFolderInfo(data)
                    }

                    BusUtils.post("fileCreateFolder")

                    targetFolderId = id.toInt()
                    folderNameList.add(FolderInfoBean(targetFolderId,path))
                    // Appending changes which crumb is last. For example, going from 2 to 3 crumbs
                    // rebinds position 1 so it regains color and arrow, then inserts position 2.
                    folderNameAdapter.notifyItemChanged(folderNameList.size - 2)
                    folderNameAdapter.notifyItemInserted(folderNameList.size - 1)
                    mViewBind.folderNameList.smoothScrollToPosition(folderNameAdapter.itemCount - 1)
                }
            }
        }

        mViewBind.titleBar.rightView.setOnClickListener {
            finish()
        }

        mViewBind.confirm.setOnClickListener {
            // The bus event, toast and finish run only in the success callback.
            mViewModel.moveFile(MoveFileRequestData(userId,exceptIds,targetFolderId)) {
                //发送消息
                BusUtils.post("moveFile")
                ToastUtils.showShort("移动成功")
                finish()
            }
        }

        // The trail always starts with one root crumb. That root is -1 for the hidden space and 0
        // otherwise.
        if (type != MoveFileType.TYPE_NORMAL) {
            targetFolderId = -1
            folderNameList.add(FolderInfoBean(-1,"隐藏空间"))
            allFileRequestData = AllFileRequestData(userId,0,null,1,space_type = 1,except_ids = exceptIds)
        } else {
            targetFolderId = 0
            folderNameList.add(FolderInfoBean(0,"根目录"))
            allFileRequestData = AllFileRequestData(userId,0,null,1,except_ids = exceptIds)
        }

        mViewModel.getFolderInfo(allFileRequestData!!)

        mViewBind.folderNameList.layoutManager = LinearLayoutManager(this,LinearLayoutManager.HORIZONTAL,false)
        mViewBind.folderNameList.adapter = folderNameAdapter
        folderNameAdapter.submitList(folderNameList)


        mViewBind.folderList.layoutManager = LinearLayoutManager(this)
        mViewBind.folderList.adapter = folderAdapter

        folderNameAdapter.setOnItemClickListener { adapter, view, position ->
            if (position == adapter.items.size - 1) {
                return@setOnItemClickListener
            }

            // For example, tapping position 1 of 4 removes positions 2 and 3, leaving the tapped
            // crumb last.
            adapter.removeAtRange(position + 1 until adapter.items.size)

            allFileRequestData?.parent_id = if (adapter.items[position].id == -1) 0 else adapter.items[position].id
            targetFolderId = adapter.items[position].id
            allFileRequestData?.let { data->
                mViewModel.getFolderInfo(data)
            }
        }

        // Entering a folder makes its id the parent_id and the target, and appends its crumb
        // before reloading.
        folderAdapter.setOnItemClickListener { adapter, view, position ->
            allFileRequestData?.parent_id = adapter.items[position].id
            // The tapped item is read before the reload, whose reply may replace the items at once.
            targetFolderId = adapter.items[position].id
            folderNameList.add(FolderInfoBean(adapter.items[position].id,adapter.items[position].file_name))
            allFileRequestData?.let { data->
                mViewModel.getFolderInfo(data)
            }

            folderNameAdapter.notifyItemChanged(folderNameList.size - 2)
            folderNameAdapter.notifyItemInserted(folderNameList.size - 1)
            mViewBind.folderNameList.smoothScrollToPosition(folderNameAdapter.itemCount - 1)
        }
    }

    /**
     * This reloads the last browsed folder when the screen returns to the foreground.
     */
    override fun onRestart() {
        super.onRestart()
        allFileRequestData?.let {
            mViewModel.getFolderInfo(it)
        }
    }

    override fun createObserver() {
        super.createObserver()
        mViewModel.fileList.observe(this) {
            parseState(it, {
                // Each reply replaces the folder list wholesale.
                folderAdapter.submitList(it)
            }, {
                SettingUtil.errorInfo(it)
            })
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // This records when the privacy space was left. It happens only for TYPE_PRIVACY.
        if(type == MoveFileType.TYPE_PRIVACY){
            CacheUtil.setLeavePrivacySpace(System.currentTimeMillis())
        }

        BusUtils.unregister(this)
    }
}
