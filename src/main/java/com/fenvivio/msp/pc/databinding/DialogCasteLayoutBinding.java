/*
 * Wraps the dialog_caste_layout tree, whose root is a ScrollView, and exposes two buttons, a
 * spinner, a text label, a table and a linear container as final public fields. The inflate
 * overloads create the tree and delegate to bind. bind checks all six ids in order and builds the
 * holder only when each one resolves. A missing view ends at once in a NullPointerException that
 * carries the resource name, instead of showing up later as a null dereference in the caller.
 */
package com.fenvivio.msp.pc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fenvivio.msp.pc.R;

public final class DialogCasteLayoutBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final Spinner farmerRegSpnCategory;

  @NonNull
  public final TextView layoutFarmerRegTxtCategory;

  @NonNull
  public final TableLayout layoutReadyToLoadReqTableLayout;

  @NonNull
  public final LinearLayout layoutReadyToLoadReqTopLayout;

  /**
   * Only reachable from bind, which passes each view after it has been found.
   */
  private DialogCasteLayoutBinding(@NonNull ScrollView rootView, @NonNull Button btnCancel,
      @NonNull Button btnSubmit, @NonNull Spinner farmerRegSpnCategory,
      @NonNull TextView layoutFarmerRegTxtCategory,
      @NonNull TableLayout layoutReadyToLoadReqTableLayout,
      @NonNull LinearLayout layoutReadyToLoadReqTopLayout) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnSubmit = btnSubmit;
    this.farmerRegSpnCategory = farmerRegSpnCategory;
    this.layoutFarmerRegTxtCategory = layoutFarmerRegTxtCategory;
    this.layoutReadyToLoadReqTableLayout = layoutReadyToLoadReqTableLayout;
    this.layoutReadyToLoadReqTopLayout = layoutReadyToLoadReqTopLayout;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCasteLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the inflated root keeps no layout parameters from any container until
    // someone adds it to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCasteLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent helps build layout parameters but is not attached here. When attachToParent is
    // true, addView does the attaching and needs parent to be non-null.
    View root = inflater.inflate(R.layout.dialog_caste_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCasteLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // For example, if btn_submit is missing, btn_cancel passes, id is set to R.id.btn_submit, the
    // lookup returns null and the break leaves id at that value for the message below.
    missingId: {
      id = R.id.btn_cancel;
      Button btnCancel = rootView.findViewById(id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_submit;
      Button btnSubmit = rootView.findViewById(id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.farmer_reg_spn_category;
      Spinner farmerRegSpnCategory = rootView.findViewById(id);
      if (farmerRegSpnCategory == null) {
        break missingId;
      }

      id = R.id.layout_farmer_reg_txt_category;
      TextView layoutFarmerRegTxtCategory = rootView.findViewById(id);
      if (layoutFarmerRegTxtCategory == null) {
        break missingId;
      }

      id = R.id.layout_ready_to_load_req_table_layout;
      TableLayout layoutReadyToLoadReqTableLayout = rootView.findViewById(id);
      if (layoutReadyToLoadReqTableLayout == null) {
        break missingId;
      }

      id = R.id.layout_ready_to_load_req_top_layout;
      LinearLayout layoutReadyToLoadReqTopLayout = rootView.findViewById(id);
      if (layoutReadyToLoadReqTopLayout == null) {
        break missingId;
      }

      // Reached only after all six lookups succeed.
      return new DialogCasteLayoutBinding((ScrollView) rootView, btnCancel, btnSubmit,
          farmerRegSpnCategory, layoutFarmerRegTxtCategory, layoutReadyToLoadReqTableLayout,
          layoutReadyToLoadReqTopLayout);
    }
    // The resource name turns the numeric id into readable text. The exception thrown is a
    // NullPointerException even though nothing was dereferenced.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
