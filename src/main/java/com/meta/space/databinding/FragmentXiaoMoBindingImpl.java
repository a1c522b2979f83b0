/*
 * Concrete binding for fragment_xiao_mo. Its constructor maps the inflated tree into a 16-slot
 * array, hands fifteen slots to the superclass fields, and keeps slot 0, the root LinearLayout,
 * for itself. The layout has no variables or observable fields, so the dirty flags only record
 * whether a rebind is pending. Construction marks the binding dirty, and executeBindings clears it
 * without touching any view. mDirtyFlags is state shared by these methods and is read and written
 * under the instance lock.
 */
package com.meta.space.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.meta.space.R;

public class FragmentXiaoMoBindingImpl extends FragmentXiaoMoBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view ID to its slot in the bindings array. Slot 0 is left for the root, which
        // gives the 16 slots used by mapBindings.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.btnSwitchRole, 1);
        sViewsWithIds.put(R.id.tvTitle, 2);
        sViewsWithIds.put(R.id.characterHost, 3);
        sViewsWithIds.put(R.id.ivCharacter, 4);
        sViewsWithIds.put(R.id.wvCharacter, 5);
        sViewsWithIds.put(R.id.tvCharacterPlaceholder, 6);
        sViewsWithIds.put(R.id.lottieCharacter, 7);
        sViewsWithIds.put(R.id.pvCharacterVideo, 8);
        sViewsWithIds.put(R.id.dividerCenter, 9);
        sViewsWithIds.put(R.id.rvMessages, 10);
        sViewsWithIds.put(R.id.rvQuickActions, 11);
        sViewsWithIds.put(R.id.inputBar, 12);
        sViewsWithIds.put(R.id.etInput, 13);
        sViewsWithIds.put(R.id.tvThinking, 14);
        sViewsWithIds.put(R.id.btnSend, 15);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentXiaoMoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 16 is the slot count: the root at 0 plus the fifteen IDs above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private FragmentXiaoMoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the local field count, since no observable fields are tracked. Each cast
        // follows the slot set in sViewsWithIds, so changing an index there without changing it
        // here would put the wrong view in a field.
        super(bindingComponent, root, 0
            , (android.widget.ImageButton) bindings[15]
            , (android.widget.TextView) bindings[1]
            , (android.widget.FrameLayout) bindings[3]
            , (android.view.View) bindings[9]
            , (android.widget.EditText) bindings[13]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.ImageView) bindings[4]
            , (com.airbnb.lottie.LottieAnimationView) bindings[7]
            , (androidx.media3.ui.PlayerView) bindings[8]
            , (androidx.recyclerview.widget.RecyclerView) bindings[10]
            , (androidx.recyclerview.widget.RecyclerView) bindings[11]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[2]
            , (android.webkit.WebView) bindings[5]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tag on the root LinearLayout. setRootTag then tags root with this binding.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 is the only flag in use, and setting it stands for a full rebind.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value counts as pending, including the all-ones initial value.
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
        // Returning false reports that no change is handled, which matches a local field count of
        // zero.
        return false;
    }

    @Override
    protected void executeBindings() {
        // No expressions are bound, so executing only resets the flags. The lock pairs with the
        // one in invalidateAll and hasPendingBindings.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    /**
     * Starts as all ones, so the binding counts as pending before the constructor's invalidateAll
     * narrows it to 0x1. The initializer runs after super returns but before the rest of the
     * constructor body.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
