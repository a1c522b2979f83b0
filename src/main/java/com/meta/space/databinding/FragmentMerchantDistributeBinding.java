/*
 * Binds the views of the fragment_merchant_distribute layout to typed fields so callers can reach
 * them without repeated lookups. The inflate overloads build the view tree and pass its root to
 * bind. bind finds each required child by id in a fixed order and hands all of them to the private
 * constructor, which only stores them. If any child is missing, no binding is built and the error
 * names the first id that failed.
 */
package com.meta.space.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.meta.space.R;

/**
 * Every field is final and set once by the constructor, so one instance always refers to the same
 * view tree.
 */
public final class FragmentMerchantDistributeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final ConstraintLayout clEmptyState;

  @NonNull
  public final ConstraintLayout clTitleBar;

  @NonNull
  public final View divider;

  @NonNull
  public final FloatingActionButton fabAddTask;

  @NonNull
  public final ImageView ivEmpty;

  @NonNull
  public final TextView tvTitle;

  private FragmentMerchantDistributeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView btnBack, @NonNull ConstraintLayout clEmptyState,
      @NonNull ConstraintLayout clTitleBar, @NonNull View divider,
      @NonNull FloatingActionButton fabAddTask, @NonNull ImageView ivEmpty,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.clEmptyState = clEmptyState;
    this.clTitleBar = clTitleBar;
    this.divider = divider;
    this.fabAddTask = fabAddTask;
    this.ivEmpty = ivEmpty;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMerchantDistributeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout's root is inflated without a parent to resolve its layout params
    // against, and it is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMerchantDistributeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false and adding the view by hand keeps the returned root as
    // the inflated layout rather than the parent; if attachToParent is true while parent is null,
    // parent.addView throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_merchant_distribute, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMerchantDistributeBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so the error can name the missing view.
    int id;
    // The labeled block acts as a single exit for failed lookups: any break skips the return, and
    // id still holds the id that failed.
    missingId: {
      id = R.id.btn_back;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.cl_empty_state;
      ConstraintLayout clEmptyState = ViewBindings.findChildViewById(rootView, id);
      if (clEmptyState == null) {
        break missingId;
      }

      id = R.id.cl_title_bar;
      ConstraintLayout clTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (clTitleBar == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.fab_add_task;
      FloatingActionButton fabAddTask = ViewBindings.findChildViewById(rootView, id);
      if (fabAddTask == null) {
        break missingId;
      }

      id = R.id.iv_empty;
      ImageView ivEmpty = ViewBindings.findChildViewById(rootView, id);
      if (ivEmpty == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; any other view type throws
      // ClassCastException here.
      return new FragmentMerchantDistributeBinding((ConstraintLayout) rootView, btnBack,
          clEmptyState, clTitleBar, divider, fabAddTask, ivEmpty, tvTitle);
    }
    // Turns the numeric id into its resource name so the exception message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
