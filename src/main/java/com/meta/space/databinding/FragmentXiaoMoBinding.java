/*
 * Declares the data-binding type for fragment_xiao_mo, a layout with fifteen typed views. These
 * include a character area backed by an ImageView, WebView, LottieAnimationView, PlayerView and
 * placeholder TextView, plus two RecyclerViews and an input row with an EditText and an
 * ImageButton. Static inflate and bind overloads delegate to ViewDataBinding with the layout ID
 * and, when none is given, DataBindingUtil's default component. FragmentXiaoMoBindingImpl extends
 * this class and fills its fields from a mapped view array.
 */
package com.meta.space.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.media3.ui.PlayerView;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.meta.space.R;

public abstract class FragmentXiaoMoBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton btnSend;

  @NonNull
  public final TextView btnSwitchRole;

  @NonNull
  public final FrameLayout characterHost;

  /**
   * Typed as a plain View, so callers get no widget-specific methods from it.
   */
  @NonNull
  public final View dividerCenter;

  @NonNull
  public final EditText etInput;

  @NonNull
  public final LinearLayout inputBar;

  @NonNull
  public final ImageView ivCharacter;

  @NonNull
  public final LottieAnimationView lottieCharacter;

  @NonNull
  public final PlayerView pvCharacterVideo;

  @NonNull
  public final RecyclerView rvMessages;

  @NonNull
  public final RecyclerView rvQuickActions;

  @NonNull
  public final TextView tvCharacterPlaceholder;

  @NonNull
  public final TextView tvThinking;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final WebView wvCharacter;

  /**
   * The order of these parameters decides which mapped view goes into which field.
   * FragmentXiaoMoBindingImpl, for example, passes bindings[15] first, for btnSend.
   */
  protected FragmentXiaoMoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton btnSend, TextView btnSwitchRole, FrameLayout characterHost, View dividerCenter,
      EditText etInput, LinearLayout inputBar, ImageView ivCharacter,
      LottieAnimationView lottieCharacter, PlayerView pvCharacterVideo, RecyclerView rvMessages,
      RecyclerView rvQuickActions, TextView tvCharacterPlaceholder, TextView tvThinking,
      TextView tvTitle, WebView wvCharacter) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSend = btnSend;
    this.btnSwitchRole = btnSwitchRole;
    this.characterHost = characterHost;
    this.dividerCenter = dividerCenter;
    this.etInput = etInput;
    this.inputBar = inputBar;
    this.ivCharacter = ivCharacter;
    this.lottieCharacter = lottieCharacter;
    this.pvCharacterVideo = pvCharacterVideo;
    this.rvMessages = rvMessages;
    this.rvQuickActions = rvQuickActions;
    this.tvCharacterPlaceholder = tvCharacterPlaceholder;
    this.tvThinking = tvThinking;
    this.tvTitle = tvTitle;
    this.wvCharacter = wvCharacter;
  }

  @NonNull
  public static FragmentXiaoMoBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the two-argument overload, which inflates with no parent and without attaching.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentXiaoMoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component so that callers of the common overload need not pass one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentXiaoMoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates fragment_xiao_mo under root and returns the binding for it,
    // attaching only when attachToRoot is true.
    return ViewDataBinding.<FragmentXiaoMoBinding>inflateInternal(inflater, R.layout.fragment_xiao_mo, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentXiaoMoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentXiaoMoBinding>inflateInternal(inflater, R.layout.fragment_xiao_mo, null, false, component);
  }

  public static FragmentXiaoMoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentXiaoMoBinding bind(@NonNull View view, @Nullable Object component) {
    // bind(component, view, layoutId) is ViewDataBinding's protected lookup. The cast relies on it
    // returning a FragmentXiaoMoBinding for this layout.
    return (FragmentXiaoMoBinding)bind(component, view, R.layout.fragment_xiao_mo);
  }
}
