/*
 * Binds the four required children of the fragment_item layout: an icon ImageView, name and
 * time-size TextViews, and a selection ImageView. inflate builds the layout and passes its root to
 * bind. bind finds each child by id in a fixed order and constructs the binding only when all are
 * present. Otherwise it throws, naming the first missing id.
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

public final class FragmentItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView itemFileIcon;

  @NonNull
  public final TextView itemFileName;

  @NonNull
  public final TextView itemFileTimeSize;

  @NonNull
  public final ImageView itemSelect;

  /**
   * Private; only bind creates instances, after checking every child for null.
   */
  private FragmentItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView itemFileIcon, @NonNull TextView itemFileName,
      @NonNull TextView itemFileTimeSize, @NonNull ImageView itemSelect) {
    this.rootView = rootView;
    this.itemFileIcon = itemFileIcon;
    this.itemFileName = itemFileName;
    this.itemFileTimeSize = itemFileTimeSize;
    this.itemSelect = itemSelect;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is returned unattached and without parent-resolved layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Kept unattached so that bind searches the item root rather than the parent, while parent
    // still shapes the root's layout params.
    View root = inflater.inflate(R.layout.fragment_item, parent, false);
    // A true attachToParent with a null parent makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentItemBinding bind(@NonNull View rootView) {
    int id;
    // On the first null result the block exits with id set to that lookup's id. For example, with
    // item_file_time_size missing, the message names item_file_time_size.
    missingId: {
      id = R.id.item_file_icon;
      ImageView itemFileIcon = ViewBindings.findChildViewById(rootView, id);
      if (itemFileIcon == null) {
        break missingId;
      }

      id = R.id.item_file_name;
      TextView itemFileName = ViewBindings.findChildViewById(rootView, id);
      if (itemFileName == null) {
        break missingId;
      }

      id = R.id.item_file_time_size;
      TextView itemFileTimeSize = ViewBindings.findChildViewById(rootView, id);
      if (itemFileTimeSize == null) {
        break missingId;
      }

      id = R.id.item_select;
      ImageView itemSelect = ViewBindings.findChildViewById(rootView, id);
      if (itemSelect == null) {
        break missingId;
      }

      // Reached only when all four lookups succeed. The cast requires a ConstraintLayout at the
      // top of the layout.
      return new FragmentItemBinding((ConstraintLayout) rootView, itemFileIcon, itemFileName,
          itemFileTimeSize, itemSelect);
    }
    // Turns the failing id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
