/*
 * Binds a list-item layout made of a LinearLayout root and five required children: a
 * HorizontalScrollView, a LinearLayout for thumbnails and three TextViews. Both inflate methods
 * create the view and pass it to bind. bind checks each child in turn and throws on the first
 * missing ID rather than returning a partial binding. Each call builds a fresh binding, so a
 * recycled item view can be bound again by calling bind on its root.
 */
package com.meta.space.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meta.space.R;

public final class ItemAppealEvidenceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This view and scrollEviThumbs are each found by their own ID. bind does not check how they are
   * nested.
   */
  @NonNull
  public final LinearLayout layoutEviThumbs;

  @NonNull
  public final HorizontalScrollView scrollEviThumbs;

  @NonNull
  public final TextView tvEviContent;

  @NonNull
  public final TextView tvEviFiles;

  @NonNull
  public final TextView tvEviTime;

  private ItemAppealEvidenceBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout layoutEviThumbs, @NonNull HorizontalScrollView scrollEviThumbs,
      @NonNull TextView tvEviContent, @NonNull TextView tvEviFiles, @NonNull TextView tvEviTime) {
    this.rootView = rootView;
    this.layoutEviThumbs = layoutEviThumbs;
    this.scrollEviThumbs = scrollEviThumbs;
    this.tvEviContent = tvEviContent;
    this.tvEviFiles = tvEviFiles;
    this.tvEviTime = tvEviTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAppealEvidenceBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the item root is returned detached, with no parent to build its
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAppealEvidenceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params. Attaching happens below, so bind always
    // receives the item root, and attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.item_appeal_evidence, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAppealEvidenceBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its ID kept for the error message.
    int id;
    // Lookups run in a fixed order, so when two views are missing the exception names the earlier
    // one, for example layout_evi_thumbs before tv_evi_time.
    missingId: {
      id = R.id.layout_evi_thumbs;
      LinearLayout layoutEviThumbs = ViewBindings.findChildViewById(rootView, id);
      if (layoutEviThumbs == null) {
        break missingId;
      }

      id = R.id.scroll_evi_thumbs;
      HorizontalScrollView scrollEviThumbs = ViewBindings.findChildViewById(rootView, id);
      if (scrollEviThumbs == null) {
        break missingId;
      }

      id = R.id.tv_evi_content;
      TextView tvEviContent = ViewBindings.findChildViewById(rootView, id);
      if (tvEviContent == null) {
        break missingId;
      }

      id = R.id.tv_evi_files;
      TextView tvEviFiles = ViewBindings.findChildViewById(rootView, id);
      if (tvEviFiles == null) {
        break missingId;
      }

      id = R.id.tv_evi_time;
      TextView tvEviTime = ViewBindings.findChildViewById(rootView, id);
      if (tvEviTime == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout. The views found above are passed through
      // unchanged.
      return new ItemAppealEvidenceBinding((LinearLayout) rootView, layoutEviThumbs,
          scrollEviThumbs, tvEviContent, tvEviFiles, tvEviTime);
    }
    // The message uses the full resource name, which includes the package and the id type, so the
    // missing view can be told apart from a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
