/*
 * Gives typed, final references to the six text views of the QR data list item layout, so code
 * that fills a row uses fields instead of repeated lookups. Callers start with inflate, which
 * inflates the layout and passes its root to bind, or they call bind on a view already inflated
 * from the same layout. bind resolves the ids in a fixed order and builds the object only when all
 * six are found; otherwise it throws, so a returned instance never holds a null view.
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

public final class LayoutLotViewQrDataListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvBagScannedOn;

  @NonNull
  public final TextView tvCommodity;

  @NonNull
  public final TextView tvFarmerId;

  @NonNull
  public final TextView tvLotId;

  @NonNull
  public final TextView tvQRCode;

  @NonNull
  public final TextView tvQty;

  private LayoutLotViewQrDataListItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvBagScannedOn, @NonNull TextView tvCommodity,
      @NonNull TextView tvFarmerId, @NonNull TextView tvLotId, @NonNull TextView tvQRCode,
      @NonNull TextView tvQty) {
    this.rootView = rootView;
    this.tvBagScannedOn = tvBagScannedOn;
    this.tvCommodity = tvCommodity;
    this.tvFarmerId = tvFarmerId;
    this.tvLotId = tvLotId;
    this.tvQRCode = tvQRCode;
    this.tvQty = tvQty;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLotViewQrDataListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a container the inflater has no parent to build layout params from, so the root's
    // layout_ attributes are not applied and the view is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLotViewQrDataListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_lot_view_qr_data_list_item, parent, false);
    // attachToParent true requires a non-null parent; with a null parent this line throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLotViewQrDataListItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error names the first missing view.
    int id;
    missingId: {
      id = R.id.tvBagScannedOn;
      TextView tvBagScannedOn = rootView.findViewById(id);
      if (tvBagScannedOn == null) {
        break missingId;
      }

      id = R.id.tvCommodity;
      TextView tvCommodity = rootView.findViewById(id);
      if (tvCommodity == null) {
        break missingId;
      }

      id = R.id.tvFarmerId;
      TextView tvFarmerId = rootView.findViewById(id);
      if (tvFarmerId == null) {
        break missingId;
      }

      id = R.id.tvLotId;
      TextView tvLotId = rootView.findViewById(id);
      if (tvLotId == null) {
        break missingId;
      }

      id = R.id.tvQRCode;
      TextView tvQRCode = rootView.findViewById(id);
      if (tvQRCode == null) {
        break missingId;
      }

      id = R.id.tvQty;
      TextView tvQty = rootView.findViewById(id);
      if (tvQty == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a LinearLayout; any other root type
      // throws ClassCastException here instead of the missing-id error.
      return new LayoutLotViewQrDataListItemBinding((LinearLayout) rootView, tvBagScannedOn,
          tvCommodity, tvFarmerId, tvLotId, tvQRCode, tvQty);
    }
    // Reached only by a break, with id still holding the first lookup that failed; if tvLotId were
    // absent, the message would end in its full name, package:id/tvLotId.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
