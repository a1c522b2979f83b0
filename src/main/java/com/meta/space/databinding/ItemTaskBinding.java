/*
 * Holds the three labels of one task row and the TaskItem they display. The static methods hand
 * R.layout.item_task to ViewDataBinding or DataBindingUtil, which return the concrete subclass. A
 * caller then sets the row's data with setTask and reads it back with getTask.
 */
package com.meta.space.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meta.space.R;
import com.meta.space.ui.main.distribute.TaskItem;

/**
 * Data-binding class for item_task. Its concrete subclass binds the task's title, brand name and
 * reward text to the three labels.
 */
public abstract class ItemTaskBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvBrandName;

  @NonNull
  public final TextView tvRewardAmount;

  @NonNull
  public final TextView tvTaskTitle;

  /**
   * Null until setTask is called; getTask returns it unchanged.
   */
  @Bindable
  protected TaskItem mTask;

  /**
   * Views arrive in alphabetical order of their names, and each is assigned to the field of the
   * same name.
   */
  protected ItemTaskBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvBrandName, TextView tvRewardAmount, TextView tvTaskTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvBrandName = tvBrandName;
    this.tvRewardAmount = tvRewardAmount;
    this.tvTaskTitle = tvTaskTitle;
  }

  public abstract void setTask(@Nullable TaskItem task);

  @Nullable
  public TaskItem getTask() {
    return mTask;
  }

  @NonNull
  public static ItemTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with DataBindingUtil's default component. A non-null root with attachToRoot false
    // gives the row LayoutParams without adding it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemTaskBinding>inflateInternal(inflater, R.layout.item_task, root, attachToRoot, component);
  }

  @NonNull
  public static ItemTaskBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemTaskBinding>inflateInternal(inflater, R.layout.item_task, null, false, component);
  }

  @NonNull
  public static ItemTaskBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemTaskBinding bind(@NonNull View view, @Nullable Object component) {
    // Works on a view already inflated from item_task. The cast narrows the inherited helper's
    // ViewDataBinding result.
    return (ItemTaskBinding)bind(component, view, R.layout.item_task);
  }
}
