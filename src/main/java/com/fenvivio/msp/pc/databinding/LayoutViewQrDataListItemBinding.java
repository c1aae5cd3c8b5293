/*
 * Gives callers typed references to one QR data list row: six text views for bag scan time,
 * commodity, farmer id, lot reference number, QR code and quantity. inflate builds a row and hands
 * its root to bind. bind finds each text view by id in a fixed order and either returns the
 * binding or throws, naming the first missing id. The binding holds only references, so callers
 * set the row's text through the public fields.
 */
package com.fenvivio.msp.pc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fenvivio.msp.pc.R;

public final class LayoutViewQrDataListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView layoutViewQrDataListItemBagScannedOn;

  @NonNull
  public final TextView layoutViewQrDataListItemCommodity;

  @NonNull
  public final TextView layoutViewQrDataListItemFarmerId;

  @NonNull
  public final TextView layoutViewQrDataListItemLotRefNo;

  @NonNull
  public final TextView layoutViewQrDataListItemQrCode;

  @NonNull
  public final TextView layoutViewQrDataListItemQty;

  /**
   * Receives the six text views in the same order bind looks them up, all already checked for
   * null.
   */
  private LayoutViewQrDataListItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView layoutViewQrDataListItemBagScannedOn,
      @NonNull TextView layoutViewQrDataListItemCommodity,
      @NonNull TextView layoutViewQrDataListItemFarmerId,
      @NonNull TextView layoutViewQrDataListItemLotRefNo,
      @NonNull TextView layoutViewQrDataListItemQrCode, @NonNull TextView layoutViewQrDataListItemQty) {
    this.rootView = rootView;
    this.layoutViewQrDataListItemBagScannedOn = layoutViewQrDataListItemBagScannedOn;
    this.layoutViewQrDataListItemCommodity = layoutViewQrDataListItemCommodity;
    this.layoutViewQrDataListItemFarmerId = layoutViewQrDataListItemFarmerId;
    this.layoutViewQrDataListItemLotRefNo = layoutViewQrDataListItemLotRefNo;
    this.layoutViewQrDataListItemQrCode = layoutViewQrDataListItemQrCode;
    this.layoutViewQrDataListItemQty = layoutViewQrDataListItemQty;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutViewQrDataListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutViewQrDataListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the row root rather than parent, which is what
    // bind needs.
    View root = inflater.inflate(R.layout.layout_view_qr_data_list_item, parent, false);
    // A true attachToParent requires a non-null parent because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutViewQrDataListItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // findViewById matches only the id and casts to the declared type. A view of another class
      // under this id throws ClassCastException here instead of reaching the null check.
      id = R.id.layout_view_qr_data_list_item_bag_scanned_on;
      TextView layoutViewQrDataListItemBagScannedOn = rootView.findViewById(id);
      if (layoutViewQrDataListItemBagScannedOn == null) {
        break missingId;
      }

      id = R.id.layout_view_qr_data_list_item_commodity;
      TextView layoutViewQrDataListItemCommodity = rootView.findViewById(id);
      if (layoutViewQrDataListItemCommodity == null) {
        break missingId;
      }

      id = R.id.layout_view_qr_data_list_item_farmer_id;
      TextView layoutViewQrDataListItemFarmerId = rootView.findViewById(id);
      if (layoutViewQrDataListItemFarmerId == null) {
        break missingId;
      }

      id = R.id.layout_view_qr_data_list_item_lot_ref_no;
      TextView layoutViewQrDataListItemLotRefNo = rootView.findViewById(id);
      if (layoutViewQrDataListItemLotRefNo == null) {
        break missingId;
      }

      id = R.id.layout_view_qr_data_list_item_qr_code;
      TextView layoutViewQrDataListItemQrCode = rootView.findViewById(id);
      if (layoutViewQrDataListItemQrCode == null) {
        break missingId;
      }

      id = R.id.layout_view_qr_data_list_item_qty;
      TextView layoutViewQrDataListItemQty = rootView.findViewById(id);
      if (layoutViewQrDataListItemQty == null) {
        break missingId;
      }

      // Reached only after all six lookups succeeded.
      return new LayoutViewQrDataListItemBinding((LinearLayout) rootView,
          layoutViewQrDataListItemBagScannedOn, layoutViewQrDataListItemCommodity,
          layoutViewQrDataListItemFarmerId, layoutViewQrDataListItemLotRefNo,
          layoutViewQrDataListItemQrCode, layoutViewQrDataListItemQty);
    }
    // Converts the missing id to its package:type/name form so the exception shows a resource name
    // instead of an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
