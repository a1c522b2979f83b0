/*
 * Wraps the dialog_choose_pay_method layout as typed fields: a LinearLayout root holding a
 * RadioGroup and three RadioButton options. Callers can inflate the layout, which then goes
 * through bind, or call bind on a root that is already inflated. bind resolves all four child
 * views and either builds the object or throws, naming the first id it could not find.
 */
package com.meta.space.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meta.space.R;

public final class DialogChoosePayMethodBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RadioButton rbAlipayPkg;

  @NonNull
  public final RadioButton rbCoinPkg;

  @NonNull
  public final RadioButton rbWechatPkg;

  @NonNull
  public final RadioGroup rgPayMethodPkg;

  private DialogChoosePayMethodBinding(@NonNull LinearLayout rootView,
      @NonNull RadioButton rbAlipayPkg, @NonNull RadioButton rbCoinPkg,
      @NonNull RadioButton rbWechatPkg, @NonNull RadioGroup rgPayMethodPkg) {
    this.rootView = rootView;
    this.rbAlipayPkg = rbAlipayPkg;
    this.rbCoinPkg = rbCoinPkg;
    this.rbWechatPkg = rbWechatPkg;
    this.rgPayMethodPkg = rgPayMethodPkg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogChoosePayMethodBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogChoosePayMethodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets parent supply layout parameters without adding
    // the view, so attaching happens only in the branch below, and at most once.
    View root = inflater.inflate(R.layout.dialog_choose_pay_method, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogChoosePayMethodBinding bind(@NonNull View rootView) {
    int id;
    // Each step writes id before its lookup, so a break leaves id holding exactly the view that
    // was missing, and the views found earlier are discarded.
    missingId: {
      id = R.id.rbAlipayPkg;
      RadioButton rbAlipayPkg = ViewBindings.findChildViewById(rootView, id);
      if (rbAlipayPkg == null) {
        break missingId;
      }

      id = R.id.rbCoinPkg;
      RadioButton rbCoinPkg = ViewBindings.findChildViewById(rootView, id);
      if (rbCoinPkg == null) {
        break missingId;
      }

      id = R.id.rbWechatPkg;
      RadioButton rbWechatPkg = ViewBindings.findChildViewById(rootView, id);
      if (rbWechatPkg == null) {
        break missingId;
      }

      id = R.id.rgPayMethodPkg;
      RadioGroup rgPayMethodPkg = ViewBindings.findChildViewById(rootView, id);
      if (rgPayMethodPkg == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; any other root type makes it throw
      // ClassCastException.
      return new DialogChoosePayMethodBinding((LinearLayout) rootView, rbAlipayPkg, rbCoinPkg,
          rbWechatPkg, rgPayMethodPkg);
    }
    // getResourceName turns the int id into its full resource name, so the message reads by name;
    // for example, a missing rbCoinPkg is reported by its name instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
