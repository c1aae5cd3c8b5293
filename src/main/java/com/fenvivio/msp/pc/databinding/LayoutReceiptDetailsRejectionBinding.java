/*
 * Binds the layout_receipt_details_rejection layout, whose root is a TableLayout containing a
 * TableRow, an ImageView and three EditTexts. inflate creates the tree from
 * R.layout.layout_receipt_details_rejection and passes it to bind, which looks up the five ids in
 * order and builds the binding only if all of them exist. The first missing id is thrown as a
 * NullPointerException that carries its resource name.
 */
package com.fenvivio.msp.pc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TableLayout;
import android.widget.TableRow;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fenvivio.msp.pc.R;

public final class LayoutReceiptDetailsRejectionBinding implements ViewBinding {
  /**
   * getRoot narrows its return type to this TableLayout, so callers get the table type without a
   * cast.
   */
  @NonNull
  private final TableLayout rootView;

  @NonNull
  public final ImageView layoutReceiptDetailsRejectLblDetails;

  @NonNull
  public final EditText layoutReceiptDetailsRejectLotId;

  @NonNull
  public final EditText layoutReceiptDetailsRejectNob;

  @NonNull
  public final EditText layoutReceiptDetailsRejectQty;

  @NonNull
  public final TableRow layoutReceiptDetailsRejectTblRow;

  private LayoutReceiptDetailsRejectionBinding(@NonNull TableLayout rootView,
      @NonNull ImageView layoutReceiptDetailsRejectLblDetails,
      @NonNull EditText layoutReceiptDetailsRejectLotId,
      @NonNull EditText layoutReceiptDetailsRejectNob,
      @NonNull EditText layoutReceiptDetailsRejectQty,
      @NonNull TableRow layoutReceiptDetailsRejectTblRow) {
    this.rootView = rootView;
    this.layoutReceiptDetailsRejectLblDetails = layoutReceiptDetailsRejectLblDetails;
    this.layoutReceiptDetailsRejectLotId = layoutReceiptDetailsRejectLotId;
    this.layoutReceiptDetailsRejectNob = layoutReceiptDetailsRejectNob;
    this.layoutReceiptDetailsRejectQty = layoutReceiptDetailsRejectQty;
    this.layoutReceiptDetailsRejectTblRow = layoutReceiptDetailsRejectTblRow;
  }

  @Override
  @NonNull
  public TableLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutReceiptDetailsRejectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutReceiptDetailsRejectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When a parent is given it only supplies layout params here; attaching is done below, so
    // inflate returns the inflated root and not the parent.
    View root = inflater.inflate(R.layout.layout_receipt_details_rejection, parent, false);
    // Requires a non-null parent when attachToParent is true, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutReceiptDetailsRejectionBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.layout_receipt_details_reject_lbl_details;
      ImageView layoutReceiptDetailsRejectLblDetails = rootView.findViewById(id);
      if (layoutReceiptDetailsRejectLblDetails == null) {
        break missingId;
      }

      id = R.id.layout_receipt_details_reject_lot_id;
      EditText layoutReceiptDetailsRejectLotId = rootView.findViewById(id);
      if (layoutReceiptDetailsRejectLotId == null) {
        break missingId;
      }

      id = R.id.layout_receipt_details_reject_nob;
      EditText layoutReceiptDetailsRejectNob = rootView.findViewById(id);
      if (layoutReceiptDetailsRejectNob == null) {
        break missingId;
      }

      id = R.id.layout_receipt_details_reject_qty;
      EditText layoutReceiptDetailsRejectQty = rootView.findViewById(id);
      if (layoutReceiptDetailsRejectQty == null) {
        break missingId;
      }

      // The TableRow is checked last; it is found even when it sits deeper than a direct child of
      // the root, because findViewById searches the whole subtree.
      id = R.id.layout_receipt_details_reject_tbl_row;
      TableRow layoutReceiptDetailsRejectTblRow = rootView.findViewById(id);
      if (layoutReceiptDetailsRejectTblRow == null) {
        break missingId;
      }

      // The cast to TableLayout throws ClassCastException if the view given to bind has a
      // different root type.
      return new LayoutReceiptDetailsRejectionBinding((TableLayout) rootView,
          layoutReceiptDetailsRejectLblDetails, layoutReceiptDetailsRejectLotId,
          layoutReceiptDetailsRejectNob, layoutReceiptDetailsRejectQty,
          layoutReceiptDetailsRejectTblRow);
    }
    // For example, a layout lacking layout_receipt_details_reject_nob fails at the third lookup,
    // and the message ends with id/layout_receipt_details_reject_nob.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
