package com.meta.space.entity.response

/**
 * Task Center 文件项实体类
 */
data class TaskFileItem(
    val id: String,
    val fileName: String,
    val filePath: String,
    val fileType: Int, // 1: 图片, 2: 视频
    val fileSize: Long,
    val createTime: Long
) {
    // 判断是否为图片
    fun isImage(): Boolean = fileType == 1
    
    // 判断是否为视频
    fun isVideo(): Boolean = fileType == 2
}
