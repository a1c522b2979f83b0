/*
 * Binds the fragment_distribute_record layout, rooted in a ConstraintLayout, to fifteen typed
 * views. They are a title bar with back button, a stats card with total, completed and pending
 * task counts and a total amount, a search field and filter dropdown, and a refreshable,
 * scrollable list with an empty-state block and hint. inflate builds the tree and calls bind,
 * which looks each id up in sequence. bind builds the binding through the private constructor only
 * if all are found, and all fields are final and non-null after construction.
 */
package com.meta.space.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meta.space.R;

public final class FragmentDistributeRecordBinding implements ViewBinding {
  /**
   * Exposed through getRoot. bind casts the root to ConstraintLayout, so a layout with another top
   * element fails with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton btnBack;

  @NonNull
  public final CardView cardStats;

  @NonNull
  public final ConstraintLayout clTitleBar;

  /**
   * Declared as AutoCompleteTextView, so the element under dropdown_filter must be that class or a
   * subclass for the lookup cast in bind to succeed.
   */
  @NonNull
  public final AutoCompleteTextView dropdownFilter;

  @NonNull
  public final EditText etSearchRecord;

  @NonNull
  public final LinearLayout layoutEmpty;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final NestedScrollView scrollContainer;

  /**
   * This is the androidx SwipeRefreshLayout, while the distribute screen's binding uses a
   * SmartRefreshLayout under the same field name. Listener code therefore cannot move between the
   * two unchanged.
   */
  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final TextView tvCompletedTasks;

  @NonNull
  public final TextView tvEmptyHint;

  @NonNull
  public final TextView tvPendingTasks;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTotalAmount;

  @NonNull
  public final TextView tvTotalTasks;

  /**
   * Called only by bind, with arguments in this exact order. Six of the parameters are TextView,
   * so swapping two still compiles but shows values in the wrong places.
   */
  private FragmentDistributeRecordBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton btnBack, @NonNull CardView cardStats,
      @NonNull ConstraintLayout clTitleBar, @NonNull AutoCompleteTextView dropdownFilter,
      @NonNull EditText etSearchRecord, @NonNull LinearLayout layoutEmpty,
      @NonNull RecyclerView recyclerView, @NonNull NestedScrollView scrollContainer,
      @NonNull SwipeRefreshLayout swipeRefresh, @NonNull TextView tvCompletedTasks,
      @NonNull TextView tvEmptyHint, @NonNull TextView tvPendingTasks, @NonNull TextView tvTitle,
      @NonNull TextView tvTotalAmount, @NonNull TextView tvTotalTasks) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.cardStats = cardStats;
    this.clTitleBar = clTitleBar;
    this.dropdownFilter = dropdownFilter;
    this.etSearchRecord = etSearchRecord;
    this.layoutEmpty = layoutEmpty;
    this.recyclerView = recyclerView;
    this.scrollContainer = scrollContainer;
    this.swipeRefresh = swipeRefresh;
    this.tvCompletedTasks = tvCompletedTasks;
    this.tvEmptyHint = tvEmptyHint;
    this.tvPendingTasks = tvPendingTasks;
    this.tvTitle = tvTitle;
    this.tvTotalAmount = tvTotalAmount;
    this.tvTotalTasks = tvTotalTasks;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDistributeRecordBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout params come only from whichever container adds it
    // later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDistributeRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed for layout params but attach is false. The explicit addView that
    // follows requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_distribute_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDistributeRecordBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id, which is then reported.
    int id;
    missingId: {
      // Ids such as btn_back, cl_title_bar, layout_empty, recycler_view, swipe_refresh and
      // tv_title share their R.id constants with the commission-history layout. Each bind searches
      // only beneath the root it is given, so the two never pick up each other's views.
      id = R.id.btn_back;
      ImageButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.card_stats;
      CardView cardStats = ViewBindings.findChildViewById(rootView, id);
      if (cardStats == null) {
        break missingId;
      }

      id = R.id.cl_title_bar;
      ConstraintLayout clTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (clTitleBar == null) {
        break missingId;
      }

      id = R.id.dropdown_filter;
      AutoCompleteTextView dropdownFilter = ViewBindings.findChildViewById(rootView, id);
      if (dropdownFilter == null) {
        break missingId;
      }

      id = R.id.et_search_record;
      EditText etSearchRecord = ViewBindings.findChildViewById(rootView, id);
      if (etSearchRecord == null) {
        break missingId;
      }

      id = R.id.layout_empty;
      LinearLayout layoutEmpty = ViewBindings.findChildViewById(rootView, id);
      if (layoutEmpty == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.scroll_container;
      NestedScrollView scrollContainer = ViewBindings.findChildViewById(rootView, id);
      if (scrollContainer == null) {
        break missingId;
      }

      id = R.id.swipe_refresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.tv_completed_tasks;
      TextView tvCompletedTasks = ViewBindings.findChildViewById(rootView, id);
      if (tvCompletedTasks == null) {
        break missingId;
      }

      id = R.id.tv_empty_hint;
      TextView tvEmptyHint = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyHint == null) {
        break missingId;
      }

      id = R.id.tv_pending_tasks;
      TextView tvPendingTasks = ViewBindings.findChildViewById(rootView, id);
      if (tvPendingTasks == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_total_amount;
      TextView tvTotalAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalAmount == null) {
        break missingId;
      }

      id = R.id.tv_total_tasks;
      TextView tvTotalTasks = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalTasks == null) {
        break missingId;
      }

      // All fifteen lookups have succeeded at this point, so only the root cast can still fail.
      return new FragmentDistributeRecordBinding((ConstraintLayout) rootView, btnBack, cardStats,
          clTitleBar, dropdownFilter, etSearchRecord, layoutEmpty, recyclerView, scrollContainer,
          swipeRefresh, tvCompletedTasks, tvEmptyHint, tvPendingTasks, tvTitle, tvTotalAmount,
          tvTotalTasks);
    }
    // getResourceName gives the package:id/entry form of the first id that failed, for example the
    // dropdown_filter entry when that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
