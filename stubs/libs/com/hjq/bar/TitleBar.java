// Stand-in for TitleBar's TitleBar (library not served here): only the members this app calls.
package com.hjq.bar;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * A bar with a back text on the left, a centred title and a text on the right. It reads three
 * standard attributes only: android:title (the title), android:summary (the right text) and
 * android:label (the left text, "<" when absent; empty for none).
 */
public class TitleBar extends FrameLayout {
    // Sorted by id, as obtainStyledAttributes needs.
    private static final int[] ATTRS = {android.R.attr.label, android.R.attr.title, android.R.attr.summary};
    private final TextView leftView;
    private final TextView titleView;
    private final TextView rightView;

    public TitleBar(Context context) {
        this(context, null);
    }

    public TitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setMinimumHeight(dp(48));
        leftView = addText("<", Gravity.START | Gravity.CENTER_VERTICAL, 18);
        titleView = addText(null, Gravity.CENTER, 17);
        titleView.setTypeface(Typeface.DEFAULT_BOLD);
        rightView = addText(null, Gravity.END | Gravity.CENTER_VERTICAL, 15);
        TypedArray a = context.obtainStyledAttributes(attrs, ATTRS);
        if (a.hasValue(0)) leftView.setText(a.getText(0));
        titleView.setText(a.getText(1));
        rightView.setText(a.getText(2));
        a.recycle();
    }

    private TextView addText(CharSequence text, int gravity, int sp) {
        TextView view = new TextView(getContext());
        view.setText(text);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        view.setTextColor(0xFF333333);
        view.setGravity(Gravity.CENTER);
        view.setPadding(dp(16), 0, dp(16), 0);
        addView(view, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, gravity));
        return view;
    }

    private int dp(int dp) {
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }

    public TextView getLeftView() {
        return leftView;
    }

    public TextView getRightView() {
        return rightView;
    }

    public TitleBar setTitle(CharSequence title) {
        titleView.setText(title);
        return this;
    }
}
