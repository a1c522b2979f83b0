/*
 * Concrete binding for fragment_health that maps the root FrameLayout and three id'd children into
 * fields and tracks whether a rebind is pending. It declares no variables or observable fields, so
 * executeBindings has nothing to apply and only clears the dirty flags. Pending state therefore
 * lasts only from invalidateAll until the next execution.
 */
package com.meta.space.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.meta.space.R;

public class FragmentHealthBindingImpl extends FragmentHealthBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // Maps each child id to its slot in the array that mapBindings fills. Slot 0 is the root, so
    // four slots are allocated and the constructor reads slots 3, 1 and 2 for clickCatcher,
    // scrollContainer and tabs.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.scrollContainer, 1);
    sViewsWithIds.put(R.id.tabs, 2);
    sViewsWithIds.put(R.id.clickCatcher, 3);
  }

  @NonNull
  private final FrameLayout mboundView0;

  public FragmentHealthBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Runs mapBindings first so that the private constructor receives views already found by id.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private FragmentHealthBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (FrameLayout) bindings[3]
        , (NestedScrollView) bindings[1]
        , (LinearLayout) bindings[2]
        );
    this.mboundView0 = (FrameLayout) bindings[0];
    // Clears the tag the layout placed on the root view before setRootTag stores this binding on
    // the root.
    this.mboundView0.setTag(null);
    setRootTag(root);
    // By now the field initializer has set mDirtyFlags to all ones; invalidateAll narrows it to
    // 0x1 and schedules a rebind.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    // Uses the same lock as hasPendingBindings and executeBindings, so flag reads and writes do
    // not interleave.
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // Any nonzero bit, such as 0x1 after invalidateAll, reports pending work; the value is 0
        // after executeBindings.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
        mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
