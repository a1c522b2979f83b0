/*
 * Holds typed references to the two views of the fragment_backup layout, a RecyclerView and a
 * TitleBar, under a ConstraintLayout root. inflate inflates the layout and passes its root to
 * bind, which finds both ids and either returns the binding or throws naming the one that was
 * missing.
 */
package com.meta.space.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.bar.TitleBar;
import com.meta.space.R;

public final class FragmentBackupBinding implements ViewBinding {
  /**
   * Private root returned by getRoot; bind casts the root to ConstraintLayout, so a root of
   * another class throws ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView backupRv;

  @NonNull
  public final TitleBar titleBar;

  private FragmentBackupBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView backupRv, @NonNull TitleBar titleBar) {
    this.rootView = rootView;
    this.backupRv = backupRv;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBackupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBackupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the parent only provides layout params; the addView below does the
    // attaching when asked.
    View root = inflater.inflate(R.layout.fragment_backup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBackupBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // backup_rv is searched before title_bar, so if both are missing the message names backup_rv
    // and title_bar is never searched.
    missingId: {
      id = R.id.backup_rv;
      RecyclerView backupRv = ViewBindings.findChildViewById(rootView, id);
      if (backupRv == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      return new FragmentBackupBinding((ConstraintLayout) rootView, backupRv, titleBar);
    }
    // getResourceName gives the failed id's full resource name for the NullPointerException
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
