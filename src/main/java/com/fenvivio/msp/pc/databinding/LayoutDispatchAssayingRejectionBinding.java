/*
 * Binds a rejection table: a TableLayout root whose tree holds an ImageView, three EditTexts and a
 * TableRow, each exposed as a final field. inflate builds the view tree from the layout resource,
 * then bind resolves the five children in turn. The object is constructed only when every child
 * exists, which keeps all fields non-null. The first id that cannot be found is turned into its
 * resource name and thrown in a NullPointerException, so a broken layout fails when it is bound
 * rather than when a field is first used.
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

public final class LayoutDispatchAssayingRejectionBinding implements ViewBinding {
  @NonNull
  private final TableLayout rootView;

  @NonNull
  public final ImageView layoutReceiptDetailsAssayRejectLblDetails;

  @NonNull
  public final EditText layoutReceiptDetailsAssayRejectLotId;

  @NonNull
  public final EditText layoutReceiptDetailsAssayRejectNob;

  @NonNull
  public final EditText layoutReceiptDetailsAssayRejectQty;

  /**
   * Found by id within the root's tree like the other fields, so it need not be a direct child of
   * the TableLayout.
   */
  @NonNull
  public final TableRow layoutReceiptDetailsRejectTblRow;

  /**
   * Private; reached only from bind once all five lookups have succeeded.
   */
  private LayoutDispatchAssayingRejectionBinding(@NonNull TableLayout rootView,
      @NonNull ImageView layoutReceiptDetailsAssayRejectLblDetails,
      @NonNull EditText layoutReceiptDetailsAssayRejectLotId,
      @NonNull EditText layoutReceiptDetailsAssayRejectNob,
      @NonNull EditText layoutReceiptDetailsAssayRejectQty,
      @NonNull TableRow layoutReceiptDetailsRejectTblRow) {
    this.rootView = rootView;
    this.layoutReceiptDetailsAssayRejectLblDetails = layoutReceiptDetailsAssayRejectLblDetails;
    this.layoutReceiptDetailsAssayRejectLotId = layoutReceiptDetailsAssayRejectLotId;
    this.layoutReceiptDetailsAssayRejectNob = layoutReceiptDetailsAssayRejectNob;
    this.layoutReceiptDetailsAssayRejectQty = layoutReceiptDetailsAssayRejectQty;
    this.layoutReceiptDetailsRejectTblRow = layoutReceiptDetailsRejectTblRow;
  }

  @Override
  @NonNull
  public TableLayout getRoot() {
    // Typed as TableLayout, narrower than the View that ViewBinding declares, so table methods
    // work without a cast.
    return rootView;
  }

  @NonNull
  public static LayoutDispatchAssayingRejectionBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds the table detached; the caller is responsible for adding getRoot() to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDispatchAssayingRejectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching, so the parent only provides layout parameters. The
    // addView that follows does the attaching, and it needs a non-null parent when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.layout_dispatch_assaying_rejection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Runs the same checks as a direct bind call, so a layout resource missing one of the ids
    // throws here rather than returning a partial binding.
    return bind(root);
  }

  @NonNull
  public static LayoutDispatchAssayingRejectionBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing view.
    int id;
    missingId: {
      // Lookups run in field order. If both the quantity field and the row are missing, the
      // message names the quantity id, because it is checked first and the break happens there.
      id = R.id.layout_receipt_details_assay_reject_lbl_details;
      ImageView layoutReceiptDetailsAssayRejectLblDetails = rootView.findViewById(id);
      if (layoutReceiptDetailsAssayRejectLblDetails == null) {
        break missingId;
      }

      id = R.id.layout_receipt_details_assay_reject_lot_id;
      EditText layoutReceiptDetailsAssayRejectLotId = rootView.findViewById(id);
      if (layoutReceiptDetailsAssayRejectLotId == null) {
        break missingId;
      }

      id = R.id.layout_receipt_details_assay_reject_nob;
      EditText layoutReceiptDetailsAssayRejectNob = rootView.findViewById(id);
      if (layoutReceiptDetailsAssayRejectNob == null) {
        break missingId;
      }

      id = R.id.layout_receipt_details_assay_reject_qty;
      EditText layoutReceiptDetailsAssayRejectQty = rootView.findViewById(id);
      if (layoutReceiptDetailsAssayRejectQty == null) {
        break missingId;
      }

      id = R.id.layout_receipt_details_reject_tbl_row;
      TableRow layoutReceiptDetailsRejectTblRow = rootView.findViewById(id);
      if (layoutReceiptDetailsRejectTblRow == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a TableLayout; any other root type throws a
      // ClassCastException here.
      return new LayoutDispatchAssayingRejectionBinding((TableLayout) rootView,
          layoutReceiptDetailsAssayRejectLblDetails, layoutReceiptDetailsAssayRejectLotId,
          layoutReceiptDetailsAssayRejectNob, layoutReceiptDetailsAssayRejectQty,
          layoutReceiptDetailsRejectTblRow);
    }
    // id still holds the last value assigned before the break, which is the id whose lookup
    // returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
