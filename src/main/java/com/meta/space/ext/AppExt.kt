/*
 * Shared UI helpers: one loading dialog kept in a file-level variable across screens, a message
 * for failed requests, and a dialog with a title, a message and buttons. showLoadingExt builds the
 * dialog for the calling activity when there is none or the stored one belongs to another window
 * context, then sets its tip text and shows it. dismissLoadingExt dismisses the dialog and forgets
 * it. The Fragment show helpers forward to the host activity and do nothing while the fragment has
 * none.
 */
package com.meta.space.ext

import android.content.Context
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.customview.customView
import com.afollestad.materialdialogs.customview.getCustomView
import com.meta.space.R
import rxhttp.wrapper.exception.ParseException

/**
 * The one loading dialog on screen; it is rebuilt when another Activity asks for it.
 */
private var loadingDialog: MaterialDialog? = null

/**
 * 打开等待框
 */
fun FragmentActivity.showLoadingExt(message: String = "请求网络中...") {
    // A finishing activity is skipped, because its window is going away.
    if (isFinishing) return
    // The identity check reuses the dialog only for this same activity. A null dialog also fails
    // the check, so one is built. A dialog from another activity is dismissed first.
    if (loadingDialog?.windowContext !== this) {
        dismissLoadingExt()
        loadingDialog = MaterialDialog(this)
            .cancelable(true)
            .cancelOnTouchOutside(false)
            .customView(R.layout.layout_custom_progress_dialog_view)
    }
    // The text is set on every call, so a reused dialog shows the latest message.
    loadingDialog?.getCustomView()?.findViewById<TextView>(R.id.loading_tips)?.text = message
    loadingDialog?.show()
}

fun Fragment.showLoadingExt(message: String = "请求网络中...") {
    activity?.showLoadingExt(message)
}

/**
 * 关闭等待框
 */
fun FragmentActivity.dismissLoadingExt() {
    loadingDialog?.dismiss()
    loadingDialog = null
}

fun Fragment.dismissLoadingExt() {
    loadingDialog?.dismiss()
    loadingDialog = null
}

/**
 * Message for a failed RxHttp request: the server's message when the response could not be
 * used, otherwise a generic network message.
 */
fun getMsg(throwable: Throwable): String {
    // Any other throwable, or a ParseException whose message is null, gives the generic text.
    return (throwable as? ParseException)?.message ?: "网络异常，请稍后重试"
}

/**
 * 提示对话框; the negative button is shown only when negativeButtonText is not empty.
 */
fun AppCompatActivity.showMessage(
    message: String,
    title: String = "温馨提示",
    positiveButtonText: String = "确定",
    positiveAction: () -> Unit = {},
    negativeButtonText: String = "",
    negativeAction: () -> Unit = {}
) {
    showMessageDialog(this, message, title, positiveButtonText, positiveAction, negativeButtonText, negativeAction)
}

fun Fragment.showMessage(
    message: String,
    title: String = "温馨提示",
    positiveButtonText: String = "确定",
    positiveAction: () -> Unit = {},
    negativeButtonText: String = "",
    negativeAction: () -> Unit = {}
) {
    activity?.let {
        showMessageDialog(it, message, title, positiveButtonText, positiveAction, negativeButtonText, negativeAction)
    }
}

private fun showMessageDialog(
    context: Context,
    messageText: String,
    titleText: String,
    positiveButtonText: String,
    positiveAction: () -> Unit,
    negativeButtonText: String,
    negativeAction: () -> Unit
) {
    MaterialDialog(context).show {
        title(text = titleText)
        message(text = messageText)
        positiveButton(text = positiveButtonText) { positiveAction.invoke() }
        // With the empty default for negativeButtonText, the dialog has only the positive button.
        if (negativeButtonText.isNotEmpty()) {
            negativeButton(text = negativeButtonText) { negativeAction.invoke() }
        }
        cornerRadius(res = R.dimen.dp_20)
    }
}
