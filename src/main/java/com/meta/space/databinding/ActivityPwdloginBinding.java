/*
 * Binds the views of the activity_pwdlogin layout to typed fields, including two EditText fields,
 * a Guideline and several image views. Inflation goes through either inflate overload into bind;
 * callers holding an already inflated view may call bind directly. bind looks up each required
 * child by ID in a fixed order and passes them all to the private constructor. A missing child
 * throws, so a returned binding has no null field, and only rootView refers to the root, which
 * getRoot returns.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meta.space.R;

public final class ActivityPwdloginBinding implements ViewBinding {
  /**
   * Reached only through getRoot. bind casts the root to ConstraintLayout for this field only
   * after every child lookup has succeeded.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText account;

  @NonNull
  public final TextView accountText;

  @NonNull
  public final TextView condition;

  /**
   * A Guideline is a View, so it is found and required like the visible children, even though it
   * only serves to position others.
   */
  @NonNull
  public final Guideline guidelineTop;

  @NonNull
  public final ImageView ivBackground;

  @NonNull
  public final ImageView ivQqLogin;

  @NonNull
  public final ImageView ivWechatLogin;

  @NonNull
  public final TextView loginType;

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
   * Called by bind alone, with all seventeen child references already checked for null, so the
   * constructor stores them as they are.
   */
  private ActivityPwdloginBinding(@NonNull ConstraintLayout rootView, @NonNull EditText account,
      @NonNull TextView accountText, @NonNull TextView condition,
      @NonNull Guideline guidelineTop, @NonNull ImageView ivBackground,
      @NonNull ImageView ivQqLogin, @NonNull ImageView ivWechatLogin, @NonNull TextView loginType,
      @NonNull EditText password, @NonNull TextView passwordText, @NonNull TextView pwdTips,
      @NonNull ImageView selectCondition, @NonNull ImageView showPassword,
      @NonNull TextView xyjLogin, @NonNull ImageView xyjLoginBg, @NonNull ImageView xyjLoginLogo,
      @NonNull ImageView xyjLoginTitle) {
    this.rootView = rootView;
    this.account = account;
    this.accountText = accountText;
    this.condition = condition;
    this.guidelineTop = guidelineTop;
    this.ivBackground = ivBackground;
    this.ivQqLogin = ivQqLogin;
    this.ivWechatLogin = ivWechatLogin;
    this.loginType = loginType;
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
    return rootView;
  }

  @NonNull
  public static ActivityPwdloginBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no layout params from a parent, and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPwdloginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always passed as false, so the parent only provides layout params during inflation
    // and the add is done explicitly below. If attachToParent is true and parent is null, addView
    // throws a NullPointerException.
    View root = inflater.inflate(R.layout.activity_pwdlogin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The same bind path serves both attached and detached roots.
    return bind(root);
  }

  @NonNull
  public static ActivityPwdloginBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one leaves the block
    // and its resource name is reported.
    int id;
    // id lives outside the block so that, after any break, it holds the ID whose lookup came back
    // null.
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

      id = R.id.guideline_top;
      // The generic result is cast to Guideline on assignment. A view with this ID but of another
      // class throws ClassCastException here rather than being counted as missing.
      Guideline guidelineTop = ViewBindings.findChildViewById(rootView, id);
      if (guidelineTop == null) {
        break missingId;
      }

      id = R.id.iv_background;
      ImageView ivBackground = ViewBindings.findChildViewById(rootView, id);
      if (ivBackground == null) {
        break missingId;
      }

      id = R.id.iv_qq_login;
      ImageView ivQqLogin = ViewBindings.findChildViewById(rootView, id);
      if (ivQqLogin == null) {
        break missingId;
      }

      id = R.id.iv_wechat_login;
      ImageView ivWechatLogin = ViewBindings.findChildViewById(rootView, id);
      if (ivWechatLogin == null) {
        break missingId;
      }

      id = R.id.login_type;
      TextView loginType = ViewBindings.findChildViewById(rootView, id);
      if (loginType == null) {
        break missingId;
      }

      id = R.id.password;
      // If password is absent, the break leaves id equal to R.id.password, so the message names
      // that entry and no later one.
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

      // The root is cast to ConstraintLayout only here, after all seventeen lookups. A root of
      // another class therefore fails with ClassCastException only when every child was found; a
      // missing child is reported first.
      return new ActivityPwdloginBinding((ConstraintLayout) rootView, account, accountText,
          condition, guidelineTop, ivBackground, ivQqLogin, ivWechatLogin, loginType, password,
          passwordText, pwdTips, selectCondition, showPassword, xyjLogin, xyjLoginBg, xyjLoginLogo,
          xyjLoginTitle);
    }
    // getResourceName returns the package:type/entry form of the failed ID, for example ending in
    // id/pwd_tips when that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing rather than returning null means callers never see a partly bound screen.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
