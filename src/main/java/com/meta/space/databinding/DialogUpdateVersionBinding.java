/*
 * Holds typed references to the seven views of the dialog_update_version layout, including a
 * NumberProgressBar. Callers get an instance through inflate, which inflates the layout and passes
 * the root to bind, or through bind on an existing tree. bind looks up the ids in a fixed order
 * and either builds the binding with all seven views or throws naming the first id it could not
 * find.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meta.space.R;
import com.meta.space.weight.NumberProgressBar;

public final class DialogUpdateVersionBinding implements ViewBinding {
  /**
   * Top-level view of the layout, returned by getRoot; it is typed ConstraintLayout because bind
   * casts the root to that class.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView content;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView later;

  @NonNull
  public final NumberProgressBar progress;

  @NonNull
  public final TextView update;

  @NonNull
  public final ImageView updateTopImg;

  @NonNull
  public final TextView version;

  private DialogUpdateVersionBinding(@NonNull ConstraintLayout rootView, @NonNull TextView content,
      @NonNull ImageView ivClose, @NonNull TextView later, @NonNull NumberProgressBar progress,
      @NonNull TextView update, @NonNull ImageView updateTopImg, @NonNull TextView version) {
    this.rootView = rootView;
    this.content = content;
    this.ivClose = ivClose;
    this.later = later;
    this.progress = progress;
    this.update = update;
    this.updateTopImg = updateTopImg;
    this.version = version;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogUpdateVersionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUpdateVersionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToRoot false so it only provides layout params; attaching is
    // left to the addView below, and the returned view is the layout's own root.
    View root = inflater.inflate(R.layout.dialog_update_version, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUpdateVersionBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Every lookup writes its id into id first, so a null result breaks out with id still naming
    // the view that was not found; lookups after the first miss never run.
    missingId: {
      id = R.id.content;
      TextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.later;
      TextView later = ViewBindings.findChildViewById(rootView, id);
      if (later == null) {
        break missingId;
      }

      id = R.id.progress;
      // The lookup result is assigned to the NumberProgressBar type, so a view under this id of
      // another class fails the cast here instead of returning null.
      NumberProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.update;
      TextView update = ViewBindings.findChildViewById(rootView, id);
      if (update == null) {
        break missingId;
      }

      id = R.id.update_top_img;
      ImageView updateTopImg = ViewBindings.findChildViewById(rootView, id);
      if (updateTopImg == null) {
        break missingId;
      }

      id = R.id.version;
      TextView version = ViewBindings.findChildViewById(rootView, id);
      if (version == null) {
        break missingId;
      }

      return new DialogUpdateVersionBinding((ConstraintLayout) rootView, content, ivClose, later,
          progress, update, updateTopImg, version);
    }
    // getResourceName turns the missing id into its full resource name, and the
    // NullPointerException carries it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
