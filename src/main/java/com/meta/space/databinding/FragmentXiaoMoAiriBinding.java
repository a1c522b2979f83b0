/*
 * Declares the data-binding type for a layout with a FrameLayout container and a title TextView.
 * Every inflate overload funnels into ViewDataBinding.inflateInternal with the
 * fragment_xiao_mo_airi ID. Every bind overload ends in ViewDataBinding's protected bind. Both
 * substitute DataBindingUtil's default component when none is passed. The class is abstract, so
 * the static methods return the concrete binding that the library creates for that layout, cast to
 * this type.
 */
package com.meta.space.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meta.space.R;

public abstract class FragmentXiaoMoAiriBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout flAiriContainer;

  @NonNull
  public final TextView tvTitle;

  /**
   * _localFieldCount is handed to ViewDataBinding as the number of observable fields it tracks.
   * The two views are then stored as public final fields.
   */
  protected FragmentXiaoMoAiriBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout flAiriContainer, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flAiriContainer = flAiriContainer;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static FragmentXiaoMoAiriBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentXiaoMoAiriBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards to the four-argument overload, which both inflates and decides on attaching.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentXiaoMoAiriBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentXiaoMoAiriBinding>inflateInternal(inflater, R.layout.fragment_xiao_mo_airi, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentXiaoMoAiriBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the root is returned detached.
    return ViewDataBinding.<FragmentXiaoMoAiriBinding>inflateInternal(inflater, R.layout.fragment_xiao_mo_airi, null, false, component);
  }

  public static FragmentXiaoMoAiriBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentXiaoMoAiriBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the binding produced for fragment_xiao_mo_airi is of this type. Otherwise
    // it fails with ClassCastException.
    return (FragmentXiaoMoAiriBinding)bind(component, view, R.layout.fragment_xiao_mo_airi);
  }
}
