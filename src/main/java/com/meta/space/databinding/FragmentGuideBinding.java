/*
 * Binds the seven required children of the fragment_guide layout: title and content TextViews, an
 * ImageView, an end TextView, and three children typed only as View. inflate builds the layout and
 * passes its root to bind. bind finds the children by id in a fixed order and constructs the
 * binding only when every one is present. Otherwise it throws with the resource name of the first
 * missing id.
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

public final class FragmentGuideBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView guideContentText;

  @NonNull
  public final TextView guideEnd;

  @NonNull
  public final ImageView guideImage;

  /**
   * Typed as plain View, so whatever class sits under this id is accepted; callers get only View
   * methods without a cast. The same holds for guideRound2 and guideRound3.
   */
  @NonNull
  public final View guideRound1;

  @NonNull
  public final View guideRound2;

  @NonNull
  public final View guideRound3;

  @NonNull
  public final TextView guideTitleText;

  /**
   * Private; bind is the only caller and passes children it has already checked for null.
   */
  private FragmentGuideBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView guideContentText, @NonNull TextView guideEnd, @NonNull ImageView guideImage,
      @NonNull View guideRound1, @NonNull View guideRound2, @NonNull View guideRound3,
      @NonNull TextView guideTitleText) {
    this.rootView = rootView;
    this.guideContentText = guideContentText;
    this.guideEnd = guideEnd;
    this.guideImage = guideImage;
    this.guideRound1 = guideRound1;
    this.guideRound2 = guideRound2;
    this.guideRound3 = guideRound3;
    this.guideTitleText = guideTitleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGuideBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the returned root is unattached and its layout params are not
    // resolved.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that bind gets the layout root, not the parent; the manual
    // addView below performs the attachment instead.
    View root = inflater.inflate(R.layout.fragment_guide, parent, false);
    // A true attachToParent requires a non-null parent; a null one makes addView throw
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGuideBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out with id holding the id just tried. For example, if
    // guide_round_2 is absent, the first four lookups have succeeded and id is R.id.guide_round_2
    // when the block exits.
    missingId: {
      id = R.id.guide_content_text;
      TextView guideContentText = ViewBindings.findChildViewById(rootView, id);
      if (guideContentText == null) {
        break missingId;
      }

      id = R.id.guide_end;
      TextView guideEnd = ViewBindings.findChildViewById(rootView, id);
      if (guideEnd == null) {
        break missingId;
      }

      id = R.id.guide_image;
      ImageView guideImage = ViewBindings.findChildViewById(rootView, id);
      if (guideImage == null) {
        break missingId;
      }

      id = R.id.guide_round_1;
      // Because the target type is View, no ClassCastException can arise here; only a missing id
      // fails.
      View guideRound1 = ViewBindings.findChildViewById(rootView, id);
      if (guideRound1 == null) {
        break missingId;
      }

      id = R.id.guide_round_2;
      View guideRound2 = ViewBindings.findChildViewById(rootView, id);
      if (guideRound2 == null) {
        break missingId;
      }

      id = R.id.guide_round_3;
      View guideRound3 = ViewBindings.findChildViewById(rootView, id);
      if (guideRound3 == null) {
        break missingId;
      }

      id = R.id.guide_title_text;
      TextView guideTitleText = ViewBindings.findChildViewById(rootView, id);
      if (guideTitleText == null) {
        break missingId;
      }

      // Reached only after all seven lookups succeed. The cast requires the layout's top element
      // to be a ConstraintLayout.
      return new FragmentGuideBinding((ConstraintLayout) rootView, guideContentText, guideEnd,
          guideImage, guideRound1, guideRound2, guideRound3, guideTitleText);
    }
    // Maps the failing integer id to its resource name for a readable message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
