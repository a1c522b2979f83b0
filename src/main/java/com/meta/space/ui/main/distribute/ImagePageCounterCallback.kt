/*
 * Keeps a TextView page label in 1-based "N/M" form as ViewPager2 selects pages.
 */
package com.meta.space.ui.main.distribute

import android.net.Uri
import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2

/** ViewPager2 页变化回调，更新 "N/M" 页码。 */
class ImagePageCounterCallback(
    private val items: List<Uri>,
    private val tvPage: TextView
) : ViewPager2.OnPageChangeCallback() {
    override fun onPageSelected(position: Int) {
        // Position 0 of 3 items shows "1/3", and an empty list clears the label.
        tvPage.text = if (items.isNotEmpty()) "${position + 1}/${items.size}" else ""
    }
}
