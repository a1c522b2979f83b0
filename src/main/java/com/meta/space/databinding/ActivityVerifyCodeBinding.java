/*
 * Gives typed access to every view that the verify-code screen needs from the activity_verify_code
 * layout. inflate builds the layout and always hands its root to bind, which looks up each
 * required child in a fixed order. The object is built only when every lookup succeeds; otherwise
 * bind throws, naming the first id it could not find. All fields are final and set once in the
 * constructor, so one instance describes one inflated view tree for its whole life.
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

public final class ActivityVerifyCodeBinding implements ViewBinding {
  /**
   * Returned by getRoot and also passed in as main, so the two always refer to the same
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Captcha capt;

  @NonNull
  public final LinearLayout captLayout;

  @NonNull
  public final EditText code;

  @NonNull
  public final TextView confirm;

  @NonNull
  public final TextView getSmsCode;

  @NonNull
  public final ImageView img;

  /**
   * Not found by id: bind passes the root view itself here, so it is identical to getRoot().
   */
  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final TextView phoneNumberText;

  @NonNull
  public final TextView title;

  @NonNull
  public final TitleBar titleBar;

  /**
   * Private, so an instance can only come from bind; that is where each argument is checked to be
   * non-null.
   */
  private ActivityVerifyCodeBinding(@NonNull ConstraintLayout rootView, @NonNull Captcha capt,
      @NonNull LinearLayout captLayout, @NonNull EditText code, @NonNull TextView confirm,
      @NonNull TextView getSmsCode, @NonNull ImageView img, @NonNull ConstraintLayout main,
      @NonNull TextView phoneNumberText, @NonNull TextView title, @NonNull TitleBar titleBar) {
    this.rootView = rootView;
    this.capt = capt;
    this.captLayout = captLayout;
    this.code = code;
    this.confirm = confirm;
    this.getSmsCode = getSmsCode;
    this.img = img;
    this.main = main;
    this.phoneNumberText = phoneNumberText;
    this.title = title;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVerifyCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVerifyCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach. With attach set to true it would return the
    // parent instead of the layout root, and bind would then search and cast the wrong view.
    // Passing parent still lets the inflater build fitting layout params.
    View root = inflater.inflate(R.layout.activity_verify_code, parent, false);
    // A true flag with a null parent makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVerifyCodeBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    // Any missing view breaks out of this block, skipping the remaining lookups and the
    // constructor.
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

      id = R.id.confirm;
      TextView confirm = ViewBindings.findChildViewById(rootView, id);
      if (confirm == null) {
        break missingId;
      }

      id = R.id.get_sms_code;
      TextView getSmsCode = ViewBindings.findChildViewById(rootView, id);
      if (getSmsCode == null) {
        break missingId;
      }

      id = R.id.img;
      ImageView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      // A cast, not a search: if the root is not a ConstraintLayout, this throws
      // ClassCastException before phone_number_text and the later ids are looked up.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.phone_number_text;
      TextView phoneNumberText = ViewBindings.findChildViewById(rootView, id);
      if (phoneNumberText == null) {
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

      return new ActivityVerifyCodeBinding((ConstraintLayout) rootView, capt, captLayout, code,
          confirm, getSmsCode, img, main, phoneNumberText, title, titleBar);
    }
    // Reached only by a break, while id still holds the failing lookup. If capt through title are
    // found but title_bar is absent, the message names title_bar, in the resource form
    // package:id/title_bar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
