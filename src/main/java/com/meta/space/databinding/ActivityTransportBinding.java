/*
 * Gives typed access to the activity_transport layout, which holds a title bar, a tab strip and a
 * paging container. inflate builds the tree from the layout resource, optionally adds it to a
 * parent, and calls bind. bind looks up all three children in order and returns a binding, or
 * throws with the first missing ID.
 */
package com.meta.space.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.angcyo.tablayout.DslTabLayout;
import com.hjq.bar.TitleBar;
import com.meta.space.R;

public final class ActivityTransportBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final DslTabLayout fileTabLayout;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final ViewPager2 transferVp;

  private ActivityTransportBinding(@NonNull ConstraintLayout rootView,
      @NonNull DslTabLayout fileTabLayout, @NonNull TitleBar titleBar,
      @NonNull ViewPager2 transferVp) {
    this.rootView = rootView;
    this.fileTabLayout = fileTabLayout;
    this.titleBar = titleBar;
    this.transferVp = transferVp;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTransportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTransportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached and then added with addView when asked, so the binding's
    // root is always the layout's own root; parent must be non-null in that case.
    View root = inflater.inflate(R.layout.activity_transport, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTransportBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one breaks out to report its ID.
    int id;
    missingId: {
      id = R.id.file_tab_layout;
      DslTabLayout fileTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (fileTabLayout == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.transfer_vp;
      // bind only stores the tab layout and the pager; it does not link their pages to their tabs.
      ViewPager2 transferVp = ViewBindings.findChildViewById(rootView, id);
      if (transferVp == null) {
        break missingId;
      }

      // The root is cast without a check, so a root that is not a ConstraintLayout throws a
      // ClassCastException after all three lookups succeed.
      return new ActivityTransportBinding((ConstraintLayout) rootView, fileTabLayout, titleBar,
          transferVp);
    }
    // The message carries the full resource name of the last ID tried, which is the first one
    // missing in the order file_tab_layout, title_bar, transfer_vp.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
