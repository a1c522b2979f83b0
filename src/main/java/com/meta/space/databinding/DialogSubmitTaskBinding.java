/*
 * Holds typed references to the views of the task-submission dialog layout, rooted at a
 * ConstraintLayout, so callers can reach them without repeated id lookups. inflate creates the
 * view tree and hands it to bind. bind resolves each required id in a fixed alphabetical order and
 * throws at the first one it cannot find. Only when every id is found does it build the holder
 * through the private constructor. The references are final and set once, so a holder stays bound
 * to a single tree, and inflating the layout again needs a new holder.
 */
package com.meta.space.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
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

public final class DialogSubmitTaskBinding implements ViewBinding {
  /**
   * Private root, returned by getRoot; every public field below is a view that bind found by id
   * somewhere beneath it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnAddMoreImages;

  @NonNull
  public final Button btnCancel;

  /**
   * btnClose and btnCloseDialog are separate ImageButtons with different ids; both must exist in
   * the layout or bind throws, even if a caller uses only one.
   */
  @NonNull
  public final ImageButton btnClose;

  @NonNull
  public final ImageButton btnCloseDialog;

  @NonNull
  public final Button btnConfirmSubmit;

  /**
   * The platform entries are typed as LinearLayout, not Button, so code that treats them as Button
   * would fail with a cast error; any click handling goes on the container.
   */
  @NonNull
  public final LinearLayout btnPlatformBilibili;

  @NonNull
  public final LinearLayout btnPlatformDouyin;

  @NonNull
  public final LinearLayout btnPlatformKuaishou;

  @NonNull
  public final LinearLayout btnPlatformXiaohongshu;

  /**
   * The three upload entries are also LinearLayouts, so the same typing holds for them as for the
   * platform entries.
   */
  @NonNull
  public final LinearLayout btnUploadImage;

  @NonNull
  public final LinearLayout btnUploadLink;

  @NonNull
  public final LinearLayout btnUploadVideo;

  @NonNull
  public final CardView cardFileSelector;

  @NonNull
  public final CardView cardPlatformSelector;

  @NonNull
  public final CardView cardResubmitReason;

  @NonNull
  public final CardView cardSubmitDesc;

  @NonNull
  public final LinearLayout contentContainer;

  @NonNull
  public final EditText etDistributionLink;

  @NonNull
  public final EditText etResubmitReason;

  @NonNull
  public final LinearLayout layoutBottomButtons;

  @NonNull
  public final LinearLayout layoutImageThumbs;

  /**
   * The only field whose type comes from the flexbox library rather than the platform or androidx.
   */
  @NonNull
  public final FlexboxLayout layoutPlatformButtons;

  @NonNull
  public final LinearLayout layoutSubmitNotice;

  /**
   * layoutTitle is a second ConstraintLayout, bound by its own id and separate from rootView even
   * though both share the type.
   */
  @NonNull
  public final ConstraintLayout layoutTitle;

  @NonNull
  public final LinearLayout layoutUploadButtons;

  @NonNull
  public final LinearLayout layoutUploadOptions;

  /**
   * scrollContainer is the androidx NestedScrollView, while scrollThumbs is the platform
   * HorizontalScrollView; they are different classes with different scrolling APIs.
   */
  @NonNull
  public final NestedScrollView scrollContainer;

  @NonNull
  public final HorizontalScrollView scrollThumbs;

  @NonNull
  public final TextView tvDialogTitle;

  @NonNull
  public final TextView tvFileFormatHint;

  @NonNull
  public final TextView tvFileHint;

  @NonNull
  public final TextView tvPlatformTitle;

  @NonNull
  public final TextView tvResubmitReasonTitle;

  @NonNull
  public final TextView tvSelectedPlatform;

  @NonNull
  public final TextView tvSubmitDescTitle;

  @NonNull
  public final TextView tvSubmitNoticeTitle;

