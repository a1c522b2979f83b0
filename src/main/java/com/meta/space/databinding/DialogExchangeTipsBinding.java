/*
 * Exposes the views of dialog_exchange_tips as final fields: a ConstraintLayout root with a close
 * image, a confirm text, a title text and a tips text. The inflate overloads create the layout and
 * delegate to bind. bind looks up each child by id and constructs the binding only when all four
 * are present; otherwise it reports the missing one by name.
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

public final class DialogExchangeTipsBinding implements ViewBinding {
  /**
   * Returned by getRoot, typed as ConstraintLayout so callers get the specific root type without
   * casting.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView dialogClose;

  @NonNull
  public final TextView dialogConfirm;

  @NonNull
  public final TextView dialogTitle;

  @NonNull
  public final TextView tips;

  private DialogExchangeTipsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView dialogClose, @NonNull TextView dialogConfirm,
      @NonNull TextView dialogTitle, @NonNull TextView tips) {
    this.rootView = rootView;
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

  @NonNull
  public static DialogExchangeTipsBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogExchangeTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_exchange_tips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogExchangeTipsBinding bind(@NonNull View rootView) {
    int id;
    // Each check assigns id first, and a null result breaks out of the labeled block to the error
    // path with that id. A full pass returns from inside the block, so the code after it runs only
    // on failure.
    missingId: {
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

      // The constructor is private, so an instance is created only here, after every field has
      // been checked against null.
      return new DialogExchangeTipsBinding((ConstraintLayout) rootView, dialogClose, dialogConfirm,
          dialogTitle, tips);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
