/*
 * Gives typed access to fourteen views of the dialog_dispatch_lots layout under its ScrollView
 * root: one auto-complete field, eight edit texts, two spinners, a table, a linear container and a
 * text view. Either inflate overload ends in bind, which resolves each id in a fixed order and
 * builds the holder only after all fourteen are found. The holder keeps no state beyond these
 * final references, and callers read and write the dialog's inputs through them. A missing view
 * stops construction with a NullPointerException that names the first absent id.
 */
package com.fenvivio.msp.pc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fenvivio.msp.pc.R;

public final class DialogDispatchLotsBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  /**
   * The element with this id must be an AutoCompleteTextView or a subclass of it, because bind
   * assigns the result of findViewById to that type.
   */
  @NonNull
  public final AutoCompleteTextView autoLotId;

  @NonNull
  public final EditText edtAvailableLotQuantity;

  @NonNull
  public final EditText edtBagsToBeDispatch;

  @NonNull
  public final EditText edtBillNumber;

  @NonNull
  public final EditText edtFarmerName;

  @NonNull
  public final EditText edtLotNoOfBags;

  @NonNull
  public final EditText edtLotQuantity;

  @NonNull
  public final EditText edtQuantityToBeDispatch;

  @NonNull
  public final TableLayout layoutReadyToLoadReqTableLayout;

  @NonNull
  public final LinearLayout layoutReadyToLoadReqTopLayout;

  @NonNull
  public final TextView layoutRejectReceiptDispatchId;

  /**
   * Looked up as an EditText, so the layout element under this id must be an EditText or a
   * subclass of it.
   */
  @NonNull
  public final EditText layoutRejectReceiptSpnDid;

  @NonNull
  public final Spinner spnLotNo;

  @NonNull
  public final Spinner spnPackType;

  /**
   * Private, so every instance comes from bind with all fourteen views non-null.
   */
  private DialogDispatchLotsBinding(@NonNull ScrollView rootView,
      @NonNull AutoCompleteTextView autoLotId, @NonNull EditText edtAvailableLotQuantity,
      @NonNull EditText edtBagsToBeDispatch, @NonNull EditText edtBillNumber,
      @NonNull EditText edtFarmerName, @NonNull EditText edtLotNoOfBags,
      @NonNull EditText edtLotQuantity, @NonNull EditText edtQuantityToBeDispatch,
      @NonNull TableLayout layoutReadyToLoadReqTableLayout,
      @NonNull LinearLayout layoutReadyToLoadReqTopLayout,
      @NonNull TextView layoutRejectReceiptDispatchId,
      @NonNull EditText layoutRejectReceiptSpnDid, @NonNull Spinner spnLotNo,
      @NonNull Spinner spnPackType) {
    this.rootView = rootView;
    this.autoLotId = autoLotId;
    this.edtAvailableLotQuantity = edtAvailableLotQuantity;
    this.edtBagsToBeDispatch = edtBagsToBeDispatch;
    this.edtBillNumber = edtBillNumber;
    this.edtFarmerName = edtFarmerName;
    this.edtLotNoOfBags = edtLotNoOfBags;
    this.edtLotQuantity = edtLotQuantity;
    this.edtQuantityToBeDispatch = edtQuantityToBeDispatch;
    this.layoutReadyToLoadReqTableLayout = layoutReadyToLoadReqTableLayout;
    this.layoutReadyToLoadReqTopLayout = layoutReadyToLoadReqTopLayout;
    this.layoutRejectReceiptDispatchId = layoutRejectReceiptDispatchId;
    this.layoutRejectReceiptSpnDid = layoutRejectReceiptSpnDid;
    this.spnLotNo = spnLotNo;
    this.spnPackType = spnPackType;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDispatchLotsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates the tree detached from any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDispatchLotsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the explicit addView below, so attachToParent true with a null parent
    // fails there with a NullPointerException.
    View root = inflater.inflate(R.layout.dialog_dispatch_lots, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDispatchLotsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // The block exits at the first gap. A layout missing both edt_bill_number and spn_pack_type
    // reports edt_bill_number, the fourth id checked, and the later lookups never run.
    missingId: {
      id = R.id.auto_lotId;
      AutoCompleteTextView autoLotId = rootView.findViewById(id);
      if (autoLotId == null) {
        break missingId;
      }

      id = R.id.edt_available_lot_quantity;
      // findViewById is generic, so an element of some other class under this id throws
      // ClassCastException at this assignment, not the missing-view exception.
      EditText edtAvailableLotQuantity = rootView.findViewById(id);
      if (edtAvailableLotQuantity == null) {
        break missingId;
      }

      id = R.id.edt_bags_to_be_dispatch;
      EditText edtBagsToBeDispatch = rootView.findViewById(id);
      if (edtBagsToBeDispatch == null) {
        break missingId;
      }

      id = R.id.edt_bill_number;
      EditText edtBillNumber = rootView.findViewById(id);
      if (edtBillNumber == null) {
        break missingId;
      }

      id = R.id.edt_farmer_name;
      EditText edtFarmerName = rootView.findViewById(id);
      if (edtFarmerName == null) {
        break missingId;
      }

      id = R.id.edt_lot_no_of_bags;
      EditText edtLotNoOfBags = rootView.findViewById(id);
      if (edtLotNoOfBags == null) {
        break missingId;
      }

      id = R.id.edt_lot_quantity;
      EditText edtLotQuantity = rootView.findViewById(id);
      if (edtLotQuantity == null) {
        break missingId;
      }

      id = R.id.edt_quantity_to_be_dispatch;
      EditText edtQuantityToBeDispatch = rootView.findViewById(id);
      if (edtQuantityToBeDispatch == null) {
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

      id = R.id.layout_reject_receipt_dispatch_id;
      TextView layoutRejectReceiptDispatchId = rootView.findViewById(id);
      if (layoutRejectReceiptDispatchId == null) {
        break missingId;
      }

      id = R.id.layout_reject_receipt_spn_did;
      EditText layoutRejectReceiptSpnDid = rootView.findViewById(id);
      if (layoutRejectReceiptSpnDid == null) {
        break missingId;
      }

      id = R.id.spn_lot_no;
      Spinner spnLotNo = rootView.findViewById(id);
      if (spnLotNo == null) {
        break missingId;
      }

      id = R.id.spn_pack_type;
      Spinner spnPackType = rootView.findViewById(id);
      if (spnPackType == null) {
        break missingId;
      }

      // The cast is the last check. If the root passed to bind is not a ScrollView, it fails here
      // even though all fourteen children were found.
      return new DialogDispatchLotsBinding((ScrollView) rootView, autoLotId,
          edtAvailableLotQuantity, edtBagsToBeDispatch, edtBillNumber, edtFarmerName,
          edtLotNoOfBags, edtLotQuantity, edtQuantityToBeDispatch, layoutReadyToLoadReqTableLayout,
          layoutReadyToLoadReqTopLayout, layoutRejectReceiptDispatchId, layoutRejectReceiptSpnDid,
          spnLotNo, spnPackType);
    }
    // Converts the id left by the break into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
