/*
 * Wraps the single-requirement layout, whose root is a LinearLayout, with no child views exposed.
 * inflate inflates R.layout.fragment_task_requirement, and bind only checks and casts the root.
 */
package com.meta.space.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.meta.space.R;

public final class FragmentTaskRequirementBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private FragmentTaskRequirementBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTaskRequirementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTaskRequirementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_task_requirement, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTaskRequirementBinding bind(@NonNull View rootView) {
    // Without this guard a null root would pass the cast below and be stored, since casting null
    // never throws; here it throws with the message rootView instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Fails with ClassCastException if the root is not a LinearLayout.
    return new FragmentTaskRequirementBinding((LinearLayout) rootView);
  }
}
