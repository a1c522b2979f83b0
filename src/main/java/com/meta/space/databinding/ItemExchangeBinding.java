/*
 * Gives typed access to the four text views of an exchange item, whose root is a ConstraintLayout.
 * The inflate overloads load the layout and call bind. bind resolves the children in declaration
 * order inside a labeled block, and either returns a complete binding or falls through to a throw
 * that names the first ID it could not find.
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

import com.meta.space.R;

public final class ItemExchangeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView itemCapacity;

  @NonNull
  public final TextView itemCode;

  @NonNull
  public final TextView itemTime;

  @NonNull
  public final TextView itemValidity;

  private ItemExchangeBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView itemCapacity, @NonNull TextView itemCode, @NonNull TextView itemTime,
      @NonNull TextView itemValidity) {
    this.rootView = rootView;
    this.itemCapacity = itemCapacity;
    this.itemCode = itemCode;
    this.itemTime = itemTime;
    this.itemValidity = itemValidity;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemExchangeBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attachment, so the root carries no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemExchangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; the parent only supplies layout params. A true attachToParent
    // with a null parent makes the next line throw NullPointerException.
    View root = inflater.inflate(R.layout.item_exchange, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemExchangeBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block with id still set to that lookup's ID, skipping
    // the return and landing on the throw. For example, if item_capacity and item_code are found
    // but item_time is not, the exception names item_time.
    missingId: {
      id = R.id.item_capacity;
      TextView itemCapacity = ViewBindings.findChildViewById(rootView, id);
      if (itemCapacity == null) {
        break missingId;
      }

      id = R.id.item_code;
      TextView itemCode = ViewBindings.findChildViewById(rootView, id);
      if (itemCode == null) {
        break missingId;
      }

      id = R.id.item_time;
      TextView itemTime = ViewBindings.findChildViewById(rootView, id);
      if (itemTime == null) {
        break missingId;
      }

      id = R.id.item_validity;
      TextView itemValidity = ViewBindings.findChildViewById(rootView, id);
      if (itemValidity == null) {
        break missingId;
      }

      // The root view must be a ConstraintLayout, or this cast throws ClassCastException.
      return new ItemExchangeBinding((ConstraintLayout) rootView, itemCapacity, itemCode, itemTime,
          itemValidity);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
