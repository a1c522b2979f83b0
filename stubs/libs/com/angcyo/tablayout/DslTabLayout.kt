// Stand-in for DslTabLayout's DslTabLayout (library not served here): only the members this app calls.
package com.angcyo.tablayout

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.Typeface
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

/**
 * Its children (the tabs, from XML) share the width equally. Clicking one selects it: bold dark
 * text and a short line under it; the others are grey. Badges are drawn over the tabs.
 */
class DslTabLayout(context: Context, attrs: AttributeSet? = null) : ViewGroup(context, attrs) {
    private var delegate: ViewPagerDelegate? = null
    private val badges = HashMap<Int, TabBadgeConfig>()
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { textAlign = Paint.Align.CENTER }
    var currentItemIndex = 0
        private set

    init {
        setWillNotDraw(false)
    }

    override fun onViewAdded(child: View) {
        super.onViewAdded(child)
        child.setOnClickListener { setCurrentItem(indexOfChild(it)) }
        updateTabs()
    }

    fun setupViewPager(viewPagerDelegate: ViewPagerDelegate) {
        delegate = viewPagerDelegate
        setCurrentItem(viewPagerDelegate.currentIndex, notify = false)
    }

    /** Selects tab [index]; with [notify] the pager is turned to it too. */
    fun setCurrentItem(index: Int, notify: Boolean = true) {
        if (index !in 0 until childCount) return
        currentItemIndex = index
        updateTabs()
        if (notify) delegate?.onSetCurrentItem(index)
    }

    fun updateTabBadge(index: Int, config: TabBadgeConfig.() -> Unit) {
        badges.getOrPut(index) { TabBadgeConfig() }.config()
        invalidate()
    }

    private fun updateTabs() {
        for (i in 0 until childCount) {
            val selected = i == currentItemIndex
            val tab = getChildAt(i)
            tab.isSelected = selected
            if (tab is TextView) {
                // The selected and unselected text colours and the indicator colour are fixed in
                // this stub, and the XML attributes are ignored, whereas the real DslTabLayout
                // takes these colours from its XML attributes.
                tab.setTextColor(if (selected) 0xFF333333.toInt() else 0xFF999999.toInt())
                tab.typeface = if (selected) Typeface.DEFAULT_BOLD else Typeface.DEFAULT
            }
        }
        invalidate()
    }

    /**
     * Each tab gets an equal share of the width here, so the tabs never scroll, whereas the real
     * DslTabLayout scrolls horizontally when its tabs are wider than the view.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = MeasureSpec.getSize(widthMeasureSpec)
        val tabWidth = if (childCount == 0) 0 else (width - paddingLeft - paddingRight) / childCount
        val tabWidthSpec = MeasureSpec.makeMeasureSpec(tabWidth, MeasureSpec.EXACTLY)
        var tabHeight = 0
        for (i in 0 until childCount) {
            val tab = getChildAt(i)
            tab.measure(tabWidthSpec, getChildMeasureSpec(heightMeasureSpec, paddingTop + paddingBottom, tab.layoutParams.height))
            tabHeight = maxOf(tabHeight, tab.measuredHeight)
        }
        val height = resolveSize(maxOf(tabHeight + paddingTop + paddingBottom, suggestedMinimumHeight), heightMeasureSpec)
        // Every tab gets the full height, so the whole cell is clickable.
        val tabHeightSpec = MeasureSpec.makeMeasureSpec(height - paddingTop - paddingBottom, MeasureSpec.EXACTLY)
        for (i in 0 until childCount) getChildAt(i).measure(tabWidthSpec, tabHeightSpec)
        setMeasuredDimension(width, height)
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        var x = paddingLeft
        for (i in 0 until childCount) {
            val tab = getChildAt(i)
            tab.layout(x, paddingTop, x + tab.measuredWidth, paddingTop + tab.measuredHeight)
            x += tab.measuredWidth
        }
    }

    override fun dispatchDraw(canvas: Canvas) {
        super.dispatchDraw(canvas)
        val density = resources.displayMetrics.density
        getChildAt(currentItemIndex)?.let { tab ->
            val half = 10 * density
            val cx = (tab.left + tab.right) / 2f
            paint.color = 0xFF1752FF.toInt()
            canvas.drawRoundRect(cx - half, tab.bottom - 3 * density, cx + half, tab.bottom.toFloat(), density, density, paint)
        }
        for ((index, badge) in badges) {
            val tab = getChildAt(index) ?: continue
            val text = badge.badgeText ?: continue
            paint.textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 10f, resources.displayMetrics)
            val h = if (text.isEmpty()) (8 * density).toInt() else (paint.textSize + 4 * density).toInt()
            val w = if (text.isEmpty()) h else maxOf(h, (paint.measureText(text) + 8 * density).toInt())
            val box = Rect()
            Gravity.apply(badge.badgeGravity, w, h, Rect(tab.left, tab.top, tab.right, tab.bottom), box)
            box.offset(badge.badgeOffsetX, -badge.badgeCircleOffsetY)
            // Keep the badge inside this view, which clips its drawing.
            box.offset(maxOf(0, -box.left) - maxOf(0, box.right - width), maxOf(0, -box.top) - maxOf(0, box.bottom - height))
            val radius = minOf(badge.badgeRadius.toFloat(), h / 2f)
            paint.color = badge.badgeSolidColor
            canvas.drawRoundRect(RectF(box), radius, radius, paint)
            if (text.isNotEmpty()) {
                paint.color = Color.WHITE
                canvas.drawText(text, box.exactCenterX(), box.exactCenterY() - (paint.descent() + paint.ascent()) / 2, paint)
            }
        }
    }
}
