/*
 * Holds typed references to the 11 views of the bag receipts layout: six header labels and their
 * row, a ViewPager with a CirclePageIndicator, and an app bar holding a toolbar. inflate builds
 * the layout, optionally adds it to a parent, and passes the root to bind. bind looks the views up
 * in declaration order and passes them all to the private constructor. If any lookup fails, it
 * throws with the resource name of the first absent id. The fields are final and set once, so the
 * references never change after bind returns.
 */
package com.fenvivio.msp.pc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.fenvivio.msp.pc.R;
import com.fenvivio.msp.pc.widgets.CirclePageIndicator;

/**
 * Every public field is set from a successful lookup, so none is null on a constructed instance.
 */
public final class LayoutViewBagsReceiptsBinding implements ViewBinding {
   @NonNull
   private final RelativeLayout rootView;

   @NonNull
   public final TextView layoutViewBagsFromWhHeaderLblDispatchId;

   @NonNull
   public final TextView layoutViewBagsFromWhHeaderLblMdfdDt;

   @NonNull
   public final TextView layoutViewBagsFromWhHeaderLblQty;

   @NonNull
   public final TextView layoutViewBagsFromWhHeaderLblStatus;

   @NonNull
   public final TextView layoutViewBagsFromWhHeaderLblVehicleNo;

   @NonNull
   public final TextView layoutViewBagsFromWhHeaderLblWarehouse;

   @NonNull
   public final LinearLayout layoutViewBagsFromWhLayoutHeader;

   /**
    * The pager and its indicator are only held here; the binding sets no adapter and does not link
    * the indicator to the pager.
    */
   @NonNull
   public final ViewPager layoutViewBagsFromWhPager;

   @NonNull
   public final CirclePageIndicator layoutViewBagsFromWhPagerIndicator;

   @NonNull
   public final AppBarLayout toolbarLayoutViewBagReceipts;

   @NonNull
   public final Toolbar toolbarViewBagReceipts;

