/*
 * Holds typed references to the views of the dialog_task_materials layout. Callers get an instance
 * from inflate, which inflates the layout and passes its root to bind, or they call bind on a tree
 * already inflated from that layout. bind looks up the eleven required ids in a fixed order and
 * either returns a binding holding all of them or throws, naming the first id it could not find.
 * Every field is final and set once in the constructor, so each reference stays tied to the tree
 * it was bound to.
 */
package com.meta.space.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meta.space.R;

public final class DialogTaskMaterialsBinding implements ViewBinding {
  /**
   * The layout's top-level view, typed as ConstraintLayout because bind casts the root to that
   * type; it is private and reached only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton btnClose;

  @NonNull
  public final Button btnConfirm;

  @NonNull
  public final CardView cardTaskInfoMini;

  @NonNull
  public final LinearLayout layoutBottomButtons;

  @NonNull
  public final ConstraintLayout layoutTitle;

  @NonNull
  public final RecyclerView recyclerMaterials;

  @NonNull
  public final TextView tvDialogTitle;

  @NonNull
  public final TextView tvMaterialTaskTitle;

  @NonNull
  public final TextView tvMaterialsDesc;

  @NonNull
  public final TextView tvMaterialsDescContent;

  @NonNull
  public final TextView tvMaterialsTitle;

  /**
   * Private so that instances come only from bind, which has already rejected any null lookup
   * before calling this.
   */
  private DialogTaskMaterialsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton btnClose, @NonNull Button btnConfirm,
      @NonNull CardView cardTaskInfoMini, @NonNull LinearLayout layoutBottomButtons,
      @NonNull ConstraintLayout layoutTitle, @NonNull RecyclerView recyclerMaterials,
      @NonNull TextView tvDialogTitle, @NonNull TextView tvMaterialTaskTitle,
      @NonNull TextView tvMaterialsDesc, @NonNull TextView tvMaterialsDescContent,
      @NonNull TextView tvMaterialsTitle) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnConfirm = btnConfirm;
    this.cardTaskInfoMini = cardTaskInfoMini;
    this.layoutBottomButtons = layoutBottomButtons;
    this.layoutTitle = layoutTitle;
    this.recyclerMaterials = recyclerMaterials;
    this.tvDialogTitle = tvDialogTitle;
    this.tvMaterialTaskTitle = tvMaterialTaskTitle;
    this.tvMaterialsDesc = tvMaterialsDesc;
    this.tvMaterialsDescContent = tvMaterialsDescContent;
    this.tvMaterialsTitle = tvMaterialsTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTaskMaterialsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTaskMaterialsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent goes in with attachToRoot false so the inflater can still build layout params
    // from it without adding the view; the add happens next if wanted, and bind receives the
    // layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.dialog_task_materials, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTaskMaterialsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores its id before searching, so a failed search breaks out with id naming that
    // view; if btn_close is found but btn_confirm is not, id holds R.id.btn_confirm and the later
    // ids are never searched.
    missingId: {
      id = R.id.btn_close;
      // findChildViewById searches the children of rootView and their subtrees, not rootView
      // itself, and returns null when nothing carries the id.
      ImageButton btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btn_confirm;
      Button btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.card_task_info_mini;
      CardView cardTaskInfoMini = ViewBindings.findChildViewById(rootView, id);
      if (cardTaskInfoMini == null) {
        break missingId;
      }

      id = R.id.layout_bottom_buttons;
      LinearLayout layoutBottomButtons = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottomButtons == null) {
        break missingId;
      }

      id = R.id.layout_title;
      ConstraintLayout layoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitle == null) {
        break missingId;
      }

      id = R.id.recycler_materials;
      RecyclerView recyclerMaterials = ViewBindings.findChildViewById(rootView, id);
      if (recyclerMaterials == null) {
        break missingId;
      }

      id = R.id.tv_dialog_title;
      TextView tvDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogTitle == null) {
        break missingId;
      }

      id = R.id.tv_material_task_title;
      TextView tvMaterialTaskTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMaterialTaskTitle == null) {
        break missingId;
      }

      id = R.id.tv_materials_desc;
      TextView tvMaterialsDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvMaterialsDesc == null) {
        break missingId;
      }

      id = R.id.tv_materials_desc_content;
      TextView tvMaterialsDescContent = ViewBindings.findChildViewById(rootView, id);
      if (tvMaterialsDescContent == null) {
        break missingId;
      }

      id = R.id.tv_materials_title;
      TextView tvMaterialsTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMaterialsTitle == null) {
        break missingId;
      }

      return new DialogTaskMaterialsBinding((ConstraintLayout) rootView, btnClose, btnConfirm,
          cardTaskInfoMini, layoutBottomButtons, layoutTitle, recyclerMaterials, tvDialogTitle,
          tvMaterialTaskTitle, tvMaterialsDesc, tvMaterialsDescContent, tvMaterialsTitle);
    }
    // getResourceName turns the failing id into its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
