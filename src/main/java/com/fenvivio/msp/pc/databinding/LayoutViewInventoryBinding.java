/*
 * Gives callers typed references to the ten views of the inventory layout: a toolbar inside an app
 * bar, header and bottom layouts, three text columns, a list and cancel and submit buttons.
 * inflate builds the tree and hands its root to bind. bind checks each id in a fixed order and
 * either builds the binding or throws, naming the first missing id. Because the binding only
 * stores references, callers fill the list and attach listeners through the public fields.
 */
package com.fenvivio.msp.pc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.fenvivio.msp.pc.R;

public final class LayoutViewInventoryBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout layoutViewInventoryBottomLayout;

  @NonNull
  public final ImageButton layoutViewInventoryBtnCancel;

  @NonNull
  public final ImageButton layoutViewInventoryBtnSubmit;

  @NonNull
  public final LinearLayout layoutViewInventoryHeadeyLayout;

  @NonNull
  public final ListView layoutViewInventoryListView;

  @NonNull
  public final TextView layoutViewInventoryTxtCommodity;

  @NonNull
  public final TextView layoutViewInventoryTxtQty;

  @NonNull
  public final TextView layoutViewInventoryTxtSeason;

  @NonNull
  public final AppBarLayout toolbarLayoutViewInventory;

  @NonNull
  public final Toolbar toolbarViewInventory;

  /**
   * Receives views that bind has already verified as non-null, in the same order bind looks them
   * up.
   */
  private LayoutViewInventoryBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout layoutViewInventoryBottomLayout,
      @NonNull ImageButton layoutViewInventoryBtnCancel,
      @NonNull ImageButton layoutViewInventoryBtnSubmit,
      @NonNull LinearLayout layoutViewInventoryHeadeyLayout,
      @NonNull ListView layoutViewInventoryListView,
      @NonNull TextView layoutViewInventoryTxtCommodity,
      @NonNull TextView layoutViewInventoryTxtQty, @NonNull TextView layoutViewInventoryTxtSeason,
      @NonNull AppBarLayout toolbarLayoutViewInventory, @NonNull Toolbar toolbarViewInventory) {
    this.rootView = rootView;
    this.layoutViewInventoryBottomLayout = layoutViewInventoryBottomLayout;
    this.layoutViewInventoryBtnCancel = layoutViewInventoryBtnCancel;
    this.layoutViewInventoryBtnSubmit = layoutViewInventoryBtnSubmit;
    this.layoutViewInventoryHeadeyLayout = layoutViewInventoryHeadeyLayout;
    this.layoutViewInventoryListView = layoutViewInventoryListView;
    this.layoutViewInventoryTxtCommodity = layoutViewInventoryTxtCommodity;
    this.layoutViewInventoryTxtQty = layoutViewInventoryTxtQty;
    this.layoutViewInventoryTxtSeason = layoutViewInventoryTxtSeason;
    this.toolbarLayoutViewInventory = toolbarLayoutViewInventory;
    this.toolbarViewInventory = toolbarViewInventory;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutViewInventoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutViewInventoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the inflated root and not parent. Attaching
    // happens separately below.
    View root = inflater.inflate(R.layout.layout_view_inventory, parent, false);
    // A true attachToParent requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutViewInventoryBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // findViewById searches the root and all its descendants, so views nested inside the header
      // or bottom layouts are found from the root.
      id = R.id.layout_view_inventory_bottom_layout;
      LinearLayout layoutViewInventoryBottomLayout = rootView.findViewById(id);
      if (layoutViewInventoryBottomLayout == null) {
        break missingId;
      }

      id = R.id.layout_view_inventory_btn_cancel;
      ImageButton layoutViewInventoryBtnCancel = rootView.findViewById(id);
      if (layoutViewInventoryBtnCancel == null) {
        break missingId;
      }

      id = R.id.layout_view_inventory_btn_submit;
      ImageButton layoutViewInventoryBtnSubmit = rootView.findViewById(id);
      if (layoutViewInventoryBtnSubmit == null) {
        break missingId;
      }

      id = R.id.layout_view_inventory_headey_layout;
      LinearLayout layoutViewInventoryHeadeyLayout = rootView.findViewById(id);
      if (layoutViewInventoryHeadeyLayout == null) {
        break missingId;
      }

      id = R.id.layout_view_inventory_list_view;
      ListView layoutViewInventoryListView = rootView.findViewById(id);
      if (layoutViewInventoryListView == null) {
        break missingId;
      }

      id = R.id.layout_view_inventory_txt_commodity;
      TextView layoutViewInventoryTxtCommodity = rootView.findViewById(id);
      if (layoutViewInventoryTxtCommodity == null) {
        break missingId;
      }

      id = R.id.layout_view_inventory_txt_qty;
      TextView layoutViewInventoryTxtQty = rootView.findViewById(id);
      if (layoutViewInventoryTxtQty == null) {
        break missingId;
      }

      id = R.id.layout_view_inventory_txt_season;
      TextView layoutViewInventoryTxtSeason = rootView.findViewById(id);
      if (layoutViewInventoryTxtSeason == null) {
        break missingId;
      }

      // findViewById is generic, so a view of another class under this id fails with
      // ClassCastException at this assignment instead of reaching the null check.
      id = R.id.toolbar_layout_view_inventory;
      AppBarLayout toolbarLayoutViewInventory = rootView.findViewById(id);
      if (toolbarLayoutViewInventory == null) {
        break missingId;
      }

      id = R.id.toolbar_view_inventory;
      Toolbar toolbarViewInventory = rootView.findViewById(id);
      if (toolbarViewInventory == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeeded.
      return new LayoutViewInventoryBinding((RelativeLayout) rootView,
          layoutViewInventoryBottomLayout, layoutViewInventoryBtnCancel,
          layoutViewInventoryBtnSubmit, layoutViewInventoryHeadeyLayout, layoutViewInventoryListView,
          layoutViewInventoryTxtCommodity, layoutViewInventoryTxtQty, layoutViewInventoryTxtSeason,
          toolbarLayoutViewInventory, toolbarViewInventory);
    }
    // getResourceName gives the package:type/name form of the id, which the exception message then
    // carries.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
