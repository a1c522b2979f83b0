/*
 * Binds the four required children of the fragment_file_grid_item layout: two ImageViews for the
 * icon and the image, a name TextView and a selection ImageView. inflate creates the layout and
 * passes its root to bind. bind finds each child by id in turn and either builds the binding or
 * throws naming the first absent id.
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

public final class FragmentFileGridItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView itemFileIcon;

  @NonNull
  public final ImageView itemFileImg;

  @NonNull
  public final TextView itemFileName;

  @NonNull
  public final ImageView itemSelect;

  /**
   * Private; bind is its only caller and has already checked that every argument is non-null.
   */
  private FragmentFileGridItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView itemFileIcon, @NonNull ImageView itemFileImg,
      @NonNull TextView itemFileName, @NonNull ImageView itemSelect) {
    this.rootView = rootView;
    this.itemFileIcon = itemFileIcon;
    this.itemFileImg = itemFileImg;
    this.itemFileName = itemFileName;
    this.itemSelect = itemSelect;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFileGridItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root is neither attached nor given parent-resolved layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFileGridItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that bind receives the item root rather than the parent, while the
    // root's layout_width and layout_height are still resolved against parent.
    View root = inflater.inflate(R.layout.fragment_file_grid_item, parent, false);
    // A true attachToParent needs a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFileGridItemBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks here with id still set to that child's id, skipping the constructor.
    // For example, with item_file_img absent, id is R.id.item_file_img and the message names it.
    missingId: {
      id = R.id.item_file_icon;
      ImageView itemFileIcon = ViewBindings.findChildViewById(rootView, id);
      if (itemFileIcon == null) {
        break missingId;
      }

      id = R.id.item_file_img;
      ImageView itemFileImg = ViewBindings.findChildViewById(rootView, id);
      if (itemFileImg == null) {
        break missingId;
      }

      id = R.id.item_file_name;
      TextView itemFileName = ViewBindings.findChildViewById(rootView, id);
      if (itemFileName == null) {
        break missingId;
      }

      id = R.id.item_select;
      ImageView itemSelect = ViewBindings.findChildViewById(rootView, id);
      if (itemSelect == null) {
        break missingId;
      }

      // The cast assumes the item layout's top element is a ConstraintLayout; all four children
      // are required.
      return new FragmentFileGridItemBinding((ConstraintLayout) rootView, itemFileIcon, itemFileImg,
          itemFileName, itemSelect);
    }
    // Converts the failing id to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
