/*
 * Shows the signed-in user's profile and handles changing the avatar and nickname. initView fills
 * UserViewModel's observable fields from CacheUtil and AppConfig, and data binding routes the
 * layout's clicks to ProxyClick. For the avatar, updateAvatar first makes sure the needed
 * permissions are granted, showing an explanation dialog if not. selectPicture then opens a
 * single-image gallery, crops the chosen image with UCrop using Glide to draw it, and passes the
 * resulting file to mViewModel.updateAvatar. For the nickname, openNickName opens
 * SetNicknameActivity with REQUEST_CODE, and onActivityResult rereads the cached nickname when
 * that screen returns RESULT_OK.
 */
package com.meta.space.ui.main.mine.user

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.StyleSpan
import android.widget.ImageView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.ClipboardUtils
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.engine.CropFileEngine
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.meta.space.base.BaseDBActivity
import com.meta.space.config.AppConfig
import com.meta.space.databinding.ActivityUserBinding
import com.meta.space.utils.CacheUtil
import com.meta.space.utils.FileHelper
import com.meta.space.utils.GlideEngine
import com.yalantis.ucrop.UCrop
import com.yalantis.ucrop.UCropImageEngine

/**
 * This is the request code openNickName passes to ARouter, and onActivityResult matches it to tell
 * when the nickname screen has returned.
 */
const val REQUEST_CODE = 102

