/*
 * Binds a card item whose CardView root has four required children: an ImageView, a Switch and two
 * TextViews. inflate creates the card from item_backup and calls bind. bind looks up each child by
 * ID and throws a NullPointerException naming the first one absent, so callers never receive a
 * binding with null fields.
 */
package com.meta.space.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meta.space.R;

public final class ItemBackupBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView itemImage;

  /**
   * Typed as the platform android.widget.Switch, so listeners and checked state use that class's
   * API.
   */
  @NonNull
  public final Switch itemSwitch;

  @NonNull
  public final TextView itemText;

  @NonNull
  public final TextView itemTips;

  private ItemBackupBinding(@NonNull CardView rootView, @NonNull ImageView itemImage,
      @NonNull Switch itemSwitch, @NonNull TextView itemText, @NonNull TextView itemTips) {
    this.rootView = rootView;
    this.itemImage = itemImage;
    this.itemSwitch = itemSwitch;
    this.itemText = itemText;
    this.itemTips = itemTips;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBackupBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the card detached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBackupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflated view as the card root. The parent still provides layout
    // params, and it must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_backup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBackupBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its ID kept for the error message.
    int id;
    // Checked in the order image, switch, text, tips. The first null lookup decides which ID the
    // exception reports.
    missingId: {
      id = R.id.item_image;
      ImageView itemImage = ViewBindings.findChildViewById(rootView, id);
      if (itemImage == null) {
        break missingId;
      }

      id = R.id.item_switch;
      Switch itemSwitch = ViewBindings.findChildViewById(rootView, id);
      if (itemSwitch == null) {
        break missingId;
      }

      id = R.id.item_text;
      TextView itemText = ViewBindings.findChildViewById(rootView, id);
      if (itemText == null) {
        break missingId;
      }

      id = R.id.item_tips;
      TextView itemTips = ViewBindings.findChildViewById(rootView, id);
      if (itemTips == null) {
        break missingId;
      }

      // The cast requires a CardView root. A different root type throws ClassCastException even
      // when all four children exist.
      return new ItemBackupBinding((CardView) rootView, itemImage, itemSwitch, itemText, itemTips);
    }
    // When all four children are present the block returns first, so this line runs only after a
    // failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
