// Stand-in for XPopup's confirm popup (library not served here): the popup XPopup.Builder.asConfirm builds, views made in code.
package com.lxj.xpopup.core;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lxj.xpopup.interfaces.OnCancelListener;
import com.lxj.xpopup.interfaces.OnConfirmListener;

/** Title, content and a cancel / confirm button row; either button runs its listener, then dismisses. */
public class ConfirmPopupView extends CenterPopupView {
    private final CharSequence title, content, cancelText, confirmText;
    private final OnConfirmListener confirmListener;
    private final OnCancelListener cancelListener;
    private final boolean isHideCancel;

    public ConfirmPopupView(@NonNull Context context, CharSequence title, CharSequence content,
                            CharSequence cancelText, CharSequence confirmText, OnConfirmListener confirmListener,
                            OnCancelListener cancelListener, boolean isHideCancel) {
        super(context);
        this.title = title;
        this.content = content;
        this.cancelText = cancelText;
        this.confirmText = confirmText;
        this.confirmListener = confirmListener;
        this.cancelListener = cancelListener;
        this.isHideCancel = isHideCancel;
    }

    @Override
    protected View createContent() {
        int pad = dp(20);
        LinearLayout box = new LinearLayout(getContext());
        box.setOrientation(LinearLayout.VERTICAL);
        box.setPadding(pad, pad, pad, dp(8));
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.WHITE);
        bg.setCornerRadius(dp(12));
        box.setBackground(bg);
        box.setLayoutParams(new LayoutParams((int) (getResources().getDisplayMetrics().widthPixels * 0.8f),
                LayoutParams.WRAP_CONTENT));

        // Null or empty title, content and button texts still get their views here, just blank;
        // XPopup hides an empty title or content and keeps its default button labels when those
        // texts are empty.
        TextView titleView = text(title, 18, 0xFF333333);
        titleView.setTypeface(Typeface.DEFAULT_BOLD);
        titleView.setGravity(Gravity.CENTER);
        box.addView(titleView);
        TextView contentView = text(content, 15, 0xFF666666);
        contentView.setGravity(Gravity.CENTER);
        contentView.setPadding(0, dp(12), 0, dp(16));
        box.addView(contentView);

        LinearLayout buttons = new LinearLayout(getContext());
        buttons.setGravity(Gravity.END);
        TextView cancel = text(cancelText, 16, 0xFF666666);
        TextView confirm = text(confirmText, 16, 0xFF1752FF);
        for (TextView button : new TextView[]{cancel, confirm}) {
            button.setPadding(pad, dp(12), pad, dp(12));
            buttons.addView(button);
        }
        cancel.setVisibility(isHideCancel ? GONE : VISIBLE);
        cancel.setOnClickListener(v -> {
            if (cancelListener != null) cancelListener.onCancel();
            dismiss();
        });
        confirm.setOnClickListener(v -> {
            if (confirmListener != null) confirmListener.onConfirm();
            // Confirm always dismisses here; XPopup dismisses after confirm only while its
            // autoDismiss option is on, which is the default.
            dismiss();
        });
        box.addView(buttons);
        return box;
    }

    private TextView text(CharSequence s, int sp, int color) {
        TextView view = new TextView(getContext());
        view.setText(s);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        view.setTextColor(color);
        return view;
    }

    private int dp(int dp) {
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }
}
