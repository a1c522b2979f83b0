/*
 * Holds typed references to the views of a layout whose root is a NestedScrollView with eight
 * required children: two LinearLayouts and six TextViews. Callers either inflate the layout
 * through one of the two inflate methods or hand an existing view to bind. Both paths end in bind,
 * which looks up each child by ID in a fixed order and builds the object only once every lookup
 * succeeds. Nothing is cached between calls, so each call yields a new binding over the views it
 * is given.
 */
package com.meta.space.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meta.space.R;

public final class FragmentTaskTabContentBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final LinearLayout layoutPlatforms;

  @NonNull
  public final LinearLayout layoutProcessSteps;

  @NonNull
  public final TextView tvContentType;

  @NonNull
  public final TextView tvContentTypeTitle;

  @NonNull
  public final TextView tvProcessTitle;

  @NonNull
  public final TextView tvSectionContent;

  @NonNull
  public final TextView tvSectionTitle;

  @NonNull
  public final TextView tvSubsectionTitle;

  /**
   * Private, so instances come only from bind, which passes in only non-null views found under the
   * root.
   */
  private FragmentTaskTabContentBinding(@NonNull NestedScrollView rootView,
      @NonNull LinearLayout layoutPlatforms, @NonNull LinearLayout layoutProcessSteps,
      @NonNull TextView tvContentType, @NonNull TextView tvContentTypeTitle,
      @NonNull TextView tvProcessTitle, @NonNull TextView tvSectionContent,
      @NonNull TextView tvSectionTitle, @NonNull TextView tvSubsectionTitle) {
    this.rootView = rootView;
    this.layoutPlatforms = layoutPlatforms;
    this.layoutProcessSteps = layoutProcessSteps;
    this.tvContentType = tvContentType;
    this.tvContentTypeTitle = tvContentTypeTitle;
    this.tvProcessTitle = tvProcessTitle;
    this.tvSectionContent = tvSectionContent;
    this.tvSectionTitle = tvSectionTitle;
    this.tvSubsectionTitle = tvSubsectionTitle;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTaskTabContentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so LayoutInflater has no parent to build layout params for the
    // root, and the root is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTaskTabContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false and attaches by hand below, so bind receives the inflated root itself
    // and not the parent. The parent still supplies layout params, and it must be non-null when
    // attachToParent is true, or addView fails with a NullPointerException.
    View root = inflater.inflate(R.layout.fragment_task_tab_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTaskTabContentBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its ID kept for the error message.
    int id;
    // Example: if tv_content_type is absent, id holds R.id.tv_content_type at the break, the two
    // views already found are dropped, and the exception names that resource.
    missingId: {
      id = R.id.layout_platforms;
      LinearLayout layoutPlatforms = ViewBindings.findChildViewById(rootView, id);
      if (layoutPlatforms == null) {
        break missingId;
      }

      id = R.id.layout_process_steps;
      LinearLayout layoutProcessSteps = ViewBindings.findChildViewById(rootView, id);
      if (layoutProcessSteps == null) {
        break missingId;
      }

      id = R.id.tv_content_type;
      TextView tvContentType = ViewBindings.findChildViewById(rootView, id);
      if (tvContentType == null) {
        break missingId;
      }

      id = R.id.tv_content_type_title;
      TextView tvContentTypeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvContentTypeTitle == null) {
        break missingId;
      }

      id = R.id.tv_process_title;
      TextView tvProcessTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvProcessTitle == null) {
        break missingId;
      }

      id = R.id.tv_section_content;
      TextView tvSectionContent = ViewBindings.findChildViewById(rootView, id);
      if (tvSectionContent == null) {
        break missingId;
      }

      id = R.id.tv_section_title;
      TextView tvSectionTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSectionTitle == null) {
        break missingId;
      }

      id = R.id.tv_subsection_title;
      TextView tvSubsectionTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubsectionTitle == null) {
        break missingId;
      }

      // The cast assumes the bound view is a NestedScrollView. Any other root type throws
      // ClassCastException here, after all eight lookups have passed.
      return new FragmentTaskTabContentBinding((NestedScrollView) rootView, layoutPlatforms,
          layoutProcessSteps, tvContentType, tvContentTypeTitle, tvProcessTitle, tvSectionContent,
          tvSectionTitle, tvSubsectionTitle);
    }
    // getResourceName turns the numeric ID into its full resource name for the message. This line
    // is reached only through a break, so id names the first missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
