/*
 * Declares the typed view fields of the activity_payment_method layout on top of ViewDataBinding,
 * the data binding library's base class that tracks pending bindings and schedules rebinds. The
 * static inflate and bind methods hand the layout id to the library, which returns an instance of
 * this type. A subclass constructor passes the found views into the protected constructor here.
 * The one-argument and three-argument entry points fill in the default binding component, and the
 * deprecated overloads accept an explicit one.
 */
package com.meta.space.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.hjq.bar.TitleBar;
import com.meta.space.R;

/**
 * Abstract, so callers obtain an instance only through inflate or bind.
 */
public abstract class ActivityPaymentMethodBinding extends ViewDataBinding {
  @NonNull
  public final Button btnClearAlipay;

  @NonNull
  public final Button btnClearWechat;

  @NonNull
  public final Button btnPickAlipay;

  @NonNull
  public final Button btnPickWechat;

  @NonNull
  public final ImageView imgAlipay;

  @NonNull
  public final ImageView imgWechat;

  @NonNull
  public final NestedScrollView scroll;

  @NonNull
  public final ConstraintLayout sectionWechat;

  @NonNull
  public final TitleBar title;

  @NonNull
  public final TextView tvAlipay;

  @NonNull
  public final TextView tvWechat;

  /**
   * _localFieldCount tells ViewDataBinding how many observable fields to track; the shown subclass
   * passes 0. The eleven views arrive already found and are stored as given.
   */
  protected ActivityPaymentMethodBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnClearAlipay, Button btnClearWechat, Button btnPickAlipay, Button btnPickWechat,
      ImageView imgAlipay, ImageView imgWechat, NestedScrollView scroll,
      ConstraintLayout sectionWechat, TitleBar title, TextView tvAlipay, TextView tvWechat) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnClearAlipay = btnClearAlipay;
    this.btnClearWechat = btnClearWechat;
    this.btnPickAlipay = btnPickAlipay;
    this.btnPickWechat = btnPickWechat;
    this.imgAlipay = imgAlipay;
    this.imgWechat = imgWechat;
    this.scroll = scroll;
    this.sectionWechat = sectionWechat;
    this.title = title;
    this.tvAlipay = tvAlipay;
    this.tvWechat = tvWechat;
  }

  public static ActivityPaymentMethodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component, which stays null unless the app sets one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPaymentMethodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot is passed on to the library call rather than handled by a separate addView as
    // in the ViewBinding classes here.
    return ViewDataBinding.<ActivityPaymentMethodBinding>inflateInternal(inflater, R.layout.activity_payment_method, root, attachToRoot, component);
  }

  public static ActivityPaymentMethodBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPaymentMethodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the overload above with no parent and no attaching, so the returned binding's root
    // is not in any hierarchy.
    return ViewDataBinding.<ActivityPaymentMethodBinding>inflateInternal(inflater, R.layout.activity_payment_method, null, false, component);
  }

  public static ActivityPaymentMethodBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPaymentMethodBinding bind(@NonNull View view, @Nullable Object component) {
    // The library resolves the binding registered for R.layout.activity_payment_method for this
    // view, and the result is cast to this type.
    return (ActivityPaymentMethodBinding)bind(component, view, R.layout.activity_payment_method);
  }
}
