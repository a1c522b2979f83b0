/*
 * Provides Kotlin extension helpers that set up common Android views: LoadSir page states,
 * RecyclerView, SwipeRefreshLayout, Toolbar and ViewPager2, a text with two clickable highlighted
 * parts, keyboard hiding, and three MaterialDialog builders. loadServiceInit creates the
 * LoadService that the show and setErrorText extensions then switch between states. The theme
 * color from SettingUtil.getColor(appContext) is shared by the loading indicator, the refresh
 * spinner and the toolbar background. Each dialog helper must call customView before getCustomView
 * to find its views, wires its buttons to the caller's lambdas followed by dismiss, and calls show
 * last.
 */
package com.meta.space.ext

import android.app.Activity
import android.content.Context
import android.text.Editable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2

import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.customview.customView
import com.afollestad.materialdialogs.customview.getCustomView
import com.kingja.loadsir.core.LoadService
import com.kingja.loadsir.core.LoadSir
import com.meta.space.R
import com.meta.space.utils.SettingUtil
import com.meta.space.weight.loadcallback.EmptyCallback
import com.meta.space.weight.loadcallback.ErrorCallback
import com.meta.space.weight.loadcallback.LoadingCallBack

import me.hgj.jetpackmvvm.base.appContext

/**
 * 页面加载失败调用
 */
fun LoadService<*>.showError(message: String = "") {
    // A non-empty message is written into the error layout's R.id.error_text before the layout is
    // shown; an empty message leaves that text as it is.
    if (message.isNotEmpty()) {
        setCallBack(ErrorCallback::class.java) { _, view ->
            view.findViewById<TextView>(R.id.error_text).text = message
        }
    }
    // The error state is shown whether or not a message was given.
    showCallback(ErrorCallback::class.java)
}

/**
 * 页面数据为空时调用
 */
fun LoadService<*>.showEmpty() {
    showCallback(EmptyCallback::class.java)
}



/**
 * 页面加载中调用
 */
fun LoadService<*>.showLoading() {
    showCallback(LoadingCallBack::class.java)
}

/**
 * 使用LoadSir注册页面，重新加载时回调callback
 */
fun loadServiceInit(view: View, callback: (() -> Unit)): LoadService<Any> {
    // The reload listener only forwards to callback, so the caller decides what a retry does.
    val loadsir = LoadSir.getDefault().register(view) { callback() }
    // Starting in the success state keeps the real content visible until showLoading, showEmpty or
    // showError is called.
    loadsir.showSuccess() //初始化成功
    //设置loading颜色
    SettingUtil.setLoadingColor(SettingUtil.getColor(appContext),loadsir)
    // The returned service has already been given the theme color for its loading state.
    return loadsir
}

/**
 * 设置加载错误页面的提示文字
 */
fun LoadService<*>.setErrorText(message: String) {
    // Unlike showError, this only prepares the error text and does not switch state; an empty
    // message changes nothing.
    if (message.isNotEmpty()) {
        setCallBack(ErrorCallback::class.java) { _, view ->
            view.findViewById<TextView>(R.id.error_text).text = message
        }
    }
}

/**
 * Returns the same RecyclerView so calls can be chained; isScroll is written straight to
 * isNestedScrollingEnabled.
 */
fun RecyclerView.init(
    layoutManger: RecyclerView.LayoutManager,
    bindAdapter: RecyclerView.Adapter<*>,
    isScroll: Boolean = true
): RecyclerView {
    this.layoutManager = layoutManger
    // Declares that adapter content changes never alter the RecyclerView's own size, so it can
    // skip re-measuring itself on those changes.
    setHasFixedSize(true)
    this.adapter = bindAdapter
    //设置是否允许嵌套滑动
    isNestedScrollingEnabled = isScroll
    return this
}

/**
 * 设置textView 部分字段高亮 高亮部分设置可点击 （设置富文本）
 *
 * @param terms   第一个高亮字段
 * @param privacy 第二个高亮字段
 *
 */
