/*
 * Gives typed access to the 37 child views of the fragment_personal_account layout, whose root
 * must be a NestedScrollView. inflate builds the tree and passes its root to bind. bind looks up
 * every child by id in a fixed order and stops at the first absent one, throwing an error that
 * names it. Otherwise it passes all 37 to the private constructor, which stores them in public
 * final fields. A binding therefore either holds every view or never exists, so callers can use
 * the fields without null checks.
 */
package com.meta.space.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meta.space.R;

public final class FragmentPersonalAccountBinding implements ViewBinding {
  /**
   * Kept private and typed as NestedScrollView so getRoot returns it without a cast; the child
   * views are public fields instead.
   */
  @NonNull
  private final NestedScrollView rootView;

  /**
   * Bound from R.id.btn_back, the same id the notice list and recharge bindings use for their back
   * buttons; the field name is its camel-case form.
   */
  @NonNull
  public final ImageButton btnBack;

  @NonNull
  public final Button btnBuyMonthly;

  /**
   * Declared as TextView rather than Button. The field, the constructor parameter and the lookup
   * variable in bind all carry this type, so changing it means changing all three together.
   */
  @NonNull
  public final TextView btnFinanceRechargeAndSpend;

  @NonNull
  public final TextView btnFinanceWithdraw;

  @NonNull
  public final Button btnRecharge;

  @NonNull
  public final TextView btnShareFriends;

  @NonNull
  public final Button btnWithdraw;

  /**
   * The three cards are separate fields rather than a collection, so adding another means a new
   * field, constructor parameter, assignment, lookup and constructor argument.
   */
  @NonNull
  public final CardView cardAch1;

  @NonNull
  public final CardView cardAch2;

  @NonNull
  public final CardView cardAch3;

  @NonNull
  public final CardView cardInsightsPlaceholder;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final LinearLayout layoutFinanceChips;

  @NonNull
  public final LinearLayout layoutFriendsHeader;

  @NonNull
  public final LinearLayout llVipRow;

  @NonNull
  public final ProgressBar pbRebatesLoading;

  @NonNull
  public final RecyclerView rvOrders;

  @NonNull
  public final RecyclerView rvRebates;

  @NonNull
  public final RecyclerView rvWithdraws;

  @NonNull
  public final TextView tvAchievementTitle;

  @NonNull
  public final TextView tvCompletedTasks;

  @NonNull
  public final TextView tvCompletedTasksBig;

  @NonNull
  public final TextView tvFansCount;

  @NonNull
  public final TextView tvFinanceTitle;

  @NonNull
  public final TextView tvInsightsTitle;

  @NonNull
  public final TextView tvOrdersEmpty;

  @NonNull
  public final TextView tvRebatesEmpty;

  @NonNull
  public final TextView tvStoneBalance;

  @NonNull
  public final TextView tvTodayEarnings;

  @NonNull
  public final TextView tvTotalEarnings;

  @NonNull
  public final TextView tvTotalEarningsBig;

  @NonNull
  public final TextView tvUserName;

  @NonNull
  public final TextView tvVipBadge;

  @NonNull
  public final TextView tvVipExpire;

  @NonNull
  public final TextView tvVipLevel;

  @NonNull
  public final TextView tvWithdrawable;

  @NonNull
  public final TextView tvWithdrawsEmpty;

