/*
 * Binds the views of the activity_recycle_bin layout to typed fields, including a DslTabLayout, a
 * ViewPager2, a tips area and a selection bar. The inflate overloads read the layout and pass its
 * root to bind, which finds the thirteen required children by ID and hands them to the private
 * constructor. bind can also be given a view inflated elsewhere. A missing child throws, so every
 * field of a returned binding is non-null, and the root is held only in rootView.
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

public final class ActivityRecycleBinBinding implements ViewBinding {
  /**
   * Exposed through getRoot. It is cast to ConstraintLayout in bind only after every child lookup
   * has succeeded.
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
  public final DslTabLayout fileTabLayout;

  @NonNull
  public final ViewPager2 fileViewPage;

  @NonNull
  public final LinearLayout fileViewTop;

  @NonNull
  public final LinearLayout layoutArrange;

  @NonNull
  public final LinearLayout selectLayout;

  @NonNull
  public final TextView selectNum;

  @NonNull
  public final TextView tips;

  @NonNull
  public final LinearLayout tipsLayout;

  @NonNull
  public final TitleBar titleBar;

  /**
   * Only bind calls this, after all thirteen lookups have returned non-null, so the references are
   * stored as given and never change afterwards.
   */
  private ActivityRecycleBinBinding(@NonNull ConstraintLayout rootView, @NonNull TextView all,
      @NonNull ImageView arrangeIcon, @NonNull TextView arrangeText, @NonNull TextView cancel,
      @NonNull DslTabLayout fileTabLayout, @NonNull ViewPager2 fileViewPage,
      @NonNull LinearLayout fileViewTop, @NonNull LinearLayout layoutArrange,
      @NonNull LinearLayout selectLayout, @NonNull TextView selectNum, @NonNull TextView tips,
      @NonNull LinearLayout tipsLayout, @NonNull TitleBar titleBar) {
    this.rootView = rootView;
    this.all = all;
    this.arrangeIcon = arrangeIcon;
    this.arrangeText = arrangeText;
    this.cancel = cancel;
    this.fileTabLayout = fileTabLayout;
    this.fileViewPage = fileViewPage;
    this.fileViewTop = fileViewTop;
    this.layoutArrange = layoutArrange;
    this.selectLayout = selectLayout;
    this.selectNum = selectNum;
    this.tips = tips;
    this.tipsLayout = tipsLayout;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRecycleBinBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root receives no layout params from a parent and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRecycleBinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is passed as false so that the parent only supplies layout params; the add happens
    // below if requested. A true attachToParent with a null parent throws a NullPointerException
    // at addView.
    View root = inflater.inflate(R.layout.activity_recycle_bin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The root is bound the same way whether or not it was attached.
    return bind(root);
  }

  @NonNull
  public static ActivityRecycleBinBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one leaves the block
    // and its resource name is reported.
    int id;
    // Declaring id outside the block keeps the last attempted ID available after a break.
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

      id = R.id.file_tab_layout;
      // The generic result is cast to DslTabLayout on assignment, so a view with this ID but of a
      // different class throws ClassCastException instead of being treated as missing.
      DslTabLayout fileTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (fileTabLayout == null) {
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

      id = R.id.tips;
      // If tips is absent, id still equals R.id.tips at the break, so the error names tips rather
      // than tipsLayout or titleBar.
      TextView tips = ViewBindings.findChildViewById(rootView, id);
      if (tips == null) {
        break missingId;
      }

      id = R.id.tips_layout;
      LinearLayout tipsLayout = ViewBindings.findChildViewById(rootView, id);
      if (tipsLayout == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // The root is cast here, after the final lookup. A root that is not a ConstraintLayout fails
      // with ClassCastException only if all thirteen children were found.
      return new ActivityRecycleBinBinding((ConstraintLayout) rootView, all, arrangeIcon,
          arrangeText, cancel, fileTabLayout, fileViewPage, fileViewTop, layoutArrange, selectLayout,
          selectNum, tips, tipsLayout, titleBar);
    }
    // The resource name has the package:type/entry form, for example ending in id/tips_layout when
    // that view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as a NullPointerException, so a partial binding is never
    // returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
