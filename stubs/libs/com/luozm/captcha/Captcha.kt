// Stand-in for the luozm slider Captcha view (library not served here): only the members this app calls.
package com.luozm.captcha

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.SeekBar
import android.widget.TextView
import java.net.URL
import java.util.Random
import kotlin.math.abs

/**
 * A picture with a square hole at a random place and the cut-out piece at the left, and a SeekBar
 * below that moves the piece. How the check works: the SeekBar's max is the picture width minus
 * the piece size, in picture pixels, so its progress is the piece's left edge in picture pixels.
 * On release (onStopTrackingTouch) the puzzle passes when |progress - hole x| is at most 3 % of
 * the picture width: onAccess(ms since the picture showed or the drag began). Otherwise the piece
 * goes back to 0 and onFailed(count) is called; the third failure calls onMaxFailed() instead and
 * locks the SeekBar. A tap on the picture clears the count and calls the reset-image listener.
 * The text each listener method returns is shown between the picture and the SeekBar.
 */
class Captcha(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    interface CaptchaListener {
        fun onAccess(time: Long): String

        fun onFailed(failCount: Int): String

        fun onMaxFailed(): String
    }

    private val puzzle = PuzzleView(context)
    private val status = TextView(context)
    private val seekBar = SeekBar(context)
    private val mainHandler = Handler(Looper.getMainLooper())
    private val random = Random()
    private var listener: CaptchaListener? = null
    private var resetImgListener: (() -> Unit)? = null
    private var bitmap: Bitmap? = null
    private var pieceX = 0
    private var pieceY = 0
    private var pieceSize = 0
    private var failCount = 0
    private var startTime = 0L
    private var loadCount = 0

    init {
        orientation = VERTICAL
        addView(puzzle, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        status.gravity = Gravity.CENTER
        status.setTextColor(0xFF666666.toInt())
        addView(status, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        seekBar.isEnabled = false
        addView(seekBar, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) = puzzle.invalidate()

            override fun onStartTrackingTouch(seekBar: SeekBar) {
                startTime = SystemClock.uptimeMillis()
            }

            override fun onStopTrackingTouch(seekBar: SeekBar) = check()
        })
        puzzle.setOnClickListener {
            failCount = 0
            resetImgListener?.invoke()
        }
    }

    fun setCaptchaListener(listener: CaptchaListener) {
        this.listener = listener
    }

    /** Called when the user taps the picture to ask for a new one. */
    fun setCaptchaResetImgListener(listener: () -> Unit) {
        resetImgListener = listener
    }

    /** Downloads the picture at [url] on a background thread, then shows a new puzzle on it. */
    fun setBitmap(url: String) {
        val load = ++loadCount
        bitmap = null
        seekBar.isEnabled = false
        seekBar.progress = 0
        status.text = "加载中..."
        puzzle.requestLayout()
        Thread {
            val loaded = try {
                val connection = URL(url).openConnection()
                connection.connectTimeout = 15000
                connection.readTimeout = 15000
                connection.getInputStream().use { BitmapFactory.decodeStream(it) }
            } catch (e: Exception) {
                null
            }
            mainHandler.post { if (load == loadCount) showPuzzle(loaded) }
        }.start()
    }

    private fun showPuzzle(loaded: Bitmap?) {
        if (loaded == null || loaded.width < 4) {
            status.text = "图片加载失败，点击图片重试"
            return
        }
        bitmap = loaded
        pieceSize = minOf(loaded.width / 5, loaded.height / 2).coerceAtLeast(1)
        pieceX = pieceSize + random.nextInt(loaded.width - 2 * pieceSize + 1)
        pieceY = random.nextInt(loaded.height - pieceSize + 1)
        seekBar.max = loaded.width - pieceSize
        seekBar.progress = 0
        seekBar.isEnabled = failCount < MAX_FAILED
        startTime = SystemClock.uptimeMillis()
        status.text = "向右拖动滑块完成拼图"
        puzzle.requestLayout()
        puzzle.invalidate()
    }

    private fun check() {
        val picture = bitmap ?: return
        if (!seekBar.isEnabled) return
        if (abs(seekBar.progress - pieceX) <= maxOf(2, picture.width * 3 / 100)) {
            failCount = 0
            seekBar.isEnabled = false
            status.text = listener?.onAccess(SystemClock.uptimeMillis() - startTime) ?: ""
        } else {
            failCount++
            seekBar.progress = 0
            if (failCount >= MAX_FAILED) {
                seekBar.isEnabled = false
                status.text = listener?.onMaxFailed() ?: ""
            } else {
                status.text = listener?.onFailed(failCount) ?: ""
            }
        }
    }

    /** Draws the picture to its width, the hole, and the piece at the SeekBar's progress. */
    private inner class PuzzleView(context: Context) : View(context) {
        private val paint = Paint(Paint.ANTI_ALIAS_FLAG)

        override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
            val width = MeasureSpec.getSize(widthMeasureSpec)
            val picture = bitmap
            setMeasuredDimension(width, if (picture == null) width / 2 else width * picture.height / picture.width)
        }

        override fun onDraw(canvas: Canvas) {
            val picture = bitmap
            if (picture == null) {
                canvas.drawColor(0xFFEEEEEE.toInt())
                return
            }
            val scale = width.toFloat() / picture.width
            canvas.drawBitmap(picture, null, Rect(0, 0, width, height), paint)
            val top = (pieceY * scale).toInt()
            val size = (pieceSize * scale).toInt()
            val holeLeft = (pieceX * scale).toInt()
            paint.color = 0x99000000.toInt()
            canvas.drawRect(Rect(holeLeft, top, holeLeft + size, top + size), paint)
            val left = (seekBar.progress * scale).toInt()
            val piece = Rect(left, top, left + size, top + size)
            canvas.drawBitmap(picture, Rect(pieceX, pieceY, pieceX + pieceSize, pieceY + pieceSize), piece, null)
            paint.style = Paint.Style.STROKE
            paint.strokeWidth = 2 * resources.displayMetrics.density
            paint.color = Color.WHITE
            canvas.drawRect(piece, paint)
            paint.style = Paint.Style.FILL
        }
    }

    private companion object {
        const val MAX_FAILED = 3
    }
}
