/*
 * Gives typed access to the views of the activity_share layout, which hold an invite code, an
 * invite link, a QR image and share and save controls. inflate builds the tree from the layout
 * resource, optionally adds it to a parent, and hands the root to bind. bind checks nine child IDs
 * in a fixed order and returns a binding only when all are present; otherwise it throws with the
 * first missing ID. The root is cast to ConstraintLayout and exposed twice, as getRoot() and as
 * layout.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.bar.TitleBar;
import com.meta.space.R;

/**
 * Every public field is final and set once in bind, so each one keeps pointing at the view found
 * then, even if the hierarchy changes later.
 */
public final class ActivityShareBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final LinearLayout layoutLinkRow;

  @NonNull
  public final ImageView qrCode;

  @NonNull
  public final TextView savePhone;

  @NonNull
  public final ImageView share;

  @NonNull
  public final LinearLayout shareLayout;

  /**
   * title here is a TitleBar, not a TextView, so the view with the title ID must be a TitleBar. A
   * view of another class with that ID fails the cast with a ClassCastException rather than being
   * reported as missing.
   */
  @NonNull
  public final TitleBar title;

  @NonNull
  public final TextView tvInviteCode;

  @NonNull
  public final TextView tvInviteLink;

  @NonNull
  public final TextView tvInviteTip;

  private ActivityShareBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout layout, @NonNull LinearLayout layoutLinkRow,
      @NonNull ImageView qrCode, @NonNull TextView savePhone, @NonNull ImageView share,
      @NonNull LinearLayout shareLayout, @NonNull TitleBar title, @NonNull TextView tvInviteCode,
      @NonNull TextView tvInviteLink, @NonNull TextView tvInviteTip) {
    this.rootView = rootView;
    this.layout = layout;
    this.layoutLinkRow = layoutLinkRow;
    this.qrCode = qrCode;
    this.savePhone = savePhone;
    this.share = share;
    this.shareLayout = shareLayout;
    this.title = title;
    this.tvInviteCode = tvInviteCode;
    this.tvInviteLink = tvInviteLink;
    this.tvInviteTip = tvInviteTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached and then adds the root with addView, so the result is the
    // layout's root, not the parent. parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityShareBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one breaks out to report its ID.
    int id;
    missingId: {
      // layout is the root itself, so it needs no lookup or null check; a root that is not a
      // ConstraintLayout throws a ClassCastException here, before any child is searched.
      ConstraintLayout layout = (ConstraintLayout) rootView;

      id = R.id.layout_link_row;
      LinearLayout layoutLinkRow = ViewBindings.findChildViewById(rootView, id);
      if (layoutLinkRow == null) {
        break missingId;
      }

      id = R.id.qr_code;
      ImageView qrCode = ViewBindings.findChildViewById(rootView, id);
      if (qrCode == null) {
        break missingId;
      }

      id = R.id.save_phone;
      TextView savePhone = ViewBindings.findChildViewById(rootView, id);
      if (savePhone == null) {
        break missingId;
      }

      id = R.id.share;
      ImageView share = ViewBindings.findChildViewById(rootView, id);
      if (share == null) {
        break missingId;
      }

      id = R.id.share_layout;
      LinearLayout shareLayout = ViewBindings.findChildViewById(rootView, id);
      if (shareLayout == null) {
        break missingId;
      }

      id = R.id.title;
      TitleBar title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_invite_code;
      TextView tvInviteCode = ViewBindings.findChildViewById(rootView, id);
      if (tvInviteCode == null) {
        break missingId;
      }

      id = R.id.tv_invite_link;
      TextView tvInviteLink = ViewBindings.findChildViewById(rootView, id);
      if (tvInviteLink == null) {
        break missingId;
      }

      id = R.id.tv_invite_tip;
      TextView tvInviteTip = ViewBindings.findChildViewById(rootView, id);
      if (tvInviteTip == null) {
        break missingId;
      }

      return new ActivityShareBinding((ConstraintLayout) rootView, layout, layoutLinkRow, qrCode,
          savePhone, share, shareLayout, title, tvInviteCode, tvInviteLink, tvInviteTip);
    }
    // The lookups run from layout_link_row to tv_invite_tip, so when several views are missing,
    // only the earliest one in that order is named in the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
