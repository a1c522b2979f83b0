/*
 * Gives typed access to the fragment_search layout, whose root is a SmartRefreshLayout holding a
 * required RecyclerView. bind looks up the list by id and throws if it is absent. It then stores
 * the root twice: once as the root and once as the refresh field.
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

public final class FragmentSearchBinding implements ViewBinding {
  @NonNull
  private final SmartRefreshLayout rootView;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final SmartRefreshLayout refresh;

  private FragmentSearchBinding(@NonNull SmartRefreshLayout rootView, @NonNull RecyclerView list,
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
  public static FragmentSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSearchBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error message.
    int id;
    missingId: {
      id = R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      // Taken from the root by cast rather than by id, because the lookup only searches below the
      // root; refresh and getRoot() therefore return the same object.
      SmartRefreshLayout refresh = (SmartRefreshLayout) rootView;

      // If the root were not a SmartRefreshLayout, the cast above would already have thrown
      // ClassCastException, so this second cast cannot fail.
      return new FragmentSearchBinding((SmartRefreshLayout) rootView, list, refresh);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
