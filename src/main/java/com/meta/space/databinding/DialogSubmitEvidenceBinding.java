/*
 * Holds typed references to the views of the evidence-submission dialog layout, whose root is a
 * ScrollView, so callers can reach them without repeated id lookups. Both inflate overloads lead
 * into bind, which searches the view tree for each required id in a fixed alphabetical order. bind
 * either builds the holder through the private constructor or throws, naming the first id it could
 * not find. The view references are final and set once, so a holder stays tied to the one tree it
 * was built from, and a new holder is needed each time the layout is inflated again.
 */
package com.meta.space.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meta.space.R;

public final class DialogSubmitEvidenceBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns it typed as a ScrollView rather
   * than as a plain View.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button btnEviAddMoreImages;

  @NonNull
  public final CardView cardEviFileSelector;

  /**
   * Like every public field here, it is final and cannot be null once bind has returned, so
   * callers need no null checks.
   */
  @NonNull
  public final CheckBox cbIsSup;

  @NonNull
  public final EditText etEviContent;

  @NonNull
  public final EditText etFileUrls;

  @NonNull
  public final LinearLayout layoutEviImageThumbs;

  @NonNull
  public final HorizontalScrollView scrollEviThumbs;

  @NonNull
  public final Spinner spinnerEviType;

  @NonNull
  public final TextView tvEviContentTitle;

  @NonNull
  public final TextView tvEviFileFormatHint;

  @NonNull
  public final TextView tvEviFileHint;

  @NonNull
  public final TextView tvEviFileLinksTitle;

  /**
   * Private, so instances come only from bind, which has already checked that none of these
   * arguments is null.
   */
  private DialogSubmitEvidenceBinding(@NonNull ScrollView rootView,
      @NonNull Button btnEviAddMoreImages, @NonNull CardView cardEviFileSelector,
      @NonNull CheckBox cbIsSup, @NonNull EditText etEviContent, @NonNull EditText etFileUrls,
      @NonNull LinearLayout layoutEviImageThumbs, @NonNull HorizontalScrollView scrollEviThumbs,
      @NonNull Spinner spinnerEviType, @NonNull TextView tvEviContentTitle,
      @NonNull TextView tvEviFileFormatHint, @NonNull TextView tvEviFileHint,
      @NonNull TextView tvEviFileLinksTitle) {
    this.rootView = rootView;
    this.btnEviAddMoreImages = btnEviAddMoreImages;
    this.cardEviFileSelector = cardEviFileSelector;
    this.cbIsSup = cbIsSup;
    this.etEviContent = etEviContent;
    this.etFileUrls = etFileUrls;
    this.layoutEviImageThumbs = layoutEviImageThumbs;
    this.scrollEviThumbs = scrollEviThumbs;
    this.spinnerEviType = spinnerEviType;
    this.tvEviContentTitle = tvEviContentTitle;
    this.tvEviFileFormatHint = tvEviFileFormatHint;
    this.tvEviFileHint = tvEviFileHint;
    this.tvEviFileLinksTitle = tvEviFileLinksTitle;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root is left detached and gets no layout params from a parent;
   * the caller must add getRoot() to a container itself.
   */
  @NonNull
  public static DialogSubmitEvidenceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false; when it is true, parent.addView is
   * called on it directly.
   */
  @NonNull
  public static DialogSubmitEvidenceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps LayoutInflater returning the layout's own root instead of parent, which
    // bind needs, while parent can still supply layout params; attaching is then done by hand
    // below.
    View root = inflater.inflate(R.layout.dialog_submit_evidence, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Also works on a tree inflated elsewhere, as long as it holds every required id and its root is
   * a ScrollView.
   */
  @NonNull
  public static DialogSubmitEvidenceBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump straight past the return to the error path;
    // only a run in which every lookup succeeds reaches the constructor.
    missingId: {
      // id is set before each lookup so that, after a break, it still names the missing view; if
      // both et_evi_content and et_file_urls were absent, only et_evi_content would be reported.
      id = R.id.btn_evi_add_more_images;
      // findChildViewById searches below rootView and returns null when no view has the id; its
      // result is cast to the variable's type, so a view of another class under this id throws
      // ClassCastException instead.
      Button btnEviAddMoreImages = ViewBindings.findChildViewById(rootView, id);
      if (btnEviAddMoreImages == null) {
        break missingId;
      }

      id = R.id.card_evi_file_selector;
      CardView cardEviFileSelector = ViewBindings.findChildViewById(rootView, id);
      if (cardEviFileSelector == null) {
        break missingId;
      }

      id = R.id.cb_is_sup;
      CheckBox cbIsSup = ViewBindings.findChildViewById(rootView, id);
      if (cbIsSup == null) {
        break missingId;
      }

      id = R.id.et_evi_content;
      EditText etEviContent = ViewBindings.findChildViewById(rootView, id);
      if (etEviContent == null) {
        break missingId;
      }

      id = R.id.et_file_urls;
      EditText etFileUrls = ViewBindings.findChildViewById(rootView, id);
      if (etFileUrls == null) {
        break missingId;
      }

      id = R.id.layout_evi_image_thumbs;
      LinearLayout layoutEviImageThumbs = ViewBindings.findChildViewById(rootView, id);
      if (layoutEviImageThumbs == null) {
        break missingId;
      }

      id = R.id.scroll_evi_thumbs;
      HorizontalScrollView scrollEviThumbs = ViewBindings.findChildViewById(rootView, id);
      if (scrollEviThumbs == null) {
        break missingId;
      }

      id = R.id.spinner_evi_type;
      Spinner spinnerEviType = ViewBindings.findChildViewById(rootView, id);
      if (spinnerEviType == null) {
        break missingId;
      }

      id = R.id.tv_evi_content_title;
      TextView tvEviContentTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvEviContentTitle == null) {
        break missingId;
      }

      id = R.id.tv_evi_file_format_hint;
      TextView tvEviFileFormatHint = ViewBindings.findChildViewById(rootView, id);
      if (tvEviFileFormatHint == null) {
        break missingId;
      }

      id = R.id.tv_evi_file_hint;
      TextView tvEviFileHint = ViewBindings.findChildViewById(rootView, id);
      if (tvEviFileHint == null) {
        break missingId;
      }

      id = R.id.tv_evi_file_links_title;
      TextView tvEviFileLinksTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvEviFileLinksTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the tree's root is not a ScrollView, even after
      // every lookup has passed.
      return new DialogSubmitEvidenceBinding((ScrollView) rootView, btnEviAddMoreImages,
          cardEviFileSelector, cbIsSup, etEviContent, etFileUrls, layoutEviImageThumbs,
          scrollEviThumbs, spinnerEviType, tvEviContentTitle, tvEviFileFormatHint, tvEviFileHint,
          tvEviFileLinksTitle);
    }
    // getResourceName gives the full package:type/entry name, so the message shows the layout id
    // rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
