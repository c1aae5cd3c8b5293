/*
 * Binds layout_reject_receipt: a RelativeLayout root with a TableLayout, a LinearLayout, three
 * TextViews, two EditTexts and a Spinner. The table and the top layout are found under ids that
 * begin with layout_ready_to_load_req, and their fields are named after those ids; the other views
 * use layout_reject_receipt ids. inflate builds the tree and delegates to bind, which resolves the
 * eight ids in order and throws a NullPointerException naming the first absent one, so a returned
 * binding has every field set.
 */
package com.fenvivio.msp.pc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fenvivio.msp.pc.R;

public final class LayoutRejectReceiptBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TableLayout layoutReadyToLoadReqTableLayout;

  @NonNull
  public final LinearLayout layoutReadyToLoadReqTopLayout;

  @NonNull
  public final TextView layoutRejectReceiptDiscription;

  @NonNull
  public final TextView layoutRejectReceiptDispatchId;

  @NonNull
  public final EditText layoutRejectReceiptEdtRemark;

  @NonNull
  public final TextView layoutRejectReceiptRemarkType;

  @NonNull
  public final EditText layoutRejectReceiptSpnDid;

  @NonNull
  public final Spinner layoutRejectReceiptSpnRemarkType;

  /**
   * Private; bind is the only caller, and only after all eight lookups have succeeded.
   */
  private LayoutRejectReceiptBinding(@NonNull RelativeLayout rootView,
      @NonNull TableLayout layoutReadyToLoadReqTableLayout,
      @NonNull LinearLayout layoutReadyToLoadReqTopLayout,
      @NonNull TextView layoutRejectReceiptDiscription,
      @NonNull TextView layoutRejectReceiptDispatchId,
      @NonNull EditText layoutRejectReceiptEdtRemark,
      @NonNull TextView layoutRejectReceiptRemarkType,
      @NonNull EditText layoutRejectReceiptSpnDid,
      @NonNull Spinner layoutRejectReceiptSpnRemarkType) {
    this.rootView = rootView;
    this.layoutReadyToLoadReqTableLayout = layoutReadyToLoadReqTableLayout;
    this.layoutReadyToLoadReqTopLayout = layoutReadyToLoadReqTopLayout;
    this.layoutRejectReceiptDiscription = layoutRejectReceiptDiscription;
    this.layoutRejectReceiptDispatchId = layoutRejectReceiptDispatchId;
    this.layoutRejectReceiptEdtRemark = layoutRejectReceiptEdtRemark;
    this.layoutRejectReceiptRemarkType = layoutRejectReceiptRemarkType;
    this.layoutRejectReceiptSpnDid = layoutRejectReceiptSpnDid;
    this.layoutRejectReceiptSpnRemarkType = layoutRejectReceiptSpnRemarkType;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRejectReceiptBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates an unattached root that has no layout params supplied by a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRejectReceiptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded, so the call returns the layout root; parent only supplies
    // layout params.
    View root = inflater.inflate(R.layout.layout_reject_receipt, parent, false);
    // addView on a null parent throws, so attachToParent true needs a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRejectReceiptBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // These two lookups succeed only if layout_reject_receipt declares the same id names as
      // layout_ready_to_load_req; R.id values are shared across layouts, so both bindings look up
      // the same integers.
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

      id = R.id.layout_reject_receipt_edt_remark;
      EditText layoutRejectReceiptEdtRemark = rootView.findViewById(id);
      if (layoutRejectReceiptEdtRemark == null) {
        break missingId;
      }

      id = R.id.layout_reject_receipt_remark_type;
      TextView layoutRejectReceiptRemarkType = rootView.findViewById(id);
      if (layoutRejectReceiptRemarkType == null) {
        break missingId;
      }

      id = R.id.layout_reject_receipt_spn_did;
      // The view under this id must be an EditText or a subclass of it; findViewById's generic
      // result is cast on assignment, so any other type throws ClassCastException here instead of
      // taking the null path.
      EditText layoutRejectReceiptSpnDid = rootView.findViewById(id);
      if (layoutRejectReceiptSpnDid == null) {
        break missingId;
      }

      id = R.id.layout_reject_receipt_spn_remark_type;
      Spinner layoutRejectReceiptSpnRemarkType = rootView.findViewById(id);
      if (layoutRejectReceiptSpnRemarkType == null) {
        break missingId;
      }

      // Reached only after all eight checks pass; the cast fails with ClassCastException if the
      // root is not a RelativeLayout.
      return new LayoutRejectReceiptBinding((RelativeLayout) rootView,
          layoutReadyToLoadReqTableLayout, layoutReadyToLoadReqTopLayout,
          layoutRejectReceiptDiscription, layoutRejectReceiptDispatchId, layoutRejectReceiptEdtRemark,
          layoutRejectReceiptRemarkType, layoutRejectReceiptSpnDid, layoutRejectReceiptSpnRemarkType);
    }
    // For example, a layout missing the remark-type Spinner reaches here at the eighth and last
    // lookup, and the message ends with id/layout_reject_receipt_spn_remark_type.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
