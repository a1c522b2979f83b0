/*
 * Gives typed access to the eight children of the transfer_item layout under a ConstraintLayout
 * root: three ImageViews, three TextViews, a ProgressBar and a LinearLayout with id right_layout.
 * The inflate overloads build the tree, attach it only when asked, and pass the root to bind. bind
 * looks up all eight children in nested order and constructs the binding only after every one is
 * found. Otherwise it throws, naming the first id that failed.
 */
package com.meta.space.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meta.space.R;

public final class TransferItemBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView itemCancel;

    @NonNull
    public final ImageView itemImg;

    @NonNull
    public final TextView itemName;

    @NonNull
    public final ProgressBar itemProgress;

    @NonNull
    public final TextView itemSpeed;

    @NonNull
    public final TextView itemStatus;

    @NonNull
    public final ImageView itemStop;

    @NonNull
    public final LinearLayout rightLayout;

    /**
     * This constructor is only reached from bind, after all eight lookups succeed, so no field is
     * ever null.
     */
    private TransferItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView itemCancel, @NonNull ImageView itemImg, @NonNull TextView itemName, @NonNull ProgressBar itemProgress, @NonNull TextView itemSpeed, @NonNull TextView itemStatus, @NonNull ImageView itemStop, @NonNull LinearLayout rightLayout) {
        this.rootView = rootView;
        this.itemCancel = itemCancel;
        this.itemImg = itemImg;
        this.itemName = itemName;
        this.itemProgress = itemProgress;
        this.itemSpeed = itemSpeed;
        this.itemStatus = itemStatus;
        this.itemStop = itemStop;
        this.rightLayout = rightLayout;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static TransferItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, (ViewGroup) null, false);
    }

    @NonNull
    public static TransferItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach false and adding the view by hand means attachToParent true needs
        // a non-null parent; a null parent throws NullPointerException at addView.
        View root = inflater.inflate(R.layout.transfer_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TransferItemBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            // Each nested check assigns id before its lookup. For example, if item_cancel through
            // item_status are found but item_stop is not, id holds R.id.item_stop when control
            // breaks out, and the error names item_stop.
            id = R.id.item_cancel;
            // findChildViewById searches the root's descendants, not just its direct children, so
            // these views can sit inside right_layout or other nested containers.
            ImageView itemCancel = (ImageView) ViewBindings.findChildViewById(rootView, R.id.item_cancel);
            if (itemCancel != null) {
                id = R.id.item_img;
                ImageView itemImg = (ImageView) ViewBindings.findChildViewById(rootView, R.id.item_img);
                if (itemImg != null) {
                    id = R.id.item_name;
                    TextView itemName = (TextView) ViewBindings.findChildViewById(rootView, R.id.item_name);
                    if (itemName != null) {
                        id = R.id.item_progress;
                        ProgressBar itemProgress = (ProgressBar) ViewBindings.findChildViewById(rootView, R.id.item_progress);
                        if (itemProgress != null) {
                            id = R.id.item_speed;
                            TextView itemSpeed = (TextView) ViewBindings.findChildViewById(rootView, R.id.item_speed);
                            if (itemSpeed != null) {
                                id = R.id.item_status;
                                TextView itemStatus = (TextView) ViewBindings.findChildViewById(rootView, R.id.item_status);
                                if (itemStatus != null) {
                                    id = R.id.item_stop;
                                    ImageView itemStop = (ImageView) ViewBindings.findChildViewById(rootView, R.id.item_stop);
                                    if (itemStop != null) {
                                        id = R.id.right_layout;
                                        LinearLayout rightLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.right_layout);
                                        if (rightLayout != null) {
                                            // The root must be a ConstraintLayout or this cast
                                            // throws ClassCastException; the arguments follow the
                                            // constructor's parameter order.
                                            return new TransferItemBinding((ConstraintLayout) rootView, itemCancel, itemImg, itemName, itemProgress, itemSpeed, itemStatus, itemStop, rightLayout);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Each failed check falls through to this break, so all eight missing-view cases end
            // at the single throw below.
            break missingId;
        }
        // getResourceName turns the int id kept in id into a readable full resource name for the
        // message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
