/*
 * Shows a user's distribution records, with totals, in one RecyclerView, and lets a status
 * dropdown switch that list to the user's appeals. Data arrives through view model LiveData
 * observed in createObserver. Loads are started by lazyLoadData, by pull-to-refresh and by
 * scrolling near the bottom. The flags isLoadingMoreRecords and isLoadingMoreAppeal stop repeated
 * page requests until an observer or a filter change clears them. Dialogs let the user read a
 * record, file an appeal, read an appeal's evidence and add more evidence. Picked files are held
 * in fragment fields filled by activity-result launchers, cleared when each dialog is dismissed,
 * and copied into cache files for multipart upload.
 */
package com.meta.space.ui.main.distribute

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.app.Dialog
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.AutoCompleteTextView
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.HorizontalScrollView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.ScrollView
import android.widget.Spinner
import android.widget.TextView
import android.widget.Toast

import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator

import com.bumptech.glide.Glide
import com.github.chrisbanes.photoview.PhotoView
import com.meta.space.R
import com.meta.space.databinding.FragmentDistributeRecordBinding
import com.meta.space.entity.AppealDetail
import com.meta.space.entity.DistributeRecord
import com.meta.space.retrofit.apiService
import com.meta.space.utils.CacheUtil

import java.io.File
import java.io.FileOutputStream
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import me.hgj.jetpackmvvm.base.fragment.BaseVmVbFragment
import me.hgj.jetpackmvvm.ext.parseState

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody

/**
 * One screen, two modes: record mode pages through distribution records, and appeal mode shows
 * appeals. isAppealMode decides which adapter is attached, which paging listener acts and what a
 * refresh reloads.
 */
class DistributeRecordFragment : BaseVmVbFragment<DistributeRecordViewModel, FragmentDistributeRecordBinding>() {

    /**
     * Starts empty and is filled by the list observer. Its three callbacks route a row's file
     * button, appeal button and body tap to viewFile, showAppealDialog and showRecordDetailDialog.
     */
    internal val recordAdapter: DistributeRecordAdapter by lazy {
        DistributeRecordAdapter(
            emptyList(),
            onViewFileClick = { record -> viewFile(record) },
            onAppealClick = { record -> showAppealDialog(record) },
            onItemClick = { record -> showRecordDetailDialog(record) }
        )
    }

    /**
     * The detail button does nothing; only a tap on the row body requests detail, and only when
     * the appeal number is not blank. The result comes back through the appealDetail observer, not
     * through a return value.
     */
    internal val appealAdapter: AppealRecordAdapter by lazy {
        AppealRecordAdapter(
            emptyList(),
            onViewDetailClick = { },
            onItemClick = { item ->
                if (!item.appealNo.isNullOrBlank()) {
                    // The detail is looked up by appeal number alone, with null passed as the
                    // first argument.
                    mViewModel.loadAppealDetail(null, item.appealNo)
                }
            }
        )
    }

    /**
     * True only while the last dropdown entry is selected. Both scroll listeners and the refresh
     * listener check it, so each paging path runs in only one mode.
     */
    internal var isAppealMode: Boolean = false

