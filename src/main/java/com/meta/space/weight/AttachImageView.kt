/*
 * Lets the image view follow a finger inside its parent and, on release, optionally slide to the
 * nearer side edge. Two styleable flags read once in init decide whether dragging and edge
 * snapping happen. onTouchEvent keeps the down and previous raw positions to tell a tap from a
 * drag by the system touch slop. It moves the view by raw deltas clamped to the parent, then on
 * release calls attachToEdge or performClick. While a touch is running, the parent is asked not to
 * intercept it.
 */
package com.meta.space.weight

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import com.meta.space.R
import kotlin.math.abs

/**
 * Floating button: with customIsDrag it follows the finger inside its parent, and with
 * customIsAttach it then slides to the nearer side edge. A touch that does not move is a click.
 */
class AttachImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    private val isAttach: Boolean
    private val isDrag: Boolean
    /**
     * Distance in pixels the finger may wander before a touch counts as a drag.
     */
    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    /**
     * Raw coordinates are relative to the screen, so they do not shift while the view itself
     * moves; the down pair is for the slop test, the last pair for per-event deltas.
     */
    private var downRawX = 0f
    private var downRawY = 0f
    private var lastRawX = 0f
    private var lastRawY = 0f
    /**
     * Turns true once the slop is crossed and stays true until up or cancel.
     */
    private var dragging = false

    init {
        val a = context.obtainStyledAttributes(attrs, R.styleable.AttachImageView)
        // Both flags default to true when the attribute is absent.
        isAttach = a.getBoolean(R.styleable.AttachImageView_customIsAttach, true)
        isDrag = a.getBoolean(R.styleable.AttachImageView_customIsDrag, true)
        a.recycle()
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        val parentView = parent as? View
        // With dragging off, or a parent that is not a View, the stock ImageView handling (clicks
        // included) applies.
        if (!isDrag || parentView == null) return super.onTouchEvent(event)
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downRawX = event.rawX
                downRawY = event.rawY
                lastRawX = event.rawX
                lastRawY = event.rawY
                dragging = false
                isPressed = true
                // Keeps a scrolling parent from taking over the gesture; released again on up or
                // cancel.
                parent.requestDisallowInterceptTouchEvent(true)
            }
            MotionEvent.ACTION_MOVE -> {
                // Example: a slop of 24 px and a finger 30 px to the right of the down point
                // starts a drag.
                if (!dragging && (abs(event.rawX - downRawX) > touchSlop || abs(event.rawY - downRawY) > touchSlop)) {
                    dragging = true
                    isPressed = false
                }
                if (dragging) {
                    // The bound is coerced to at least 0 because coerceIn throws when min exceeds
                    // max, as it would for a view wider than its parent. Example: parent 1080 px,
                    // view 150 px, so x stays in 0..930.
                    x = (x + event.rawX - lastRawX).coerceIn(0f, (parentView.width - width).toFloat().coerceAtLeast(0f))
                    y = (y + event.rawY - lastRawY).coerceIn(0f, (parentView.height - height).toFloat().coerceAtLeast(0f))
                }
                // Updated on every move, so the view moves only by the distance since the previous
                // event; travel before the slop was crossed is not added.
                lastRawX = event.rawX
                lastRawY = event.rawY
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                isPressed = false
                parent.requestDisallowInterceptTouchEvent(false)
                if (dragging) {
                    if (isAttach) attachToEdge(parentView)
                } else if (event.actionMasked == MotionEvent.ACTION_UP) {
                    performClick()
                }
                dragging = false
            }
        }
        // Consuming every event keeps the later move and up events coming to this view.
        return true
    }

    /**
     * Slides to the left or right edge, whichever the view's centre is nearer, keeping the
     * layout's side margins.
     */
    private fun attachToEdge(parentView: View) {
        val params = layoutParams as? ViewGroup.MarginLayoutParams
        val leftEdge = (params?.leftMargin ?: 0).toFloat()
        val rightEdge = (parentView.width - width - (params?.rightMargin ?: 0)).toFloat()
        // Example: parent 1080 px, view 150 px at x 300 gives a centre of 375, which is below 540,
        // so the view goes to the left margin. With a right margin of 16 it would go to 914
        // instead. Only x is animated; layout params stay as they were.
        val targetX = if (x + width / 2f < parentView.width / 2f) leftEdge else rightEdge
        animate().x(targetX).setDuration(200).start()
    }
}
