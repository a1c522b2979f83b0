/*
 * Binds the "mine" fragment layout to a MineViewModel and a MineFragment.ProxyClick. It fills 43
 * view slots, shows eleven observable string fields of the view model as text or as an avatar, and
 * routes fifteen clickable views to ProxyClick actions. All change tracking lives in one long
 * bitmask, mDirtyFlags, with one bit per source: bits 0 to 10 are the view model's fields, bit 11
 * is the click handler, bit 12 is the view model itself and bit 13 is a full invalidation. Setters
 * and field-change handlers only set bits and request a rebind. executeBindings later takes and
 * clears the mask, re-reads only the sources whose bits are set, re-registers observers and pushes
 * the values into views, while clicks are resolved to a ProxyClick method only when they happen.
 */
package com.meta.space.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.meta.space.R;

/**
 * Implementing the callback Listener interface lets every click listener created in the
 * constructor call back into this one object, carrying a numeric source id that
 * _internalCallbackOnClick turns into an action.
 */
public class FragmentMineBindingImpl extends FragmentMineBinding implements com.meta.space.generated.callback.OnClickListener.Listener {

    /**
     * Null because the layout includes no other layouts, so mapBindings gets nothing to expand.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view resource ids to slots in the bindings array for views that have an id but no
     * binding expression; slots 0 to 22 are found some other way, and slots 23 to 42 are filled
     * from this table.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // For example, btn_back lands in slot 23, which the private constructor passes first to
        // the parent as a ShapeableImageView, so slot numbers here must stay in step with the
        // casts below.
        sViewsWithIds.put(R.id.btn_back, 23);
        sViewsWithIds.put(R.id.mine_link_type, 24);
        sViewsWithIds.put(R.id.mine_link_num, 25);
        sViewsWithIds.put(R.id.mine_capacity_layout, 26);
        sViewsWithIds.put(R.id.mine_proportion_view, 27);
        sViewsWithIds.put(R.id.mine_img_text, 28);
        sViewsWithIds.put(R.id.mine_video_text, 29);
        sViewsWithIds.put(R.id.mine_document_text, 30);
        sViewsWithIds.put(R.id.mine_music_text, 31);
        sViewsWithIds.put(R.id.mine_other_text, 32);
        sViewsWithIds.put(R.id.welfare_station_text, 33);
        sViewsWithIds.put(R.id.redemption_code_text, 34);
        sViewsWithIds.put(R.id.redemption_code_tips, 35);
        sViewsWithIds.put(R.id.redemption_code, 36);
        sViewsWithIds.put(R.id.mine_privacy_layout, 37);
        sViewsWithIds.put(R.id.img_show, 38);
        sViewsWithIds.put(R.id.divider_user_type, 39);
        sViewsWithIds.put(R.id.tv_user_type, 40);
        sViewsWithIds.put(R.id.img_user_type_arrow, 41);
        sViewsWithIds.put(R.id.mine_other_layout, 42);
    }
    // views
    @NonNull
    private final androidx.core.widget.NestedScrollView mboundView0;
    /**
     * Kept as a field because executeBindings installs a click listener on it (source id 4, which
     * opens user info).
     */
    @NonNull
    private final android.widget.ImageView mboundView4;
    // listeners
    private final android.view.View.OnClickListener mCallback15;
    /**
     * Created once in the constructor and never replaced, so executeBindings can install the same
     * listener objects on every full rebind.
     */
    private final android.view.View.OnClickListener mCallback11;
    private final android.view.View.OnClickListener mCallback19;
    private final android.view.View.OnClickListener mCallback6;
    private final android.view.View.OnClickListener mCallback16;
    private final android.view.View.OnClickListener mCallback12;
    private final android.view.View.OnClickListener mCallback9;
    private final android.view.View.OnClickListener mCallback5;
    private final android.view.View.OnClickListener mCallback17;
    private final android.view.View.OnClickListener mCallback13;
    private final android.view.View.OnClickListener mCallback8;
    private final android.view.View.OnClickListener mCallback14;
    private final android.view.View.OnClickListener mCallback10;
    private final android.view.View.OnClickListener mCallback18;
    private final android.view.View.OnClickListener mCallback7;

