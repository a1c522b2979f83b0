/*
 * Binds the views of the dialog_input_code layout to typed fields, so callers can reach the close
 * icon, the input field and four text views without doing their own id lookups. Instances come
 * only from bind, which either inflate overload calls once the layout is inflated. bind looks up
 * all six required ids under the root and throws if any is missing, so every public field of a
 * returned instance is non-null. The root must be a ConstraintLayout, or the cast in bind fails.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meta.space.R;

public final class DialogInputCodeBinding implements ViewBinding {
  /**
   * Root of the inflated layout, returned by getRoot with its concrete ConstraintLayout type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView dialogClose;

  @NonNull
  public final TextView dialogExchange;

  @NonNull
  public final EditText dialogInput;

  @NonNull
  public final TextView dialogTextCancel;

  @NonNull
  public final TextView dialogTitle;

  @NonNull
  public final TextView exchangeList;

  /**
   * Private, so bind is the only way to build an instance, and each field is set once from a
   * lookup that has already been checked for null.
   */
  private DialogInputCodeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView dialogClose, @NonNull TextView dialogExchange, @NonNull EditText dialogInput,
      @NonNull TextView dialogTextCancel, @NonNull TextView dialogTitle,
      @NonNull TextView exchangeList) {
    this.rootView = rootView;
    this.dialogClose = dialogClose;
    this.dialogExchange = dialogExchange;
    this.dialogInput = dialogInput;
    this.dialogTextCancel = dialogTextCancel;
    this.dialogTitle = dialogTitle;
    this.exchangeList = exchangeList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogInputCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is always inflated with attachToParent set to false, so the parent only supplies
   * layout parameters, and it is attached by hand afterwards; passing true with a null parent
   * makes parent.addView throw a NullPointerException.
   */
  @NonNull
  public static DialogInputCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_input_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogInputCodeBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Lookups run in a fixed order and stop at the first missing view, so when both dialog_close
    // and dialog_title are absent, only dialog_close is reported.
    missingId: {
      id = R.id.dialog_close;
      ImageView dialogClose = ViewBindings.findChildViewById(rootView, id);
      if (dialogClose == null) {
        break missingId;
      }

      id = R.id.dialog_exchange;
      TextView dialogExchange = ViewBindings.findChildViewById(rootView, id);
      if (dialogExchange == null) {
        break missingId;
      }

      id = R.id.dialog_input;
      EditText dialogInput = ViewBindings.findChildViewById(rootView, id);
      if (dialogInput == null) {
        break missingId;
      }

      id = R.id.dialog_text_cancel;
      TextView dialogTextCancel = ViewBindings.findChildViewById(rootView, id);
      if (dialogTextCancel == null) {
        break missingId;
      }

      id = R.id.dialog_title;
      TextView dialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogTitle == null) {
        break missingId;
      }

      id = R.id.exchange_list;
      TextView exchangeList = ViewBindings.findChildViewById(rootView, id);
      if (exchangeList == null) {
        break missingId;
      }

      return new DialogInputCodeBinding((ConstraintLayout) rootView, dialogClose, dialogExchange,
          dialogInput, dialogTextCancel, dialogTitle, exchangeList);
    }
    // Turns the numeric id into its resource name, of the form package:id/entry, for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
