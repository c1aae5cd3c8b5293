/*
 * Holds typed references to the views of the no_of_gunny_bag_list_item layout: five TextViews plus
 * the root ConstraintLayout. Both inflate overloads create the layout, add it to a parent only
 * when asked, and pass the root to bind. bind looks up each required child by id and builds the
 * holder once. If any child is absent, bind stops at the first missing id and throws
 * NullPointerException naming that resource.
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

public final class NoOfGunnyBagListItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView layoutGateEntryListItemBagScanned;

  @NonNull
  public final TextView layoutGateEntryListItemCommodity;

  @NonNull
  public final TextView layoutGateEntryListItemFarmerId;

  @NonNull
  public final TextView layoutGateEntryListItemLotId;

  @NonNull
  public final TextView layoutGateEntryListItemQr;

  /**
   * Same object as rootView, because bind fills both fields from the root view.
   */
  @NonNull
  public final ConstraintLayout mainLayout;

  private NoOfGunnyBagListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView layoutGateEntryListItemBagScanned,
      @NonNull TextView layoutGateEntryListItemCommodity,
      @NonNull TextView layoutGateEntryListItemFarmerId,
      @NonNull TextView layoutGateEntryListItemLotId, @NonNull TextView layoutGateEntryListItemQr,
      @NonNull ConstraintLayout mainLayout) {
    this.rootView = rootView;
    this.layoutGateEntryListItemBagScanned = layoutGateEntryListItemBagScanned;
    this.layoutGateEntryListItemCommodity = layoutGateEntryListItemCommodity;
    this.layoutGateEntryListItemFarmerId = layoutGateEntryListItemFarmerId;
    this.layoutGateEntryListItemLotId = layoutGateEntryListItemLotId;
    this.layoutGateEntryListItemQr = layoutGateEntryListItemQr;
    this.mainLayout = mainLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NoOfGunnyBagListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and false mean the view gets no parent layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NoOfGunnyBagListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always false here, so inflate returns the item root rather than the
    // parent. A given parent only supplies layout params.
    View root = inflater.inflate(R.layout.no_of_gunny_bag_list_item, parent, false);
    // Attaching is done by hand, and passing true with a null parent makes addView throw
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NoOfGunnyBagListItemBinding bind(@NonNull View rootView) {
    // Holds the id last looked up, so after a break it names the view that was missing.
    int id;
    // Labeled block: each failed lookup breaks out to the error path below, and passing every
    // check returns the binding.
    missingId: {
      id = R.id.layout_gate_entry_list_item_bag_scanned;
      TextView layoutGateEntryListItemBagScanned = rootView.findViewById(id);
      if (layoutGateEntryListItemBagScanned == null) {
        break missingId;
      }

      id = R.id.layout_gate_entry_list_item_commodity;
      TextView layoutGateEntryListItemCommodity = rootView.findViewById(id);
      if (layoutGateEntryListItemCommodity == null) {
        break missingId;
      }

      id = R.id.layout_gate_entry_list_item_farmer_id;
      TextView layoutGateEntryListItemFarmerId = rootView.findViewById(id);
      if (layoutGateEntryListItemFarmerId == null) {
        break missingId;
      }

      id = R.id.layout_gate_entry_list_item_lot_id;
      TextView layoutGateEntryListItemLotId = rootView.findViewById(id);
      if (layoutGateEntryListItemLotId == null) {
        break missingId;
      }

      id = R.id.layout_gate_entry_list_item_qr;
      TextView layoutGateEntryListItemQr = rootView.findViewById(id);
      if (layoutGateEntryListItemQr == null) {
        break missingId;
      }

      // The main layout needs no lookup because it is the root. The cast throws ClassCastException
      // if bind is given a root of another type.
      ConstraintLayout mainLayout = (ConstraintLayout) rootView;

      return new NoOfGunnyBagListItemBinding((ConstraintLayout) rootView,
          layoutGateEntryListItemBagScanned, layoutGateEntryListItemCommodity,
          layoutGateEntryListItemFarmerId, layoutGateEntryListItemLotId,
          layoutGateEntryListItemQr, mainLayout);
    }
    // Turns the int id into its full resource name, such as
    // com.fenvivio.msp.pc:id/layout_gate_entry_list_item_lot_id when the lot view is the first one
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
