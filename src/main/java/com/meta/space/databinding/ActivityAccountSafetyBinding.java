/*
 * Resolves the account-safety screen's views from an inflated or existing hierarchy into typed
 * public fields. Both inflate overloads end in bind, which looks up each required id in a fixed
 * order. It either returns a fully populated binding or throws, naming the first id it could not
 * find. The root must be a LinearLayout, since bind casts it to one.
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

import com.hjq.bar.TitleBar;
import com.meta.space.R;

/**
 * View binding for activity_account_safety: account rows and the two fingerprint switches.
 */
public final class ActivityAccountSafetyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView accountWriteOff;

  @NonNull
  public final TextView loginProtect;

  @NonNull
  public final ImageView openFingerprint;

  @NonNull
  public final ImageView openPrivacyFingerprint;

  @NonNull
  public final TextView phoneNumber;

  @NonNull
  public final TextView setPassword;

  @NonNull
  public final TitleBar title;

  @NonNull
  public final TextView type;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private ActivityAccountSafetyBinding(@NonNull LinearLayout rootView,
      @NonNull TextView accountWriteOff, @NonNull TextView loginProtect,
      @NonNull ImageView openFingerprint, @NonNull ImageView openPrivacyFingerprint,
      @NonNull TextView phoneNumber, @NonNull TextView setPassword, @NonNull TitleBar title,
      @NonNull TextView type) {
    this.rootView = rootView;
    this.accountWriteOff = accountWriteOff;
    this.loginProtect = loginProtect;
    this.openFingerprint = openFingerprint;
    this.openPrivacyFingerprint = openPrivacyFingerprint;
    this.phoneNumber = phoneNumber;
    this.setPassword = setPassword;
    this.title = title;
    this.type = type;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAccountSafetyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAccountSafetyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. The parent only supplies LayoutParams for the root, and
    // attaching is done by hand below so that root stays the inflated view rather than the parent
    // that LayoutInflater returns when it attaches.
    View root = inflater.inflate(R.layout.activity_account_safety, parent, false);
    // If attachToParent is true, parent must not be null, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAccountSafetyBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labeled block, skipping the return and falling to the
    // throw below with id still holding the id that failed. Lookups run in field order, so if both
    // login_protect and type are missing, only login_protect is reported.
    missingId: {
      id = R.id.account_write_off;
      TextView accountWriteOff = ViewBindings.findChildViewById(rootView, id);
      if (accountWriteOff == null) {
        break missingId;
      }

      id = R.id.login_protect;
      TextView loginProtect = ViewBindings.findChildViewById(rootView, id);
      if (loginProtect == null) {
        break missingId;
      }

      id = R.id.open_fingerprint;
      ImageView openFingerprint = ViewBindings.findChildViewById(rootView, id);
      if (openFingerprint == null) {
        break missingId;
      }

      id = R.id.open_privacy_fingerprint;
      ImageView openPrivacyFingerprint = ViewBindings.findChildViewById(rootView, id);
      if (openPrivacyFingerprint == null) {
        break missingId;
      }

      id = R.id.phone_number;
      TextView phoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (phoneNumber == null) {
        break missingId;
      }

      id = R.id.set_password;
      TextView setPassword = ViewBindings.findChildViewById(rootView, id);
      if (setPassword == null) {
        break missingId;
      }

      id = R.id.title;
      TitleBar title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.type;
      TextView type = ViewBindings.findChildViewById(rootView, id);
      if (type == null) {
        break missingId;
      }

      // The cast throws ClassCastException when bind is called on a view that is not a
      // LinearLayout.
      return new ActivityAccountSafetyBinding((LinearLayout) rootView, accountWriteOff,
          loginProtect, openFingerprint, openPrivacyFingerprint, phoneNumber, setPassword, title,
          type);
    }
    // getResourceName turns the numeric id into its full package:type/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
