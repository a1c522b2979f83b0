/*
 * Binds a card layout whose root is a CardView with six required children: a LinearLayout and five
 * TextViews, one of them named as a button. inflate creates the card, adds it to a parent only on
 * request, and then calls bind. bind finds each child by ID and either returns a complete binding
 * or throws a NullPointerException naming the first missing resource.
 */
package com.meta.space.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meta.space.R;

public final class ItemAppealRecordBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Declared as a TextView, so callers get TextView's API here and not Button's.
   */
  @NonNull
  public final TextView btnView;

  /**
   * Found separately from tvReason. bind does not check that one contains the other.
   */
  @NonNull
  public final LinearLayout layoutReason;

  @NonNull
  public final TextView tvReason;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvSubmitTime;

  @NonNull
  public final TextView tvTaskTitle;

  private ItemAppealRecordBinding(@NonNull CardView rootView, @NonNull TextView btnView,
      @NonNull LinearLayout layoutReason, @NonNull TextView tvReason, @NonNull TextView tvStatus,
      @NonNull TextView tvSubmitTime, @NonNull TextView tvTaskTitle) {
    this.rootView = rootView;
    this.btnView = btnView;
    this.layoutReason = layoutReason;
    this.tvReason = tvReason;
    this.tvStatus = tvStatus;
    this.tvSubmitTime = tvSubmitTime;
    this.tvTaskTitle = tvTaskTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAppealRecordBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the card is returned detached and without parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAppealRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is handled by addView below instead of by the inflater, so the inflated view
    // is always the CardView itself. A null parent with attachToParent set to true fails at
    // addView.
    View root = inflater.inflate(R.layout.item_appeal_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAppealRecordBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its ID kept for the error message.
    int id;
    // Example: if only tv_status is missing, the three earlier lookups succeed, id becomes
    // R.id.tv_status, and the break skips the constructor.
    missingId: {
      id = R.id.btn_view;
      TextView btnView = ViewBindings.findChildViewById(rootView, id);
      if (btnView == null) {
        break missingId;
      }

      id = R.id.layout_reason;
      LinearLayout layoutReason = ViewBindings.findChildViewById(rootView, id);
      if (layoutReason == null) {
        break missingId;
      }

      id = R.id.tv_reason;
      TextView tvReason = ViewBindings.findChildViewById(rootView, id);
      if (tvReason == null) {
        break missingId;
      }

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

      id = R.id.tv_task_title;
      TextView tvTaskTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTaskTitle == null) {
        break missingId;
      }

      // The cast needs the root to be a CardView. It runs only after all six lookups have returned
      // non-null.
      return new ItemAppealRecordBinding((CardView) rootView, btnView, layoutReason, tvReason,
          tvStatus, tvSubmitTime, tvTaskTitle);
    }
    // getResourceName gives the package-qualified name, so the message identifies the view rather
    // than showing a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
