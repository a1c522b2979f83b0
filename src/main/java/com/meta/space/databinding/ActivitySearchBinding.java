/*
 * Wraps a search screen layout and hands out typed references to nine of its views, all checked
 * when the binding is built. Both inflate overloads end in bind, which looks up each required
 * child by id and then either builds the holder or throws, naming the first id it could not find.
 * Callers pass getRoot as the content view and then use the public fields. The fields are final,
 * so a new layout needs a new binding.
 */
package com.meta.space.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.angcyo.tablayout.DslTabLayout;
import com.meta.space.R;

public final class ActivitySearchBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final TextView all;

  public final TextView cancel;

  public final TextView clean;

  public final DslTabLayout fileTabLayout;

  public final ViewPager2 fileViewPage;

  public final EditText searchEdit;

  public final LinearLayout searchLayout;

  public final LinearLayout selectLayout;

  public final TextView selectNum;

  /**
   * Private, so an instance exists only after bind has found every view non-null.
   */
  private ActivitySearchBinding(ConstraintLayout rootView, TextView all, TextView cancel,
      TextView clean, DslTabLayout fileTabLayout, ViewPager2 fileViewPage, EditText searchEdit,
      LinearLayout searchLayout, LinearLayout selectLayout, TextView selectNum) {
    this.rootView = rootView;
    this.all = all;
    this.cancel = cancel;
    this.clean = clean;
    this.fileTabLayout = fileTabLayout;
    this.fileViewPage = fileViewPage;
    this.searchEdit = searchEdit;
    this.searchLayout = searchLayout;
    this.selectLayout = selectLayout;
    this.selectNum = selectNum;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. Attaching is
    // done by hand below so that bind gets the layout root: a three-argument inflate with attach
    // set to true would return the parent instead.
    View root = inflater.inflate(R.layout.activity_search, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, or this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySearchBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // Lookups run in a fixed order, so when several views are absent only the first one checked is
    // reported; if all is found but cancel is not, id still holds R.id.cancel at the break.
    missingId: {
      id = R.id.all;
      TextView all = ViewBindings.findChildViewById(rootView, id);
      if (all == null) {
        break missingId;
      }

      id = R.id.cancel;
      TextView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.clean;
      TextView clean = ViewBindings.findChildViewById(rootView, id);
      if (clean == null) {
        break missingId;
      }

      id = R.id.file_tab_layout;
      DslTabLayout fileTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (fileTabLayout == null) {
        break missingId;
      }

      id = R.id.file_view_page;
      ViewPager2 fileViewPage = ViewBindings.findChildViewById(rootView, id);
      if (fileViewPage == null) {
        break missingId;
      }

      id = R.id.search_edit;
      EditText searchEdit = ViewBindings.findChildViewById(rootView, id);
      if (searchEdit == null) {
        break missingId;
      }

      id = R.id.search_layout;
      LinearLayout searchLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchLayout == null) {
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

      return new ActivitySearchBinding((ConstraintLayout) rootView, all, cancel, clean,
          fileTabLayout, fileViewPage, searchEdit, searchLayout, selectLayout, selectNum);
    }
    // Reached only through a break; getResourceName turns the int into a name of the form
    // package:id/entry, so the example above gives a message ending in id/cancel.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
