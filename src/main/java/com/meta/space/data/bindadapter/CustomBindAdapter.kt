/*
 * Provides data-binding adapters and helpers for checkbox listeners, password visibility, Glide
 * image loading, QR code rendering and debounced clicks. A QR string goes through createQRImage,
 * which encodes it with ZXing, can trim the border through deleteWhite, and paints a Bitmap that
 * loadBitmap hands to Glide. Click debouncing is layered: singleClick builds a Flow of clicks, the
 * LifecycleOwner overload turns it into observed LiveData, and the singleClick binding adapter
 * supplies the view tree's lifecycle owner.
 */
package com.meta.space.data.bindadapter

import android.graphics.Bitmap
import android.text.InputType
import android.view.View
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.ImageView

import androidx.databinding.BindingAdapter
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewTreeLifecycleOwner
import androidx.lifecycle.asLiveData

import com.blankj.utilcode.util.AdaptScreenUtils
import com.blankj.utilcode.util.LogUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.common.BitMatrix
import com.google.zxing.qrcode.QRCodeWriter
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel
import com.meta.space.R

import java.util.Hashtable

import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

import me.hgj.jetpackmvvm.ext.view.textString

object CustomBindAdapter {
    @JvmStatic
    @BindingAdapter("checkChange")
    fun checkChange(checkbox: CheckBox, listener: CompoundButton.OnCheckedChangeListener) {
        checkbox.setOnCheckedChangeListener(listener)
    }

    @JvmStatic
    @BindingAdapter("showPwd")
    fun showPwd(view: EditText, show: Boolean) {
        // Hidden mode combines the text class with the password variation; visible mode sets only
        // the visible-password variation.
        view.inputType = if (show) InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
        else InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
        // Moves the cursor to the end of the current text once the input type has been replaced.
        view.setSelection(view.textString().length)
    }

    /**
     * 加载Bitmap扫码展示二维码
     * [address] 二维码内容
     * [view] 要加载的 ImageView
     */
    @JvmStatic
    @BindingAdapter("loadBitmap")
    fun ImageView.loadBitmap(address: String?) {
        LogUtils.e("获取的Add:$address")
        // A null address loads nothing, so the view keeps its previous image; the 300pt square is
        // converted to pixels for the current screen before encoding.
        address?.let {
            Glide.with(this.context.applicationContext).load(
                createQRImage(it, AdaptScreenUtils.pt2Px(300f), AdaptScreenUtils.pt2Px(300f), true)
            )
                .transition(DrawableTransitionOptions.withCrossFade(500))
                .into(this)
        }
    }

    /**
     * 加载用户头像
     * [address] 头像地址
     * [view] 要加载的 ImageView
     */
    @JvmStatic
    @BindingAdapter("loadUserAvatar")
    fun ImageView.loadUserAvatar(address: String?) {

        // Both Glide caches are skipped, so each bind fetches the address again; a failed load
        // shows the default avatar.
        address?.let {
            Glide.with(this.context.applicationContext)
                .load(it)
                .apply(RequestOptions().circleCrop().error(R.mipmap.mine_avatar_img))
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .into(this)
        }
    }