    override fun initView(savedInstanceState: Bundle?) {
        mViewBind.btnBack.setOnClickListener {
            findNavController().navigateUp()
        }

        mViewBind.recyclerView.adapter = recordAdapter
        (mViewBind.recyclerView.itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false
        // Record paging: it fires only in record mode, only on downward scrolls (dy > 0), and only
        // once the list cannot scroll further down. No page load or refresh may already be
        // running.
        mViewBind.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                if (isAppealMode) return
                if (dy <= 0) return
                if (!recyclerView.canScrollVertically(1) && !isLoadingMoreRecords && !mViewBind.swipeRefresh.isRefreshing) {
                    // Set before the request so that the further onScrolled calls from the same
                    // fling do not ask for the same page again. The record observer clears it on
                    // error, and a filter change clears it too.
                    isLoadingMoreRecords = true
                    mViewModel.loadNextRecordPage()
                }
            }
        })

        // Reloads the first page of whichever list is showing. The observers stop the spinner on
        // every emitted state.
        mViewBind.swipeRefresh.setOnRefreshListener {
            if (isAppealMode) mViewModel.loadAppealList(true)
            else mViewModel.refreshRecords()
        }
        // SwipeRefreshLayout 颜色与背景
        mViewBind.swipeRefresh.setColorSchemeResources(
            R.color.color_brand_blue,
            R.color.color_brand_blue_light
        )
        mViewBind.swipeRefresh.setProgressBackgroundColorSchemeResource(R.color.color_card_surface)

        setupFilterDropdown()

        // Every keystroke sends the whole current text to the view model, with a null text sent as
        // an empty query. No debounce is applied here.
        mViewBind.etSearchRecord.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                mViewModel.setSearchQuery(s?.toString() ?: "")
            }
            override fun afterTextChanged(s: Editable?) {}
        })

        // Returns false so the touch is not consumed. Scrolling, taps and swipe-to-refresh still
        // work while the keyboard and the filter popup close.
        val defocus = View.OnTouchListener { _, _ ->
            hideKeyboard()
            mViewBind.dropdownFilter.dismissDropDown()
            false
        }
        mViewBind.scrollContainer.setOnTouchListener(defocus)
        mViewBind.recyclerView.setOnTouchListener(defocus)
        mViewBind.swipeRefresh.setOnTouchListener(defocus)
        mViewBind.root.setOnTouchListener(defocus)

        // Appeal paging watches the outer scroll container instead of the RecyclerView. In appeal
        // mode it asks for the next page once the visible bottom is within 300 px of the content
        // end. For example, content 2000 px tall, viewport 800 px and scrollY 900 give 1700 >=
        // 1700, so a page is requested.
        mViewBind.scrollContainer.setOnScrollChangeListener { v, _, scrollY, _, _ ->
            if (!isAppealMode) return@setOnScrollChangeListener
            val child = (v as? ScrollView)?.getChildAt(0) ?: (v as? NestedScrollView)?.getChildAt(0)
            val contentHeight = child?.measuredHeight ?: return@setOnScrollChangeListener
            // Raw pixels, not dp, so the distance looks different on screens with different
            // densities.
            val threshold = 300
            if (scrollY + v.height >= contentHeight - threshold && !isLoadingMoreAppeal && !mViewBind.swipeRefresh.isRefreshing) {
                // Cleared by the appealList observer on every emission, success or error, and by a
                // filter change.
                isLoadingMoreAppeal = true
                mViewModel.loadAppealList(false)
            }
        }
    }

    private var isLoadingMoreAppeal: Boolean = false
    internal var isLoadingMoreRecords: Boolean = false

    /**
     * The focused view, or else the fragment's root, supplies the window token. Any failure is
     * swallowed, so calling this while detached does nothing.
     */
    private fun hideKeyboard() {
        try {
            val imm = context?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
            val focus = activity?.currentFocus ?: view
            if (imm != null && focus != null) {
                imm.hideSoftInputFromWindow(focus.windowToken, 0)
                focus.clearFocus()
            }
        } catch (e: Exception) {
        }
    }

    /**
     * 渲染申诉证据缩略图（支持文件 ID 或 http 直链）
     */
    private fun renderAppealEvidenceThumbs(
        fileUrls: List<String>?,
        scroll: HorizontalScrollView?,
        layout: LinearLayout?,
        fallbackText: TextView
    ) {
        // When there is nothing to render, the text list in fallbackText stays visible and the
        // thumbnail strip keeps its current state.
        if (fileUrls.isNullOrEmpty() || scroll == null || layout == null) return
        layout.removeAllViews()
        scroll.visibility = View.GONE
        // Bound to the view lifecycle, so the loop is cancelled when the view is destroyed while
        // files are still loading.
        viewLifecycleOwner.lifecycleScope.launch {
            val dp96 = (96 * resources.displayMetrics.density).toInt()
            val dp8 = (8 * resources.displayMetrics.density).toInt()
            val userId = CacheUtil.getUserID() ?: ""
            var shown = false
            for (u in fileUrls) {
                try {
                    val s = u.trim()
                    val fileId = s.substringBefore('\n').substringBefore(' ').substringBefore('.')
                        .toIntOrNull()
                    if (fileId != null) {
                        // A missing context ends the whole loop, not just this entry.
                        val ctx = context ?: return@launch
                        val file = withContext(Dispatchers.IO) {
                            AppealEvidenceFileLoader(ctx, userId, fileId).load()
                        }
                        // The fragment may have been detached during the IO load, so nothing is
                        // added after that.
                        if (!isAdded) return@launch
                        val iv = ImageView(ctx).apply {
                            layoutParams = LinearLayout.LayoutParams(dp96, dp96).apply {
                                rightMargin = dp8
                            }
                            scaleType = ImageView.ScaleType.CENTER_CROP
                            Glide.with(this@DistributeRecordFragment)
                                .load(file)
                                .placeholder(R.drawable.ic_task)
                                .into(this)
                            // Shows the loaded local file full-screen inside the app. The http
                            // branch below hands its link to an outside viewer instead.
                            setOnClickListener { showImagePreview(file) }
                        }
                        layout.addView(iv)
                        shown = true
                    } else if (s.startsWith("http://") || s.startsWith("https://")) {
                        val ctx = context ?: return@launch
                        val iv = ImageView(ctx).apply {
                            layoutParams = LinearLayout.LayoutParams(dp96, dp96).apply {
                                rightMargin = dp8
                            }
                            scaleType = ImageView.ScaleType.CENTER_CROP
                            Glide.with(this@DistributeRecordFragment)
                                .load(s)
                                .placeholder(R.drawable.ic_task)
                                .into(this)
                            setOnClickListener {
                                try {
                                    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(s)))
                                } catch (_: Exception) {}
                            }
                        }
                        layout.addView(iv)
                        shown = true
                    }
                } catch (_: Exception) {
                }
            }
            // The strip replaces the text list only when at least one thumbnail was added. If
            // every entry failed or was skipped, the text stays.
            if (shown) {
                scroll.visibility = View.VISIBLE
                fallbackText.visibility = View.GONE
            }
        }
    }

    override fun createObserver() {
        // The refresh spinner is stopped for every state, before the state is parsed.
        mViewModel.recordList.observe(viewLifecycleOwner) { uiState ->
            mViewBind.swipeRefresh.isRefreshing = false
            parseState(uiState, DistributeRecordListObserver(this), { error ->
                isLoadingMoreRecords = false
                recordAdapter.updateItems(emptyList())
                android.widget.Toast.makeText(context, error.errorMsg ?: "加载失败", android.widget.Toast.LENGTH_SHORT).show()
            })
        }

        mViewModel.appealList.observe(viewLifecycleOwner) { uiState ->
            mViewBind.swipeRefresh.isRefreshing = false
            // Reset on every emission, so a failed page never leaves appeal paging stuck.
            isLoadingMoreAppeal = false
            parseState(uiState, AppealRecordListObserver(this), { error ->
                appealAdapter.updateItems(emptyList())
                android.widget.Toast.makeText(context, error.errorMsg ?: "加载失败", android.widget.Toast.LENGTH_SHORT).show()
            })
        }

        mViewModel.totalAmount.observe(viewLifecycleOwner) { total ->
            mViewBind.tvTotalAmount.text = total.toString()
        }

        mViewModel.totalTasks.observe(viewLifecycleOwner) { total ->
            mViewBind.tvTotalTasks.text = total.toString()
        }

        mViewModel.completedTasks.observe(viewLifecycleOwner) { completed ->
            mViewBind.tvCompletedTasks.text = completed.toString()
        }

        mViewModel.pendingTasks.observe(viewLifecycleOwner) { pending ->
            mViewBind.tvPendingTasks.text = pending.toString()
        }

        // When needSupplement is 1, the supplement prompt opens first and later leads to the
        // detail dialog. Any other value, including null, opens the detail dialog straight away.
        mViewModel.appealDetail.observe(viewLifecycleOwner) { uiState ->
            parseState(uiState, { detail ->
                if (detail.needSupplement == 1) showNeedSupplementPrompt(detail) else showAppealDetailDialog(detail)
            }, { error ->
                android.widget.Toast.makeText(context, error.errorMsg ?: "加载失败", android.widget.Toast.LENGTH_SHORT).show()
            })
        }

        mViewModel.actionMsg.observe(viewLifecycleOwner) { msg ->
            if (!msg.isNullOrBlank()) {
                // Blank messages are ignored. A message emitted after the fragment loses its
                // context is dropped.
                val ctx = context ?: return@observe
                android.widget.Toast.makeText(ctx, msg, android.widget.Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * Loads the first page of both lists at once, so the totals and the appeal list are ready
     * before the user switches modes.
     */
    override fun lazyLoadData() {
        mViewModel.loadRecordList(true)
        mViewModel.loadAppealList(true, false)
    }

    /**
     * The AutoCompleteTextView is made into a plain picker. With no focus, cursor or key listener
     * the text cannot be typed, and threshold 0 lets showDropDown list every option. Clicks toggle
     * the popup.
     */
    private fun setupFilterDropdown() {
        // List positions are tied to the cases in the when below. Reordering these labels means
        // reordering those cases.
        val filterOptions = listOf("全部状态", "待提交", "待审核", "已通过", "未通过", "申诉")
        val statusAdapter = ArrayAdapter(requireContext(), android.R.layout.simple_list_item_1, filterOptions)
        mViewBind.dropdownFilter.setAdapter(statusAdapter)
        mViewBind.dropdownFilter.setText("全部状态", false)
        mViewBind.dropdownFilter.isCursorVisible = false
        mViewBind.dropdownFilter.isFocusable = false
        mViewBind.dropdownFilter.isFocusableInTouchMode = false
        mViewBind.dropdownFilter.keyListener = null
        mViewBind.dropdownFilter.threshold = 0
        mViewBind.dropdownFilter.setOnClickListener { v ->
            val dd = (v as? AutoCompleteTextView)
            dd?.let { if (it.isPopupShowing) it.dismissDropDown() else it.showDropDown() }
        }
        // Both paging flags are cleared so a request still running for the old list cannot block
        // paging in the new one.
        mViewBind.dropdownFilter.onItemClickListener = AdapterView.OnItemClickListener { _, _, pos, _ ->
            isLoadingMoreAppeal = false
            isLoadingMoreRecords = false
            mViewBind.dropdownFilter.setText(filterOptions[pos], false)
            mViewBind.dropdownFilter.dismissDropDown()
            hideKeyboard()
            // Positions map to view model status codes as follows: 0 → null (no filter), 1 → 3, 2
            // → 0, 3 → 1 and 4 → 2. Position 5 swaps in the appeal adapter and reloads appeals
            // from the first page.
            when (pos) {
                0 -> {
                    isAppealMode = false
                    mViewBind.recyclerView.adapter = recordAdapter
                    mViewBind.tvEmptyHint.text = "暂无分发记录"
                    mViewModel.setStatusFilter(null)
                }
                1 -> {
                    isAppealMode = false
                    mViewBind.recyclerView.adapter = recordAdapter
                    mViewBind.tvEmptyHint.text = "暂无分发记录"
                    mViewModel.setStatusFilter(3)
                }
                2 -> {
                    isAppealMode = false
                    mViewBind.recyclerView.adapter = recordAdapter
                    mViewBind.tvEmptyHint.text = "暂无分发记录"
                    mViewModel.setStatusFilter(0)
                }
                3 -> {
                    isAppealMode = false
                    mViewBind.recyclerView.adapter = recordAdapter
                    mViewBind.tvEmptyHint.text = "暂无分发记录"
                    mViewModel.setStatusFilter(1)
                }
                4 -> {
                    isAppealMode = false
                    mViewBind.recyclerView.adapter = recordAdapter
                    mViewBind.tvEmptyHint.text = "暂无分发记录"
                    mViewModel.setStatusFilter(2)
                }
                5 -> {
                    isAppealMode = true
                    mViewBind.recyclerView.adapter = appealAdapter
                    mViewBind.tvEmptyHint.text = "暂无申诉记录"
                    mViewModel.loadAppealList(true)
                }
            }
        }
    }

    /**
     * A null fileUrl shows an invalid-link toast. Otherwise the URL goes to ACTION_VIEW, and any
     * failure, such as no app to handle it, is shown with the exception message.
     */
    private fun viewFile(record: DistributeRecord) {
        record.fileUrl?.let { url ->
            try {
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
            } catch (e: Exception) {
                android.widget.Toast.makeText(context, "无法打开文件: ${e.message}", android.widget.Toast.LENGTH_SHORT).show()
            }
        } ?: run {
            android.widget.Toast.makeText(context, "文件链接无效", android.widget.Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Shared by the appeal dialog and its picker launcher. Each new pick replaces the earlier
     * selection, and submit takes a copy of the list.
     */
    private val selectedAppealUris: MutableList<Uri> = mutableListOf()
    /**
     * Non-null only while an appeal dialog is open, so a picker result that arrives after
     * dismissal updates no view.
     */
    private var dialogSelectedCountView: TextView? = null

    /**
     * Registered as a field initializer, because launchers must be registered before the fragment
     * is started. Read permission is requested for each returned URI, and URIs that refuse it are
     * still kept.
     */
    private val pickAppealMediaLauncher =
        registerForActivityResult(ActivityResultContracts.OpenMultipleDocuments()) { uris ->
            if (uris != null) {
                selectedAppealUris.clear()
                val ctx = context ?: return@registerForActivityResult
                val cr = ctx.contentResolver
                for (u in uris) {
                    try {
                        cr.takePersistableUriPermission(u, android.content.Intent.FLAG_GRANT_READ_URI_PERMISSION)
                    } catch (_: Exception) {
                    }
                }
                selectedAppealUris.addAll(uris)
                dialogSelectedCountView?.text = "已选择 ${uris.size} 个附件"
            }
        }

    /**
     * Inflates a fresh form for each call. Media mode is the default, and switching modes empties
     * the other mode's input, so one submission carries either a link or files, never both.
     */
    internal fun showAppealDialog(record: DistributeRecord) {
        val context = context ?: return

        val dialogView = LayoutInflater.from(context)
            .inflate(R.layout.dialog_appeal, null)
        val tvSelectedCount = dialogView.findViewById<TextView>(R.id.tv_selected_count)
        val btnPickMedia = dialogView.findViewById<Button>(R.id.btn_pick_media)
        val etLink = dialogView.findViewById<EditText>(R.id.et_link)
        val etReason = dialogView.findViewById<EditText>(R.id.et_reason)
        val rgType = dialogView.findViewById<RadioGroup>(R.id.rg_evidence_type)
        val rbMedia = dialogView.findViewById<RadioButton>(R.id.rb_type_media)
        val rbLink = dialogView.findViewById<RadioButton>(R.id.rb_type_link)
        val layoutMedia = dialogView.findViewById<LinearLayout>(R.id.layout_media)
        val layoutLink = dialogView.findViewById<LinearLayout>(R.id.layout_link)

        rbMedia.isChecked = true
        layoutMedia.visibility = View.VISIBLE
        layoutLink.visibility = View.GONE

        rgType.setOnCheckedChangeListener { _, checkedId ->
            when (checkedId) {
                R.id.rb_type_media -> {
                    layoutMedia.visibility = View.VISIBLE
                    layoutLink.visibility = View.GONE
                    etLink.setText("")
                }
                R.id.rb_type_link -> {
                    layoutMedia.visibility = View.GONE
                    layoutLink.visibility = View.VISIBLE
                    selectedAppealUris.clear()
                    tvSelectedCount.text = "已选择 0 个附件"
                }
            }
        }

        // The count view is registered and the selection reset, so picks made for an earlier
        // dialog do not carry over.
        dialogSelectedCountView = tvSelectedCount
        selectedAppealUris.clear()
        tvSelectedCount.text = "已选择 0 个附件"

        // The picker offers both images and videos.
        btnPickMedia.setOnClickListener {
            pickAppealMediaLauncher.launch(arrayOf("image/*", "video/*"))
        }

        val dialog = AlertDialog.Builder(context)
            .setTitle("提交申诉")
            .setView(dialogView)
            .setNegativeButton("取消", null)
            .setPositiveButton("提交") { _, _ ->
                val link = etLink.text?.toString()?.trim().orEmpty()
                val reason = etReason.text?.toString()?.trim().orEmpty()
                // A copy is taken so that a later pick or clear does not change what this
                // submission sends.
                val media = selectedAppealUris.toList()

                // Radio state is read at submit time, after any mode switches.
                val rbMediaChecked = dialogView.findViewById<RadioButton>(R.id.rb_type_media).isChecked
                val rbLinkChecked = dialogView.findViewById<RadioButton>(R.id.rb_type_link).isChecked

                // A non-empty reason allows submitting with no evidence at all. Without a reason,
                // media mode needs at least one file and link mode needs a non-blank link.
                if (reason.isEmpty()) {
                    if (rbMediaChecked && media.isEmpty()) {
                        android.widget.Toast.makeText(context, "请选择图片/视频或填写原因", android.widget.Toast.LENGTH_SHORT).show()
                        // Returning only skips the submission; the AlertDialog button still closes
                        // the dialog.
                        return@setPositiveButton
                    }
                    if (rbLinkChecked && link.isBlank()) {
                        android.widget.Toast.makeText(context, "请填写链接或填写原因", android.widget.Toast.LENGTH_SHORT).show()
                        return@setPositiveButton
                    }
                }

                android.widget.Toast.makeText(context, "正在提交...", android.widget.Toast.LENGTH_SHORT).show()
                // Uses the fragment's lifecycleScope rather than the view's, so the submission
                // keeps running after the dialog closes. Both evidence callbacks send to the same
                // endpoint.
                lifecycleScope.launch {
                    // Creates the appeal for this record, then attaches the link (link mode) or
                    // the picked files (media mode), and reloads both lists.
                    AppealSubmitAction(
                        record, reason, context, this@DistributeRecordFragment,
                        isLinkType = rbLinkChecked, link = link, isMedia = rbMediaChecked, chosenUris = media,
                        createAppeal = { apiService.createAppeal(it) },
                        submitAppealEvidence = { apiService.submitAppealEvidence(it) },
                        createAppealEmptyEvidence = { apiService.submitAppealEvidence(it) },
                        uploadAppealEvidenceFiles = { params, files -> apiService.uploadEvidenceFiles(params, files) }
                    )(this)
                }
            }
            .create()

        // Dismissal by any route (cancel, submit or back) drops the count view reference.
        dialog.setOnDismissListener {
            dialogSelectedCountView = null
        }
        dialog.show()
    }

    /**
     * Runs on IO and returns an empty list if the fragment has no context. Each URI is copied to a
     * cache file so that OkHttp can stream it as a file body.
     */
    internal suspend fun buildAppealMediaParts(uris: List<Uri>): List<MultipartBody.Part> {
        val parts = mutableListOf<MultipartBody.Part>()
        withContext(Dispatchers.IO) {
            val ctx = context ?: return@withContext
            val cr = ctx.contentResolver
            // The copies made for the previous appeal were sent with it, so they go now.
            ctx.cacheDir.listFiles { f -> f.name.startsWith("appeal_") }?.forEach { it.delete() }
            for (uri in uris) {
                try {
                    var displayName: String? = null
                    // The display name from the provider becomes the uploaded file name when the
                    // query returns one.
                    cr.query(uri, arrayOf(android.provider.OpenableColumns.DISPLAY_NAME), null, null, null)?.use { c ->
                        val idx = c.getColumnIndex(android.provider.OpenableColumns.DISPLAY_NAME)
                        if (idx >= 0 && c.moveToFirst()) displayName = c.getString(idx)
                    }
                    // Unknown types are sent as application/octet-stream.
                    val mime = cr.getType(uri) ?: "application/octet-stream"
                    // The "appeal_" prefix is what the cleanup at the start of the next call
                    // matches.
                    val tmp = File.createTempFile("appeal_", "_\${System.currentTimeMillis()}", ctx.cacheDir)
                    cr.openInputStream(uri)?.use { inp ->
                        FileOutputStream(tmp).use { out -> inp.copyTo(out) }
                    }
                    val media = mime.toMediaTypeOrNull() ?: "application/octet-stream".toMediaTypeOrNull()
                    val body = tmp.asRequestBody(media)
                    val name = displayName ?: tmp.name
                    // Each file is sent twice, under "files[]" and "files", with the same body, so
                    // the part count is twice the number of copied files. For example, 3 URIs give
                    // 6 parts.
                    val p1 = MultipartBody.Part.createFormData("files[]", name, body)
                    val p2 = MultipartBody.Part.createFormData("files", name, body)
                    println("DEBUG Appeal: build parts ok name=\$displayName size=\${tmp.length()} mime=\$mime use=[files[], files]")
                    parts.add(p1)
                    parts.add(p2)
                } catch (e: Throwable) {
                    println("DEBUG Appeal: build part failed uri=\$uri error=\${ex.message}")
                }
            }
        }
        return parts
    }

    /**
     * Resets the dialog to a loading state, then fetches the screenshot URLs. The URL text it
     * leaves in fallbackText is what the copy-all button in showRecordDetailDialog reads.
     */
    private fun fetchAndRenderScreenshots(distId: Int, container: LinearLayout, fallbackText: TextView) {
        container.removeAllViews()
        container.visibility = View.GONE
        fallbackText.visibility = View.VISIBLE
        fallbackText.text = "加载中..."
        viewLifecycleOwner.lifecycleScope.launch {
            // 拉取截图链接，列出链接文本并渲染缩略图
            val urls = try {
                mViewModel.fetchScreenshotUrls(distId)
            } catch (e: Exception) {
                fallbackText.text = "加载失败"
                return@launch
            }
            if (urls.isEmpty()) {
                fallbackText.text = "暂无截图"
                return@launch
            }
            // Every URL is listed one per line, and thumbnails are also drawn below. Unlike appeal
            // evidence, the text is not hidden.
            fallbackText.text = urls.joinToString("\n")
            val ctx = context ?: return@launch
            val dp96 = (96 * resources.displayMetrics.density).toInt()
            val dp8 = (8 * resources.displayMetrics.density).toInt()
            for (url in urls) {
                val iv = ImageView(ctx).apply {
                    layoutParams = LinearLayout.LayoutParams(dp96, dp96).apply {
                        rightMargin = dp8
                    }
                    scaleType = ImageView.ScaleType.CENTER_CROP
                    Glide.with(this@DistributeRecordFragment)
                        .load(url)
                        .placeholder(R.drawable.ic_task)
                        .into(this)
                    // A thumbnail tap hands the URL to an outside viewer. Failures are ignored.
                    setOnClickListener {
                        try {
                            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
                        } catch (_: Exception) {}
                    }
                }
                container.addView(iv)
            }
            container.visibility = View.VISIBLE
        }
    }

    /**
     * Returns without showing anything if the fragment has no context or view. The PhotoView
     * allows zooming, and a tap on the image closes the dialog.
     */
    internal fun showImagePreview(file: File) {
        val context = context ?: return
        val hostView = view ?: return
        val dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_image_fullscreen, null)
        val iv = dialogView.findViewById<PhotoView>(R.id.iv_fullscreen)
        // Tying the load to the host view lets Glide cancel it when that view goes away.
        Glide.with(hostView)
            .load(file)
            .into(iv)
        val dlg = Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen)
        dlg.setContentView(dialogView)
        dlg.window?.setLayout(android.view.WindowManager.LayoutParams.MATCH_PARENT, android.view.WindowManager.LayoutParams.MATCH_PARENT)
        dlg.window?.setBackgroundDrawable(ColorDrawable(0xFF000000.toInt()))
        dlg.window?.decorView?.setPadding(0, 0, 0, 0)
        // Immersive sticky flags hide both the status bar and the navigation bar. A swipe shows
        // them only briefly.
        dlg.window?.decorView?.systemUiVisibility = (View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
            or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
            or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
            or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
            or View.SYSTEM_UI_FLAG_FULLSCREEN)
        iv.setOnClickListener { dlg.dismiss() }
        dlg.show()
    }

    /**
     * Each header value falls back to "--" when missing. Times pass through formatEpochLocal.
     */
    internal fun showAppealDetailDialog(detail: AppealDetail) {
        val context = requireContext()
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_appeal_detail, null)

        val tvAppealNo = view.findViewById<TextView>(R.id.tv_appeal_no)
        val tvStatus = view.findViewById<TextView>(R.id.tv_status)
        val tvSubmitTime = view.findViewById<TextView>(R.id.tv_submit_time)
        val tvDeadline = view.findViewById<TextView>(R.id.tv_deadline)
        val tvSupDeadline = view.findViewById<TextView>(R.id.tv_sup_deadline)
        val tvReason = view.findViewById<TextView>(R.id.tv_reason)
        val layoutFinal = view.findViewById<View>(R.id.layout_final_reason)
        val tvFinal = view.findViewById<TextView>(R.id.tv_final_reason)
        val container = view.findViewById<LinearLayout>(R.id.container_evidence)

        tvAppealNo.text = "申诉单号：${detail.appealNo ?: "--"}"
        tvStatus.text = "状态：${mapAppealStatus(detail.status)}"
        tvSubmitTime.text = "提交时间：${detail.createTime?.let { formatEpochLocal(it) } ?: "--"}"
        tvDeadline.text = "截止时间：${detail.deadline?.let { formatEpochLocal(it) } ?: "--"}"
        tvSupDeadline.text = "补充举证截止：${detail.supDeadline?.let { formatEpochLocal(it) } ?: "--"}"
        tvReason.text = detail.reason ?: "--"
        if (!detail.finalReason.isNullOrBlank()) {
            layoutFinal.visibility = View.VISIBLE
            tvFinal.text = detail.finalReason
        } else {
            layoutFinal.visibility = View.GONE
        }

        container.removeAllViews()
        // Each evidence row first shows its file entries as text. renderAppealEvidenceThumbs may
        // later replace that text with thumbnails, once the row is already on screen.
        for (e in detail.evidences) {
            val row = LayoutInflater.from(context).inflate(R.layout.item_appeal_evidence, container, false)
            val tvTime = row.findViewById<TextView>(R.id.tv_evi_time)
            val tvContent = row.findViewById<TextView>(R.id.tv_evi_content)
            val tvFiles = row.findViewById<TextView>(R.id.tv_evi_files)
            val scrollThumbs = row.findViewById<HorizontalScrollView>(R.id.scroll_evi_thumbs)
            val layoutThumbs = row.findViewById<LinearLayout>(R.id.layout_evi_thumbs)
            tvTime.text = e.submitTime?.let { formatEpochLocal(it) } ?: "--"
            tvContent.text = e.content ?: "--"
            val filesText = e.fileUrls?.joinToString("\n")
            if (!filesText.isNullOrBlank()) {
                tvFiles.visibility = View.VISIBLE
                tvFiles.text = filesText
            } else {
                tvFiles.visibility = View.GONE
            }
            renderAppealEvidenceThumbs(e.fileUrls, scrollThumbs, layoutThumbs, tvFiles)
            container.addView(row)
        }

        val dialog = AlertDialog.Builder(context)
            .setTitle("申诉详情")
            .setView(view)
            .setNegativeButton("关闭", null)

        // A null needSupplement counts as 0. The button to add more evidence appears only when the
        // value is exactly 1.
        val needSup = (detail.needSupplement ?: 0) == 1
        if (needSup) {
            dialog.setPositiveButton("继续举证") { _, _ ->
                showSubmitEvidenceDialog(detail)
            }
        }
        dialog.show()
    }

    /**
     * needSupplement 时的提示交互
     */
    internal fun showNeedSupplementPrompt(detail: AppealDetail) {
        val context = requireContext()
        // Ensures exactly one follow-up dialog. Each button sets the flag before dismissing, so
        // the dismiss listener opens the detail dialog only when the prompt closes some other way,
        // such as back or a tap outside.
        var replied = false
        val dlg = AlertDialog.Builder(context)
            .setTitle("提示")
            .setMessage("管理员要求补充举证")
            .setNegativeButton("稍后") { d, _ ->
                replied = true
                d.dismiss()
                showAppealDetailDialog(detail)
            }
            .setPositiveButton("继续举证") { d, _ ->
                replied = true
                d.dismiss()
                showSubmitEvidenceDialog(detail)
            }
            .create()
        dlg.setOnDismissListener {
            if (!replied) {
                showAppealDetailDialog(detail)
            }
        }
        dlg.show()
    }

    /**
     * 申诉状态码映射
     */
    private fun mapAppealStatus(status: Int?): String {
        // Two code sets share labels: 1 and 4 mean in progress, 2 and 5 approved, 3 and 6
        // rejected. Null or any other value shows the unknown label.
        return when (status) {
            4, 1 -> "申诉中"
            5, 2 -> "申诉通过"
            6, 3 -> "申诉拒绝"
            else -> "未知"
        }
    }

    /**
     * 时间格式化（本地时区 yyyy-MM-dd HH:mm）
     */
    private fun formatEpochLocal(epochSec: Long): String {
        return try {
            // Values below 10,000,000,000 are treated as seconds and scaled to milliseconds. For
            // example, 1700000000 becomes 1700000000000, while a value that is already 13 digits
            // passes through unchanged.
            val ms = if (epochSec < 10000000000L) epochSec * 1000L else epochSec
            // Formatted in the device's default locale and time zone. A blank or failed result
            // shows "--".
            val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault())
            sdf.format(Date(ms))
        } catch (e: Exception) {
            ""
        }.ifBlank { "--" }
    }

    /**
     * Spinner position 0 means text evidence (type 1) and position 1 means image evidence (type
     * 2). The two top-level helpers switch which inputs are visible for each mode.
     */
    private fun showSubmitEvidenceDialog(detail: AppealDetail) {
        val context = requireContext()
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_submit_evidence, null)
        val spinner = view.findViewById<Spinner>(R.id.spinner_evi_type)
        val etContent = view.findViewById<EditText>(R.id.et_evi_content)
        val etFileUrls = view.findViewById<EditText>(R.id.et_file_urls)
        val cbIsSup = view.findViewById<CheckBox>(R.id.cb_is_sup)

        val tvContentTitle = view.findViewById<TextView>(R.id.tv_evi_content_title)
        val tvFileLinksTitle = view.findViewById<TextView>(R.id.tv_evi_file_links_title)
        val cardFileSelector = view.findViewById<View>(R.id.card_evi_file_selector)
        val tvFileHint = view.findViewById<TextView>(R.id.tv_evi_file_hint)
        val scrollThumbs = view.findViewById<HorizontalScrollView>(R.id.scroll_evi_thumbs)
        val layoutThumbs = view.findViewById<LinearLayout>(R.id.layout_evi_image_thumbs)
        val btnAddMore = view.findViewById<View>(R.id.btn_evi_add_more_images)
        val tvFileFormatHint = view.findViewById<TextView>(R.id.tv_evi_file_format_hint)

        val types = arrayOf("文字证据", "图片证据")
        spinner.adapter = ArrayAdapter(context, android.R.layout.simple_spinner_dropdown_item, types)

        spinner.setSelection(0)
        // Applied right away, so the layout is correct before the spinner delivers its first
        // selection callback.
        updateEvidenceModeText(tvContentTitle, etContent, tvFileLinksTitle, etFileUrls, cardFileSelector, scrollThumbs, btnAddMore, tvFileFormatHint)
        spinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                if (position == 0) {
                    updateEvidenceModeText(tvContentTitle, etContent, tvFileLinksTitle, etFileUrls, cardFileSelector, scrollThumbs, btnAddMore, tvFileFormatHint)
                } else {
                    updateEvidenceModeImage(tvContentTitle, etContent, tvFileLinksTitle, etFileUrls, cardFileSelector, scrollThumbs, btnAddMore, tvFileFormatHint)
                }
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {
            }
        }

        // The dialog's views are stored in fields so that pickEvidenceImagesLauncher's callback
        // can update them. The dismiss listener clears them again.
        evidenceTvFileHint = tvFileHint
        evidenceLayoutThumbs = layoutThumbs
        evidenceScrollThumbs = scrollThumbs
        evidenceBtnAddMore = btnAddMore
        // Resetting here keeps images picked for an earlier dialog out of this one.
        selectedEvidenceImageUris.clear()
        tvFileHint.text = "选择文件 未选择任何文件"
        val pickImages = { pickEvidenceImagesLauncher.launch(arrayOf("image/*")) }
        cardFileSelector.setOnClickListener { pickImages() }
        btnAddMore.setOnClickListener { pickImages() }

        val dlg = AlertDialog.Builder(context)
            .setTitle("提交申诉证据")
            .setView(view)
            .setNegativeButton("取消", null)
            .setPositiveButton("提交") { d, _ ->
                val isSup = if (cbIsSup.isChecked) 1 else 0
                val type = if (spinner.selectedItemPosition == 0) 1 else 2
                if (type == 1) {
                    val content = etContent.text?.toString()?.trim().orEmpty()
                    if (content.isBlank()) {
                        Toast.makeText(context, "请填写文字举证", Toast.LENGTH_SHORT).show()
                        return@setPositiveButton
                    }
                    // Text evidence goes through the view model with no files. Its result message
                    // arrives through actionMsg.
                    mViewModel.submitAppealEvidence(detail.id, 1, content, emptyList(), isSup)
                    d.dismiss()
                } else {
                    if (selectedEvidenceImageUris.isEmpty()) {
                        Toast.makeText(context, "请选择图片", Toast.LENGTH_SHORT).show()
                        return@setPositiveButton
                    }
                    // The copy must come before d.dismiss(), because the dismiss listener clears
                    // selectedEvidenceImageUris.
                    val uris = selectedEvidenceImageUris.toList()
                    Toast.makeText(context, "正在提交...", Toast.LENGTH_SHORT).show()
                    // Runs in the fragment's lifecycleScope, so the upload continues after the
                    // dialog closes.
                    lifecycleScope.launch {
                        DistributeRecordEvidenceSubmitter(detail, isSup, context, this@DistributeRecordFragment, uris).submit()
                    }
                    d.dismiss()
                }
            }
            .create()

        dlg.setOnDismissListener {
            evidenceTvFileHint = null
            evidenceLayoutThumbs = null
            evidenceScrollThumbs = null
            evidenceBtnAddMore = null
            selectedEvidenceImageUris.clear()
        }
        dlg.show()
    }

    private var evidenceTvFileHint: TextView? = null
    private var evidenceLayoutThumbs: LinearLayout? = null
    private var evidenceScrollThumbs: HorizontalScrollView? = null
    private var evidenceBtnAddMore: View? = null

    /**
     * Like buildAppealMediaParts, but with the "evi_" cache prefix and image types. requireContext
     * throws if the fragment is detached, and because it is outside the per-URI try, the exception
     * reaches the caller.
     */
    internal suspend fun buildEvidenceImageParts(uris: List<Uri>): List<MultipartBody.Part> {
        val parts = mutableListOf<MultipartBody.Part>()
        withContext(Dispatchers.IO) {
            val cr = requireContext().contentResolver
            // The copies made for the previous evidence were sent with it, so they go now.
            requireContext().cacheDir.listFiles { f -> f.name.startsWith("evi_") }?.forEach { it.delete() }
            for (uri in uris) {
                try {
                    var displayName: String? = null
                    cr.query(uri, arrayOf(android.provider.OpenableColumns.DISPLAY_NAME), null, null, null)?.use { c ->
                        val idx = c.getColumnIndex(android.provider.OpenableColumns.DISPLAY_NAME)
                        if (idx >= 0 && c.moveToFirst()) displayName = c.getString(idx)
                    }
                    val mime = cr.getType(uri) ?: "image/*"
                    val tmp = File.createTempFile("evi_", "_${System.currentTimeMillis()}", requireContext().cacheDir)
                    cr.openInputStream(uri)?.use { inp ->
                        FileOutputStream(tmp).use { out -> inp.copyTo(out) }
                    }
                    val media = mime.toMediaTypeOrNull() ?: "image/jpeg".toMediaTypeOrNull()
                    val body = tmp.asRequestBody(media)
                    val name = displayName ?: tmp.name
                    // Each image is sent under both field names, so each copied image adds two
                    // parts.
                    val p1 = MultipartBody.Part.createFormData("files[]", name, body)
                    val p2 = MultipartBody.Part.createFormData("files", name, body)
                    println("DEBUG Evidence: build parts ok name=\$displayName size=\${tmp.length()} mime=\$mime use=[files[], files]")
                    parts.add(p1)
                    parts.add(p2)
                } catch (e: Throwable) {
                    println("DEBUG Evidence: build part failed uri=\$uri error=\${ex.message}")
                }
            }
        }
        return parts
    }

    /**
     * Filled by the evidence picker and read by the image branch of the submit button. Each pick
     * replaces the earlier selection.
     */
    private val selectedEvidenceImageUris: MutableList<Uri> = mutableListOf()
    /**
     * After a pick, the selection is stored even when no dialog is open. Thumbnails are rebuilt
     * only while the dialog's views are registered.
     */
    private val pickEvidenceImagesLauncher =
        registerForActivityResult(ActivityResultContracts.OpenMultipleDocuments()) { uris ->
            if (uris != null) {
                selectedEvidenceImageUris.clear()
                val ctx = context ?: return@registerForActivityResult
                val cr = ctx.contentResolver
                for (u in uris) {
                    try {
                        cr.takePersistableUriPermission(
                            u,
                            android.content.Intent.FLAG_GRANT_READ_URI_PERMISSION,
                        )
                    } catch (_: Exception) {
                    }
                }
                selectedEvidenceImageUris.addAll(uris)
                evidenceTvFileHint?.text = "已选择 ${uris.size} 张图片"

                val layout = evidenceLayoutThumbs ?: return@registerForActivityResult
                val scroll = evidenceScrollThumbs ?: return@registerForActivityResult
                layout.removeAllViews()

                val dp96 = (96 * resources.displayMetrics.density).toInt()
                val dp8 = (8 * resources.displayMetrics.density).toInt()
                for (u in uris) {
                    val iv = ImageView(ctx).apply {
                        layoutParams = LinearLayout.LayoutParams(dp96, dp96).apply {
                            rightMargin = dp8
                        }
                        scaleType = ImageView.ScaleType.CENTER_CROP
                        // Glide loads the content URI directly, with no copy made.
                        Glide.with(this@DistributeRecordFragment)
                            .load(u)
                            .placeholder(R.drawable.ic_task)
                            .into(this)
                        // A tap opens the image in an outside viewer, with the type looked up from
                        // the resolver.
                        setOnClickListener {
                            try {
                                val intent = Intent(Intent.ACTION_VIEW)
                                val mime = cr.getType(u) ?: "image/*"
                                intent.setDataAndType(u, mime)
                                startActivity(intent)
                            } catch (_: Exception) {
                            }
                        }
                    }
                    layout.addView(iv)
                }
                // After the first pick, the strip and the button for adding more images are shown.
                // A later pick replaces the images instead of adding to them.
                scroll.visibility = View.VISIBLE
                evidenceBtnAddMore?.visibility = View.VISIBLE
            }
        }

    /**
     * 展示分发记录详情弹窗（链接与截图）。
     */
    internal fun showRecordDetailDialog(record: DistributeRecord) {
        val context = requireContext()
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_record_detail, null)

        val tvUrl = view.findViewById<TextView>(R.id.tv_distribution_url)
        val tvShots = view.findViewById<TextView>(R.id.tv_screenshots)
        val containerShots = view.findViewById<LinearLayout>(R.id.container_screenshots)
        val tvAudit = view.findViewById<TextView>(R.id.tv_audit_comment)
        val chipCopyUrl = view.findViewById<TextView>(R.id.chip_copy_url)
        val chipOpenUrl = view.findViewById<TextView>(R.id.chip_open_url)
        val btnCopyAllShots = view.findViewById<TextView>(R.id.chip_copy_all_shots)

        // Copy and open read the URL back from this view, so a missing URL leaves both buttons
        // doing nothing.
        tvUrl.text = record.distributionUrl ?: ""
        tvShots.text = "加载中..."
        tvAudit.text = record.auditComment?.takeIf { it.isNotBlank() } ?: "无"

        // Runs on its own. The screenshot text and thumbnails fill in after the dialog is already
        // showing.
        fetchAndRenderScreenshots(record.id, containerShots, tvShots)

        // 复制链接
        chipCopyUrl.setOnClickListener {
            val url = tvUrl.text?.toString()?.trim().orEmpty()
            if (url.isNotEmpty()) {
                val cm = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                cm.setPrimaryClip(ClipData.newPlainText("distribution_url", url))
                android.widget.Toast.makeText(context, "已复制链接", android.widget.Toast.LENGTH_SHORT).show()
            }
        }

        // 打开链接
        chipOpenUrl.setOnClickListener {
            val url = tvUrl.text?.toString()?.trim().orEmpty()
            if (url.isNotEmpty()) {
                try {
                    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
                } catch (_: Exception) {
                    android.widget.Toast.makeText(context, "无法打开链接", android.widget.Toast.LENGTH_SHORT).show()
                }
            }
        }

        // 复制全部截图链接（取截图文本中的链接）
        btnCopyAllShots.setOnClickListener {
            val text = tvShots.text?.toString()?.trim().orEmpty()
            // These placeholder strings must match the ones written by fetchAndRenderScreenshots.
            // Otherwise a placeholder could be copied as if it were a link list.
            val isPlaceholder = text.isBlank() || text == "加载中..." || text == "暂无截图" || text == "加载失败"
            if (containerShots.childCount == 0 && isPlaceholder) {
                android.widget.Toast.makeText(context, "暂无可复制的截图链接", android.widget.Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }
            // Copies the newline-separated URL list that fetchAndRenderScreenshots wrote into the
            // text view.
            if (text.isNotEmpty() && !isPlaceholder) {
                val cm = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                cm.setPrimaryClip(ClipData.newPlainText("screenshot_urls", text))
                android.widget.Toast.makeText(context, "已复制全部截图链接", android.widget.Toast.LENGTH_SHORT).show()
            } else {
                android.widget.Toast.makeText(context, "暂无可复制的截图链接", android.widget.Toast.LENGTH_SHORT).show()
            }
        }

        val dialog = AlertDialog.Builder(context)
            .setView(view)
            .setNegativeButton("关闭", null)

        // 分发状态为 3 且重复提交次数>=3 时显示“申诉”按钮
        if (record.distributionStatus == 3 && (record.resubmitCount ?: 0) >= 3) {
            dialog.setPositiveButton("申诉") { _, _ ->
                showAppealDialog(record)
            }
        }

        dialog.show()
    }

    /**
     * The base class's loading hooks drive the swipe-refresh spinner instead of a dialog. The
     * message is ignored.
     */
    override fun showLoading(message: String) {
        mViewBind.swipeRefresh.isRefreshing = true
    }

    override fun dismissLoading() {
        mViewBind.swipeRefresh.isRefreshing = false
    }
}

