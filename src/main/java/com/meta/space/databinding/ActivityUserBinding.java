/*
 * Holds the views of the user layout plus two bindable variables, a UserViewModel and a
 * UserActivity.ProxyClick, which layout expressions read. The static inflate and bind methods pass
 * R.layout.activity_user to ViewDataBinding and DataBindingUtil, and the library returns the
 * concrete binding for that layout. Callers set the variables through setViewModel and setClick.
 * The getters only read back the stored fields.
 */
package com.meta.space.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.hjq.bar.TitleBar;
import com.meta.space.R;
import com.meta.space.ui.main.mine.user.UserActivity;
import com.meta.space.ui.main.mine.user.UserViewModel;

/**
 * Data-binding class for activity_user. Its concrete subclass implements the setters and the
 * expression updates for mViewModel and mClick.
 */
public abstract class ActivityUserBinding extends ViewDataBinding {
  @NonNull
  public final View dividerAfterUserId;

  @NonNull
  public final TextView inviterIdText;

  @NonNull
  public final TitleBar title;

  @NonNull
  public final ImageView userAvatar;

  @NonNull
  public final TextView userAvatarText;

  @NonNull
  public final TextView userBindAccount;

  @NonNull
  public final TextView userBindAccountText;

  @NonNull
  public final TextView userEmail;

  @NonNull
  public final TextView userEmailText;

  @NonNull
  public final TextView userId;

  @NonNull
  public final TextView userIdText;

  @NonNull
  public final TextView userInfoId;

  @NonNull
  public final ConstraintLayout userInfoLayout;

  @NonNull
  public final TextView userInviterId;

  @NonNull
  public final TextView userNickname;

  @NonNull
  public final TextView userNicknameText;

  @NonNull
  public final ConstraintLayout userOtherLayout;

  @NonNull
  public final TextView userPhone;

  @NonNull
  public final TextView userPhoneText;

  /**
   * Written by the subclass's setViewModel. It stays null until then, and getViewModel returns it
   * as is.
   */
  @Bindable
  protected UserViewModel mViewModel;

  /**
   * Click proxy for layout handlers; null until setClick is called.
   */
  @Bindable
  protected UserActivity.ProxyClick mClick;

  /**
   * _localFieldCount tells ViewDataBinding how many observable fields the layout's expressions can
   * watch, so it can size its listener array. Each view parameter becomes the public final field
   * of the same name.
   */
  protected ActivityUserBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View dividerAfterUserId, TextView inviterIdText, TitleBar title, ImageView userAvatar,
      TextView userAvatarText, TextView userBindAccount, TextView userBindAccountText,
      TextView userEmail, TextView userEmailText, TextView userId, TextView userIdText,
      TextView userInfoId, ConstraintLayout userInfoLayout, TextView userInviterId,
      TextView userNickname, TextView userNicknameText, ConstraintLayout userOtherLayout,
      TextView userPhone, TextView userPhoneText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dividerAfterUserId = dividerAfterUserId;
    this.inviterIdText = inviterIdText;
    this.title = title;
    this.userAvatar = userAvatar;
    this.userAvatarText = userAvatarText;
    this.userBindAccount = userBindAccount;
    this.userBindAccountText = userBindAccountText;
    this.userEmail = userEmail;
    this.userEmailText = userEmailText;
    this.userId = userId;
    this.userIdText = userIdText;
    this.userInfoId = userInfoId;
    this.userInfoLayout = userInfoLayout;
    this.userInviterId = userInviterId;
    this.userNickname = userNickname;
    this.userNicknameText = userNicknameText;
    this.userOtherLayout = userOtherLayout;
    this.userPhone = userPhone;
    this.userPhoneText = userPhoneText;
  }

  /**
   * Abstract because only the concrete binding knows which expressions depend on the model and
   * must be marked dirty.
   */
  public abstract void setViewModel(@Nullable UserViewModel viewModel);

  @Nullable
  public UserViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setClick(@Nullable UserActivity.ProxyClick click);

  @Nullable
  public UserActivity.ProxyClick getClick() {
    return mClick;
  }

  @NonNull
  public static ActivityUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component, which is null unless the app set one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.activity_user and looks up the binding class mapped to
    // that layout. It attaches to root only when attachToRoot is true.
    return ViewDataBinding.<ActivityUserBinding>inflateInternal(inflater, R.layout.activity_user, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attaching, so the caller decides where the root goes.
    return ViewDataBinding.<ActivityUserBinding>inflateInternal(inflater, R.layout.activity_user, null, false, component);
  }

  @NonNull
  public static ActivityUserBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityUserBinding bind(@NonNull View view, @Nullable Object component) {
    // The inherited static bind returns ViewDataBinding, hence the cast to this type.
    return (ActivityUserBinding)bind(component, view, R.layout.activity_user);
  }
}
