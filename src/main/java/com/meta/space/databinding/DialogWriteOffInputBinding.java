/*
 * Holds typed references to the six views of the dialog_write_off_input layout, among them an
 * EditText for input and several text views. inflate inflates the layout and hands its root to
 * bind, or callers use bind on a tree already built from that layout. bind searches the ids in a
 * fixed order and either returns a binding with every view or throws naming the first id not
 * found.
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

public final class DialogWriteOffInputBinding implements ViewBinding {
  /**
   * Top-level view returned by getRoot, typed ConstraintLayout because bind casts the root to that
   * class; a root of another type throws ClassCastException there.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView dialogClose;

  @NonNull
  public final EditText dialogInput;

  @NonNull
  public final TextView dialogTextCancel;

  @NonNull
  public final TextView dialogWriteOff;

  @NonNull
  public final TextView dialogWriteOffContent;

  @NonNull
  public final TextView dialogWriteOffTitle;

  private DialogWriteOffInputBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView dialogClose, @NonNull EditText dialogInput,
      @NonNull TextView dialogTextCancel, @NonNull TextView dialogWriteOff,
      @NonNull TextView dialogWriteOffContent, @NonNull TextView dialogWriteOffTitle) {
    this.rootView = rootView;
    this.dialogClose = dialogClose;
    this.dialogInput = dialogInput;
    this.dialogTextCancel = dialogTextCancel;
    this.dialogWriteOff = dialogWriteOff;
    this.dialogWriteOffContent = dialogWriteOffContent;
    this.dialogWriteOffTitle = dialogWriteOffTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogWriteOffInputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogWriteOffInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the parent only contributes layout params; the addView below
    // attaches the view when asked, and bind receives the inflated root rather than the parent.
    View root = inflater.inflate(R.layout.dialog_write_off_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogWriteOffInputBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is updated before each lookup, so after a break it names the view whose search returned
    // null; if dialog_close and dialog_input exist but dialog_text_cancel does not, the message
    // names dialog_text_cancel and the three later ids are skipped.
    missingId: {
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

      id = R.id.dialog_text_cancel;
      TextView dialogTextCancel = ViewBindings.findChildViewById(rootView, id);
      if (dialogTextCancel == null) {
        break missingId;
      }

      id = R.id.dialog_write_off;
      TextView dialogWriteOff = ViewBindings.findChildViewById(rootView, id);
      if (dialogWriteOff == null) {
        break missingId;
      }

      id = R.id.dialog_write_off_content;
      TextView dialogWriteOffContent = ViewBindings.findChildViewById(rootView, id);
      if (dialogWriteOffContent == null) {
        break missingId;
      }

      id = R.id.dialog_write_off_title;
      TextView dialogWriteOffTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogWriteOffTitle == null) {
        break missingId;
      }

      // Reached only when all six lookups found a view.
      return new DialogWriteOffInputBinding((ConstraintLayout) rootView, dialogClose, dialogInput,
          dialogTextCancel, dialogWriteOff, dialogWriteOffContent, dialogWriteOffTitle);
    }
    // getResourceName turns the failed id into its full resource name, which becomes the
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
