/*
 * Binds the tab_permission layout, a ConstraintLayout root that holds one TitleBar with id title.
 * The inflate overloads create the tree, optionally attach it, then hand the root to bind. Because
 * there is only one child, bind checks it directly and does not track ids.
 */
package com.meta.space.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.bar.TitleBar;
import com.meta.space.R;

public final class TabPermissionBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TitleBar title;

    private TabPermissionBinding(@NonNull ConstraintLayout rootView, @NonNull TitleBar title) {
        this.rootView = rootView;
        this.title = title;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static TabPermissionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, (ViewGroup) null, false);
    }

    @NonNull
    public static TabPermissionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is done by the addView call below, not by inflate, so attachToParent true
        // requires a non-null parent.
        View root = inflater.inflate(R.layout.tab_permission, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TabPermissionBinding bind(@NonNull View rootView) {
        TitleBar title = (TitleBar) ViewBindings.findChildViewById(rootView, R.id.title);
        // A missing title view is reported by its resource name instead of leaving a null field.
        if (title == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.title)));
        }
        // Binding a root that is not a ConstraintLayout throws ClassCastException here.
        return new TabPermissionBinding((ConstraintLayout) rootView, title);
    }
}
