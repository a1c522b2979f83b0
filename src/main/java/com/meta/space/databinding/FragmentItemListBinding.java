/*
 * Binds the fragment_item_list layout, whose root is a SmartRefreshLayout holding a RecyclerView.
 * Only the list is looked up by id; the refresh field is the root itself, so getRoot() and refresh
 * return the same object.
 */
package com.meta.space.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meta.space.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class FragmentItemListBinding implements ViewBinding {
  @NonNull
  private final SmartRefreshLayout rootView;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final SmartRefreshLayout refresh;

  private FragmentItemListBinding(@NonNull SmartRefreshLayout rootView, @NonNull RecyclerView list,
      @NonNull SmartRefreshLayout refresh) {
    this.rootView = rootView;
    this.list = list;
    this.refresh = refresh;
  }

  @Override
  @NonNull
  public SmartRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentItemListBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root comes back unattached with unresolved layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentItemListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that bind receives the SmartRefreshLayout root rather than the
    // parent.
    View root = inflater.inflate(R.layout.fragment_item_list, parent, false);
    // A true attachToParent needs a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentItemListBinding bind(@NonNull View rootView) {
    // Only one child is required, so a single lookup with an immediate throw replaces the labeled
    // block used by the other bindings.
    RecyclerView list = ViewBindings.findChildViewById(rootView, R.id.list);
    if (list == null) {
      String missingId = rootView.getResources().getResourceName(R.id.list);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // Throws ClassCastException if the passed view is not a SmartRefreshLayout; the same object
    // becomes both rootView and refresh.
    SmartRefreshLayout refresh = (SmartRefreshLayout) rootView;

    return new FragmentItemListBinding((SmartRefreshLayout) rootView, list, refresh);
  }
}
