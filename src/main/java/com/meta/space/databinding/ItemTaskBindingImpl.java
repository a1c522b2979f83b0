/*
 * Keeps the task row's three labels in step with the TaskItem given through setTask or
 * setVariable. Setting the task ORs in a dirty bit and asks for a rebind. Later the binding
 * runtime calls executeBindings, which takes and clears the bits under this object's lock, reads
 * the three strings and writes them to the labels. The constructor clears the view tags left by
 * mapBindings and calls invalidateAll, so the first pass runs even before a task is set.
 */
package com.meta.space.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.meta.space.BR;

/**
 * Binds TaskItem.title, brandName and rewardText to the row's labels. Flag 0 is the task
 * variable, flag 1 the first bind.
 */
public class ItemTaskBindingImpl extends ItemTaskBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // All three labels carry expressions, so mapBindings finds them by their binding_N tags.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ItemTaskBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count of 4 covers the root layout and the three labels; the private constructor
        // reads them back by index: 0 root, 1 title, 2 brand name, 3 reward amount.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ItemTaskBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No observable fields are watched, which is why onFieldChange always returns false.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The tags only served mapBindings in finding the views, so they are cleared once the
        // views are held in fields.
        this.mboundView0.setTag(null);
        this.tvBrandName.setTag(null);
        this.tvRewardAmount.setTag(null);
        this.tvTaskTitle.setTag(null);
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, so a pending task bit is replaced by the
                // first-bind bit. executeBindings tests both with the same 0x3 mask, so the labels
                // still refresh.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // No child bindings exist, so any remaining dirty bit alone means a bind is pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any other variable id is refused, and false tells the caller this layout has no such
        // variable.
        if (BR.task == variableId) {
            setTask((com.meta.space.ui.main.distribute.TaskItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setTask(@Nullable com.meta.space.ui.main.distribute.TaskItem Task) {
        this.mTask = Task;
        synchronized(this) {
            // The bit is set before requestRebind, so the pass it schedules sees the new task.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.task);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the bits under the lock means a setTask during this pass sets a
        // fresh bit and schedules another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String taskTitle = null;
        java.lang.String taskBrandName = null;
        java.lang.String taskRewardText = null;
        com.meta.space.ui.main.distribute.TaskItem task = mTask;

        if ((dirtyFlags & 0x3L) != 0) {



                // With a null task the three strings stay null, and null is what each label
                // receives.
                if (task != null) {
                    // read task.title
                    taskTitle = task.getTitle();
                    // read task.brandName
                    taskBrandName = task.getBrandName();
                    // read task.rewardText
                    taskRewardText = task.getRewardText();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvBrandName, taskBrandName);
            // The three setText calls are independent, so their order does not matter.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvRewardAmount, taskRewardText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTaskTitle, taskTitle);
        }
    }
    // Listener Stub Implementations
    // callback impls
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): task
        flag 1 (0x2L): null
    flag mapping end*/
    //end
}
