/*
 * Gives typed access to the views of the activity_set_success layout. inflate builds the view tree
 * from that layout resource, optionally adds it to a parent, and passes the root to bind. bind
 * looks up each required child by ID and either returns a binding holding all of them or throws,
 * naming the first ID it cannot find. The root must be a ConstraintLayout, because bind casts it
 * and also exposes it as main.
 */
package com.meta.space.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.bar.TitleBar;
import com.meta.space.R;

public final class ActivitySetSuccessBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView confirm;

  @NonNull
  public final ImageView img;

  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final TextView setFingerprint;

  @NonNull
  public final TextView title;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView titleTips;

  private ActivitySetSuccessBinding(@NonNull ConstraintLayout rootView, @NonNull TextView confirm,
      @NonNull ImageView img, @NonNull ConstraintLayout main, @NonNull TextView setFingerprint,
      @NonNull TextView title, @NonNull TitleBar titleBar, @NonNull TextView titleTips) {
    this.rootView = rootView;
    this.confirm = confirm;
    this.img = img;
    this.main = main;
    this.setFingerprint = setFingerprint;
    this.title = title;
    this.titleBar = titleBar;
    this.titleTips = titleTips;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySetSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attaching, so the caller must place getRoot() in a window or
    // container itself, for example through setContentView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySetSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated unattached and then added with addView, so the returned root
    // is the layout's own root rather than the parent. When attachToParent is true, parent must be
    // non-null or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.activity_set_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySetSuccessBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one breaks out to report its ID.
    int id;
    missingId: {
      id = R.id.confirm;
      TextView confirm = ViewBindings.findChildViewById(rootView, id);
      if (confirm == null) {
        break missingId;
      }

      id = R.id.img;
      ImageView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      // main is the root view cast, not a child lookup, so it has no missing-ID check and is the
      // same object as rootView.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.set_fingerprint;
      TextView setFingerprint = ViewBindings.findChildViewById(rootView, id);
      if (setFingerprint == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.title_tips;
      TextView titleTips = ViewBindings.findChildViewById(rootView, id);
      if (titleTips == null) {
        break missingId;
      }

      return new ActivitySetSuccessBinding((ConstraintLayout) rootView, confirm, img, main,
          setFingerprint, title, titleBar, titleTips);
    }
    // id still holds the ID of the lookup that failed, so the message names only that view. If
    // confirm and title are both absent, only confirm is reported, because it is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
