/*
 * Binds the settings layout, exposing seven views, including a TitleBar and a nested
 * ConstraintLayout, under one ConstraintLayout root. The inflate overloads create the layout and
 * delegate to bind, which resolves each id in turn and throws on the first one that is absent.
 * Everything a caller touches comes from the fields set once in the private constructor.
 */
package com.meta.space.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.bar.TitleBar;
import com.meta.space.R;

public final class ActivitySetBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final TextView accountSafety;

  public final TextView checkVersion;

  public final TextView exitAccount;

  public final TextView setAbout;

  /**
   * A ConstraintLayout found by its own id inside the tree, so it is a separate view from the root
   * returned by getRoot.
   */
  public final ConstraintLayout setAboutLayout;

  public final TitleBar title;

  public final TextView version;

  private ActivitySetBinding(ConstraintLayout rootView, TextView accountSafety,
      TextView checkVersion, TextView exitAccount, TextView setAbout,
      ConstraintLayout setAboutLayout, TitleBar title, TextView version) {
    this.rootView = rootView;
    this.accountSafety = accountSafety;
    this.checkVersion = checkVersion;
    this.exitAccount = exitAccount;
    this.setAbout = setAbout;
    this.setAboutLayout = setAboutLayout;
    this.title = title;
    this.version = version;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is never attached by the inflater itself; the parent only supplies layout params,
    // and attaching, if asked for, happens on the next line.
    View root = inflater.inflate(R.layout.activity_set, parent, false);
    if (attachToParent) {
      // Fails with NullPointerException if attachToParent is true while parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySetBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.account_safety;
      TextView accountSafety = ViewBindings.findChildViewById(rootView, id);
      if (accountSafety == null) {
        break missingId;
      }

      id = R.id.check_version;
      TextView checkVersion = ViewBindings.findChildViewById(rootView, id);
      if (checkVersion == null) {
        break missingId;
      }

      id = R.id.exit_account;
      TextView exitAccount = ViewBindings.findChildViewById(rootView, id);
      if (exitAccount == null) {
        break missingId;
      }

      id = R.id.set_about;
      TextView setAbout = ViewBindings.findChildViewById(rootView, id);
      if (setAbout == null) {
        break missingId;
      }

      id = R.id.set_about_layout;
      ConstraintLayout setAboutLayout = ViewBindings.findChildViewById(rootView, id);
      if (setAboutLayout == null) {
        break missingId;
      }

      id = R.id.title;
      // The lookup is generic and the cast happens at this assignment, so a view with this id but
      // of another class throws ClassCastException rather than breaking to the missing-id path.
      TitleBar title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.version;
      TextView version = ViewBindings.findChildViewById(rootView, id);
      if (version == null) {
        break missingId;
      }

      // Cast only after all seven lookups succeed; a root that is not a ConstraintLayout fails
      // here with ClassCastException.
      return new ActivitySetBinding((ConstraintLayout) rootView, accountSafety, checkVersion,
          exitAccount, setAbout, setAboutLayout, title, version);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The missing view is reported as a NullPointerException, not a resource error, and the
    // message carries the full resource name of the id that broke the block.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
