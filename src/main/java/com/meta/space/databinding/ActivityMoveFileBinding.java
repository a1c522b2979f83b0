/*
 * Binds the activity_move_file layout: a ConstraintLayout root with a CardView, a confirm
 * TextView, two RecyclerViews and a TitleBar. The inflate methods build the view tree and pass its
 * root to bind. bind finds each child by id, reuses the root itself as the main field, and
 * constructs the binding, or throws a NullPointerException naming the first missing id. Instances
 * hold only these final references.
 */
package com.meta.space.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.bar.TitleBar;
import com.meta.space.R;

public final class ActivityMoveFileBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final CardView bottomView;

    @NonNull
    public final TextView confirm;

    @NonNull
    public final RecyclerView folderList;

    @NonNull
    public final RecyclerView folderNameList;

    /**
     * Refers to the same object as the private root, so main and getRoot() return one view.
     */
    @NonNull
    public final ConstraintLayout main;

    @NonNull
    public final TitleBar titleBar;

    private ActivityMoveFileBinding(@NonNull ConstraintLayout rootView,
            @NonNull CardView bottomView, @NonNull TextView confirm,
            @NonNull RecyclerView folderList, @NonNull RecyclerView folderNameList,
            @NonNull ConstraintLayout main, @NonNull TitleBar titleBar) {
        this.rootView = rootView;
        this.bottomView = bottomView;
        this.confirm = confirm;
        this.folderList = folderList;
        this.folderNameList = folderNameList;
        this.main = main;
        this.titleBar = titleBar;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityMoveFileBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityMoveFileBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so the returned view is the layout root. With attachToParent true,
        // parent must be non-null.
        View root = inflater.inflate(R.layout.activity_move_file, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityMoveFileBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Lookups run in field order except for main. So with several ids absent, only the
            // first of bottom_view, confirm, folder_list, folder_name_list and title_bar is
            // reported.
            id = R.id.bottom_view;
            CardView bottomView = ViewBindings.findChildViewById(rootView, id);
            if (bottomView == null) {
                break missingId;
            }

            id = R.id.confirm;
            TextView confirm = ViewBindings.findChildViewById(rootView, id);
            if (confirm == null) {
                break missingId;
            }

            id = R.id.folder_list;
            RecyclerView folderList = ViewBindings.findChildViewById(rootView, id);
            if (folderList == null) {
                break missingId;
            }

            id = R.id.folder_name_list;
            RecyclerView folderNameList = ViewBindings.findChildViewById(rootView, id);
            if (folderNameList == null) {
                break missingId;
            }

            // main comes from casting the root instead of a lookup, because findChildViewById
            // checks only descendants and would not match the root's own id. This step throws only
            // a ClassCastException, and only when the root is not a ConstraintLayout.
            ConstraintLayout main = (ConstraintLayout) rootView;

            id = R.id.title_bar;
            TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }

            // rootView is cast again here although main already holds the same reference, so both
            // constructor arguments are one object.
            return new ActivityMoveFileBinding((ConstraintLayout) rootView, bottomView, confirm,
                    folderList, folderNameList, main, titleBar);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // For example, if folder_name_list is absent, the message ends with
        // com.meta.space:id/folder_name_list.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
