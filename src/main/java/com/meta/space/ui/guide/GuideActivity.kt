/*
 * Builds the guide pager from the pages table, one Triple per page holding an image, a title and a
 * body resource, in page order. An anonymous adapter inflates a FragmentGuideBinding for each
 * holder. On bind it fills the page, highlights the dot of the current position and shows the end
 * button only on the last page. CacheUtil.setFirstOpenApp runs in onCreate before the pager is
 * built.
 */
package com.meta.space.ui.guide

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.meta.space.R
import com.meta.space.databinding.FragmentGuideBinding
import com.meta.space.utils.CacheUtil

/**
 * The onboarding guide of a first launch: three pages, the last one with "立即体验", which goes on to login or
 * main as the splash does. Opening it marks the guide as seen, so later launches skip it.
 */
@Route(path = "/app/guide")
class GuideActivity : AppCompatActivity() {

    /**
     * The dot row has exactly three views, guideRound1 to guideRound3, so the number of pages must
     * match them.
     */
    private val pages = arrayOf(
        Triple(R.mipmap.guide_one_img, R.string.guide_one_title, R.string.guide_one_content),
        Triple(R.mipmap.guide_two_img, R.string.guide_two_title, R.string.guide_two_content),
        Triple(R.mipmap.guide_three_img, R.string.guide_three_title, R.string.guide_three_content)
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_guide)
        CacheUtil.setFirstOpenApp()
        findViewById<ViewPager2>(R.id.guide_viewpage).adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            override fun getItemCount() = pages.size

            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
                object : RecyclerView.ViewHolder(FragmentGuideBinding.inflate(LayoutInflater.from(parent.context), parent, false).root) {}

            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
                // The anonymous holder keeps no binding, so each bind looks the child views up
                // again from itemView.
                val page = FragmentGuideBinding.bind(holder.itemView)
                page.guideImage.setImageResource(pages[position].first)
                page.guideTitleText.setText(pages[position].second)
                page.guideContentText.setText(pages[position].third)
                // Example: at position 1 only guideRound2 gets the highlighted shape, and the
                // other two get the grey round background.
                arrayOf(page.guideRound1, page.guideRound2, page.guideRound3).forEachIndexed { i, dot ->
                    dot.setBackgroundResource(if (i == position) R.drawable.shape_radius_50_bg_ed6a0c else R.drawable.round_bg_efefef)
                }
                // INVISIBLE rather than GONE keeps the button's space, so the layout is the same
                // on every page; an invisible view also takes no clicks.
                page.guideEnd.visibility = if (position == pages.size - 1) View.VISIBLE else View.INVISIBLE
                page.guideEnd.setOnClickListener {
                    // An empty cached token sends the user to login; any token goes to main.
                    ARouter.getInstance().build(if (CacheUtil.token.isEmpty()) "/app/login" else "/app/main").navigation()
                    finish()
                }
            }
        }
    }
}
