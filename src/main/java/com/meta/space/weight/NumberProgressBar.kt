/*
 * Draws a horizontal bar in which the reached segment, a percentage label and the unreached
 * segment share the padded width. Colours, bar heights, text size, offset and label visibility are
 * read once from attributes. max and progress are mutable, and their setters clamp the value and
 * invalidate. onMeasure makes the height the tallest of the label and the two bars. onDraw lays
 * the three parts out from left to right using those fields.
 */
package com.meta.space.weight

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import com.meta.space.R

/**
 * Horizontal progress bar: the reached part, then the percentage text, then the unreached part.
 * Styled by the NumberProgressBar attributes (sizes in px once resolved).
 */
class NumberProgressBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    /**
     * One Paint is shared: its colour is switched before each draw, and the text size set in init
     * is used by both measuring and drawing.
     */
    private val paint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val reachedColor: Int
    private val unreachedColor: Int
    private val textColor: Int
    private val reachedBarHeight: Float
    private val unreachedBarHeight: Float
    private val textOffset: Float
    private val textVisible: Boolean

    /**
     * Values of 0 or less are ignored.
     */
    var max: Int = 100
        set(value) {
            if (value > 0) {
                field = value
                // Lowering max pulls progress down so progress never exceeds max. Example:
                // progress 80 and a new max of 50 gives progress 50.
                if (progress > value) progress = value
                invalidate()
            }
        }

    /**
     * Kept within 0..max.
     */
    var progress: Int = 0
        set(value) {
            // Example: -5 becomes 0; 150 with max 100 becomes 100.
            field = value.coerceIn(0, max)
            invalidate()
        }

    init {
        val dp = resources.displayMetrics.density
        val a = context.obtainStyledAttributes(attrs, R.styleable.NumberProgressBar, defStyleAttr, 0)
        reachedColor = a.getColor(R.styleable.NumberProgressBar_progress_reached_color, 0xFF3498DB.toInt())
        unreachedColor = a.getColor(R.styleable.NumberProgressBar_progress_unreached_color, 0xFFCCCCCC.toInt())
        textColor = a.getColor(R.styleable.NumberProgressBar_progress_text_color, reachedColor)
        // The default is 10 sp converted to pixels with the display metrics.
        paint.textSize = a.getDimension(R.styleable.NumberProgressBar_progress_text_size, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 10f, resources.displayMetrics))
        reachedBarHeight = a.getDimension(R.styleable.NumberProgressBar_progress_reached_bar_height, 1.5f * dp)
        unreachedBarHeight = a.getDimension(R.styleable.NumberProgressBar_progress_unreached_bar_height, 1f * dp)
        textOffset = a.getDimension(R.styleable.NumberProgressBar_progress_text_offset, 3 * dp)
        // Enum: 0 visible, 1 invisible.
        textVisible = a.getInt(R.styleable.NumberProgressBar_progress_text_visibility, 0) == 0
        // max is assigned before progress so the starting progress is clamped against the
        // attribute's max, not the default 100.
        max = a.getInt(R.styleable.NumberProgressBar_progress_max, 100)
        progress = a.getInt(R.styleable.NumberProgressBar_progress_current, 0)
        a.recycle()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Label height is descent minus ascent; it is zero when hidden, so the height then comes
        // from the bars alone.
        val textHeight = if (textVisible) paint.descent() - paint.ascent() else 0f
        // Example: a 14.2 px label over 1.5 px and 1 px bars gives 14 after toInt, plus padding.
        val content = maxOf(textHeight, reachedBarHeight, unreachedBarHeight).toInt() + paddingTop + paddingBottom
        setMeasuredDimension(
            getDefaultSize(suggestedMinimumWidth, widthMeasureSpec),
            resolveSize(maxOf(content, suggestedMinimumHeight), heightMeasureSpec)
        )
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val left = paddingLeft.toFloat()
        val right = (width - paddingRight).toFloat()
        val centerY = paddingTop + (height - paddingTop - paddingBottom) / 2f
        // Integer division truncates. Example: progress 33 of max 200 gives 3300 / 200 = 16%.
        val text = "${progress * 100 / max}%"
        val textWidth = if (textVisible) paint.measureText(text) else 0f
        // The text and its offsets take their room out of the bar.
        val barWidth = (right - left - if (textVisible) textWidth + 2 * textOffset else 0f).coerceAtLeast(0f)
        // Example: barWidth 200 px, progress 50 of 100, so the reached part ends 100 px from the
        // left padding.
        val reachedEnd = left + barWidth * progress / max

        // At zero progress no reached segment is drawn, and the label starts at the left edge
        // without an offset.
        if (progress > 0) {
            paint.color = reachedColor
            canvas.drawRect(left, centerY - reachedBarHeight / 2, reachedEnd, centerY + reachedBarHeight / 2, paint)
        }
        var unreachedStart = reachedEnd
        if (textVisible) {
            val textStart = if (progress > 0) reachedEnd + textOffset else reachedEnd
            paint.color = textColor
            // Ascent is negative, so subtracting half of descent plus ascent centres the glyph box
            // on centerY.
            canvas.drawText(text, textStart, centerY - (paint.descent() + paint.ascent()) / 2, paint)
            // The unreached part begins after the label and a second offset.
            unreachedStart = textStart + textWidth + textOffset
        }
        // Skipped when the label already reaches the right edge.
        if (unreachedStart < right) {
            paint.color = unreachedColor
            canvas.drawRect(unreachedStart, centerY - unreachedBarHeight / 2, right, centerY + unreachedBarHeight / 2, paint)
        }
    }
}
