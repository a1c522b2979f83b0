/*
 * Gives typed access to the logo and three text views of the brand section layout, whose root is a
 * ScrollView. inflate inflates R.layout.fragment_task_detail_brand and passes the root to bind.
 * bind looks up the four ids in turn and builds the binding only when all are present; otherwise
 * it throws naming the first missing id.
 */
package com.meta.space.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meta.space.R;

public final class FragmentTaskDetailBrandBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ImageView ivBrandLogo;

  @NonNull
  public final TextView tvBrandDescription;

  @NonNull
  public final TextView tvBrandName;

  @NonNull
  public final TextView tvBrandSlogan;

  private FragmentTaskDetailBrandBinding(@NonNull ScrollView rootView,
      @NonNull ImageView ivBrandLogo, @NonNull TextView tvBrandDescription,
      @NonNull TextView tvBrandName, @NonNull TextView tvBrandSlogan) {
    this.rootView = rootView;
    this.ivBrandLogo = ivBrandLogo;
    this.tvBrandDescription = tvBrandDescription;
    this.tvBrandName = tvBrandName;
    this.tvBrandSlogan = tvBrandSlogan;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTaskDetailBrandBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTaskDetailBrandBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and attaching with a separate addView keeps the returned view the layout root,
    // which bind casts to ScrollView.
    View root = inflater.inflate(R.layout.fragment_task_detail_brand, parent, false);
    // A true flag with a null parent makes addView throw.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTaskDetailBrandBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then names it in the exception.
    int id;
    missingId: {
      // Checked in the order logo, description, name, slogan; if both name and slogan were
      // missing, only tv_brand_name would be reported.
      id = R.id.iv_brand_logo;
      ImageView ivBrandLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivBrandLogo == null) {
        break missingId;
      }

      id = R.id.tv_brand_description;
      TextView tvBrandDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvBrandDescription == null) {
        break missingId;
      }

      id = R.id.tv_brand_name;
      TextView tvBrandName = ViewBindings.findChildViewById(rootView, id);
      if (tvBrandName == null) {
        break missingId;
      }

      id = R.id.tv_brand_slogan;
      TextView tvBrandSlogan = ViewBindings.findChildViewById(rootView, id);
      if (tvBrandSlogan == null) {
        break missingId;
      }

      // The ScrollView cast runs only after all four lookups succeed, so a root of another type
      // fails with a ClassCastException, not the missing-view message.
      return new FragmentTaskDetailBrandBinding((ScrollView) rootView, ivBrandLogo,
          tvBrandDescription, tvBrandName, tvBrandSlogan);
    }
    // Resolves the id left by the failed lookup into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
