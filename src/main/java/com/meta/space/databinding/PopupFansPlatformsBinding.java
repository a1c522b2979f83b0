/*
 * Gives typed access to the popup_fans_platforms resource, a LinearLayout holding five add buttons
 * declared as TextViews and five count labels. inflate turns the resource into views, and bind
 * finds all ten children by ID before calling the private constructor, which stores them in final
 * public fields. Callers can also call bind on a tree they already inflated, as long as it has the
 * same IDs.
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

public final class PopupFansPlatformsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Although they are named as buttons, the five btnAddFans fields are TextViews, both in this
   * declaration and in the lookups in bind.
   */
  @NonNull
  public final TextView btnAddFansBilibiliPopup;

  @NonNull
  public final TextView btnAddFansDouyinPopup;

  @NonNull
  public final TextView btnAddFansKuaishouPopup;

  @NonNull
  public final TextView btnAddFansVideoPopup;

  @NonNull
  public final TextView btnAddFansXhsPopup;

  /**
   * The five count labels are bound after all five buttons, matching the order of the constructor
   * parameters.
   */
  @NonNull
  public final TextView tvBilibiliCount;

  @NonNull
  public final TextView tvDouyinCount;

  @NonNull
  public final TextView tvKuaishouCount;

  @NonNull
  public final TextView tvVideoCount;

  @NonNull
  public final TextView tvXhsCount;

  /**
   * There are eleven parameters: the root, then the ten children in the order bind finds them.
   * Swapping two TextView arguments would still compile but would bind the wrong views.
   */
  private PopupFansPlatformsBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnAddFansBilibiliPopup, @NonNull TextView btnAddFansDouyinPopup,
      @NonNull TextView btnAddFansKuaishouPopup, @NonNull TextView btnAddFansVideoPopup,
      @NonNull TextView btnAddFansXhsPopup, @NonNull TextView tvBilibiliCount,
      @NonNull TextView tvDouyinCount, @NonNull TextView tvKuaishouCount,
      @NonNull TextView tvVideoCount, @NonNull TextView tvXhsCount) {
    this.rootView = rootView;
    this.btnAddFansBilibiliPopup = btnAddFansBilibiliPopup;
    this.btnAddFansDouyinPopup = btnAddFansDouyinPopup;
    this.btnAddFansKuaishouPopup = btnAddFansKuaishouPopup;
    this.btnAddFansVideoPopup = btnAddFansVideoPopup;
    this.btnAddFansXhsPopup = btnAddFansXhsPopup;
    this.tvBilibiliCount = tvBilibiliCount;
    this.tvDouyinCount = tvDouyinCount;
    this.tvKuaishouCount = tvKuaishouCount;
    this.tvVideoCount = tvVideoCount;
    this.tvXhsCount = tvXhsCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupFansPlatformsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupFansPlatformsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params. A true attachToParent adds the root afterwards,
    // and the root is what bind receives.
    View root = inflater.inflate(R.layout.popup_fans_platforms, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupFansPlatformsBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      // Ten lookups run in sequence, and the first null stops the rest. If all five buttons are
      // present but tvVideoCount is absent, the thrown message names tvVideoCount and tvXhsCount
      // is never checked.
      id = R.id.btnAddFansBilibiliPopup;
      TextView btnAddFansBilibiliPopup = ViewBindings.findChildViewById(rootView, id);
      if (btnAddFansBilibiliPopup == null) {
        break missingId;
      }

      id = R.id.btnAddFansDouyinPopup;
      TextView btnAddFansDouyinPopup = ViewBindings.findChildViewById(rootView, id);
      if (btnAddFansDouyinPopup == null) {
        break missingId;
      }

      id = R.id.btnAddFansKuaishouPopup;
      TextView btnAddFansKuaishouPopup = ViewBindings.findChildViewById(rootView, id);
      if (btnAddFansKuaishouPopup == null) {
        break missingId;
      }

      id = R.id.btnAddFansVideoPopup;
      TextView btnAddFansVideoPopup = ViewBindings.findChildViewById(rootView, id);
      if (btnAddFansVideoPopup == null) {
        break missingId;
      }

      id = R.id.btnAddFansXhsPopup;
      TextView btnAddFansXhsPopup = ViewBindings.findChildViewById(rootView, id);
      if (btnAddFansXhsPopup == null) {
        break missingId;
      }

      id = R.id.tvBilibiliCount;
      TextView tvBilibiliCount = ViewBindings.findChildViewById(rootView, id);
      if (tvBilibiliCount == null) {
        break missingId;
      }

      id = R.id.tvDouyinCount;
      TextView tvDouyinCount = ViewBindings.findChildViewById(rootView, id);
      if (tvDouyinCount == null) {
        break missingId;
      }

      id = R.id.tvKuaishouCount;
      TextView tvKuaishouCount = ViewBindings.findChildViewById(rootView, id);
      if (tvKuaishouCount == null) {
        break missingId;
      }

      id = R.id.tvVideoCount;
      TextView tvVideoCount = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoCount == null) {
        break missingId;
      }

      // This is the last check; reaching the return means all ten children were found, so no field
      // of the binding is null.
      id = R.id.tvXhsCount;
      TextView tvXhsCount = ViewBindings.findChildViewById(rootView, id);
      if (tvXhsCount == null) {
        break missingId;
      }

      // The root cast is the final step, so a wrong root type shows up as a ClassCastException
      // only after every child lookup has passed.
      return new PopupFansPlatformsBinding((LinearLayout) rootView, btnAddFansBilibiliPopup,
          btnAddFansDouyinPopup, btnAddFansKuaishouPopup, btnAddFansVideoPopup,
          btnAddFansXhsPopup, tvBilibiliCount, tvDouyinCount, tvKuaishouCount, tvVideoCount,
          tvXhsCount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
