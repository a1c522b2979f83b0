// Stand-in for DslTabLayout's ViewPagerDelegate (library not served here): only the members this app calls.
package com.angcyo.tablayout

/** The pager side of a DslTabLayout: its current page, and turning it when a tab is clicked. */
interface ViewPagerDelegate {
    val currentIndex: Int

    fun onSetCurrentItem(index: Int)
}
