/*
 * Holds typed references to the views of the fragment_file layout, so callers reach them through
 * fields instead of repeated lookups. Both inflate overloads build the layout and pass its root to
 * bind. bind also accepts a root that was inflated elsewhere. bind looks up every required child
 * by id in a fixed order and hands them all to the private constructor. The first absent child
 * stops the lookup and throws, so an instance exists only when all 24 children were found, and its
 * fields then stay fixed for the binding's lifetime.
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
import androidx.viewpager2.widget.ViewPager2;

import com.angcyo.tablayout.DslTabLayout;
import com.hjq.bar.TitleBar;
import com.meta.space.R;
import com.meta.space.weight.AttachImageView;

public final class FragmentFileBinding implements ViewBinding {
  /**
   * Exposed only through getRoot(). bind casts the passed root to ConstraintLayout, so a root of
   * another class fails with ClassCastException there and never reaches this field.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView all;

  @NonNull
  public final ImageView arrangeIcon;

  @NonNull
  public final TextView arrangeText;

  @NonNull
  public final TextView cancel;

  @NonNull
  public final LinearLayout cardButtonContainer;

  @NonNull
  public final ConstraintLayout fileLayout;

  @NonNull
  public final DslTabLayout fileTabLayout;

  /**
   * Typed as AttachImageView, so the view under file_upload must be that class or a subclass for
   * the assignment in bind to succeed.
   */
  @NonNull
  public final AttachImageView fileUpload;

  @NonNull
  public final ViewPager2 fileViewPage;

  @NonNull
  public final LinearLayout fileViewTop;

  @NonNull
  public final LinearLayout layoutArrange;

  @NonNull
  public final LinearLayout noFileLayout;

  @NonNull
  public final LinearLayout privacySpace;

  @NonNull
  public final LinearLayout selectLayout;

  @NonNull
  public final TextView selectNum;

  @NonNull
  public final ImageView textImg;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final ImageView titleSearch;

  @NonNull
  public final ImageView titleUpload;

  @NonNull
  public final LinearLayout uploadFile;

  @NonNull
  public final LinearLayout uploadFolder;

  @NonNull
  public final LinearLayout uploadImg;

  @NonNull
  public final TextView uploadNum;

  @NonNull
  public final LinearLayout uploadVideo;

  /**
   * Private, so bind is the only way to get an instance, and bind has already checked that each
   * argument is non-null. It only stores references and does no lookup of its own.
   */
  private FragmentFileBinding(@NonNull ConstraintLayout rootView, @NonNull TextView all,
      @NonNull ImageView arrangeIcon, @NonNull TextView arrangeText, @NonNull TextView cancel,
      @NonNull LinearLayout cardButtonContainer, @NonNull ConstraintLayout fileLayout,
      @NonNull DslTabLayout fileTabLayout, @NonNull AttachImageView fileUpload,
      @NonNull ViewPager2 fileViewPage, @NonNull LinearLayout fileViewTop,
      @NonNull LinearLayout layoutArrange, @NonNull LinearLayout noFileLayout,
      @NonNull LinearLayout privacySpace, @NonNull LinearLayout selectLayout,
      @NonNull TextView selectNum, @NonNull ImageView textImg, @NonNull TitleBar titleBar,
      @NonNull ImageView titleSearch, @NonNull ImageView titleUpload,
      @NonNull LinearLayout uploadFile, @NonNull LinearLayout uploadFolder,
      @NonNull LinearLayout uploadImg, @NonNull TextView uploadNum,
      @NonNull LinearLayout uploadVideo) {
    this.rootView = rootView;
    this.all = all;
    this.arrangeIcon = arrangeIcon;
    this.arrangeText = arrangeText;
    this.cancel = cancel;
    this.cardButtonContainer = cardButtonContainer;
    this.fileLayout = fileLayout;
    this.fileTabLayout = fileTabLayout;
    this.fileUpload = fileUpload;
    this.fileViewPage = fileViewPage;
    this.fileViewTop = fileViewTop;
    this.layoutArrange = layoutArrange;
    this.noFileLayout = noFileLayout;
    this.privacySpace = privacySpace;
    this.selectLayout = selectLayout;
    this.selectNum = selectNum;
    this.textImg = textImg;
    this.titleBar = titleBar;
    this.titleSearch = titleSearch;
    this.titleUpload = titleUpload;
    this.uploadFile = uploadFile;
    this.uploadFolder = uploadFolder;
    this.uploadImg = uploadImg;
    this.uploadNum = uploadNum;
    this.uploadVideo = uploadVideo;
  }

  /**
   * Returns the same ConstraintLayout that was passed to bind, the view a fragment hands back as
   * its content.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFileBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's own layout params are not resolved against anything and the root
    // is not attached, so the caller must add it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, because LayoutInflater would otherwise
    // return the parent and bind would search the wrong view. Passing parent still lets the root's
    // layout params be built for that parent.
    View root = inflater.inflate(R.layout.fragment_file, parent, false);
    // attachToParent true requires a non-null parent; with a null parent this addView call throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFileBinding bind(@NonNull View rootView) {
    // id always holds the id of the lookup in progress, so after a break it names the child that
    // was not found.
    int id;
    // A labeled block used as a forward jump: every failed lookup breaks out to the error path
    // below, and only a complete run reaches the return inside it.
    missingId: {
      id = R.id.all;
      // The result type is inferred from the local's declared type. A view with this id but of
      // another class therefore throws ClassCastException on assignment instead of breaking.
      TextView all = ViewBindings.findChildViewById(rootView, id);
      if (all == null) {
        break missingId;
      }

      // Lookups run in this fixed order, so when several ids are absent the earliest one is
      // reported. For example, with both cancel and title_bar missing, id is R.id.cancel at the
      // break.
      id = R.id.arrange_icon;
      ImageView arrangeIcon = ViewBindings.findChildViewById(rootView, id);
      if (arrangeIcon == null) {
        break missingId;
      }

      id = R.id.arrange_text;
      TextView arrangeText = ViewBindings.findChildViewById(rootView, id);
      if (arrangeText == null) {
        break missingId;
      }

      id = R.id.cancel;
      TextView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.card_button_container;
      LinearLayout cardButtonContainer = ViewBindings.findChildViewById(rootView, id);
      if (cardButtonContainer == null) {
        break missingId;
      }

      id = R.id.file_layout;
      ConstraintLayout fileLayout = ViewBindings.findChildViewById(rootView, id);
      if (fileLayout == null) {
        break missingId;
      }

      id = R.id.file_tab_layout;
      DslTabLayout fileTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (fileTabLayout == null) {
        break missingId;
      }

      id = R.id.file_upload;
      AttachImageView fileUpload = ViewBindings.findChildViewById(rootView, id);
      if (fileUpload == null) {
        break missingId;
      }

      id = R.id.file_view_page;
      ViewPager2 fileViewPage = ViewBindings.findChildViewById(rootView, id);
      if (fileViewPage == null) {
        break missingId;
      }

      id = R.id.file_view_top;
      LinearLayout fileViewTop = ViewBindings.findChildViewById(rootView, id);
      if (fileViewTop == null) {
        break missingId;
      }

      id = R.id.layout_arrange;
      LinearLayout layoutArrange = ViewBindings.findChildViewById(rootView, id);
      if (layoutArrange == null) {
        break missingId;
      }

      id = R.id.no_file_layout;
      LinearLayout noFileLayout = ViewBindings.findChildViewById(rootView, id);
      if (noFileLayout == null) {
        break missingId;
      }

      id = R.id.privacy_space;
      LinearLayout privacySpace = ViewBindings.findChildViewById(rootView, id);
      if (privacySpace == null) {
        break missingId;
      }

      id = R.id.select_layout;
      LinearLayout selectLayout = ViewBindings.findChildViewById(rootView, id);
      if (selectLayout == null) {
        break missingId;
      }

      id = R.id.select_num;
      TextView selectNum = ViewBindings.findChildViewById(rootView, id);
      if (selectNum == null) {
        break missingId;
      }

      id = R.id.textImg;
      ImageView textImg = ViewBindings.findChildViewById(rootView, id);
      if (textImg == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.title_search;
      ImageView titleSearch = ViewBindings.findChildViewById(rootView, id);
      if (titleSearch == null) {
        break missingId;
      }

      id = R.id.title_upload;
      ImageView titleUpload = ViewBindings.findChildViewById(rootView, id);
      if (titleUpload == null) {
        break missingId;
      }

      id = R.id.upload_file;
      LinearLayout uploadFile = ViewBindings.findChildViewById(rootView, id);
      if (uploadFile == null) {
        break missingId;
      }

      id = R.id.upload_folder;
      LinearLayout uploadFolder = ViewBindings.findChildViewById(rootView, id);
      if (uploadFolder == null) {
        break missingId;
      }

      id = R.id.upload_img;
      LinearLayout uploadImg = ViewBindings.findChildViewById(rootView, id);
      if (uploadImg == null) {
        break missingId;
      }

      id = R.id.upload_num;
      TextView uploadNum = ViewBindings.findChildViewById(rootView, id);
      if (uploadNum == null) {
        break missingId;
      }

      id = R.id.upload_video;
      LinearLayout uploadVideo = ViewBindings.findChildViewById(rootView, id);
      if (uploadVideo == null) {
        break missingId;
      }

      // Reached only when all 24 lookups succeeded. The cast assumes the layout's top element is a
      // ConstraintLayout.
      return new FragmentFileBinding((ConstraintLayout) rootView, all, arrangeIcon, arrangeText,
          cancel, cardButtonContainer, fileLayout, fileTabLayout, fileUpload, fileViewPage,
          fileViewTop, layoutArrange, noFileLayout, privacySpace, selectLayout, selectNum, textImg,
          titleBar, titleSearch, titleUpload, uploadFile, uploadFolder, uploadImg, uploadNum,
          uploadVideo);
    }
    // getResourceName turns the integer id into its full resource name, for example ending in
    // id/arrange_icon when that lookup failed, so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException to match the @NonNull contract of the field that could not be
    // filled.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
