/*
 * Draws a rounded grey track with colored segments whose widths are fractions of the view width,
 * each index using the color at the same index in listColor. setListNum supplies the fractions and
 * redraws; onDraw sums them and paints either one warning-colored bar past warnNum or the segments
 * end to end.
 */
package com.meta.space.weight

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import com.blankj.utilcode.util.LogUtils
import com.meta.space.R

class ProportionView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val paint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)
    /**
     * Corner radius in pixels, also used as the overlap between neighboring nonzero segments.
     */
    private var radius: Float? = 0f
    private var warnNum: Float = 0.9f
    private var warnColor: Int = R.color.color_C2291B

    /**
     * 百分比数字集合
     */
    private var listNum: ArrayList<Float> = arrayListOf(0f, 0f, 0f, 0f, 0f)

    /**
     * 颜色集合
     */
    private var listColor: List<Int> = listOf(
        R.color.color_767DFF,
        R.color.color_FFB46D,
        R.color.color_A06AF9,
        R.color.color_56AEFF,
        R.color.color_5B67CA
    )

    /**
     * Stores the caller's list by reference, logs it and invalidates so onDraw redraws with the
     * new fractions.
     */
    fun setListNum(list: ArrayList<Float>) {
        listNum = list
        LogUtils.e(listNum)
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val rect = RectF(0f, 0f, width.toFloat(), height.toFloat())
        paint.color = context.getColor(R.color.color_EFEFEF)
        radius?.let { canvas.drawRoundRect(rect, it, it, paint) }

        val initStartList = arrayListOf<Float>()
        initStartList.add(0f)
        var total = 0f
        total += listNum[0]
        // With a single value only the first segment is drawn and counted in total.
        if (listNum.size > 1) {
            // Each start is the previous start plus the previous segment's width, pulled back by
            // the radius when that segment is nonzero so its rounded end overlaps the next.
            var startPos = 0f
            for (i in 1 until listNum.size) {
                startPos += width.toFloat() * listNum[i - 1]
                if (listNum[i - 1] != 0f) {
                    startPos -= radius!!
                }
                total += listNum[i]
                initStartList.add(startPos)
            }
        }
        if (total > warnNum) {
            paint.color = warnColor
            radius?.let { canvas.drawRoundRect(0f, 0f, width * total, height.toFloat(), it, it, paint) }
        } else {
            // Drawn last to first so earlier segments cover later ones; with width 200, radius 10
            // and fractions 0.3, 0.2, 0, 0, 0 the starts are 0, 50, 80, 80, 80, segment 0 spans 0
            // to 70 over segment 1 at 50 to 100, and zero segments get zero width.
            for (index in initStartList.lastIndex downTo 0) {
                paint.color = context.getColor(listColor[index])
                radius?.let {
                    canvas.drawRoundRect(
                        initStartList[index],
                        0f,
                        if (listNum[index] == 0f)
                            initStartList[index] + width.toFloat() * listNum[index]
                        else {
                            if (initStartList[index] + width.toFloat() * listNum[index] + it > width.toFloat())
                                width.toFloat()
                            else initStartList[index] + width.toFloat() * listNum[index] + it
                        },
                        height.toFloat(),
                        it,
                        it,
                        paint
                    )
                }
            }
        }
    }

    init {
        val typedArray = context.theme.obtainStyledAttributes(
            attrs, R.styleable.ProportionView, defStyleAttr, 0
        )
        try {
            // Index 0 gives the radius, 1 the warning color and 2 the threshold.
            radius = typedArray.getDimension(0, 0f)
            warnNum = typedArray.getFloat(2, 0.9f)
            warnColor = typedArray.getColor(1, context.getColor(R.color.color_C2291B))
        } finally {
            typedArray.recycle()
        }
    }
}
