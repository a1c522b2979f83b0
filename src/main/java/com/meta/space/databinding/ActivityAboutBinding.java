/*
 * Binds the activity_about layout: a LinearLayout root with four TextViews and a TitleBar found by
 * id. inflate inflates the layout and hands its root to bind. bind looks up each view in turn and
 * throws with the name of the first missing one, so a returned binding has all five fields set.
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

import com.hjq.bar.TitleBar;
import com.meta.space.R;

/**
 * View binding for activity_about: title bar, version label and the three document links.
 */
public final class ActivityAboutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView aboutVision;

  @NonNull
  public final TextView privacy;

  @NonNull
  public final TextView service;

  @NonNull
  public final TextView steer;

  @NonNull
  public final TitleBar title;

  private ActivityAboutBinding(@NonNull LinearLayout rootView, @NonNull TextView aboutVision,
      @NonNull TextView privacy, @NonNull TextView service, @NonNull TextView steer,
      @NonNull TitleBar title) {
    this.rootView = rootView;
    this.aboutVision = aboutVision;
    this.privacy = privacy;
    this.service = service;
    this.steer = steer;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated without attaching and added by hand, so the inflated root is what
    // gets bound. parent may be null only when attachToParent is false.
    View root = inflater.inflate(R.layout.activity_about, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAboutBinding bind(@NonNull View rootView) {
    int id;
    // Each id is stored before its lookup, so after a break, id names the view that was not found.
    missingId: {
      id = R.id.about_vision;
      TextView aboutVision = ViewBindings.findChildViewById(rootView, id);
      if (aboutVision == null) {
        break missingId;
      }

      id = R.id.privacy;
      TextView privacy = ViewBindings.findChildViewById(rootView, id);
      if (privacy == null) {
        break missingId;
      }

      id = R.id.service;
      TextView service = ViewBindings.findChildViewById(rootView, id);
      if (service == null) {
        break missingId;
      }

      id = R.id.steer;
      TextView steer = ViewBindings.findChildViewById(rootView, id);
      if (steer == null) {
        break missingId;
      }

      id = R.id.title;
      TitleBar title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout.
      return new ActivityAboutBinding((LinearLayout) rootView, aboutVision, privacy, service, steer,
          title);
    }
    // getResourceName turns the int id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
