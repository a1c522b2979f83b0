/*
 * Binds the activity_login_protect layout's four child views (explain, loginList, tips and title)
 * together with its ConstraintLayout root into one object. The inflate methods produce the view
 * and pass it to bind. bind looks up each child by id and either builds the binding or throws a
 * NullPointerException naming the first id it could not find.
 */
package com.meta.space.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.bar.TitleBar;
import com.meta.space.R;

public final class ActivityLoginProtectBinding implements ViewBinding {

    /**
     * Exposed through getRoot. bind casts the passed view to ConstraintLayout, so the layout root
     * must be one.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView explain;

    @NonNull
    public final RecyclerView loginList;

    @NonNull
    public final TextView tips;

    @NonNull
    public final TitleBar title;

    private ActivityLoginProtectBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView explain, @NonNull RecyclerView loginList, @NonNull TextView tips,
            @NonNull TitleBar title) {
        this.rootView = rootView;
        this.explain = explain;
        this.loginList = loginList;
        this.tips = tips;
        this.title = title;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityLoginProtectBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityLoginProtectBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here, so inflate returns the layout's root rather than the
        // parent. Attaching happens next, and a true attachToParent with a null parent fails in
        // addView.
        View root = inflater.inflate(R.layout.activity_login_protect, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityLoginProtectBinding bind(@NonNull View rootView) {
        int id;
        // Each failed lookup breaks out with id still set to the failed id, so the message below
        // names that view. Reaching the return means all four were found.
        missingId: {
            id = R.id.explain;
            TextView explain = ViewBindings.findChildViewById(rootView, id);
            if (explain == null) {
                break missingId;
            }

            id = R.id.login_list;
            RecyclerView loginList = ViewBindings.findChildViewById(rootView, id);
            if (loginList == null) {
                break missingId;
            }

            id = R.id.tips;
            TextView tips = ViewBindings.findChildViewById(rootView, id);
            if (tips == null) {
                break missingId;
            }

            id = R.id.title;
            // findChildViewById returns whatever view carries R.id.title, so a view of another
            // class with that id fails at this assignment with a ClassCastException.
            TitleBar title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            return new ActivityLoginProtectBinding((ConstraintLayout) rootView, explain, loginList,
                    tips, title);
        }
        // Turns the numeric id into its resource name, for example com.meta.space:id/login_list
        // when the list is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
