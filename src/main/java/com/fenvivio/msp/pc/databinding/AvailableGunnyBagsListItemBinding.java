/*
 * Holds typed references to the five text views and the ConstraintLayout root of the
 * available_gunny_bags_list_item layout, so a caller can fill that view without searching it
 * again. inflate creates a new tree and hands it to bind; bind can also wrap a tree built
 * elsewhere. The lookups run in a fixed order, and the holder is only built once all five text
 * views resolve. The root is exposed twice, through getRoot and through mainLayout, and both refer
 * to the same object.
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

public final class AvailableGunnyBagsListItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView layoutGateEntryListItemBagsScannedOn;

  @NonNull
  public final TextView layoutGateEntryListItemFarmerId;

  @NonNull
  public final TextView layoutGateEntryListItemLotId;

  @NonNull
  public final TextView layoutGateEntryListItemQrCode;

  @NonNull
  public final TextView layoutGateEntryListItemQty;

  /**
   * Same object as rootView. bind does no lookup for it and casts the root itself.
   */
  @NonNull
  public final ConstraintLayout mainLayout;

  /**
   * Private, so instances come only from bind, which has already confirmed that no argument is
   * null.
   */
  private AvailableGunnyBagsListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView layoutGateEntryListItemBagsScannedOn,
      @NonNull TextView layoutGateEntryListItemFarmerId,
      @NonNull TextView layoutGateEntryListItemLotId, @NonNull TextView layoutGateEntryListItemQrCode,
      @NonNull TextView layoutGateEntryListItemQty, @NonNull ConstraintLayout mainLayout) {
    this.rootView = rootView;
    this.layoutGateEntryListItemBagsScannedOn = layoutGateEntryListItemBagsScannedOn;
    this.layoutGateEntryListItemFarmerId = layoutGateEntryListItemFarmerId;
    this.layoutGateEntryListItemLotId = layoutGateEntryListItemLotId;
    this.layoutGateEntryListItemQrCode = layoutGateEntryListItemQrCode;
    this.layoutGateEntryListItemQty = layoutGateEntryListItemQty;
    this.mainLayout = mainLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AvailableGunnyBagsListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, so the returned root is detached and has no
    // parent-derived layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AvailableGunnyBagsListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is passed so that attachment happens only through the explicit addView below, which
    // fails with a NullPointerException if attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.available_gunny_bags_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AvailableGunnyBagsListItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // The checks run in declaration order, so if both the farmer id view and the QR code view are
    // absent, the message names the farmer id view because it is checked first and the block exits
    // there.
    missingId: {
      id = R.id.layout_gate_entry_list_item_bags_scanned_on;
      TextView layoutGateEntryListItemBagsScannedOn = rootView.findViewById(id);
      if (layoutGateEntryListItemBagsScannedOn == null) {
        break missingId;
      }

      id = R.id.layout_gate_entry_list_item_farmer_id;
      TextView layoutGateEntryListItemFarmerId = rootView.findViewById(id);
      if (layoutGateEntryListItemFarmerId == null) {
        break missingId;
      }

      id = R.id.layout_gate_entry_list_item_lotId;
      TextView layoutGateEntryListItemLotId = rootView.findViewById(id);
      if (layoutGateEntryListItemLotId == null) {
        break missingId;
      }

      id = R.id.layout_gate_entry_list_item_qr_code;
      TextView layoutGateEntryListItemQrCode = rootView.findViewById(id);
      if (layoutGateEntryListItemQrCode == null) {
        break missingId;
      }

      id = R.id.layout_gate_entry_list_item_qty;
      TextView layoutGateEntryListItemQty = rootView.findViewById(id);
      if (layoutGateEntryListItemQty == null) {
        break missingId;
      }

      // There is no lookup here. If the root is not a ConstraintLayout, this cast throws
      // ClassCastException rather than the missing-view exception.
      ConstraintLayout mainLayout = (ConstraintLayout) rootView;

      return new AvailableGunnyBagsListItemBinding((ConstraintLayout) rootView,
          layoutGateEntryListItemBagsScannedOn, layoutGateEntryListItemFarmerId,
          layoutGateEntryListItemLotId, layoutGateEntryListItemQrCode, layoutGateEntryListItemQty,
          mainLayout);
    }
    // getResourceName gives the full package, type and name of the absent id for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
