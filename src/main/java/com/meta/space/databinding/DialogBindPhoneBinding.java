/*
 * Binds the dialog_bind_phone layout, a ScrollView containing phone, code and invite inputs,
 * send-code and two bind buttons, an action row with a spacer, and three labels. inflate produces
 * the root and passes it to bind. bind finds each of the eleven children in order and builds the
 * object only when none is missing; otherwise it throws with the name of the first absent id. All
 * references are final and are set once by the private constructor.
 */
package com.meta.space.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meta.space.R;

public final class DialogBindPhoneBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  /**
   * Like every public field here, this is guaranteed non-null in a constructed instance, because
   * bind refuses to build one otherwise.
   */
  @NonNull
  public final Button btnBindExisting;

  @NonNull
  public final Button btnBindNew;

  @NonNull
  public final Button btnSendCode;

  @NonNull
  public final EditText etCode;

  @NonNull
  public final EditText etInvite;

  @NonNull
  public final EditText etPhone;

  @NonNull
  public final LinearLayout layoutActions;

  /**
   * Even this plain spacer is required; a layout without space_between_buttons cannot be bound.
   */
  @NonNull
  public final Space spaceBetweenButtons;

  @NonNull
  public final TextView tvInvite;

  @NonNull
  public final TextView tvTip;

  @NonNull
  public final TextView tvTitle;

  /**
   * Reachable only through bind, which checks each of the eleven children before calling it.
   */
  private DialogBindPhoneBinding(@NonNull ScrollView rootView, @NonNull Button btnBindExisting,
      @NonNull Button btnBindNew, @NonNull Button btnSendCode, @NonNull EditText etCode,
      @NonNull EditText etInvite, @NonNull EditText etPhone, @NonNull LinearLayout layoutActions,
      @NonNull Space spaceBetweenButtons, @NonNull TextView tvInvite, @NonNull TextView tvTip,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnBindExisting = btnBindExisting;
    this.btnBindNew = btnBindNew;
    this.btnSendCode = btnSendCode;
    this.etCode = etCode;
    this.etInvite = etInvite;
    this.etPhone = etPhone;
    this.layoutActions = layoutActions;
    this.spaceBetweenButtons = spaceBetweenButtons;
    this.tvInvite = tvInvite;
    this.tvTip = tvTip;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBindPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment: the returned root has no container layout params until the
    // caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBindPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, because it would then return the parent and the later
    // ScrollView cast would fail. The parent is passed only so that layout params can be derived.
    View root = inflater.inflate(R.layout.dialog_bind_phone, parent, false);
    // With this flag set, parent must be non-null, or the addView call throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBindPhoneBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    // Each failed lookup breaks here, so the views after the failing one are never searched.
    missingId: {
      id = R.id.btn_bind_existing;
      Button btnBindExisting = ViewBindings.findChildViewById(rootView, id);
      if (btnBindExisting == null) {
        break missingId;
      }

      id = R.id.btn_bind_new;
      Button btnBindNew = ViewBindings.findChildViewById(rootView, id);
      if (btnBindNew == null) {
        break missingId;
      }

      id = R.id.btn_send_code;
      Button btnSendCode = ViewBindings.findChildViewById(rootView, id);
      if (btnSendCode == null) {
        break missingId;
      }

      id = R.id.et_code;
      EditText etCode = ViewBindings.findChildViewById(rootView, id);
      if (etCode == null) {
        break missingId;
      }

      id = R.id.et_invite;
      EditText etInvite = ViewBindings.findChildViewById(rootView, id);
      if (etInvite == null) {
        break missingId;
      }

      id = R.id.et_phone;
      EditText etPhone = ViewBindings.findChildViewById(rootView, id);
      if (etPhone == null) {
        break missingId;
      }

      id = R.id.layout_actions;
      LinearLayout layoutActions = ViewBindings.findChildViewById(rootView, id);
      if (layoutActions == null) {
        break missingId;
      }

      // Space is looked up by id like the other widgets; a view of a different class under this id
      // would fail the implicit cast in the assignment.
      id = R.id.space_between_buttons;
      Space spaceBetweenButtons = ViewBindings.findChildViewById(rootView, id);
      if (spaceBetweenButtons == null) {
        break missingId;
      }

      id = R.id.tv_invite;
      TextView tvInvite = ViewBindings.findChildViewById(rootView, id);
      if (tvInvite == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a ScrollView.
      return new DialogBindPhoneBinding((ScrollView) rootView, btnBindExisting, btnBindNew,
          btnSendCode, etCode, etInvite, etPhone, layoutActions, spaceBetweenButtons, tvInvite,
          tvTip, tvTitle);
    }
    // id still holds the lookup that failed. If et_phone is missing but the buttons, et_code and
    // et_invite exist, the message names et_phone.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
