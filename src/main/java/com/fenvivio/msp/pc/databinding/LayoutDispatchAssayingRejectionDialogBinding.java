/*
 * Binds the content of the rejection dialog. The root is a ScrollView, and fourteen views are held
 * as final fields: six TextViews, five EditTexts, one Spinner, one LinearLayout and one
 * TableLayout. Both inflate overloads build the tree from the layout resource and pass it to bind.
 * bind looks up each view by id in a fixed order and builds the object only after every lookup
 * succeeds, so no field is ever null. The first id that fails is converted to its resource name
 * and reported in a NullPointerException. Callers read and write the dialog's inputs through these
 * fields and through getRoot, which returns the ScrollView.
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

public final class LayoutDispatchAssayingRejectionDialogBinding implements ViewBinding {
  /**
   * Kept private and returned only through getRoot, typed as ScrollView.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView layoutDispatchAssayingRejectDescription;

  @NonNull
  public final TextView layoutDispatchAssayingRejectDispatchId;

  /**
   * The editable lot field; the separately bound TextView further down carries its own id, so
   * changing one leaves the other untouched.
   */
  @NonNull
  public final EditText layoutDispatchAssayingRejectEdtLotId;

  @NonNull
  public final EditText layoutDispatchAssayingRejectEdtNOB;

  @NonNull
  public final EditText layoutDispatchAssayingRejectEdtQty;

  @NonNull
  public final EditText layoutDispatchAssayingRejectEdtRemark;

  /**
   * Only the container itself is bound; views added to it at run time are not reachable through
   * this binding.
   */
  @NonNull
  public final LinearLayout layoutDispatchAssayingRejectLinearLayout;

  @NonNull
  public final TextView layoutDispatchAssayingRejectLotId;

  @NonNull
  public final TextView layoutDispatchAssayingRejectNOB;

  @NonNull
  public final TextView layoutDispatchAssayingRejectQty;

  @NonNull
  public final TextView layoutDispatchAssayingRejectRemarkType;

  /**
   * Declared and looked up as an EditText, so the view under this id in the layout must be an
   * EditText or a subclass of it.
   */
  @NonNull
  public final EditText layoutDispatchAssayingRejectSpnDid;

  /**
   * The only Spinner in this binding; setting its items and reading its selection are left to the
   * caller.
   */
  @NonNull
  public final Spinner layoutDispatchAssayingRejectSpnRemarkType;

  /**
   * Bound as an empty holder in the same way: rows added to it later belong to the TableLayout,
   * not to fields of this class.
   */
  @NonNull
  public final TableLayout layoutDispatchAssayingRejectTableLayout;

  /**
   * The arguments are positional, and many of them share a type (six TextViews, five EditTexts).
   * Swapping two of them still compiles but binds the wrong views, so this signature and the call
   * in bind must stay in the same order.
   */
  private LayoutDispatchAssayingRejectionDialogBinding(@NonNull ScrollView rootView,
      @NonNull TextView layoutDispatchAssayingRejectDescription,
      @NonNull TextView layoutDispatchAssayingRejectDispatchId,
      @NonNull EditText layoutDispatchAssayingRejectEdtLotId,
      @NonNull EditText layoutDispatchAssayingRejectEdtNOB,
      @NonNull EditText layoutDispatchAssayingRejectEdtQty,
      @NonNull EditText layoutDispatchAssayingRejectEdtRemark,
      @NonNull LinearLayout layoutDispatchAssayingRejectLinearLayout,
      @NonNull TextView layoutDispatchAssayingRejectLotId,
      @NonNull TextView layoutDispatchAssayingRejectNOB,
      @NonNull TextView layoutDispatchAssayingRejectQty,
      @NonNull TextView layoutDispatchAssayingRejectRemarkType,
      @NonNull EditText layoutDispatchAssayingRejectSpnDid,
      @NonNull Spinner layoutDispatchAssayingRejectSpnRemarkType,
      @NonNull TableLayout layoutDispatchAssayingRejectTableLayout) {
    this.rootView = rootView;
    this.layoutDispatchAssayingRejectDescription = layoutDispatchAssayingRejectDescription;
    this.layoutDispatchAssayingRejectDispatchId = layoutDispatchAssayingRejectDispatchId;
    this.layoutDispatchAssayingRejectEdtLotId = layoutDispatchAssayingRejectEdtLotId;
    this.layoutDispatchAssayingRejectEdtNOB = layoutDispatchAssayingRejectEdtNOB;
    this.layoutDispatchAssayingRejectEdtQty = layoutDispatchAssayingRejectEdtQty;
    this.layoutDispatchAssayingRejectEdtRemark = layoutDispatchAssayingRejectEdtRemark;
    this.layoutDispatchAssayingRejectLinearLayout = layoutDispatchAssayingRejectLinearLayout;
    this.layoutDispatchAssayingRejectLotId = layoutDispatchAssayingRejectLotId;
    this.layoutDispatchAssayingRejectNOB = layoutDispatchAssayingRejectNOB;
    this.layoutDispatchAssayingRejectQty = layoutDispatchAssayingRejectQty;
    this.layoutDispatchAssayingRejectRemarkType = layoutDispatchAssayingRejectRemarkType;
    this.layoutDispatchAssayingRejectSpnDid = layoutDispatchAssayingRejectSpnDid;
    this.layoutDispatchAssayingRejectSpnRemarkType = layoutDispatchAssayingRejectSpnRemarkType;
    this.layoutDispatchAssayingRejectTableLayout = layoutDispatchAssayingRejectTableLayout;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    // Narrows ViewBinding's View return type to ScrollView, so callers can scroll without a cast.
    return rootView;
  }

  @NonNull
  public static LayoutDispatchAssayingRejectionDialogBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Builds the dialog content detached, which suits passing getRoot() to a dialog as its content
    // view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDispatchAssayingRejectionDialogBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // false stops the inflater from attaching the root; the parent, if given, only supplies layout
    // parameters. The attach happens through addView below, which needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.layout_dispatch_assaying_rejection_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Every inflate path ends here, so each of the fourteen ids is checked before the caller gets
    // the binding.
    return bind(root);
  }

  @NonNull
  public static LayoutDispatchAssayingRejectionDialogBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing view.
    int id;
    missingId: {
      // Lookups follow field order; the first one that returns null stops the chain. For example,
      // if the remark and table ids are both absent, the remark id is reported, because it is
      // checked first.
      id = R.id.layout_dispatch_assaying_reject_description;
      TextView layoutDispatchAssayingRejectDescription = rootView.findViewById(id);
      if (layoutDispatchAssayingRejectDescription == null) {
        break missingId;
      }

      id = R.id.layout_dispatch_assaying_reject_dispatch_id;
      TextView layoutDispatchAssayingRejectDispatchId = rootView.findViewById(id);
      if (layoutDispatchAssayingRejectDispatchId == null) {
        break missingId;
      }

      id = R.id.layout_dispatch_assaying_reject_edt_lot_id;
      EditText layoutDispatchAssayingRejectEdtLotId = rootView.findViewById(id);
      if (layoutDispatchAssayingRejectEdtLotId == null) {
        break missingId;
      }

      // The resource names keep their mixed case (edt_NOB, edt_Qty). R's field names must match
      // them exactly, so changing the case of an id in the layout changes which constant this line
      // needs.
      id = R.id.layout_dispatch_assaying_reject_edt_NOB;
      EditText layoutDispatchAssayingRejectEdtNOB = rootView.findViewById(id);
      if (layoutDispatchAssayingRejectEdtNOB == null) {
        break missingId;
      }

      id = R.id.layout_dispatch_assaying_reject_edt_Qty;
      EditText layoutDispatchAssayingRejectEdtQty = rootView.findViewById(id);
      if (layoutDispatchAssayingRejectEdtQty == null) {
        break missingId;
      }

      id = R.id.layout_dispatch_assaying_reject_edt_remark;
      EditText layoutDispatchAssayingRejectEdtRemark = rootView.findViewById(id);
      if (layoutDispatchAssayingRejectEdtRemark == null) {
        break missingId;
      }

      id = R.id.layout_dispatch_assaying_reject_linear_layout;
      LinearLayout layoutDispatchAssayingRejectLinearLayout = rootView.findViewById(id);
      if (layoutDispatchAssayingRejectLinearLayout == null) {
        break missingId;
      }

      id = R.id.layout_dispatch_assaying_reject_lot_id;
      TextView layoutDispatchAssayingRejectLotId = rootView.findViewById(id);
      if (layoutDispatchAssayingRejectLotId == null) {
        break missingId;
      }

      id = R.id.layout_dispatch_assaying_reject_NOB;
      TextView layoutDispatchAssayingRejectNOB = rootView.findViewById(id);
      if (layoutDispatchAssayingRejectNOB == null) {
        break missingId;
      }

      id = R.id.layout_dispatch_assaying_reject_Qty;
      TextView layoutDispatchAssayingRejectQty = rootView.findViewById(id);
      if (layoutDispatchAssayingRejectQty == null) {
        break missingId;
      }

      id = R.id.layout_dispatch_assaying_reject_remark_type;
      TextView layoutDispatchAssayingRejectRemarkType = rootView.findViewById(id);
      if (layoutDispatchAssayingRejectRemarkType == null) {
        break missingId;
      }

      // The value is assigned to an EditText. If the view under this id were another widget type,
      // the cast would fail here with a ClassCastException rather than with the missing-view
      // error.
      id = R.id.layout_dispatch_assaying_reject_spn_did;
      EditText layoutDispatchAssayingRejectSpnDid = rootView.findViewById(id);
      if (layoutDispatchAssayingRejectSpnDid == null) {
        break missingId;
      }

      id = R.id.layout_dispatch_assaying_reject_spn_remark_type;
      Spinner layoutDispatchAssayingRejectSpnRemarkType = rootView.findViewById(id);
      if (layoutDispatchAssayingRejectSpnRemarkType == null) {
        break missingId;
      }

      id = R.id.layout_dispatch_assaying_reject_table_layout;
      TableLayout layoutDispatchAssayingRejectTableLayout = rootView.findViewById(id);
      if (layoutDispatchAssayingRejectTableLayout == null) {
        break missingId;
      }

      // Casts the root to ScrollView, so the layout's top element must be a ScrollView. The
      // arguments follow the constructor's order one for one.
      return new LayoutDispatchAssayingRejectionDialogBinding((ScrollView) rootView,
          layoutDispatchAssayingRejectDescription, layoutDispatchAssayingRejectDispatchId,
          layoutDispatchAssayingRejectEdtLotId, layoutDispatchAssayingRejectEdtNOB,
          layoutDispatchAssayingRejectEdtQty, layoutDispatchAssayingRejectEdtRemark,
          layoutDispatchAssayingRejectLinearLayout, layoutDispatchAssayingRejectLotId,
          layoutDispatchAssayingRejectNOB, layoutDispatchAssayingRejectQty,
          layoutDispatchAssayingRejectRemarkType, layoutDispatchAssayingRejectSpnDid,
          layoutDispatchAssayingRejectSpnRemarkType, layoutDispatchAssayingRejectTableLayout);
    }
    // id holds the value from the lookup that failed. getResourceName gives its package:type/entry
    // form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