   /**
    * Private, and called only from the end of bind, whose argument order must match this parameter
    * list one for one.
    */
   private LayoutViewBagsReceiptsBinding(@NonNull RelativeLayout rootView,
       @NonNull TextView layoutViewBagsFromWhHeaderLblDispatchId,
       @NonNull TextView layoutViewBagsFromWhHeaderLblMdfdDt,
       @NonNull TextView layoutViewBagsFromWhHeaderLblQty,
       @NonNull TextView layoutViewBagsFromWhHeaderLblStatus,
       @NonNull TextView layoutViewBagsFromWhHeaderLblVehicleNo,
       @NonNull TextView layoutViewBagsFromWhHeaderLblWarehouse,
       @NonNull LinearLayout layoutViewBagsFromWhLayoutHeader,
       @NonNull ViewPager layoutViewBagsFromWhPager,
       @NonNull CirclePageIndicator layoutViewBagsFromWhPagerIndicator,
       @NonNull AppBarLayout toolbarLayoutViewBagReceipts,
       @NonNull Toolbar toolbarViewBagReceipts) {
    this.rootView = rootView;
    this.layoutViewBagsFromWhHeaderLblDispatchId = layoutViewBagsFromWhHeaderLblDispatchId;
    this.layoutViewBagsFromWhHeaderLblMdfdDt = layoutViewBagsFromWhHeaderLblMdfdDt;
    this.layoutViewBagsFromWhHeaderLblQty = layoutViewBagsFromWhHeaderLblQty;
    this.layoutViewBagsFromWhHeaderLblStatus = layoutViewBagsFromWhHeaderLblStatus;
    this.layoutViewBagsFromWhHeaderLblVehicleNo = layoutViewBagsFromWhHeaderLblVehicleNo;
    this.layoutViewBagsFromWhHeaderLblWarehouse = layoutViewBagsFromWhHeaderLblWarehouse;
    this.layoutViewBagsFromWhLayoutHeader = layoutViewBagsFromWhLayoutHeader;
    this.layoutViewBagsFromWhPager = layoutViewBagsFromWhPager;
    this.layoutViewBagsFromWhPagerIndicator = layoutViewBagsFromWhPagerIndicator;
    this.toolbarLayoutViewBagReceipts = toolbarLayoutViewBagReceipts;
    this.toolbarViewBagReceipts = toolbarViewBagReceipts;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutViewBagsReceiptsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutViewBagsReceiptsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed to the inflater; the root is added to parent by hand below
    // when it is true.
    View root = inflater.inflate(R.layout.layout_view_bags_receipts, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutViewBagsReceiptsBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    // Lookups run in the order listed, so a break leaves id on the first absent view; for example,
    // if the pager is absent, eight lookups have run and the indicator and both toolbar views are
    // never searched.
    missingId: {
      id = R.id.layout_view_bags_from_wh_header_lbl_dispatch_id;
      TextView layoutViewBagsFromWhHeaderLblDispatchId = rootView.findViewById(id);
      if (layoutViewBagsFromWhHeaderLblDispatchId == null) {
        break missingId;
      }

      id = R.id.layout_view_bags_from_wh_header_lbl_mdfd_dt;
      TextView layoutViewBagsFromWhHeaderLblMdfdDt = rootView.findViewById(id);
      if (layoutViewBagsFromWhHeaderLblMdfdDt == null) {
        break missingId;
      }

      id = R.id.layout_view_bags_from_wh_header_lbl_qty;
      TextView layoutViewBagsFromWhHeaderLblQty = rootView.findViewById(id);
      if (layoutViewBagsFromWhHeaderLblQty == null) {
        break missingId;
      }

      id = R.id.layout_view_bags_from_wh_header_lbl_status;
      TextView layoutViewBagsFromWhHeaderLblStatus = rootView.findViewById(id);
      if (layoutViewBagsFromWhHeaderLblStatus == null) {
        break missingId;
      }

      id = R.id.layout_view_bags_from_wh_header_lbl_vehicle_no;
      TextView layoutViewBagsFromWhHeaderLblVehicleNo = rootView.findViewById(id);
      if (layoutViewBagsFromWhHeaderLblVehicleNo == null) {
        break missingId;
      }

      id = R.id.layout_view_bags_from_wh_header_lbl_warehouse;
      TextView layoutViewBagsFromWhHeaderLblWarehouse = rootView.findViewById(id);
      if (layoutViewBagsFromWhHeaderLblWarehouse == null) {
        break missingId;
      }

      id = R.id.layout_view_bags_from_wh_layout_header;
      LinearLayout layoutViewBagsFromWhLayoutHeader = rootView.findViewById(id);
      if (layoutViewBagsFromWhLayoutHeader == null) {
        break missingId;
      }

      id = R.id.layout_view_bags_from_wh_pager;
      ViewPager layoutViewBagsFromWhPager = rootView.findViewById(id);
      if (layoutViewBagsFromWhPager == null) {
        break missingId;
      }

      id = R.id.layout_view_bags_from_wh_pager_indicator;
      // The lookup result is assigned to the CirclePageIndicator type, so the view with this id
      // must be that class or a subclass for the assignment to succeed.
      CirclePageIndicator layoutViewBagsFromWhPagerIndicator = rootView.findViewById(id);
      if (layoutViewBagsFromWhPagerIndicator == null) {
        break missingId;
      }

      id = R.id.toolbar_layout_view_bag_receipts;
      AppBarLayout toolbarLayoutViewBagReceipts = rootView.findViewById(id);
      if (toolbarLayoutViewBagReceipts == null) {
        break missingId;
      }

      id = R.id.toolbar_view_bag_receipts;
      Toolbar toolbarViewBagReceipts = rootView.findViewById(id);
      if (toolbarViewBagReceipts == null) {
        break missingId;
      }

      // Every lookup found a view; the root is cast to RelativeLayout, which throws
      // ClassCastException if the layout's root element is another type.
      return new LayoutViewBagsReceiptsBinding((RelativeLayout) rootView,
          layoutViewBagsFromWhHeaderLblDispatchId, layoutViewBagsFromWhHeaderLblMdfdDt,
          layoutViewBagsFromWhHeaderLblQty, layoutViewBagsFromWhHeaderLblStatus,
          layoutViewBagsFromWhHeaderLblVehicleNo, layoutViewBagsFromWhHeaderLblWarehouse,
          layoutViewBagsFromWhLayoutHeader, layoutViewBagsFromWhPager,
          layoutViewBagsFromWhPagerIndicator, toolbarLayoutViewBagReceipts, toolbarViewBagReceipts);
    }
    // Looks up the full resource name for the failing id so the message is readable. Only that
    // first absent view is reported, even if later ones are also absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
