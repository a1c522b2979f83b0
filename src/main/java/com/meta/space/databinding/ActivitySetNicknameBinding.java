/*
 * Binds the set-nickname layout to six typed views: the nickname input with its clear icon, its
 * container and its count text, an avatar image and a TitleBar. Inflation and binding are split so
 * that a caller holding an existing tree can call bind directly. Either path checks all six ids
 * before any instance is returned.
 */
package com.meta.space.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.bar.TitleBar;
import com.meta.space.R;

public final class ActivitySetNicknameBinding implements ViewBinding {
  /**
   * Always the view passed to bind, cast to ConstraintLayout; getRoot returns it unchanged.
   */
  private final ConstraintLayout rootView;

  public final ImageView inputClear;

  public final LinearLayout inputLayout;

  public final EditText inputNickname;

  public final TextView inputNum;

  public final ImageView nicknameAvatar;

  public final TitleBar titleBar;

  private ActivitySetNicknameBinding(ConstraintLayout rootView, ImageView inputClear,
      LinearLayout inputLayout, EditText inputNickname, TextView inputNum, ImageView nicknameAvatar,
      TitleBar titleBar) {
    this.rootView = rootView;
    this.inputClear = inputClear;
    this.inputLayout = inputLayout;
    this.inputNickname = inputNickname;
    this.inputNum = inputNum;
    this.nicknameAvatar = nicknameAvatar;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySetNicknameBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with a null parent and no attach, which leaves the root with no
    // parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySetNicknameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never delegated to the inflater, so the returned root is always the layout's
    // top view, whatever attachToParent is.
    View root = inflater.inflate(R.layout.activity_set_nickname, parent, false);
    if (attachToParent) {
      // A null parent combined with attachToParent set to true fails here with
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySetNicknameBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // Each id is written to the shared variable before its lookup, so after a break it names the
    // exact view that was not found.
    missingId: {
      id = R.id.input_clear;
      ImageView inputClear = ViewBindings.findChildViewById(rootView, id);
      if (inputClear == null) {
        break missingId;
      }

      id = R.id.input_layout;
      LinearLayout inputLayout = ViewBindings.findChildViewById(rootView, id);
      if (inputLayout == null) {
        break missingId;
      }

      id = R.id.input_nickname;
      EditText inputNickname = ViewBindings.findChildViewById(rootView, id);
      if (inputNickname == null) {
        break missingId;
      }

      id = R.id.input_num;
      TextView inputNum = ViewBindings.findChildViewById(rootView, id);
      if (inputNum == null) {
        break missingId;
      }

      id = R.id.nickname_avatar;
      ImageView nicknameAvatar = ViewBindings.findChildViewById(rootView, id);
      if (nicknameAvatar == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // Runs only when all six lookups have succeeded; the root cast is the last step that can
      // still fail.
      return new ActivitySetNicknameBinding((ConstraintLayout) rootView, inputClear, inputLayout,
          inputNickname, inputNum, nicknameAvatar, titleBar);
    }
    // Turns the stored int back into its resource name, so the thrown NullPointerException reads
    // as the id name rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
