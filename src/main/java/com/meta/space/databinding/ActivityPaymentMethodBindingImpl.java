/*
 * Concrete binding for activity_payment_method, with no variables and no observed fields. The
 * constructor has the library gather the views into an array indexed by the static id table and
 * passes the array slots to the parent constructor. It then tags the root so the binding can be
 * found from it, and marks itself dirty. executeBindings only clears the dirty flags, so a rebind
 * changes no view.
 */
package com.meta.space.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.meta.space.R;

public class ActivityPaymentMethodBindingImpl extends ActivityPaymentMethodBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the array that mapBindings fills. Slot 0 holds the root,
     * which is why the size passed below is 12 for eleven ids.
     */
    @NonNull
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title, 1);
        sViewsWithIds.put(R.id.scroll, 2);
        sViewsWithIds.put(R.id.section_wechat, 3);
        sViewsWithIds.put(R.id.tv_wechat, 4);
        sViewsWithIds.put(R.id.img_wechat, 5);
        sViewsWithIds.put(R.id.btn_pick_wechat, 6);
        sViewsWithIds.put(R.id.btn_clear_wechat, 7);
        sViewsWithIds.put(R.id.tv_alipay, 8);
        sViewsWithIds.put(R.id.img_alipay, 9);
        sViewsWithIds.put(R.id.btn_pick_alipay, 10);
        sViewsWithIds.put(R.id.btn_clear_alipay, 11);
    }

    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityPaymentMethodBindingImpl(
            @Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 is the array length: index 0 for the root plus indices 1 to 11 from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    private ActivityPaymentMethodBindingImpl(
            androidx.databinding.DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        // Arguments follow the parent's parameter order, not index order. For example,
        // btnClearAlipay is the first view parameter and R.id.btn_clear_alipay maps to 11, so
        // bindings[11] goes first. Changing the table or the parameter order without the other
        // would give a view to the wrong field or fail a cast.
        super(bindingComponent, root, 0
                , (android.widget.Button) bindings[11]
                , (android.widget.Button) bindings[7]
                , (android.widget.Button) bindings[10]
                , (android.widget.Button) bindings[6]
                , (android.widget.ImageView) bindings[9]
                , (android.widget.ImageView) bindings[5]
                , (androidx.core.widget.NestedScrollView) bindings[2]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
                , (com.hjq.bar.TitleBar) bindings[1]
                , (android.widget.TextView) bindings[8]
                , (android.widget.TextView) bindings[4]
        );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the root's tag, which mapBindings used to locate it, before setRootTag stores
        // this binding on the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and requests a rebind, so executeBindings runs once after
        // construction.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only bit 0 is used, since no variables exist to give other bits a meaning.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Reads the flags under the same lock that invalidateAll and executeBindings write
            // them under. The result is true from construction until executeBindings has run.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Stores nothing and returns true for every variableId.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (localFieldCount is 0), so this reports no change
        // and never triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Resetting the flags under the lock makes hasPendingBindings false afterwards. No
            // view is touched because nothing is bound.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
