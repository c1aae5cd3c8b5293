/*
 * Binds the fragment_no_of_gunny_bags layout: a ConstraintLayout holding five header TextViews, a
 * LinearLayout and a RecyclerView. inflate builds the tree and calls bind, or a caller runs bind
 * on an existing root. bind looks up seven ids in field order and builds the binding only when all
 * are present; otherwise it throws with the resource name of the first absent id. The RecyclerView
 * uses the id rvNoOfGunnyBags, the same id FragmentAvailableGunnyBagBinding looks up in its own
 * layout.
 */
package com.fenvivio.msp.pc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.fenvivio.msp.pc.R;

public final class FragmentNoOfGunnyBagsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The five header fields share the layout_gate_entry_list_header_txt_ id prefix; each is a
   * separate required lookup, so removing any one header from the layout makes bind throw.
   */
  @NonNull
  public final TextView layoutGateEntryListHeaderTxtBagScanned;

  @NonNull
  public final TextView layoutGateEntryListHeaderTxtCommodity;

  @NonNull
  public final TextView layoutGateEntryListHeaderTxtFarmerId;

  @NonNull
  public final TextView layoutGateEntryListHeaderTxtLotId;

  @NonNull
  public final TextView layoutGateEntryListHeaderTxtQrCode;

  /**
   * findViewById returns the first view carrying the linearLayout id in a depth-first search from
   * the root, so this field is whichever such view comes first in the tree.
   */
  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final RecyclerView rvNoOfGunnyBags;

  /**
   * The five header arguments are all TextView, so swapping two of them at the call in bind would
   * still compile and put the wrong header in a field; their order here matches the field order.
   */
  private FragmentNoOfGunnyBagsBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView layoutGateEntryListHeaderTxtBagScanned,
      @NonNull TextView layoutGateEntryListHeaderTxtCommodity,
      @NonNull TextView layoutGateEntryListHeaderTxtFarmerId,
      @NonNull TextView layoutGateEntryListHeaderTxtLotId,
      @NonNull TextView layoutGateEntryListHeaderTxtQrCode, @NonNull LinearLayout linearLayout,
      @NonNull RecyclerView rvNoOfGunnyBags) {
    this.rootView = rootView;
    this.layoutGateEntryListHeaderTxtBagScanned = layoutGateEntryListHeaderTxtBagScanned;
    this.layoutGateEntryListHeaderTxtCommodity = layoutGateEntryListHeaderTxtCommodity;
    this.layoutGateEntryListHeaderTxtFarmerId = layoutGateEntryListHeaderTxtFarmerId;
    this.layoutGateEntryListHeaderTxtLotId = layoutGateEntryListHeaderTxtLotId;
    this.layoutGateEntryListHeaderTxtQrCode = layoutGateEntryListHeaderTxtQrCode;
    this.linearLayout = linearLayout;
    this.rvNoOfGunnyBags = rvNoOfGunnyBags;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNoOfGunnyBagsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes from the XML produce no LayoutParams, so the
    // caller sets them when adding the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNoOfGunnyBagsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_no_of_gunny_bags, parent, false);
    // attachToParent true with a null parent throws NullPointerException from addView, after
    // inflation has already happened.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNoOfGunnyBagsBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by resource name.
    int id;
    missingId: {
      // Headers are checked before the list, so a layout lacking both a header and the
      // RecyclerView reports the header id.
      id = R.id.layout_gate_entry_list_header_txt_bag_scanned;
      TextView layoutGateEntryListHeaderTxtBagScanned = rootView.findViewById(id);
      if (layoutGateEntryListHeaderTxtBagScanned == null) {
        break missingId;
      }

      id = R.id.layout_gate_entry_list_header_txt_commodity;
      TextView layoutGateEntryListHeaderTxtCommodity = rootView.findViewById(id);
      if (layoutGateEntryListHeaderTxtCommodity == null) {
        break missingId;
      }

      id = R.id.layout_gate_entry_list_header_txt_farmer_id;
      TextView layoutGateEntryListHeaderTxtFarmerId = rootView.findViewById(id);
      if (layoutGateEntryListHeaderTxtFarmerId == null) {
        break missingId;
      }

      id = R.id.layout_gate_entry_list_header_txt_lot_id;
      TextView layoutGateEntryListHeaderTxtLotId = rootView.findViewById(id);
      if (layoutGateEntryListHeaderTxtLotId == null) {
        break missingId;
      }

      id = R.id.layout_gate_entry_list_header_txt_qr_code;
      TextView layoutGateEntryListHeaderTxtQrCode = rootView.findViewById(id);
      if (layoutGateEntryListHeaderTxtQrCode == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      LinearLayout linearLayout = rootView.findViewById(id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.rvNoOfGunnyBags;
      RecyclerView rvNoOfGunnyBags = rootView.findViewById(id);
      if (rvNoOfGunnyBags == null) {
        break missingId;
      }

      // Reached only once all seven lookups returned a view; the root must also be a
      // ConstraintLayout or this cast throws ClassCastException.
      return new FragmentNoOfGunnyBagsBinding((ConstraintLayout) rootView,
          layoutGateEntryListHeaderTxtBagScanned, layoutGateEntryListHeaderTxtCommodity,
          layoutGateEntryListHeaderTxtFarmerId, layoutGateEntryListHeaderTxtLotId,
          layoutGateEntryListHeaderTxtQrCode, linearLayout, rvNoOfGunnyBags);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
