/*
 * Drives a task detail screen. It reads task_id and task_title from the arguments, asks the view
 * model to load the task, and re-renders every time the observed task changes. User actions either
 * update a local copy of the task through setTaskDetail, after accepting or after a participation
 * lookup, or reach the server through apiService and helper routines that receive this fragment as
 * a parameter. The participation id lives in participationIdRef and is shared by accepting,
 * participation checks and submission; submission refuses to run without a numeric id. View-bound
 * state is reset in onDestroyView, and coroutines run in the view lifecycle scope and re-check
 * _binding after suspending.
 */
package com.meta.space.ui.main.distribute

import android.app.Dialog
import android.content.ClipData
import android.content.ClipboardManager
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.provider.OpenableColumns
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.media3.exoplayer.ExoPlayer
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import androidx.viewpager2.widget.ViewPager2
import com.bumptech.glide.Glide
import com.meta.space.R
import com.meta.space.ad.RewardVideoAdHelper
import com.meta.space.databinding.DialogCopyTitleBinding
import com.meta.space.databinding.DialogImagePreviewBinding
import com.meta.space.databinding.DialogSubmitTaskBinding
import com.meta.space.databinding.DialogTaskMaterialsBinding
import com.meta.space.databinding.FragmentTaskDetailBinding
import com.meta.space.entity.TaskMaterial
import com.meta.space.retrofit.apiService
import com.meta.space.utils.CacheUtil
import java.io.File
import java.io.FileOutputStream
import java.math.BigDecimal
import java.math.RoundingMode
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * 任务详情：展示任务信息与媒体，领取（额度不足时看激励视频）、取消、获取素材、提交分发凭证。
 * 参数 task_id（Int）与 task_title（String）由任务列表或分发记录传入。
 */
class TaskDetailFragment : Fragment() {

    /**
     * Non-null only between onCreateView and onDestroyView; coroutines check it after suspending
     * because the view may be gone by then.
     */
    internal var _binding: FragmentTaskDetailBinding? = null
    /**
     * Throws if read while no view exists, so code that may run after onDestroyView reads _binding
     * instead.
     */
    internal val binding: FragmentTaskDetailBinding get() = _binding!!

    /**
     * Scoped to the fragment, so the loaded task survives view re-creation; its taskDetail value
     * is what every button handler reads.
     */
    internal val viewModel: TaskDetailViewModel by viewModels()

    /**
     * Falls back to 0 when the argument is missing, and loadTaskDetail then requests task 0.
     */
    private var taskId: Int = 0

    // 提交弹窗中选择的截图 / 视频
    internal val selectedImageUris: MutableList<Uri> = mutableListOf()
    /**
     * Images and video are mutually exclusive: each picker clears both lists before adding, so at
     * most one of them is non-empty.
     */
    internal val selectedVideoUris: MutableList<Uri> = mutableListOf()

    // 图片预览当前展示的媒体条目，与 imageUris 按下标一一对应
    internal var imagePagerEntries: List<TaskMediaEntry> = emptyList()
    /**
     * File URIs of the images that loaded successfully; the fullscreen viewer reuses this list
     * instead of loading again.
     */
    private var imageUris: List<Uri> = emptyList()
    /**
     * Last image list bound to the pager; a list equal to it on a later emission skips reloading.
     * Reset in onDestroyView so a new view reloads.
     */
    private var boundImageEntries: List<TaskMediaEntry>? = null
    /**
     * Same role for the video: the content id whose preview is already wired to the current view.
     */
    private var boundVideoContentId: Int? = null

    /**
     * Created lazily by ensurePlayer and released in onDestroyView.
     */
    private var player: ExoPlayer? = null

    // 参与（分发）ID，由 checkParticipation 写入
    private val participationIdRef = Ref.ObjectRef<String?>()
    /**
     * Ensures only the first non-null task after each loadTaskDetail triggers
     * refreshParticipation; without it, the setTaskDetail inside refreshParticipation would emit
     * again and start another lookup each time.
     */
    private var participationChecked = false

    /**
     * Binding of the open submit dialog, or null; picker results and platform selection are
     * ignored while it is null.
     */
    private var submitBinding: DialogSubmitTaskBinding? = null
    /**
     * Required before submitting; cleared each time the submit dialog opens.
     */
    private var selectedPlatformId: String? = null

    // 本次上传复制到缓存目录的临时文件，上传结束后删除
    private val tempShotFiles: MutableList<File> = mutableListOf()

    /**
     * Launchers must be registered during initialization, before the fragment is started, so they
     * are created as fields.
     */
    private val pickImagesLauncher =
        registerForActivityResult(ActivityResultContracts.OpenMultipleDocuments()) { uris ->
            // 最多 5 张；新的选择替换之前的图片与视频
            if (uris.isNullOrEmpty()) return@registerForActivityResult
            selectedVideoUris.clear()
            selectedImageUris.clear()
            // Example: choosing 8 documents keeps the first 5 returned.
            selectedImageUris.addAll(uris.take(5))
            renderSelectedFiles()
        }

