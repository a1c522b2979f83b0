/*
 * Connects the user profile screen's views to a UserViewModel and a ProxyClick handler through
 * Android data binding. Setting either variable, or a change in one of the view model's five
 * string fields, sets a bit in mDirtyFlags and requests a rebind. executeBindings then takes and
 * clears those bits, rereads only the flagged fields, moves its change listeners onto them, and
 * writes the text and avatar into the views. Four click listeners are installed on the first pass
 * and route through _internalCallbackOnClick, which reads the current handler at click time. All
 * access to the dirty bits is guarded by synchronized(this).
 */
package com.meta.space.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.meta.space.R;

public class ActivityUserBindingImpl extends ActivityUserBinding implements com.meta.space.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps the IDs of views without binding expressions to fixed slots 10 to 20 of the
        // bindings array, so the constructor can fetch them by index.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.title, 10);
        sViewsWithIds.put(R.id.user_info_layout, 11);
        sViewsWithIds.put(R.id.user_avatar_text, 12);
        sViewsWithIds.put(R.id.user_id_text, 13);
        sViewsWithIds.put(R.id.divider_after_user_id, 14);
        sViewsWithIds.put(R.id.inviter_id_text, 15);
        sViewsWithIds.put(R.id.user_other_layout, 16);
        sViewsWithIds.put(R.id.user_phone_text, 17);
        sViewsWithIds.put(R.id.user_email_text, 18);
        sViewsWithIds.put(R.id.user_email, 19);
        sViewsWithIds.put(R.id.user_bind_account_text, 20);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView3;
    // listeners
    private final android.view.View.OnClickListener mCallback4;
    private final android.view.View.OnClickListener mCallback2;
    private final android.view.View.OnClickListener mCallback3;
    private final android.view.View.OnClickListener mCallback1;

    public ActivityUserBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills an array of 21 slots, one per indexed view; the private constructor
        // then casts each slot to its view type.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    private ActivityUserBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 5 is the number of observable local fields, IDs 0 to 4, that onFieldChange and
        // updateRegistration use. Slot 0 is the root, and slot 3 is an ImageView kept only here as
        // mboundView3.
        super(bindingComponent, root, 5
            , (android.view.View) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (com.hjq.bar.TitleBar) bindings[10]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[16]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[17]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clearing the tags removes the markers mapBindings used to locate these views, leaving
        // the views' tags free for other use.
        this.mboundView0.setTag(null);
        this.mboundView3 = (android.widget.ImageView) bindings[3];
        this.mboundView3.setTag(null);
        this.userAvatar.setTag(null);
        this.userBindAccount.setTag(null);
        this.userId.setTag(null);
        this.userInfoId.setTag(null);
        this.userInviterId.setTag(null);
        this.userNickname.setTag(null);
        this.userNicknameText.setTag(null);
        this.userPhone.setTag(null);
        // Stores this binding on the root, so the binding can later be found from the view.
        setRootTag(root);
        // listeners
        mCallback4 = new com.meta.space.generated.callback.OnClickListener(this, 4);
        mCallback2 = new com.meta.space.generated.callback.OnClickListener(this, 2);
        mCallback3 = new com.meta.space.generated.callback.OnClickListener(this, 3);
        mCallback1 = new com.meta.space.generated.callback.OnClickListener(this, 1);
        // The 0x80 bit set here is the only one that installs the click handlers, so this call is
        // what attaches the listeners on the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning instead of OR-ing drops any pending bits. Nothing is lost, because
                // 0x80 is part of every mask executeBindings tests, so every section runs.
                mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including the 0x80 set at construction, until
            // executeBindings clears the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // IDs 1 and 3 match the IDs that setClick and setViewModel report through
        // notifyPropertyChanged. Any other ID returns false, and a value of the wrong type fails
        // the cast with a ClassCastException.
        if (1 == variableId) {
            setClick((com.meta.space.ui.main.mine.user.UserActivity.ProxyClick) variable);
        }
        else if (3 == variableId) {
            setViewModel((com.meta.space.ui.main.mine.user.UserViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClick(@Nullable com.meta.space.ui.main.mine.user.UserActivity.ProxyClick Click) {
        this.mClick = Click;
        synchronized(this) {
            // Bit 0x20 is in no mask that executeBindings tests, so changing the handler alone
            // rewrites no view. The installed listeners read mClick when clicked, so the new
            // handler takes effect without a rebind.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.meta.space.ui.main.mine.user.UserViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x40 is in every per-field mask, 0xc1 through 0xd0, so a new view model causes
            // all five fields to be reread and their listener registrations to move to it.
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateRegistration in executeBindings: 0 inviterId, 1
        // userID, 2 imageUrl, 3 userName, 4 nickName. Each handler sets bit 1 << localFieldId.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelInviterId((me.hgj.jetpackmvvm.callback.databind.StringObservableField) object, fieldId);
            case 1 :
                return onChangeViewModelUserID((me.hgj.jetpackmvvm.callback.databind.StringObservableField) object, fieldId);
            case 2 :
                return onChangeViewModelImageUrl((me.hgj.jetpackmvvm.callback.databind.StringObservableField) object, fieldId);
            case 3 :
                return onChangeViewModelUserName((me.hgj.jetpackmvvm.callback.databind.StringObservableField) object, fieldId);
            case 4 :
                return onChangeViewModelNickName((me.hgj.jetpackmvvm.callback.databind.StringObservableField) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelInviterId(me.hgj.jetpackmvvm.callback.databind.StringObservableField ViewModelInviterId, int fieldId) {
        // Only fieldId 0, the whole-object change notice, marks the field dirty. Returning false
        // for any other ID tells the framework that no rebind is needed; the four handlers below
        // follow the same rule.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelUserID(me.hgj.jetpackmvvm.callback.databind.StringObservableField ViewModelUserID, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelImageUrl(me.hgj.jetpackmvvm.callback.databind.StringObservableField ViewModelImageUrl, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelUserName(me.hgj.jetpackmvvm.callback.databind.StringObservableField ViewModelUserName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelNickName(me.hgj.jetpackmvvm.callback.databind.StringObservableField ViewModelNickName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and zeroing the flags in one locked step means that a change arriving during
            // this pass sets fresh bits and triggers a later pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelInviterIdGet = null;
        java.lang.String viewModelImageUrlGet = null;
        java.lang.String viewModelUserIDGet = null;
        me.hgj.jetpackmvvm.callback.databind.StringObservableField viewModelNickName = null;
        me.hgj.jetpackmvvm.callback.databind.StringObservableField viewModelUserName = null;
        com.meta.space.ui.main.mine.user.UserActivity.ProxyClick click = mClick;
        me.hgj.jetpackmvvm.callback.databind.StringObservableField viewModelInviterId = null;
        java.lang.String viewModelUserNameGet = null;
        me.hgj.jetpackmvvm.callback.databind.StringObservableField viewModelImageUrl = null;
        java.lang.String viewModelUserNameGetJavaLangStringViewModelUserNameGet = null;
        com.meta.space.ui.main.mine.user.UserViewModel viewModel = mViewModel;
        me.hgj.jetpackmvvm.callback.databind.StringObservableField viewModelUserID = null;
        java.lang.String viewModelNickNameGet = null;

        // 0xdf covers every bit except 0x20, so a pass caused only by a handler change skips all
        // view model reads.
        if ((dirtyFlags & 0xdfL) != 0) {


            // 0xc1 combines a full rebind (0x80), a new view model (0x40) and an inviterId change
            // (0x1). For example, a change to nickName alone (0x10) skips this block and leaves
            // the inviter text untouched.
            if ((dirtyFlags & 0xc1L) != 0) {

                if (viewModel != null) {
                    // read viewModel.inviterId
                    viewModelInviterId = viewModel.getInviterId();
                }
                // When viewModel is null, or it returns a null field, registering null drops the
                // earlier listener on slot 0, and the inviter text is then set to null.
                updateRegistration(0, viewModelInviterId);


                if (viewModelInviterId != null) {
                    // read viewModel.inviterId.get()
                    viewModelInviterIdGet = viewModelInviterId.get();
                }
            }
            if ((dirtyFlags & 0xc2L) != 0) {

                if (viewModel != null) {
                    // read viewModel.userID
                    viewModelUserID = viewModel.getUserID();
                }
                updateRegistration(1, viewModelUserID);


                if (viewModelUserID != null) {
                    // read viewModel.userID.get()
                    viewModelUserIDGet = viewModelUserID.get();
                }
            }
            if ((dirtyFlags & 0xc4L) != 0) {

                if (viewModel != null) {
                    // read viewModel.imageUrl
                    viewModelImageUrl = viewModel.getImageUrl();
                }
                updateRegistration(2, viewModelImageUrl);


                if (viewModelImageUrl != null) {
                    // read viewModel.imageUrl.get()
                    viewModelImageUrlGet = viewModelImageUrl.get();
                }
            }
            // userName feeds two views: userPhone gets the raw value and userBindAccount gets it
            // after a fixed label. With a null value, Java string concatenation yields the label
            // followed by "null".
            if ((dirtyFlags & 0xc8L) != 0) {

                if (viewModel != null) {
                    // read viewModel.userName
                    viewModelUserName = viewModel.getUserName();
                }
                updateRegistration(3, viewModelUserName);


                if (viewModelUserName != null) {
                    // read viewModel.userName.get()
                    viewModelUserNameGet = viewModelUserName.get();
                }


                // read ("信易加：") + (viewModel.userName.get())
                viewModelUserNameGetJavaLangStringViewModelUserNameGet = ("信易加：") + (viewModelUserNameGet);
            }
            if ((dirtyFlags & 0xd0L) != 0) {

                if (viewModel != null) {
                    // read viewModel.nickName
                    viewModelNickName = viewModel.getNickName();
                }
                updateRegistration(4, viewModelNickName);


                if (viewModelNickName != null) {
                    // read viewModel.nickName.get()
                    viewModelNickNameGet = viewModelNickName.get();
                }
            }
        }
        // Only invalidateAll sets bit 0x80, so the four click handlers are installed on the first
        // pass and on full rebinds, never on a field change.
        if ((dirtyFlags & 0x80L) != 0) {

            com.meta.space.data.bindadapter.CustomBindAdapter.setSingleClick(this.mboundView3, mCallback3);
            com.meta.space.data.bindadapter.CustomBindAdapter.setSingleClick(this.userAvatar, mCallback1);
            com.meta.space.data.bindadapter.CustomBindAdapter.setSingleClick(this.userId, mCallback2);
            com.meta.space.data.bindadapter.CustomBindAdapter.setSingleClick(this.userNicknameText, mCallback4);
        }
        if ((dirtyFlags & 0xc4L) != 0) {

            // Runs only when imageUrl, the view model or a full rebind is flagged, so a nickname
            // change does not reload the avatar.
            com.meta.space.data.bindadapter.CustomBindAdapter.loadUserAvatar(this.userAvatar, viewModelImageUrlGet);
        }
        if ((dirtyFlags & 0xc8L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.userBindAccount, viewModelUserNameGetJavaLangStringViewModelUserNameGet);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.userPhone, viewModelUserNameGet);
        }
        if ((dirtyFlags & 0xc2L) != 0) {

            // The same user ID string is written into two views, userId and userInfoId.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.userId, viewModelUserIDGet);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.userInfoId, viewModelUserIDGet);
        }
        if ((dirtyFlags & 0xc1L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.userInviterId, viewModelInviterIdGet);
        }
        if ((dirtyFlags & 0xd0L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.userNickname, viewModelNickNameGet);
        }
    }
    /**
     * Called by the listeners built in the constructor with their source ID. mClick is read here
     * rather than at bind time, so the click uses whichever handler is current at that moment.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // click != null
        boolean clickJavaLangObjectNull = false;
        // click
        com.meta.space.ui.main.mine.user.UserActivity.ProxyClick click = mClick;



        switch(sourceId) {
            case 1: {
                // click != null
                clickJavaLangObjectNull = (click) != (null);
                // With no handler set, the click is ignored rather than throwing.
                if (clickJavaLangObjectNull) {

                    click.updateAvatar();
                }
                break;
            }
            case 2: {
                // click != null
                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {

                    click.copy();
                }
                break;
            }
            // Sources 2 and 3, the user ID text and mboundView3, both call copy.
            case 3: {
                // click != null
                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {

                    click.copy();
                }
                break;
            }
            case 4: {
                // click != null
                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {

                    click.openNickName();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.inviterId
        flag 1 (0x2L): viewModel.userID
        flag 2 (0x4L): viewModel.imageUrl
        flag 3 (0x8L): viewModel.userName
        flag 4 (0x10L): viewModel.nickName
        flag 5 (0x20L): click
        flag 6 (0x40L): viewModel
        flag 7 (0x80L): null
    flag mapping end*/
}
