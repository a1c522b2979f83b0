/*
 * Holds typed references to the root and thirteen child views of one inflated layout, so screen
 * code can reach them without its own ID lookups. Both inflate overloads end in bind, which looks
 * up every child by resource ID and fails on the first one it cannot find. Only the private
 * constructor sets the fields, and only after every lookup has succeeded, so a binding never
 * exists with a partial set of views.
 */
package com.meta.space.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meta.space.R;

public final class ActivityXyjloginBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText account;

  @NonNull
  public final TextView accountText;

  @NonNull
  public final TextView condition;

  @NonNull
  public final Button other;

  @NonNull
  public final EditText password;

  @NonNull
  public final TextView passwordText;

  @NonNull
  public final TextView pwdTips;

  @NonNull
  public final ImageView selectCondition;

  @NonNull
  public final ImageView showPassword;

  @NonNull
  public final TextView xyjLogin;

  @NonNull
  public final ImageView xyjLoginBg;

  @NonNull
  public final ImageView xyjLoginLogo;

  @NonNull
  public final ImageView xyjLoginTitle;

  /**
   * Only bind calls this, once every argument has been found non-null, which is what backs the
   * NonNull markers on the fields.
   */
  private ActivityXyjloginBinding(@NonNull ConstraintLayout rootView, @NonNull EditText account,
      @NonNull TextView accountText, @NonNull TextView condition, @NonNull Button other,
      @NonNull EditText password, @NonNull TextView passwordText, @NonNull TextView pwdTips,
      @NonNull ImageView selectCondition, @NonNull ImageView showPassword,
      @NonNull TextView xyjLogin, @NonNull ImageView xyjLoginBg, @NonNull ImageView xyjLoginLogo,
      @NonNull ImageView xyjLoginTitle) {
    this.rootView = rootView;
    this.account = account;
    this.accountText = accountText;
    this.condition = condition;
    this.other = other;
    this.password = password;
    this.passwordText = passwordText;
    this.pwdTips = pwdTips;
    this.selectCondition = selectCondition;
    this.showPassword = showPassword;
    this.xyjLogin = xyjLogin;
    this.xyjLoginBg = xyjLoginBg;
    this.xyjLoginLogo = xyjLoginLogo;
    this.xyjLoginTitle = xyjLoginTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the layout's top view; callers pass it to setContentView or add it to a parent,
    // since inflate without attaching leaves it unattached.
    return rootView;
  }

  @NonNull
  public static ActivityXyjloginBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so layout parameters declared on the root element
    // are not resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityXyjloginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root's layout parameters are built for it, but attach stays
    // false here; attaching is done by hand below, which keeps the root, not the parent, as the
    // view passed to bind.
    View root = inflater.inflate(R.layout.activity_xyjlogin, parent, false);
    // When this is true, the parent argument must be a real ViewGroup, because it is used
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityXyjloginBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be reported by name.
    int id;
    // Every failed lookup jumps out of this block, skipping the return, with id still holding the
    // ID that was not found.
    missingId: {
      id = R.id.account;
      EditText account = ViewBindings.findChildViewById(rootView, id);
      if (account == null) {
        break missingId;
      }

      id = R.id.account_text;
      TextView accountText = ViewBindings.findChildViewById(rootView, id);
      if (accountText == null) {
        break missingId;
      }

      id = R.id.condition;
      TextView condition = ViewBindings.findChildViewById(rootView, id);
      if (condition == null) {
        break missingId;
      }

      id = R.id.other;
      Button other = ViewBindings.findChildViewById(rootView, id);
      if (other == null) {
        break missingId;
      }

      id = R.id.password;
      EditText password = ViewBindings.findChildViewById(rootView, id);
      if (password == null) {
        break missingId;
      }

      id = R.id.password_text;
      TextView passwordText = ViewBindings.findChildViewById(rootView, id);
      if (passwordText == null) {
        break missingId;
      }

      id = R.id.pwd_tips;
      TextView pwdTips = ViewBindings.findChildViewById(rootView, id);
      if (pwdTips == null) {
        break missingId;
      }

      id = R.id.select_condition;
      ImageView selectCondition = ViewBindings.findChildViewById(rootView, id);
      if (selectCondition == null) {
        break missingId;
      }

      id = R.id.show_password;
      ImageView showPassword = ViewBindings.findChildViewById(rootView, id);
      if (showPassword == null) {
        break missingId;
      }

      id = R.id.xyj_login;
      TextView xyjLogin = ViewBindings.findChildViewById(rootView, id);
      if (xyjLogin == null) {
        break missingId;
      }

      id = R.id.xyj_login_bg;
      ImageView xyjLoginBg = ViewBindings.findChildViewById(rootView, id);
      if (xyjLoginBg == null) {
        break missingId;
      }

      id = R.id.xyj_login_logo;
      ImageView xyjLoginLogo = ViewBindings.findChildViewById(rootView, id);
      if (xyjLoginLogo == null) {
        break missingId;
      }

      id = R.id.xyj_login_title;
      ImageView xyjLoginTitle = ViewBindings.findChildViewById(rootView, id);
      if (xyjLoginTitle == null) {
        break missingId;
      }

      // The root view must be a ConstraintLayout, or this cast throws ClassCastException after all
      // the lookups have passed.
      return new ActivityXyjloginBinding((ConstraintLayout) rootView, account, accountText,
          condition, other, password, passwordText, pwdTips, selectCondition, showPassword,
          xyjLogin, xyjLoginBg, xyjLoginLogo, xyjLoginTitle);
    }
    // Turns the numeric ID into its resource name, in the package:type/entry form, so the message
    // names the view that is missing.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view therefore surfaces as a NullPointerException at bind time, not later when the
    // field is first used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
