package com.meta.space.utils

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import com.bumptech.glide.load.resource.bitmap.TransformationUtils
import java.security.MessageDigest
import java.util.Objects

/**
 * Circle crop with an optional ring: the image is cropped to a circle, drawn [padding] px in from
 * the ring, and a ring [borderWidth] px wide in [borderColor] goes round it. A borderWidth of 0
 * draws no ring; the padding is then left transparent.
 */
class CircleCropTransform(
    private val borderWidth: Int,
    private val padding: Float,
    private val borderColor: Int
) : BitmapTransformation() {

    override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
        val circle = TransformationUtils.circleCrop(pool, toTransform, outWidth, outHeight)
        if (borderWidth <= 0 && padding <= 0f) return circle
        val size = circle.width
        val result = pool.get(size, size, Bitmap.Config.ARGB_8888)
        result.setHasAlpha(true)
        val canvas = Canvas(result)
        val paint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG)
        val inset = (borderWidth + padding).coerceAtMost(size / 2f)
        canvas.drawBitmap(circle, null, RectF(inset, inset, size - inset, size - inset), paint)
        if (borderWidth > 0) {
            paint.style = Paint.Style.STROKE
            paint.strokeWidth = borderWidth.toFloat()
            paint.color = borderColor
            canvas.drawCircle(size / 2f, size / 2f, (size - borderWidth) / 2f, paint)
        }
        canvas.setBitmap(null)
        if (circle !== toTransform) pool.put(circle)
        return result
    }

    override fun equals(other: Any?): Boolean {
        return other is CircleCropTransform && other.borderWidth == borderWidth &&
            other.padding == padding && other.borderColor == borderColor
    }

    override fun hashCode(): Int = Objects.hash(ID, borderWidth, padding, borderColor)

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update("$ID$borderWidth,$padding,$borderColor".toByteArray(Charsets.UTF_8))
    }

    companion object {
        private const val ID = "com.meta.space.utils.CircleCropTransform"
    }
}
