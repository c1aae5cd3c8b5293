/*
 * Holds typed references to the five text views of the dispatched_gunny_bags_list_item layout and
 * to its ConstraintLayout root, exposed both by getRoot and as mainLayout. inflate creates a new
 * tree and passes it to bind, and bind may also be given an existing tree. bind resolves the text
 * views in a fixed order and throws a NullPointerException naming the first one absent. Only after
 * all of them are found does it cast the root and build the holder.
 */
package com.fenvivio.msp.pc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.fenvivio.msp.pc.R;

public final class DispatchedGunnyBagsListItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView layoutGateEntryListItemCommodity;

  @NonNull
  public final TextView layoutGateEntryListItemDispatchTo;

  @NonNull
  public final TextView layoutGateEntryListItemDispatchedQty;

  @NonNull
  public final TextView layoutGateEntryListItemQrCode;

  @NonNull
  public final TextView layoutGateEntryListItemStatus;

  /**
   * Not looked up by id. bind casts the root to this type, so this field and rootView are the same
   * view.
   */
  @NonNull
  public final ConstraintLayout mainLayout;

  /**
   * Only bind creates instances, so each field here is guaranteed non-null.
   */
  private DispatchedGunnyBagsListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView layoutGateEntryListItemCommodity,
      @NonNull TextView layoutGateEntryListItemDispatchTo,
      @NonNull TextView layoutGateEntryListItemDispatchedQty,
      @NonNull TextView layoutGateEntryListItemQrCode,
      @NonNull TextView layoutGateEntryListItemStatus, @NonNull ConstraintLayout mainLayout) {
    this.rootView = rootView;
    this.layoutGateEntryListItemCommodity = layoutGateEntryListItemCommodity;
    this.layoutGateEntryListItemDispatchTo = layoutGateEntryListItemDispatchTo;
    this.layoutGateEntryListItemDispatchedQty = layoutGateEntryListItemDispatchedQty;
    this.layoutGateEntryListItemQrCode = layoutGateEntryListItemQrCode;
    this.layoutGateEntryListItemStatus = layoutGateEntryListItemStatus;
    this.mainLayout = mainLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DispatchedGunnyBagsListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with no attachment returns a detached root with no parent-resolved layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DispatchedGunnyBagsListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false and attaches afterwards, so the parent influences only the layout
    // parameters and must not be null when attachToParent is true.
    View root = inflater.inflate(R.layout.dispatched_gunny_bags_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DispatchedGunnyBagsListItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Each check overwrites id before its lookup. For example, if commodity and dispatch-to are
    // present but dispatched_qty is missing, the break leaves id as
    // R.id.layout_gate_entry_list_item_dispatched_qty.
    missingId: {
      id = R.id.layout_gate_entry_list_item_commodity;
      TextView layoutGateEntryListItemCommodity = rootView.findViewById(id);
      if (layoutGateEntryListItemCommodity == null) {
        break missingId;
      }

      id = R.id.layout_gate_entry_list_item_dispatch_to;
      TextView layoutGateEntryListItemDispatchTo = rootView.findViewById(id);
      if (layoutGateEntryListItemDispatchTo == null) {
        break missingId;
      }

      id = R.id.layout_gate_entry_list_item_dispatched_qty;
      TextView layoutGateEntryListItemDispatchedQty = rootView.findViewById(id);
      if (layoutGateEntryListItemDispatchedQty == null) {
        break missingId;
      }

      id = R.id.layout_gate_entry_list_item_qr_code;
      TextView layoutGateEntryListItemQrCode = rootView.findViewById(id);
      if (layoutGateEntryListItemQrCode == null) {
        break missingId;
      }

      id = R.id.layout_gate_entry_list_item_status;
      TextView layoutGateEntryListItemStatus = rootView.findViewById(id);
      if (layoutGateEntryListItemStatus == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout. That case is separate
      // from the missing-view path below.
      ConstraintLayout mainLayout = (ConstraintLayout) rootView;

      return new DispatchedGunnyBagsListItemBinding((ConstraintLayout) rootView,
          layoutGateEntryListItemCommodity, layoutGateEntryListItemDispatchTo,
          layoutGateEntryListItemDispatchedQty, layoutGateEntryListItemQrCode,
          layoutGateEntryListItemStatus, mainLayout);
    }
    // Reached only through a break. It reports the full resource name of the first text view that
    // could not be found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
