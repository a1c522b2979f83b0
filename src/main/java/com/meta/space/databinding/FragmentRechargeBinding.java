/*
 * Gives typed access to the fragment_recharge layout, whose root must be a ScrollView. inflate
 * builds the tree and hands its root to bind. bind looks up three required children by id and
 * returns a binding holding them, or throws an error naming the first one absent.
 */
package com.meta.space.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meta.space.R;

public final class FragmentRechargeBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ImageButton btnBack;

  /**
   * Declared as LinearLayout; the lookup in bind fails with ClassCastException if the layout puts
   * a different ViewGroup under container_packages.
   */
  @NonNull
  public final LinearLayout containerPackages;

  @NonNull
  public final TextView tvMorePackages;

  private FragmentRechargeBinding(@NonNull ScrollView rootView, @NonNull ImageButton btnBack,
      @NonNull LinearLayout containerPackages, @NonNull TextView tvMorePackages) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.containerPackages = containerPackages;
    this.tvMorePackages = tvMorePackages;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRechargeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRechargeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the layout's own root comes back, with parent used only for
    // layout params. attachToParent true therefore needs a non-null parent for the addView below.
    View root = inflater.inflate(R.layout.fragment_recharge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRechargeBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block with its id for the error message.
    int id;
    missingId: {
      id = R.id.btn_back;
      ImageButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.container_packages;
      LinearLayout containerPackages = ViewBindings.findChildViewById(rootView, id);
      if (containerPackages == null) {
        break missingId;
      }

      id = R.id.tv_more_packages;
      TextView tvMorePackages = ViewBindings.findChildViewById(rootView, id);
      if (tvMorePackages == null) {
        break missingId;
      }

      // Reached only when all three lookups succeed; the cast throws ClassCastException if the
      // layout's root is not a ScrollView.
      return new FragmentRechargeBinding((ScrollView) rootView, btnBack, containerPackages,
          tvMorePackages);
    }
    // id holds the last lookup tried, so with both container_packages and tv_more_packages absent
    // the message names container_packages.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