    /**
     * A single video; a cancelled picker returns null and leaves the current selection untouched.
     */
    private val pickVideoLauncher =
        registerForActivityResult(ActivityResultContracts.OpenDocument()) { uri ->
            if (uri == null) return@registerForActivityResult
            selectedImageUris.clear()
            selectedVideoUris.clear()
            selectedVideoUris.add(uri)
            renderSelectedFiles()
        }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentTaskDetailBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        taskId = arguments?.getInt("task_id") ?: 0
        // The argument title shows at once and is overwritten by the loaded task in
        // updateTaskDetailUI.
        binding.tvTaskTitle.text = arguments?.getString("task_title").orEmpty()

        binding.btnBack.setOnClickListener { findNavController().navigateUp() }
        // The copy and materials buttons do nothing until a task has loaded.
        binding.btnCopyTaskTitle.setOnClickListener { viewModel.taskDetail.value?.let { showCopyTitleDialog(it) } }
        binding.btnCopyContent.setOnClickListener {
            val text = viewModel.taskDetail.value?.description.orEmpty()
            copyToClipboard(text, "已复制任务内容")
        }
        binding.btnGetMaterials.setOnClickListener { viewModel.taskDetail.value?.let { showMaterialsDialog(it) } }
        binding.btnAcceptTask.setOnClickListener {
            val task = viewModel.taskDetail.value ?: return@setOnClickListener
            // One button serves both stages: it accepts first, then opens submission once
            // isAccepted holds.
            if (isAccepted(task)) startSubmit(task) else acceptTask(task)
        }
        binding.btnCancel.setOnClickListener {
            val task = viewModel.taskDetail.value ?: return@setOnClickListener
            // Disabled to block repeated taps; the next render in updateTaskDetailUI re-enables
            // it. The long toast is passed to the cancel routine along with the task.
            binding.btnCancel.isEnabled = false
            val checkingToast = Toast.makeText(requireContext(), "正在取消任务...", Toast.LENGTH_LONG)
            checkingToast.show()
            viewLifecycleOwner.lifecycleScope.launch {
                cancelTaskInBackground(CacheUtil.getUserID(), task.id.toString(), task, checkingToast)
            }
        }

