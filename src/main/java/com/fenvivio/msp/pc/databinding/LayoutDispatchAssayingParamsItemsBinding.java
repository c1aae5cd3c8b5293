/*
 * Wraps one inflated parameter row in an object that exposes its three child views as final
 * fields: a TextView label, an EditText and a Spinner, all held by a LinearLayout root. Both
 * inflate overloads end in bind, which finds each child by resource id and builds the object only
 * when all three are found, so a binding never holds a null view. If the layout lacks any of the
 * ids, bind throws a NullPointerException that names that id.
 */
package com.fenvivio.msp.pc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fenvivio.msp.pc.R;

public final class LayoutDispatchAssayingParamsItemsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText layoutDispatchAssayingParamsLayoutItemEdtParamVal;

  @NonNull
  public final TextView layoutDispatchAssayingParamsLayoutItemLblParamName;

  @NonNull
  public final Spinner layoutDispatchAssayingParamsLayoutItemSpnParamVal;

  /**
   * Private, so bind is the only way to get an instance, and every argument has already passed its
   * null check there.
   */
  private LayoutDispatchAssayingParamsItemsBinding(@NonNull LinearLayout rootView,
      @NonNull EditText layoutDispatchAssayingParamsLayoutItemEdtParamVal,
      @NonNull TextView layoutDispatchAssayingParamsLayoutItemLblParamName,
      @NonNull Spinner layoutDispatchAssayingParamsLayoutItemSpnParamVal) {
    this.rootView = rootView;
    this.layoutDispatchAssayingParamsLayoutItemEdtParamVal = layoutDispatchAssayingParamsLayoutItemEdtParamVal;
    this.layoutDispatchAssayingParamsLayoutItemLblParamName = layoutDispatchAssayingParamsLayoutItemLblParamName;
    this.layoutDispatchAssayingParamsLayoutItemSpnParamVal = layoutDispatchAssayingParamsLayoutItemSpnParamVal;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the root typed as LinearLayout, so callers can use layout methods without a cast.
    return rootView;
  }

  @NonNull
  public static LayoutDispatchAssayingParamsItemsBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Same as passing a null parent and false: the row is built detached, and the caller must add
    // getRoot() to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDispatchAssayingParamsItemsBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attaching, so the parent only supplies layout parameters. The addView
    // below does the attaching, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.layout_dispatch_assaying_params_items, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDispatchAssayingParamsItemsBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing view.
    int id;
    missingId: {
      // Views are checked in this fixed order, so when several are missing the message names the
      // earliest. For example, with the label and spinner both absent, id still holds the label's
      // id at the break.
      id = R.id.layout_dispatch_assaying_params_layout_item_edt_param_val;
      EditText layoutDispatchAssayingParamsLayoutItemEdtParamVal = rootView.findViewById(id);
      if (layoutDispatchAssayingParamsLayoutItemEdtParamVal == null) {
        break missingId;
      }

      id = R.id.layout_dispatch_assaying_params_layout_item_lbl_param_name;
      TextView layoutDispatchAssayingParamsLayoutItemLblParamName = rootView.findViewById(id);
      if (layoutDispatchAssayingParamsLayoutItemLblParamName == null) {
        break missingId;
      }

      id = R.id.layout_dispatch_assaying_params_layout_item_spn_param_val;
      Spinner layoutDispatchAssayingParamsLayoutItemSpnParamVal = rootView.findViewById(id);
      if (layoutDispatchAssayingParamsLayoutItemSpnParamVal == null) {
        break missingId;
      }

      // The cast assumes the layout's root element is a LinearLayout; any other root type fails
      // here with a ClassCastException instead of the missing-view error.
      return new LayoutDispatchAssayingParamsItemsBinding((LinearLayout) rootView,
          layoutDispatchAssayingParamsLayoutItemEdtParamVal,
          layoutDispatchAssayingParamsLayoutItemLblParamName,
          layoutDispatchAssayingParamsLayoutItemSpnParamVal);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message shows
    // a readable id instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
