/*
 * Binds a set-password layout: ten child views are resolved by id and the root view is kept under
 * two names. inflate builds the tree and passes it to bind, which resolves the views in a fixed
 * order, stops at the first id it cannot find and reports it. The caller reads the two password
 * fields, the show-password toggles, the tips text and the skip and complete views through the
 * public final fields.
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

public final class ActivitySetLoginPwdBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final TextView complete;

  public final EditText confirmPwd;

  /**
   * Holds the same object as rootView and getRoot, because this layout's own top view carries the
   * main id.
   */
  public final ConstraintLayout main;

  public final EditText password;

  public final TextView pwdTips;

  public final TextView setConfirmPwd;

  public final TextView setPwd;

  public final ImageView showConfirmPassword;

  public final ImageView showPassword;

  public final TextView skip;

  public final TitleBar title;

  /**
   * Receives the root twice, once as rootView and once as main; bind passes the same cast view for
   * both.
   */
  private ActivitySetLoginPwdBinding(ConstraintLayout rootView, TextView complete,
      EditText confirmPwd, ConstraintLayout main, EditText password, TextView pwdTips,
      TextView setConfirmPwd, TextView setPwd, ImageView showConfirmPassword,
      ImageView showPassword, TextView skip, TitleBar title) {
    this.rootView = rootView;
    this.complete = complete;
    this.confirmPwd = confirmPwd;
    this.main = main;
    this.password = password;
    this.pwdTips = pwdTips;
    this.setConfirmPwd = setConfirmPwd;
    this.setPwd = setPwd;
    this.showConfirmPassword = showConfirmPassword;
    this.showPassword = showPassword;
    this.skip = skip;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySetLoginPwdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySetLoginPwdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against the parent without attaching, so the layout params fit the parent while
    // bind still gets the layout's own root.
    View root = inflater.inflate(R.layout.activity_set_login_pwd, parent, false);
    if (attachToParent) {
      // The parent is dereferenced here without a check, so attachToParent set to true requires a
      // non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySetLoginPwdBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // Only ten of the eleven fields take a lookup, so only those ten ids can ever be reported as
    // missing.
    missingId: {
      id = R.id.complete;
      TextView complete = ViewBindings.findChildViewById(rootView, id);
      if (complete == null) {
        break missingId;
      }

      id = R.id.confirm_pwd;
      EditText confirmPwd = ViewBindings.findChildViewById(rootView, id);
      if (confirmPwd == null) {
        break missingId;
      }

      // The root itself needs no search and cannot be missing; this cast throws ClassCastException
      // before any further lookup if the root is not a ConstraintLayout.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.password;
      EditText password = ViewBindings.findChildViewById(rootView, id);
      if (password == null) {
        break missingId;
      }

      id = R.id.pwd_tips;
      TextView pwdTips = ViewBindings.findChildViewById(rootView, id);
      if (pwdTips == null) {
        break missingId;
      }

      id = R.id.set_confirm_pwd;
      TextView setConfirmPwd = ViewBindings.findChildViewById(rootView, id);
      if (setConfirmPwd == null) {
        break missingId;
      }

      id = R.id.set_pwd;
      TextView setPwd = ViewBindings.findChildViewById(rootView, id);
      if (setPwd == null) {
        break missingId;
      }

      id = R.id.show_confirm_password;
      ImageView showConfirmPassword = ViewBindings.findChildViewById(rootView, id);
      if (showConfirmPassword == null) {
        break missingId;
      }

      id = R.id.show_password;
      ImageView showPassword = ViewBindings.findChildViewById(rootView, id);
      if (showPassword == null) {
        break missingId;
      }

      id = R.id.skip;
      TextView skip = ViewBindings.findChildViewById(rootView, id);
      if (skip == null) {
        break missingId;
      }

      id = R.id.title;
      TitleBar title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only when every lookup has returned non-null, so no field of the result is ever
      // null.
      return new ActivitySetLoginPwdBinding((ConstraintLayout) rootView, complete, confirmPwd,
          main, password, pwdTips, setConfirmPwd, setPwd, showConfirmPassword, showPassword, skip,
          title);
    }
    // The id still holds the value set just before the failed lookup; with everything up to skip
    // found but no title, the message names the title id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
