/*
 * Holds the single PhotoView of dialog_image_fullscreen under a FrameLayout root. inflate creates
 * the layout and calls bind, which requires iv_fullscreen to be present and otherwise throws
 * naming it.
 */
package com.meta.space.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.chrisbanes.photoview.PhotoView;
import com.meta.space.R;

public final class DialogImageFullscreenBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * PhotoView, from the chrisbanes photoview library, is an ImageView subclass with built-in pinch
   * zoom and panning.
   */
  @NonNull
  public final PhotoView ivFullscreen;

  private DialogImageFullscreenBinding(@NonNull FrameLayout rootView,
      @NonNull PhotoView ivFullscreen) {
    this.rootView = rootView;
    this.ivFullscreen = ivFullscreen;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogImageFullscreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogImageFullscreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so the FrameLayout root, not parent, is returned to bind.
    View root = inflater.inflate(R.layout.dialog_image_fullscreen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogImageFullscreenBinding bind(@NonNull View rootView) {
    int id;
    // With only one lookup, the error path can only ever report iv_fullscreen; the label and id
    // variable keep the same shape as the multi-view bindings.
    missingId: {
      id = R.id.iv_fullscreen;
      PhotoView ivFullscreen = ViewBindings.findChildViewById(rootView, id);
      if (ivFullscreen == null) {
        break missingId;
      }

      return new DialogImageFullscreenBinding((FrameLayout) rootView, ivFullscreen);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
