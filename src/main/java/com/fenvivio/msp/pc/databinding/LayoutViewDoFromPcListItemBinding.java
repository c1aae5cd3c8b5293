/*
 * Binds a list-item layout whose LinearLayout root carries six TextViews: DispatchId, Mdt, Qty,
 * Status, VehNo and Warehouse. inflate builds the tree from layout_view_do_from_pc_list_item and
 * passes it to bind. bind resolves all six children by ID and only then calls the private
 * constructor, so a binding never exists with a missing child.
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

/**
 * Instances hold references to views that stay part of whatever hierarchy rootView belongs to. The
 * fields never change after construction.
 */
public final class LayoutViewDoFromPcListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView layoutViewDoFromPcListItemTxtDispatchId;

  @NonNull
  public final TextView layoutViewDoFromPcListItemTxtMdt;

  @NonNull
  public final TextView layoutViewDoFromPcListItemTxtQty;

  @NonNull
  public final TextView layoutViewDoFromPcListItemTxtStatus;

  @NonNull
  public final TextView layoutViewDoFromPcListItemTxtVehNo;

  @NonNull
  public final TextView layoutViewDoFromPcListItemTxtWarehouse;

  /**
   * The constructor is private, so the only way in is through bind, which has already checked
   * every argument for null.
   */
  private LayoutViewDoFromPcListItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView layoutViewDoFromPcListItemTxtDispatchId,
      @NonNull TextView layoutViewDoFromPcListItemTxtMdt,
      @NonNull TextView layoutViewDoFromPcListItemTxtQty,
      @NonNull TextView layoutViewDoFromPcListItemTxtStatus,
      @NonNull TextView layoutViewDoFromPcListItemTxtVehNo,
      @NonNull TextView layoutViewDoFromPcListItemTxtWarehouse) {
    this.rootView = rootView;
    this.layoutViewDoFromPcListItemTxtDispatchId = layoutViewDoFromPcListItemTxtDispatchId;
    this.layoutViewDoFromPcListItemTxtMdt = layoutViewDoFromPcListItemTxtMdt;
    this.layoutViewDoFromPcListItemTxtQty = layoutViewDoFromPcListItemTxtQty;
    this.layoutViewDoFromPcListItemTxtStatus = layoutViewDoFromPcListItemTxtStatus;
    this.layoutViewDoFromPcListItemTxtVehNo = layoutViewDoFromPcListItemTxtVehNo;
    this.layoutViewDoFromPcListItemTxtWarehouse = layoutViewDoFromPcListItemTxtWarehouse;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutViewDoFromPcListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no parent-specific layout params until a caller adds
    // it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutViewDoFromPcListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false and calling addView afterwards means the view returned is
    // the layout root, never the parent. bind needs that for its cast.
    View root = inflater.inflate(R.layout.layout_view_do_from_pc_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutViewDoFromPcListItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in field order and id is set before each one. With both Qty and Status absent,
      // the exception reports Qty, the first miss.
      id = R.id.layout_view_do_from_pc_list_item_txt_dispatch_id;
      TextView layoutViewDoFromPcListItemTxtDispatchId = rootView.findViewById(id);
      if (layoutViewDoFromPcListItemTxtDispatchId == null) {
        break missingId;
      }

      id = R.id.layout_view_do_from_pc_list_item_txt_mdt;
      TextView layoutViewDoFromPcListItemTxtMdt = rootView.findViewById(id);
      if (layoutViewDoFromPcListItemTxtMdt == null) {
        break missingId;
      }

      id = R.id.layout_view_do_from_pc_list_item_txt_qty;
      TextView layoutViewDoFromPcListItemTxtQty = rootView.findViewById(id);
      if (layoutViewDoFromPcListItemTxtQty == null) {
        break missingId;
      }

      id = R.id.layout_view_do_from_pc_list_item_txt_status;
      TextView layoutViewDoFromPcListItemTxtStatus = rootView.findViewById(id);
      if (layoutViewDoFromPcListItemTxtStatus == null) {
        break missingId;
      }

      id = R.id.layout_view_do_from_pc_list_item_txt_veh_no;
      TextView layoutViewDoFromPcListItemTxtVehNo = rootView.findViewById(id);
      if (layoutViewDoFromPcListItemTxtVehNo == null) {
        break missingId;
      }

      id = R.id.layout_view_do_from_pc_list_item_txt_warehouse;
      TextView layoutViewDoFromPcListItemTxtWarehouse = rootView.findViewById(id);
      if (layoutViewDoFromPcListItemTxtWarehouse == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the view given to bind is not a LinearLayout, even
      // when every child ID is found.
      return new LayoutViewDoFromPcListItemBinding((LinearLayout) rootView,
          layoutViewDoFromPcListItemTxtDispatchId, layoutViewDoFromPcListItemTxtMdt,
          layoutViewDoFromPcListItemTxtQty, layoutViewDoFromPcListItemTxtStatus,
          layoutViewDoFromPcListItemTxtVehNo, layoutViewDoFromPcListItemTxtWarehouse);
    }
    // getResourceName gives the package:type/entry form. The message reads, for example, "Missing
    // required view with ID: com.fenvivio.msp.pc:id/layout_view_do_from_pc_list_item_txt_qty".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
