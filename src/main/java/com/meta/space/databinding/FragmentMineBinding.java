/*
 * Data-binding base for the fragment_mine layout: it holds final references to its views and two
 * bindable variables, a MineViewModel and a MineFragment.ProxyClick. The setters for those
 * variables are abstract, so a concrete subclass supplies them, while the getters only read the
 * protected fields. Every static inflate and bind overload ends in ViewDataBinding.inflateInternal
 * or ViewDataBinding.bind with R.layout.fragment_mine. The overloads without a component argument
 * fill in DataBindingUtil.getDefaultComponent(), and the deprecated overloads let the caller pass
 * a component directly.
 */
package com.meta.space.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.meta.space.R;
import com.meta.space.ui.main.mine.MineFragment;
import com.meta.space.ui.main.mine.MineViewModel;
import com.meta.space.weight.ProportionView;

/**
 * Being abstract, this class is never created with new; instances come from the static factories,
 * which return the concrete binding that data binding picks for the layout.
 */
public abstract class FragmentMineBinding extends ViewDataBinding {
  @NonNull
  public final ShapeableImageView btnBack;

  @NonNull
  public final View dividerUserType;

  @NonNull
  public final ImageView imgShow;

  @NonNull
  public final ImageView imgUserTypeArrow;

  @NonNull
  public final LinearLayout mineAdPreviewTool;

  @NonNull
  public final ImageView mineAvatar;

  @NonNull
  public final ConstraintLayout mineCapacityLayout;

  @NonNull
  public final TextView mineCapacityText;

  @NonNull
  public final TextView mineDocumentCapacity;

  @NonNull
  public final TextView mineDocumentText;

  @NonNull
  public final TextView mineExpandCapacity;

  @NonNull
  public final TextView mineImgCapacity;

  @NonNull
  public final TextView mineImgText;

  @NonNull
  public final TextView mineLinkNum;

  @NonNull
  public final ImageView mineLinkType;

  @NonNull
  public final TextView mineMusicCapacity;

  @NonNull
  public final TextView mineMusicText;

  @NonNull
  public final TextView mineOtherCapacity;

  @NonNull
  public final ConstraintLayout mineOtherLayout;

  @NonNull
  public final TextView mineOtherText;

  @NonNull
  public final TextView minePaymentMethod;

  @NonNull
  public final TextView minePhone;

  @NonNull
  public final ConstraintLayout minePrivacyLayout;

  @NonNull
  public final TextView minePrivacySpace;

  @NonNull
  public final ProportionView mineProportionView;

  @NonNull
  public final LinearLayout mineRecycleBin;

  @NonNull
  public final TextView mineRecycleBinNum;

  @NonNull
  public final TextView mineSet;

  @NonNull
  public final TextView mineShareApp;

  @NonNull
  public final TextView mineShowPrivacy;

  @NonNull
  public final TextView mineUser;

  @NonNull
  public final TextView mineUserInfo;

  @NonNull
  public final TextView mineUserType;

  @NonNull
  public final TextView mineVideoCapacity;

  @NonNull
  public final TextView mineVideoText;

  @NonNull
  public final ConstraintLayout mineWelfareLayout;

  @NonNull
  public final TextView redemptionCode;

  @NonNull
  public final TextView redemptionCodeText;

  @NonNull
  public final TextView redemptionCodeTips;

  @NonNull
  public final TextView tvUserType;

  @NonNull
  public final TextView welfareStationText;

  /**
   * Stays null until a subclass's setViewModel assigns it, so getViewModel can return null.
   */
  @Bindable
  protected MineViewModel mViewModel;

  /**
   * The click proxy for the layout, subject to the same rule: it is null until setClick stores a
   * value.
   */
  @Bindable
  protected MineFragment.ProxyClick mClick;