  /**
   * Private, so bind is the only caller. Many neighbouring parameters share the type TextView, so
   * swapping two arguments in the call from bind still compiles but puts each view in the other's
   * field. The argument list must follow this order exactly.
   */
  private FragmentPersonalAccountBinding(@NonNull NestedScrollView rootView,
      @NonNull ImageButton btnBack, @NonNull Button btnBuyMonthly,
      @NonNull TextView btnFinanceRechargeAndSpend, @NonNull TextView btnFinanceWithdraw,
      @NonNull Button btnRecharge, @NonNull TextView btnShareFriends, @NonNull Button btnWithdraw,
      @NonNull CardView cardAch1, @NonNull CardView cardAch2, @NonNull CardView cardAch3,
      @NonNull CardView cardInsightsPlaceholder, @NonNull ImageView ivAvatar,
      @NonNull LinearLayout layoutFinanceChips, @NonNull LinearLayout layoutFriendsHeader,
      @NonNull LinearLayout llVipRow, @NonNull ProgressBar pbRebatesLoading,
      @NonNull RecyclerView rvOrders, @NonNull RecyclerView rvRebates,
      @NonNull RecyclerView rvWithdraws, @NonNull TextView tvAchievementTitle,
      @NonNull TextView tvCompletedTasks, @NonNull TextView tvCompletedTasksBig,
      @NonNull TextView tvFansCount, @NonNull TextView tvFinanceTitle,
      @NonNull TextView tvInsightsTitle, @NonNull TextView tvOrdersEmpty,
      @NonNull TextView tvRebatesEmpty, @NonNull TextView tvStoneBalance,
      @NonNull TextView tvTodayEarnings, @NonNull TextView tvTotalEarnings,
      @NonNull TextView tvTotalEarningsBig, @NonNull TextView tvUserName,
      @NonNull TextView tvVipBadge, @NonNull TextView tvVipExpire, @NonNull TextView tvVipLevel,
      @NonNull TextView tvWithdrawable, @NonNull TextView tvWithdrawsEmpty) {
    // Each assignment stores a reference only, so the binding and the view tree share the same
    // view objects and changes made through a field show on screen.
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnBuyMonthly = btnBuyMonthly;
    this.btnFinanceRechargeAndSpend = btnFinanceRechargeAndSpend;
    this.btnFinanceWithdraw = btnFinanceWithdraw;
    this.btnRecharge = btnRecharge;
    this.btnShareFriends = btnShareFriends;
    this.btnWithdraw = btnWithdraw;
    this.cardAch1 = cardAch1;
    this.cardAch2 = cardAch2;
    this.cardAch3 = cardAch3;
    this.cardInsightsPlaceholder = cardInsightsPlaceholder;
    this.ivAvatar = ivAvatar;
    this.layoutFinanceChips = layoutFinanceChips;
    this.layoutFriendsHeader = layoutFriendsHeader;
    this.llVipRow = llVipRow;
    this.pbRebatesLoading = pbRebatesLoading;
    this.rvOrders = rvOrders;
    this.rvRebates = rvRebates;
    this.rvWithdraws = rvWithdraws;
    this.tvAchievementTitle = tvAchievementTitle;
    this.tvCompletedTasks = tvCompletedTasks;
    this.tvCompletedTasksBig = tvCompletedTasksBig;
    this.tvFansCount = tvFansCount;
    this.tvFinanceTitle = tvFinanceTitle;
    this.tvInsightsTitle = tvInsightsTitle;
    this.tvOrdersEmpty = tvOrdersEmpty;
    this.tvRebatesEmpty = tvRebatesEmpty;
    this.tvStoneBalance = tvStoneBalance;
    this.tvTodayEarnings = tvTodayEarnings;
    this.tvTotalEarnings = tvTotalEarnings;
    this.tvTotalEarningsBig = tvTotalEarningsBig;
    this.tvUserName = tvUserName;
    this.tvVipBadge = tvVipBadge;
    this.tvVipExpire = tvVipExpire;
    this.tvVipLevel = tvVipLevel;
    this.tvWithdrawable = tvWithdrawable;
    this.tvWithdrawsEmpty = tvWithdrawsEmpty;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    // Returns the same instance on every call; every child field lies beneath it.
    return rootView;
  }

