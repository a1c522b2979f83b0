/*
 * Binds the content section layout, a ScrollView holding an image and a description text view.
 * inflate inflates R.layout.fragment_task_detail_content and hands the root to bind. bind requires
 * both ids, checking the image before the description, and throws naming the first absent one.
 */
package com.meta.space.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meta.space.R;

public final class FragmentTaskDetailContentBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ImageView ivContentImage;

  @NonNull
  public final TextView tvContentDescription;

  private FragmentTaskDetailContentBinding(@NonNull ScrollView rootView,
      @NonNull ImageView ivContentImage, @NonNull TextView tvContentDescription) {
    this.rootView = rootView;
    this.ivContentImage = ivContentImage;
    this.tvContentDescription = tvContentDescription;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTaskDetailContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTaskDetailContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and attaching separately keeps the returned view the layout root that
    // bind expects.
    View root = inflater.inflate(R.layout.fragment_task_detail_content, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTaskDetailContentBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then names it in the exception.
    int id;
    missingId: {
      // If both views were missing, the break happens here and only iv_content_image appears in
      // the message.
      id = R.id.iv_content_image;
      ImageView ivContentImage = ViewBindings.findChildViewById(rootView, id);
      if (ivContentImage == null) {
        break missingId;
      }

      id = R.id.tv_content_description;
      TextView tvContentDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvContentDescription == null) {
        break missingId;
      }

      // Cast after both lookups; a root that is not a ScrollView throws ClassCastException here.
      return new FragmentTaskDetailContentBinding((ScrollView) rootView, ivContentImage,
          tvContentDescription);
    }
    // id still holds whichever lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
