/*
 * Wraps the requirements layout, whose root is a ScrollView, without exposing any child views.
 * inflate inflates R.layout.fragment_task_detail_requirements, and bind only checks and casts the
 * root.
 */
package com.meta.space.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.meta.space.R;

public final class FragmentTaskDetailRequirementsBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  private FragmentTaskDetailRequirementsBinding(@NonNull ScrollView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTaskDetailRequirementsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTaskDetailRequirementsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_task_detail_requirements, parent, false);
    if (attachToParent) {
      // Throws when attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTaskDetailRequirementsBinding bind(@NonNull View rootView) {
    // With no child ids to look up, this explicit check is the only null guard, turning a null
    // root into a NullPointerException with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a ScrollView fails here with a ClassCastException.
    return new FragmentTaskDetailRequirementsBinding((ScrollView) rootView);
  }
}
