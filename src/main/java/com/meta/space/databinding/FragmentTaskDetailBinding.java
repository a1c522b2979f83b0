/*
 * Gives typed, non-null access to the views of the task detail layout, so callers do not look them
 * up one by one. An instance comes from inflate, which inflates R.layout.fragment_task_detail and
 * hands the root to bind. It can also come from bind called directly on a root that is already
 * inflated. bind resolves every required id under the root in a fixed order and either builds the
 * binding with all of them or throws naming the first id it could not find. All fields are final
 * and set once by the private constructor, so a binding never changes after bind returns it.
 */
package com.meta.space.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.flexbox.FlexboxLayout;
import com.meta.space.R;

/**
 * The constructor is private, so bind is the only way to get an instance; the two included layouts
 * are exposed as nested binding objects rather than raw views.
 */
public final class FragmentTaskDetailBinding implements ViewBinding {
  /**
   * Root of the layout, kept private and reached through getRoot, which returns it typed as
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout bottomActionBar;

  @NonNull
  public final Button btnAcceptTask;

  @NonNull
  public final ImageButton btnBack;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final ImageButton btnCopyContent;

  @NonNull
  public final ImageButton btnCopyTaskTitle;

  @NonNull
  public final Button btnGetMaterials;

  @NonNull
  public final CardView cardContent;

  @NonNull
  public final CardView cardTaskInfo;

  @NonNull
  public final CardView cardWarning;

  @NonNull
  public final CheckBox checkboxLike;

  /**
   * Holds the binding made from the view with id include_image_preview, not that view itself.
   */
  @NonNull
  public final LayoutTaskImagePreviewBinding includeImagePreview;

  /**
   * Same as includeImagePreview, for the view with id include_video_preview.
   */
  @NonNull
  public final LayoutTaskVideoPreviewBinding includeVideoPreview;

  @NonNull
  public final ImageView ivPersonIcon;

  @NonNull
  public final ImageView ivRewardIcon;

  @NonNull
  public final ImageView ivTimeIcon;

  @NonNull
  public final FlexboxLayout layoutMediaTitles;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final NestedScrollView scrollContainer;

  @NonNull
  public final ConstraintLayout topBar;

  @NonNull
  public final TextView tvContentDescription;

  @NonNull
  public final TextView tvContentHeader;

  @NonNull
  public final TextView tvPersonInfo;

  @NonNull
  public final TextView tvPlatformHint;

  @NonNull
  public final TextView tvProgressText;

  @NonNull
  public final TextView tvProgressValue;

  @NonNull
  public final TextView tvRewardLeft;

  @NonNull
  public final TextView tvRewardLeftDesc;

  @NonNull
  public final TextView tvRewardRight;

  @NonNull
  public final TextView tvRewardRightDesc;

  @NonNull
  public final TextView tvTaskTitle;

  @NonNull
  public final TextView tvTimeInfo;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvWarningText;