fun TextView.setTwoSpannable(
    context: Context,
    terms:String,
    privacy: String,
    text: String,
    color: Int,
    termsClick: () -> Unit,
    privacyClick: () -> Unit
) {
    // Each highlighted part is found by its first occurrence only; for example, in "Agree to Terms
    // and Privacy" the terms "Terms" gives start 9 and exclusive end 14.
    val termsStart = text.indexOf(terms)
    val termsEnd = termsStart + terms.length
    val privacyStart = text.indexOf(privacy)
    val privacyEnd = privacyStart + privacy.length
    val spannable = SpannableStringBuilder(text)
    // SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge of the span outside the
    // clickable region.
    spannable.setSpan(
        object : ClickableSpan()
        {
            override fun onClick(widget: View) {
                termsClick()
            }

            // color is a color resource ID, resolved through context each time the span is drawn;
            // the part is drawn bold and without the default link underline.
            override fun updateDrawState(ds: TextPaint) {
                //设置高亮字段颜色
                ds.color = context.resources.getColor(color)
                //设置高亮字段是否加粗
                ds.isFakeBoldText = true
                //设置高亮字段是否设置下划线 （true|false）
                ds.isUnderlineText = false
            }
        },
        termsStart,
        termsEnd,
        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
    )
    spannable.setSpan(
        object : ClickableSpan()
        {
            override fun onClick(widget: View) {
                privacyClick()
            }

            // Same styling as the terms span; only the click lambda differs.
            override fun updateDrawState(ds: TextPaint) {
                //设置高亮字段颜色
                ds.color = context.resources.getColor(color)
                //设置高亮字段是否加粗
                ds.isFakeBoldText = true
                //设置高亮字段是否设置下划线 （true|false）
                ds.isUnderlineText = false
            }
        },
        privacyStart,
            privacyEnd,
        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
    )
    this.text = spannable
    // Without LinkMovementMethod, the spans would still be drawn but taps would never reach their
    // onClick.
    movementMethod = LinkMovementMethod.getInstance()
}
/**
 * The refresh lambda is forwarded unchanged, and the spinner uses the theme color.
 */
fun SwipeRefreshLayout.init(onRefreshListener: () -> Unit) {
    setOnRefreshListener {
        onRefreshListener()
    }
    //设置下拉圆圈的颜色
    setColorSchemeColors(SettingUtil.getColor(appContext))
}
/**
 * With the default empty title the toolbar shows no title text; the returned Toolbar allows
 * chaining.
 */
fun Toolbar.init(titleStr: String = ""): Toolbar {
    setBackgroundColor(SettingUtil.getColor(appContext))

    title = titleStr
    return this
}

/**
 * Variant hosted by a FragmentActivity. createFragment returns the instances already in the list
 * instead of building new ones, and the page count is read from fragments.size on each call.
 */
fun ViewPager2.init(
    fragment: FragmentActivity,
    fragments: ArrayList<Fragment>,
    isUserInputEnabled: Boolean = true
) = apply {
    this.isUserInputEnabled = isUserInputEnabled
    adapter = object : FragmentStateAdapter(fragment) {
        override fun getItemCount(): Int {
            return fragments.size
        }

        override fun createFragment(position: Int): Fragment {
            return fragments[position]
        }
    }

}
/**
 * Variant hosted by a Fragment, so the pages belong to that fragment's child fragment manager and
 * lifecycle rather than the activity's.
 */
fun ViewPager2.init(
    fragment: Fragment,
    fragments: ArrayList<Fragment>,
    isUserInputEnabled: Boolean = true
) = apply {
    this.isUserInputEnabled = isUserInputEnabled
    adapter = object : FragmentStateAdapter(fragment) {
        override fun getItemCount(): Int {
            return fragments.size
        }

        override fun createFragment(position: Int): Fragment {
            return fragments[position]
        }
    }

}
/**
 * 隐藏软件盘
 * @param activity 依赖的Activity
 */
fun hideSoftKeyboard(activity: Activity?) {
    // With no activity or no focused view there is no window to close input for, so the method
    // returns without doing anything.
    activity ?: return
    val view = activity.currentFocus
    if (view != null) {
        val imm =
            activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // The focused view's window token tells the input method which window's keyboard to hide;
        // HIDE_NOT_ALWAYS does not close a keyboard the user explicitly forced open.
        imm.hideSoftInputFromWindow(
            view.windowToken,
            InputMethodManager.HIDE_NOT_ALWAYS
        )
    }
}
/**
 * 文件操作输入框
 */
