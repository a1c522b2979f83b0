/*
 * Holds direct references to the eighteen child views of a distribute-record card, plus its
 * CardView root. Either inflate overload builds the layout and then calls bind, which is the only
 * caller of the private constructor. bind looks the children up one by one in the order the fields
 * are declared. It returns an instance only when every lookup succeeds, so every field of a built
 * instance is non-null. When a lookup fails, it throws a NullPointerException that names the first
 * missing ID, and no partial binding is ever returned.
 */
package com.meta.space.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meta.space.R;

public final class ItemDistributeRecordBinding implements ViewBinding {
    /**
     * getRoot returns this CardView, which is the layout's top view and not one of the looked-up
     * children.
     */
    @NonNull
    private final CardView rootView;
    /**
     * Both buttons are held as TextView, so the layout may use any TextView subclass for them. A
     * view that is not a TextView at all fails the implicit cast inside bind.
     */
    public final TextView btnAppeal;
    public final TextView btnViewFile;
    /**
     * Typed as plain View, so any view class with this ID in the layout satisfies the lookup.
     */
    public final View dividerTop;
    public final ImageView ivTaskIcon;
    public final LinearLayout layoutFileInfo;
    public final LinearLayout layoutRejectReason;
    public final LinearLayout layoutReward;
    public final LinearLayout rowPlatformSubmit;
    public final TextView tvFileName;
    public final TextView tvPlatform;
    public final TextView tvRejectReason;
    public final TextView tvRejectTitle;
    public final TextView tvRewardAmount;
    public final TextView tvRewardFeeNote;
    public final TextView tvRewardUnit;
    public final TextView tvStatus;
    public final TextView tvSubmitTime;
    public final TextView tvTaskTitle;

    /**
     * Fields are assigned exactly as passed. Callers rely on bind having checked each argument for
     * null beforehand.
     */
    private ItemDistributeRecordBinding(@NonNull CardView rootView, TextView btnAppeal, TextView btnViewFile, View dividerTop, ImageView ivTaskIcon, LinearLayout layoutFileInfo, LinearLayout layoutRejectReason, LinearLayout layoutReward, LinearLayout rowPlatformSubmit, TextView tvFileName, TextView tvPlatform, TextView tvRejectReason, TextView tvRejectTitle, TextView tvRewardAmount, TextView tvRewardFeeNote, TextView tvRewardUnit, TextView tvStatus, TextView tvSubmitTime, TextView tvTaskTitle) {
        this.rootView = rootView;
        this.btnAppeal = btnAppeal;
        this.btnViewFile = btnViewFile;
        this.dividerTop = dividerTop;
        this.ivTaskIcon = ivTaskIcon;
        this.layoutFileInfo = layoutFileInfo;
        this.layoutRejectReason = layoutRejectReason;
        this.layoutReward = layoutReward;
        this.rowPlatformSubmit = rowPlatformSubmit;
        this.tvFileName = tvFileName;
        this.tvPlatform = tvPlatform;
        this.tvRejectReason = tvRejectReason;
        this.tvRejectTitle = tvRejectTitle;
        this.tvRewardAmount = tvRewardAmount;
        this.tvRewardFeeNote = tvRewardFeeNote;
        this.tvRewardUnit = tvRewardUnit;
        this.tvStatus = tvStatus;
        this.tvSubmitTime = tvSubmitTime;
        this.tvTaskTitle = tvTaskTitle;
    }

    @NonNull
    @Override
    public CardView getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ItemDistributeRecordBinding inflate(@NonNull LayoutInflater inflater) {
        // The cast only selects the three-argument overload. With a null parent and false, the
        // root is returned unattached, with no layout params taken from a parent.
        return inflate(inflater, (ViewGroup) null, false);
    }

    @NonNull
    public static ItemDistributeRecordBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here, even when the caller asks to attach. The parent
        // serves only to size the root's layout params. Adding to the parent happens on the next
        // lines, which needs a non-null parent whenever attachToParent is true.
        View root = inflater.inflate(R.layout.item_distribute_record, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }

