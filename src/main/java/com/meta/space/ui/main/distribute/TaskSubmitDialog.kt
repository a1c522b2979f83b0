/*
 * Shows a bottom-anchored, full-width dialog where the user submits a task as an image, a video or
 * a link, and for links also picks one distribution platform. Media picking is left to the
 * caller's onSelectImage and onSelectVideo callbacks. The host activity must pass its picker
 * results to handleActivityResult with the request codes from the companion. That call stores the
 * returned URI and updates the hint text. currentUploadType is shared state that sets the upload
 * buttons' alpha, the format hint, what the file card does on click and whether validation runs; a
 * valid confirm shows a toast, calls onSubmitSuccess and dismisses.
 */
package com.meta.space.ui.main.distribute

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import com.meta.space.R
import com.meta.space.databinding.DialogSubmitTaskBinding

/**
 * taskTitle and taskReward are kept as fields. The two select callbacks run synchronously inside
 * click listeners, so any picker they start returns its result through handleActivityResult.
 */
class TaskSubmitDialog(
    context: Context,
    private val taskTitle: String,
    private val taskReward: String,
    private val onSelectImage: () -> Unit,
    private val onSelectVideo: () -> Unit,
    private val onSubmitSuccess: () -> Unit
) : Dialog(context) {

    /**
     * Assigned in onCreate, which runs on the first show(); any method that touches binding before
     * then throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: DialogSubmitTaskBinding
    
    // 当前上传类型(1=图片,2=视频,3=链接)
    private var currentUploadType = UPLOAD_TYPE_IMAGE
    
    // 选中的平台ID
    private var selectedPlatformId: Int? = null
    
    // 平台名称映射
    private val platformNames = mapOf(
        1 to "抖音",
        2 to "快手",
        3 to "B站",
        4 to "小红书"
    )
    
    // 选中的文件
    private var selectedFileUri: Uri? = null
    /**
     * Set to 1 whenever handleActivityResult accepts a URI, because only the single data URI is
     * read.
     */
    private var selectedFileCount = 0
    private var selectedFileType: Int = UPLOAD_TYPE_IMAGE

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before setContentView, since Android rejects window feature requests once
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        
        binding = DialogSubmitTaskBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // MATCH_PARENT width, WRAP_CONTENT height and bottom gravity together make the dialog a
        // sheet along the screen's bottom edge.
        window?.apply {
            setBackgroundDrawable(ColorDrawable(Color.WHITE))
            setLayout(
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT
            )
            setGravity(Gravity.BOTTOM)
            attributes.windowAnimations = R.style.DialogAnimation
            
            // 设置软键盘不遮挡弹窗
            clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM)
            // ADJUST_RESIZE shrinks the window when the keyboard opens, so the link field stays
            // reachable; STATE_VISIBLE asks for the keyboard when the window gains focus.
            setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE or
                    WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        }

        // 初始化视图
        initViews()
        
        // 设置监听器
        setupListeners()
    }
    
    /**
     * 初始化视图
     */
    private fun initViews() {
    }
    
    /**
     * 设置各种监听器
     */
    private fun setupListeners() {
        // 关闭按钮
        binding.btnClose.setOnClickListener {
            dismiss()
        }
        
        // 取消按钮
        binding.btnCancel.setOnClickListener {
            dismiss()
        }
        
        // 上传类型选择
        binding.btnUploadImage.setOnClickListener {
            // The type is set first because updateUploadTypeUI reads currentUploadType to choose
            // the alpha values and the hint.
            currentUploadType = UPLOAD_TYPE_IMAGE
            onSelectImage()
            updateUploadTypeUI()
        }
        
        binding.btnUploadVideo.setOnClickListener {
            currentUploadType = UPLOAD_TYPE_VIDEO
            onSelectVideo()
            updateUploadTypeUI()
        }
        
        binding.btnUploadLink.setOnClickListener {
            // Unlike the image and video buttons, this one calls no picker; it only moves focus to
            // the link field.
            currentUploadType = UPLOAD_TYPE_LINK
            updateUploadTypeUI()
            // 滚动到链接输入区域并显示键盘
            try {
                val scrollView = binding.scrollContainer
                // top is measured from the card's parent, so the scroll lands on the card only
                // while the card sits directly in the scroll content.
                val target = binding.cardSubmitDesc.top
                scrollView.smoothScrollTo(0, target)
                binding.etDistributionLink.requestFocus()
                val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                // Any exception in this block is swallowed, so the switch to the link type stands
                // even if the scroll or the keyboard fails.
                imm.showSoftInput(binding.etDistributionLink, InputMethodManager.SHOW_IMPLICIT)
            } catch (_: Exception) {}
        }
        
        // 文件选择区域点击
        binding.cardFileSelector.setOnClickListener {
            // In link mode this click does nothing, because the when has no branch for
            // UPLOAD_TYPE_LINK.
            when (currentUploadType) {
                UPLOAD_TYPE_IMAGE -> onSelectImage()
                UPLOAD_TYPE_VIDEO -> onSelectVideo()
            }
        }
        
        // 平台选择（单选）
        binding.btnPlatformDouyin.setOnClickListener {
            // The IDs passed here must match the platformNames keys; the buttons are wired in a
            // different order from the IDs (1, 2, 4, 3).
            selectSinglePlatform(1, binding.btnPlatformDouyin)
        }
        
        binding.btnPlatformKuaishou.setOnClickListener {
            selectSinglePlatform(2, binding.btnPlatformKuaishou)
        }
        
        binding.btnPlatformXiaohongshu.setOnClickListener {
            selectSinglePlatform(4, binding.btnPlatformXiaohongshu)
        }
        
        binding.btnPlatformBilibili.setOnClickListener {
            selectSinglePlatform(3, binding.btnPlatformBilibili)
        }
        
        // 确认提交
        binding.btnConfirmSubmit.setOnClickListener {
            // On a false result, validateSubmission has already shown the reason, and the dialog
            // stays open.
            if (validateSubmission()) {
                // 现在只是模拟成功
                Toast.makeText(context, "任务提交成功，等待审核", Toast.LENGTH_SHORT).show()
                onSubmitSuccess()
                dismiss()
            }
        }
    }
    
    /**
     * 模拟选择图片
     */
    private fun simulateImageSelection() {
        // 模拟异步选择操作
        Handler(Looper.getMainLooper()).postDelayed({
            binding.tvFileHint.text = "已选择一张图片"
            selectedFileType = UPLOAD_TYPE_IMAGE
            Toast.makeText(context, "模拟器模式: 图片选择成功", Toast.LENGTH_SHORT).show()
        }, 1000) // 模拟1秒的选择操作
    }
    
    /**
     * 模拟选择视频
     */
    private fun simulateVideoSelection() {
        // 模拟异步选择操作
        Handler(Looper.getMainLooper()).postDelayed({
            binding.tvFileHint.text = "已选择一个视频"
            selectedFileType = UPLOAD_TYPE_VIDEO
            selectedFileCount = 1
            Toast.makeText(context, "模拟器模式: 视频选择成功", Toast.LENGTH_SHORT).show()
        }, 1000) // 模拟1秒的选择操作
    }
    
    /**
     * 选择单个分发平台（单选）
     */
    private fun selectSinglePlatform(platformId: Int, selectedButton: View) {
        // 清除所有平台的选中状态
        binding.btnPlatformDouyin.isSelected = false
        // All four are cleared first, so exactly one button is left selected after any tap.
        binding.btnPlatformKuaishou.isSelected = false
        binding.btnPlatformXiaohongshu.isSelected = false
        binding.btnPlatformBilibili.isSelected = false
        
        // 设置选中的平台
        selectedButton.isSelected = true
        selectedPlatformId = platformId
        
        // 更新UI
        updateSelectedPlatformText()
    }
    
    /**
     * 更新选中平台的文字显示
     */
    private fun updateSelectedPlatformText() {
        // An ID missing from platformNames also shows the unselected label rather than the word
        // null.
        val text = if (selectedPlatformId == null) {
            "当前选择：未选择"
        } else {
            "当前选择：${platformNames[selectedPlatformId] ?: "未选择"}"
        }
        binding.tvSelectedPlatform.text = text
    }
    
    /**
     * 更新上传类型UI
     */
    private fun updateUploadTypeUI() {
        // 重置所有按钮状态
        binding.btnUploadImage.alpha = if (currentUploadType == UPLOAD_TYPE_IMAGE) 1.0f else 0.6f
        binding.btnUploadVideo.alpha = if (currentUploadType == UPLOAD_TYPE_VIDEO) 1.0f else 0.6f
        binding.btnUploadLink.alpha = if (currentUploadType == UPLOAD_TYPE_LINK) 1.0f else 0.6f
        
        // 根据选择的类型更新文件格式提示
        when (currentUploadType) {
            // Any value other than the three type constants leaves the previous hint text in
            // place.
            UPLOAD_TYPE_IMAGE -> binding.tvFileFormatHint.text = "支持JPG、PNG格式，最多5张图片"
            UPLOAD_TYPE_VIDEO -> binding.tvFileFormatHint.text = "支持MP4、MOV格式，最大100MB"
            UPLOAD_TYPE_LINK -> binding.tvFileFormatHint.text = "请在下方填写分享链接"
        }
    }
    
    /**
     * 验证提交数据
     */
    private fun validateSubmission(): Boolean {
        // 非链接类型无需校验
        if (currentUploadType != UPLOAD_TYPE_LINK) {
            // For image and video, validation passes at once without reading any of the
            // selected-file fields.
            return true
        }
        
        // 链接必须选择平台
        if (selectedPlatformId == null) {
            Toast.makeText(context, "请选择平台", Toast.LENGTH_SHORT).show()
            return false
        }
        // 校验链接输入
        val link = binding.etDistributionLink.text?.toString()?.trim()
        // Because of the trim, input like "   " becomes "" and is rejected here; a null text is
        // rejected too.
        if (link.isNullOrEmpty()) {
            Toast.makeText(context, "请输入链接", Toast.LENGTH_SHORT).show()
            return false
        }
        
        return true
    }
    
    /**
     * 处理Activity结果（用于媒体选择）
     */
    fun handleActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // A cancelled picker or a null intent leaves all selection state and text as they were.
        if (resultCode != Activity.RESULT_OK || data == null) {
            return
        }
        
        // Request codes other than the two in the companion are ignored, so the host can forward
        // every result here.
        when (requestCode) {
            REQUEST_CODE_PICK_IMAGE -> {
                val uri = data.data
                if (uri != null) {
                    // Only the last picked URI is kept; picking again overwrites the earlier one
                    // and the earlier type.
                    selectedFileUri = uri
                    selectedFileCount = 1
                    selectedFileType = UPLOAD_TYPE_IMAGE
                    binding.tvFileHint.text = "已选择 1 张图片"
                    Toast.makeText(context, "已选择图片", Toast.LENGTH_SHORT).show()
                }
            }
            REQUEST_CODE_PICK_VIDEO -> {
                val uri = data.data
                if (uri != null) {
                    selectedFileUri = uri
                    selectedFileCount = 1
                    selectedFileType = UPLOAD_TYPE_VIDEO
                    binding.tvFileHint.text = "已选择 1 个视频"
                    Toast.makeText(context, "已选择视频", Toast.LENGTH_SHORT).show()
                }
            }
        }
    }

    companion object {
        // 上传类型常量
        const val UPLOAD_TYPE_IMAGE = 1
        const val UPLOAD_TYPE_VIDEO = 2
        const val UPLOAD_TYPE_LINK = 3
        
        // Request Codes
        const val REQUEST_CODE_PICK_IMAGE = 1001
        /**
         * The host must start its pickers with these codes, or the results fall through the when
         * in handleActivityResult.
         */
        const val REQUEST_CODE_PICK_VIDEO = 1002
        
        fun show(
            context: Context,
            taskTitle: String,
            taskReward: String,
            onSelectImage: () -> Unit,
            onSelectVideo: () -> Unit,
            onSubmitSuccess: () -> Unit
        ): TaskSubmitDialog {
            val dialog = TaskSubmitDialog(
                context,
                taskTitle,
                taskReward,
                onSelectImage,
                onSelectVideo,
                onSubmitSuccess
            )
            // show() triggers onCreate, so binding is ready by the time the dialog is returned.
            dialog.show()
            // The caller keeps this reference so it can later call handleActivityResult on the
            // same instance.
            return dialog
        }
    }
}
