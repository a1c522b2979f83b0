/*
 * Holds typed references to the five child views of dialog_file_delete under a ConstraintLayout
 * root: two text buttons, a close image, a content text and a title. Construction flows from
 * inflate into bind. bind resolves the ids in declaration order, stops at the first one that is
 * absent and throws with its resource name. The returned object just holds the found views and the
 * root.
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

public final class DialogFileDeleteBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView dialogBottomButton;

  @NonNull
  public final TextView dialogButton;

  @NonNull
  public final ImageView dialogClose;

  @NonNull
  public final TextView dialogContent;

  @NonNull
  public final TextView dialogTitle;

  /**
   * Only bind calls this, and only after each argument has been checked against null.
   */
  private DialogFileDeleteBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView dialogBottomButton, @NonNull TextView dialogButton,
      @NonNull ImageView dialogClose, @NonNull TextView dialogContent,
      @NonNull TextView dialogTitle) {
    this.rootView = rootView;
    this.dialogBottomButton = dialogBottomButton;
    this.dialogButton = dialogButton;
    this.dialogClose = dialogClose;
    this.dialogContent = dialogContent;
    this.dialogTitle = dialogTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFileDeleteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFileDeleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the inflater returns the layout's own root, which is what bind and
    // getRoot need; attaching afterwards keeps that return value.
    View root = inflater.inflate(R.layout.dialog_file_delete, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFileDeleteBinding bind(@NonNull View rootView) {
    int id;
    // Five lookups in order. For example, if dialog_content is missing, the first three succeed,
    // id is set to R.id.dialog_content, the break fires, and dialog_title is never searched.
    missingId: {
      id = R.id.dialog_bottom_button;
      TextView dialogBottomButton = ViewBindings.findChildViewById(rootView, id);
      if (dialogBottomButton == null) {
        break missingId;
      }

      id = R.id.dialog_button;
      TextView dialogButton = ViewBindings.findChildViewById(rootView, id);
      if (dialogButton == null) {
        break missingId;
      }

      id = R.id.dialog_close;
      ImageView dialogClose = ViewBindings.findChildViewById(rootView, id);
      if (dialogClose == null) {
        break missingId;
      }

      id = R.id.dialog_content;
      TextView dialogContent = ViewBindings.findChildViewById(rootView, id);
      if (dialogContent == null) {
        break missingId;
      }

      id = R.id.dialog_title;
      TextView dialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogTitle == null) {
        break missingId;
      }

      return new DialogFileDeleteBinding((ConstraintLayout) rootView, dialogBottomButton,
          dialogButton, dialogClose, dialogContent, dialogTitle);
    }
    // Reached only by a break, since the block's last statement returns; id then names the view
    // that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
