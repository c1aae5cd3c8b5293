/*
 * Holds typed references to the 21 views of the inventory update layout, each found once by id so
 * callers need not search the view tree again. Callers get an instance through inflate, which
 * builds the layout and hands its root to bind, or they call bind on a root view they already
 * have. bind looks the views up in a fixed order. It either passes all of them to the private
 * constructor or throws with the name of the first id it could not find. The fields are final, so
 * an instance keeps the same views for its whole life, and getRoot returns the outer
 * RelativeLayout.
 */
package com.fenvivio.msp.pc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.fenvivio.msp.pc.R;

/**
 * Instances exist only after every required view was found, so no public field is ever null once
 * construction returns.
 */
public final class LayoutUpdateInventoryBinding implements ViewBinding {
   /**
    * Outer view of the layout, kept private and exposed through getRoot; bind casts to this type,
    * so the layout's root element must be a RelativeLayout.
    */
   @NonNull
   private final RelativeLayout rootView;

   @NonNull
   public final LinearLayout layoutUpdateInventoryBottonBtnLayout;

   /**
    * Image button paired with the date text field below; the binding only holds it, and any click
    * handling is attached by whoever uses this object.
    */
   @NonNull
   public final ImageButton layoutUpdateInventoryBtnDate;

   @NonNull
   public final Button layoutUpdateInventoryBtnReset;

   @NonNull
   public final Button layoutUpdateInventoryBtnSave;

   @NonNull
   public final EditText layoutUpdateInventoryEdtDate;

   @NonNull
   public final EditText layoutUpdateInventoryEdtLastBillNo;

   @NonNull
   public final EditText layoutUpdateInventoryEdtNoOfLots;

   @NonNull
   public final EditText layoutUpdateInventoryEdtTotalNoBags;

   @NonNull
   public final EditText layoutUpdateInventoryEdtTotalNoFarmers;

   @NonNull
   public final EditText layoutUpdateInventoryEdtTottalLotQty;

   @NonNull
   public final TextView layoutUpdateInventoryLblComm;

   @NonNull
   public final TextView layoutUpdateInventoryLblDate;

   @NonNull
   public final TextView layoutUpdateInventoryLblLastBillNo;

   @NonNull
   public final TextView layoutUpdateInventoryLblNoOfLots;

   @NonNull
   public final TextView layoutUpdateInventoryLblTotalLotQty;

   @NonNull
   public final TextView layoutUpdateInventoryLblTotalNoBags;

   @NonNull
   public final TextView layoutUpdateInventoryLblTotalNoFarmers;

   /**
    * Spinner read or filled by the caller; the binding attaches no adapter or listener to it.
    */
   @NonNull
   public final Spinner layoutUpdateInventorySpnComm;

   @NonNull
   public final TableLayout layoutUpdateInventoryTableLayout;

   /**
    * These two ids do not share the layout_update_inventory prefix, so renaming them in the layout
    * file changes these field names too.
    */
   @NonNull
   public final Toolbar toolbarDailySummary;

   @NonNull
   public final AppBarLayout toolbarLayoutDailySummary;

