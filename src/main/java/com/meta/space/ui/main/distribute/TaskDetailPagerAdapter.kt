/*
 * Supplies a ViewPager2 with four fixed task-detail pages, each built as a fresh fragment. Only
 * the first page gets task data, the description, which becomes an empty string when no task or
 * description is given.
 */
package com.meta.space.ui.main.distribute

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

class TaskDetailPagerAdapter(
    fragment: Fragment,
    private val taskItem: TaskItem? = null
) : FragmentStateAdapter(fragment) {

    override fun getItemCount(): Int {
        return 4 // Content, Requirements, Brand Info, Rewards
    }

    override fun createFragment(position: Int): Fragment {
        // Positions outside 0..3 fall back to the content page, though the item count keeps
        // ViewPager2 inside that range.
        return when (position) {
            0 -> TaskDetailContentFragment.newInstance(taskItem?.description ?: "")
            1 -> TaskDetailRequirementsFragment.newInstance()
            2 -> TaskDetailBrandFragment.newInstance()
            3 -> TaskDetailRewardsFragment.newInstance()
            else -> TaskDetailContentFragment.newInstance(taskItem?.description ?: "")
        }
    }
}
