/*
 * Gives typed access to the dialog_appeal_detail layout: a ScrollView root holding twelve views.
 * Ten of them are text labels, for items such as the appeal number, status, submit time,
 * deadlines, reason and final reason; the other two are an evidence container and a final-reason
 * layout. Both inflate overloads end in bind. bind resolves the children one at a time in the
 * order of its fields and stops at the first absent one with a NullPointerException. An instance
 * therefore exists only when all twelve views were found, and its references stay fixed
 * afterwards.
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

public final class DialogAppealDetailBinding implements ViewBinding {
  /**
   * Returned as a ScrollView by getRoot; it is the same view that was passed to bind.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * A LinearLayout found by id, so code that adds or removes children here changes only this
   * container, not the root.
   */
  @NonNull
  public final LinearLayout containerEvidence;

  @NonNull
  public final LinearLayout layoutFinalReason;

  @NonNull
  public final TextView tvAppealNo;

  @NonNull
  public final TextView tvDeadline;

  @NonNull
  public final TextView tvEvidenceLabel;

  @NonNull
  public final TextView tvFinalLabel;

  @NonNull
  public final TextView tvFinalReason;

  @NonNull
  public final TextView tvReason;

  @NonNull
  public final TextView tvReasonLabel;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvSubmitTime;

  @NonNull
  public final TextView tvSupDeadline;

  /**
   * Private; bind is the only caller and supplies twelve children, each checked against null.
   */
  private DialogAppealDetailBinding(@NonNull ScrollView rootView,
      @NonNull LinearLayout containerEvidence, @NonNull LinearLayout layoutFinalReason,
      @NonNull TextView tvAppealNo, @NonNull TextView tvDeadline,
      @NonNull TextView tvEvidenceLabel, @NonNull TextView tvFinalLabel,
      @NonNull TextView tvFinalReason, @NonNull TextView tvReason,
      @NonNull TextView tvReasonLabel, @NonNull TextView tvStatus,
      @NonNull TextView tvSubmitTime, @NonNull TextView tvSupDeadline) {
    this.rootView = rootView;
    this.containerEvidence = containerEvidence;
    this.layoutFinalReason = layoutFinalReason;
    this.tvAppealNo = tvAppealNo;
    this.tvDeadline = tvDeadline;
    this.tvEvidenceLabel = tvEvidenceLabel;
    this.tvFinalLabel = tvFinalLabel;
    this.tvFinalReason = tvFinalReason;
    this.tvReason = tvReason;
    this.tvReasonLabel = tvReasonLabel;
    this.tvStatus = tvStatus;
    this.tvSubmitTime = tvSubmitTime;
    this.tvSupDeadline = tvSupDeadline;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAppealDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached and without a parent, so the caller must add the root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAppealDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so that the returned root is this layout's ScrollView. If the parent were
    // returned instead, bind would cast and search the wrong view.
    View root = inflater.inflate(R.layout.dialog_appeal_detail, parent, false);
    // A true flag requires a non-null parent, because addView is invoked on it unconditionally.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAppealDetailBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    // Breaking out of this block is the only way to reach the error lines below, and a successful
    // pass always returns from inside it.
    missingId: {
      id = R.id.container_evidence;
      LinearLayout containerEvidence = ViewBindings.findChildViewById(rootView, id);
      if (containerEvidence == null) {
        break missingId;
      }

      id = R.id.layout_final_reason;
      LinearLayout layoutFinalReason = ViewBindings.findChildViewById(rootView, id);
      if (layoutFinalReason == null) {
        break missingId;
      }

      id = R.id.tv_appeal_no;
      TextView tvAppealNo = ViewBindings.findChildViewById(rootView, id);
      if (tvAppealNo == null) {
        break missingId;
      }

      id = R.id.tv_deadline;
      TextView tvDeadline = ViewBindings.findChildViewById(rootView, id);
      if (tvDeadline == null) {
        break missingId;
      }

      id = R.id.tv_evidence_label;
      TextView tvEvidenceLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvEvidenceLabel == null) {
        break missingId;
      }

      id = R.id.tv_final_label;
      TextView tvFinalLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvFinalLabel == null) {
        break missingId;
      }

      id = R.id.tv_final_reason;
      TextView tvFinalReason = ViewBindings.findChildViewById(rootView, id);
      if (tvFinalReason == null) {
        break missingId;
      }

      id = R.id.tv_reason;
      TextView tvReason = ViewBindings.findChildViewById(rootView, id);
      if (tvReason == null) {
        break missingId;
      }

      id = R.id.tv_reason_label;
      TextView tvReasonLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvReasonLabel == null) {
        break missingId;
      }

      // The lookup order matters for diagnosis. If tv_status and tv_sup_deadline are both absent,
      // only tv_status is reported, because the block ends at the first failure.
      id = R.id.tv_status;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tv_submit_time;
      TextView tvSubmitTime = ViewBindings.findChildViewById(rootView, id);
      if (tvSubmitTime == null) {
        break missingId;
      }

      id = R.id.tv_sup_deadline;
      TextView tvSupDeadline = ViewBindings.findChildViewById(rootView, id);
      if (tvSupDeadline == null) {
        break missingId;
      }

      // Casting to ScrollView throws ClassCastException when the layout root has another type,
      // even after all twelve lookups succeeded.
      return new DialogAppealDetailBinding((ScrollView) rootView, containerEvidence,
          layoutFinalReason, tvAppealNo, tvDeadline, tvEvidenceLabel, tvFinalLabel, tvFinalReason,
          tvReason, tvReasonLabel, tvStatus, tvSubmitTime, tvSupDeadline);
    }
    // Converts the failing numeric id into its package:id/name form, so the exception names, for
    // example, tv_deadline rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
