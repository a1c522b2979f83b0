/*
 * Builds typed access to the layout_task_video_preview resource, a CardView holding a play button,
 * a thumbnail image, a media3 PlayerView, a progress bar and a hint label. inflate turns the
 * resource into views and passes the root to bind, which verifies five children before calling the
 * private constructor. cardVideoPreview and the root are the same CardView, and every field is
 * final, so a binding does not change after bind returns.
 */
package com.meta.space.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.media3.ui.PlayerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meta.space.R;

public final class LayoutTaskVideoPreviewBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageButton btnPlayPreview;

  @NonNull
  public final CardView cardVideoPreview;

  @NonNull
  public final ImageView ivVideoThumbnail;

  @NonNull
  public final PlayerView playerView;

  @NonNull
  public final ProgressBar progressVideo;

  @NonNull
  public final TextView tvVideoHint;

  private LayoutTaskVideoPreviewBinding(@NonNull CardView rootView,
      @NonNull ImageButton btnPlayPreview, @NonNull CardView cardVideoPreview,
      @NonNull ImageView ivVideoThumbnail, @NonNull PlayerView playerView,
      @NonNull ProgressBar progressVideo, @NonNull TextView tvVideoHint) {
    this.rootView = rootView;
    this.btnPlayPreview = btnPlayPreview;
    this.cardVideoPreview = cardVideoPreview;
    this.ivVideoThumbnail = ivVideoThumbnail;
    this.playerView = playerView;
    this.progressVideo = progressVideo;
    this.tvVideoHint = tvVideoHint;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTaskVideoPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTaskVideoPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is deferred to the next step so that bind receives the layout root, not the
    // parent.
    View root = inflater.inflate(R.layout.layout_task_video_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTaskVideoPreviewBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      // The check order decides which ID the exception names. With both the thumbnail and the hint
      // missing, the message names iv_video_thumbnail and the hint is never checked.
      id = R.id.btn_play_preview;
      ImageButton btnPlayPreview = ViewBindings.findChildViewById(rootView, id);
      if (btnPlayPreview == null) {
        break missingId;
      }

      // This field comes from the root without a lookup, so it cannot be missing; it can only be
      // of the wrong type, which throws a ClassCastException.
      CardView cardVideoPreview = (CardView) rootView;

      id = R.id.iv_video_thumbnail;
      ImageView ivVideoThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (ivVideoThumbnail == null) {
        break missingId;
      }

      // The PlayerView is found like any other child, and its type comes from the assignment, so a
      // view of another type under this ID fails here with a ClassCastException.
      id = R.id.player_view;
      PlayerView playerView = ViewBindings.findChildViewById(rootView, id);
      if (playerView == null) {
        break missingId;
      }

      id = R.id.progress_video;
      ProgressBar progressVideo = ViewBindings.findChildViewById(rootView, id);
      if (progressVideo == null) {
        break missingId;
      }

      id = R.id.tv_video_hint;
      TextView tvVideoHint = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoHint == null) {
        break missingId;
      }

      return new LayoutTaskVideoPreviewBinding((CardView) rootView, btnPlayPreview, cardVideoPreview,
          ivVideoThumbnail, playerView, progressVideo, tvVideoHint);
    }
    // getResourceName turns the integer ID left in id into the resource's full name, which the
    // message then carries.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
