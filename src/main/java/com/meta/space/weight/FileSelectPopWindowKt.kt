/*
 * Popup type values for FileSelectPopWindow's normal, recycle-bin and privacy-space styles.
 */
@file:JvmName("FileSelectPopWindowKt")

package com.meta.space.weight

/*
    *
    * 文件底部弹窗的类型
    *
    *  0 普通文件的样式
    *  1 只有删除和恢复
    *  2 是隐私空间的样式
    * */
const val FILE_TYPE = 0
const val RECYCLER_TYPE = 1
const val PRIVACY_TYPE = 2
