/*
 * Binds the fragment_distribute layout, rooted in a LinearLayout, to twenty-two typed views. They
 * cover the notice button, the search box and its card, the location row, overall progress with
 * label and value, the tab row, the sort and recommended-task labels, the scroll and refresh
 * containers and the list. inflate produces the tree and delegates to bind. bind resolves each id
 * in the order written and either calls the private constructor with all of them or throws, naming
 * the first id it could not find. The resulting fields are final and never null, so a fragment can
 * keep the binding while its view lives and use these views directly.
 */
package com.meta.space.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meta.space.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class FragmentDistributeBinding implements ViewBinding {
  /**
   * Root of the tree and the value of getRoot. bind obtains it by casting to LinearLayout, so the
   * layout's top element must be one.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton btnNotice;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final ImageView ivLocation;

  @NonNull
  public final NestedScrollView nestedScroll;

  @NonNull
  public final ProgressBar progressOverall;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final CardView searchContainer;

  /**
   * Unlike the other swipeRefresh fields in these bindings, this one is a SmartRefreshLayout from
   * the com.scwang library rather than the androidx SwipeRefreshLayout. Refresh handling here
   * therefore goes through that library's listeners.
   */
  @NonNull
  public final SmartRefreshLayout swipeRefresh;

  @NonNull
  public final LinearLayout tabCommission;

  @NonNull
  public final LinearLayout tabContactService;

  @NonNull
  public final LinearLayout tabContainer;

  @NonNull
  public final LinearLayout tabDistributionRecord;

  @NonNull
  public final LinearLayout tabTutorial;

  @NonNull
  public final TextView title;

  @NonNull
  public final LinearLayout titleRow;

  @NonNull
  public final ConstraintLayout toolbarDistribute;

  @NonNull
  public final TextView tvCancelLoadmore;

  @NonNull
  public final TextView tvLocation;

  @NonNull
  public final TextView tvOverallLabel;

  @NonNull
  public final TextView tvOverallValue;

  @NonNull
  public final TextView tvRecommendedTasks;

  @NonNull
  public final TextView tvSort;

  /**
   * Reached only from bind, and the argument order there must match this signature exactly. Seven
   * parameters are TextView and six are LinearLayout, so swapping two of the same type would still
   * compile yet wire the wrong views.
   */
  private FragmentDistributeBinding(@NonNull LinearLayout rootView, @NonNull ImageButton btnNotice,
      @NonNull EditText etSearch, @NonNull ImageView ivLocation,
      @NonNull NestedScrollView nestedScroll, @NonNull ProgressBar progressOverall,
      @NonNull RecyclerView recyclerView, @NonNull CardView searchContainer,
      @NonNull SmartRefreshLayout swipeRefresh, @NonNull LinearLayout tabCommission,
      @NonNull LinearLayout tabContactService, @NonNull LinearLayout tabContainer,
      @NonNull LinearLayout tabDistributionRecord, @NonNull LinearLayout tabTutorial,
      @NonNull TextView title, @NonNull LinearLayout titleRow,
      @NonNull ConstraintLayout toolbarDistribute, @NonNull TextView tvCancelLoadmore,
      @NonNull TextView tvLocation, @NonNull TextView tvOverallLabel,
      @NonNull TextView tvOverallValue, @NonNull TextView tvRecommendedTasks,
      @NonNull TextView tvSort) {
    this.rootView = rootView;
    this.btnNotice = btnNotice;
    this.etSearch = etSearch;
    this.ivLocation = ivLocation;
    this.nestedScroll = nestedScroll;
    this.progressOverall = progressOverall;
    this.recyclerView = recyclerView;
    this.searchContainer = searchContainer;
    this.swipeRefresh = swipeRefresh;
    this.tabCommission = tabCommission;
    this.tabContactService = tabContactService;
    this.tabContainer = tabContainer;
    this.tabDistributionRecord = tabDistributionRecord;
    this.tabTutorial = tabTutorial;
    this.title = title;
    this.titleRow = titleRow;
    this.toolbarDistribute = toolbarDistribute;
    this.tvCancelLoadmore = tvCancelLoadmore;
    this.tvLocation = tvLocation;
    this.tvOverallLabel = tvOverallLabel;
    this.tvOverallValue = tvOverallValue;
    this.tvRecommendedTasks = tvRecommendedTasks;
    this.tvSort = tvSort;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDistributeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root has no layout params from a container until it is added to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDistributeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is always false during inflation, so the parent only supplies layout params.
    // Attaching happens next, and it needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_distribute, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDistributeBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id, which is then reported.
    int id;
    missingId: {
      // Lookups stop at the first miss, so if both btn_notice and tv_sort are absent the exception
      // names only btn_notice.
      id = R.id.btn_notice;
      ImageButton btnNotice = ViewBindings.findChildViewById(rootView, id);
      if (btnNotice == null) {
        break missingId;
      }

      id = R.id.et_search;
      EditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.iv_location;
      ImageView ivLocation = ViewBindings.findChildViewById(rootView, id);
      if (ivLocation == null) {
        break missingId;
      }

      // This id, recyclerView and swipeRefresh are camelCase while the rest are snake_case.
      // Renaming them in the layout means changing these R.id references as well.
      id = R.id.nestedScroll;
      NestedScrollView nestedScroll = ViewBindings.findChildViewById(rootView, id);
      if (nestedScroll == null) {
        break missingId;
      }

      id = R.id.progress_overall;
      ProgressBar progressOverall = ViewBindings.findChildViewById(rootView, id);
      if (progressOverall == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.search_container;
      CardView searchContainer = ViewBindings.findChildViewById(rootView, id);
      if (searchContainer == null) {
        break missingId;
      }

      id = R.id.swipeRefresh;
      // The result is cast to the assigned type, so a layout holding some other class under this
      // id throws ClassCastException here instead of breaking out as missing.
      SmartRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.tab_commission;
      LinearLayout tabCommission = ViewBindings.findChildViewById(rootView, id);
      if (tabCommission == null) {
        break missingId;
      }

      id = R.id.tab_contact_service;
      LinearLayout tabContactService = ViewBindings.findChildViewById(rootView, id);
      if (tabContactService == null) {
        break missingId;
      }

      id = R.id.tab_container;
      LinearLayout tabContainer = ViewBindings.findChildViewById(rootView, id);
      if (tabContainer == null) {
        break missingId;
      }

      id = R.id.tab_distribution_record;
      LinearLayout tabDistributionRecord = ViewBindings.findChildViewById(rootView, id);
      if (tabDistributionRecord == null) {
        break missingId;
      }

      id = R.id.tab_tutorial;
      LinearLayout tabTutorial = ViewBindings.findChildViewById(rootView, id);
      if (tabTutorial == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.title_row;
      LinearLayout titleRow = ViewBindings.findChildViewById(rootView, id);
      if (titleRow == null) {
        break missingId;
      }

      id = R.id.toolbar_distribute;
      ConstraintLayout toolbarDistribute = ViewBindings.findChildViewById(rootView, id);
      if (toolbarDistribute == null) {
        break missingId;
      }

      id = R.id.tv_cancel_loadmore;
      TextView tvCancelLoadmore = ViewBindings.findChildViewById(rootView, id);
      if (tvCancelLoadmore == null) {
        break missingId;
      }

      id = R.id.tv_location;
      TextView tvLocation = ViewBindings.findChildViewById(rootView, id);
      if (tvLocation == null) {
        break missingId;
      }

      id = R.id.tv_overall_label;
      TextView tvOverallLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvOverallLabel == null) {
        break missingId;
      }

      id = R.id.tv_overall_value;
      TextView tvOverallValue = ViewBindings.findChildViewById(rootView, id);
      if (tvOverallValue == null) {
        break missingId;
      }

      id = R.id.tv_recommended_tasks;
      TextView tvRecommendedTasks = ViewBindings.findChildViewById(rootView, id);
      if (tvRecommendedTasks == null) {
        break missingId;
      }

      id = R.id.tv_sort;
      TextView tvSort = ViewBindings.findChildViewById(rootView, id);
      if (tvSort == null) {
        break missingId;
      }

      // Reached only when all twenty-two lookups succeeded, so every argument is non-null and the
      // root cast is the last step that can still fail.
      return new FragmentDistributeBinding((LinearLayout) rootView, btnNotice, etSearch, ivLocation,
          nestedScroll, progressOverall, recyclerView, searchContainer, swipeRefresh, tabCommission,
          tabContactService, tabContainer, tabDistributionRecord, tabTutorial, title, titleRow,
          toolbarDistribute, tvCancelLoadmore, tvLocation, tvOverallLabel, tvOverallValue,
          tvRecommendedTasks, tvSort);
    }
    // getResourceName converts the numeric id to a package:id/entry name, so the message says
    // which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
