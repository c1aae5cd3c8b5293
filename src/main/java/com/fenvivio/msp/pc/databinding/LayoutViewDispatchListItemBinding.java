/*
 * Binds one row of the dispatch list. inflate creates the row from
 * R.layout.layout_view_dispatch_list_item, and bind gathers six TextViews under a LinearLayout
 * root, returning a binding only when all six exist. The binding sets no text itself; it only
 * hands out the views. Each inflate call builds a new row, while bind can be run again on a row
 * view that already exists.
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
 * Final fields are set once in the private constructor. The binding keeps references only and is
 * not updated if the view tree changes later.
 */
public final class LayoutViewDispatchListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Row TextViews are declared in the same order bind looks them up. A row layout missing any one
   * of them cannot be bound.
   */
  @NonNull
  public final TextView layoutViewDispatchListItemComm;

  @NonNull
  public final TextView layoutViewDispatchListItemDispatchQty;

  @NonNull
  public final TextView layoutViewDispatchListItemDispatchTo;

  @NonNull
  public final TextView layoutViewDispatchListItemDoQty;

  @NonNull
  public final TextView layoutViewDispatchListItemStatus;

  @NonNull
  public final TextView layoutViewDispatchListItemVehNo;

  /**
   * Stores views that bind has already verified. No checks are repeated here.
   */
  private LayoutViewDispatchListItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView layoutViewDispatchListItemComm,
      @NonNull TextView layoutViewDispatchListItemDispatchQty,
      @NonNull TextView layoutViewDispatchListItemDispatchTo,
      @NonNull TextView layoutViewDispatchListItemDoQty,
      @NonNull TextView layoutViewDispatchListItemStatus,
      @NonNull TextView layoutViewDispatchListItemVehNo) {
    this.rootView = rootView;
    this.layoutViewDispatchListItemComm = layoutViewDispatchListItemComm;
    this.layoutViewDispatchListItemDispatchQty = layoutViewDispatchListItemDispatchQty;
    this.layoutViewDispatchListItemDispatchTo = layoutViewDispatchListItemDispatchTo;
    this.layoutViewDispatchListItemDoQty = layoutViewDispatchListItemDoQty;
    this.layoutViewDispatchListItemStatus = layoutViewDispatchListItemStatus;
    this.layoutViewDispatchListItemVehNo = layoutViewDispatchListItemVehNo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutViewDispatchListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the row's XML layout parameters are not turned into LayoutParams. Passing
    // the list as parent with attachToParent false keeps them without adding the row.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutViewDispatchListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies LayoutParams here. addView does the attaching and needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_view_dispatch_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutViewDispatchListItemBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its ID.
    int id;
    // Each break leaves id set to the lookup that just failed, and the code below turns that ID
    // into the message.
    missingId: {
      id = R.id.layout_view_dispatch_list_item_comm;
      TextView layoutViewDispatchListItemComm = rootView.findViewById(id);
      if (layoutViewDispatchListItemComm == null) {
        break missingId;
      }

      id = R.id.layout_view_dispatch_list_item_dispatch_qty;
      TextView layoutViewDispatchListItemDispatchQty = rootView.findViewById(id);
      if (layoutViewDispatchListItemDispatchQty == null) {
        break missingId;
      }

      id = R.id.layout_view_dispatch_list_item_dispatch_to;
      TextView layoutViewDispatchListItemDispatchTo = rootView.findViewById(id);
      if (layoutViewDispatchListItemDispatchTo == null) {
        break missingId;
      }

      id = R.id.layout_view_dispatch_list_item_do_qty;
      TextView layoutViewDispatchListItemDoQty = rootView.findViewById(id);
      if (layoutViewDispatchListItemDoQty == null) {
        break missingId;
      }

      id = R.id.layout_view_dispatch_list_item_status;
      TextView layoutViewDispatchListItemStatus = rootView.findViewById(id);
      if (layoutViewDispatchListItemStatus == null) {
        break missingId;
      }

      id = R.id.layout_view_dispatch_list_item_veh_no;
      TextView layoutViewDispatchListItemVehNo = rootView.findViewById(id);
      if (layoutViewDispatchListItemVehNo == null) {
        break missingId;
      }

      // Throws ClassCastException if the row's root is not a LinearLayout, even when all six IDs
      // were found.
      return new LayoutViewDispatchListItemBinding((LinearLayout) rootView,
          layoutViewDispatchListItemComm, layoutViewDispatchListItemDispatchQty,
          layoutViewDispatchListItemDispatchTo, layoutViewDispatchListItemDoQty,
          layoutViewDispatchListItemStatus, layoutViewDispatchListItemVehNo);
    }
    // Example: if the status and veh no views are both absent, the status ID is named because it
    // is looked up first. getResourceName turns the int ID into its package:type/name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