  private DialogSubmitTaskBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnAddMoreImages, @NonNull Button btnCancel, @NonNull ImageButton btnClose,
      @NonNull ImageButton btnCloseDialog, @NonNull Button btnConfirmSubmit,
      @NonNull LinearLayout btnPlatformBilibili, @NonNull LinearLayout btnPlatformDouyin,
      @NonNull LinearLayout btnPlatformKuaishou, @NonNull LinearLayout btnPlatformXiaohongshu,
      @NonNull LinearLayout btnUploadImage, @NonNull LinearLayout btnUploadLink,
      @NonNull LinearLayout btnUploadVideo, @NonNull CardView cardFileSelector,
      @NonNull CardView cardPlatformSelector, @NonNull CardView cardResubmitReason,
      @NonNull CardView cardSubmitDesc, @NonNull LinearLayout contentContainer,
      @NonNull EditText etDistributionLink, @NonNull EditText etResubmitReason,
      @NonNull LinearLayout layoutBottomButtons, @NonNull LinearLayout layoutImageThumbs,
      @NonNull FlexboxLayout layoutPlatformButtons, @NonNull LinearLayout layoutSubmitNotice,
      @NonNull ConstraintLayout layoutTitle, @NonNull LinearLayout layoutUploadButtons,
      @NonNull LinearLayout layoutUploadOptions, @NonNull NestedScrollView scrollContainer,
      @NonNull HorizontalScrollView scrollThumbs, @NonNull TextView tvDialogTitle,
      @NonNull TextView tvFileFormatHint, @NonNull TextView tvFileHint,
      @NonNull TextView tvPlatformTitle, @NonNull TextView tvResubmitReasonTitle,
      @NonNull TextView tvSelectedPlatform, @NonNull TextView tvSubmitDescTitle,
      @NonNull TextView tvSubmitNoticeTitle) {
    this.rootView = rootView;
    this.btnAddMoreImages = btnAddMoreImages;
    this.btnCancel = btnCancel;
    this.btnClose = btnClose;
    this.btnCloseDialog = btnCloseDialog;
    this.btnConfirmSubmit = btnConfirmSubmit;
    this.btnPlatformBilibili = btnPlatformBilibili;
    this.btnPlatformDouyin = btnPlatformDouyin;
    this.btnPlatformKuaishou = btnPlatformKuaishou;
    this.btnPlatformXiaohongshu = btnPlatformXiaohongshu;
    this.btnUploadImage = btnUploadImage;
    this.btnUploadLink = btnUploadLink;
    this.btnUploadVideo = btnUploadVideo;
    this.cardFileSelector = cardFileSelector;
    this.cardPlatformSelector = cardPlatformSelector;
    this.cardResubmitReason = cardResubmitReason;
    this.cardSubmitDesc = cardSubmitDesc;
    this.contentContainer = contentContainer;
    this.etDistributionLink = etDistributionLink;
    this.etResubmitReason = etResubmitReason;
    this.layoutBottomButtons = layoutBottomButtons;
    this.layoutImageThumbs = layoutImageThumbs;
    this.layoutPlatformButtons = layoutPlatformButtons;
    this.layoutSubmitNotice = layoutSubmitNotice;
    this.layoutTitle = layoutTitle;
    this.layoutUploadButtons = layoutUploadButtons;
    this.layoutUploadOptions = layoutUploadOptions;
    this.scrollContainer = scrollContainer;
    this.scrollThumbs = scrollThumbs;
    this.tvDialogTitle = tvDialogTitle;
    this.tvFileFormatHint = tvFileFormatHint;
    this.tvFileHint = tvFileHint;
    this.tvPlatformTitle = tvPlatformTitle;
    this.tvResubmitReasonTitle = tvResubmitReasonTitle;
    this.tvSelectedPlatform = tvSelectedPlatform;
    this.tvSubmitDescTitle = tvSubmitDescTitle;
    this.tvSubmitNoticeTitle = tvSubmitNoticeTitle;
  }

  /**
   * Satisfies ViewBinding with a covariant ConstraintLayout return, so callers get the concrete
   * root type without casting.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root is left detached and gets no layout params from a parent;
   * the caller must place getRoot() in a container itself.
   */
  @NonNull
  public static DialogSubmitTaskBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false, because the true branch calls
   * parent.addView directly.
   */
  @NonNull
  public static DialogSubmitTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, LayoutInflater returns the layout's own root rather than parent,
    // which bind needs, while parent can still supply layout params.
    View root = inflater.inflate(R.layout.dialog_submit_task, parent, false);
    // Attaching here, after inflating and before bind, means bind runs on a tree that is already
    // in parent when the caller asked for it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Can also bind a tree inflated elsewhere, provided every required id is present under rootView
   * and rootView is a ConstraintLayout.
   */
  @NonNull
  public static DialogSubmitTaskBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block gives every failed lookup a single exit to the error path; only a run in
    // which all lookups succeed reaches the return inside it.
    missingId: {
      // id is set before each lookup so that, after a break, it still holds the id that was
      // missing and the message can name it.
      id = R.id.btn_add_more_images;
      // findChildViewById looks below rootView and returns null when no view has the id; its
      // result is cast to the variable's type, so a view of another class under this id throws
      // ClassCastException rather than giving null.
      Button btnAddMoreImages = ViewBindings.findChildViewById(rootView, id);
      if (btnAddMoreImages == null) {
        break missingId;
      }

      id = R.id.btn_cancel;
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_close;
      ImageButton btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btn_close_dialog;
      ImageButton btnCloseDialog = ViewBindings.findChildViewById(rootView, id);
      if (btnCloseDialog == null) {
        break missingId;
      }

      id = R.id.btn_confirm_submit;
      Button btnConfirmSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirmSubmit == null) {
        break missingId;
      }

      // The four platform lookups run back to back; if btn_platform_douyin were missing, the error
      // would name it, and kuaishou and xiaohongshu would never be searched.
      id = R.id.btn_platform_bilibili;
      LinearLayout btnPlatformBilibili = ViewBindings.findChildViewById(rootView, id);
      if (btnPlatformBilibili == null) {
        break missingId;
      }

      id = R.id.btn_platform_douyin;
      LinearLayout btnPlatformDouyin = ViewBindings.findChildViewById(rootView, id);
      if (btnPlatformDouyin == null) {
        break missingId;
      }

      id = R.id.btn_platform_kuaishou;
      LinearLayout btnPlatformKuaishou = ViewBindings.findChildViewById(rootView, id);
      if (btnPlatformKuaishou == null) {
        break missingId;
      }

      id = R.id.btn_platform_xiaohongshu;
      LinearLayout btnPlatformXiaohongshu = ViewBindings.findChildViewById(rootView, id);
      if (btnPlatformXiaohongshu == null) {
        break missingId;
      }

      id = R.id.btn_upload_image;
      LinearLayout btnUploadImage = ViewBindings.findChildViewById(rootView, id);
      if (btnUploadImage == null) {
        break missingId;
      }

      id = R.id.btn_upload_link;
      LinearLayout btnUploadLink = ViewBindings.findChildViewById(rootView, id);
      if (btnUploadLink == null) {
        break missingId;
      }

      id = R.id.btn_upload_video;
      LinearLayout btnUploadVideo = ViewBindings.findChildViewById(rootView, id);
      if (btnUploadVideo == null) {
        break missingId;
      }

      id = R.id.card_file_selector;
      CardView cardFileSelector = ViewBindings.findChildViewById(rootView, id);
      if (cardFileSelector == null) {
        break missingId;
      }

      id = R.id.card_platform_selector;
      CardView cardPlatformSelector = ViewBindings.findChildViewById(rootView, id);
      if (cardPlatformSelector == null) {
        break missingId;
      }

      id = R.id.card_resubmit_reason;
      CardView cardResubmitReason = ViewBindings.findChildViewById(rootView, id);
      if (cardResubmitReason == null) {
        break missingId;
      }

      id = R.id.card_submit_desc;
      CardView cardSubmitDesc = ViewBindings.findChildViewById(rootView, id);
      if (cardSubmitDesc == null) {
        break missingId;
      }

      id = R.id.content_container;
      LinearLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      // Both EditText lookups must succeed even when a caller fills in only one of them, since
      // bind has no optional views.
      id = R.id.et_distribution_link;
      EditText etDistributionLink = ViewBindings.findChildViewById(rootView, id);
      if (etDistributionLink == null) {
        break missingId;
      }

      id = R.id.et_resubmit_reason;
      EditText etResubmitReason = ViewBindings.findChildViewById(rootView, id);
      if (etResubmitReason == null) {
        break missingId;
      }

      id = R.id.layout_bottom_buttons;
      LinearLayout layoutBottomButtons = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottomButtons == null) {
        break missingId;
      }

      id = R.id.layout_image_thumbs;
      LinearLayout layoutImageThumbs = ViewBindings.findChildViewById(rootView, id);
      if (layoutImageThumbs == null) {
        break missingId;
      }

      // A view under this id that is not a FlexboxLayout fails the cast here instead of breaking
      // out with a missing-id message.
      id = R.id.layout_platform_buttons;
      FlexboxLayout layoutPlatformButtons = ViewBindings.findChildViewById(rootView, id);
      if (layoutPlatformButtons == null) {
        break missingId;
      }

      id = R.id.layout_submit_notice;
      LinearLayout layoutSubmitNotice = ViewBindings.findChildViewById(rootView, id);
      if (layoutSubmitNotice == null) {
        break missingId;
      }

      // Found as a descendant by id, so layoutTitle must be a separate view below the root rather
      // than the root itself.
      id = R.id.layout_title;
      ConstraintLayout layoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitle == null) {
        break missingId;
      }

      id = R.id.layout_upload_buttons;
      LinearLayout layoutUploadButtons = ViewBindings.findChildViewById(rootView, id);
      if (layoutUploadButtons == null) {
        break missingId;
      }

      id = R.id.layout_upload_options;
      LinearLayout layoutUploadOptions = ViewBindings.findChildViewById(rootView, id);
      if (layoutUploadOptions == null) {
        break missingId;
      }

      id = R.id.scroll_container;
      NestedScrollView scrollContainer = ViewBindings.findChildViewById(rootView, id);
      if (scrollContainer == null) {
        break missingId;
      }

      id = R.id.scroll_thumbs;
      HorizontalScrollView scrollThumbs = ViewBindings.findChildViewById(rootView, id);
      if (scrollThumbs == null) {
        break missingId;
      }

      id = R.id.tv_dialog_title;
      TextView tvDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogTitle == null) {
        break missingId;
      }

      id = R.id.tv_file_format_hint;
      TextView tvFileFormatHint = ViewBindings.findChildViewById(rootView, id);
      if (tvFileFormatHint == null) {
        break missingId;
      }

      id = R.id.tv_file_hint;
      TextView tvFileHint = ViewBindings.findChildViewById(rootView, id);
      if (tvFileHint == null) {
        break missingId;
      }

      id = R.id.tv_platform_title;
      TextView tvPlatformTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPlatformTitle == null) {
        break missingId;
      }

      id = R.id.tv_resubmit_reason_title;
      TextView tvResubmitReasonTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvResubmitReasonTitle == null) {
        break missingId;
      }

      id = R.id.tv_selected_platform;
      TextView tvSelectedPlatform = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectedPlatform == null) {
        break missingId;
      }

      id = R.id.tv_submit_desc_title;
      TextView tvSubmitDescTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubmitDescTitle == null) {
        break missingId;
      }

      // Last lookup in the order; passing it means all 36 views are present and non-null.
      id = R.id.tv_submit_notice_title;
      TextView tvSubmitNoticeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubmitNoticeTitle == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout; a tree with another root type
      // passes every lookup above and only then throws ClassCastException here.
      return new DialogSubmitTaskBinding((ConstraintLayout) rootView, btnAddMoreImages, btnCancel,
          btnClose, btnCloseDialog, btnConfirmSubmit, btnPlatformBilibili, btnPlatformDouyin,
          btnPlatformKuaishou, btnPlatformXiaohongshu, btnUploadImage, btnUploadLink,
          btnUploadVideo, cardFileSelector, cardPlatformSelector, cardResubmitReason, cardSubmitDesc,
          contentContainer, etDistributionLink, etResubmitReason, layoutBottomButtons,
          layoutImageThumbs, layoutPlatformButtons, layoutSubmitNotice, layoutTitle,
          layoutUploadButtons, layoutUploadOptions, scrollContainer, scrollThumbs, tvDialogTitle,
          tvFileFormatHint, tvFileHint, tvPlatformTitle, tvResubmitReasonTitle, tvSelectedPlatform,
          tvSubmitDescTitle, tvSubmitNoticeTitle);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, so the message
    // points to the layout entry rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning null, so a layout whose ids no longer match these fields fails
    // as soon as it is bound, not later at first use.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
