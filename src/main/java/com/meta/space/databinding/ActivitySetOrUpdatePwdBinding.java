/*
 * Binds the layout for setting or changing a password: a Captcha view and its container, phone and
 * SMS-code views, two password inputs with show toggles, tips text and a TitleBar. inflate creates
 * the tree from the layout resource and passes its root to bind. bind resolves sixteen children by
 * id in a fixed order, takes the root itself as main and builds the holder only when nothing is
 * missing. Callers keep the binding and reach every view through its final public fields.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.bar.TitleBar;
import com.luozm.captcha.Captcha;
import com.meta.space.R;

public final class ActivitySetOrUpdatePwdBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  /**
   * A Captcha view from its library, found by id like the other views; if the view under this id
   * is of another class, the typed lookup throws ClassCastException.
   */
  public final Captcha capt;

  public final LinearLayout captLayout;

  public final EditText code;

  public final TextView codeText;

  public final TextView complete;

  public final EditText confirmPwd;

  public final TextView getSmsCode;

  public final TextView loginPhone;

  /**
   * The root view under a second name; bind assigns it without a lookup, so it is always the same
   * object as getRoot.
   */
  public final ConstraintLayout main;

  public final EditText password;

  public final TextView phone;

  public final TextView pwdTips;

  public final TextView setConfirmPwd;

  public final TextView setPwd;

  public final ImageView showConfirmPassword;

  public final ImageView showPassword;

  public final TitleBar title;

  /**
   * Every argument is non-null when bind calls this, because bind checks each lookup before
   * constructing.
   */
  private ActivitySetOrUpdatePwdBinding(ConstraintLayout rootView, Captcha capt,
      LinearLayout captLayout, EditText code, TextView codeText, TextView complete,
      EditText confirmPwd, TextView getSmsCode, TextView loginPhone, ConstraintLayout main,
      EditText password, TextView phone, TextView pwdTips, TextView setConfirmPwd, TextView setPwd,
      ImageView showConfirmPassword, ImageView showPassword, TitleBar title) {
    this.rootView = rootView;
    this.capt = capt;
    this.captLayout = captLayout;
    this.code = code;
    this.codeText = codeText;
    this.complete = complete;
    this.confirmPwd = confirmPwd;
    this.getSmsCode = getSmsCode;
    this.loginPhone = loginPhone;
    this.main = main;
    this.password = password;
    this.phone = phone;
    this.pwdTips = pwdTips;
    this.setConfirmPwd = setConfirmPwd;
    this.setPwd = setPwd;
    this.showConfirmPassword = showConfirmPassword;
    this.showPassword = showPassword;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySetOrUpdatePwdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySetOrUpdatePwdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent without attaching gives the root the parent's layout params while keeping
    // the inflated root as the value handed to bind.
    View root = inflater.inflate(R.layout.activity_set_or_update_pwd, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true; otherwise this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySetOrUpdatePwdBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // Sixteen lookups run in declaration order, and the first null ends the block; if capt and
    // captLayout are found but code is not, the later views are never searched and the message
    // names the code id.
    missingId: {
      id = R.id.capt;
      Captcha capt = ViewBindings.findChildViewById(rootView, id);
      if (capt == null) {
        break missingId;
      }

      id = R.id.capt_layout;
      LinearLayout captLayout = ViewBindings.findChildViewById(rootView, id);
      if (captLayout == null) {
        break missingId;
      }

      id = R.id.code;
      EditText code = ViewBindings.findChildViewById(rootView, id);
      if (code == null) {
        break missingId;
      }

      id = R.id.code_text;
      TextView codeText = ViewBindings.findChildViewById(rootView, id);
      if (codeText == null) {
        break missingId;
      }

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

      id = R.id.get_sms_code;
      TextView getSmsCode = ViewBindings.findChildViewById(rootView, id);
      if (getSmsCode == null) {
        break missingId;
      }

      id = R.id.login_phone;
      TextView loginPhone = ViewBindings.findChildViewById(rootView, id);
      if (loginPhone == null) {
        break missingId;
      }

      // Needs no lookup, so it can never break the block; if the root is not a ConstraintLayout,
      // this cast throws ClassCastException before password is searched.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.password;
      EditText password = ViewBindings.findChildViewById(rootView, id);
      if (password == null) {
        break missingId;
      }

      id = R.id.phone;
      TextView phone = ViewBindings.findChildViewById(rootView, id);
      if (phone == null) {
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

      id = R.id.title;
      TitleBar title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Both rootView and main receive the same cast root, which is why getRoot and the main field
      // return one view.
      return new ActivitySetOrUpdatePwdBinding((ConstraintLayout) rootView, capt, captLayout, code,
          codeText, complete, confirmPwd, getSmsCode, loginPhone, main, password, phone, pwdTips,
          setConfirmPwd, setPwd, showConfirmPassword, showPassword, title);
    }
    // Runs only after a break, with id still set to the view that failed; the resource name gives
    // a readable message, which is thrown as NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
