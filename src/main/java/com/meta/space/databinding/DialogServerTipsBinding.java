/*
 * Binds the dialog_server_tips layout's close icon and four text views to typed fields. The
 * inflate overloads only inflate the layout and then pass its root to bind. bind looks up the five
 * ids in order under that root, throws on the first one that is missing and casts the root to
 * ConstraintLayout.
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

public final class DialogServerTipsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView dialogClean;

  /**
   * The only ImageView here; the other four bound views are TextViews.
   */
  @NonNull
  public final ImageView dialogClose;

  @NonNull
  public final TextView dialogConfirm;

  @NonNull
  public final TextView dialogTitle;

  @NonNull
  public final TextView tips;

  private DialogServerTipsBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView dialogClean, @NonNull ImageView dialogClose,
      @NonNull TextView dialogConfirm, @NonNull TextView dialogTitle, @NonNull TextView tips) {
    this.rootView = rootView;
    this.dialogClean = dialogClean;
    this.dialogClose = dialogClose;
    this.dialogConfirm = dialogConfirm;
    this.dialogTitle = dialogTitle;
    this.tips = tips;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument overload with no parent and no attaching, so the root's layout_
   * attributes have no parent to build layout parameters from.
   */
  @NonNull
  public static DialogServerTipsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogServerTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_server_tips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogServerTipsBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Order matters only for the report: dialog_clean is checked first, so if both it and tips are
    // missing, the message names dialog_clean.
    missingId: {
      id = R.id.dialog_clean;
      TextView dialogClean = ViewBindings.findChildViewById(rootView, id);
      if (dialogClean == null) {
        break missingId;
      }

      id = R.id.dialog_close;
      ImageView dialogClose = ViewBindings.findChildViewById(rootView, id);
      if (dialogClose == null) {
        break missingId;
      }

      id = R.id.dialog_confirm;
      TextView dialogConfirm = ViewBindings.findChildViewById(rootView, id);
      if (dialogConfirm == null) {
        break missingId;
      }

      id = R.id.dialog_title;
      TextView dialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogTitle == null) {
        break missingId;
      }

      id = R.id.tips;
      TextView tips = ViewBindings.findChildViewById(rootView, id);
      if (tips == null) {
        break missingId;
      }

      return new DialogServerTipsBinding((ConstraintLayout) rootView, dialogClean, dialogClose,
          dialogConfirm, dialogTitle, tips);
    }
    // The message joins the fixed prefix with a name of the form package:id/dialog_clean.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
