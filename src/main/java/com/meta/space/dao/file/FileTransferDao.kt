/*
 * Room DAO for the FileTransferEntity table. Per-user reads filter on userId, narrow by status and
 * sometimes by transferType or type, and sort by createTime. Room re-runs the LiveData variants
 * whenever the table changes, while methods returning an entity or MutableList run synchronously
 * on the calling thread. Bulk UPDATE and DELETE statements move or remove records by transfer type
 * and status.
 */
package com.meta.space.dao.file

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update

/**
 * 数据库接口
 */
@Dao
interface FileTransferDao {

    /**
     * id is autoGenerate, so entities left at id 0 get a new key on insert.
     */
    @Insert
    fun insert(vararg fileTransferEntity: FileTransferEntity)

    /**
     * Delete and update find the row by its primary key id, so the entity must already carry its
     * assigned id.
     */
    @Delete
    fun delete(fileTransferEntity: FileTransferEntity)

    /**
     * Removes the rows of every user, with no userId filter.
     */
    @Query("DELETE FROM FileTransferEntity")
    fun deleteAll()

    @Update
    fun update(fileTransferEntity: FileTransferEntity)

    @Query("SELECT * FROM FileTransferEntity")
    fun getFileAll(): LiveData<List<FileTransferEntity>>

    /**
     * With LIMIT 1 and ascending createTime, the emitted list holds at most the single oldest
     * matching row, and it is empty when none match.
     */
    @Query("SELECT * FROM FileTransferEntity WHERE userId=:userId AND status=row_update_success ORDER BY createTime LIMIT 1")
    fun getUpdateSuccessFiles(userId: String): LiveData<List<FileTransferEntity>>

    @Query("SELECT * FROM FileTransferEntity WHERE userId=:userId AND status=row_updating ORDER BY createTime LIMIT 1")
    fun getUpdatingFiles(userId: String): LiveData<List<FileTransferEntity>>

    @Query("SELECT * FROM FileTransferEntity WHERE userId=:userId AND status=row_download_success ORDER BY createTime LIMIT 1")
    fun getDownloadSuccessFiles(userId: String): LiveData<List<FileTransferEntity>>

    @Query("SELECT * FROM FileTransferEntity WHERE userId=:userId AND status=row_downloading ORDER BY createTime LIMIT 1")
    fun getDownloadingFiles(userId: String): LiveData<List<FileTransferEntity>>

    /**
     * DESC LIMIT 1 picks the most recently created matching row, and getDownloadingNewest below
     * runs the identical query.
     */
    @Query("SELECT * FROM FileTransferEntity WHERE userId=:userId AND status=row_downloading ORDER BY createTime DESC LIMIT 1")
    fun getDownLoadingNewest(userId: String): FileTransferEntity

    @Query("SELECT * FROM FileTransferEntity WHERE userId=:userId AND status=row_downloading ORDER BY createTime DESC LIMIT 1")
    fun getDownloadingNewest(userId: String): FileTransferEntity

    @Query("SELECT * FROM FileTransferEntity WHERE userId=:userId AND status=row_updating ORDER BY createTime DESC LIMIT 1")
    fun getUpdatingNewest(userId: String): FileTransferEntity

    /**
     * The status argument is compared with the type column (file type), while the status column is
     * fixed to row_download_success.
     */
    @Query("SELECT * FROM FileTransferEntity WHERE userId=:userId AND status=row_download_success AND type=:status ORDER BY createTime LIMIT 1")
    fun getDownloadTypeFiles(status: Int, userId:String): LiveData<List<FileTransferEntity>>

    /**
     * GROUP BY transferType yields one row per transfer type, and these rows are ordered newest
     * first by createTime.
     */
    @Query(value = "SELECT * FROM FileTransferEntity WHERE userId= :userId GROUP BY transferType ORDER BY createTime DESC")
    fun getTransferTypeFiles(userId:String): LiveData<List<FileTransferEntity>>

    @Query("SELECT * FROM FileTransferEntity WHERE userId=:userId AND status=row_update_success AND type=:status ORDER BY createTime LIMIT 1")
    fun getUploadTypeFiles(status: Int, userId: String): LiveData<List<FileTransferEntity>>

    @Query("DELETE FROM FileTransferEntity WHERE userId=:userId AND transferType = :transferType AND status IN (row_download_success,row_update_success)")
    fun deleteTransferTypeSuccessFiles(transferType: Int, userId: String)

    @Query("SELECT * FROM FileTransferEntity WHERE userId=:userId AND fileId= :id AND transferType = :transferType LIMIT 1")
    fun getIdFile(id: Int, transferType: Int, userId:String): FileTransferEntity

    /**
     * Matches on fileId and userId only, so rows of that file change across all transfer types,
     * unlike getIdFile.
     */
    @Query("UPDATE FileTransferEntity SET status=:status WHERE fileId = :id AND userId=:userId")
    fun setIDFileStatus(id: Int, status: Int, userId: String)

    @Query("UPDATE FileTransferEntity SET status=:status WHERE transferType = :transferType AND userId=:userId")
    fun setTransferTypeFileStatus(transferType: Int, status: Int, userId: String)

    /**
     * Any row of the type whose status is not updating, downloading or a success value becomes
     * row_update_error. For example, a row_download_error row turns into row_update_error.
     */
    @Query("UPDATE FileTransferEntity SET status=row_update_error WHERE transferType = :transferType AND userId=:userId AND status!=row_update_success AND status!=row_downloading AND status!=row_updating AND status!=row_download_success")
    fun updateClearNoSuccessFileStatus(transferType: Int, userId: String)

    @Query("DELETE FROM FileTransferEntity WHERE userId=:userId AND transferType = :transferType AND status IN (row_download_error,row_update_error)")
    fun deleteTransferTypeLoadFiles(transferType: Int, userId: String)

    /**
     * Only rows currently in oldStatus change, and nothing happens when none match.
     */
    @Query("UPDATE FileTransferEntity SET status=:status WHERE status = :oldStatus AND transferType = :transferType AND userId=:userId")
    fun updateFileStatus(oldStatus: Int,status: Int, transferType: Int, userId: String)

    @Query("SELECT * FROM FileTransferEntity WHERE transferType = :transferType AND status =:status AND userId=:userId ORDER BY createTime DESC")
    fun getTransferTypeFileStatus(transferType: Int, status: Int, userId: String): MutableList<FileTransferEntity>
}
