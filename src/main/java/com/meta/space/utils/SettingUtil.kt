/*
 * Holds app-wide helpers for reading the saved theme color, building single-color state lists,
 * tinting the loading indicator, taking a name's extension, reacting to server error codes and
 * checking input text with regular expressions. setLoadingColor relies on
 * getOneColorStateList(Int) for its tint, and the other helpers stand alone.
 */
package com.meta.space.utils

import android.content.Context
import android.content.SharedPreferences
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.PorterDuff
import android.preference.PreferenceManager
import android.widget.ProgressBar
import androidx.core.content.ContextCompat
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ToastUtils
import com.kingja.loadsir.core.LoadService
import com.meta.space.R
import com.meta.space.ui.login.LoginActivity
import com.meta.space.weight.loadcallback.LoadingCallBack
import java.util.regex.Pattern
import me.hgj.jetpackmvvm.network.AppException

/**
 * 描述	    设置项工具类
 */
object SettingUtil {

    /**
     * 获取当前主题色
     */
    fun getColor(context: Context): Int {
        val sp: SharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)

        val color =
            sp.getInt("color", ContextCompat.getColor(context, R.color.colorPrimary))
        // A stored color is kept only if it is 0 or fully opaque; 0x80FF0000 has alpha 128 and
        // falls back to colorPrimary.
        return if (color == 0 || Color.alpha(color) == 255) color else ContextCompat.getColor(context, R.color.colorPrimary)
    }

    fun getOneColorStateList(context: Context): ColorStateList {
        val colors: IntArray =
            intArrayOf(
                context.resources.getColor(R.color.color_BBBCC4)
            )
        // One empty state set matches every view state, so the list always yields its single
        // color.
        val states: Array<IntArray> = arrayOf(
            intArrayOf()
        )
        return ColorStateList(
            states, colors
        )
    }

    fun getOneColorStateList(color: Int): ColorStateList {
        val colors: IntArray = intArrayOf(
            color
        )
        val states: Array<IntArray> = arrayOf(
            intArrayOf()
        )
        return ColorStateList(
            states, colors
        )
    }


    fun setLoadingColor(color: Int, loadsir: LoadService<Any>) {
        // Registers a transport on the LoadingCallBack view that tints its progress bar with the
        // given color.
        loadsir.setCallBack(LoadingCallBack::class.java) { _, view ->
            view.findViewById<ProgressBar>(R.id.loading_progress)
                .indeterminateTintMode = PorterDuff.Mode.SRC_ATOP
            view.findViewById<ProgressBar>(R.id.loading_progress)
                .indeterminateTintList = getOneColorStateList(color)
        }
    }

    /**
     * 获取字符串的最后指定字符之后的内容
     * @param name 原始字符串
     * @return 最后指定字符之后的内容，如果原始字符串为空或者没有指定字符，则返回原始字符串
     */
    fun getStringLastType(name: String): String {
        var end: String = name
        if (name.isNotEmpty()) {
            val typeIndex = name.lastIndexOf(".")
            // typeIndex > 0 leaves names with no dot or only a leading dot unchanged, such as
            // ".env"; "a.b.txt" gives "txt" and "a." gives "".
            if (typeIndex > 0) {
                end = name.substring(typeIndex + 1)
            }
        }
        return end
    }


    //公共错误信息
    fun errorInfo(it: AppException) {
        when (it.errCode) {
            1403 -> {
                ARouter.getInstance().build("/app/inputPassword").withInt("type", -1).navigation()

                CacheUtil.setLeavePrivacySpace(0L)

            }

            10009 -> {
                ToastUtils.showShort("请重新登录")
                // User info is cleared before the login screen opens, and then every activity
                // except LoginActivity is finished.
                CacheUtil.clearUserInfo()
                ARouter.getInstance().build("/app/login").navigation()
                ActivityUtils.finishOtherActivities(LoginActivity::class.java)
            }

            60001 -> {
                // 60001 differs from the default branch only in showing the message for the long
                // toast duration.
                ToastUtils.showLong(it.errorMsg)
            }

            else -> {
                ToastUtils.showShort(it.errorMsg)
            }
        }
    }


    fun isValidInput(input: String): Boolean {
        // 正则表达式：只允许中文字符、英文字符、数字、下划线、横杠
        val pattern = "^[\\u4e00-\\u9fa5a-zA-Z0-9_-]+$"
        // The + rejects an empty string, and spaces or any other punctuation fail the match.
        return Pattern.compile(pattern).matcher(input).matches()
    }


    fun isAlphanumericCombination(input: String): Boolean {
        // 正则表达式：必须包含至少一个英文字母和一个数字，仅允许字母和数字
        val regex = "^(?=.*[A-Za-z])(?=.*\\d)[A-Za-z\\d]+$"
        // The two lookaheads require a letter and a digit somewhere; "abc123" passes, "abc" and
        // "123" fail, and "abc_1" fails on the underscore.
        return regex.toRegex().matches(input)
    }


}
