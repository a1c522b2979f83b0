/*
 * Gives typed access to the snack_bar_layout views: a FrameLayout root with two TextViews whose
 * ids are snack_bar_tip and snack_bar_title. Either inflate overload builds the tree, optionally
 * adds it to a parent, then calls bind. bind looks up both children in order and throws as soon as
 * one cannot be found, so a returned binding always has every field set.
 */
package com.meta.space.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meta.space.R;

public final class SnackBarLayoutBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final TextView snackBarTip;

    @NonNull
    public final TextView snackBarTitle;

    private SnackBarLayoutBinding(@NonNull FrameLayout rootView, @NonNull TextView snackBarTip, @NonNull TextView snackBarTitle) {
        this.rootView = rootView;
        this.snackBarTip = snackBarTip;
        this.snackBarTitle = snackBarTitle;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static SnackBarLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, (ViewGroup) null, false);
    }

    @NonNull
    public static SnackBarLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach false and then calling addView makes attaching optional, while
        // parent can still provide layout params; attachToParent true with a null parent throws
        // NullPointerException.
        View root = inflater.inflate(R.layout.snack_bar_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SnackBarLayoutBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            // The lookups run in a fixed order: tip first, then title. id changes before each one
            // so the error reports the first view that is absent.
            id = R.id.snack_bar_tip;
            TextView snackBarTip = (TextView) ViewBindings.findChildViewById(rootView, R.id.snack_bar_tip);
            if (snackBarTip != null) {
                id = R.id.snack_bar_title;
                TextView snackBarTitle = (TextView) ViewBindings.findChildViewById(rootView, R.id.snack_bar_title);
                if (snackBarTitle != null) {
                    // The root must be a FrameLayout, otherwise this cast throws
                    // ClassCastException.
                    return new SnackBarLayoutBinding((FrameLayout) rootView, snackBarTip, snackBarTitle);
                }
            }
            break missingId;
        }
        // The message includes the full resource name of the id held when the block exited.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