        // Binding happens after any attach, so a missing child still throws even though the root
        // has already been added to the parent.
        return bind(root);
    }

    @NonNull
    public static ItemDistributeRecordBinding bind(@NonNull View rootView) {
        // missingId is updated before each lookup, so at the throw below it holds the ID whose
        // lookup returned null. For example, if the first six views exist but layout_reward does
        // not, the message names layout_reward.
        int missingId = R.id.btn_appeal;
        // findChildViewById searches only the views under rootView, not rootView itself. Assigning
        // the result to TextView inserts a cast, so a view of the wrong class with this ID throws
        // ClassCastException rather than returning null.
        TextView btnAppeal = ViewBindings.findChildViewById(rootView, R.id.btn_appeal);
        if (btnAppeal != null) {
            missingId = R.id.btn_view_file;
            TextView btnViewFile = ViewBindings.findChildViewById(rootView, R.id.btn_view_file);
            if (btnViewFile != null) {
                missingId = R.id.divider_top;
                View dividerTop = ViewBindings.findChildViewById(rootView, R.id.divider_top);
                if (dividerTop != null) {
                    missingId = R.id.iv_task_icon;
                    ImageView ivTaskIcon = ViewBindings.findChildViewById(rootView, R.id.iv_task_icon);
                    if (ivTaskIcon != null) {
                        missingId = R.id.layout_file_info;
                        // The three LinearLayout sections, file info, reject reason and reward,
                        // must all be present in the layout even if a caller later hides some of
                        // them.
                        LinearLayout layoutFileInfo = ViewBindings.findChildViewById(rootView, R.id.layout_file_info);
                        if (layoutFileInfo != null) {
                            missingId = R.id.layout_reject_reason;
                            LinearLayout layoutRejectReason = ViewBindings.findChildViewById(rootView, R.id.layout_reject_reason);
                            if (layoutRejectReason != null) {
                                missingId = R.id.layout_reward;
                                LinearLayout layoutReward = ViewBindings.findChildViewById(rootView, R.id.layout_reward);
                                if (layoutReward != null) {
                                    missingId = R.id.row_platform_submit;
                                    // rowPlatformSubmit is the last container looked up; the
                                    // remaining ten lookups are all text views.
                                    LinearLayout rowPlatformSubmit = ViewBindings.findChildViewById(rootView, R.id.row_platform_submit);
                                    if (rowPlatformSubmit != null) {
                                        missingId = R.id.tv_file_name;
                                        TextView tvFileName = ViewBindings.findChildViewById(rootView, R.id.tv_file_name);
                                        if (tvFileName != null) {
                                            missingId = R.id.tv_platform;
                                            TextView tvPlatform = ViewBindings.findChildViewById(rootView, R.id.tv_platform);
                                            if (tvPlatform != null) {
                                                missingId = R.id.tv_reject_reason;
                                                TextView tvRejectReason = ViewBindings.findChildViewById(rootView, R.id.tv_reject_reason);
                                                if (tvRejectReason != null) {
                                                    missingId = R.id.tv_reject_title;
                                                    TextView tvRejectTitle = ViewBindings.findChildViewById(rootView, R.id.tv_reject_title);
                                                    if (tvRejectTitle != null) {
                                                        missingId = R.id.tv_reward_amount;
                                                        TextView tvRewardAmount = ViewBindings.findChildViewById(rootView, R.id.tv_reward_amount);
                                                        if (tvRewardAmount != null) {
                                                            missingId = R.id.tv_reward_fee_note;
                                                            TextView tvRewardFeeNote = ViewBindings.findChildViewById(rootView, R.id.tv_reward_fee_note);
                                                            if (tvRewardFeeNote != null) {
                                                                missingId = R.id.tv_reward_unit;
                                                                TextView tvRewardUnit = ViewBindings.findChildViewById(rootView, R.id.tv_reward_unit);
                                                                if (tvRewardUnit != null) {
                                                                    missingId = R.id.tv_status;
                                                                    TextView tvStatus = ViewBindings.findChildViewById(rootView, R.id.tv_status);
                                                                    if (tvStatus != null) {
                                                                        missingId = R.id.tv_submit_time;
                                                                        TextView tvSubmitTime = ViewBindings.findChildViewById(rootView, R.id.tv_submit_time);
                                                                        if (tvSubmitTime != null) {
                                                                            missingId = R.id.tv_task_title;
                                                                            TextView tvTaskTitle = ViewBindings.findChildViewById(rootView, R.id.tv_task_title);
                                                                            if (tvTaskTitle != null) {
                                                                                // Reached only when all eighteen lookups returned
                                                                                // non-null. The root must be a CardView, or this
                                                                                // cast throws ClassCastException.
                                                                                return new ItemDistributeRecordBinding((CardView) rootView, btnAppeal, btnViewFile, dividerTop, ivTaskIcon, layoutFileInfo, layoutRejectReason, layoutReward, rowPlatformSubmit, tvFileName, tvPlatform, tvRejectReason, tvRejectTitle, tvRewardAmount, tvRewardFeeNote, tvRewardUnit, tvStatus, tvSubmitTime, tvTaskTitle);
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // getResourceName turns the failing ID back into its resource name for the message. It
        // runs only on the failure path, so successful binds never touch Resources.
        String resourceName = rootView.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