  /**
   * The first three arguments go straight to the ViewDataBinding constructor; the rest are the
   * layout's views and must come in this exact positional order, since many share the type
   * TextView and a swap would not fail to compile.
   */
  protected FragmentMineBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ShapeableImageView btnBack, View dividerUserType, ImageView imgShow, ImageView imgUserTypeArrow,
      LinearLayout mineAdPreviewTool, ImageView mineAvatar, ConstraintLayout mineCapacityLayout,
      TextView mineCapacityText, TextView mineDocumentCapacity, TextView mineDocumentText,
      TextView mineExpandCapacity, TextView mineImgCapacity, TextView mineImgText,
      TextView mineLinkNum, ImageView mineLinkType, TextView mineMusicCapacity,
      TextView mineMusicText, TextView mineOtherCapacity, ConstraintLayout mineOtherLayout,
      TextView mineOtherText, TextView minePaymentMethod, TextView minePhone,
      ConstraintLayout minePrivacyLayout, TextView minePrivacySpace,
      ProportionView mineProportionView, LinearLayout mineRecycleBin, TextView mineRecycleBinNum,
      TextView mineSet, TextView mineShareApp, TextView mineShowPrivacy, TextView mineUser,
      TextView mineUserInfo, TextView mineUserType, TextView mineVideoCapacity,
      TextView mineVideoText, ConstraintLayout mineWelfareLayout, TextView redemptionCode,
      TextView redemptionCodeText, TextView redemptionCodeTips, TextView tvUserType,
      TextView welfareStationText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnBack = btnBack;
    this.dividerUserType = dividerUserType;
    this.imgShow = imgShow;
    this.imgUserTypeArrow = imgUserTypeArrow;
    this.mineAdPreviewTool = mineAdPreviewTool;
    this.mineAvatar = mineAvatar;
    this.mineCapacityLayout = mineCapacityLayout;
    this.mineCapacityText = mineCapacityText;
    this.mineDocumentCapacity = mineDocumentCapacity;
    this.mineDocumentText = mineDocumentText;
    this.mineExpandCapacity = mineExpandCapacity;
    this.mineImgCapacity = mineImgCapacity;
    this.mineImgText = mineImgText;
    this.mineLinkNum = mineLinkNum;
    this.mineLinkType = mineLinkType;
    this.mineMusicCapacity = mineMusicCapacity;
    this.mineMusicText = mineMusicText;
    this.mineOtherCapacity = mineOtherCapacity;
    this.mineOtherLayout = mineOtherLayout;
    this.mineOtherText = mineOtherText;
    this.minePaymentMethod = minePaymentMethod;
    this.minePhone = minePhone;
    this.minePrivacyLayout = minePrivacyLayout;
    this.minePrivacySpace = minePrivacySpace;
    this.mineProportionView = mineProportionView;
    this.mineRecycleBin = mineRecycleBin;
    this.mineRecycleBinNum = mineRecycleBinNum;
    this.mineSet = mineSet;
    this.mineShareApp = mineShareApp;
    this.mineShowPrivacy = mineShowPrivacy;
    this.mineUser = mineUser;
    this.mineUserInfo = mineUserInfo;
    this.mineUserType = mineUserType;
    this.mineVideoCapacity = mineVideoCapacity;
    this.mineVideoText = mineVideoText;
    this.mineWelfareLayout = mineWelfareLayout;
    this.redemptionCode = redemptionCode;
    this.redemptionCodeText = redemptionCodeText;
    this.redemptionCodeTips = redemptionCodeTips;
    this.tvUserType = tvUserType;
    this.welfareStationText = welfareStationText;
  }

  /**
   * getViewModel only returns mViewModel, so an implementation has to assign that field for the
   * getter to show the new value; null is allowed.
   */
  public abstract void setViewModel(@Nullable MineViewModel viewModel);

  @Nullable
  public MineViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Same contract as setViewModel, but for mClick, which getClick returns.
   */
  public abstract void setClick(@Nullable MineFragment.ProxyClick click);

  @Nullable
  public MineFragment.ProxyClick getClick() {
    return mClick;
  }

  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default binding component so ordinary callers never handle one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates fragment_mine into root, attaching it when attachToRoot is true,
    // and returns the binding typed as FragmentMineBinding.
    return ViewDataBinding.<FragmentMineBinding>inflateInternal(inflater, R.layout.fragment_mine, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater) {
    // Parentless form: it ends in the component overload below, which passes null and false, so
    // the tree is never attached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with attach set to false means the layout's root params are not resolved against
    // any parent.
    return ViewDataBinding.<FragmentMineBinding>inflateInternal(inflater, R.layout.fragment_mine, null, false, component);
  }

  @NonNull
  public static FragmentMineBinding bind(@NonNull View view) {
    // Binds a view tree that already exists, for example one inflated elsewhere from
    // fragment_mine, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMineBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only if view was inflated from fragment_mine, because the layout id passed
    // here decides which binding class ViewDataBinding.bind builds.
    return (FragmentMineBinding)bind(component, view, R.layout.fragment_mine);
  }
}