  /**
   * Receives views that bind has already resolved and does no lookups of its own. Fourteen
   * parameters are TextViews, so swapping two in the call from bind would still compile yet wire
   * the wrong views to the fields.
   */
  private FragmentTaskDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout bottomActionBar, @NonNull Button btnAcceptTask,
      @NonNull ImageButton btnBack, @NonNull Button btnCancel, @NonNull ImageButton btnCopyContent,
      @NonNull ImageButton btnCopyTaskTitle, @NonNull Button btnGetMaterials,
      @NonNull CardView cardContent, @NonNull CardView cardTaskInfo, @NonNull CardView cardWarning,
      @NonNull CheckBox checkboxLike, @NonNull LayoutTaskImagePreviewBinding includeImagePreview,
      @NonNull LayoutTaskVideoPreviewBinding includeVideoPreview, @NonNull ImageView ivPersonIcon,
      @NonNull ImageView ivRewardIcon, @NonNull ImageView ivTimeIcon,
      @NonNull FlexboxLayout layoutMediaTitles, @NonNull ProgressBar progressBar,
      @NonNull NestedScrollView scrollContainer, @NonNull ConstraintLayout topBar,
      @NonNull TextView tvContentDescription, @NonNull TextView tvContentHeader,
      @NonNull TextView tvPersonInfo, @NonNull TextView tvPlatformHint,
      @NonNull TextView tvProgressText, @NonNull TextView tvProgressValue,
      @NonNull TextView tvRewardLeft, @NonNull TextView tvRewardLeftDesc,
      @NonNull TextView tvRewardRight, @NonNull TextView tvRewardRightDesc,
      @NonNull TextView tvTaskTitle, @NonNull TextView tvTimeInfo, @NonNull TextView tvTitle,
      @NonNull TextView tvWarningText) {
    // Plain assignments with no null checks; the non-null promise of every field rests on the
    // lookups in bind.
    this.rootView = rootView;
    this.bottomActionBar = bottomActionBar;
    this.btnAcceptTask = btnAcceptTask;
    this.btnBack = btnBack;
    this.btnCancel = btnCancel;
    this.btnCopyContent = btnCopyContent;
    this.btnCopyTaskTitle = btnCopyTaskTitle;
    this.btnGetMaterials = btnGetMaterials;
    this.cardContent = cardContent;
    this.cardTaskInfo = cardTaskInfo;
    this.cardWarning = cardWarning;
    this.checkboxLike = checkboxLike;
    this.includeImagePreview = includeImagePreview;
    this.includeVideoPreview = includeVideoPreview;
    this.ivPersonIcon = ivPersonIcon;
    this.ivRewardIcon = ivRewardIcon;
    this.ivTimeIcon = ivTimeIcon;
    this.layoutMediaTitles = layoutMediaTitles;
    this.progressBar = progressBar;
    this.scrollContainer = scrollContainer;
    this.topBar = topBar;
    this.tvContentDescription = tvContentDescription;
    this.tvContentHeader = tvContentHeader;
    this.tvPersonInfo = tvPersonInfo;
    this.tvPlatformHint = tvPlatformHint;
    this.tvProgressText = tvProgressText;
    this.tvProgressValue = tvProgressValue;
    this.tvRewardLeft = tvRewardLeft;
    this.tvRewardLeftDesc = tvRewardLeftDesc;
    this.tvRewardRight = tvRewardRight;
    this.tvRewardRightDesc = tvRewardRightDesc;
    this.tvTaskTitle = tvTaskTitle;
    this.tvTimeInfo = tvTimeInfo;
    this.tvTitle = tvTitle;
    this.tvWarningText = tvWarningText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same root that bind received and cast; no view is created here.
    return rootView;
  }

  @NonNull
  public static FragmentTaskDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root's XML layout parameters are not resolved against any
    // container and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTaskDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and attaching separately below keeps the returned view the layout's own root
    // rather than the parent, which bind needs for its child lookups and root cast.
    View root = inflater.inflate(R.layout.fragment_task_detail, parent, false);
    // attachToParent true needs a non-null parent; with a null parent the addView call throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind throws when any required id is missing, so inflate either returns a complete binding or
    // fails. When attaching, the view has already been added to the parent by the time bind runs.
    return bind(root);
  }

  @NonNull
  public static FragmentTaskDetailBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then names it in the exception.
    int id;
    // Each failed lookup breaks out of this labeled block while success returns from inside it, so
    // the statements after the block run only when a view is missing.
    missingId: {
      // Ids are checked in alphabetical order, and only the first missing one is reported. If
      // btn_back and tv_title were both absent, the first two lookups pass and the break happens
      // at btn_back with id still set to R.id.btn_back, so tv_title is never checked.
      id = R.id.bottom_action_bar;
      // findChildViewById searches under rootView and the result type comes from this variable, so
      // a view of another class under the same id fails with a ClassCastException rather than the
      // missing-view message.
      LinearLayout bottomActionBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomActionBar == null) {
        break missingId;
      }

      id = R.id.btn_accept_task;
      Button btnAcceptTask = ViewBindings.findChildViewById(rootView, id);
      if (btnAcceptTask == null) {
        break missingId;
      }

      id = R.id.btn_back;
      ImageButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_cancel;
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_copy_content;
      ImageButton btnCopyContent = ViewBindings.findChildViewById(rootView, id);
      if (btnCopyContent == null) {
        break missingId;
      }

      id = R.id.btn_copy_task_title;
      ImageButton btnCopyTaskTitle = ViewBindings.findChildViewById(rootView, id);
      if (btnCopyTaskTitle == null) {
        break missingId;
      }

      id = R.id.btn_get_materials;
      Button btnGetMaterials = ViewBindings.findChildViewById(rootView, id);
      if (btnGetMaterials == null) {
        break missingId;
      }

      id = R.id.card_content;
      CardView cardContent = ViewBindings.findChildViewById(rootView, id);
      if (cardContent == null) {
        break missingId;
      }

      id = R.id.card_task_info;
      CardView cardTaskInfo = ViewBindings.findChildViewById(rootView, id);
      if (cardTaskInfo == null) {
        break missingId;
      }

      id = R.id.card_warning;
      CardView cardWarning = ViewBindings.findChildViewById(rootView, id);
      if (cardWarning == null) {
        break missingId;
      }

      id = R.id.checkbox_like;
      CheckBox checkboxLike = ViewBindings.findChildViewById(rootView, id);
      if (checkboxLike == null) {
        break missingId;
      }

      id = R.id.include_image_preview;
      // Left as a plain View because it is only passed on to the nested binding.
      View includeImagePreview = ViewBindings.findChildViewById(rootView, id);
      if (includeImagePreview == null) {
        break missingId;
      }
      // Wraps the included view in its own binding right after its lookup, before any later id
      // here is checked; this object, not the view, goes to the constructor.
      LayoutTaskImagePreviewBinding binding_includeImagePreview = LayoutTaskImagePreviewBinding.bind(includeImagePreview);

      id = R.id.include_video_preview;
      View includeVideoPreview = ViewBindings.findChildViewById(rootView, id);
      if (includeVideoPreview == null) {
        break missingId;
      }
      // Same wrapping as for the image preview, using the video preview binding.
      LayoutTaskVideoPreviewBinding binding_includeVideoPreview = LayoutTaskVideoPreviewBinding.bind(includeVideoPreview);

      id = R.id.iv_person_icon;
      ImageView ivPersonIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivPersonIcon == null) {
        break missingId;
      }

      id = R.id.iv_reward_icon;
      ImageView ivRewardIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivRewardIcon == null) {
        break missingId;
      }

      id = R.id.iv_time_icon;
      ImageView ivTimeIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivTimeIcon == null) {
        break missingId;
      }

      id = R.id.layout_media_titles;
      FlexboxLayout layoutMediaTitles = ViewBindings.findChildViewById(rootView, id);
      if (layoutMediaTitles == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.scroll_container;
      NestedScrollView scrollContainer = ViewBindings.findChildViewById(rootView, id);
      if (scrollContainer == null) {
        break missingId;
      }

      id = R.id.top_bar;
      ConstraintLayout topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.tv_content_description;
      TextView tvContentDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvContentDescription == null) {
        break missingId;
      }

      id = R.id.tv_content_header;
      TextView tvContentHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvContentHeader == null) {
        break missingId;
      }

      id = R.id.tv_person_info;
      TextView tvPersonInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvPersonInfo == null) {
        break missingId;
      }

      id = R.id.tv_platform_hint;
      TextView tvPlatformHint = ViewBindings.findChildViewById(rootView, id);
      if (tvPlatformHint == null) {
        break missingId;
      }

      id = R.id.tv_progress_text;
      TextView tvProgressText = ViewBindings.findChildViewById(rootView, id);
      if (tvProgressText == null) {
        break missingId;
      }

      id = R.id.tv_progress_value;
      TextView tvProgressValue = ViewBindings.findChildViewById(rootView, id);
      if (tvProgressValue == null) {
        break missingId;
      }

      id = R.id.tv_reward_left;
      TextView tvRewardLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvRewardLeft == null) {
        break missingId;
      }

      id = R.id.tv_reward_left_desc;
      TextView tvRewardLeftDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvRewardLeftDesc == null) {
        break missingId;
      }

      id = R.id.tv_reward_right;
      TextView tvRewardRight = ViewBindings.findChildViewById(rootView, id);
      if (tvRewardRight == null) {
        break missingId;
      }

      id = R.id.tv_reward_right_desc;
      TextView tvRewardRightDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvRewardRightDesc == null) {
        break missingId;
      }

      id = R.id.tv_task_title;
      TextView tvTaskTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTaskTitle == null) {
        break missingId;
      }

      id = R.id.tv_time_info;
      TextView tvTimeInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeInfo == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_warning_text;
      TextView tvWarningText = ViewBindings.findChildViewById(rootView, id);
      if (tvWarningText == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The cast demands a ConstraintLayout root and
      // runs after all child checks, so a missing child is reported ahead of a wrong root type,
      // which fails with a ClassCastException.
      return new FragmentTaskDetailBinding((ConstraintLayout) rootView, bottomActionBar,
          btnAcceptTask, btnBack, btnCancel, btnCopyContent, btnCopyTaskTitle, btnGetMaterials,
          cardContent, cardTaskInfo, cardWarning, checkboxLike, binding_includeImagePreview,
          binding_includeVideoPreview, ivPersonIcon, ivRewardIcon, ivTimeIcon, layoutMediaTitles,
          progressBar, scrollContainer, topBar, tvContentDescription, tvContentHeader, tvPersonInfo,
          tvPlatformHint, tvProgressText, tvProgressValue, tvRewardLeft, tvRewardLeftDesc,
          tvRewardRight, tvRewardRightDesc, tvTaskTitle, tvTimeInfo, tvTitle, tvWarningText);
    }
    // id still holds the value set just before the failed lookup; getResourceName turns it into
    // package:type/entry form, ending in id/btn_back in the example above.
    String missingId = rootView.getResources().getResourceName(id);
    // The message joins the fixed prefix to that name, so it identifies exactly one id even when
    // several are missing.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
