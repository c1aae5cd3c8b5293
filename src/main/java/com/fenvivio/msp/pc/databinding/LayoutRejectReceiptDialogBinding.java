/*
 * Wraps the reject-receipt dialog layout so callers reach its views as typed fields instead of
 * repeated lookups. Either inflate overload builds the view tree and passes its root to bind. bind
 * looks up each required id in a fixed order. Only if all fourteen are present does it hand them,
 * with the ScrollView root, to the private constructor. A layout that lacks any listed id fails at
 * bind time with that id's resource name, rather than later at first use.
 */
package com.fenvivio.msp.pc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

public final class LayoutRejectReceiptDialogBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot, whose return type narrows the ViewBinding
   * contract to ScrollView.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TableLayout layoutReadyToLoadReqTableLayout;

  @NonNull
  public final LinearLayout layoutReadyToLoadReqTopLayout;

  @NonNull
  public final TextView layoutRejectReceiptDiscription;

  @NonNull
  public final TextView layoutRejectReceiptDispatchId;

  @NonNull
  public final EditText layoutRejectReceiptEdtLotId;

  @NonNull
  public final EditText layoutRejectReceiptEdtNOB;

  @NonNull
  public final EditText layoutRejectReceiptEdtQty;

  @NonNull
  public final EditText layoutRejectReceiptEdtRemark;

  @NonNull
  public final TextView layoutRejectReceiptLotId;

  @NonNull
  public final TextView layoutRejectReceiptNOB;

  @NonNull
  public final TextView layoutRejectReceiptQty;

  @NonNull
  public final TextView layoutRejectReceiptRemarkType;

  /**
   * Typed as EditText, so whatever view carries this id must be an EditText. findViewById's
   * generic result is cast on assignment, and a different widget type throws ClassCastException in
   * bind.
   */
  @NonNull
  public final EditText layoutRejectReceiptSpnDid;

  @NonNull
  public final Spinner layoutRejectReceiptSpnRemarkType;

  /**
   * Private, so every instance comes from bind and has passed its null checks; each field is
   * therefore non-null once an instance exists.
   */
  private LayoutRejectReceiptDialogBinding(@NonNull ScrollView rootView,
      @NonNull TableLayout layoutReadyToLoadReqTableLayout,
      @NonNull LinearLayout layoutReadyToLoadReqTopLayout,
      @NonNull TextView layoutRejectReceiptDiscription, @NonNull TextView layoutRejectReceiptDispatchId,
      @NonNull EditText layoutRejectReceiptEdtLotId, @NonNull EditText layoutRejectReceiptEdtNOB,
      @NonNull EditText layoutRejectReceiptEdtQty, @NonNull EditText layoutRejectReceiptEdtRemark,
      @NonNull TextView layoutRejectReceiptLotId, @NonNull TextView layoutRejectReceiptNOB,
      @NonNull TextView layoutRejectReceiptQty, @NonNull TextView layoutRejectReceiptRemarkType,
      @NonNull EditText layoutRejectReceiptSpnDid,
      @NonNull Spinner layoutRejectReceiptSpnRemarkType) {
    this.rootView = rootView;
    this.layoutReadyToLoadReqTableLayout = layoutReadyToLoadReqTableLayout;
    this.layoutReadyToLoadReqTopLayout = layoutReadyToLoadReqTopLayout;
    this.layoutRejectReceiptDiscription = layoutRejectReceiptDiscription;
    this.layoutRejectReceiptDispatchId = layoutRejectReceiptDispatchId;
    this.layoutRejectReceiptEdtLotId = layoutRejectReceiptEdtLotId;
    this.layoutRejectReceiptEdtNOB = layoutRejectReceiptEdtNOB;
    this.layoutRejectReceiptEdtQty = layoutRejectReceiptEdtQty;
    this.layoutRejectReceiptEdtRemark = layoutRejectReceiptEdtRemark;
    this.layoutRejectReceiptLotId = layoutRejectReceiptLotId;
    this.layoutRejectReceiptNOB = layoutRejectReceiptNOB;
    this.layoutRejectReceiptQty = layoutRejectReceiptQty;
    this.layoutRejectReceiptRemarkType = layoutRejectReceiptRemarkType;
    this.layoutRejectReceiptSpnDid = layoutRejectReceiptSpnDid;
    this.layoutRejectReceiptSpnRemarkType = layoutRejectReceiptSpnRemarkType;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRejectReceiptDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent to supply layout parameters, so the caller adds getRoot()
    // to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRejectReceiptDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent so the root gets layout parameters from it, but passes false so inflate
    // returns the layout's own root rather than parent. bind needs that root, since it casts it to
    // ScrollView.
    View root = inflater.inflate(R.layout.layout_reject_receipt_dialog, parent, false);
    // With attachToParent true, parent must be non-null, as addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after attaching, so a failed lookup throws with the root already added to parent.
    return bind(root);
  }

  @NonNull
  public static LayoutRejectReceiptDialogBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; its id is reported below.
    int id;
    // Each lookup stores its id in id before searching, so a break out of this block leaves id
    // naming the view that was not found. The label and the later local string share a name
    // without clashing, as Java keeps labels and variables in separate namespaces.
    missingId: {
      id = R.id.layout_ready_to_load_req_table_layout;
      // findViewById searches rootView and all its descendants, returning the first match or null.
      TableLayout layoutReadyToLoadReqTableLayout = rootView.findViewById(id);
      if (layoutReadyToLoadReqTableLayout == null) {
        break missingId;
      }

      id = R.id.layout_ready_to_load_req_top_layout;
      LinearLayout layoutReadyToLoadReqTopLayout = rootView.findViewById(id);
      if (layoutReadyToLoadReqTopLayout == null) {
        break missingId;
      }

      id = R.id.layout_reject_receipt_discription;
      TextView layoutRejectReceiptDiscription = rootView.findViewById(id);
      if (layoutRejectReceiptDiscription == null) {
        break missingId;
      }

      id = R.id.layout_reject_receipt_dispatch_id;
      TextView layoutRejectReceiptDispatchId = rootView.findViewById(id);
      if (layoutRejectReceiptDispatchId == null) {
        break missingId;
      }

      id = R.id.layout_reject_receipt_edt_lot_id;
      EditText layoutRejectReceiptEdtLotId = rootView.findViewById(id);
      if (layoutRejectReceiptEdtLotId == null) {
        break missingId;
      }

      id = R.id.layout_reject_receipt_edt_NOB;
      EditText layoutRejectReceiptEdtNOB = rootView.findViewById(id);
      if (layoutRejectReceiptEdtNOB == null) {
        break missingId;
      }

      id = R.id.layout_reject_receipt_edt_Qty;
      EditText layoutRejectReceiptEdtQty = rootView.findViewById(id);
      if (layoutRejectReceiptEdtQty == null) {
        break missingId;
      }

      id = R.id.layout_reject_receipt_edt_remark;
      EditText layoutRejectReceiptEdtRemark = rootView.findViewById(id);
      if (layoutRejectReceiptEdtRemark == null) {
        break missingId;
      }

      id = R.id.layout_reject_receipt_lot_id;
      TextView layoutRejectReceiptLotId = rootView.findViewById(id);
      if (layoutRejectReceiptLotId == null) {
        break missingId;
      }

      id = R.id.layout_reject_receipt_NOB;
      TextView layoutRejectReceiptNOB = rootView.findViewById(id);
      if (layoutRejectReceiptNOB == null) {
        break missingId;
      }

      id = R.id.layout_reject_receipt_Qty;
      TextView layoutRejectReceiptQty = rootView.findViewById(id);
      if (layoutRejectReceiptQty == null) {
        break missingId;
      }

      id = R.id.layout_reject_receipt_remark_type;
      TextView layoutRejectReceiptRemarkType = rootView.findViewById(id);
      if (layoutRejectReceiptRemarkType == null) {
        break missingId;
      }

      id = R.id.layout_reject_receipt_spn_did;
      EditText layoutRejectReceiptSpnDid = rootView.findViewById(id);
      if (layoutRejectReceiptSpnDid == null) {
        break missingId;
      }

      id = R.id.layout_reject_receipt_spn_remark_type;
      Spinner layoutRejectReceiptSpnRemarkType = rootView.findViewById(id);
      if (layoutRejectReceiptSpnRemarkType == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups succeeded. The cast throws ClassCastException if
      // the layout's root is not a ScrollView.
      return new LayoutRejectReceiptDialogBinding((ScrollView) rootView,
          layoutReadyToLoadReqTableLayout, layoutReadyToLoadReqTopLayout,
          layoutRejectReceiptDiscription, layoutRejectReceiptDispatchId,
          layoutRejectReceiptEdtLotId, layoutRejectReceiptEdtNOB, layoutRejectReceiptEdtQty,
          layoutRejectReceiptEdtRemark, layoutRejectReceiptLotId, layoutRejectReceiptNOB,
          layoutRejectReceiptQty, layoutRejectReceiptRemarkType, layoutRejectReceiptSpnDid,
          layoutRejectReceiptSpnRemarkType);
    }
    // For example, if only the remark spinner is absent, id still holds
    // R.id.layout_reject_receipt_spn_remark_type, and the message ends with that resource's full
    // package:type/name string.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
