package com.meta.space.utils

import com.blankj.utilcode.util.BusUtils

/**
 * The bus table that AndroidUtilCode's "bus" Gradle plugin would generate into BusUtils.init() from the
 * @BusUtils.Bus methods (class-retained, so only a build step can read them); this build has no such step, so
 * the same entries go in once, through BusUtils' own registerBus4Test. Keep each row in step with its annotation.
 */
object BusRegistry {
    init {
        val s = String::class.java
        val add = BusUtils::class.java.getDeclaredMethod("registerBus4Test", s, s, s, s, s,
            Boolean::class.javaPrimitiveType, s, Int::class.javaPrimitiveType).apply { isAccessible = true }
        // tag, class, method, parameter type ("" for none), sticky, thread mode
        fun bus(tag: String, cls: String, fn: String, param: String = "", sticky: Boolean = false, mode: String = "POSTING") =
            add.invoke(null, tag, "com.meta.space.$cls", fn, param, if (param.isEmpty()) "" else "arg", sticky, mode, 0)
        bus("upload_success", "ui.main.file.FileItemFragment", "uploadSuccess", mode = "MAIN")
        bus("upload_success", "ui.main.file.folder.FolderActivity", "uploadSuccess", mode = "MAIN")
        bus("fileCreateFolder", "ui.main.file.FileItemFragment", "refreshAllData")
        bus("fileCreateFolder", "ui.main.file.folder.FolderActivity", "refreshAllData")
        bus("moveFile", "ui.main.file.FileItemFragment", "moveFile")
        bus("moveFile", "ui.main.file.folder.FolderActivity", "moveFile")
        bus("arrange", "ui.main.file.FileItemFragment", "arrangeChange", "int")
        bus("arrangePrivacy", "ui.main.file.FileItemFragment", "arrangePrivacyChange", "int")
        bus("recBinArrange", "ui.main.mine.recyclebin.RecycleBinFragment", "arrangeChange", "int")
        bus("start", "FileService", "onFileStart", "java.util.Map")
        bus("stop", "FileService", "onFileStop", "java.util.Map")
        bus("clear", "FileService", "onFileClear", "java.util.Map")
        bus("all_clear", "FileService", "onFileAllClear", "java.util.Map", sticky = true)
    }

    /** Fills the table on the first call. */
    fun install() = Unit
}