fun MaterialDialog.showFileInputDialog(
    titleStr: String,
    contentText: String="",
    buttonText: String,
    onClick: (text: String) -> Unit
) {
    customView(R.layout.dialog_file_input)
    val view = getCustomView()
    val title = view.findViewById<TextView>(R.id.dialog_title)
    title.text = titleStr
    val close = view.findViewById<ImageView>(R.id.dialog_close)
    close.setOnClickListener {
        dismiss()
    }
    val del = view.findViewById<ImageView>(R.id.dialog_input_clear)

    val input = view.findViewById<EditText>(R.id.dialog_input)
    input.setText(contentText)
    val button = view.findViewById<TextView>(R.id.dialog_button)
    button.text=buttonText
    button.setOnClickListener {
        // The text is read when the button is clicked and passed to onClick before the dialog
        // closes.
        onClick.invoke(input.text.toString())
        dismiss()
    }
    // The button is enabled only while the input is non-empty, and this is checked again on every
    // edit.
    input.addTextChangedListener(object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int){
            button.isEnabled=input.text.toString().isNotEmpty()
        }
        override fun afterTextChanged(s: Editable?) {}
    })
    del.setOnClickListener {
        // Clearing goes through the watcher above, so it also disables the button.
        input.setText("")
    }
    cornerRadius(res = R.dimen.dp_20)
    show()
}

/**
 * 文件操作删除
 */
fun MaterialDialog.showFileDeleteDialog(
    contentText: String,
    buttonText: String? = "放入回收站",
    showBottomButton:Boolean=false,
    onClick: () -> Unit,
    onBottomClick: () -> Unit={}
) {
    customView(R.layout.dialog_file_delete)
    val view = getCustomView()

    val title = view.findViewById<TextView>(R.id.dialog_content)
    title.text = contentText
    val close = view.findViewById<ImageView>(R.id.dialog_close)
    close.setOnClickListener {
        dismiss()
    }
    val button = view.findViewById<TextView>(R.id.dialog_button)
    // buttonText defaults to "放入回收站" and may be null, which leaves the button without text.
    button.text=buttonText
    button.setOnClickListener {
        onClick.invoke()
        dismiss()
    }
    val bottomButton = view.findViewById<TextView>(R.id.dialog_bottom_button)
    // The bottom button's listener is attached in both cases, but a GONE button cannot be tapped.
    if (showBottomButton){
        bottomButton.visibility = View.VISIBLE
    }else{
        bottomButton.visibility = View.GONE
    }
    bottomButton.setOnClickListener {
        onBottomClick.invoke()
        dismiss()
    }
    cornerRadius(res = R.dimen.dp_20)
    show()
}
fun MaterialDialog.showTipsDialog(
    titleStr: String,
    contentText: String,
    buttonText: String,
    buttonBgRes: Int? =null,
    buttonTextColorRes: Int? =null,
    showBottomButton:Boolean=false,
    onClick: () -> Unit,
    onBottomClick: () -> Unit={},
    closeClick: () -> Unit={}
) {
    // Reuses the delete dialog's layout and also fills its dialog_title view.
    customView(R.layout.dialog_file_delete)
    val view = getCustomView()

    val content = view.findViewById<TextView>(R.id.dialog_content)
    content.text = contentText
    val title = view.findViewById<TextView>(R.id.dialog_title)
    title.text = titleStr
    val close = view.findViewById<ImageView>(R.id.dialog_close)
    close.setOnClickListener {
        dismiss()
        // Only this helper reports a close tap, and closeClick runs after dismiss.
        closeClick()
    }
    val button = view.findViewById<TextView>(R.id.dialog_button)
    // A null resource ID keeps the layout's own background and text color.
    buttonBgRes?.let {
        button.setBackgroundResource(it)
    }
    buttonTextColorRes?.let {
        // it is a color resource ID, converted to a color here.
        button.setTextColor(button.context.resources.getColor(it))
    }

    button.text=buttonText
    button.setOnClickListener {
        onClick.invoke()
        dismiss()
    }
    val bottomButton = view.findViewById<TextView>(R.id.dialog_bottom_button)
    if (showBottomButton){
        bottomButton.visibility = View.VISIBLE
    }else{
        bottomButton.visibility = View.GONE
    }
    bottomButton.setOnClickListener {
        onBottomClick.invoke()
        dismiss()
    }
    cornerRadius(res = R.dimen.dp_20)
    show()
}
