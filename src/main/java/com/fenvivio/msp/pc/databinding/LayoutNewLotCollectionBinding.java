/*
 * Gives typed, non-null references to the views of the new lot collection layout: buttons, text
 * inputs, spinners, labels, table rows, and a toolbar with its app bar. The two inflate methods
 * build the tree from the layout resource and hand its root to bind, which can also be called on a
 * tree inflated elsewhere. bind checks each required id in a fixed order and builds the instance
 * only when all of them are found; otherwise it throws, naming the first missing id. The root must
 * be a RelativeLayout, and the fields keep pointing at the views of the tree they were found in.
 */
package com.fenvivio.msp.pc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.fenvivio.msp.pc.R;

/**
 * The constructor is private, so bind is the only way to get an instance. An instance covers
 * exactly one view tree and does not look its views up again.
 */
public final class LayoutNewLotCollectionBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Three plain buttons are bound here; a fourth, layoutCreateGateEntryBtnPrint, appears further
   * down under its prefixed id.
   */
  @NonNull
  public final Button btnReset;

  @NonNull
  public final Button btnSave;

  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final EditText edtAdhar;

  @NonNull
  public final EditText edtFarmerName;

  /**
   * edtFarmerName and edtFarmerid are distinct inputs with their own ids; edtFarmerid mirrors the
   * all-lowercase id edt_farmerid.
   */
  @NonNull
  public final EditText edtFarmerid;

  @NonNull
  public final EditText edtGrossQuantity;

  @NonNull
  public final EditText edtLotRefNo;

  @NonNull
  public final EditText edtNob;

  @NonNull
  public final EditText edtVehicleNo;

  /**
   * Field names follow the resource ids found in bind, so the layoutCreateGateEntry prefix is
   * carried over from ids such as layout_create_gate_entry_botton_btn_layout.
   */
  @NonNull
  public final LinearLayout layoutCreateGateEntryBottonBtnLayout;

  @NonNull
  public final Button layoutCreateGateEntryBtnPrint;

  /**
   * An EditText for the season id exists alongside spnSeasonId, which is a Spinner. Both are
   * required, so the layout must contain both even if only one is shown.
   */
  @NonNull
  public final EditText layoutCreateGateEntryEdtSeasonId;

  @NonNull
  public final TextView layoutCreateGateEntryLblBagType;

  /**
   * LblBagType and LblBagTypes, like LblLotId and LblLotIds, are separate views with separate ids,
   * and both views of each pair must exist.
   */
  @NonNull
  public final TextView layoutCreateGateEntryLblBagTypes;

  @NonNull
  public final TextView layoutCreateGateEntryLblCa;

  @NonNull
  public final TextView layoutCreateGateEntryLblFarmerId;

  @NonNull
  public final TextView layoutCreateGateEntryLblIdComm;

  @NonNull
  public final TextView layoutCreateGateEntryLblIdNumber;

  @NonNull
  public final TextView layoutCreateGateEntryLblLotId;

  @NonNull
  public final TextView layoutCreateGateEntryLblLotIds;

  @NonNull
  public final TextView layoutCreateGateEntryLblNoOfBags;

  @NonNull
  public final TextView layoutCreateGateEntryLblRate;

  @NonNull
  public final TextView layoutCreateGateEntryLblSeasonId;

  /**
   * The TableRow fields let a caller show or hide a whole row through one reference.
   */
  @NonNull
  public final TableRow layoutCreateGateEntryRowSeasonId;

  @NonNull
  public final TableRow layoutCreateGateEntryTblRowRate;

  /**
   * Four spinners are bound. Whatever entries they show are set through these references or in the
   * layout, not here.
   */
  @NonNull
  public final Spinner spnCommodity;

  @NonNull
  public final Spinner spnPackType;

  @NonNull
  public final Spinner spnSeasonId;

  @NonNull
  public final Spinner spnVehicleType;

  /**
   * AppBarLayout comes from the Material library and Toolbar from AppCompat, not
   * android.widget.Toolbar. The layout's elements must be these classes or subclasses of them.
   */
  @NonNull
  public final AppBarLayout toolbarLayoutLotCollection;

  @NonNull
  public final Toolbar toolbarLotCollection;

  /**
   * Stores the references without checks; bind guarantees that each argument is non-null before
   * calling.
   */
  private LayoutNewLotCollectionBinding(@NonNull RelativeLayout rootView, @NonNull Button btnReset,
      @NonNull Button btnSave, @NonNull Button btnSubmit, @NonNull EditText edtAdhar,
      @NonNull EditText edtFarmerName, @NonNull EditText edtFarmerid,
      @NonNull EditText edtGrossQuantity, @NonNull EditText edtLotRefNo, @NonNull EditText edtNob,
      @NonNull EditText edtVehicleNo, @NonNull LinearLayout layoutCreateGateEntryBottonBtnLayout,
      @NonNull Button layoutCreateGateEntryBtnPrint,
      @NonNull EditText layoutCreateGateEntryEdtSeasonId,
      @NonNull TextView layoutCreateGateEntryLblBagType,
      @NonNull TextView layoutCreateGateEntryLblBagTypes, @NonNull TextView layoutCreateGateEntryLblCa,
      @NonNull TextView layoutCreateGateEntryLblFarmerId,
      @NonNull TextView layoutCreateGateEntryLblIdComm,
      @NonNull TextView layoutCreateGateEntryLblIdNumber,
      @NonNull TextView layoutCreateGateEntryLblLotId,
      @NonNull TextView layoutCreateGateEntryLblLotIds,
      @NonNull TextView layoutCreateGateEntryLblNoOfBags,
      @NonNull TextView layoutCreateGateEntryLblRate,
      @NonNull TextView layoutCreateGateEntryLblSeasonId,
      @NonNull TableRow layoutCreateGateEntryRowSeasonId,
      @NonNull TableRow layoutCreateGateEntryTblRowRate, @NonNull Spinner spnCommodity,
      @NonNull Spinner spnPackType, @NonNull Spinner spnSeasonId, @NonNull Spinner spnVehicleType,
      @NonNull AppBarLayout toolbarLayoutLotCollection, @NonNull Toolbar toolbarLotCollection) {
    this.rootView = rootView;
    this.btnReset = btnReset;
    this.btnSave = btnSave;
    this.btnSubmit = btnSubmit;
    this.edtAdhar = edtAdhar;
    this.edtFarmerName = edtFarmerName;
    this.edtFarmerid = edtFarmerid;
    this.edtGrossQuantity = edtGrossQuantity;
    this.edtLotRefNo = edtLotRefNo;
    this.edtNob = edtNob;
    this.edtVehicleNo = edtVehicleNo;
    this.layoutCreateGateEntryBottonBtnLayout = layoutCreateGateEntryBottonBtnLayout;
    this.layoutCreateGateEntryBtnPrint = layoutCreateGateEntryBtnPrint;
    this.layoutCreateGateEntryEdtSeasonId = layoutCreateGateEntryEdtSeasonId;
    this.layoutCreateGateEntryLblBagType = layoutCreateGateEntryLblBagType;
    this.layoutCreateGateEntryLblBagTypes = layoutCreateGateEntryLblBagTypes;
    this.layoutCreateGateEntryLblCa = layoutCreateGateEntryLblCa;
    this.layoutCreateGateEntryLblFarmerId = layoutCreateGateEntryLblFarmerId;
    this.layoutCreateGateEntryLblIdComm = layoutCreateGateEntryLblIdComm;
    this.layoutCreateGateEntryLblIdNumber = layoutCreateGateEntryLblIdNumber;
    this.layoutCreateGateEntryLblLotId = layoutCreateGateEntryLblLotId;
    this.layoutCreateGateEntryLblLotIds = layoutCreateGateEntryLblLotIds;
    this.layoutCreateGateEntryLblNoOfBags = layoutCreateGateEntryLblNoOfBags;
    this.layoutCreateGateEntryLblRate = layoutCreateGateEntryLblRate;
    this.layoutCreateGateEntryLblSeasonId = layoutCreateGateEntryLblSeasonId;
    this.layoutCreateGateEntryRowSeasonId = layoutCreateGateEntryRowSeasonId;
    this.layoutCreateGateEntryTblRowRate = layoutCreateGateEntryTblRowRate;
    this.spnCommodity = spnCommodity;
    this.spnPackType = spnPackType;
    this.spnSeasonId = spnSeasonId;
    this.spnVehicleType = spnVehicleType;
    this.toolbarLayoutLotCollection = toolbarLayoutLotCollection;
    this.toolbarLotCollection = toolbarLotCollection;
  }

  /**
   * Overrides ViewBinding.getRoot with the narrower RelativeLayout return type, which Java's
   * covariant returns allow.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Uses no parent and no attaching, so the root's layout params from the XML have no parent to
   * resolve against, and the caller must add getRoot() to a container itself.
   */
  @NonNull
  public static LayoutNewLotCollectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNewLotCollectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false even when attachToParent is true, so the call returns the
    // inflated root and not the parent; the parent still provides its layout params.
    View root = inflater.inflate(R.layout.layout_new_lot_collection, parent, false);
    if (attachToParent) {
      // Only reached when attachToParent is true, so that case requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNewLotCollectionBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the id before looking it up, so after a break id names the first missing
    // view. If btn_save and toolbar_lot_collection are both absent, btn_save is reported, because
    // its check runs earlier.
    missingId: {
      id = R.id.btn_reset;
      // The generic findViewById result is cast on assignment to the local's type, so a view found
      // under this id but of another class throws ClassCastException rather than taking the
      // missing-id path.
      Button btnReset = rootView.findViewById(id);
      if (btnReset == null) {
        break missingId;
      }

      id = R.id.btn_save;
      Button btnSave = rootView.findViewById(id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.btn_submit;
      Button btnSubmit = rootView.findViewById(id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.edt_adhar;
      EditText edtAdhar = rootView.findViewById(id);
      if (edtAdhar == null) {
        break missingId;
      }

      id = R.id.edt_farmer_name;
      EditText edtFarmerName = rootView.findViewById(id);
      if (edtFarmerName == null) {
        break missingId;
      }

      id = R.id.edt_farmerid;
      EditText edtFarmerid = rootView.findViewById(id);
      if (edtFarmerid == null) {
        break missingId;
      }

      id = R.id.edt_gross_quantity;
      EditText edtGrossQuantity = rootView.findViewById(id);
      if (edtGrossQuantity == null) {
        break missingId;
      }

      id = R.id.edt_lot_ref_no;
      EditText edtLotRefNo = rootView.findViewById(id);
      if (edtLotRefNo == null) {
        break missingId;
      }

      id = R.id.edt_nob;
      EditText edtNob = rootView.findViewById(id);
      if (edtNob == null) {
        break missingId;
      }

      id = R.id.edt_vehicle_no;
      EditText edtVehicleNo = rootView.findViewById(id);
      if (edtVehicleNo == null) {
        break missingId;
      }

      id = R.id.layout_create_gate_entry_botton_btn_layout;
      LinearLayout layoutCreateGateEntryBottonBtnLayout = rootView.findViewById(id);
      if (layoutCreateGateEntryBottonBtnLayout == null) {
        break missingId;
      }

      id = R.id.layout_create_gate_entry_btn_print;
      Button layoutCreateGateEntryBtnPrint = rootView.findViewById(id);
      if (layoutCreateGateEntryBtnPrint == null) {
        break missingId;
      }

      id = R.id.layout_create_gate_entry_edt_season_id;
      EditText layoutCreateGateEntryEdtSeasonId = rootView.findViewById(id);
      if (layoutCreateGateEntryEdtSeasonId == null) {
        break missingId;
      }

      id = R.id.layout_create_gate_entry_lbl_bag_type;
      TextView layoutCreateGateEntryLblBagType = rootView.findViewById(id);
      if (layoutCreateGateEntryLblBagType == null) {
        break missingId;
      }

      id = R.id.layout_create_gate_entry_lbl_bag_types;
      TextView layoutCreateGateEntryLblBagTypes = rootView.findViewById(id);
      if (layoutCreateGateEntryLblBagTypes == null) {
        break missingId;
      }

      id = R.id.layout_create_gate_entry_lbl_ca;
      TextView layoutCreateGateEntryLblCa = rootView.findViewById(id);
      if (layoutCreateGateEntryLblCa == null) {
        break missingId;
      }

      // This id mixes an uppercase letter into the snake_case name, so references to it must use
      // exactly lbl_farmerId.
      id = R.id.layout_create_gate_entry_lbl_farmerId;
      TextView layoutCreateGateEntryLblFarmerId = rootView.findViewById(id);
      if (layoutCreateGateEntryLblFarmerId == null) {
        break missingId;
      }

      id = R.id.layout_create_gate_entry_lbl_id_comm;
      TextView layoutCreateGateEntryLblIdComm = rootView.findViewById(id);
      if (layoutCreateGateEntryLblIdComm == null) {
        break missingId;
      }

      id = R.id.layout_create_gate_entry_lbl_id_number;
      TextView layoutCreateGateEntryLblIdNumber = rootView.findViewById(id);
      if (layoutCreateGateEntryLblIdNumber == null) {
        break missingId;
      }

      id = R.id.layout_create_gate_entry_lbl_lot_id;
      TextView layoutCreateGateEntryLblLotId = rootView.findViewById(id);
      if (layoutCreateGateEntryLblLotId == null) {
        break missingId;
      }

      id = R.id.layout_create_gate_entry_lbl_lot_ids;
      TextView layoutCreateGateEntryLblLotIds = rootView.findViewById(id);
      if (layoutCreateGateEntryLblLotIds == null) {
        break missingId;
      }

      id = R.id.layout_create_gate_entry_lbl_no_of_bags;
      TextView layoutCreateGateEntryLblNoOfBags = rootView.findViewById(id);
      if (layoutCreateGateEntryLblNoOfBags == null) {
        break missingId;
      }

      id = R.id.layout_create_gate_entry_lbl_rate;
      TextView layoutCreateGateEntryLblRate = rootView.findViewById(id);
      if (layoutCreateGateEntryLblRate == null) {
        break missingId;
      }

      id = R.id.layout_create_gate_entry_lbl_season_id;
      TextView layoutCreateGateEntryLblSeasonId = rootView.findViewById(id);
      if (layoutCreateGateEntryLblSeasonId == null) {
        break missingId;
      }

      // Rows are checked after the labels and before the spinners; this order only affects which
      // id the error names.
      id = R.id.layout_create_gate_entry_row_season_id;
      TableRow layoutCreateGateEntryRowSeasonId = rootView.findViewById(id);
      if (layoutCreateGateEntryRowSeasonId == null) {
        break missingId;
      }

      id = R.id.layout_create_gate_entry_tbl_row_rate;
      TableRow layoutCreateGateEntryTblRowRate = rootView.findViewById(id);
      if (layoutCreateGateEntryTblRowRate == null) {
        break missingId;
      }

      id = R.id.spn_commodity;
      Spinner spnCommodity = rootView.findViewById(id);
      if (spnCommodity == null) {
        break missingId;
      }

      id = R.id.spn_pack_type;
      Spinner spnPackType = rootView.findViewById(id);
      if (spnPackType == null) {
        break missingId;
      }

      id = R.id.spn_season_id;
      Spinner spnSeasonId = rootView.findViewById(id);
      if (spnSeasonId == null) {
        break missingId;
      }

      id = R.id.spn_vehicle_type;
      Spinner spnVehicleType = rootView.findViewById(id);
      if (spnVehicleType == null) {
        break missingId;
      }

      // findViewById searches the whole subtree, so the toolbar is found even when nested inside
      // the app bar; both ids are still required.
      id = R.id.toolbar_layout_lot_collection;
      AppBarLayout toolbarLayoutLotCollection = rootView.findViewById(id);
      if (toolbarLayoutLotCollection == null) {
        break missingId;
      }

      id = R.id.toolbar_lot_collection;
      Toolbar toolbarLotCollection = rootView.findViewById(id);
      if (toolbarLotCollection == null) {
        break missingId;
      }

      // Reached only after all lookups have succeeded; the cast makes a root that is not a
      // RelativeLayout fail here with ClassCastException.
      return new LayoutNewLotCollectionBinding((RelativeLayout) rootView, btnReset, btnSave,
          btnSubmit, edtAdhar, edtFarmerName, edtFarmerid, edtGrossQuantity, edtLotRefNo, edtNob,
          edtVehicleNo, layoutCreateGateEntryBottonBtnLayout, layoutCreateGateEntryBtnPrint,
          layoutCreateGateEntryEdtSeasonId, layoutCreateGateEntryLblBagType,
          layoutCreateGateEntryLblBagTypes, layoutCreateGateEntryLblCa, layoutCreateGateEntryLblFarmerId,
          layoutCreateGateEntryLblIdComm, layoutCreateGateEntryLblIdNumber,
          layoutCreateGateEntryLblLotId, layoutCreateGateEntryLblLotIds,
          layoutCreateGateEntryLblNoOfBags, layoutCreateGateEntryLblRate,
          layoutCreateGateEntryLblSeasonId, layoutCreateGateEntryRowSeasonId,
          layoutCreateGateEntryTblRowRate, spnCommodity, spnPackType, spnSeasonId, spnVehicleType,
          toolbarLayoutLotCollection, toolbarLotCollection);
    }
    // getResourceName gives the id's full package:id/entry form, e.g.
    // com.fenvivio.msp.pc:id/btn_reset when the first check fails.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws NullPointerException rather than returning null, so callers of bind never receive a
    // partial binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
