/*
 * Maps the seven data-bound layouts of the app to their binding classes and maps BR ids back to
 * variable names. getDataBinder turns an R.layout id into a local constant, checks the root view's
 * tag and builds the matching *BindingImpl. getLayoutId runs the opposite way, from tag to layout
 * id. The two lookup tables hold the same seven layouts, and InnerBrLookup mirrors the constants
 * of BR.
 */
package com.meta.space;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.meta.space.databinding.ActivityPaymentMethodBindingImpl;
import com.meta.space.databinding.ActivityUserBindingImpl;
import com.meta.space.databinding.FragmentHealthBindingImpl;
import com.meta.space.databinding.FragmentMineBindingImpl;
import com.meta.space.databinding.FragmentXiaoMoBindingImpl;
import com.meta.space.databinding.FragmentXiaoMoAiriBindingImpl;
import com.meta.space.databinding.ItemTaskBindingImpl;
import java.lang.IllegalArgumentException;
import java.lang.Integer;
import java.lang.Object;
import java.lang.Override;
import java.lang.RuntimeException;
import java.lang.String;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The app module's mapper, in the shape the data-binding compiler generates: it maps each
 * data-bound layout to its *BindingImpl, checking the root tag the compiled layout carries.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * The local constants start at 1 because SparseIntArray.get returns 0 for a missing key, so 0
   * means "not a layout of this module".
   */
  private static final int LAYOUT_ACTIVITYPAYMENTMETHOD = 1;
  private static final int LAYOUT_ACTIVITYUSER = 2;
  private static final int LAYOUT_FRAGMENTHEALTH = 3;
  private static final int LAYOUT_FRAGMENTMINE = 4;
  private static final int LAYOUT_FRAGMENTXIAOMO = 5;
  private static final int LAYOUT_FRAGMENTXIAOMOAIRI = 6;
  private static final int LAYOUT_ITEMTASK = 7;

  /**
   * The keys are the R.layout ids, so this table depends on the ids pinned in the committed R.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(7);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.meta.space.R.layout.activity_payment_method, LAYOUT_ACTIVITYPAYMENTMETHOD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.meta.space.R.layout.activity_user, LAYOUT_ACTIVITYUSER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.meta.space.R.layout.fragment_health, LAYOUT_FRAGMENTHEALTH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.meta.space.R.layout.fragment_mine, LAYOUT_FRAGMENTMINE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.meta.space.R.layout.fragment_xiao_mo, LAYOUT_FRAGMENTXIAOMO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.meta.space.R.layout.fragment_xiao_mo_airi, LAYOUT_FRAGMENTXIAOMOAIRI);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.meta.space.R.layout.item_task, LAYOUT_ITEMTASK);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // A layout id not in the table returns null, which lets the merged mapper try its other
    // mappers.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // Every data-bound root carries a tag, so a null tag means the view was not inflated from
      // one of these layouts.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYPAYMENTMETHOD: {
          // The "_0" suffix marks the root tag. For example, inflating item_task gives the tag
          // "layout/item_task_0". Any other tag for a known layout id throws rather than returning
          // null.
          if ("layout/activity_payment_method_0".equals(tag)) {
            return new ActivityPaymentMethodBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_payment_method is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYUSER: {
          if ("layout/activity_user_0".equals(tag)) {
            return new ActivityUserBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_user is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHEALTH: {
          if ("layout/fragment_health_0".equals(tag)) {
            return new FragmentHealthBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_health is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMINE: {
          if ("layout/fragment_mine_0".equals(tag)) {
            return new FragmentMineBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_mine is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTXIAOMO: {
          if ("layout/fragment_xiao_mo_0".equals(tag)) {
            return new FragmentXiaoMoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_xiao_mo is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTXIAOMOAIRI: {
          if ("layout/fragment_xiao_mo_airi_0".equals(tag)) {
            return new FragmentXiaoMoAiriBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_xiao_mo_airi is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMTASK: {
          if ("layout/item_task_0".equals(tag)) {
            return new ItemTaskBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_task is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // None of the data-bound layouts has a <merge> root, so no multi-root binding exists.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // Both a null tag and an unknown tag give 0. For example, "layout/item_task_0" gives
    // R.layout.item_task.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // An id outside 0 to 3 returns null.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // No further mappers are chained from here. The androidx.databinding mapper adds this one
    // itself.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(0);
    return result;
  }

  /**
   * The holder classes are initialized only on first access, so their tables are filled only when
   * a lookup needs them.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(4);

    static {
      // The keys must equal the BR constants; a new layout variable needs an entry both in BR and
      // here.
      sKeys.put(0, "_all");
      sKeys.put(1, "click");
      sKeys.put(2, "task");
      sKeys.put(3, "viewModel");
    }
  }

  private static class InnerLayoutIdLookup {
    /**
     * The keys are the same root tags that getDataBinder accepts.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(7);
    static {
      sKeys.put("layout/activity_payment_method_0", com.meta.space.R.layout.activity_payment_method);
      sKeys.put("layout/activity_user_0", com.meta.space.R.layout.activity_user);
      sKeys.put("layout/fragment_health_0", com.meta.space.R.layout.fragment_health);
      sKeys.put("layout/fragment_mine_0", com.meta.space.R.layout.fragment_mine);
      sKeys.put("layout/fragment_xiao_mo_0", com.meta.space.R.layout.fragment_xiao_mo);
      sKeys.put("layout/fragment_xiao_mo_airi_0", com.meta.space.R.layout.fragment_xiao_mo_airi);
      sKeys.put("layout/item_task_0", com.meta.space.R.layout.item_task);
    }
  }
}
