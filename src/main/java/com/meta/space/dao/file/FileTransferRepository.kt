/*
 * Gives the app transfer-record operations without a user id argument. Each method reads
 * CacheUtil.getUserID() at call time and passes it, with its other arguments, to the matching
 * FileTransferDao query. The DAO comes from the shared AppDatabase at construction. Every call
 * goes through a safe call, so a missing DAO yields null or no action.
 */
package com.meta.space.dao.file

import android.content.Context
import androidx.lifecycle.LiveData
import com.meta.space.dao.AppDatabase
import com.meta.space.utils.CacheUtil

class FileTransferRepository(context: Context) {
    private var fileTransferDao: FileTransferDao? = null

    private var liveDataAllFileTransfer:LiveData<List<FileTransferEntity>>? = null

    init {
        // The context is only passed along, because AppDatabase builds on its own application
        // context.
        val appDatabase:AppDatabase? = AppDatabase.getInstance(context = context)
        fileTransferDao = appDatabase?.fileTransferDao()
        if(liveDataAllFileTransfer == null && fileTransferDao != null){
            fileTransferDao?.getFileAll()
        }
    }

    /**
     * 插入
     */
    fun insert(fileTransferEntity: FileTransferEntity){
        fileTransferDao?.insert(fileTransferEntity)
    }

    /**
     * 删除
     */
    fun deleted(fileTransferEntity: FileTransferEntity){
        fileTransferDao?.delete(fileTransferEntity)
    }

    /**
     * 更新
     */
    fun update(fileTransferEntity: FileTransferEntity){
        fileTransferDao?.update(fileTransferEntity)
    }

    /**
     * 查询最新上传中的文件
     */
    fun getUpdatingNewest(): FileTransferEntity? {
        return fileTransferDao?.getUpdatingNewest(CacheUtil.getUserID())

    }

    /**
     * 查询最新下载中的文件
     */
    fun getDownLoadingNewest(): FileTransferEntity? {
        // The SQL here is the same as for getDownloadingNewest, so both methods return the same
        // row.
        return fileTransferDao?.getDownLoadingNewest(CacheUtil.getUserID())
    }

    /**
     * 上传成功的文件
     */
    fun getUpdateSuccessFiles(): LiveData<List<FileTransferEntity>>?{
        // The LiveData returned here stays bound to the user id read at this call, so observing
        // another user's rows needs a new call.
        return fileTransferDao?.getUpdateSuccessFiles(CacheUtil.getUserID())
    }

    /**
     * 获取上传中文件
     */
    fun getUpdatingFiles(): LiveData<List<FileTransferEntity>>? {
        return fileTransferDao?.getUpdatingFiles(CacheUtil.getUserID())
    }

    /**
     * 上传类型的文件状态筛选
     */
    fun getUploadTypeFiles(status: Int): LiveData<List<FileTransferEntity>>? {
        // status selects the file type column, not the transfer status. Only row_update_success
        // rows are searched, and at most the oldest one is emitted.
        return fileTransferDao?.getUploadTypeFiles(status, CacheUtil.getUserID())
    }

    /**
     * 下载成功
     */
    fun getDownloadSuccessFiles(): LiveData<List<FileTransferEntity>>? {
        return fileTransferDao?.getDownloadSuccessFiles(CacheUtil.getUserID())
    }

    /**
     * 下载中文件
     */
    fun getDownloadingFiles(): LiveData<List<FileTransferEntity>>? {
        return fileTransferDao?.getDownloadingFiles(CacheUtil.getUserID())
    }

    /**
     * 筛选下载、上传，按传输类型区分
     */
    fun getTransferTypeFiles(): LiveData<List<FileTransferEntity>>? {
        // Emits one row per transfer type of the current user, not every record.
        return fileTransferDao?.getTransferTypeFiles(CacheUtil.getUserID())
    }

    /**
     * 获取最新的下载中的文件
     */
    fun getDownloadingNewest(): FileTransferEntity?{
        return fileTransferDao?.getDownloadingNewest(CacheUtil.getUserID())
    }

    /**
     * 获取下载成功的不同类型文件
     * @param: status 文件类型
     */
    fun getDownloadTypeFiles(status: Int): LiveData<List<FileTransferEntity>>? {
        return fileTransferDao?.getDownloadTypeFiles(status, CacheUtil.getUserID())
    }

    /**
     * 查询指定id的文件
     */
    fun getIDFIle(id: Int, transferType: Int): FileTransferEntity?{
        return fileTransferDao?.getIdFile(id, transferType, CacheUtil.getUserID())
    }

    /**
     * 清除指定传输类型中已完成的文件
     */
    fun deleteTransferTypeSuccessFiles(transferType: Int) {
        // Removes both upload-success and download-success rows of that type, whereas
        // deleteTransferTypeLoadFiles removes the two error statuses.
        fileTransferDao?.deleteTransferTypeSuccessFiles(transferType, CacheUtil.getUserID())
    }

    /**
     *  更新某id文件的状态为失败、准备下载、下载中
     */
    fun setIDFileStatus(id: Int, status: Int){
        // Changes every row of the user with this fileId, across all transfer types.
        fileTransferDao?.setIDFileStatus(id, status, CacheUtil.getUserID())
    }

    /**
     * 把传输类型的所有文件都设置为失败、准备下载、下载中
     */
    fun setTransferTypeFileStatus(transferType: Int ,status: Int) {
        // Overwrites the status of every row of that type whatever it held before, whereas
        // updateFileStatus changes only rows in one status.
        fileTransferDao?.setTransferTypeFileStatus(transferType,status, CacheUtil.getUserID())
    }

    /**
     * 清除指定传输类型中失败的文件
     */
    fun deleteTransferTypeLoadFiles(transferType: Int){
        fileTransferDao?.deleteTransferTypeLoadFiles(transferType, CacheUtil.getUserID())
    }

    /**
     * 更新状态
     */
    fun updateFileStatus(oldStatus:Int, status: Int, transferType: Int){
        fileTransferDao?.updateFileStatus(oldStatus,status, transferType, CacheUtil.getUserID())
    }

    /**
     * 把指定传输类型中未成功且不在传输中的文件状态设为失败
     */
    fun updateClearNoSuccessFileStatus(transferType: Int) {
        // Rows that are transferring or already finished keep their status.
        fileTransferDao?.updateClearNoSuccessFileStatus(transferType, CacheUtil.getUserID())
    }

    /**
     * 清除所有数据
     */
    fun  deleteAll() {
        // This method ignores the user id, so it empties the table for every user.
        fileTransferDao?.deleteAll()
    }



}
