/*
 * Wraps an inflated commission-record card so callers can reach its five text views through fields
 * rather than repeated lookups. Both inflate overloads load the layout and pass the result to
 * bind. bind looks up each child by ID in a fixed order and builds an instance only when all five
 * are found; otherwise it throws, naming the first missing ID. bind can also be called directly on
 * a view that was inflated elsewhere.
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

public final class ItemCommissionRecordBinding implements ViewBinding {
    @NonNull private final CardView rootView;
    public final TextView tvAmount;
    public final TextView tvBalance;
    public final TextView tvDesc;
    public final TextView tvTime;
    public final TextView tvType;

    private ItemCommissionRecordBinding(
            @NonNull CardView rootView,
            TextView tvAmount,
            TextView tvBalance,
            TextView tvDesc,
            TextView tvTime,
            TextView tvType
    ) {
        this.rootView = rootView;
        this.tvAmount = tvAmount;
        this.tvBalance = tvBalance;
        this.tvDesc = tvDesc;
        this.tvTime = tvTime;
        this.tvType = tvType;
    }

    @NonNull
    @Override
    public CardView getRoot() {
        return rootView;
    }

    public static ItemCommissionRecordBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent means the root gets no parent-derived layout params and is not attached.
        return inflate(inflater, null, false);
    }

    public static ItemCommissionRecordBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the inflater can build layout params for the root, and
        // attaching is done by hand below. So parent must be non-null whenever attachToParent is
        // true, or addView throws NullPointerException.
        View root = inflater.inflate(R.layout.item_commission_record, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemCommissionRecordBinding bind(@NonNull View rootView) {
        // id always holds the ID of the lookup in progress, so a failure reports that view. For
        // example, if tv_amount and tv_balance exist but tv_desc does not, the message names
        // tv_desc.
        int id = R.id.tv_amount;
        TextView tvAmount = ViewBindings.findChildViewById(rootView, R.id.tv_amount);
        if (tvAmount != null) {
            id = R.id.tv_balance;
            TextView tvBalance = ViewBindings.findChildViewById(rootView, R.id.tv_balance);
            if (tvBalance != null) {
                id = R.id.tv_desc;
                TextView tvDesc = ViewBindings.findChildViewById(rootView, R.id.tv_desc);
                if (tvDesc != null) {
                    id = R.id.tv_time;
                    TextView tvTime = ViewBindings.findChildViewById(rootView, R.id.tv_time);
                    if (tvTime != null) {
                        id = R.id.tv_type;
                        TextView tvType = ViewBindings.findChildViewById(rootView, R.id.tv_type);
                        if (tvType != null) {
                            // The layout's root must be a CardView, or this cast throws
                            // ClassCastException.
                            return new ItemCommissionRecordBinding(
                                    (CardView) rootView, tvAmount, tvBalance, tvDesc, tvTime, tvType
                            );
                        }
                    }
                }
            }
        }

        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
