/*
 * Holds typed references to the views of the dialog_upload_file layout, whose root is a
 * LinearLayout. inflate inflates the layout and passes its root to bind, which finds five required
 * ids in order and either returns the binding or throws naming the first id it could not find. The
 * public fields are final, so each stays pointed at the view found during bind.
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

public final class DialogUploadFileBinding implements ViewBinding {
  /**
   * Top-level LinearLayout of the layout, private and exposed through getRoot; bind casts the root
   * to LinearLayout, so a root of any other class throws ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView dialogClose;

  @NonNull
  public final TextView dialogNewFolder;

  @NonNull
  public final LinearLayout dialogUploadFile;

  @NonNull
  public final LinearLayout dialogUploadImg;

  @NonNull
  public final LinearLayout dialogUploadVideo;

  private DialogUploadFileBinding(@NonNull LinearLayout rootView, @NonNull ImageView dialogClose,
      @NonNull TextView dialogNewFolder, @NonNull LinearLayout dialogUploadFile,
      @NonNull LinearLayout dialogUploadImg, @NonNull LinearLayout dialogUploadVideo) {
    this.rootView = rootView;
    this.dialogClose = dialogClose;
    this.dialogNewFolder = dialogNewFolder;
    this.dialogUploadFile = dialogUploadFile;
    this.dialogUploadImg = dialogUploadImg;
    this.dialogUploadVideo = dialogUploadVideo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogUploadFileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUploadFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the parent is used only to build layout params; the view is attached
    // by the addView below when asked, and bind receives the inflated root.
    View root = inflater.inflate(R.layout.dialog_upload_file, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUploadFileBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each search, so a break leaves it naming the view that was missing; if
    // dialog_close and dialog_new_folder are found but dialog_upload_file is not, the message
    // names dialog_upload_file and the two later ids are not searched.
    missingId: {
      id = R.id.dialog_close;
      ImageView dialogClose = ViewBindings.findChildViewById(rootView, id);
      if (dialogClose == null) {
        break missingId;
      }

      id = R.id.dialog_new_folder;
      TextView dialogNewFolder = ViewBindings.findChildViewById(rootView, id);
      if (dialogNewFolder == null) {
        break missingId;
      }

      id = R.id.dialog_upload_file;
      LinearLayout dialogUploadFile = ViewBindings.findChildViewById(rootView, id);
      if (dialogUploadFile == null) {
        break missingId;
      }

      id = R.id.dialog_upload_img;
      LinearLayout dialogUploadImg = ViewBindings.findChildViewById(rootView, id);
      if (dialogUploadImg == null) {
        break missingId;
      }

      id = R.id.dialog_upload_video;
      LinearLayout dialogUploadVideo = ViewBindings.findChildViewById(rootView, id);
      if (dialogUploadVideo == null) {
        break missingId;
      }

      // Reached only when all five lookups returned a view.
      return new DialogUploadFileBinding((LinearLayout) rootView, dialogClose, dialogNewFolder,
          dialogUploadFile, dialogUploadImg, dialogUploadVideo);
    }
    // getResourceName gives the failed id's full resource name for the NullPointerException text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