/**
 * Text mode shows only the content title and content field. The file-link inputs stay hidden in
 * both modes.
 */
internal fun updateEvidenceModeText(
    tvContentTitle: TextView,
    etContent: EditText,
    tvFileLinksTitle: TextView,
    etFileUrls: EditText,
    cardFileSelector: View,
    scrollThumbs: HorizontalScrollView,
    btnAddMore: View,
    tvFileFormatHint: TextView,
) {
    tvContentTitle.visibility = View.VISIBLE
    etContent.visibility = View.VISIBLE
    tvFileLinksTitle.visibility = View.GONE
    etFileUrls.visibility = View.GONE
    cardFileSelector.visibility = View.GONE
    scrollThumbs.visibility = View.GONE
    btnAddMore.visibility = View.GONE
    tvFileFormatHint.visibility = View.GONE
}

/**
 * Image mode shows the file selector card and format hint. The thumbnail strip and add-more button
 * stay hidden until a picker result reveals them, so switching modes hides thumbnails while
 * keeping the picked list.
 */
internal fun updateEvidenceModeImage(
    tvContentTitle: TextView,
    etContent: EditText,
    tvFileLinksTitle: TextView,
    etFileUrls: EditText,
    cardFileSelector: View,
    scrollThumbs: HorizontalScrollView,
    btnAddMore: View,
    tvFileFormatHint: TextView,
) {
    tvContentTitle.visibility = View.GONE
    etContent.visibility = View.GONE
    tvFileLinksTitle.visibility = View.GONE
    etFileUrls.visibility = View.GONE
    cardFileSelector.visibility = View.VISIBLE
    scrollThumbs.visibility = View.GONE
    btnAddMore.visibility = View.GONE
    tvFileFormatHint.visibility = View.VISIBLE
}
