/*
 * Shows a seconds countdown on a TextView and blocks clicks until it ends, then restores the
 * title. pause cancels the timer, and resume starts a new one from the last remaining time, which
 * callers must keep instead of the old one.
 */
package com.meta.space.utils

import android.os.CountDownTimer
import android.widget.TextView

class MyCountDownTimerTextView(
    var textView: TextView,
    var title: String,
    private var millisInFuture: Long,
    private val countDownInterval: Long
) : CountDownTimer(millisInFuture, countDownInterval) {


    override fun onTick(millisUntilFinished: Long) {
        millisInFuture = millisUntilFinished
        // Integer division truncates, so 4999 ms shows 4秒.
        textView.text = "${millisUntilFinished / 1000}秒"
        textView.isClickable = false
    }

    override fun onFinish() {
        textView.text = title
        textView.isClickable = true
    }

    /**
     * 暂停倒计时
     */
    fun pause() {
        cancel()
    }

    /**
     * 重新开启倒计时
     */
    fun resume(): MyCountDownTimerTextView {
        val myCountDownTimerTextView =
            MyCountDownTimerTextView(textView, title, millisInFuture, countDownInterval)
        myCountDownTimerTextView.start()
        return myCountDownTimerTextView
    }

}
