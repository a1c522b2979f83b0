/*
 * Opened through the "/app/backupImg" route, it sets its layout and then asks PictureSelector's
 * media loader for all image albums. The returned album list is only written to the log at error
 * level.
 */
package com.meta.space.ui.main.backup.image

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.LogUtils
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.meta.space.R

@Route(path = "/app/backupImg")
class BackUpImageActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_back_up_image)
        // The result reaches only the callback, which logs it, so nothing from the albums is shown
        // on screen.
        PictureSelector.create(this)
            .dataSource(SelectMimeType.ofImage())
            .buildMediaLoader()
            .loadAllAlbum { files ->
               LogUtils.e(
                   files.toString()
               )
            }
    }


}
