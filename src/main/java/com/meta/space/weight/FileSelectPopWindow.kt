/*
 * Shows a bottom popup of file actions (download, rename, share, move, delete, move to privacy)
 * and forwards taps to a ClickFileSelect callback. Callers set which rows show, either with the
 * chainable hide* methods or the public visibility fields, before the popup is created, because
 * onCreate reads those values once when it binds the views. onCreate then applies overrides for
 * the popup type and re-anchors the privacy row when download is hidden. After creation,
 * visibilityRename and visibilityDownload change the rows directly and use movePlace to reposition
 * the privacy row.
 */
package com.meta.space.weight

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.lxj.xpopup.core.BottomPopupView
import com.meta.space.R

class FileSelectPopWindow(context: Context, click: ClickFileSelect, private var type: Int = FILE_TYPE) : BottomPopupView(context),
    View.OnClickListener {

    private var click: ClickFileSelect? = click
    private var dialogDownload :  LinearLayout ?= null
    private var dialogRename : LinearLayout ?= null
    private var dialogShare : LinearLayout ?= null
    private var dialogMove : LinearLayout ?= null
    private var dialogDelete : LinearLayout ?= null
    private var dialogMovePrivacy : LinearLayout ?= null
    /**
     * These values are read only in onCreate, so changing a field afterwards does not touch the
     * views.
     */
    private var downLoadVisibility : Int = View.VISIBLE
    var renameVisibility : Int = View.VISIBLE
    var shareVisibility: Int = View.VISIBLE
    var moveVisibility : Int = View.VISIBLE
    var deleteVisibility : Int = View.VISIBLE
    var movePrivacyVisibility = View.VISIBLE

    override fun onCreate() {
        super.onCreate()
        dialogDownload = findViewById(R.id.dialog_download)
        dialogDownload?.visibility = downLoadVisibility
        dialogRename = findViewById(R.id.dialog_rename)
        dialogRename?.visibility = renameVisibility
        dialogShare = findViewById(R.id.dialog_share)
        dialogShare?.visibility = shareVisibility
        dialogMove = findViewById(R.id.dialog_move)
        dialogMove?.visibility = moveVisibility
        dialogDelete = findViewById(R.id.dialog_delete)
        dialogDelete?.visibility = deleteVisibility
        dialogMovePrivacy = findViewById<LinearLayout>(R.id.dialog_move_privacy)
        dialogMovePrivacy?.visibility = movePrivacyVisibility
        // With download gone, the privacy row's top, left and right constraints are tied to the
        // rename row so it sits under and aligned with rename.
        if(dialogDownload?.visibility == View.GONE){
            val layoutParams = dialogMovePrivacy?.layoutParams as ConstraintLayout.LayoutParams
            layoutParams.topToBottom = R.id.dialog_rename
            layoutParams.leftToLeft = R.id.dialog_rename
            layoutParams.rightToRight = R.id.dialog_rename
            dialogMovePrivacy?.layoutParams = layoutParams
        }
        // In recycle-bin mode the download row becomes the restore action, but its tap still calls
        // click.download(). Only delete keeps the visibility chosen by the caller.
        if(type == RECYCLER_TYPE){
            ///恢复
            findViewById<ImageView>(R.id.download_img).setImageResource(R.mipmap.dialog_icon_reload)
            findViewById<TextView>(R.id.download_text).setText("恢复")
            dialogRename?.visibility = View.GONE
            dialogShare?.visibility = View.GONE
            dialogMove?.visibility = View.GONE
            dialogMovePrivacy?.visibility = View.GONE
        }
        // Only the privacy row's icon and label change, and its tap still goes to movePrivacy().
        if(type == PRIVACY_TYPE){ ///隐私空间的移动
            findViewById<ImageView>(R.id.move_privacy_img).setImageResource(R.mipmap.out_privacy_icon)
            findViewById<TextView>(R.id.move_privacy_text).setText("移出隐藏空间")
        }
        // Listeners are attached even to rows set to GONE, and those rows receive no taps until
        // they are shown.
        dialogDownload?.setOnClickListener(this)
        dialogRename?.setOnClickListener(this)
        dialogShare?.setOnClickListener(this)
        dialogMove?.setOnClickListener(this)
        dialogDelete?.setOnClickListener(this)
        dialogMovePrivacy?.setOnClickListener(this)
    }

    /**
     * Returns this for chaining, and only sets the field, so it must be called before the popup
     * builds its view.
     */
    fun hideDownload() : FileSelectPopWindow{
        downLoadVisibility = View.GONE
        return this
    }
    fun hideRename() : FileSelectPopWindow{
        renameVisibility = View.GONE
        return this
    }
    fun hideShare() : FileSelectPopWindow{
        shareVisibility = View.GONE
        return this
    }

    fun hideMove() : FileSelectPopWindow{
        moveVisibility = View.GONE
        return this
    }
    fun hideDelete() : FileSelectPopWindow{
        deleteVisibility = View.GONE
        return this
    }

    fun hideMovePrivacy() : FileSelectPopWindow{
        movePrivacyVisibility = View.GONE
        return this
    }

    /**
     * Before onCreate the value is only stored. Afterwards, when download is gone, the privacy row
     * goes under rename, or under dialog_move if rename is gone too. Otherwise it goes under the
     * visible download row.
     */
    fun visibilityRename(isVisibility : Int){
        if(dialogRename != null){
            dialogRename?.visibility = isVisibility
            if(dialogDownload?.visibility == View.GONE){
                movePlace(dialogRename,R.id.dialog_move)
            }else{
                movePlace(dialogDownload,R.id.dialog_rename)
            }
        }else{
            renameVisibility = isVisibility
        }
    }

    /**
     * After creation, a hidden download row sends the privacy row under dialog_rename, and a
     * visible one sends it under download itself.
     */
    fun visibilityDownload(isVisibility : Int){
        if(dialogDownload != null){
            dialogDownload?.visibility = isVisibility
            movePlace(dialogDownload,R.id.dialog_rename)
        }else{
            downLoadVisibility = isVisibility
        }
    }

    /**
     * Applies the same relabelling as the PRIVACY_TYPE branch of onCreate on demand, so the layout
     * must already be inflated.
     */
    fun setPrivacySpace(){
        findViewById<ImageView>(R.id.move_privacy_img).setImageResource(R.mipmap.out_privacy_icon)
        findViewById<TextView>(R.id.move_privacy_text).setText("移出隐藏空间")
    }

    /**
     * If the given view is GONE, the privacy row is constrained to the fallback id; otherwise it
     * is constrained to that view's own id. Reassigning layoutParams makes the row lay out again.
     */
    private fun movePlace(view: View ?, id : Int){
        if(view != null && view.visibility == View.GONE){
            val layoutParams = dialogMovePrivacy?.layoutParams as ConstraintLayout.LayoutParams
            layoutParams.topToBottom = id
            layoutParams.leftToLeft = id
            layoutParams.rightToRight = id
            dialogMovePrivacy?.layoutParams = layoutParams
        }else{
            val layoutParams = dialogMovePrivacy?.layoutParams as ConstraintLayout.LayoutParams
            layoutParams.topToBottom = view?.id!!
            layoutParams.leftToLeft = view?.id!!
            layoutParams.rightToRight = view?.id!!
            dialogMovePrivacy?.layoutParams = layoutParams
        }
    }

    /**
     * Taps are matched by row id, and nothing happens when the callback is null.
     */
    override fun onClick(v: View?) {
        when(v?.id){
            R.id.dialog_download ->{
                click?.download()
            }
            R.id.dialog_rename ->{
                click?.rename()
            }
            R.id.dialog_share ->{
                click?.share()
            }
            R.id.dialog_delete ->{
                click?.delete()
            }
            R.id.dialog_move ->{
                click?.move()
            }
            R.id.dialog_move_privacy ->{
                click?.movePrivacy()
            }
        }
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_file_select
    }

    /**
     * Has one method per action row; onClick calls the one that matches the tapped row.
     */
    interface ClickFileSelect{
        fun download()
        fun rename()
        fun share()
        fun delete()
        fun move()
        fun movePrivacy()
    }
}
