/*
 * Resolves the folder screen's eleven child views, from the list and refresh container to the
 * upload button, into typed fields. Unlike the other screens here, the root is a FrameLayout, so
 * getRoot returns that type and bind casts to it. bind walks the ids in alphabetical field order
 * and throws on the first one missing. A binding is created only when all eleven are present.
 */
package com.meta.space.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.bar.TitleBar;
import com.meta.space.R;
import com.meta.space.weight.AttachImageView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * View binding for activity_folder: the folder file list, its arrange switch, the selection bar and the upload button.
 */
public final class ActivityFolderBinding implements ViewBinding {
  /**
   * Because the root is a FrameLayout, getRoot returns that type and callers get FrameLayout
   * methods without a cast.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView all;

  @NonNull
  public final ImageView arrangeIcon;

  @NonNull
  public final TextView arrangeText;

  @NonNull
  public final TextView cancel;

  /**
   * Typed as the project's AttachImageView, so the layout must declare that class for file_upload.
   * A plain ImageView there would make the assignment from findChildViewById fail with
   * ClassCastException.
   */
  @NonNull
  public final AttachImageView fileUpload;

  @NonNull
  public final LinearLayout layoutArrange;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final SmartRefreshLayout refresh;

  @NonNull
  public final LinearLayout selectLayout;

  @NonNull
  public final TextView selectNum;

  @NonNull
  public final TitleBar titleBar;

  /**
   * Takes the views in the same alphabetical order bind finds them in. The positional parameters
   * are easy to misorder because many share a type; swapping arrangeText and cancel, both
   * TextViews, would still compile.
   */
  private ActivityFolderBinding(@NonNull FrameLayout rootView, @NonNull TextView all,
      @NonNull ImageView arrangeIcon, @NonNull TextView arrangeText, @NonNull TextView cancel,
      @NonNull AttachImageView fileUpload, @NonNull LinearLayout layoutArrange,
      @NonNull RecyclerView list, @NonNull SmartRefreshLayout refresh,
      @NonNull LinearLayout selectLayout, @NonNull TextView selectNum, @NonNull TitleBar titleBar) {
    this.rootView = rootView;
    this.all = all;
    this.arrangeIcon = arrangeIcon;
    this.arrangeText = arrangeText;
    this.cancel = cancel;
    this.fileUpload = fileUpload;
    this.layoutArrange = layoutArrange;
    this.list = list;
    this.refresh = refresh;
    this.selectLayout = selectLayout;
    this.selectNum = selectNum;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFolderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When a parent is given, it only shapes the root's LayoutParams. It is attached separately
    // below, so root is the inflated FrameLayout itself.
    View root = inflater.inflate(R.layout.activity_folder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFolderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The eleven lookups run in sequence. With list and title_bar both absent, the error names
      // list, since it comes earlier.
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

      id = R.id.file_upload;
      AttachImageView fileUpload = ViewBindings.findChildViewById(rootView, id);
      if (fileUpload == null) {
        break missingId;
      }

      id = R.id.layout_arrange;
      LinearLayout layoutArrange = ViewBindings.findChildViewById(rootView, id);
      if (layoutArrange == null) {
        break missingId;
      }

      id = R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.refresh;
      SmartRefreshLayout refresh = ViewBindings.findChildViewById(rootView, id);
      if (refresh == null) {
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

      id = R.id.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // The cast to FrameLayout throws ClassCastException if bind is handed a view of another
      // type.
      return new ActivityFolderBinding((FrameLayout) rootView, all, arrangeIcon, arrangeText,
          cancel, fileUpload, layoutArrange, list, refresh, selectLayout, selectNum, titleBar);
    }
    // id still holds the last id tried, which is the missing one.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
