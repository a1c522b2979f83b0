/*
 * Binds the views of the activity_privacy_space layout to typed fields, including a DslTabLayout,
 * a ViewPager2 and an AttachImageView. The inflate overloads read the layout and pass its root to
 * bind. bind looks up every required child by ID in a fixed order and hands them all to the
 * private constructor; it also works on a view inflated elsewhere. Since any missing child throws,
 * a returned binding never has a null field, and main is the root view itself rather than a
 * separate child.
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

public final class ActivityPrivacySpaceBinding implements ViewBinding {
  /**
   * Returned by getRoot, and always the same object as main, since bind fills both from the one
   * root view.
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
  public final ConstraintLayout fileLayout;

  @NonNull
  public final DslTabLayout fileTabLayout;

  @NonNull
  public final AttachImageView fileUpload;

  @NonNull
  public final ViewPager2 fileViewPage;

  @NonNull
  public final LinearLayout fileViewTop;

  @NonNull
  public final LinearLayout layoutArrange;

  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final LinearLayout selectLayout;

  @NonNull
  public final TextView selectNum;

  @NonNull
  public final TitleBar titleBar;

  /**
   * Reached only from bind, once every child has been found, so each argument is non-null; the
   * references are fixed for the life of the binding.
   */
  private ActivityPrivacySpaceBinding(@NonNull ConstraintLayout rootView, @NonNull TextView all,
      @NonNull ImageView arrangeIcon, @NonNull TextView arrangeText, @NonNull TextView cancel,
      @NonNull ConstraintLayout fileLayout, @NonNull DslTabLayout fileTabLayout,
      @NonNull AttachImageView fileUpload, @NonNull ViewPager2 fileViewPage,
      @NonNull LinearLayout fileViewTop, @NonNull LinearLayout layoutArrange,
      @NonNull ConstraintLayout main, @NonNull LinearLayout selectLayout,
      @NonNull TextView selectNum, @NonNull TitleBar titleBar) {
    this.rootView = rootView;
    this.all = all;
    this.arrangeIcon = arrangeIcon;
    this.arrangeText = arrangeText;
    this.cancel = cancel;
    this.fileLayout = fileLayout;
    this.fileTabLayout = fileTabLayout;
    this.fileUpload = fileUpload;
    this.fileViewPage = fileViewPage;
    this.fileViewTop = fileViewTop;
    this.layoutArrange = layoutArrange;
    this.main = main;
    this.selectLayout = selectLayout;
    this.selectNum = selectNum;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPrivacySpaceBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, so the returned root gets no layout params from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPrivacySpaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params during inflation, and the add is done explicitly
    // below. A true attachToParent with a null parent throws a NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_privacy_space, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs on the root whether or not it was attached, so the same lookups apply in both
    // paths.
    return bind(root);
  }

  @NonNull
  public static ActivityPrivacySpaceBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one leaves the block
    // and its resource name is reported.
    int id;
    // id sits outside the block so that, after a break, it still names the lookup that failed.
    missingId: {
      id = R.id.all;
      TextView all = ViewBindings.findChildViewById(rootView, id);
      if (all == null) {
        break missingId;
      }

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

      id = R.id.file_layout;
      // findChildViewById is generic, so its result is cast to the variable's type. A view with
      // this ID but of another class throws ClassCastException here instead of being reported as
      // missing.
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

      // The root is cast after layoutArrange is found and before selectLayout is looked up. A root
      // that is not a ConstraintLayout therefore fails here with ClassCastException, provided all
      // earlier children exist.
      ConstraintLayout main = (ConstraintLayout) rootView;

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

      id = R.id.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // The root is cast again for the rootView field; this cannot fail, because the same cast
      // already passed for main.
      return new ActivityPrivacySpaceBinding((ConstraintLayout) rootView, all, arrangeIcon,
          arrangeText, cancel, fileLayout, fileTabLayout, fileUpload, fileViewPage, fileViewTop,
          layoutArrange, main, selectLayout, selectNum, titleBar);
    }
    // The message carries the entry name of the failed ID. For example, a missing select_num gives
    // text ending in id/select_num.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is signalled as a NullPointerException, so no binding with a null field is
    // ever returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
