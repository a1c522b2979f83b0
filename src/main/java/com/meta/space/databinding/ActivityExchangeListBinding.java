/*
 * Resolves the code list screen's title bar, pull-to-refresh container and RecyclerView into typed
 * fields. It uses the same inflate-then-bind path: bind checks each id in turn and throws on the
 * first that is missing, and otherwise wraps the LinearLayout root.
 */
package com.meta.space.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.bar.TitleBar;
import com.meta.space.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * View binding for activity_exchange_list: a refreshable list of redeemed codes.
 */
public final class ActivityExchangeListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView cdkRecycler;

  @NonNull
  public final SmartRefreshLayout refresh;

  @NonNull
  public final TitleBar title;

  private ActivityExchangeListBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView cdkRecycler, @NonNull SmartRefreshLayout refresh,
      @NonNull TitleBar title) {
    this.rootView = rootView;
    this.cdkRecycler = cdkRecycler;
    this.refresh = refresh;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityExchangeListBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the layout_width and layout_height on the layout's root have no
    // parent to turn them into LayoutParams; the caller supplies them when adding the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityExchangeListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_exchange_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityExchangeListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Order matters for the error: if cdk_recycler and refresh are both missing, the message
      // names cdk_recycler and refresh is never checked.
      id = R.id.cdk_recycler;
      RecyclerView cdkRecycler = ViewBindings.findChildViewById(rootView, id);
      if (cdkRecycler == null) {
        break missingId;
      }

      id = R.id.refresh;
      SmartRefreshLayout refresh = ViewBindings.findChildViewById(rootView, id);
      if (refresh == null) {
        break missingId;
      }

      id = R.id.title;
      TitleBar title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The constructor receives only non-null views, so the @NonNull fields hold for every
      // instance.
      return new ActivityExchangeListBinding((LinearLayout) rootView, cdkRecycler, refresh, title);
    }
    // id here is whichever lookup broke out of the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