    /**
     * 创建QR图片的方法，只能二维码
     * [content]：内容
     * [widthPix]: 宽
     * [heightPix]: 高
     * [isDeleteWhite]: 是否删除白边
     */
    fun createQRImage(
        content: String,
        widthPix: Int,
        heightPix: Int,
        isDeleteWhite: Boolean
    ): Bitmap? {
        // Any exception from encoding or bitmap creation is swallowed and null is returned, which
        // loadBitmap passes straight to Glide.
        try {
            val hst = Hashtable<EncodeHintType, Any?>()
            //内容所使用字符集编码
            hst[EncodeHintType.CHARACTER_SET] = "utf-8"
            //二维码的纠错级别(排错率),4个级别：
            //L (7%)、M (15%)、Q (25%)、H (30%)
            hst[EncodeHintType.ERROR_CORRECTION] = ErrorCorrectionLevel.H
            //设置二维码边的空度，非负数
            hst[EncodeHintType.MARGIN] = if (isDeleteWhite) 1 else 0
            //生成二维码矩阵信息
            var matrix: BitMatrix? = null
            // The returned matrix is already at pixel scale, so each bit becomes one pixel below.
            matrix = QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, widthPix, heightPix, hst)
            if (isDeleteWhite) {
                //删除白边
                matrix = deleteWhite(matrix)
            }
            val width = matrix.width
            val height = matrix.height
            //创建像素数组,并根据BitMatrix(位矩阵)的数据赋值
            val pixels = IntArray(width * height)
            for (y in 0 until height) {
                for (x in 0 until width) {
                    if (matrix[x, y]) {
                        // Set bits become opaque black (0xFF000000) and clear bits opaque white
                        // (0xFFFFFFFF); rows are stored one after another, so with width 25 the
                        // bit at x 3, y 2 lands at index 53.
                        pixels[y * width + x] = -0x1000000
                    } else {
                        pixels[y * width + x] = -0x1
                    }
                }
            }
            //生成二维码图片的格式
            val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
            bitmap.setPixels(pixels, 0, width, 0, 0, width, height)
            return bitmap
        } catch (e: Exception) {
        }
        return null
    }

    /**
     * 删除二维码边多余的白边
     * [matrix]：仅包含 0 和 1 的二位矩阵
     */
    private fun deleteWhite(matrix: BitMatrix): BitMatrix {
        // The rectangle holds left, top, width and height of the set bits; the new matrix is one
        // larger than that width and height.
        val rec = matrix.enclosingRectangle
        val resWidth = rec[2] + 1
        val resHeight = rec[3] + 1
        val resMatrix = BitMatrix(resWidth, resHeight)
        resMatrix.clear()
        for (i in 0 until resWidth) {
            for (j in 0 until resHeight) {
                // The indexed assignment calls set(i, j); with left 4 and top 4, source bit (10,
                // 7) becomes (6, 3).
                if (matrix[i + rec[0], j + rec[1]]) resMatrix[i] = j
            }
        }
        return resMatrix
    }

    /**
     * 防抖点击
     *
     * @param duration 防抖间隔
     * @return Flow<View>
     */
    fun View.singleClick(duration: Long = 600): Flow<View> = callbackFlow {
        // Starting at zero lets the first click through; the time updates only on accepted clicks,
        // so with duration 600 a click 500 ms after the last accepted one is dropped and one 700
        // ms after is sent.
        var lastClick = 0L
        val clickListener = View.OnClickListener {
            if (System.currentTimeMillis() - lastClick > duration) {
                try {
                    // trySend never suspends, so a click that does not fit the channel buffer is
                    // dropped instead of blocking the UI thread.
                    trySend(it)
                } catch (_: Throwable) {}
                lastClick = System.currentTimeMillis()
            }
        }
        this@singleClick.setOnClickListener(clickListener)
        // Cancelling the collector removes the listener, so the view stops feeding the closed
        // channel.
        awaitClose { this@singleClick.setOnClickListener(null) }
    }

    /**
     * 防抖点击
     *
     * @param owner    LifecycleOwner
     * @param duration 防抖间隔
     * @param observer 点击回调，该回调默认创建于主线程
     */
    @JvmOverloads
    fun View.singleClick(
        owner: LifecycleOwner, duration: Long = 600, observer: Observer<View>
    ) {
        // LiveData delivers clicks to observer only while owner is at least started, and drops the
        // observer when owner is destroyed.
        this.singleClick(duration).asLiveData().observe(owner, observer)
    }

    @JvmStatic
    @BindingAdapter(value = ["singleClick"], requireAll = false)
    fun setSingleClick(view: View, onClick: View.OnClickListener?) {
        // Without a lifecycle owner on the view tree the binding does nothing; a null listener
        // also leaves any earlier listener in place.
        val lifecycle = ViewTreeLifecycleOwner.get(view) ?: return
        if (onClick != null) {
            view.singleClick(lifecycle) {
                onClick.onClick(view)
            }
        }
    }
}
