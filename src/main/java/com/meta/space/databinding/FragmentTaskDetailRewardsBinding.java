/*
 * Binds the rewards section layout, a ScrollView with one required text view for the base reward.
 * inflate inflates R.layout.fragment_task_detail_rewards and passes the root to bind, which looks
 * up tv_base_reward and either builds the binding or throws naming that id.
 */
package com.meta.space.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meta.space.R;

public final class FragmentTaskDetailRewardsBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView tvBaseReward;

  private FragmentTaskDetailRewardsBinding(@NonNull ScrollView rootView,
      @NonNull TextView tvBaseReward) {
    this.rootView = rootView;
    this.tvBaseReward = tvBaseReward;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTaskDetailRewardsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTaskDetailRewardsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_task_detail_rewards, parent, false);
    // addView on a null parent throws, so attachToParent true needs a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTaskDetailRewardsBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then names it in the exception.
    int id;
    missingId: {
      // This is the only required id, so a failure message from this bind always names
      // tv_base_reward.
      id = R.id.tv_base_reward;
      TextView tvBaseReward = ViewBindings.findChildViewById(rootView, id);
      if (tvBaseReward == null) {
        break missingId;
      }

      // The ScrollView cast runs only after the lookup succeeds.
      return new FragmentTaskDetailRewardsBinding((ScrollView) rootView, tvBaseReward);
    }
    // Converts the id into its package:type/entry resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