    /**
     * mapBindings walks the view tree under root and returns an array of 43 slots (indices 0 to
     * 42), placing views by their binding tags and by the sViewsWithIds table.
     */
    public FragmentMineBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 43, sIncludes, sViewsWithIds));
    }
    private FragmentMineBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 11 is the number of observable fields this binding can watch; it must cover local
        // field ids 0 to 10 used by updateRegistration and onFieldChange. The casts must follow
        // the parent constructor's parameter order exactly, or views get bound to the wrong fields
        // or a ClassCastException is thrown.
        super(bindingComponent, root, 11
            , (com.google.android.material.imageview.ShapeableImageView) bindings[23]
            , (android.view.View) bindings[39]
            , (android.widget.ImageView) bindings[38]
            , (android.widget.ImageView) bindings[41]
            , (android.widget.LinearLayout) bindings[20]
            , (android.widget.ImageView) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[26]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[25]
            , (android.widget.ImageView) bindings[24]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[31]
            , (android.widget.TextView) bindings[11]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[42]
            , (android.widget.TextView) bindings[32]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[37]
            , (android.widget.TextView) bindings[13]
            , (com.meta.space.weight.ProportionView) bindings[27]
            , (android.widget.LinearLayout) bindings[21]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[29]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
            , (android.widget.TextView) bindings[36]
            , (android.widget.TextView) bindings[34]
            , (android.widget.TextView) bindings[35]
            , (android.widget.TextView) bindings[40]
            , (android.widget.TextView) bindings[33]
            );
        // Slot 0 is the root NestedScrollView of the layout.
        this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
        // Clears the tag that mapBindings used to find this view, so the tag is free again once
        // the view has been located.
        this.mboundView0.setTag(null);
        this.mboundView4 = (android.widget.ImageView) bindings[4];
        this.mboundView4.setTag(null);
        this.mineAdPreviewTool.setTag(null);
        this.mineAvatar.setTag(null);
        this.mineCapacityText.setTag(null);
        this.mineDocumentCapacity.setTag(null);
        this.mineExpandCapacity.setTag(null);
        this.mineImgCapacity.setTag(null);
        this.mineMusicCapacity.setTag(null);
        this.mineOtherCapacity.setTag(null);
        this.minePaymentMethod.setTag(null);
        this.minePhone.setTag(null);
        this.minePrivacySpace.setTag(null);
        this.mineRecycleBin.setTag(null);
        this.mineRecycleBinNum.setTag(null);
        this.mineSet.setTag(null);
        this.mineShareApp.setTag(null);
        this.mineShowPrivacy.setTag(null);
        this.mineUser.setTag(null);
        this.mineUserInfo.setTag(null);
        this.mineUserType.setTag(null);
        this.mineVideoCapacity.setTag(null);
        this.mineWelfareLayout.setTag(null);
        // Ties this binding object to the root view, so code holding only the view can get the
        // binding back.
        setRootTag(root);
        // listeners
        mCallback15 = new com.meta.space.generated.callback.OnClickListener(this, 11);
        // Each listener's source id is its field suffix minus four, so the ids run from 1 to 15.
        // For example, mCallback15 carries id 11, which _internalCallbackOnClick maps to
        // openPaymentMethod.
        mCallback11 = new com.meta.space.generated.callback.OnClickListener(this, 7);
        mCallback19 = new com.meta.space.generated.callback.OnClickListener(this, 15);
        mCallback6 = new com.meta.space.generated.callback.OnClickListener(this, 2);
        mCallback16 = new com.meta.space.generated.callback.OnClickListener(this, 12);
        mCallback12 = new com.meta.space.generated.callback.OnClickListener(this, 8);
        mCallback9 = new com.meta.space.generated.callback.OnClickListener(this, 5);
        mCallback5 = new com.meta.space.generated.callback.OnClickListener(this, 1);
        mCallback17 = new com.meta.space.generated.callback.OnClickListener(this, 13);
        mCallback13 = new com.meta.space.generated.callback.OnClickListener(this, 9);
        mCallback8 = new com.meta.space.generated.callback.OnClickListener(this, 4);
        mCallback14 = new com.meta.space.generated.callback.OnClickListener(this, 10);
        mCallback10 = new com.meta.space.generated.callback.OnClickListener(this, 6);
        mCallback18 = new com.meta.space.generated.callback.OnClickListener(this, 14);
        mCallback7 = new com.meta.space.generated.callback.OnClickListener(this, 3);
        // Called last so that the first binding pass, which installs these listeners, finds them
        // all already created.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 8192 is 0x2000, bit 13 alone. Every block mask in executeBindings includes
                // 0x2000, so this single bit forces all eleven fields to be re-read and all
                // fifteen click listeners to be installed. It also replaces the all-ones starting
                // value of mDirtyFlags.
                mDirtyFlags = 8192L;
        }
        // Only schedules a pass; the views change later, when executeBindings runs.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means some source changed since the last executeBindings, which clears
            // the mask to zero.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 1 is the click handler and id 3 is the view model. A value of the wrong type throws
        // ClassCastException from the cast, and an unknown id returns false so the caller can tell
        // the variable was not taken.
        if (1 == variableId) {
            setClick((com.meta.space.ui.main.mine.MineFragment.ProxyClick) variable);
        }
        else if (3 == variableId) {
            setViewModel((com.meta.space.ui.main.mine.MineViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClick(@Nullable com.meta.space.ui.main.mine.MineFragment.ProxyClick Click) {
        this.mClick = Click;
        synchronized(this) {
            // Bit 11 is left out of the 0x37ff mask in executeBindings, so a new click handler
            // changes no view. Clicks read mClick each time they fire, so the new handler still
            // takes effect on the next click.
            mDirtyFlags |= 0x800L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.meta.space.ui.main.mine.MineViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 12 is part of every field block's mask, so a new or null view model makes all
            // eleven fields be re-read and moves each observer registration from the old field
            // objects to the new ones.
            mDirtyFlags |= 0x1000L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration, and slot n maps to dirty bit 1 <<
        // n; for example, slot 8 (total) sets 0x100. Ids outside 0 to 10 return false, and no
        // rebind follows.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelWordSize((me.hgj.jetpackmvvm.callback.databind.StringObservableField) object, fieldId);
            case 1 :
                return onChangeViewModelRecycleCountNum((me.hgj.jetpackmvvm.callback.databind.StringObservableField) object, fieldId);
            case 2 :
                return onChangeViewModelVideoSize((me.hgj.jetpackmvvm.callback.databind.StringObservableField) object, fieldId);
            case 3 :
                return onChangeViewModelUsed((me.hgj.jetpackmvvm.callback.databind.StringObservableField) object, fieldId);
            case 4 :
                return onChangeViewModelUserName((me.hgj.jetpackmvvm.callback.databind.StringObservableField) object, fieldId);
            case 5 :
                return onChangeViewModelUserAvatar((me.hgj.jetpackmvvm.callback.databind.StringObservableField) object, fieldId);
            case 6 :
                return onChangeViewModelOtherSize((me.hgj.jetpackmvvm.callback.databind.StringObservableField) object, fieldId);
            case 7 :
                return onChangeViewModelMusicSize((me.hgj.jetpackmvvm.callback.databind.StringObservableField) object, fieldId);
            case 8 :
                return onChangeViewModelTotal((me.hgj.jetpackmvvm.callback.databind.StringObservableField) object, fieldId);
            case 9 :
                return onChangeViewModelImageSize((me.hgj.jetpackmvvm.callback.databind.StringObservableField) object, fieldId);
            case 10 :
                return onChangeViewModelNickName((me.hgj.jetpackmvvm.callback.databind.StringObservableField) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelWordSize(me.hgj.jetpackmvvm.callback.databind.StringObservableField ViewModelWordSize, int fieldId) {
        // fieldId 0 is the whole-value change an observable field reports when it is set.
        // Returning true tells the base binding to schedule a rebind, while other ids return false
        // and are ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelRecycleCountNum(me.hgj.jetpackmvvm.callback.databind.StringObservableField ViewModelRecycleCountNum, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelVideoSize(me.hgj.jetpackmvvm.callback.databind.StringObservableField ViewModelVideoSize, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x8 shares one executeBindings block with total's 0x100, so a change to either one
     * rebuilds the combined capacity text.
     */
    private boolean onChangeViewModelUsed(me.hgj.jetpackmvvm.callback.databind.StringObservableField ViewModelUsed, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelUserName(me.hgj.jetpackmvvm.callback.databind.StringObservableField ViewModelUserName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelUserAvatar(me.hgj.jetpackmvvm.callback.databind.StringObservableField ViewModelUserAvatar, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelOtherSize(me.hgj.jetpackmvvm.callback.databind.StringObservableField ViewModelOtherSize, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelMusicSize(me.hgj.jetpackmvvm.callback.databind.StringObservableField ViewModelMusicSize, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 8 feeds the same capacity string as used (slot 3), see the 0x3108 block in
     * executeBindings.
     */
    private boolean onChangeViewModelTotal(me.hgj.jetpackmvvm.callback.databind.StringObservableField ViewModelTotal, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelImageSize(me.hgj.jetpackmvvm.callback.databind.StringObservableField ViewModelImageSize, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelNickName(me.hgj.jetpackmvvm.callback.databind.StringObservableField ViewModelNickName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The mask is copied and cleared in one locked step, so a change that arrives while views
        // are being updated sets a fresh bit and triggers another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String javaLangStringViewModelWordSizeMB = null;
        java.lang.String viewModelUsedGetJavaLangStringUsed = null;
        com.meta.space.ui.main.mine.MineFragment.ProxyClick click = mClick;
        java.lang.String javaLangStringViewModelUsedTotal = null;
        me.hgj.jetpackmvvm.callback.databind.StringObservableField viewModelRecycleCountNum = null;
        java.lang.String javaLangStringViewModelRecycleCountNum = null;
        me.hgj.jetpackmvvm.callback.databind.StringObservableField viewModelImageSize = null;
        me.hgj.jetpackmvvm.callback.databind.StringObservableField viewModelUserAvatar = null;
        java.lang.String viewModelUserAvatarGetJavaLangStringUserAvatar = null;
        me.hgj.jetpackmvvm.callback.databind.StringObservableField viewModelOtherSize = null;
        me.hgj.jetpackmvvm.callback.databind.StringObservableField viewModelUserName = null;
        java.lang.String viewModelUserNameGetJavaLangStringUserName = null;
        java.lang.String javaLangStringViewModelRecycleCountNumItem = null;
        me.hgj.jetpackmvvm.callback.databind.StringObservableField viewModelMusicSize = null;
        java.lang.String javaLangStringViewModelVideoSizeMB = null;
        java.lang.String javaLangStringViewModelImageSizeMB = null;
        me.hgj.jetpackmvvm.callback.databind.StringObservableField viewModelVideoSize = null;
        java.lang.String javaLangStringViewModelOtherSizeMB = null;
        java.lang.String viewModelNickNameGetJavaLangStringNickName = null;
        com.meta.space.ui.main.mine.MineViewModel viewModel = mViewModel;
        java.lang.String javaLangStringViewModelMusicSizeMB = null;
        me.hgj.jetpackmvvm.callback.databind.StringObservableField viewModelWordSize = null;
        java.lang.String viewModelTotalGetJavaLangStringTotal = null;
        me.hgj.jetpackmvvm.callback.databind.StringObservableField viewModelUsed = null;
        me.hgj.jetpackmvvm.callback.databind.StringObservableField viewModelTotal = null;
        me.hgj.jetpackmvvm.callback.databind.StringObservableField viewModelNickName = null;

        // 0x37ff covers bits 0 to 10, 12 and 13; only bit 11 (click) is missing, so a change to
        // the click handler alone skips this whole section.
        if ((dirtyFlags & 0x37ffL) != 0) {


            // Each mask pairs one field bit with 0x3000 (view model replaced or full
            // invalidation). Here 0x3001 means wordSize changed, the view model changed, or
            // everything was invalidated.
            if ((dirtyFlags & 0x3001L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.wordSize
                        viewModelWordSize = viewModel.getWordSize();
                    }
                    // Runs even when the field is null, so an observer left on an earlier field
                    // object is removed and does not keep triggering rebinds.
                    updateRegistration(0, viewModelWordSize);


                    if (viewModelWordSize != null) {
                        // read viewModel.wordSize.get()
                        javaLangStringViewModelWordSizeMB = viewModelWordSize.get();
                    }
            }
            // The count is shown with the suffix " 项" appended. A field value of "3" becomes "3
            // 项", and a missing view model or field value gives "null 项" by Java string
            // concatenation.
            if ((dirtyFlags & 0x3002L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.recycleCountNum
                        viewModelRecycleCountNum = viewModel.getRecycleCountNum();
                    }
                    updateRegistration(1, viewModelRecycleCountNum);


                    if (viewModelRecycleCountNum != null) {
                        // read viewModel.recycleCountNum.get()
                        javaLangStringViewModelRecycleCountNum = viewModelRecycleCountNum.get();
                    }


                    // read (viewModel.recycleCountNum.get()) + (" 项")
                    javaLangStringViewModelRecycleCountNumItem = (javaLangStringViewModelRecycleCountNum) + (" 项");
            }
            if ((dirtyFlags & 0x3004L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.videoSize
                        viewModelVideoSize = viewModel.getVideoSize();
                    }
                    updateRegistration(2, viewModelVideoSize);


                    if (viewModelVideoSize != null) {
                        // read viewModel.videoSize.get()
                        javaLangStringViewModelVideoSizeMB = viewModelVideoSize.get();
                    }
            }
            // Used and total are read together because both feed one string, 已用 + used + " / " +
            // total. For example, "2.1G" and "64G" give "已用 2.1G / 64G", and a null part shows as
            // "null".
            if ((dirtyFlags & 0x3108L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.used
                        viewModelUsed = viewModel.getUsed();
                        // read viewModel.total
                        viewModelTotal = viewModel.getTotal();
                    }
                    // Slots 3 and 8 match the dirty bits 0x8 and 0x100 set by
                    // onChangeViewModelUsed and onChangeViewModelTotal.
                    updateRegistration(3, viewModelUsed);
                    updateRegistration(8, viewModelTotal);


                    if (viewModelUsed != null) {
                        // read viewModel.used.get()
                        viewModelUsedGetJavaLangStringUsed = viewModelUsed.get();
                    }
                    if (viewModelTotal != null) {
                        // read viewModel.total.get()
                        viewModelTotalGetJavaLangStringTotal = viewModelTotal.get();
                    }


                    // read ("已用 " + viewModel.used.get()) + (" / ")
                    javaLangStringViewModelUsedTotal = ("已用 " + viewModelUsedGetJavaLangStringUsed) + (" / ");


                    // read (("已用 " + viewModel.used.get()) + (" / ")) + (viewModel.total.get())
                    javaLangStringViewModelUsedTotal = javaLangStringViewModelUsedTotal + viewModelTotalGetJavaLangStringTotal;
            }
            // userName and nickName are separate sources: userName goes to minePhone and nickName
            // goes to mineUser.
            if ((dirtyFlags & 0x3010L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.userName
                        viewModelUserName = viewModel.getUserName();
                    }
                    updateRegistration(4, viewModelUserName);


                    if (viewModelUserName != null) {
                        // read viewModel.userName.get()
                        viewModelUserNameGetJavaLangStringUserName = viewModelUserName.get();
                    }
            }
            if ((dirtyFlags & 0x3020L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.userAvatar
                        viewModelUserAvatar = viewModel.getUserAvatar();
                    }
                    updateRegistration(5, viewModelUserAvatar);


                    if (viewModelUserAvatar != null) {
                        // read viewModel.userAvatar.get()
                        viewModelUserAvatarGetJavaLangStringUserAvatar = viewModelUserAvatar.get();
                    }
            }
            if ((dirtyFlags & 0x3040L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.otherSize
                        viewModelOtherSize = viewModel.getOtherSize();
                    }
                    updateRegistration(6, viewModelOtherSize);


                    if (viewModelOtherSize != null) {
                        // read viewModel.otherSize.get()
                        javaLangStringViewModelOtherSizeMB = viewModelOtherSize.get();
                    }
            }
            if ((dirtyFlags & 0x3080L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.musicSize
                        viewModelMusicSize = viewModel.getMusicSize();
                    }
                    updateRegistration(7, viewModelMusicSize);


                    if (viewModelMusicSize != null) {
                        // read viewModel.musicSize.get()
                        javaLangStringViewModelMusicSizeMB = viewModelMusicSize.get();
                    }
            }
            if ((dirtyFlags & 0x3200L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.imageSize
                        viewModelImageSize = viewModel.getImageSize();
                    }
                    updateRegistration(9, viewModelImageSize);


                    if (viewModelImageSize != null) {
                        // read viewModel.imageSize.get()
                        javaLangStringViewModelImageSizeMB = viewModelImageSize.get();
                    }
            }
            if ((dirtyFlags & 0x3400L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.nickName
                        viewModelNickName = viewModel.getNickName();
                    }
                    updateRegistration(10, viewModelNickName);


                    if (viewModelNickName != null) {
                        // read viewModel.nickName.get()
                        viewModelNickNameGetJavaLangStringNickName = viewModelNickName.get();
                    }
            }
        }
        // Only invalidateAll sets bit 13, so listeners are installed on the first pass and after
        // each full invalidation, but never on ordinary data changes.
        if ((dirtyFlags & 0x2000L) != 0) {

            // mboundView4 uses source id 4, the avatar id 1, the phone text id 3, the user text id
            // 2 and the user info row id 10, and all five open user info.
            com.meta.space.data.bindadapter.CustomBindAdapter.setSingleClick(this.mboundView4, (android.view.View.OnClickListener)mCallback8);
            com.meta.space.data.bindadapter.CustomBindAdapter.setSingleClick(this.mineAdPreviewTool, (android.view.View.OnClickListener)mCallback18);
            com.meta.space.data.bindadapter.CustomBindAdapter.setSingleClick(this.mineAvatar, (android.view.View.OnClickListener)mCallback5);
            com.meta.space.data.bindadapter.CustomBindAdapter.setSingleClick(this.mineExpandCapacity, (android.view.View.OnClickListener)mCallback9);
            com.meta.space.data.bindadapter.CustomBindAdapter.setSingleClick(this.minePaymentMethod, (android.view.View.OnClickListener)mCallback15);
            com.meta.space.data.bindadapter.CustomBindAdapter.setSingleClick(this.minePhone, (android.view.View.OnClickListener)mCallback7);
            com.meta.space.data.bindadapter.CustomBindAdapter.setSingleClick(this.minePrivacySpace, (android.view.View.OnClickListener)mCallback11);
            com.meta.space.data.bindadapter.CustomBindAdapter.setSingleClick(this.mineRecycleBin, (android.view.View.OnClickListener)mCallback19);
            com.meta.space.data.bindadapter.CustomBindAdapter.setSingleClick(this.mineSet, (android.view.View.OnClickListener)mCallback17);
            com.meta.space.data.bindadapter.CustomBindAdapter.setSingleClick(this.mineShareApp, (android.view.View.OnClickListener)mCallback16);
            com.meta.space.data.bindadapter.CustomBindAdapter.setSingleClick(this.mineShowPrivacy, (android.view.View.OnClickListener)mCallback12);
            com.meta.space.data.bindadapter.CustomBindAdapter.setSingleClick(this.mineUser, (android.view.View.OnClickListener)mCallback6);
            com.meta.space.data.bindadapter.CustomBindAdapter.setSingleClick(this.mineUserInfo, (android.view.View.OnClickListener)mCallback14);
            com.meta.space.data.bindadapter.CustomBindAdapter.setSingleClick(this.mineUserType, (android.view.View.OnClickListener)mCallback13);
            com.meta.space.data.bindadapter.CustomBindAdapter.setSingleClick(this.mineWelfareLayout, (android.view.View.OnClickListener)mCallback10);
        }
        if ((dirtyFlags & 0x3020L) != 0) {

            // The avatar value is passed as a string and may be null when there is no view model
            // or no value.
            com.meta.space.data.bindadapter.CustomBindAdapter.loadUserAvatar(this.mineAvatar, viewModelUserAvatarGetJavaLangStringUserAvatar);
        }
        if ((dirtyFlags & 0x3108L) != 0) {

            // Shows the combined "used / total" string built in the 0x3108 block, which is null
            // only if that block did not run, and it runs whenever this one does.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mineCapacityText, javaLangStringViewModelUsedTotal);
        }
        if ((dirtyFlags & 0x3001L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mineDocumentCapacity, javaLangStringViewModelWordSizeMB);
        }
        if ((dirtyFlags & 0x3200L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mineImgCapacity, javaLangStringViewModelImageSizeMB);
        }
        if ((dirtyFlags & 0x3080L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mineMusicCapacity, javaLangStringViewModelMusicSizeMB);
        }
        if ((dirtyFlags & 0x3040L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mineOtherCapacity, javaLangStringViewModelOtherSizeMB);
        }
        if ((dirtyFlags & 0x3010L) != 0) {

            // The phone text shows viewModel.userName, not a separate phone field.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.minePhone, viewModelUserNameGetJavaLangStringUserName);
        }
        if ((dirtyFlags & 0x3002L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mineRecycleBinNum, javaLangStringViewModelRecycleCountNumItem);
        }
        if ((dirtyFlags & 0x3400L) != 0) {

            // The user text shows nickName, which is a separate source from the userName shown in
            // minePhone.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mineUser, viewModelNickNameGetJavaLangStringNickName);
        }
        if ((dirtyFlags & 0x3004L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mineVideoCapacity, javaLangStringViewModelVideoSizeMB);
        }
    }
    /**
     * Called by every click listener with the source id it was created with. Ids not in the switch
     * do nothing, and when no click handler is set, every click is silently dropped.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // click
        com.meta.space.ui.main.mine.MineFragment.ProxyClick click = mClick;
        // click != null
        boolean clickJavaLangObjectNull = false;
        // click != null
        clickJavaLangObjectNull = (click) != (null);
        // Ids 1, 2, 3, 4 and 10 all call openUserInfo, so tapping the avatar, the names, the image
        // in slot 4 or the user info row has the same effect.
        switch(sourceId) {
            case 15: {
                if((clickJavaLangObjectNull)) {
                    click.openRecycleBin();
                }
                break;
            }
            case 6: {
                if((clickJavaLangObjectNull)) {
                    // Source id 6 comes from mCallback10, which is installed on mineWelfareLayout.
                    click.showCDKDialog();
                }
                break;
            }
            case 12: {
                if((clickJavaLangObjectNull)) {
                    click.openShare();
                }
                break;
            }
            case 8: {
                if((clickJavaLangObjectNull)) {
                    // Source id 8 comes from mCallback12 on mineShowPrivacy, which toggles privacy
                    // display through the click handler.
                    click.showOrHidePrivacy();
                }
                break;
            }
            case 5: {
                if((clickJavaLangObjectNull)) {
                    click.openExpandCapacity();
                }
                break;
            }
            case 1: {
                if((clickJavaLangObjectNull)) {
                    click.openUserInfo();
                }
                break;
            }
            case 13: {
                if((clickJavaLangObjectNull)) {
                    click.openSet();
                }
                break;
            }
            case 9: {
                if((clickJavaLangObjectNull)) {
                    // Source id 9 comes from mCallback13 on mineUserType.
                    click.switchUserType();
                }
                break;
            }
            case 4: {
                if((clickJavaLangObjectNull)) {
                    click.openUserInfo();
                }
                break;
            }
            case 10: {
                if((clickJavaLangObjectNull)) {
                    click.openUserInfo();
                }
                break;
            }
            case 14: {
                if((clickJavaLangObjectNull)) {
                    // Source id 14 comes from mCallback18 on mineAdPreviewTool.
                    click.openAdPreviewTool();
                }
                break;
            }
            case 11: {
                if((clickJavaLangObjectNull)) {
                    // Source id 11 comes from mCallback15 on minePaymentMethod.
                    click.openPaymentMethod();
                }
                break;
            }
            case 7: {
                if((clickJavaLangObjectNull)) {
                    // Source id 7 comes from mCallback11 on minePrivacySpace.
                    click.openPrivacySpace();
                }
                break;
            }
            case 3: {
                if((clickJavaLangObjectNull)) {
                    click.openUserInfo();
                }
                break;
            }
            case 2: {
                if((clickJavaLangObjectNull)) {
                    click.openUserInfo();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.wordSize
        flag 1 (0x2L): viewModel.recycleCountNum
        flag 2 (0x4L): viewModel.videoSize
        flag 3 (0x8L): viewModel.used
        flag 4 (0x10L): viewModel.userName
        flag 5 (0x20L): viewModel.userAvatar
        flag 6 (0x40L): viewModel.otherSize
        flag 7 (0x80L): viewModel.musicSize
        flag 8 (0x100L): viewModel.total
        flag 9 (0x200L): viewModel.imageSize
        flag 10 (0x400L): viewModel.nickName
        flag 11 (0x800L): click
        flag 12 (0x1000L): viewModel
        flag 13 (0x2000L): null
    flag mapping end*/
}
