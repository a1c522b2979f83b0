/*
 * Binds dialog_copy_title to typed fields: a LinearLayout root with a close ImageButton, a copy
 * Button and two TextViews. inflate creates the view tree and hands it to bind. bind checks the
 * four ids in field order and fails on the first missing one. bind can also be used directly on a
 * view inflated elsewhere.
 */
package com.meta.space.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meta.space.R;

public final class DialogCopyTitleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton btnClose;

  @NonNull
  public final Button btnCopy;

  @NonNull
  public final TextView tvHeader;

  @NonNull
  public final TextView tvTitleToCopy;

  private DialogCopyTitleBinding(@NonNull LinearLayout rootView, @NonNull ImageButton btnClose,
      @NonNull Button btnCopy, @NonNull TextView tvHeader, @NonNull TextView tvTitleToCopy) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnCopy = btnCopy;
    this.tvHeader = tvHeader;
    this.tvTitleToCopy = tvTitleToCopy;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCopyTitleBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root gets no layout parameters from a container, and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCopyTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_copy_title, parent, false);
    if (attachToParent) {
      // Attaching is done here rather than by the inflater, because an attaching inflate returns
      // the parent; this way bind always receives the inflated root itself.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCopyTitleBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in the order btn_close, btn_copy, tv_header, tv_title_to_copy. If btn_copy
    // is absent, the block exits with id still set to R.id.btn_copy, and the later ids are never
    // checked.
    missingId: {
      id = R.id.btn_close;
      ImageButton btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btn_copy;
      Button btnCopy = ViewBindings.findChildViewById(rootView, id);
      if (btnCopy == null) {
        break missingId;
      }

      id = R.id.tv_header;
      TextView tvHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvHeader == null) {
        break missingId;
      }

      id = R.id.tv_title_to_copy;
      TextView tvTitleToCopy = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleToCopy == null) {
        break missingId;
      }

      return new DialogCopyTitleBinding((LinearLayout) rootView, btnClose, btnCopy, tvHeader,
          tvTitleToCopy);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown rather than a null being returned, so callers never receive
    // a binding with empty fields.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
