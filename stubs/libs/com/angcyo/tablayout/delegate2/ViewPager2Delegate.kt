// Stand-in for DslTabLayout's ViewPager2Delegate (library not served here): only the members this app calls.
package com.angcyo.tablayout.delegate2

import androidx.viewpager2.widget.ViewPager2
import com.angcyo.tablayout.DslTabLayout
import com.angcyo.tablayout.ViewPagerDelegate
import kotlin.math.abs

/**
 * Binds a ViewPager2 and a DslTabLayout both ways: a page change selects its tab, a tab click
 * turns the pager. forceSmoothScroll true/false always/never scrolls smoothly; null scrolls
 * smoothly only to a neighbouring page.
 */
class ViewPager2Delegate(
    private val viewPager: ViewPager2,
    private val dslTabLayout: DslTabLayout?,
    private val forceSmoothScroll: Boolean?
) : ViewPagerDelegate {

    init {
        viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                dslTabLayout?.setCurrentItem(position, notify = false)
            }
        })
    }

    override val currentIndex: Int get() = viewPager.currentItem

    override fun onSetCurrentItem(index: Int) {
        viewPager.setCurrentItem(index, forceSmoothScroll ?: (abs(viewPager.currentItem - index) <= 1))
    }
}
