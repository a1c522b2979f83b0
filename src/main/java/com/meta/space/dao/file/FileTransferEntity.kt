package com.meta.space.dao.file

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Data class equality and copy() use only constructor fields. id, parentId, updateTime, spaceType
 * and networkSpeed are left out, and copy() resets them, e.g. id becomes 0.
 */
@Entity
data class FileTransferEntity(
    /**
     * 创建时间
     */
    var createTime: Long,
    /**
     * 文件名
     */
    var fileName: String,
    /**
     *  文件大小
     */
    val fileTotalSize: Long,
    /**
     *  云盘路径fileId
     */
    var fileId: Int,
    /**
     * 状态
     * row_updating 上传中
     * row_update_success 上传成功
     * row_update_error 上传错误
     * row_downloading 下载中
     * row_download_success 下载成功
     * row_download_error 下载错误
     */
    var status: Int,
    /**
     * 当前已传输大小
     */
    var currentSize: Long = 0,
    /**
     *  文件类型 png、jpg、exe....
     */
    val type: Int,
    var progress: Int,
    /**
     * 传输类型
     *
     * row_update_camera 相机
     * row_update_file 文件
     * row_update_photo 相册
     * row_update_quietly 静默上传
     * row_download_file 下载文件
     * row_download_photo 下载相册
     * row_download_office 下载office文件
     */
    val transferType: Int,

    val userId: String,

    var path: String
) {
    /**
     * 0 tells Room to assign a new id on insert.
     */
    @PrimaryKey(autoGenerate = true)
    var id = 0
    var parentId = 0
    var updateTime = 0L
    @ColumnInfo(name = "space_type")
    var spaceType = "0"
    @ColumnInfo(name = "network_speed")
    var networkSpeed : String = ""
}
