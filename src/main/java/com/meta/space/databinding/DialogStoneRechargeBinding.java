/*
 * Binds the dialog_stone_recharge layout to typed fields: a scrolling root with cancel, confirm
 * and six quick buttons, a close text view, a Material text input field, a radio group with three
 * radio buttons, and three text views. Callers get an instance from inflate or bind. bind looks up
 * all seventeen ids under the root in a fixed order and stops at the first absent one with a
 * NullPointerException that names it; otherwise it casts the root to ScrollView and builds the
 * binding. Each field is therefore non-null and fixed for the life of the object.
 */
package com.meta.space.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.meta.space.R;

public final class DialogStoneRechargeBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button btnCancel;

  /**
   * A TextView, not a Button like btnCancel and btnConfirm; the lookup result is cast to TextView,
   * so the layout's view with this id must be a TextView or a subclass of it.
   */
  @NonNull
  public final TextView btnClose;

  @NonNull
  public final Button btnConfirm;

  @NonNull
  public final Button btnQuick10;

  @NonNull
  public final Button btnQuick100;

  @NonNull
  public final Button btnQuick1000;

  @NonNull
  public final Button btnQuick200;

  @NonNull
  public final Button btnQuick50;

  @NonNull
  public final Button btnQuick500;

  /**
   * Typed as TextInputEditText from the Material library, so the layout must use that class or a
   * subclass of it for this id.
   */
  @NonNull
  public final TextInputEditText etAmountYuan;

  @NonNull
  public final RadioButton rbAlipay;

  @NonNull
  public final RadioButton rbBank;

  @NonNull
  public final RadioButton rbWechat;

  /**
   * Bound separately from rbAlipay, rbBank and rbWechat; each of the four is found by its own id
   * anywhere below the root.
   */
  @NonNull
  public final RadioGroup rgPayMethod;

  @NonNull
  public final TextView tvHint;

  @NonNull
  public final TextView tvPackage;

  @NonNull
  public final TextView tvTotal;

  /**
   * Private, called only at the end of bind, once all seventeen views are known to be non-null.
   */
  private DialogStoneRechargeBinding(@NonNull ScrollView rootView, @NonNull Button btnCancel,
      @NonNull TextView btnClose, @NonNull Button btnConfirm, @NonNull Button btnQuick10,
      @NonNull Button btnQuick100, @NonNull Button btnQuick1000, @NonNull Button btnQuick200,
      @NonNull Button btnQuick50, @NonNull Button btnQuick500, @NonNull TextInputEditText etAmountYuan,
      @NonNull RadioButton rbAlipay, @NonNull RadioButton rbBank, @NonNull RadioButton rbWechat,
      @NonNull RadioGroup rgPayMethod, @NonNull TextView tvHint, @NonNull TextView tvPackage,
      @NonNull TextView tvTotal) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnClose = btnClose;
    this.btnConfirm = btnConfirm;
    this.btnQuick10 = btnQuick10;
    this.btnQuick100 = btnQuick100;
    this.btnQuick1000 = btnQuick1000;
    this.btnQuick200 = btnQuick200;
    this.btnQuick50 = btnQuick50;
    this.btnQuick500 = btnQuick500;
    this.etAmountYuan = etAmountYuan;
    this.rbAlipay = rbAlipay;
    this.rbBank = rbBank;
    this.rbWechat = rbWechat;
    this.rgPayMethod = rgPayMethod;
    this.tvHint = tvHint;
    this.tvPackage = tvPackage;
    this.tvTotal = tvTotal;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogStoneRechargeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is always inflated unattached; attachToParent only decides whether addView is
   * called afterwards, and that call throws a NullPointerException if parent is null.
   */
  @NonNull
  public static DialogStoneRechargeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_stone_recharge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogStoneRechargeBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Lookups run in lexicographic order of the field names, which puts btnQuick1000 before
    // btnQuick200 and btnQuick50; the first missing view in that order is the one reported.
    missingId: {
      id = R.id.btnCancel;
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnClose;
      TextView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btnConfirm;
      Button btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.btnQuick10;
      Button btnQuick10 = ViewBindings.findChildViewById(rootView, id);
      if (btnQuick10 == null) {
        break missingId;
      }

      id = R.id.btnQuick100;
      Button btnQuick100 = ViewBindings.findChildViewById(rootView, id);
      if (btnQuick100 == null) {
        break missingId;
      }

      id = R.id.btnQuick1000;
      Button btnQuick1000 = ViewBindings.findChildViewById(rootView, id);
      if (btnQuick1000 == null) {
        break missingId;
      }

      id = R.id.btnQuick200;
      Button btnQuick200 = ViewBindings.findChildViewById(rootView, id);
      if (btnQuick200 == null) {
        break missingId;
      }

      id = R.id.btnQuick50;
      Button btnQuick50 = ViewBindings.findChildViewById(rootView, id);
      if (btnQuick50 == null) {
        break missingId;
      }

      id = R.id.btnQuick500;
      Button btnQuick500 = ViewBindings.findChildViewById(rootView, id);
      if (btnQuick500 == null) {
        break missingId;
      }

      id = R.id.etAmountYuan;
      TextInputEditText etAmountYuan = ViewBindings.findChildViewById(rootView, id);
      if (etAmountYuan == null) {
        break missingId;
      }

      id = R.id.rbAlipay;
      RadioButton rbAlipay = ViewBindings.findChildViewById(rootView, id);
      if (rbAlipay == null) {
        break missingId;
      }

      id = R.id.rbBank;
      RadioButton rbBank = ViewBindings.findChildViewById(rootView, id);
      if (rbBank == null) {
        break missingId;
      }

      id = R.id.rbWechat;
      RadioButton rbWechat = ViewBindings.findChildViewById(rootView, id);
      if (rbWechat == null) {
        break missingId;
      }

      id = R.id.rgPayMethod;
      RadioGroup rgPayMethod = ViewBindings.findChildViewById(rootView, id);
      if (rgPayMethod == null) {
        break missingId;
      }

      id = R.id.tvHint;
      TextView tvHint = ViewBindings.findChildViewById(rootView, id);
      if (tvHint == null) {
        break missingId;
      }

      id = R.id.tvPackage;
      TextView tvPackage = ViewBindings.findChildViewById(rootView, id);
      if (tvPackage == null) {
        break missingId;
      }

      id = R.id.tvTotal;
      TextView tvTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvTotal == null) {
        break missingId;
      }

      // Reached only when all seventeen lookups succeeded; a root that is not a ScrollView makes
      // the cast throw ClassCastException.
      return new DialogStoneRechargeBinding((ScrollView) rootView, btnCancel, btnClose, btnConfirm,
          btnQuick10, btnQuick100, btnQuick1000, btnQuick200, btnQuick50, btnQuick500, etAmountYuan,
          rbAlipay, rbBank, rbWechat, rgPayMethod, tvHint, tvPackage, tvTotal);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message joins the fixed prefix with the resource name, for example
    // package:id/etAmountYuan when that view is the first one missing.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
