/*
 * Gives typed access to the transfer_item_top layout: a ConstraintLayout root with two TextViews
 * whose ids are item_operate and item_type_num. The inflate overloads create the view tree, attach
 * it only on request, then call bind. bind looks up both children and returns a binding only when
 * both are present; otherwise it throws, naming the first missing id.
 */
package com.meta.space.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meta.space.R;

public final class TransferItemTopBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView itemOperate;

    @NonNull
    public final TextView itemTypeNum;

    private TransferItemTopBinding(@NonNull ConstraintLayout rootView, @NonNull TextView itemOperate, @NonNull TextView itemTypeNum) {
        this.rootView = rootView;
        this.itemOperate = itemOperate;
        this.itemTypeNum = itemTypeNum;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static TransferItemTopBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, (ViewGroup) null, false);
    }

    @NonNull
    public static TransferItemTopBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is inflated detached and added afterwards, so attachToParent true with a null
        // parent throws NullPointerException at addView.
        View root = inflater.inflate(R.layout.transfer_item_top, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TransferItemTopBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            // item_operate is checked first. If it is absent, id still holds its value and the
            // error names it, even when item_type_num is present.
            id = R.id.item_operate;
            TextView itemOperate = (TextView) ViewBindings.findChildViewById(rootView, R.id.item_operate);
            if (itemOperate != null) {
                id = R.id.item_type_num;
                TextView itemTypeNum = (TextView) ViewBindings.findChildViewById(rootView, R.id.item_type_num);
                if (itemTypeNum != null) {
                    // Binding a root that is not a ConstraintLayout throws ClassCastException at
                    // this cast.
                    return new TransferItemTopBinding((ConstraintLayout) rootView, itemOperate, itemTypeNum);
                }
            }
            break missingId;
        }
        // The full resource name of the id held when the block exited goes into the exception
        // message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
