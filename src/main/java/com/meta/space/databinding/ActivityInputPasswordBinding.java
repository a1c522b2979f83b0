/*
 * Resolves the password-entry screen's views into typed fields: the password EditText and its show
 * toggle, the fingerprint row and its label, the confirm and forgot-password texts, and the title
 * bar. inflate hands the new view to bind, which checks the seven ids in order and throws on the
 * first missing one. A returned binding therefore always has every field set.
 */
package com.meta.space.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.bar.TitleBar;
import com.meta.space.R;

/**
 * View binding for activity_input_password: the privacy-space password entry.
 */
public final class ActivityInputPasswordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout checkFingerprint;

  @NonNull
  public final TextView confirm;

  @NonNull
  public final TextView fingerprintText;

  @NonNull
  public final TextView forgetPassword;

  /**
   * Declared as EditText, so the view with id password must be an EditText or a subclass, or the
   * lookup assignment throws ClassCastException.
   */
  @NonNull
  public final EditText password;

  @NonNull
  public final ImageView showPassword;

  @NonNull
  public final TitleBar titleBar;

  /**
   * Reachable only from bind, after all seven views were found.
   */
  private ActivityInputPasswordBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout checkFingerprint, @NonNull TextView confirm,
      @NonNull TextView fingerprintText, @NonNull TextView forgetPassword,
      @NonNull EditText password, @NonNull ImageView showPassword, @NonNull TitleBar titleBar) {
    this.rootView = rootView;
    this.checkFingerprint = checkFingerprint;
    this.confirm = confirm;
    this.fingerprintText = fingerprintText;
    this.forgetPassword = forgetPassword;
    this.password = password;
    this.showPassword = showPassword;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInputPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInputPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching gives the root correct LayoutParams.
    // attachToParent alone decides whether it is added.
    View root = inflater.inflate(R.layout.activity_input_password, parent, false);
    if (attachToParent) {
      // parent may be null only when attachToParent is false.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInputPasswordBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // check_fingerprint is a LinearLayout, not a text view, so it is found and cast as that
      // container type. It is checked first, so a layout missing both it and password reports
      // check_fingerprint.
      id = R.id.check_fingerprint;
      LinearLayout checkFingerprint = ViewBindings.findChildViewById(rootView, id);
      if (checkFingerprint == null) {
        break missingId;
      }

      id = R.id.confirm;
      TextView confirm = ViewBindings.findChildViewById(rootView, id);
      if (confirm == null) {
        break missingId;
      }

      id = R.id.fingerprint_text;
      TextView fingerprintText = ViewBindings.findChildViewById(rootView, id);
      if (fingerprintText == null) {
        break missingId;
      }

      id = R.id.forget_password;
      TextView forgetPassword = ViewBindings.findChildViewById(rootView, id);
      if (forgetPassword == null) {
        break missingId;
      }

      id = R.id.password;
      EditText password = ViewBindings.findChildViewById(rootView, id);
      if (password == null) {
        break missingId;
      }

      id = R.id.show_password;
      ImageView showPassword = ViewBindings.findChildViewById(rootView, id);
      if (showPassword == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      return new ActivityInputPasswordBinding((LinearLayout) rootView, checkFingerprint, confirm,
          fingerprintText, forgetPassword, password, showPassword, titleBar);
    }
    // Resolves the failing id's name, e.g. one ending in id/show_password, for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
