/*
 * Maps the dialog_file_input layout to typed fields: a ConstraintLayout root holding a title, a
 * close image, an EditText with a clear image, a LinearLayout and a text button. inflate builds
 * the tree and calls bind. bind searches for six ids and either returns a binding holding every
 * view or throws with the name of the first missing id. The fields are final and set once by the
 * private constructor.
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

import com.meta.space.R;

public final class DialogFileInputBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView dialogButton;

  @NonNull
  public final ImageView dialogClose;

  @NonNull
  public final EditText dialogInput;

  @NonNull
  public final ImageView dialogInputClear;

  /**
   * Each view is searched from the root across all its descendants, so nesting under this layout
   * does not change how dialogInput or dialogInputClear are found.
   */
  @NonNull
  public final LinearLayout dialogInputLayout;

  @NonNull
  public final TextView dialogTitle;

  private DialogFileInputBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView dialogButton, @NonNull ImageView dialogClose,
      @NonNull EditText dialogInput, @NonNull ImageView dialogInputClear,
      @NonNull LinearLayout dialogInputLayout, @NonNull TextView dialogTitle) {
    this.rootView = rootView;
    this.dialogButton = dialogButton;
    this.dialogClose = dialogClose;
    this.dialogInput = dialogInput;
    this.dialogInputClear = dialogInputClear;
    this.dialogInputLayout = dialogInputLayout;
    this.dialogTitle = dialogTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFileInputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFileInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached keeps the returned view as the layout root, which bind needs; the parent,
    // when given, only lends layout parameters.
    View root = inflater.inflate(R.layout.dialog_file_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFileInputBinding bind(@NonNull View rootView) {
    int id;
    // The lookup order matches the constructor's argument order. id is overwritten before each
    // search, so the error path reports the one that failed, e.g. R.id.dialog_input_clear if only
    // the clear icon is missing.
    missingId: {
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

      id = R.id.dialog_input;
      EditText dialogInput = ViewBindings.findChildViewById(rootView, id);
      if (dialogInput == null) {
        break missingId;
      }

      id = R.id.dialog_input_clear;
      ImageView dialogInputClear = ViewBindings.findChildViewById(rootView, id);
      if (dialogInputClear == null) {
        break missingId;
      }

      id = R.id.dialog_input_layout;
      LinearLayout dialogInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (dialogInputLayout == null) {
        break missingId;
      }

      id = R.id.dialog_title;
      TextView dialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogTitle == null) {
        break missingId;
      }

      // The cast to ConstraintLayout throws ClassCastException if the layout's root element is
      // some other type.
      return new DialogFileInputBinding((ConstraintLayout) rootView, dialogButton, dialogClose,
          dialogInput, dialogInputClear, dialogInputLayout, dialogTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