        // Null emissions are ignored.
        viewModel.taskDetail.observe(viewLifecycleOwner, TaskDetailObserver { task ->
            if (task == null) return@TaskDetailObserver
            updateTaskDetailUI(task)
            if (!participationChecked) {
                participationChecked = true
                viewLifecycleOwner.lifecycleScope.launch { refreshParticipation(task) }
            }
        })
        loadTaskDetail()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The player is released with the view it is attached to; the bound markers are cleared so
        // a re-created view rebinds images and video instead of skipping them as already bound.
        player?.release()
        player = null
        submitBinding = null
        boundVideoContentId = null
        boundImageEntries = null
        imagePagerEntries = emptyList()
        _binding = null
    }

    /** 重新拉取当前任务详情（之后重新查询参与状态） */
    internal fun loadTaskDetail() {
        // Reset before the request so the next observed task triggers a fresh participation
        // lookup.
        participationChecked = false
        viewModel.loadTaskDetail(taskId)
    }

    // 已领取且未取消、未结束
    private fun isAccepted(task: TaskItem): Boolean =
        (task.isAccepted || !task.participationId.isNullOrEmpty()) && task.doStatus != -1 && task.distributionStatus != 7

    internal fun updateTaskDetailUI(task: TaskItem) {
        // May run after the view is gone, so it reads _binding and stops when null.
        val b = _binding ?: return
        b.tvTaskTitle.text = task.title

        // 单份奖励的 60%，与任务列表一致
        val single = if (task.totalQuota > 0) {
            task.rewardAmount.divide(BigDecimal.valueOf(task.totalQuota.toLong()), 3, RoundingMode.HALF_UP)
        } else {
            task.rewardAmount
        }
        // Example: rewardAmount 10 and totalQuota 3 give single 3.333; times 0.6 is 1.9998,
        // rounded to 2.000 and shown as 2. With totalQuota 0 the whole reward is the single share,
        // avoiding division by zero.
        val net = single.multiply(BigDecimal("0.6")).setScale(3, RoundingMode.HALF_UP)
        b.tvRewardLeft.text = net.stripTrailingZeros().toPlainString()
        b.tvRewardLeftDesc.text = "单次奖励(${if (task.rewardType == 2) "云盘空间" else "墨石"})"
        // Remaining slots, clamped at 0 if usedQuota exceeds totalQuota.
        b.tvRewardRight.text = (task.totalQuota - task.usedQuota).coerceAtLeast(0).toString()

        // The no-limit text appears only when both ends are missing; a single missing end is shown
        // as --.
        b.tvTimeInfo.text = if (task.createTime == null && task.deadlineTime == null) "不限时间" else {
            "${task.createTime?.let { formatEpoch(it) } ?: "--"} 至 ${task.deadlineTime?.let { formatEpoch(it) } ?: "--"}"
        }
        b.tvPersonInfo.text = "已领取 ${task.usedQuota}/${task.totalQuota}"
        // Integer percent clamped to 0..100: used 1 of 3 gives 33, used 4 of 3 gives 100, and a
        // zero quota shows 0.
        val percent = if (task.totalQuota > 0) (task.usedQuota * 100 / task.totalQuota).coerceIn(0, 100) else 0
        b.progressBar.progress = percent
        b.tvProgressValue.text = "$percent%"

        b.tvContentDescription.text = task.description
        // Server-provided names win; otherwise ids are mapped locally by platformName. The hint
        // hides when neither yields a name.
        val platforms = task.platformNames.ifEmpty { task.platformIds.map { platformName(it) } }
        b.tvPlatformHint.isVisible = platforms.isNotEmpty()
        b.tvPlatformHint.text = "发布平台：${platforms.joinToString("、")}"

        // Tags are rebuilt from scratch on each render; null or blank media titles are skipped and
        // the container hides when none remain.
        b.layoutMediaTitles.removeAllViews()
        task.mediaEntries.mapNotNull { it.mediaTitle?.takeIf { t -> t.isNotBlank() } }.forEach { title ->
            val tv = LayoutInflater.from(b.root.context).inflate(R.layout.item_task_tag, b.layoutMediaTitles, false) as TextView
            tv.text = title
            b.layoutMediaTitles.addView(tv)
        }
        b.layoutMediaTitles.isVisible = b.layoutMediaTitles.childCount > 0

        // 按钮：未领取 → 领取任务；已领取 → 提交任务（审核中 / 已通过时不可再提交）
        val accepted = isAccepted(task)
        // Cancel appears only for an accepted task whose distribution status is null or 0.
        b.btnCancel.isVisible = accepted && (task.distributionStatus ?: 0) == 0
        // Both buttons are re-enabled on every render, undoing the disabled state set while a
        // request ran.
        b.btnCancel.isEnabled = true
        b.btnAcceptTask.isEnabled = true
        // Label by distribution status: 1 under review, 2 and 5 passed, 3 resubmit, anything else
        // submit.
        b.btnAcceptTask.text = when {
            !accepted -> "领取任务"
            task.distributionStatus == 1 -> "审核中"
            task.distributionStatus == 2 || task.distributionStatus == 5 -> "已通过"
            task.distributionStatus == 3 -> "重新提交"
            else -> "提交任务"
        }
        // Statuses 1, 2 and 5 lock the button; 3 and other values stay clickable so the user can
        // submit again.
        if (accepted && task.distributionStatus in listOf(1, 2, 5)) b.btnAcceptTask.isEnabled = false

        // Both run on every render but skip work when the same media is already bound.
        bindImages(task)
        bindVideo(task)
    }

    /** 进入页面时查询参与状态（无提示）；已领取则写入参与 ID 与分发状态 */
    private suspend fun refreshParticipation(task: TaskItem) {
        try {
            // The lookup runs on the IO dispatcher and its data is read as an untyped map; any
            // exception is swallowed and leaves the task unchanged.
            val resp = withContext(Dispatchers.IO) { fetchParticipationStatus(task) }
            val status = resp.data?.get("user_participation_status") as? Map<*, *> ?: return
            // distribution_id is preferred over id; substringBefore drops a fractional part, so a
            // number rendered as 123.0 becomes 123. A missing status map or id returns without
            // changing the task.
            val id = (status["distribution_id"] ?: status["id"])?.toString()?.substringBefore(".") ?: return
            participationIdRef.element = id
            // Copies the current value rather than the task passed in, so changes made while the
            // request ran are kept; a non-numeric distribution_status becomes null.
            val latest = viewModel.taskDetail.value ?: task
            viewModel.setTaskDetail(
                latest.copy(
                    isAccepted = true,
                    isParticipated = true,
                    participationId = id,
                    distributionStatus = (status["distribution_status"] as? Number)?.toInt()
                )
            )
        } catch (_: Exception) {
        }
    }

    // ---------------- 领取任务 ----------------

    private fun acceptTask(task: TaskItem) {
        // Disabled while the quota is fetched; re-enabled on both the success and the failure
        // path.
        binding.btnAcceptTask.isEnabled = false
        viewLifecycleOwner.lifecycleScope.launch {
            try {
                val resp = withContext(Dispatchers.IO) { BenefitInfoFetcher().execute() }
                // remaining_task_count is tried first, then distribute_summary.remaining, else 0,
                // so a response with neither counts as no quota and opens the ad dialog.
                val remaining = resp.data?.task_count?.remaining_task_count
                    ?: resp.data?.distribute_summary?.remaining ?: 0
                // The view may have been destroyed during the request; nothing is shown then.
                if (_binding == null) return@launch
                binding.btnAcceptTask.isEnabled = true
                if (remaining > 0) proceedAcceptWithTitleIfNeeded(task) else showQuotaFullDialog(task)
            } catch (e: Exception) {
                _binding?.btnAcceptTask?.isEnabled = true
                // The toast is skipped when the fragment is detached.
                Toast.makeText(context ?: return@launch, "获取领取额度失败: ${e.message}", Toast.LENGTH_SHORT).show()
            }
        }
    }

    private fun showQuotaFullDialog(task: TaskItem) {
        // The positive button hands this fragment and the task to QuotaAdCallback together with
        // the reward video.
        AlertDialog.Builder(requireContext())
            .setTitle("今日领取额度已用完")
            .setMessage("观看一段激励视频可获得领取额度")
            .setNegativeButton("取消", null)
            .setPositiveButton("赚取额度") { _, _ ->
                RewardVideoAdHelper.show(requireActivity(), QuotaAdCallback(this, task))
            }
            .show()
    }

    /** 额度大于 0 后继续领取：任务配置了标题时先选择一个未被使用的标题 */
    internal fun proceedAcceptWithTitleIfNeeded(task: TaskItem) {
        // Tasks without a title list are joined directly with no title parameter.
        if (task.titleList.isEmpty()) {
            participate(task, null)
            return
        }
        // Example: titleList [A, B, C] with usedTitles [B] offers A and C; the chosen string is
        // sent as the title.
        val titles = task.titleList.filter { it !in task.usedTitles }
        if (titles.isEmpty()) {
            Toast.makeText(requireContext(), "暂无可用标题", Toast.LENGTH_SHORT).show()
            return
        }
        AlertDialog.Builder(requireContext())
            .setTitle("选择标题")
            .setItems(titles.toTypedArray()) { _, which -> participate(task, titles[which]) }
            .setNegativeButton("取消", null)
            .show()
    }

    private fun participate(task: TaskItem, title: String?) {
        val params = hashMapOf<String, Any>(
            "user_id" to CacheUtil.getUserID(),
            "task_id" to task.id.toString()
        )
        if (title != null) params["title"] = title
        viewLifecycleOwner.lifecycleScope.launch {
            try {
                val resp = withContext(Dispatchers.IO) { apiService.participateTask(params) }
                // Stops silently if the fragment detached during the request.
                val ctx = context ?: return@launch
                if (resp.code == 200) {
                    // Same id extraction as refreshParticipation; the id stays null when the
                    // response has neither key.
                    val id = (resp.data?.get("distribution_id") ?: resp.data?.get("id"))?.toString()?.substringBefore(".")
                    participationIdRef.element = id
                    Toast.makeText(ctx, "领取成功", Toast.LENGTH_SHORT).show()
                    val latest = viewModel.taskDetail.value ?: task
                    // The local task is marked accepted with statuses 0, so the next render
                    // switches the button to submit and shows cancel; myTitle is kept when no
                    // title was chosen.
                    viewModel.setTaskDetail(
                        latest.copy(
                            isAccepted = true,
                            isParticipated = true,
                            participationId = id,
                            distributionStatus = 0,
                            doStatus = 0,
                            myTitle = title ?: latest.myTitle
                        )
                    )
                } else {
                    // Non-200 responses show the server message, or a default when it is blank.
                    Toast.makeText(ctx, resp.msg.ifBlank { "领取失败" }, Toast.LENGTH_SHORT).show()
                }
            } catch (e: Exception) {
                Toast.makeText(context ?: return@launch, "领取失败: ${e.message}", Toast.LENGTH_SHORT).show()
            }
        }
    }

    // ---------------- 复制 ----------------

    private fun showCopyTitleDialog(task: TaskItem) {
        val dialogBinding = DialogCopyTitleBinding.inflate(layoutInflater)
        // The title picked while accepting takes priority over the task title.
        val title = task.myTitle ?: task.title
        dialogBinding.tvTitleToCopy.text = title
        val dialog = AlertDialog.Builder(requireContext()).setView(dialogBinding.root).create()
        dialogBinding.btnClose.setOnClickListener { dialog.dismiss() }
        dialogBinding.btnCopy.setOnClickListener {
            copyToClipboard(title, "已复制标题")
            dialog.dismiss()
        }
        dialog.show()
    }

    private fun copyToClipboard(text: String, toast: String) {
        val ctx = context ?: return
        // Blank text shows a hint and leaves the clipboard unchanged.
        if (text.isBlank()) {
            Toast.makeText(ctx, "暂无可复制的内容", Toast.LENGTH_SHORT).show()
            return
        }
        val cm = ctx.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        cm.setPrimaryClip(ClipData.newPlainText("task", text))
        Toast.makeText(ctx, toast, Toast.LENGTH_SHORT).show()
    }

    // ---------------- 素材 ----------------

    private fun showMaterialsDialog(task: TaskItem) {
        val dialogBinding = DialogTaskMaterialsBinding.inflate(layoutInflater)
        dialogBinding.tvMaterialTaskTitle.text = task.title
        dialogBinding.tvMaterialsDescContent.text = "加载中..."
        // Three-column grid; materials are filled in by loadTaskMaterials after the dialog is
        // already showing its loading text.
        dialogBinding.recyclerMaterials.layoutManager = GridLayoutManager(requireContext(), 3)
        val dialog = AlertDialog.Builder(requireContext()).setView(dialogBinding.root).create()
        dialogBinding.btnClose.setOnClickListener { dialog.dismiss() }
        // Confirm only closes the dialog.
        dialogBinding.btnConfirm.setOnClickListener { dialog.dismiss() }
        dialog.show()
        // Runs in the view lifecycle scope, so loading stops if the view is destroyed while the
        // dialog is open.
        viewLifecycleOwner.lifecycleScope.launch {
            loadTaskMaterials(task, this@TaskDetailFragment, dialogBinding.recyclerMaterials, dialogBinding.tvMaterialsDescContent)
        }
    }

    /** 点击素材：图片全屏预览，其它文件交给系统打开 */
    internal fun previewMaterial(material: TaskMaterial) {
        val ctx = context ?: return
        // Type 0 is shown from imageUrl in a fullscreen dialog; every other type opens content as
        // a URI.
        if (material.type == 0) {
            val previewBinding = DialogImagePreviewBinding.inflate(layoutInflater)
            val dlg = Dialog(ctx, android.R.style.Theme_Black_NoTitleBar_Fullscreen)
            dlg.setContentView(previewBinding.root)
            Glide.with(this).load(material.imageUrl).into(previewBinding.ivPreview)
            previewBinding.btnClosePreview.setOnClickListener { dlg.dismiss() }
            dlg.show()
        } else {
            try {
                // If no activity handles the URI, startActivity throws and the error is shown in a
                // toast.
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(material.content)))
            } catch (e: Exception) {
                Toast.makeText(ctx, "无法打开素材: ${e.message}", Toast.LENGTH_SHORT).show()
            }
        }
    }

    /** 长按素材：交给系统下载管理器保存 */
    internal fun saveMaterial(material: TaskMaterial) {
        // Tied to the view lifecycle, so the coroutine is cancelled if the view is destroyed
        // first.
        viewLifecycleOwner.lifecycleScope.launch { downloadMaterial(material) }
    }

    // ---------------- 图片与视频预览 ----------------

    private fun bindImages(task: TaskItem) {
        // Only image entries are shown; the card hides when there are none, and when the same list
        // arrives again the early return keeps the previous content.
        val images = task.mediaEntries.filter { it.kind == TaskMediaKind.IMAGE }
        val pb = binding.includeImagePreview
        pb.cardImagePreview.isVisible = images.isNotEmpty()
        // 同一组图片只加载一次
        if (images.isEmpty() || images == boundImageEntries) return
        boundImageEntries = images
        // Context is captured before launching so the coroutine never calls requireContext later.
        val ctx = requireContext()
        viewLifecycleOwner.lifecycleScope.launch {
            // 加载失败的图片不展示，条目与图片保持同一下标
            val loaded = images.mapNotNull { entry ->
                try {
                    // Each image loads on IO; a failure drops only that entry, so each pair keeps
                    // an entry with its own file.
                    entry to withContext(Dispatchers.IO) { ImageFileLoader(ctx, task, entry).execute() }
                } catch (_: Exception) {
                    null
                }
            }
            // Stop if the view was destroyed while loading.
            if (_binding == null) return@launch
            // Both lists are assigned together so index i in imagePagerEntries and imageUris
            // refers to the same image, which the fullscreen long-press relies on.
            imagePagerEntries = loaded.map { it.first }
            imageUris = loaded.map { Uri.fromFile(it.second) }
            val vp = binding.includeImagePreview.vpTaskImages
            // The click and index callbacks receive this fragment and the task; the adapter gets
            // the URI list assigned above.
            vp.adapter = TaskImagePagerAdapter(imageUris, vp, ImagePreviewClickHandler(this@TaskDetailFragment, task), ImagePreviewIndexCallback(this@TaskDetailFragment, task))
            vp.registerOnPageChangeCallback(ImagePageCounterCallback(imageUris, binding.includeImagePreview.tvImagePage))
            // The counter starts at 1/n and the registered callback updates it on page changes;
            // with no loaded images it is empty.
            binding.includeImagePreview.tvImagePage.text = if (imageUris.isNotEmpty()) "1/${imageUris.size}" else ""
            // Previous and next stop at the ends instead of wrapping.
            binding.includeImagePreview.btnPrevImage.setOnClickListener { if (vp.currentItem > 0) vp.currentItem = vp.currentItem - 1 }
            binding.includeImagePreview.btnNextImage.setOnClickListener { if (vp.currentItem < imageUris.size - 1) vp.currentItem = vp.currentItem + 1 }
            // Hides the card if every image failed to load.
            binding.includeImagePreview.cardImagePreview.isVisible = imageUris.isNotEmpty()
        }
    }

    /** 全屏查看图片：点击关闭，长按保存当前图片 */
    internal fun showImageFullscreen(task: TaskItem, index: Int) {
        val ctx = context ?: return
        // A fresh ViewPager2 in a fullscreen dialog reuses the loaded file URIs, so opening it
        // downloads nothing.
        val dialog = Dialog(ctx, android.R.style.Theme_Black_NoTitleBar_Fullscreen)
        val pager = ViewPager2(ctx)
        pager.adapter = TaskImagePagerAdapter(
            imageUris,
            pager,
            onLongPress = { position ->
                val entry = imagePagerEntries.getOrNull(position)
                if (entry != null) {
                    // The long-press position maps to imagePagerEntries; an out-of-range position
                    // gives null and is ignored. The downloader receives this fragment, the
                    // context, the task and the entry.
                    viewLifecycleOwner.lifecycleScope.launch { FullscreenImageDownloader(this@TaskDetailFragment, ctx, task, entry).execute() }
                }
            },
            onClick = FullscreenDismissCallback(dialog)
        )
        dialog.setContentView(pager)
        // Set after the adapter is attached and without animation, so the viewer opens directly at
        // the tapped image.
        pager.setCurrentItem(index, false)
        dialog.show()
    }

    /** 下载（或取缓存）图片并保存到系统相册 */
    internal suspend fun downloadAndSaveImage(ctx: Context, task: TaskItem, entry: TaskMediaEntry) {
        try {
            val file = withContext(Dispatchers.IO) { ImageFileLoader(ctx, task, entry).execute() }
            val values = ContentValues().apply {
                // Task id, content id and current millis are combined so repeated saves of the
                // same image get distinct names.
                put(MediaStore.Images.Media.DISPLAY_NAME, "task_${task.id}_${entry.contentId}_${System.currentTimeMillis()}.jpg")
                put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg")
                // RELATIVE_PATH exists only from API 29 (Q), so older versions omit it.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES)
                }
            }
            val resolver = ctx.contentResolver
            // A null insert result is turned into an exception and ends in the failure toast.
            val target = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)
                ?: throw IllegalStateException("无法创建相册文件")
            // A null result from copySelectedMediaToUri is treated as a write failure the same
            // way.
            withContext(Dispatchers.IO) { copySelectedMediaToUri(resolver, target, file) }
                ?: throw IllegalStateException("无法写入相册文件")
            Toast.makeText(ctx, "图片已保存到相册", Toast.LENGTH_SHORT).show()
        } catch (e: Exception) {
            Toast.makeText(ctx, "保存失败: ${e.message}", Toast.LENGTH_SHORT).show()
        }
    }

    private fun bindVideo(task: TaskItem) {
        val vb = binding.includeVideoPreview
        val contentId = task.videoContentId
        // The card shows only when the task has a video content id.
        vb.cardVideoPreview.isVisible = contentId != null
        // The same content id skips rebinding, so re-renders neither reload the thumbnail nor
        // reset the play button.
        if (contentId == null || contentId == boundVideoContentId) return
        boundVideoContentId = contentId
        vb.tvVideoHint.text = "视频预览 · 点击播放"
        val ctx = requireContext()
        viewLifecycleOwner.lifecycleScope.launch {
            try {
                // Thumbnail failures are ignored and leave the thumbnail view as it was; the
                // binding is re-checked because the view may be gone.
                val thumb = loadThumbFile(ctx, task.id, contentId)
                if (_binding != null) Glide.with(this@TaskDetailFragment).load(thumb).into(binding.includeVideoPreview.ivVideoThumbnail)
            } catch (_: Exception) {
            }
        }
        vb.btnPlayPreview.setOnClickListener {
            // The button is disabled and the progress shown before playback; playVideoPreview
            // receives these views with the fragment, task, content id and user id.
            vb.btnPlayPreview.isEnabled = false
            vb.progressVideo.visibility = View.VISIBLE
            vb.tvVideoHint.text = "视频加载中..."
            viewLifecycleOwner.lifecycleScope.launch {
                playVideoPreview(this@TaskDetailFragment, vb.playerView, vb, vb.btnPlayPreview, vb.tvVideoHint, vb.progressVideo, task, contentId, CacheUtil.getUserID())
            }
        }
    }

    internal fun ensurePlayer(): ExoPlayer {
        // One player per view: reused on later plays, attached to the player view when first
        // created, released in onDestroyView.
        player?.let { return it }
        val created = ExoPlayer.Builder(requireContext()).build()
        binding.includeVideoPreview.playerView.player = created
        player = created
        return created
    }

    // ---------------- 提交 ----------------

    private fun startSubmit(task: TaskItem) {
        val btn = binding.btnAcceptTask
        // The current label is kept so it can be restored if no participation is found.
        val originalText = btn.text.toString()
        btn.isEnabled = false
        btn.text = "检查中..."
        viewLifecycleOwner.lifecycleScope.launch {
            participationIdRef.element = null // 以本次查询结果为准
            // checkParticipation fills participationIdRef and also receives the button and its
            // saved label.
            checkParticipation(participationIdRef, this@TaskDetailFragment, task, btn, originalText)
            if (_binding == null) return@launch
            // An empty id restores the button; otherwise the dialog opens with the view model's
            // current task, falling back to the one passed in.
            if (participationIdRef.element.isNullOrEmpty()) {
                btn.isEnabled = true
                btn.text = originalText
            } else {
                showSubmitDialog(viewModel.taskDetail.value ?: task)
            }
        }
    }

    private fun showSubmitDialog(task: TaskItem) {
        // Each opening starts clean: a new binding, no platform and no files.
        val sb = DialogSubmitTaskBinding.inflate(layoutInflater)
        submitBinding = sb
        selectedPlatformId = null
        selectedImageUris.clear()
        selectedVideoUris.clear()
        sb.tvSelectedPlatform.text = "当前选择：未选择"
        // The reason card shows only for status 3, matching the resubmit label on the button.
        sb.cardResubmitReason.isVisible = task.distributionStatus == 3

        val dialog = AlertDialog.Builder(requireContext()).setView(sb.root).create()
        sb.btnClose.setOnClickListener { dialog.dismiss() }
        sb.btnCloseDialog.setOnClickListener { dialog.dismiss() }
        sb.btnCancel.setOnClickListener { dialog.dismiss() }
        // The upload button, add-more button and file card all open the image picker; results
        // arrive in pickImagesLauncher and are drawn by renderSelectedFiles.
        sb.btnUploadImage.setOnClickListener { pickImagesLauncher.launch(arrayOf("image/*")) }
        sb.btnAddMoreImages.setOnClickListener { pickImagesLauncher.launch(arrayOf("image/*")) }
        sb.btnUploadVideo.setOnClickListener { pickVideoLauncher.launch(arrayOf("video/*")) }
        sb.cardFileSelector.setOnClickListener { pickImagesLauncher.launch(arrayOf("image/*")) }
        // The link button only focuses the link field.
        sb.btnUploadLink.setOnClickListener { sb.etDistributionLink.requestFocus() }
        sb.btnConfirmSubmit.setOnClickListener {
            val link = sb.etDistributionLink.text?.toString()?.trim().orEmpty()
            // Validation order: a platform first, then at least one of link, images or video.
            if (selectedPlatformId == null) {
                Toast.makeText(requireContext(), "请选择平台", Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }
            if (link.isEmpty() && selectedImageUris.isEmpty() && selectedVideoUris.isEmpty()) {
                Toast.makeText(requireContext(), "请上传截图、视频或填写分享链接", Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }
            // The reason is trimmed and sent only if non-empty.
            submitTask(task, dialog, link, sb.etResubmitReason.text?.toString()?.trim().orEmpty())
        }
        // Clears submitBinding only if it still belongs to this dialog, so an older dialog closing
        // does not clear a newer one's binding.
        dialog.setOnDismissListener { if (submitBinding === sb) submitBinding = null }
        dialog.show()

        viewLifecycleOwner.lifecycleScope.launch {
            // Platform buttons are set up asynchronously by loadSubmitTaskDetail.
            loadSubmitTaskDetail(task, sb.root, sb.btnPlatformDouyin, sb.btnPlatformKuaishou, sb.btnPlatformXiaohongshu, sb.btnPlatformBilibili, this@TaskDetailFragment)
        }
    }

    /** 单选发布平台 */
    internal fun selectPlatform(view: LinearLayout, platformId: String, name: String) {
        val sb = submitBinding ?: return
        // Single selection: every child of the platform row is deselected before the tapped view
        // is marked.
        for (i in 0 until sb.layoutPlatformButtons.childCount) sb.layoutPlatformButtons.getChildAt(i).isSelected = false
        view.isSelected = true
        selectedPlatformId = platformId
        sb.tvSelectedPlatform.text = "当前选择：$name"
    }

    private fun renderSelectedFiles() {
        // Does nothing while no submit dialog is open.
        val sb = submitBinding ?: return
        val ctx = context ?: return
        sb.layoutImageThumbs.removeAllViews()
        sb.tvFileHint.text = when {
            selectedImageUris.isNotEmpty() -> "已选择 ${selectedImageUris.size} 张图片"
            // The video count is fixed at 1 because the video picker keeps a single URI.
            selectedVideoUris.isNotEmpty() -> "已选择 1 个视频"
            else -> "点击选择文件"
        }
        // 72dp and 8dp in pixels; at density 3.0 these are 216 and 24.
        val dp72 = (72 * resources.displayMetrics.density).toInt()
        val dp8 = (8 * resources.displayMetrics.density).toInt()
        for (u in selectedImageUris) {
            val iv = ImageView(ctx).apply {
                layoutParams = LinearLayout.LayoutParams(dp72, dp72).apply { rightMargin = dp8 }
                scaleType = ImageView.ScaleType.CENTER_CROP
            }
            Glide.with(this).load(u).into(iv)
            sb.layoutImageThumbs.addView(iv)
        }
        // The thumbnail strip and add-more button show only for images; a chosen video only
        // updates the hint text.
        sb.scrollThumbs.isVisible = selectedImageUris.isNotEmpty()
        sb.btnAddMoreImages.isVisible = selectedImageUris.isNotEmpty()
    }

    /**
     * 上传所选截图 / 视频（如有），再提交分发链接与截图地址。
     */
    private fun submitTask(task: TaskItem, dialog: Dialog, link: String, resubmitReason: String) {
        // Non-cancelable loading dialog, passed to each result helper below.
        val loadingDialog = AlertDialog.Builder(requireContext()).setMessage("提交中...").setCancelable(false).show()
        // Platform and files are captured when submit is pressed, so picking again during upload
        // does not change this request.
        val platformId = selectedPlatformId.orEmpty()
        val files = selectedImageUris + selectedVideoUris
        viewLifecycleOwner.lifecycleScope.launch {
            try {
                // The id from this session's participation check wins over the task's stored id;
                // it must parse as an Int, so empty or abc stops with a toast.
                val distId = participationIdRef.element ?: task.participationId
                if (distId.isNullOrEmpty() || distId.toIntOrNull() == null) {
                    showInvalidTaskIdToast(loadingDialog, this@TaskDetailFragment)
                    return@launch
                }
                val userId = CacheUtil.getUserID()
                val screenshotUrls = mutableListOf<String>()
                // Upload runs only when files were chosen; a link-only submission goes straight to
                // the distribution request with an empty screenshot list.
                if (files.isNotEmpty()) {
                    try {
                        val parts = buildScreenshotParts(files)
                        val text = "text/plain".toMediaTypeOrNull()
                        // Text fields carry the user, distribution and platform ids alongside the
                        // file parts.
                        val params = hashMapOf<String, RequestBody>(
                            "user_id" to userId.toRequestBody(text),
                            "distribution_id" to distId.toRequestBody(text),
                            "platform_id" to platformId.toRequestBody(text)
                        )
                        val uploadResp = withContext(Dispatchers.IO) { apiService.uploadTaskScreenshots(params, parts) }
                        // A non-200 upload stops the whole submission.
                        if (uploadResp.code != 200) {
                            showUploadFailedToast(loadingDialog, this@TaskDetailFragment, uploadResp)
                            return@launch
                        }
                        // 上传结果：地址列表，或带 file_url 的对象列表
                        (uploadResp.data as? List<*>)?.forEach { item ->
                            val url = (item as? Map<*, *>)?.get("file_url")?.toString() ?: item as? String
                            if (!url.isNullOrBlank()) screenshotUrls.add(url)
                        }
                    } catch (e: Exception) {
                        showUploadErrorToast(loadingDialog, this@TaskDetailFragment, e)
                        return@launch
                    } finally {
                        // Cached copies are deleted on success, failure and early return alike.
                        tempShotFiles.forEach { it.delete() }
                        tempShotFiles.clear()
                    }
                }
                // The distribution id is sent under the key id.
                val body = hashMapOf<String, Any>(
                    "user_id" to userId,
                    "id" to distId,
                    "platform_id" to platformId,
                    "distribution_url" to link,
                    "screenshot_urls" to screenshotUrls
                )
                if (resubmitReason.isNotEmpty()) body["resubmit_reason"] = resubmitReason
                val resp = try {
                    // Errors from this request are reported separately from upload errors.
                    withContext(Dispatchers.IO) { apiService.submitTaskDistribution(body) }
                } catch (e: Exception) {
                    showApiErrorToast(loadingDialog, this@TaskDetailFragment, e)
                    return@launch
                }
                // The submit dialog closes only on code 200; showSubmitResult receives the loading
                // dialog and the response for any code.
                if (resp.code == 200) dialog.dismiss()
                showSubmitResult(loadingDialog, resp, this@TaskDetailFragment)
            } catch (e: Exception) {
                // Catches anything else thrown in the coroutine.
                showSubmitErrorToast(loadingDialog, this@TaskDetailFragment, e)
            }
        }
    }

    /** 将所选文件复制到缓存目录后包装为 multipart（字段名 files），读取失败的文件跳过 */
    private suspend fun buildScreenshotParts(uris: List<Uri>): List<MultipartBody.Part> = withContext(Dispatchers.IO) {
        // Runs on IO; returns no parts if the fragment has detached.
        val ctx = context ?: return@withContext emptyList()
        val cr = ctx.contentResolver
        uris.mapNotNull { uri ->
            try {
                // The provider's display name is used when available; otherwise the temp file name
                // becomes the part's filename.
                var displayName: String? = null
                cr.query(uri, arrayOf(OpenableColumns.DISPLAY_NAME), null, null, null)?.use { c ->
                    val idx = c.getColumnIndex(OpenableColumns.DISPLAY_NAME)
                    if (idx >= 0 && c.moveToFirst()) displayName = c.getString(idx)
                }
                // The file is registered before copying so submitTask deletes it even if the copy
                // fails.
                val tmp = File.createTempFile("shot_", "_${System.currentTimeMillis()}", ctx.cacheDir)
                tempShotFiles.add(tmp)
                // A provider returning no stream skips this file.
                cr.openInputStream(uri)?.use { inp -> FileOutputStream(tmp).use { out -> inp.copyTo(out) } } ?: return@mapNotNull null
                // The MIME type comes from the resolver, with octet-stream when unknown.
                val media = (cr.getType(uri) ?: "application/octet-stream").toMediaTypeOrNull()
                // Every part uses the field name files.
                MultipartBody.Part.createFormData("files", displayName ?: tmp.name, tmp.asRequestBody(media))
            } catch (_: Exception) {
                null
            }
        }
    }

    /**
     * Local fallback names for platform ids 1 to 4; other ids show a generic label with the
     * number.
     */
    private fun platformName(id: Int): String = when (id) {
        1 -> "抖音"
        2 -> "快手"
        3 -> "B站"
        4 -> "小红书"
        else -> "平台$id"
    }

    // 秒级时间戳按秒处理，毫秒原样使用
    private fun formatEpoch(v: Long): String {
        // Values below 10^12 count as seconds: 1_700_000_000 becomes 1_700_000_000_000 ms, while
        // 1_700_000_000_000 is already ms and is kept.
        val ms = if (v < 1_000_000_000_000L) v * 1000 else v
        return SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(Date(ms))
    }
}
