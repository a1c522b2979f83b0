/*
 * Binds the views of the dialog_privacy_consent layout, two buttons, a check box and four text
 * views, to typed fields. Callers either inflate or bind; bind checks the seven ids one after
 * another under the root and throws on the first one that is absent, so a returned instance never
 * holds a null field. The root is cast to LinearLayout, so the layout must have a LinearLayout at
 * its top.
 */
package com.meta.space.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meta.space.R;

public final class DialogPrivacyConsentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnAgree;

  @NonNull
  public final Button btnDisagree;

  /**
   * The lookup result is cast to TextView, so the view with this id may be a TextView or any
   * subclass of it, a Button included, but nothing else, or bind throws ClassCastException.
   */
  @NonNull
  public final TextView btnViewAgreement;

  @NonNull
  public final TextView btnViewPrivacy;

  @NonNull
  public final CheckBox cbAgree;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final TextView tvTitle;

  private DialogPrivacyConsentBinding(@NonNull LinearLayout rootView, @NonNull Button btnAgree,
      @NonNull Button btnDisagree, @NonNull TextView btnViewAgreement,
      @NonNull TextView btnViewPrivacy, @NonNull CheckBox cbAgree, @NonNull TextView tvMessage,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnAgree = btnAgree;
    this.btnDisagree = btnDisagree;
    this.btnViewAgreement = btnViewAgreement;
    this.btnViewPrivacy = btnViewPrivacy;
    this.cbAgree = cbAgree;
    this.tvMessage = tvMessage;
    this.tvTitle = tvTitle;
  }

  /**
   * Returns the root with its LinearLayout type, narrowing the View type that ViewBinding
   * declares.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_ attributes have no parent to build layout
   * parameters from until the caller adds the root somewhere.
   */
  @NonNull
  public static DialogPrivacyConsentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPrivacyConsentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_privacy_consent, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPrivacyConsentBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.btnAgree;
      Button btnAgree = ViewBindings.findChildViewById(rootView, id);
      if (btnAgree == null) {
        break missingId;
      }

      id = R.id.btnDisagree;
      Button btnDisagree = ViewBindings.findChildViewById(rootView, id);
      if (btnDisagree == null) {
        break missingId;
      }

      id = R.id.btnViewAgreement;
      TextView btnViewAgreement = ViewBindings.findChildViewById(rootView, id);
      if (btnViewAgreement == null) {
        break missingId;
      }

      id = R.id.btnViewPrivacy;
      TextView btnViewPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (btnViewPrivacy == null) {
        break missingId;
      }

      id = R.id.cbAgree;
      CheckBox cbAgree = ViewBindings.findChildViewById(rootView, id);
      if (cbAgree == null) {
        break missingId;
      }

      id = R.id.tvMessage;
      TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeeded; the LinearLayout cast throws
      // ClassCastException if the root is any other type.
      return new DialogPrivacyConsentBinding((LinearLayout) rootView, btnAgree, btnDisagree,
          btnViewAgreement, btnViewPrivacy, cbAgree, tvMessage, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
