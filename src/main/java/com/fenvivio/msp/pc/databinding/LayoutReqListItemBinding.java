/*
 * Binds the request-list row layout, exposing its five TextViews and its LinearLayout root.
 * inflate builds the row and passes its root to bind. bind resolves the ids in a fixed order and
 * throws on the first one that is absent. Otherwise it fills the final fields through the private
 * constructor.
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

public final class LayoutReqListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView layoutRoListItemCommodity;

  @NonNull
  public final TextView layoutRoListItemDispatchedQty;

  @NonNull
  public final TextView layoutRoListItemReqQty;

  @NonNull
  public final TextView layoutRoListItemSeason;

  @NonNull
  public final TextView layoutRoListItemStatus;

  /**
   * Reached only from bind, after every view has passed its null check.
   */
  private LayoutReqListItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView layoutRoListItemCommodity,
      @NonNull TextView layoutRoListItemDispatchedQty, @NonNull TextView layoutRoListItemReqQty,
      @NonNull TextView layoutRoListItemSeason, @NonNull TextView layoutRoListItemStatus) {
    this.rootView = rootView;
    this.layoutRoListItemCommodity = layoutRoListItemCommodity;
    this.layoutRoListItemDispatchedQty = layoutRoListItemDispatchedQty;
    this.layoutRoListItemReqQty = layoutRoListItemReqQty;
    this.layoutRoListItemSeason = layoutRoListItemSeason;
    this.layoutRoListItemStatus = layoutRoListItemStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutReqListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached row; use the other overload with a parent to get that parent's layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutReqListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value as the row root instead of parent, which bind needs for
    // its LinearLayout cast. Attaching is done below when asked.
    View root = inflater.inflate(R.layout.layout_req_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutReqListItemBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; its id is reported below.
    int id;
    // id tracks the lookup in progress, so the code after the block can name whichever view caused
    // the break.
    missingId: {
      id = R.id.layout_ro_list_item_commodity;
      TextView layoutRoListItemCommodity = rootView.findViewById(id);
      if (layoutRoListItemCommodity == null) {
        break missingId;
      }

      id = R.id.layout_ro_list_item_dispatched_qty;
      TextView layoutRoListItemDispatchedQty = rootView.findViewById(id);
      if (layoutRoListItemDispatchedQty == null) {
        break missingId;
      }

      id = R.id.layout_ro_list_item_req_qty;
      TextView layoutRoListItemReqQty = rootView.findViewById(id);
      if (layoutRoListItemReqQty == null) {
        break missingId;
      }

      id = R.id.layout_ro_list_item_season;
      TextView layoutRoListItemSeason = rootView.findViewById(id);
      if (layoutRoListItemSeason == null) {
        break missingId;
      }

      id = R.id.layout_ro_list_item_status;
      TextView layoutRoListItemStatus = rootView.findViewById(id);
      if (layoutRoListItemStatus == null) {
        break missingId;
      }

      // Throws ClassCastException if the row's root is not a LinearLayout.
      return new LayoutReqListItemBinding((LinearLayout) rootView, layoutRoListItemCommodity,
          layoutRoListItemDispatchedQty, layoutRoListItemReqQty, layoutRoListItemSeason,
          layoutRoListItemStatus);
    }
    // If the season view is absent, commodity, dispatched quantity and requested quantity are
    // found first, and id stays at layout_ro_list_item_season for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