   /**
    * Private so that bind is the only way in, which keeps the all-views-present rule; the argument
    * order must match the call at the end of bind exactly.
    */
   private LayoutUpdateInventoryBinding(@NonNull RelativeLayout rootView,
       @NonNull LinearLayout layoutUpdateInventoryBottonBtnLayout,
       @NonNull ImageButton layoutUpdateInventoryBtnDate, @NonNull Button layoutUpdateInventoryBtnReset,
       @NonNull Button layoutUpdateInventoryBtnSave, @NonNull EditText layoutUpdateInventoryEdtDate,
       @NonNull EditText layoutUpdateInventoryEdtLastBillNo,
       @NonNull EditText layoutUpdateInventoryEdtNoOfLots,
       @NonNull EditText layoutUpdateInventoryEdtTotalNoBags,
       @NonNull EditText layoutUpdateInventoryEdtTotalNoFarmers,
       @NonNull EditText layoutUpdateInventoryEdtTottalLotQty,
       @NonNull TextView layoutUpdateInventoryLblComm, @NonNull TextView layoutUpdateInventoryLblDate,
       @NonNull TextView layoutUpdateInventoryLblLastBillNo,
       @NonNull TextView layoutUpdateInventoryLblNoOfLots,
       @NonNull TextView layoutUpdateInventoryLblTotalLotQty,
       @NonNull TextView layoutUpdateInventoryLblTotalNoBags,
       @NonNull TextView layoutUpdateInventoryLblTotalNoFarmers,
       @NonNull Spinner layoutUpdateInventorySpnComm,
       @NonNull TableLayout layoutUpdateInventoryTableLayout, @NonNull Toolbar toolbarDailySummary,
       @NonNull AppBarLayout toolbarLayoutDailySummary) {
    this.rootView = rootView;
    this.layoutUpdateInventoryBottonBtnLayout = layoutUpdateInventoryBottonBtnLayout;
    this.layoutUpdateInventoryBtnDate = layoutUpdateInventoryBtnDate;
    this.layoutUpdateInventoryBtnReset = layoutUpdateInventoryBtnReset;
    this.layoutUpdateInventoryBtnSave = layoutUpdateInventoryBtnSave;
    this.layoutUpdateInventoryEdtDate = layoutUpdateInventoryEdtDate;
    this.layoutUpdateInventoryEdtLastBillNo = layoutUpdateInventoryEdtLastBillNo;
    this.layoutUpdateInventoryEdtNoOfLots = layoutUpdateInventoryEdtNoOfLots;
    this.layoutUpdateInventoryEdtTotalNoBags = layoutUpdateInventoryEdtTotalNoBags;
    this.layoutUpdateInventoryEdtTotalNoFarmers = layoutUpdateInventoryEdtTotalNoFarmers;
    this.layoutUpdateInventoryEdtTottalLotQty = layoutUpdateInventoryEdtTottalLotQty;
    this.layoutUpdateInventoryLblComm = layoutUpdateInventoryLblComm;
    this.layoutUpdateInventoryLblDate = layoutUpdateInventoryLblDate;
    this.layoutUpdateInventoryLblLastBillNo = layoutUpdateInventoryLblLastBillNo;
    this.layoutUpdateInventoryLblNoOfLots = layoutUpdateInventoryLblNoOfLots;
    this.layoutUpdateInventoryLblTotalLotQty = layoutUpdateInventoryLblTotalLotQty;
    this.layoutUpdateInventoryLblTotalNoBags = layoutUpdateInventoryLblTotalNoBags;
    this.layoutUpdateInventoryLblTotalNoFarmers = layoutUpdateInventoryLblTotalNoFarmers;
    this.layoutUpdateInventorySpnComm = layoutUpdateInventorySpnComm;
    this.layoutUpdateInventoryTableLayout = layoutUpdateInventoryTableLayout;
    this.toolbarDailySummary = toolbarDailySummary;
    this.toolbarLayoutDailySummary = toolbarLayoutDailySummary;
  }

