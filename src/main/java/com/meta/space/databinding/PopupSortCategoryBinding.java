/*
 * Exposes the views of the popup_sort_category resource: inflate creates the LinearLayout tree,
 * and bind locates the two TextViews tv_sort_by_reward and tv_sort_default, then returns a binding
 * holding them with the root.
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

public final class PopupSortCategoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvSortByReward;

  @NonNull
  public final TextView tvSortDefault;

  private PopupSortCategoryBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvSortByReward, @NonNull TextView tvSortDefault) {
    this.rootView = rootView;
    this.tvSortByReward = tvSortByReward;
    this.tvSortDefault = tvSortDefault;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupSortCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, no parent layout params are applied and the view is left detached; the
    // caller must add getRoot() to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupSortCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.popup_sort_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupSortCategoryBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      // tv_sort_by_reward is checked first, so when both views are missing the message names it.
      id = R.id.tv_sort_by_reward;
      TextView tvSortByReward = ViewBindings.findChildViewById(rootView, id);
      if (tvSortByReward == null) {
        break missingId;
      }

      id = R.id.tv_sort_default;
      TextView tvSortDefault = ViewBindings.findChildViewById(rootView, id);
      if (tvSortDefault == null) {
        break missingId;
      }

      // The root is cast here without a check, so only a LinearLayout root can produce a binding;
      // any other type throws a ClassCastException.
      return new PopupSortCategoryBinding((LinearLayout) rootView, tvSortByReward, tvSortDefault);
    }
    // The message joins a fixed prefix with the full resource name of the missing ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
