/*
 * Binds the dialog_file_select layout to public final fields: a LinearLayout root listing six
 * LinearLayout action rows plus two ImageViews and two TextViews. inflate creates the tree and
 * passes it to bind. bind finds ten children by id in a fixed order and builds the object only
 * when all ten exist; otherwise it throws with the missing view's resource name. Callers reach
 * single views through the fields and the whole tree through getRoot.
 */
package com.meta.space.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meta.space.R;

public final class DialogFileSelectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout dialogDelete;

  @NonNull
  public final LinearLayout dialogDownload;

  @NonNull
  public final LinearLayout dialogMove;

  @NonNull
  public final LinearLayout dialogMovePrivacy;

  @NonNull
  public final LinearLayout dialogRename;

  @NonNull
  public final LinearLayout dialogShare;

  /**
   * Looked up from the root like the row layouts, not from within any row, so it is found wherever
   * it sits under the root.
   */
  @NonNull
  public final ImageView downloadImg;

  @NonNull
  public final TextView downloadText;

  @NonNull
  public final ImageView movePrivacyImg;

  @NonNull
  public final TextView movePrivacyText;

  private DialogFileSelectBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout dialogDelete, @NonNull LinearLayout dialogDownload,
      @NonNull LinearLayout dialogMove, @NonNull LinearLayout dialogMovePrivacy,
      @NonNull LinearLayout dialogRename, @NonNull LinearLayout dialogShare,
      @NonNull ImageView downloadImg, @NonNull TextView downloadText,
      @NonNull ImageView movePrivacyImg, @NonNull TextView movePrivacyText) {
    this.rootView = rootView;
    this.dialogDelete = dialogDelete;
    this.dialogDownload = dialogDownload;
    this.dialogMove = dialogMove;
    this.dialogMovePrivacy = dialogMovePrivacy;
    this.dialogRename = dialogRename;
    this.dialogShare = dialogShare;
    this.downloadImg = downloadImg;
    this.downloadText = downloadText;
    this.movePrivacyImg = movePrivacyImg;
    this.movePrivacyText = movePrivacyText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFileSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means no layout parameters are taken from a container and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFileSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the return value is the layout root rather than parent; that root
    // is what bind casts and stores.
    View root = inflater.inflate(R.layout.dialog_file_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFileSelectBinding bind(@NonNull View rootView) {
    int id;
    // Ten lookups share one id variable. For example, if download_img is absent: the six row
    // layouts are found, id is set to R.id.download_img, and the check breaks out. The found views
    // are dropped, and download_text, move_privacy_img and move_privacy_text are never searched.
    missingId: {
      id = R.id.dialog_delete;
      LinearLayout dialogDelete = ViewBindings.findChildViewById(rootView, id);
      if (dialogDelete == null) {
        break missingId;
      }

      id = R.id.dialog_download;
      LinearLayout dialogDownload = ViewBindings.findChildViewById(rootView, id);
      if (dialogDownload == null) {
        break missingId;
      }

      id = R.id.dialog_move;
      LinearLayout dialogMove = ViewBindings.findChildViewById(rootView, id);
      if (dialogMove == null) {
        break missingId;
      }

      id = R.id.dialog_move_privacy;
      LinearLayout dialogMovePrivacy = ViewBindings.findChildViewById(rootView, id);
      if (dialogMovePrivacy == null) {
        break missingId;
      }

      id = R.id.dialog_rename;
      LinearLayout dialogRename = ViewBindings.findChildViewById(rootView, id);
      if (dialogRename == null) {
        break missingId;
      }

      id = R.id.dialog_share;
      LinearLayout dialogShare = ViewBindings.findChildViewById(rootView, id);
      if (dialogShare == null) {
        break missingId;
      }

      id = R.id.download_img;
      ImageView downloadImg = ViewBindings.findChildViewById(rootView, id);
      if (downloadImg == null) {
        break missingId;
      }

      id = R.id.download_text;
      TextView downloadText = ViewBindings.findChildViewById(rootView, id);
      if (downloadText == null) {
        break missingId;
      }

      id = R.id.move_privacy_img;
      ImageView movePrivacyImg = ViewBindings.findChildViewById(rootView, id);
      if (movePrivacyImg == null) {
        break missingId;
      }

      id = R.id.move_privacy_text;
      TextView movePrivacyText = ViewBindings.findChildViewById(rootView, id);
      if (movePrivacyText == null) {
        break missingId;
      }

      // The six LinearLayout arguments share a type, so their position here, matching the
      // constructor's parameter order, is the only thing that ties each one to its field.
      return new DialogFileSelectBinding((LinearLayout) rootView, dialogDelete, dialogDownload,
          dialogMove, dialogMovePrivacy, dialogRename, dialogShare, downloadImg, downloadText,
          movePrivacyImg, movePrivacyText);
    }
    // Only a break reaches here; getResourceName gives the name for id, so the message names the
    // view instead of a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