  /**
   * Satisfies ViewBinding, returning the narrower RelativeLayout type so callers can use it
   * without a cast, for example as the content view of a screen.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience form with no parent and no attaching, so the inflater has no parent to build
   * layout parameters for the root from.
   */
  @NonNull
  public static LayoutUpdateInventoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutUpdateInventoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false for attaching even when the caller wants it attached, so the inflater
    // can use parent only to create matching layout parameters; the add is then done by hand
    // below.
    View root = inflater.inflate(R.layout.layout_update_inventory, parent, false);
    // When attaching is asked for, the new root becomes the last child of parent before bind runs,
    // so the views are already in the parent's tree when the binding is returned.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be the root of this layout or an ancestor of all its ids, because findViewById
   * searches that view and its whole subtree.
   */
  @NonNull
  public static LayoutUpdateInventoryBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    missingId: {
      // Each id is written into id before its lookup so that, on any break, id still holds the one
      // that failed; for example, if the save button is absent, only four lookups run and id is
      // left as layout_update_inventory_btn_save.
      id = R.id.layout_update_inventory_botton_btn_layout;
      LinearLayout layoutUpdateInventoryBottonBtnLayout = rootView.findViewById(id);
      if (layoutUpdateInventoryBottonBtnLayout == null) {
        break missingId;
      }

      id = R.id.layout_update_inventory_btn_date;
      ImageButton layoutUpdateInventoryBtnDate = rootView.findViewById(id);
      if (layoutUpdateInventoryBtnDate == null) {
        break missingId;
      }

      id = R.id.layout_update_inventory_btn_reset;
      Button layoutUpdateInventoryBtnReset = rootView.findViewById(id);
      if (layoutUpdateInventoryBtnReset == null) {
        break missingId;
      }

      id = R.id.layout_update_inventory_btn_save;
      Button layoutUpdateInventoryBtnSave = rootView.findViewById(id);
      if (layoutUpdateInventoryBtnSave == null) {
        break missingId;
      }

      id = R.id.layout_update_inventory_edt_date;
      EditText layoutUpdateInventoryEdtDate = rootView.findViewById(id);
      if (layoutUpdateInventoryEdtDate == null) {
        break missingId;
      }

      id = R.id.layout_update_inventory_edt_last_bill_no;
      EditText layoutUpdateInventoryEdtLastBillNo = rootView.findViewById(id);
      if (layoutUpdateInventoryEdtLastBillNo == null) {
        break missingId;
      }

      id = R.id.layout_update_inventory_edt_no_of_lots;
      EditText layoutUpdateInventoryEdtNoOfLots = rootView.findViewById(id);
      if (layoutUpdateInventoryEdtNoOfLots == null) {
        break missingId;
      }

      id = R.id.layout_update_inventory_edt_total_no_bags;
      EditText layoutUpdateInventoryEdtTotalNoBags = rootView.findViewById(id);
      if (layoutUpdateInventoryEdtTotalNoBags == null) {
        break missingId;
      }

      id = R.id.layout_update_inventory_edt_total_no_farmers;
      EditText layoutUpdateInventoryEdtTotalNoFarmers = rootView.findViewById(id);
      if (layoutUpdateInventoryEdtTotalNoFarmers == null) {
        break missingId;
      }

      id = R.id.layout_update_inventory_edt_tottal_lot_qty;
      EditText layoutUpdateInventoryEdtTottalLotQty = rootView.findViewById(id);
      if (layoutUpdateInventoryEdtTottalLotQty == null) {
        break missingId;
      }

      id = R.id.layout_update_inventory_lbl_comm;
      TextView layoutUpdateInventoryLblComm = rootView.findViewById(id);
      if (layoutUpdateInventoryLblComm == null) {
        break missingId;
      }

      id = R.id.layout_update_inventory_lbl_date;
      TextView layoutUpdateInventoryLblDate = rootView.findViewById(id);
      if (layoutUpdateInventoryLblDate == null) {
        break missingId;
      }

      id = R.id.layout_update_inventory_lbl_last_bill_no;
      TextView layoutUpdateInventoryLblLastBillNo = rootView.findViewById(id);
      if (layoutUpdateInventoryLblLastBillNo == null) {
        break missingId;
      }

      id = R.id.layout_update_inventory_lbl_no_of_lots;
      TextView layoutUpdateInventoryLblNoOfLots = rootView.findViewById(id);
      if (layoutUpdateInventoryLblNoOfLots == null) {
        break missingId;
      }

      id = R.id.layout_update_inventory_lbl_total_lot_qty;
      TextView layoutUpdateInventoryLblTotalLotQty = rootView.findViewById(id);
      if (layoutUpdateInventoryLblTotalLotQty == null) {
        break missingId;
      }

      id = R.id.layout_update_inventory_lbl_total_no_bags;
      TextView layoutUpdateInventoryLblTotalNoBags = rootView.findViewById(id);
      if (layoutUpdateInventoryLblTotalNoBags == null) {
        break missingId;
      }

      id = R.id.layout_update_inventory_lbl_total_no_farmers;
      TextView layoutUpdateInventoryLblTotalNoFarmers = rootView.findViewById(id);
      if (layoutUpdateInventoryLblTotalNoFarmers == null) {
        break missingId;
      }

      id = R.id.layout_update_inventory_spn_comm;
      Spinner layoutUpdateInventorySpnComm = rootView.findViewById(id);
      if (layoutUpdateInventorySpnComm == null) {
        break missingId;
      }

      id = R.id.layout_update_inventory_table_layout;
      TableLayout layoutUpdateInventoryTableLayout = rootView.findViewById(id);
      if (layoutUpdateInventoryTableLayout == null) {
        break missingId;
      }

      id = R.id.toolbar_daily_summary;
      Toolbar toolbarDailySummary = rootView.findViewById(id);
      if (toolbarDailySummary == null) {
        break missingId;
      }

      id = R.id.toolbar_layout_daily_summary;
      AppBarLayout toolbarLayoutDailySummary = rootView.findViewById(id);
      if (toolbarLayoutDailySummary == null) {
        break missingId;
      }

      // Reached only when all 21 lookups found a view; the cast throws ClassCastException if
      // rootView is not a RelativeLayout, even though every child was found.
      return new LayoutUpdateInventoryBinding((RelativeLayout) rootView,
          layoutUpdateInventoryBottonBtnLayout, layoutUpdateInventoryBtnDate,
          layoutUpdateInventoryBtnReset, layoutUpdateInventoryBtnSave, layoutUpdateInventoryEdtDate,
          layoutUpdateInventoryEdtLastBillNo, layoutUpdateInventoryEdtNoOfLots,
          layoutUpdateInventoryEdtTotalNoBags, layoutUpdateInventoryEdtTotalNoFarmers,
          layoutUpdateInventoryEdtTottalLotQty, layoutUpdateInventoryLblComm,
          layoutUpdateInventoryLblDate, layoutUpdateInventoryLblLastBillNo,
          layoutUpdateInventoryLblNoOfLots, layoutUpdateInventoryLblTotalLotQty,
          layoutUpdateInventoryLblTotalNoBags, layoutUpdateInventoryLblTotalNoFarmers,
          layoutUpdateInventorySpnComm, layoutUpdateInventoryTableLayout, toolbarDailySummary,
          toolbarLayoutDailySummary);
    }
    // Turns the numeric id into its full resource name of the form package:id/entry, so the error
    // names the id that was looked for rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is reported as a NullPointerException carrying that name, and only the first
    // absent view is named even when several are missing.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
