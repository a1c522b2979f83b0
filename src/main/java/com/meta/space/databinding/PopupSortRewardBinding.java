/*
 * Gives typed access to the views of the popup_sort_reward layout: a LinearLayout root holding two
 * TextViews with ids tv_reward_asc and tv_reward_desc. Both inflate overloads build the view tree
 * and then pass its root to bind, which finds each child by id and stores it in a final field. The
 * one-argument inflate makes a tree that is not attached to any parent. When a child is absent,
 * bind throws instead of returning a partially filled binding.
 */
package com.meta.space.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meta.space.R;

public final class PopupSortRewardBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView tvRewardAsc;

    @NonNull
    public final TextView tvRewardDesc;

    private PopupSortRewardBinding(@NonNull LinearLayout rootView, @NonNull TextView tvRewardAsc, @NonNull TextView tvRewardDesc) {
        this.rootView = rootView;
        this.tvRewardAsc = tvRewardAsc;
        this.tvRewardDesc = tvRewardDesc;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static PopupSortRewardBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, (ViewGroup) null, false);
    }

    @NonNull
    public static PopupSortRewardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The false flag lets parent supply layout params without attaching the view here. With
        // attachToParent true and a null parent, the addView call below throws
        // NullPointerException.
        View root = inflater.inflate(R.layout.popup_sort_reward, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PopupSortRewardBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            // id is set before each lookup, so when the block breaks it still holds the id of the
            // first view that was not found.
            id = R.id.tv_reward_asc;
            TextView tvRewardAsc = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_reward_asc);
            if (tvRewardAsc != null) {
                id = R.id.tv_reward_desc;
                TextView tvRewardDesc = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_reward_desc);
                if (tvRewardDesc != null) {
                    // The cast requires the root to be a LinearLayout, so binding any other view
                    // type fails with ClassCastException.
                    return new PopupSortRewardBinding((LinearLayout) rootView, tvRewardAsc, tvRewardDesc);
                }
            }
            break missingId;
        }
        // getResourceName gives the full resource name, such as package:id/tv_reward_desc, which
        // makes the missing view easy to find in the layout.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
