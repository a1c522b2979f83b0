/*
 * Holds the check_finger_dialog views: a password-login label, an avatar image and a phone label,
 * under a ConstraintLayout root. inflate produces the root and passes it to bind. bind fills the
 * fields in a fixed order and fails fast on the first absent id, so a returned instance always has
 * every field set.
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

import com.meta.space.R;

public final class CheckFingerDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView passwordLogin;

  @NonNull
  public final ImageView userAvatar;

  @NonNull
  public final TextView userPhone;

  /**
   * Only bind calls this, after it has checked every argument against null.
   */
  private CheckFingerDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView passwordLogin, @NonNull ImageView userAvatar, @NonNull TextView userPhone) {
    this.rootView = rootView;
    this.passwordLogin = passwordLogin;
    this.userAvatar = userAvatar;
    this.userPhone = userPhone;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CheckFingerDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating with no parent and no attachment; the caller decides where the root
    // goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CheckFingerDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here so that the layout root, not the parent, reaches bind. Manual
    // attachment on the next lines only works with a non-null parent.
    View root = inflater.inflate(R.layout.check_finger_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CheckFingerDialogBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    // password_login is checked first, then user_avatar, then user_phone; this order decides which
    // id is reported when several are missing.
    missingId: {
      id = R.id.password_login;
      TextView passwordLogin = ViewBindings.findChildViewById(rootView, id);
      if (passwordLogin == null) {
        break missingId;
      }

      id = R.id.user_avatar;
      ImageView userAvatar = ViewBindings.findChildViewById(rootView, id);
      if (userAvatar == null) {
        break missingId;
      }

      id = R.id.user_phone;
      TextView userPhone = ViewBindings.findChildViewById(rootView, id);
      if (userPhone == null) {
        break missingId;
      }

      // The unchecked cast throws ClassCastException if the layout root is not a ConstraintLayout.
      return new CheckFingerDialogBinding((ConstraintLayout) rootView, passwordLogin, userAvatar,
          userPhone);
    }
    // getResourceName turns the numeric id back into a readable package:id/name string for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
