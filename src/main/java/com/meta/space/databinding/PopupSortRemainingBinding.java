/*
 * Binds the popup_sort_remaining resource: inflate turns it into a LinearLayout tree, and bind
 * finds the tv_remaining_asc and tv_remaining_desc TextViews, in that order, before wrapping them
 * with the root. A missing child ends in a NullPointerException that carries the child's resource
 * name.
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

public final class PopupSortRemainingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvRemainingAsc;

  @NonNull
  public final TextView tvRemainingDesc;

  private PopupSortRemainingBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvRemainingAsc, @NonNull TextView tvRemainingDesc) {
    this.rootView = rootView;
    this.tvRemainingAsc = tvRemainingAsc;
    this.tvRemainingDesc = tvRemainingDesc;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupSortRemainingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupSortRemainingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the inflater returns the layout root. Adding it to the parent
    // afterwards has the same effect as attaching directly, while bind still gets the root.
    View root = inflater.inflate(R.layout.popup_sort_remaining, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupSortRemainingBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.tv_remaining_asc;
      TextView tvRemainingAsc = ViewBindings.findChildViewById(rootView, id);
      if (tvRemainingAsc == null) {
        break missingId;
      }

      // id now holds the second ID, so if only this view is absent the message names
      // tv_remaining_desc.
      id = R.id.tv_remaining_desc;
      TextView tvRemainingDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvRemainingDesc == null) {
        break missingId;
      }

      // The cast fails with a ClassCastException if the root is not a LinearLayout, even though
      // both lookups succeeded.
      return new PopupSortRemainingBinding((LinearLayout) rootView, tvRemainingAsc,
          tvRemainingDesc);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
