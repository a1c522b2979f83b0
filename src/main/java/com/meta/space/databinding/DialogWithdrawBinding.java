/*
 * Holds typed references to the views of the dialog_withdraw layout: two buttons, three EditText
 * fields and two text views under a LinearLayout root. inflate inflates the layout and passes its
 * root to bind; bind searches the seven ids in a fixed order and either builds the binding with
 * all of them or throws naming the first id it could not find. Every field is final and set only
 * through the private constructor.
 */
package com.meta.space.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meta.space.R;

public final class DialogWithdrawBinding implements ViewBinding {
  /**
   * Private root returned by getRoot; its LinearLayout type matches the cast in bind, which throws
   * ClassCastException for any other root class.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnConfirm;

  @NonNull
  public final EditText etAmountYuan;

  @NonNull
  public final EditText etPayeeAccount;

  @NonNull
  public final EditText etPayeeRealName;

  @NonNull
  public final TextView tvHint;

  @NonNull
  public final TextView tvTitle;

  private DialogWithdrawBinding(@NonNull LinearLayout rootView, @NonNull Button btnCancel,
      @NonNull Button btnConfirm, @NonNull EditText etAmountYuan,
      @NonNull EditText etPayeeAccount, @NonNull EditText etPayeeRealName, @NonNull TextView tvHint,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnConfirm = btnConfirm;
    this.etAmountYuan = etAmountYuan;
    this.etPayeeAccount = etPayeeAccount;
    this.etPayeeRealName = etPayeeRealName;
    this.tvHint = tvHint;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogWithdrawBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogWithdrawBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only, since attachToRoot is false; the addView below
    // attaches when asked, and bind always gets the layout's root rather than the parent.
    View root = inflater.inflate(R.layout.dialog_withdraw, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogWithdrawBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The search runs btnCancel first and tvTitle last, storing each id before its lookup; the
    // first null breaks out with id naming that view, so if btnCancel and tvHint are both missing
    // only btnCancel is reported.
    missingId: {
      id = R.id.btnCancel;
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnConfirm;
      Button btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.etAmountYuan;
      EditText etAmountYuan = ViewBindings.findChildViewById(rootView, id);
      if (etAmountYuan == null) {
        break missingId;
      }

      id = R.id.etPayeeAccount;
      EditText etPayeeAccount = ViewBindings.findChildViewById(rootView, id);
      if (etPayeeAccount == null) {
        break missingId;
      }

      id = R.id.etPayeeRealName;
      EditText etPayeeRealName = ViewBindings.findChildViewById(rootView, id);
      if (etPayeeRealName == null) {
        break missingId;
      }

      id = R.id.tvHint;
      TextView tvHint = ViewBindings.findChildViewById(rootView, id);
      if (tvHint == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only after all seven lookups returned a view, so no argument here is null.
      return new DialogWithdrawBinding((LinearLayout) rootView, btnCancel, btnConfirm, etAmountYuan,
          etPayeeAccount, etPayeeRealName, tvHint, tvTitle);
    }
    // getResourceName converts the failed id to its full package:type/entry name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
