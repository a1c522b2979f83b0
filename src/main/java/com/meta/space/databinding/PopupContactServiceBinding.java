/*
 * Binds the popup_contact_service resource to typed fields: inflate builds the LinearLayout tree,
 * and bind checks for its image and hint children, in that order, before constructing the holder.
 */
package com.meta.space.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meta.space.R;

public final class PopupContactServiceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivQr;

  @NonNull
  public final TextView tvHint;

  private PopupContactServiceBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivQr,
      @NonNull TextView tvHint) {
    this.rootView = rootView;
    this.ivQr = ivQr;
    this.tvHint = tvHint;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the LinearLayout passed into the constructor; this binding has no separate field
    // that exposes it.
    return rootView;
  }

  @NonNull
  public static PopupContactServiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupContactServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params here. Attachment happens afterwards when requested, and
    // a true flag needs a non-null parent.
    View root = inflater.inflate(R.layout.popup_contact_service, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupContactServiceBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      // If the image is missing, the hint is never checked and the message names ivQr.
      id = R.id.ivQr;
      ImageView ivQr = ViewBindings.findChildViewById(rootView, id);
      if (ivQr == null) {
        break missingId;
      }

      id = R.id.tvHint;
      TextView tvHint = ViewBindings.findChildViewById(rootView, id);
      if (tvHint == null) {
        break missingId;
      }

      // The root cast happens only after both children are found, so a missing child is reported
      // before a wrong root type would be.
      return new PopupContactServiceBinding((LinearLayout) rootView, ivQr, tvHint);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
