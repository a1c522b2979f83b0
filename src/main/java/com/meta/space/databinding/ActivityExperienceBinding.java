/*
 * Resolves the intro screen's confirm button and title bar into typed fields. inflate delegates to
 * bind, which throws if either id is absent and otherwise wraps the LinearLayout root.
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
 * View binding for activity_experience: the privacy-space intro page and its start button.
 */
public final class ActivityExperienceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView confirm;

  @NonNull
  public final TitleBar titleBar;

  private ActivityExperienceBinding(@NonNull LinearLayout rootView, @NonNull TextView confirm,
      @NonNull TitleBar titleBar) {
    this.rootView = rootView;
    this.confirm = confirm;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityExperienceBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root detached and without parent-derived LayoutParams. Attaching is up to the
    // caller, for example by passing getRoot to setContentView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityExperienceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_experience, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityExperienceBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // confirm is checked first, so a layout missing both views reports confirm, not title_bar.
      id = R.id.confirm;
      TextView confirm = ViewBindings.findChildViewById(rootView, id);
      if (confirm == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // Reached only when both lookups returned non-null views.
      return new ActivityExperienceBinding((LinearLayout) rootView, confirm, titleBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException carrying the resource name, e.g. one ending in id/title_bar,
    // so the failing view can be identified from the message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
