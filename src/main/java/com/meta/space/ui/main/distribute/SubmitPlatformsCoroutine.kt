/*
 * Rebuilds a dialog's row of platform buttons from detail maps. The call first removes chips
 * tagged by an earlier run and hides the four fixed buttons. It then relabels and shows those
 * buttons for the first four entries and creates tagged chips for any others. Each click hands its
 * id and name to the fragment's selectPlatform, and a single platform is selected at once.
 */
package com.meta.space.ui.main.distribute

import android.text.TextUtils
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.core.content.ContextCompat

import com.google.android.flexbox.FlexboxLayout
import com.meta.space.R

// 广度优先查找第一个 TextView 并设置文字
private fun setBtnLabel(layout: LinearLayout, s: String) {
    // The search is breadth-first, so the shallowest TextView gets the label; if there is none,
    // nothing changes.
    val deque = ArrayDeque<View>()
    deque.add(layout)
    while (deque.isNotEmpty()) {
        when (val v = deque.removeFirst()) {
            is TextView -> { v.text = s; return }
            is ViewGroup -> { for (i in 0 until v.childCount) deque.add(v.getChildAt(i)) }
        }
    }
}

suspend fun submitPlatforms(dialogView: View, btnPlatformDouyin: LinearLayout, btnPlatformKuaishou: LinearLayout, btnPlatformXiaohongshu: LinearLayout, btnPlatformBilibili: LinearLayout, details: List<Map<String, Any>>, fragment: TaskDetailFragment) {
    // 先移除此前动态添加的平台按钮（标记为 dynamic_platform_chip）
    val platformButtonsLayout = dialogView.findViewById<FlexboxLayout>(R.id.layout_platform_buttons)
    val baseLayouts = listOf(btnPlatformDouyin, btnPlatformKuaishou, btnPlatformXiaohongshu, btnPlatformBilibili)
    // Children are collected into a list before removal, because removing views while walking by
    // index would shift positions and skip some.
    val toRemove = (0 until platformButtonsLayout.childCount)
        .map { platformButtonsLayout.getChildAt(it) }
        .filter { it.tag == "dynamic_platform_chip" }
    toRemove.forEach { platformButtonsLayout.removeView(it) }
    // 隐藏原有四个基础按钮
    baseLayouts.forEach { it.visibility = View.GONE; it.setOnClickListener(null) }

    // Holds each shown view in details order, so index 0 is the first platform's view.
    val addedChips = mutableListOf<LinearLayout>()
    details.forEachIndexed { idx, detail ->
        val name = (detail["platform_name"] ?: "").toString().ifBlank { "未知平台" }
        // Any Number is accepted, so a decoded 3.0 becomes "3"; a missing or non-numeric id gives
        // null, and a click then only shows a toast.
        val idString = (detail["id"] as? Number)?.toInt()?.toString()
        // Entries 0 to 3 reuse the base buttons, and later entries get new chips; for example, six
        // details produce two chips.
        if (idx < baseLayouts.size) {
            val layout = baseLayouts[idx]
            layout.visibility = View.VISIBLE
            setBtnLabel(layout, name)
            layout.setOnClickListener {
                if (!idString.isNullOrEmpty()) fragment.selectPlatform(layout, idString, name)
                else Toast.makeText(fragment.requireContext(), "平台数据不完整", Toast.LENGTH_SHORT).show()
            }
            addedChips.add(layout)
        } else {
            // 基础按钮不够时动态创建平台按钮
            val chip = LinearLayout(fragment.requireContext()).apply {
                orientation = LinearLayout.VERTICAL
                gravity = android.view.Gravity.CENTER        // 水平+垂直居中
                isClickable = true
                isFocusable = true
                // 背景选择器与 padding (10dp)
                setBackgroundResource(R.drawable.selector_chip_choice)
                // Converts 10dp to pixels; at density 2.0 this is 20px.
                val p = (10 * resources.displayMetrics.density).toInt()
                setPadding(p, p, p, p)
                tag = "dynamic_platform_chip"
            }
            val tv = TextView(fragment.requireContext()).apply {
                text = name
                setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
                val sel = ContextCompat.getColorStateList(fragment.requireContext(), R.color.selector_chip_text_color)
                if (sel != null) setTextColor(sel)
                maxLines = 1
                ellipsize = TextUtils.TruncateAt.END
            }
            chip.addView(tv)
            // Wrap-content params let the Flexbox size each chip to its label.
            chip.layoutParams = FlexboxLayout.LayoutParams(
                FlexboxLayout.LayoutParams.WRAP_CONTENT,
                FlexboxLayout.LayoutParams.WRAP_CONTENT
            )
            chip.setOnClickListener {
                if (!idString.isNullOrEmpty()) fragment.selectPlatform(chip, idString, name)
                else Toast.makeText(fragment.requireContext(), "平台数据不完整", Toast.LENGTH_SHORT).show()
            }
            platformButtonsLayout.addView(chip)
            addedChips.add(chip)
        }
    }

    // A single platform is selected with no click, using the view its entry was bound to; if its
    // id is blank, nothing is preselected.
    if (details.size == 1 && addedChips.isNotEmpty()) {
        val only = details.first()
        val onlyName = (only["platform_name"] ?: "").toString()
        val onlyId = (only["id"] as? Number)?.toInt()?.toString()
        if (!onlyId.isNullOrEmpty()) fragment.selectPlatform(addedChips.first(), onlyId, onlyName)
    }
}
