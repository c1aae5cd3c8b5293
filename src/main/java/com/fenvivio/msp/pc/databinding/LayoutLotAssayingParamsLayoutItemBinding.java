/*
 * Gives typed access to the three child views of one parameter row: a label, a text field and a
 * dropdown, all under a LinearLayout root. Both inflate overloads end in bind, which resolves
 * every view by id before the private constructor stores them, so an instance exists only when all
 * three were found. It keeps no state beyond these final references.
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

public final class LayoutLotAssayingParamsLayoutItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText layoutLotAssayingParamsLayoutItemEdtParamVal;

  @NonNull
  public final TextView layoutLotAssayingParamsLayoutItemLblParamName;

  @NonNull
  public final Spinner layoutLotAssayingParamsLayoutItemSpnParamVal;

  /**
   * Private so that instances come only from bind, after all three lookups have succeeded.
   */
  private LayoutLotAssayingParamsLayoutItemBinding(@NonNull LinearLayout rootView,
      @NonNull EditText layoutLotAssayingParamsLayoutItemEdtParamVal,
      @NonNull TextView layoutLotAssayingParamsLayoutItemLblParamName,
      @NonNull Spinner layoutLotAssayingParamsLayoutItemSpnParamVal) {
    this.rootView = rootView;
    this.layoutLotAssayingParamsLayoutItemEdtParamVal = layoutLotAssayingParamsLayoutItemEdtParamVal;
    this.layoutLotAssayingParamsLayoutItemLblParamName = layoutLotAssayingParamsLayoutItemLblParamName;
    this.layoutLotAssayingParamsLayoutItemSpnParamVal = layoutLotAssayingParamsLayoutItemSpnParamVal;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLotAssayingParamsLayoutItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLotAssayingParamsLayoutItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false, so parent only supplies layout params and the inflater
    // returns the row itself; a true attachToParent therefore needs a non-null parent for the
    // addView below.
    View root = inflater.inflate(R.layout.layout_lot_assaying_params_layout_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLotAssayingParamsLayoutItemBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first one missing is reported by its id.
    int id;
    missingId: {
      id = R.id.layout_lot_assaying_params_layout_item_edt_param_val;
      EditText layoutLotAssayingParamsLayoutItemEdtParamVal = rootView.findViewById(id);
      if (layoutLotAssayingParamsLayoutItemEdtParamVal == null) {
        break missingId;
      }

      id = R.id.layout_lot_assaying_params_layout_item_lbl_param_name;
      TextView layoutLotAssayingParamsLayoutItemLblParamName = rootView.findViewById(id);
      if (layoutLotAssayingParamsLayoutItemLblParamName == null) {
        break missingId;
      }

      id = R.id.layout_lot_assaying_params_layout_item_spn_param_val;
      Spinner layoutLotAssayingParamsLayoutItemSpnParamVal = rootView.findViewById(id);
      if (layoutLotAssayingParamsLayoutItemSpnParamVal == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root type throws
      // ClassCastException here rather than the missing-view error.
      return new LayoutLotAssayingParamsLayoutItemBinding((LinearLayout) rootView,
          layoutLotAssayingParamsLayoutItemEdtParamVal, layoutLotAssayingParamsLayoutItemLblParamName,
          layoutLotAssayingParamsLayoutItemSpnParamVal);
    }
    // id is declared outside the block, so it still holds the id set just before the failed check;
    // a layout lacking only the spinner reports the spinner's resource name, not the label's.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