  @NonNull
  public static FragmentPersonalAccountBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no layout params from its XML attributes, so a container it
    // is later added to falls back on its own defaults.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPersonalAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the inflater returns the layout's root rather than the
    // parent, while parent still supplies layout params. Attaching is done by hand below, which
    // needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_personal_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind does all the checking, so a tree inflated here and one passed to bind directly fail in
    // the same way.
    return bind(root);
  }

  /**
   * Works on any already-built tree, so all 37 ids must exist below rootView even if the tree came
   * from another layout.
   */
  @NonNull
  public static FragmentPersonalAccountBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block with its id for the error message.
    int id;
    missingId: {
      id = R.id.btn_back;
      // findChildViewById searches only the views below rootView, not rootView itself, and returns
      // null when rootView is not a ViewGroup. Its result type is inferred from the variable, so a
      // view of an unrelated class under this id throws ClassCastException at this assignment
      // instead of reaching the null check.
      ImageButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnBuyMonthly;
      // Button is a TextView subclass, so this lookup rejects a plain TextView under btnBuyMonthly
      // with ClassCastException, while a Button subclass passes.
      Button btnBuyMonthly = ViewBindings.findChildViewById(rootView, id);
      if (btnBuyMonthly == null) {
        break missingId;
      }

      id = R.id.btnFinanceRechargeAndSpend;
      // The reverse of the Button lookups: any TextView, including a Button, is accepted under
      // this id.
      TextView btnFinanceRechargeAndSpend = ViewBindings.findChildViewById(rootView, id);
      if (btnFinanceRechargeAndSpend == null) {
        break missingId;
      }

      id = R.id.btnFinanceWithdraw;
      TextView btnFinanceWithdraw = ViewBindings.findChildViewById(rootView, id);
      if (btnFinanceWithdraw == null) {
        break missingId;
      }

      id = R.id.btnRecharge;
      Button btnRecharge = ViewBindings.findChildViewById(rootView, id);
      if (btnRecharge == null) {
        break missingId;
      }

      id = R.id.btnShareFriends;
      TextView btnShareFriends = ViewBindings.findChildViewById(rootView, id);
      if (btnShareFriends == null) {
        break missingId;
      }

      id = R.id.btnWithdraw;
      Button btnWithdraw = ViewBindings.findChildViewById(rootView, id);
      if (btnWithdraw == null) {
        break missingId;
      }

      id = R.id.cardAch1;
      // Matches only androidx CardView or its subclasses.
      CardView cardAch1 = ViewBindings.findChildViewById(rootView, id);
      if (cardAch1 == null) {
        break missingId;
      }

      id = R.id.cardAch2;
      CardView cardAch2 = ViewBindings.findChildViewById(rootView, id);
      if (cardAch2 == null) {
        break missingId;
      }

      id = R.id.cardAch3;
      CardView cardAch3 = ViewBindings.findChildViewById(rootView, id);
      if (cardAch3 == null) {
        break missingId;
      }

      id = R.id.cardInsightsPlaceholder;
      CardView cardInsightsPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (cardInsightsPlaceholder == null) {
        break missingId;
      }

      id = R.id.ivAvatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.layoutFinanceChips;
      LinearLayout layoutFinanceChips = ViewBindings.findChildViewById(rootView, id);
      if (layoutFinanceChips == null) {
        break missingId;
      }

      id = R.id.layoutFriendsHeader;
      LinearLayout layoutFriendsHeader = ViewBindings.findChildViewById(rootView, id);
      if (layoutFriendsHeader == null) {
        break missingId;
      }

      id = R.id.llVipRow;
      LinearLayout llVipRow = ViewBindings.findChildViewById(rootView, id);
      if (llVipRow == null) {
        break missingId;
      }

      id = R.id.pbRebatesLoading;
      // Any ProgressBar subclass passes this cast as well.
      ProgressBar pbRebatesLoading = ViewBindings.findChildViewById(rootView, id);
      if (pbRebatesLoading == null) {
        break missingId;
      }

      id = R.id.rvOrders;
      // If the layout repeated an id, findChildViewById would return the first match in its
      // search, so two fields could never get distinct views from one id.
      RecyclerView rvOrders = ViewBindings.findChildViewById(rootView, id);
      if (rvOrders == null) {
        break missingId;
      }

      id = R.id.rvRebates;
      RecyclerView rvRebates = ViewBindings.findChildViewById(rootView, id);
      if (rvRebates == null) {
        break missingId;
      }

      id = R.id.rvWithdraws;
      RecyclerView rvWithdraws = ViewBindings.findChildViewById(rootView, id);
      if (rvWithdraws == null) {
        break missingId;
      }

      // Checks run in the alphabetical order of the field names, which decides the reported id.
      // With tvAchievementTitle and tvWithdrawsEmpty both absent, the error names
      // tvAchievementTitle and the later lookups never run.
      id = R.id.tvAchievementTitle;
      TextView tvAchievementTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAchievementTitle == null) {
        break missingId;
      }

      // tvCompletedTasks and tvCompletedTasksBig are separate ids and separate views, so filling
      // one does not update the other.
      id = R.id.tvCompletedTasks;
      TextView tvCompletedTasks = ViewBindings.findChildViewById(rootView, id);
      if (tvCompletedTasks == null) {
        break missingId;
      }

      id = R.id.tvCompletedTasksBig;
      TextView tvCompletedTasksBig = ViewBindings.findChildViewById(rootView, id);
      if (tvCompletedTasksBig == null) {
        break missingId;
      }

      id = R.id.tvFansCount;
      TextView tvFansCount = ViewBindings.findChildViewById(rootView, id);
      if (tvFansCount == null) {
        break missingId;
      }

      id = R.id.tvFinanceTitle;
      TextView tvFinanceTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvFinanceTitle == null) {
        break missingId;
      }

      id = R.id.tvInsightsTitle;
      TextView tvInsightsTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvInsightsTitle == null) {
        break missingId;
      }

      id = R.id.tvOrdersEmpty;
      TextView tvOrdersEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvOrdersEmpty == null) {
        break missingId;
      }

      id = R.id.tvRebatesEmpty;
      TextView tvRebatesEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvRebatesEmpty == null) {
        break missingId;
      }

      id = R.id.tvStoneBalance;
      TextView tvStoneBalance = ViewBindings.findChildViewById(rootView, id);
      if (tvStoneBalance == null) {
        break missingId;
      }

      id = R.id.tvTodayEarnings;
      TextView tvTodayEarnings = ViewBindings.findChildViewById(rootView, id);
      if (tvTodayEarnings == null) {
        break missingId;
      }

      id = R.id.tvTotalEarnings;
      TextView tvTotalEarnings = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalEarnings == null) {
        break missingId;
      }

      id = R.id.tvTotalEarningsBig;
      TextView tvTotalEarningsBig = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalEarningsBig == null) {
        break missingId;
      }

      id = R.id.tvUserName;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      id = R.id.tvVipBadge;
      TextView tvVipBadge = ViewBindings.findChildViewById(rootView, id);
      if (tvVipBadge == null) {
        break missingId;
      }

      id = R.id.tvVipExpire;
      TextView tvVipExpire = ViewBindings.findChildViewById(rootView, id);
      if (tvVipExpire == null) {
        break missingId;
      }

      id = R.id.tvVipLevel;
      TextView tvVipLevel = ViewBindings.findChildViewById(rootView, id);
      if (tvVipLevel == null) {
        break missingId;
      }

      id = R.id.tvWithdrawable;
      TextView tvWithdrawable = ViewBindings.findChildViewById(rootView, id);
      if (tvWithdrawable == null) {
        break missingId;
      }

      id = R.id.tvWithdrawsEmpty;
      TextView tvWithdrawsEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvWithdrawsEmpty == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a NestedScrollView, and the arguments follow the
      // constructor's parameter order one for one.
      return new FragmentPersonalAccountBinding((NestedScrollView) rootView, btnBack, btnBuyMonthly,
          btnFinanceRechargeAndSpend, btnFinanceWithdraw, btnRecharge, btnShareFriends, btnWithdraw,
          cardAch1, cardAch2, cardAch3, cardInsightsPlaceholder, ivAvatar, layoutFinanceChips,
          layoutFriendsHeader, llVipRow, pbRebatesLoading, rvOrders, rvRebates, rvWithdraws,
          tvAchievementTitle, tvCompletedTasks, tvCompletedTasksBig, tvFansCount, tvFinanceTitle,
          tvInsightsTitle, tvOrdersEmpty, tvRebatesEmpty, tvStoneBalance, tvTodayEarnings,
          tvTotalEarnings, tvTotalEarningsBig, tvUserName, tvVipBadge, tvVipExpire, tvVipLevel,
          tvWithdrawable, tvWithdrawsEmpty);
    }
    // Only a break reaches here, with id still holding the failed lookup. The message ends with
    // that view's full resource name in the form package:id/entry, for example package:id/ivAvatar
    // if that image view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
