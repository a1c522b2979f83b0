/*
 * Provides typed handles to the layout_task_image_preview resource, whose root is a CardView
 * holding next and previous buttons, a page label and a ViewPager2. inflate creates the tree and
 * calls bind, which checks four children in a fixed order and stops at the first missing one. The
 * resulting binding keeps the CardView both as its root and as cardImagePreview, so the two fields
 * refer to the same view.
 */
package com.meta.space.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.meta.space.R;

public final class LayoutTaskImagePreviewBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageButton btnNextImage;

  @NonNull
  public final ImageButton btnPrevImage;

  @NonNull
  public final CardView cardImagePreview;

  @NonNull
  public final TextView tvImagePage;

  @NonNull
  public final ViewPager2 vpTaskImages;

  private LayoutTaskImagePreviewBinding(@NonNull CardView rootView,
      @NonNull ImageButton btnNextImage, @NonNull ImageButton btnPrevImage,
      @NonNull CardView cardImagePreview, @NonNull TextView tvImagePage,
      @NonNull ViewPager2 vpTaskImages) {
    this.rootView = rootView;
    this.btnNextImage = btnNextImage;
    this.btnPrevImage = btnPrevImage;
    this.cardImagePreview = cardImagePreview;
    this.tvImagePage = tvImagePage;
    this.vpTaskImages = vpTaskImages;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTaskImagePreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTaskImagePreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater receives the parent for layout params but is told not to attach, so the
    // returned view is the CardView root.
    View root = inflater.inflate(R.layout.layout_task_image_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTaskImagePreviewBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      // Lookups run in field order, and id is updated before each one so the failure path can name
      // it. If both buttons are missing, only btn_next_image is reported.
      id = R.id.btn_next_image;
      ImageButton btnNextImage = ViewBindings.findChildViewById(rootView, id);
      if (btnNextImage == null) {
        break missingId;
      }

      id = R.id.btn_prev_image;
      ImageButton btnPrevImage = ViewBindings.findChildViewById(rootView, id);
      if (btnPrevImage == null) {
        break missingId;
      }

      // This field needs no lookup because it is the root. A root that is not a CardView raises a
      // ClassCastException here rather than the missing-view NullPointerException.
      CardView cardImagePreview = (CardView) rootView;

      id = R.id.tv_image_page;
      TextView tvImagePage = ViewBindings.findChildViewById(rootView, id);
      if (tvImagePage == null) {
        break missingId;
      }

      id = R.id.vp_task_images;
      ViewPager2 vpTaskImages = ViewBindings.findChildViewById(rootView, id);
      if (vpTaskImages == null) {
        break missingId;
      }

      return new LayoutTaskImagePreviewBinding((CardView) rootView, btnNextImage, btnPrevImage,
          cardImagePreview, tvImagePage, vpTaskImages);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
