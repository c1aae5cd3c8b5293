/*
 * Gives callers typed references to one row of the inventory list: the row's root layout and three
 * text views for commodity, quantity and season. inflate builds a row and passes its root to bind.
 * bind takes the root itself as the header layout, looks up the three text views and either
 * returns the binding or throws, naming the first missing id.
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

public final class LayoutViewInventoryListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Not found by id: bind assigns the root view here, so this field and getRoot return the same
   * LinearLayout.
   */
  @NonNull
  public final LinearLayout layoutViewInventoryHeadeyLayout;

  @NonNull
  public final TextView layoutViewInventoryListItemTxtComm;

  @NonNull
  public final TextView layoutViewInventoryListItemTxtQty;

  @NonNull
  public final TextView layoutViewInventoryListItemTxtSeason;

  private LayoutViewInventoryListItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout layoutViewInventoryHeadeyLayout,
      @NonNull TextView layoutViewInventoryListItemTxtComm,
      @NonNull TextView layoutViewInventoryListItemTxtQty,
      @NonNull TextView layoutViewInventoryListItemTxtSeason) {
    this.rootView = rootView;
    this.layoutViewInventoryHeadeyLayout = layoutViewInventoryHeadeyLayout;
    this.layoutViewInventoryListItemTxtComm = layoutViewInventoryListItemTxtComm;
    this.layoutViewInventoryListItemTxtQty = layoutViewInventoryListItemTxtQty;
    this.layoutViewInventoryListItemTxtSeason = layoutViewInventoryListItemTxtSeason;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutViewInventoryListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutViewInventoryListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the return value is the row itself, which bind needs, rather
    // than parent.
    View root = inflater.inflate(R.layout.layout_view_inventory_list_item, parent, false);
    // parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutViewInventoryListItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // The root doubles as the header layout, so this step needs no lookup and cannot trigger the
      // break. The cast throws ClassCastException if the root is not a LinearLayout.
      LinearLayout layoutViewInventoryHeadeyLayout = (LinearLayout) rootView;

      id = R.id.layout_view_inventory_list_item_txt_comm;
      TextView layoutViewInventoryListItemTxtComm = rootView.findViewById(id);
      if (layoutViewInventoryListItemTxtComm == null) {
        break missingId;
      }

      id = R.id.layout_view_inventory_list_item_txt_qty;
      TextView layoutViewInventoryListItemTxtQty = rootView.findViewById(id);
      if (layoutViewInventoryListItemTxtQty == null) {
        break missingId;
      }

      id = R.id.layout_view_inventory_list_item_txt_season;
      TextView layoutViewInventoryListItemTxtSeason = rootView.findViewById(id);
      if (layoutViewInventoryListItemTxtSeason == null) {
        break missingId;
      }

      // The root is passed twice: once as rootView and once as the header layout.
      return new LayoutViewInventoryListItemBinding((LinearLayout) rootView,
          layoutViewInventoryHeadeyLayout, layoutViewInventoryListItemTxtComm,
          layoutViewInventoryListItemTxtQty, layoutViewInventoryListItemTxtSeason);
    }
    // Converts the id to its package:type/name string for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
