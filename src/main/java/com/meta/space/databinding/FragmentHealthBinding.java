/*
 * Declares the typed view fields of the fragment_health data-binding layout and its static
 * factories; FragmentHealthBindingImpl supplies the concrete class. Every inflate overload ends in
 * ViewDataBinding.inflateInternal with R.layout.fragment_health, and both bind overloads end in
 * ViewDataBinding's bind. The forms without a component pass
 * DataBindingUtil.getDefaultComponent().
 */
package com.meta.space.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meta.space.R;

public abstract class FragmentHealthBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout clickCatcher;

  @NonNull
  public final NestedScrollView scrollContainer;

  @NonNull
  public final LinearLayout tabs;

  /**
   * Protected so that only a subclass constructs it. _localFieldCount is the number of observable
   * fields the binding watches, which FragmentHealthBindingImpl passes as 0.
   */
  protected FragmentHealthBinding(@Nullable Object _bindingComponent, @NonNull View _root,
      int _localFieldCount, @NonNull FrameLayout clickCatcher,
      @NonNull NestedScrollView scrollContainer, @NonNull LinearLayout tabs) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clickCatcher = clickCatcher;
    this.scrollContainer = scrollContainer;
    this.tabs = tabs;
  }

  @NonNull
  public static FragmentHealthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the process-wide default component, so callers that never set one need not
    // pass it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHealthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Hands layout id, parent and attach flag to inflateInternal and returns the binding it
    // creates, typed as FragmentHealthBinding.
    return ViewDataBinding.<FragmentHealthBinding>inflateInternal(inflater, R.layout.fragment_health, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentHealthBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHealthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the parent-taking form, with no parent and no attachment.
    return ViewDataBinding.<FragmentHealthBinding>inflateInternal(inflater, R.layout.fragment_health, null, false, component);
  }

  @NonNull
  public static FragmentHealthBinding bind(@NonNull View view) {
    // Uses the default component, like the inflate overloads without one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentHealthBinding bind(@NonNull View view, @Nullable Object component) {
    // Delegates to ViewDataBinding's bind with this layout id and casts the result to this
    // abstract type.
    return (FragmentHealthBinding)bind(component, view, R.layout.fragment_health);
  }
}
