/*
 * Binds a notice card, a CardView root holding an unread-dot view and three text views. The
 * inflate overloads load the layout and pass it to bind, which resolves the four children in
 * order. It builds the binding only when all are found, and otherwise throws, naming the first
 * missing one.
 */
package com.meta.space.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meta.space.R;

public final class ItemNoticeBinding implements ViewBinding {
    @NonNull
    private final CardView rootView;
    /**
     * Held as plain View, so the unread dot can be any view class in the layout.
     */
    public final View dotUnread;
    public final TextView tvContent;
    public final TextView tvTime;
    public final TextView tvTitle;

    private ItemNoticeBinding(@NonNull CardView rootView, View dotUnread, TextView tvContent, TextView tvTime, TextView tvTitle) {
        this.rootView = rootView;
        this.dotUnread = dotUnread;
        this.tvContent = tvContent;
        this.tvTime = tvTime;
        this.tvTitle = tvTitle;
    }

    @NonNull
    @Override
    public CardView getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ItemNoticeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, (ViewGroup) null, false);
    }

    @NonNull
    public static ItemNoticeBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent only yields layout params here. Attachment happens below and needs a non-null
        // parent when attachToParent is true.
        View root = inflater.inflate(R.layout.item_notice, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }

        return bind(root);
    }

    @NonNull
    public static ItemNoticeBinding bind(@NonNull View rootView) {
        // The same variable is both the argument to each lookup and the ID reported on failure, so
        // the two cannot drift apart. For example, if dot_unread and tv_content are found but
        // tv_time is not, the message names tv_time.
        int missingId = R.id.dot_unread;
        View dotUnread = ViewBindings.findChildViewById(rootView, missingId);
        if (dotUnread != null) {
            missingId = R.id.tv_content;
            TextView tvContent = ViewBindings.findChildViewById(rootView, missingId);
            if (tvContent != null) {
                missingId = R.id.tv_time;
                TextView tvTime = ViewBindings.findChildViewById(rootView, missingId);
                if (tvTime != null) {
                    missingId = R.id.tv_title;
                    TextView tvTitle = ViewBindings.findChildViewById(rootView, missingId);
                    if (tvTitle != null) {
                        // Reached only after all four lookups succeed. The root must be a
                        // CardView, or this cast throws ClassCastException.
                        return new ItemNoticeBinding((CardView) rootView, dotUnread, tvContent, tvTime, tvTitle);
                    }
                }
            }
        }

        String resourceName = rootView.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
