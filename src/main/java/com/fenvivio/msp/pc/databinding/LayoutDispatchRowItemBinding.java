/*
 * Binds one table row: a TableRow root holding three EditTexts, a LinearLayout and an ImageButton,
 * each exposed as a final field. Each inflate call produces a new row, and bind resolves the five
 * views within that row's own tree, so ids repeated across several inflated rows are still found
 * per row. The binding is returned only when all five views exist; the first missing id is
 * reported in a NullPointerException.
 */
package com.fenvivio.msp.pc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TableRow;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fenvivio.msp.pc.R;

public final class LayoutDispatchRowItemBinding implements ViewBinding {
  @NonNull
  private final TableRow rootView;

  @NonNull
  public final EditText edtBagsToBeDispatch1;

  @NonNull
  public final EditText edtLotNo;

  @NonNull
  public final EditText edtQuantityToBeDispatch1;

  @NonNull
  public final LinearLayout layoutRow;

  @NonNull
  public final ImageButton removeRejectRow;

  /**
   * Private; only bind constructs it, after every lookup has succeeded.
   */
  private LayoutDispatchRowItemBinding(@NonNull TableRow rootView,
      @NonNull EditText edtBagsToBeDispatch1, @NonNull EditText edtLotNo,
      @NonNull EditText edtQuantityToBeDispatch1, @NonNull LinearLayout layoutRow,
      @NonNull ImageButton removeRejectRow) {
    this.rootView = rootView;
    this.edtBagsToBeDispatch1 = edtBagsToBeDispatch1;
    this.edtLotNo = edtLotNo;
    this.edtQuantityToBeDispatch1 = edtQuantityToBeDispatch1;
    this.layoutRow = layoutRow;
    this.removeRejectRow = removeRejectRow;
  }

  @Override
  @NonNull
  public TableRow getRoot() {
    // Typed as TableRow, so the root can be passed wherever a TableRow is expected without a cast.
    return rootView;
  }

  @NonNull
  public static LayoutDispatchRowItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds the row detached; the caller decides which table it joins and adds getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDispatchRowItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With a non-null parent, the inflater creates the root's layout parameters from that parent,
    // so pass the table the row will join even when attaching later. addView below needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_dispatch_row_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // findViewById searches only this root's tree, so each row's binding points at its own views
    // and not at those in sibling rows.
    return bind(root);
  }

  @NonNull
  public static LayoutDispatchRowItemBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing view.
    int id;
    missingId: {
      // Lookups go in field order; if both the lot field and the button are missing, the lot
      // field's id is reported.
      id = R.id.edt_bags_to_be_dispatch1;
      EditText edtBagsToBeDispatch1 = rootView.findViewById(id);
      if (edtBagsToBeDispatch1 == null) {
        break missingId;
      }

      id = R.id.edt_lot_no;
      EditText edtLotNo = rootView.findViewById(id);
      if (edtLotNo == null) {
        break missingId;
      }

      id = R.id.edt_quantity_to_be_dispatch1;
      EditText edtQuantityToBeDispatch1 = rootView.findViewById(id);
      if (edtQuantityToBeDispatch1 == null) {
        break missingId;
      }

      id = R.id.layout_row;
      LinearLayout layoutRow = rootView.findViewById(id);
      if (layoutRow == null) {
        break missingId;
      }

      id = R.id.removeRejectRow;
      ImageButton removeRejectRow = rootView.findViewById(id);
      if (removeRejectRow == null) {
        break missingId;
      }

      // Requires the layout's root to be a TableRow, or the cast throws a ClassCastException.
      return new LayoutDispatchRowItemBinding((TableRow) rootView, edtBagsToBeDispatch1, edtLotNo,
          edtQuantityToBeDispatch1, layoutRow, removeRejectRow);
    }
    // id still holds the failing id; getResourceName makes it readable in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