@Route(path = "/app/userInfo")
class UserActivity : BaseDBActivity<UserViewModel, ActivityUserBinding>() {

    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.viewModel = mViewModel
        // The layout calls these ProxyClick methods through binding. A new instance is bound each
        // time initView runs.
        mDatabind.click = ProxyClick()
        mDatabind.title.leftView.setOnClickListener {
            finish()
        }
        mViewModel.userID.set(CacheUtil.getUserID())
        mViewModel.imageUrl.set(AppConfig.userAvatar)
        mViewModel.userName.set(CacheUtil.getUserName())
        mViewModel.nickName.set(CacheUtil.getNickName())
        mViewModel.getSpaceInfo()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only the nickname is refreshed, and it is read from CacheUtil rather than from data,
        // because SetNicknameActivity stores the name in the cache before returning an empty
        // Intent.
        if (requestCode == REQUEST_CODE && resultCode == RESULT_OK) {
            mViewModel.nickName.set(CacheUtil.getNickName())
        }
    }

    /**
     * This is an inner class so its handlers can reach mViewModel and use this@UserActivity as the
     * Context for permissions, dialogs and navigation.
     */
    inner class ProxyClick {
        fun updateAvatar() {
            val permissions = mutableListOf<String>()
            permissions.add(Permission.CAMERA)
            // The permission set depends on the API level. API 33 and up asks for CAMERA and
            // READ_MEDIA_IMAGES. API 29 to 32 asks for CAMERA and READ_EXTERNAL_STORAGE, and API
            // 28 and below adds WRITE_EXTERNAL_STORAGE to that.
            if (Build.VERSION.SDK_INT >= 33) {
                permissions.add(Permission.READ_MEDIA_IMAGES)
            } else {
                permissions.add(Permission.READ_EXTERNAL_STORAGE)
            }
            if (Build.VERSION.SDK_INT <= 28) {
                permissions.add(Permission.WRITE_EXTERNAL_STORAGE)
            }

            // If every permission in the list is already granted, no dialog is shown and the
            // picker opens directly.
            if (!XXPermissions.isGranted(this@UserActivity, *permissions.toTypedArray())) {
                val sb = StringBuilder()
                    .append("为了更换头像，我们需要申请以下权限：\n\n")
                    .append("• 相机：用于拍摄头像。\n")
                // The dialog text uses the same API-level branches as the list above, so it
                // describes exactly the permissions that will be requested.
                if (Build.VERSION.SDK_INT >= 33) {
                    sb.append("• 照片/媒体（读取）：用于从相册选择并上传头像图片。\n")
                } else {
                    sb.append("• 读取存储：用于从相册选择并上传头像图片。\n")
                }
                if (Build.VERSION.SDK_INT <= 28) {
                    sb.append("• 写入存储（旧版系统）：用于保存裁剪后的头像到本地缓存后再上传。\n")
                }

                val msg = sb.toString()
                val spannable = SpannableStringBuilder(msg)

                // Bolds only the first occurrence of sub. A label that this API level's message
                // does not contain makes indexOf return -1 and is skipped, so all four calls below
                // are safe on any version.
                fun boldSubstring(sub: String) {
                    val start = msg.indexOf(sub)
                    if (start >= 0) {
                        val end = start + sub.length
                        spannable.setSpan(
                            StyleSpan(Typeface.BOLD),
                            start,
                            end,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                    }
                }

                // 每个权限片段标记为粗体
                boldSubstring("相机")
                boldSubstring("照片/媒体（读取）")
                boldSubstring("读取存储")
                boldSubstring("写入存储（旧版系统）")

                // The dialog cannot be dismissed by tapping outside, so the user must pick a
                // button. The negative button has no listener, so it just closes the dialog
                // without requesting anything.
                AlertDialog.Builder(this@UserActivity)
                    .setTitle("申请相机与照片/媒体权限")
                    .setMessage(spannable)
                    .setCancelable(false)
                    .setNegativeButton("暂不", null)
                    .setPositiveButton("允许") { _, _ ->
                        XXPermissions.with(this@UserActivity)
                            .permission(*permissions.toTypedArray())
                            .request(object : OnPermissionCallback {
                                // selectPicture runs even when allGranted is false, so a partial
                                // grant still opens the picker.
                                override fun onGranted(permissionList: List<String>, allGranted: Boolean) {
                                    selectPicture()
                                }

                                override fun onDenied(permissionList: List<String>, doNotAskAgain: Boolean) {
                                    // An ordinary denial does nothing. A permanent denial shows a
                                    // toast and opens the system settings page for the denied
                                    // permissions.
                                    if (doNotAskAgain) {
                                        ToastUtils.showShort("权限被拒绝，请在设置中授予相机/照片/存储权限")
                                        XXPermissions.startPermissionActivity(this@UserActivity, permissionList)
                                    }
                                }
                            })
                    }
                    .show()
            } else {
                selectPicture()
            }
        }

        private fun selectPicture() {
            PictureSelector.create(this@UserActivity)
                // images only
                .openGallery(1)
                .setImageEngine(GlideEngine.createGlideEngine())
                .isEmptyResultReturn(true)
                // single selection
                .setSelectionMode(1)
                .setCropEngine(object : CropFileEngine {
                    // PictureSelector calls this with the source and destination URIs. UCrop is
                    // started from the given fragment with the same requestCode so the cropped
                    // result goes back to the selector.
                    override fun onStartCrop(
                        fragment: Fragment?,
                        srcUri: Uri?,
                        destinationUri: Uri?,
                        dataSource: ArrayList<String>?,
                        requestCode: Int
                    ) {
                        val options = UCrop.Options()
                        // GIF and WebP are not cropped, the crop area is shown as a circle, any
                        // aspect ratio is allowed, and the bottom controls are hidden.
                        options.isForbidCropGifWebp(true)
                        options.setCircleDimmedLayer(true)
                        options.setFreeStyleCropEnabled(true)
                        options.setHideBottomControls(true)
                        // The `!!` operators mean a null source or destination URI throws
                        // NullPointerException instead of starting the crop.
                        val uCrop = UCrop.of(srcUri!!, destinationUri!!, dataSource)
                        uCrop.withOptions(options)
                        uCrop.setImageEngine(object : UCropImageEngine {
                            override fun loadImage(
                                context: Context?,
                                url: String?,
                                imageView: ImageView?
                            ) {
                                // This variant draws URL images into an ImageView at 180x180, and
                                // only when FileHelper's check passes and both context and view
                                // are non-null.
                                if (!FileHelper().assertValidRequest(context)) {
                                    return
                                }
                                if (context != null && imageView != null) {
                                    Glide.with(context).load(url).override(180, 180).into(imageView)
                                }
                            }

                            // This variant decodes the image into a Bitmap no larger than maxWidth
                            // by maxHeight and passes it to call. If Glide clears the target, call
                            // receives null.
                            override fun loadImage(
                                context: Context?,
                                url: Uri?,
                                maxWidth: Int,
                                maxHeight: Int,
                                call: UCropImageEngine.OnCallbackListener<Bitmap>?
                            ) {
                                LogUtils.e("url", url?.path)
                                if (context != null) {
                                    Glide.with(context)
                                        .asBitmap()
                                        .load(url)
                                        .override(maxWidth, maxHeight)
                                        .into(object : CustomTarget<Bitmap>() {
                                            override fun onResourceReady(
                                                resource: Bitmap,
                                                transition: Transition<in Bitmap>?
                                            ) {
                                                call?.onCall(resource)
                                            }

                                            override fun onLoadCleared(placeholder: Drawable?) {
                                                call?.onCall(null)
                                            }
                                        })
                                }
                            }
                        })
                        uCrop.start(fragment!!.requireActivity(), fragment, requestCode)
                    }
                })
                .forResult(object : OnResultCallbackListener<LocalMedia?> {
                    override fun onResult(result: ArrayList<LocalMedia?>?) {
                        // This handles a null list, an empty list and a null first element. Only
                        // the first item is used, matching single selection.
                        if (result?.firstOrNull() != null) {
                            val data = result!!.get(0)!!
                            val file = FileUtils.getFileByPath(data.availablePath)
                            mViewModel.updateAvatar(file)
                        }
                    }

                    // Cancelling leaves the current avatar unchanged.
                    override fun onCancel() {
                    }

                })
        }

        fun openNickName() {
            ARouter.getInstance().build("/app/setNickName")
                .navigation(this@UserActivity, REQUEST_CODE)
        }

        fun copy() {
            // The ID copied comes from CacheUtil, the same source initView uses for the userID
            // field.
            ClipboardUtils.copyText(CacheUtil.getUserID())
            ToastUtils.showShort("复制成功")
        }
    }


}
