/*
 * Shows a long-duration Snackbar pinned to the top of the screen, just below the status bar. Its
 * default look is replaced with a transparent container holding an inflated layout that shows a
 * title and a description.
 */
package com.meta.space.weight;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.BarUtils;
import com.google.android.material.snackbar.Snackbar;
import com.meta.space.R;

public class SnackBarUtil {
    public static void show(Activity activity, View anchorView, String title, String desc) {
        // Any exception thrown while building or showing the bar is caught and ignored, so callers
        // never see a failure.
        try {
            Snackbar snackbar = Snackbar.make(anchorView, "", Snackbar.LENGTH_LONG);
            snackbar.getView().setElevation(0f);
            snackbar.getView().setBackgroundColor(Color.TRANSPARENT);
            snackbar.getView().setPadding(0, 0, 0, 0);
            // The cast expects Material's Snackbar view to be a SnackbarLayout; if the cast fails,
            // the catch below swallows it.
            Snackbar.SnackbarLayout snackLayout = (Snackbar.SnackbarLayout) snackbar.getView();
            //增加一个FrameLayout.LayoutParams参数
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.gravity = Gravity.CENTER_HORIZONTAL | Gravity.TOP;
            // A top margin equal to the status bar height keeps the bar from sitting under the
            // status bar.
            params.topMargin = BarUtils.getStatusBarHeight();
            snackLayout.setLayoutParams(params);

            //给snackbar的view赋值
            View snack_view = LayoutInflater.from(activity).inflate(R.layout.snack_bar_layout, null);
            TextView title_tv = (TextView) snack_view.findViewById(R.id.snack_bar_title);
            title_tv.setText(title);
            TextView desc_tv = (TextView) snack_view.findViewById(R.id.snack_bar_tip);
            desc_tv.setText(desc);

            snackLayout.addView(snack_view);

            // When the manufacturer is huawei, show is called an extra time before the common call
            // below.
            if ("huawei".equals(Build.MANUFACTURER.toLowerCase())) {
                snackbar.show();//显示提示消息
            }
            snackbar.show();//显示提示消息
        } catch (Exception e) {

        }
    }
}
