/*
 * Binds the views of the activity_privacy_password layout to typed fields, so callers reach them
 * without doing their own lookups. Either inflate overload reads the layout and hands its root to
 * bind. bind finds each required child by ID and passes all of them to the private constructor; it
 * can also be called on a view inflated elsewhere. Because a missing child throws, a returned
 * binding has no null field, and main refers to the root itself.
 */
package com.meta.space.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.bar.TitleBar;
import com.meta.space.R;

public final class ActivityPrivacyPasswordBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot. It is the same object as main, because bind casts
   * the root rather than looking main up.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView confirm;

  @NonNull
  public final ImageView img;

  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final EditText password;

  @NonNull
  public final EditText passwordConfirm;

  @NonNull
  public final TextView passwordConfirmText;

  @NonNull
  public final TextView passwordText;

  @NonNull
  public final TextView passwordTips;

  @NonNull
  public final ImageView showPassword;

  @NonNull
  public final ImageView showPasswordConfirm;

  @NonNull
  public final TextView title;

  @NonNull
  public final TitleBar titleBar;

  /**
   * Only bind calls this, and only after every lookup has succeeded, so each argument arrives
   * non-null and is stored without further checks.
   */
  private ActivityPrivacyPasswordBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView confirm, @NonNull ImageView img, @NonNull ConstraintLayout main,
      @NonNull EditText password, @NonNull EditText passwordConfirm,
      @NonNull TextView passwordConfirmText, @NonNull TextView passwordText,
      @NonNull TextView passwordTips, @NonNull ImageView showPassword,
      @NonNull ImageView showPasswordConfirm, @NonNull TextView title,
      @NonNull TitleBar titleBar) {
    this.rootView = rootView;
    this.confirm = confirm;
    this.img = img;
    this.main = main;
    this.password = password;
    this.passwordConfirm = passwordConfirm;
    this.passwordConfirmText = passwordConfirmText;
    this.passwordText = passwordText;
    this.passwordTips = passwordTips;
    this.showPassword = showPassword;
    this.showPasswordConfirm = showPasswordConfirm;
    this.title = title;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPrivacyPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflater has no parent from which to build layout params for the
    // inflated root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPrivacyPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is passed as false here even when attaching was requested, so parent only supplies
    // layout params and the add is done below. If attachToParent is true and parent is null, the
    // addView call throws a NullPointerException.
    View root = inflater.inflate(R.layout.activity_privacy_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPrivacyPasswordBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one leaves the block
    // and its resource name is reported.
    int id;
    // id is declared outside the labelled block so that the value set just before the failed
    // lookup survives the break. For example, if password is absent, id still holds R.id.password
    // when control reaches the throw.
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

      // No lookup is made for main, because it is the root itself. This cast throws
      // ClassCastException if the root is not a ConstraintLayout, before password and the later
      // children are looked up.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.password;
      EditText password = ViewBindings.findChildViewById(rootView, id);
      if (password == null) {
        break missingId;
      }

      id = R.id.password_confirm;
      EditText passwordConfirm = ViewBindings.findChildViewById(rootView, id);
      if (passwordConfirm == null) {
        break missingId;
      }

      id = R.id.password_confirm_text;
      TextView passwordConfirmText = ViewBindings.findChildViewById(rootView, id);
      if (passwordConfirmText == null) {
        break missingId;
      }

      id = R.id.password_text;
      TextView passwordText = ViewBindings.findChildViewById(rootView, id);
      if (passwordText == null) {
        break missingId;
      }

      id = R.id.password_tips;
      TextView passwordTips = ViewBindings.findChildViewById(rootView, id);
      if (passwordTips == null) {
        break missingId;
      }

      id = R.id.show_password;
      ImageView showPassword = ViewBindings.findChildViewById(rootView, id);
      if (showPassword == null) {
        break missingId;
      }

      id = R.id.show_password_confirm;
      ImageView showPasswordConfirm = ViewBindings.findChildViewById(rootView, id);
      if (showPasswordConfirm == null) {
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

      return new ActivityPrivacyPasswordBinding((ConstraintLayout) rootView, confirm, img, main,
          password, passwordConfirm, passwordConfirmText, passwordText, passwordTips, showPassword,
          showPasswordConfirm, title, titleBar);
    }
    // getResourceName returns the package:type/entry form, so a missing password gives a message
    // ending in id/password. The label and this local can share a name because Java keeps labels
    // in their own namespace.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means no caller ever receives a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
