// Stand-in for JetpackMvvm's ext.util helpers (library not served here): only the members this app calls.
package me.hgj.jetpackmvvm.ext.util

import android.content.Context

fun Context.dp2px(dpValue: Int): Int = (dpValue * resources.displayMetrics.density + 0.5f).toInt()

/** Mainland China mobile number: 11 digits starting with 1[3-9]. */
fun String?.isPhone(): Boolean = this != null && matches(Regex("^1[3-9]\\d{9}$"))
