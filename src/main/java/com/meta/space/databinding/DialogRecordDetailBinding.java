/*
 * Binds the dialog_record_detail layout to typed fields: a scrolling view holding three chip text
 * views, a screenshot container and three pairs of label and value text views. bind is the single
 * entry point; the inflate overloads inflate the layout and pass its root to it. bind looks up the
 * ten ids in turn under the root, stops at the first one it cannot find and throws with that
 * view's resource name, so a returned object has every field set. The root is cast to ScrollView.
 */
package com.meta.space.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meta.space.R;

public final class DialogRecordDetailBinding implements ViewBinding {
  /**
   * The ScrollView at the top of the layout; getRoot returns it with this type.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView chipCopyAllShots;

  @NonNull
  public final TextView chipCopyUrl;

  @NonNull
  public final TextView chipOpenUrl;

  /**
   * Held as a LinearLayout, so the view with this id must be a LinearLayout or a subclass of it,
   * or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final LinearLayout containerScreenshots;

  @NonNull
  public final TextView tvAuditComment;

  @NonNull
  public final TextView tvAuditCommentLabel;

  @NonNull
  public final TextView tvDistributionUrl;

  @NonNull
  public final TextView tvDistributionUrlLabel;

  @NonNull
  public final TextView tvScreenshots;

  @NonNull
  public final TextView tvScreenshotsLabel;

  /**
   * Private; bind is the only caller, and it calls this only after every lookup has returned
   * non-null.
   */
  private DialogRecordDetailBinding(@NonNull ScrollView rootView,
      @NonNull TextView chipCopyAllShots, @NonNull TextView chipCopyUrl,
      @NonNull TextView chipOpenUrl, @NonNull LinearLayout containerScreenshots,
      @NonNull TextView tvAuditComment, @NonNull TextView tvAuditCommentLabel,
      @NonNull TextView tvDistributionUrl, @NonNull TextView tvDistributionUrlLabel,
      @NonNull TextView tvScreenshots, @NonNull TextView tvScreenshotsLabel) {
    this.rootView = rootView;
    this.chipCopyAllShots = chipCopyAllShots;
    this.chipCopyUrl = chipCopyUrl;
    this.chipOpenUrl = chipOpenUrl;
    this.containerScreenshots = containerScreenshots;
    this.tvAuditComment = tvAuditComment;
    this.tvAuditCommentLabel = tvAuditCommentLabel;
    this.tvDistributionUrl = tvDistributionUrl;
    this.tvDistributionUrlLabel = tvDistributionUrlLabel;
    this.tvScreenshots = tvScreenshots;
    this.tvScreenshotsLabel = tvScreenshotsLabel;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRecordDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent is not passed on to the inflater: the layout is inflated with the parent only
   * as a source of layout parameters and then added by addView, so a call with true and a null
   * parent throws a NullPointerException.
   */
  @NonNull
  public static DialogRecordDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_record_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRecordDetailBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Because id is overwritten before each lookup, it names the view that failed: if
    // chip_copy_all_shots through tv_distribution_url are found and tv_distribution_url_label is
    // not, the break leaves id at R.id.tv_distribution_url_label.
    missingId: {
      id = R.id.chip_copy_all_shots;
      TextView chipCopyAllShots = ViewBindings.findChildViewById(rootView, id);
      if (chipCopyAllShots == null) {
        break missingId;
      }

      id = R.id.chip_copy_url;
      TextView chipCopyUrl = ViewBindings.findChildViewById(rootView, id);
      if (chipCopyUrl == null) {
        break missingId;
      }

      id = R.id.chip_open_url;
      TextView chipOpenUrl = ViewBindings.findChildViewById(rootView, id);
      if (chipOpenUrl == null) {
        break missingId;
      }

      id = R.id.container_screenshots;
      LinearLayout containerScreenshots = ViewBindings.findChildViewById(rootView, id);
      if (containerScreenshots == null) {
        break missingId;
      }

      id = R.id.tv_audit_comment;
      TextView tvAuditComment = ViewBindings.findChildViewById(rootView, id);
      if (tvAuditComment == null) {
        break missingId;
      }

      id = R.id.tv_audit_comment_label;
      TextView tvAuditCommentLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvAuditCommentLabel == null) {
        break missingId;
      }

      id = R.id.tv_distribution_url;
      TextView tvDistributionUrl = ViewBindings.findChildViewById(rootView, id);
      if (tvDistributionUrl == null) {
        break missingId;
      }

      id = R.id.tv_distribution_url_label;
      TextView tvDistributionUrlLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvDistributionUrlLabel == null) {
        break missingId;
      }

      id = R.id.tv_screenshots;
      TextView tvScreenshots = ViewBindings.findChildViewById(rootView, id);
      if (tvScreenshots == null) {
        break missingId;
      }

      id = R.id.tv_screenshots_label;
      TextView tvScreenshotsLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvScreenshotsLabel == null) {
        break missingId;
      }

      return new DialogRecordDetailBinding((ScrollView) rootView, chipCopyAllShots, chipCopyUrl,
          chipOpenUrl, containerScreenshots, tvAuditComment, tvAuditCommentLabel,
          tvDistributionUrl, tvDistributionUrlLabel, tvScreenshots, tvScreenshotsLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Throws a NullPointerException instead of returning null, so callers never get a half-bound
    // object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
