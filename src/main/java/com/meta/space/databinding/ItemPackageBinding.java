/*
 * Resolves the five text views of one package card into typed fields, via the same
 * inflate-then-bind path. bind checks the ids in order and throws on the first missing one.
 * Otherwise it returns a binding whose root is a CardView.
 */
package com.meta.space.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meta.space.R;

/**
 * View binding for item_package: one purchasable package card; packageCard is the root itself.
 */
public final class ItemPackageBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CardView packageCard;

  @NonNull
  public final TextView packageDesc;

  @NonNull
  public final TextView packageDisplay;

  @NonNull
  public final TextView packageGift;

  @NonNull
  public final TextView packageName;

  @NonNull
  public final TextView packagePrice;

  private ItemPackageBinding(@NonNull CardView rootView, @NonNull CardView packageCard,
      @NonNull TextView packageDesc, @NonNull TextView packageDisplay,
      @NonNull TextView packageGift, @NonNull TextView packageName,
      @NonNull TextView packagePrice) {
    this.rootView = rootView;
    this.packageCard = packageCard;
    this.packageDesc = packageDesc;
    this.packageDisplay = packageDisplay;
    this.packageGift = packageGift;
    this.packageName = packageName;
    this.packagePrice = packagePrice;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPackageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPackageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing a parent with attachToParent false sizes the card from its layout_ attributes
    // without adding it. This is the form a RecyclerView adapter needs, since the list adds item
    // views itself.
    View root = inflater.inflate(R.layout.item_package, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPackageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // No lookup and no null check here. The cast throws ClassCastException if the view is not a
      // CardView, before any id is examined.
      CardView packageCard = (CardView) rootView;

      // packageDesc is tried first; with it and packagePrice both missing, the error names
      // packageDesc.
      id = R.id.packageDesc;
      TextView packageDesc = ViewBindings.findChildViewById(rootView, id);
      if (packageDesc == null) {
        break missingId;
      }

      id = R.id.packageDisplay;
      TextView packageDisplay = ViewBindings.findChildViewById(rootView, id);
      if (packageDisplay == null) {
        break missingId;
      }

      id = R.id.packageGift;
      TextView packageGift = ViewBindings.findChildViewById(rootView, id);
      if (packageGift == null) {
        break missingId;
      }

      id = R.id.packageName;
      TextView packageName = ViewBindings.findChildViewById(rootView, id);
      if (packageName == null) {
        break missingId;
      }

      id = R.id.packagePrice;
      TextView packagePrice = ViewBindings.findChildViewById(rootView, id);
      if (packagePrice == null) {
        break missingId;
      }

      // rootView is passed twice, so getRoot and packageCard return the same object.
      return new ItemPackageBinding((CardView) rootView, packageCard, packageDesc, packageDisplay,
          packageGift, packageName, packagePrice);
    }
    // Only reachable through a break, so id is the failing one.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
