/*
 * Wraps an inflated item_task_image_page, whose root is a FrameLayout holding one PhotoView. Both
 * inflate paths inflate without attaching, add the root to the parent themselves when asked, then
 * hand the view to bind. bind finds the PhotoView by id and throws if it is absent.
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

/**
 * View binding for item_task_image_page: one zoomable page of the task image pager.
 */
public final class ItemTaskImagePageBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final PhotoView pvImage;

  private ItemTaskImagePageBinding(@NonNull FrameLayout rootView, @NonNull PhotoView pvImage) {
    this.rootView = rootView;
    this.pvImage = pvImage;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTaskImagePageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTaskImagePageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.item_task_image_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTaskImagePageBinding bind(@NonNull View rootView) {
    int id;
    // The break leaves the block with id still naming the view that was not found, which the
    // message below resolves to its resource name.
    missingId: {
      id = R.id.pv_image;
      PhotoView pvImage = ViewBindings.findChildViewById(rootView, id);
      if (pvImage == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a FrameLayout.
      return new ItemTaskImagePageBinding((FrameLayout) rootView, pvImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
