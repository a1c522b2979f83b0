/*
 * Wraps the dialog_appeal layout, whose root is a ScrollView, in one object. The object exposes a
 * reason field, a link field, a media-pick button with a selected-count label, and a radio group
 * with link and media choices, along with their two container layouts. inflate always routes
 * through bind. bind resolves the ten children in a fixed order and either returns a complete
 * instance or throws, naming the first id not found. The fields are final references into one view
 * tree and are never reassigned.
 */
package com.meta.space.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meta.space.R;

public final class DialogAppealBinding implements ViewBinding {
  /**
   * The same ScrollView that bind received; getRoot returns it with its concrete type.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button btnPickMedia;

  @NonNull
  public final EditText etLink;

  @NonNull
  public final EditText etReason;

  @NonNull
  public final LinearLayout layoutLink;

  @NonNull
  public final LinearLayout layoutMedia;

  /**
   * rbTypeLink and rbTypeMedia are looked up on their own from the root rather than read out of
   * rgEvidenceType, so each must carry its own id in the layout.
   */
  @NonNull
  public final RadioButton rbTypeLink;

  @NonNull
  public final RadioButton rbTypeMedia;

  @NonNull
  public final RadioGroup rgEvidenceType;

  @NonNull
  public final TextView tvLinkLabel;

  @NonNull
  public final TextView tvSelectedCount;

  /**
   * Private, with every argument already proven non-null by bind.
   */
  private DialogAppealBinding(@NonNull ScrollView rootView, @NonNull Button btnPickMedia,
      @NonNull EditText etLink, @NonNull EditText etReason, @NonNull LinearLayout layoutLink,
      @NonNull LinearLayout layoutMedia, @NonNull RadioButton rbTypeLink,
      @NonNull RadioButton rbTypeMedia, @NonNull RadioGroup rgEvidenceType,
      @NonNull TextView tvLinkLabel, @NonNull TextView tvSelectedCount) {
    this.rootView = rootView;
    this.btnPickMedia = btnPickMedia;
    this.etLink = etLink;
    this.etReason = etReason;
    this.layoutLink = layoutLink;
    this.layoutMedia = layoutMedia;
    this.rbTypeLink = rbTypeLink;
    this.rbTypeMedia = rbTypeMedia;
    this.rgEvidenceType = rgEvidenceType;
    this.tvLinkLabel = tvLinkLabel;
    this.tvSelectedCount = tvSelectedCount;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAppealBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the result is a detached tree without container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAppealBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation: with attach set to true the inflater returns the parent,
    // and the ScrollView cast in bind would then fail. The parent is still passed so that layout
    // params can be computed.
    View root = inflater.inflate(R.layout.dialog_appeal, parent, false);
    // When this flag is true, parent must not be null, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAppealBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    // Ten lookups guard the constructor, and a single null ends the block early.
    missingId: {
      id = R.id.btn_pick_media;
      Button btnPickMedia = ViewBindings.findChildViewById(rootView, id);
      if (btnPickMedia == null) {
        break missingId;
      }

      id = R.id.et_link;
      EditText etLink = ViewBindings.findChildViewById(rootView, id);
      if (etLink == null) {
        break missingId;
      }

      id = R.id.et_reason;
      EditText etReason = ViewBindings.findChildViewById(rootView, id);
      if (etReason == null) {
        break missingId;
      }

      id = R.id.layout_link;
      LinearLayout layoutLink = ViewBindings.findChildViewById(rootView, id);
      if (layoutLink == null) {
        break missingId;
      }

      id = R.id.layout_media;
      LinearLayout layoutMedia = ViewBindings.findChildViewById(rootView, id);
      if (layoutMedia == null) {
        break missingId;
      }

      // The radio buttons are required views like the rest; a layout without either of them cannot
      // be bound.
      id = R.id.rb_type_link;
      RadioButton rbTypeLink = ViewBindings.findChildViewById(rootView, id);
      if (rbTypeLink == null) {
        break missingId;
      }

      id = R.id.rb_type_media;
      RadioButton rbTypeMedia = ViewBindings.findChildViewById(rootView, id);
      if (rbTypeMedia == null) {
        break missingId;
      }

      id = R.id.rg_evidence_type;
      RadioGroup rgEvidenceType = ViewBindings.findChildViewById(rootView, id);
      if (rgEvidenceType == null) {
        break missingId;
      }

      id = R.id.tv_link_label;
      TextView tvLinkLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvLinkLabel == null) {
        break missingId;
      }

      id = R.id.tv_selected_count;
      TextView tvSelectedCount = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectedCount == null) {
        break missingId;
      }

      // The root must be a ScrollView; a different root type throws ClassCastException here even
      // when all ten children exist.
      return new DialogAppealBinding((ScrollView) rootView, btnPickMedia, etLink, etReason,
          layoutLink, layoutMedia, rbTypeLink, rbTypeMedia, rgEvidenceType, tvLinkLabel,
          tvSelectedCount);
    }
    // id holds the lookup that broke the block. If et_link is missing, for example, the message
    // names et_link, and et_reason and the later ids are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
