/*
 * Binds dialog_image_preview: a ConstraintLayout root holding a close ImageButton, a zoomable
 * PhotoView and a second ConstraintLayout used as a toolbar. inflate builds the tree and delegates
 * to bind. bind checks three ids and, if any is absent, throws with the first missing one's name.
 */
package com.meta.space.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.chrisbanes.photoview.PhotoView;
import com.meta.space.R;

public final class DialogImagePreviewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton btnClosePreview;

  @NonNull
  public final PhotoView ivPreview;

  /**
   * A separate view from rootView even though both are ConstraintLayout; getRoot returns the outer
   * one.
   */
  @NonNull
  public final ConstraintLayout layoutToolbar;

  private DialogImagePreviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton btnClosePreview, @NonNull PhotoView ivPreview,
      @NonNull ConstraintLayout layoutToolbar) {
    this.rootView = rootView;
    this.btnClosePreview = btnClosePreview;
    this.ivPreview = ivPreview;
    this.layoutToolbar = layoutToolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogImagePreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogImagePreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached keeps the returned view as this layout's root, which bind casts to
    // ConstraintLayout.
    View root = inflater.inflate(R.layout.dialog_image_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogImagePreviewBinding bind(@NonNull View rootView) {
    int id;
    // The order is btn_close_preview, iv_preview, layout_toolbar. For example, a missing
    // iv_preview leaves id at R.id.iv_preview, skips the toolbar lookup and goes to the throw
    // below.
    missingId: {
      id = R.id.btn_close_preview;
      ImageButton btnClosePreview = ViewBindings.findChildViewById(rootView, id);
      if (btnClosePreview == null) {
        break missingId;
      }

      id = R.id.iv_preview;
      PhotoView ivPreview = ViewBindings.findChildViewById(rootView, id);
      if (ivPreview == null) {
        break missingId;
      }

      id = R.id.layout_toolbar;
      ConstraintLayout layoutToolbar = ViewBindings.findChildViewById(rootView, id);
      if (layoutToolbar == null) {
        break missingId;
      }

      return new DialogImagePreviewBinding((ConstraintLayout) rootView, btnClosePreview, ivPreview,
          layoutToolbar);
    }
    // Reached only via a break; the message carries the full resource name of the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
