/*
 * Turns the activity_qr_code_details layout into one object whose final fields hold typed
 * references to its views, so callers look each view up once. The one-argument inflate delegates
 * to the three-argument inflate, which inflates the layout, may attach it to a parent, and hands
 * the root to bind; bind can also be called directly on a view that is already inflated. bind
 * looks up every id in a fixed order, stops at the first one it cannot find and throws a
 * NullPointerException naming that id, so an instance exists only when every view was found. The
 * root passed to bind must be a RelativeLayout, because bind casts it before calling the private
 * constructor. Each instance only holds references, and no state is shared between instances.
 */
package com.fenvivio.msp.pc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.fenvivio.msp.pc.R;

/**
 * Implements ViewBinding so that getRoot can expose the top view. The only way to get an instance
 * is through inflate or bind, because the constructor is private and both paths go through bind.
 */
public final class ActivityQrCodeDetailsBinding implements ViewBinding {
  /**
   * Kept private and returned only through getRoot. It is the exact View that was passed to bind,
   * after the cast to RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Every public field is final and is assigned once in the constructor. bind has already checked
   * each one for null, so code that uses these fields needs no null checks of its own.
   */
  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final Button btnPrint;

  /**
   * Each EditText field from edtAgency to edtTradeValue comes from the id with the matching edt_
   * name. For example, edtFarmerId comes from R.id.edt_Farmer_Id, so a field name and its id do
   * not always match letter for letter.
   */
  @NonNull
  public final EditText edtAgency;

  @NonNull
  public final EditText edtBagScanon;

  @NonNull
  public final EditText edtCenterCode;

  @NonNull
  public final EditText edtCenterLat;

  @NonNull
  public final EditText edtCenterLocn;

  @NonNull
  public final EditText edtCenterLon;

  @NonNull
  public final EditText edtCenterName;

  @NonNull
  public final EditText edtCommodity;

  @NonNull
  public final EditText edtDistName;

  @NonNull
  public final EditText edtFarmerId;

  @NonNull
  public final EditText edtFarmerMobNo;

  @NonNull
  public final EditText edtLotCreateDt;

  @NonNull
  public final EditText edtLotId;

  @NonNull
  public final EditText edtLotQty;

  @NonNull
  public final EditText edtLotRefNo;

  @NonNull
  public final EditText edtLotStatus;

  @NonNull
  public final EditText edtQrCode;

  @NonNull
  public final EditText edtSeasonId;

  @NonNull
  public final EditText edtSociety;

  @NonNull
  public final EditText edtStateCode;

  @NonNull
  public final EditText edtTotalBags;

  @NonNull
  public final EditText edtTradePrice;

  @NonNull
  public final EditText edtTradeValue;

  /**
   * The TableRow fields and the two containers below are found by id inside the root. findViewById
   * also tests the root itself, so the root would match if it carried one of these ids.
   */
  @NonNull
  public final TableRow layoutCenterGodownRow;

  @NonNull
  public final TableRow layoutCreateGateEntryRowSeasonId;

  @NonNull
  public final TableRow layoutFarmerAdditionalInfoLandDetRowVareiety;

  @NonNull
  public final TableRow layoutGateEntryTableRowSeasonSpinner;

  @NonNull
  public final LinearLayout llNoData;

  @NonNull
  public final RelativeLayout rlContent;

  @NonNull
  public final TableRow rowCreateGateEntryLblCommDailyLimit;

  @NonNull
  public final TableRow rowCreateGateEntryLblCommDailyUtilized;

  @NonNull
  public final TableRow rowCreateGateEntryLblCommDailyUtilizedLimit;

  @NonNull
  public final TableRow rowCreateGateEntryLblCommTotalUtilized;

  @NonNull
  public final TableRow rowCreateGateEntryLblFarmerProcLimit;

  /**
   * Typed as the androidx.appcompat Toolbar, not android.widget.Toolbar. If the layout used the
   * platform class for this id, the assignment in bind would fail with a ClassCastException rather
   * than the named missing-view error.
   */
  @NonNull
  public final Toolbar toolbarQrDetails;

  /**
   * The TextView fields from txtAgency to txtTradeValue each come from the id with the matching
   * txt_ name. They are looked up separately from the edt_ fields, even where the two field names
   * differ only in prefix.
   */
  @NonNull
  public final TextView txtAgency;

  @NonNull
  public final TextView txtBagScanOn;

  @NonNull
  public final TextView txtCenterCode;

  @NonNull
  public final TextView txtCenterLat;

  @NonNull
  public final TextView txtCenterLocn;

  @NonNull
  public final TextView txtCenterLon;

  @NonNull
  public final TextView txtCenterName;

  @NonNull
  public final TextView txtCommodity;

  @NonNull
  public final TextView txtDistName;

  @NonNull
  public final TextView txtFarmerId;

  @NonNull
  public final TextView txtFarmerMobNo;

  @NonNull
  public final TextView txtLotCreateDt;

  @NonNull
  public final TextView txtLotId;

  @NonNull
  public final TextView txtLotQty;

  @NonNull
  public final TextView txtLotRefNo;

  @NonNull
  public final TextView txtLotStatus;

  @NonNull
  public final TextView txtQrCode;

  @NonNull
  public final TextView txtSeasonId;

  @NonNull
  public final TextView txtSociety;

  @NonNull
  public final TextView txtStateCode;

  @NonNull
  public final TextView txtTotalBags;

  @NonNull
  public final TextView txtTradePrice;

  @NonNull
  public final TextView txtTradeValue;

  /**
   * Only bind calls this constructor. Many parameters share a type, so if two EditText or TextView
   * arguments are swapped the code still compiles but wires the wrong views to the fields. When
   * editing, the argument order in bind must follow this parameter list exactly.
   */
  private ActivityQrCodeDetailsBinding(@NonNull RelativeLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull Button btnPrint, @NonNull EditText edtAgency, @NonNull EditText edtBagScanon,
      @NonNull EditText edtCenterCode, @NonNull EditText edtCenterLat, @NonNull EditText edtCenterLocn,
      @NonNull EditText edtCenterLon, @NonNull EditText edtCenterName, @NonNull EditText edtCommodity,
      @NonNull EditText edtDistName, @NonNull EditText edtFarmerId, @NonNull EditText edtFarmerMobNo,
      @NonNull EditText edtLotCreateDt, @NonNull EditText edtLotId, @NonNull EditText edtLotQty,
      @NonNull EditText edtLotRefNo, @NonNull EditText edtLotStatus, @NonNull EditText edtQrCode,
      @NonNull EditText edtSeasonId, @NonNull EditText edtSociety, @NonNull EditText edtStateCode,
      @NonNull EditText edtTotalBags, @NonNull EditText edtTradePrice, @NonNull EditText edtTradeValue,
      @NonNull TableRow layoutCenterGodownRow, @NonNull TableRow layoutCreateGateEntryRowSeasonId,
      @NonNull TableRow layoutFarmerAdditionalInfoLandDetRowVareiety,
      @NonNull TableRow layoutGateEntryTableRowSeasonSpinner, @NonNull LinearLayout llNoData,
      @NonNull RelativeLayout rlContent, @NonNull TableRow rowCreateGateEntryLblCommDailyLimit,
      @NonNull TableRow rowCreateGateEntryLblCommDailyUtilized,
      @NonNull TableRow rowCreateGateEntryLblCommDailyUtilizedLimit,
      @NonNull TableRow rowCreateGateEntryLblCommTotalUtilized,
      @NonNull TableRow rowCreateGateEntryLblFarmerProcLimit, @NonNull Toolbar toolbarQrDetails,
      @NonNull TextView txtAgency, @NonNull TextView txtBagScanOn, @NonNull TextView txtCenterCode,
      @NonNull TextView txtCenterLat, @NonNull TextView txtCenterLocn, @NonNull TextView txtCenterLon,
      @NonNull TextView txtCenterName, @NonNull TextView txtCommodity, @NonNull TextView txtDistName,
      @NonNull TextView txtFarmerId, @NonNull TextView txtFarmerMobNo, @NonNull TextView txtLotCreateDt,
      @NonNull TextView txtLotId, @NonNull TextView txtLotQty, @NonNull TextView txtLotRefNo,
      @NonNull TextView txtLotStatus, @NonNull TextView txtQrCode, @NonNull TextView txtSeasonId,
      @NonNull TextView txtSociety, @NonNull TextView txtStateCode, @NonNull TextView txtTotalBags,
      @NonNull TextView txtTradePrice, @NonNull TextView txtTradeValue) {
    // Stores the root exactly as bind passed it. No other check happens here, because bind has
    // already checked everything.
    this.rootView = rootView;
    this.appBar = appBar;
    this.btnPrint = btnPrint;
    this.edtAgency = edtAgency;
    this.edtBagScanon = edtBagScanon;
    this.edtCenterCode = edtCenterCode;
    this.edtCenterLat = edtCenterLat;
    this.edtCenterLocn = edtCenterLocn;
    this.edtCenterLon = edtCenterLon;
    this.edtCenterName = edtCenterName;
    this.edtCommodity = edtCommodity;
    this.edtDistName = edtDistName;
    this.edtFarmerId = edtFarmerId;
    this.edtFarmerMobNo = edtFarmerMobNo;
    this.edtLotCreateDt = edtLotCreateDt;
    this.edtLotId = edtLotId;
    this.edtLotQty = edtLotQty;
    this.edtLotRefNo = edtLotRefNo;
    this.edtLotStatus = edtLotStatus;
    this.edtQrCode = edtQrCode;
    this.edtSeasonId = edtSeasonId;
    this.edtSociety = edtSociety;
    this.edtStateCode = edtStateCode;
    this.edtTotalBags = edtTotalBags;
    this.edtTradePrice = edtTradePrice;
    this.edtTradeValue = edtTradeValue;
    this.layoutCenterGodownRow = layoutCenterGodownRow;
    this.layoutCreateGateEntryRowSeasonId = layoutCreateGateEntryRowSeasonId;
    this.layoutFarmerAdditionalInfoLandDetRowVareiety = layoutFarmerAdditionalInfoLandDetRowVareiety;
    this.layoutGateEntryTableRowSeasonSpinner = layoutGateEntryTableRowSeasonSpinner;
    this.llNoData = llNoData;
    this.rlContent = rlContent;
    this.rowCreateGateEntryLblCommDailyLimit = rowCreateGateEntryLblCommDailyLimit;
    this.rowCreateGateEntryLblCommDailyUtilized = rowCreateGateEntryLblCommDailyUtilized;
    this.rowCreateGateEntryLblCommDailyUtilizedLimit = rowCreateGateEntryLblCommDailyUtilizedLimit;
    this.rowCreateGateEntryLblCommTotalUtilized = rowCreateGateEntryLblCommTotalUtilized;
    this.rowCreateGateEntryLblFarmerProcLimit = rowCreateGateEntryLblFarmerProcLimit;
    this.toolbarQrDetails = toolbarQrDetails;
    this.txtAgency = txtAgency;
    this.txtBagScanOn = txtBagScanOn;
    this.txtCenterCode = txtCenterCode;
    this.txtCenterLat = txtCenterLat;
    this.txtCenterLocn = txtCenterLocn;
    this.txtCenterLon = txtCenterLon;
    this.txtCenterName = txtCenterName;
    this.txtCommodity = txtCommodity;
    this.txtDistName = txtDistName;
    this.txtFarmerId = txtFarmerId;
    this.txtFarmerMobNo = txtFarmerMobNo;
    this.txtLotCreateDt = txtLotCreateDt;
    this.txtLotId = txtLotId;
    this.txtLotQty = txtLotQty;
    this.txtLotRefNo = txtLotRefNo;
    this.txtLotStatus = txtLotStatus;
    this.txtQrCode = txtQrCode;
    this.txtSeasonId = txtSeasonId;
    this.txtSociety = txtSociety;
    this.txtStateCode = txtStateCode;
    this.txtTotalBags = txtTotalBags;
    this.txtTradePrice = txtTradePrice;
    this.txtTradeValue = txtTradeValue;
  }

  /**
   * Narrows the View return type of ViewBinding to RelativeLayout, so callers can use the
   * RelativeLayout API without a cast. The object returned is the one given to bind, and it can be
   * passed to setContentView.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false. LayoutInflater then inflates the root with no parent, and any
   * layout params set on the root element of the XML are not applied, since there is no parent to
   * build them.
   */
  @NonNull
  public static ActivityQrCodeDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Builds the view tree from R.layout.activity_qr_code_details and returns a binding to it. When
   * attachToParent is true, the new root becomes the last child of parent.
   */
  @NonNull
  public static ActivityQrCodeDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false to LayoutInflater, even when the caller wants the view attached. With
    // true, LayoutInflater would return the parent instead of the new root, and bind would then
    // search the parent and cast it to RelativeLayout. Passing parent still lets the root get
    // layout params that fit that parent.
    View root = inflater.inflate(R.layout.activity_qr_code_details, parent, false);
    // Precondition: if attachToParent is true, parent must not be null, or addView throws a
    // NullPointerException. With attachToParent false, a null parent is allowed.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the view has been attached. If a view is missing, the exception is thrown
    // while the root is already a child of parent, and the root stays there.
    return bind(root);
  }

  /**
   * Looks up every view that the binding needs under rootView and builds the binding only if all
   * of them are found. It does no inflating, so it also works on a view that was inflated
   * elsewhere.
   */
  @NonNull
  public static ActivityQrCodeDetailsBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so that a missing view can be reported by name.
    int id;
    // The labeled block makes each failed lookup skip straight past the return to the throw below.
    // The only way to reach the constructor is for every check inside the block to pass.
    missingId: {
      // Lookups run in this fixed order, so when several views are missing only the first one is
      // reported. For example, if both btnPrint and txt_TradeValue are absent, the message names
      // btnPrint and the later lookups never run.
      id = R.id.appBar;
      // findViewById searches rootView and then its descendants, returning the first view with a
      // matching id, or null. The result is cast to the declared type at assignment, so a view of
      // the wrong class throws a ClassCastException here instead of being reported as missing.
      AppBarLayout appBar = rootView.findViewById(id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.btnPrint;
      Button btnPrint = rootView.findViewById(id);
      if (btnPrint == null) {
        break missingId;
      }

      // The edt_ lookups run one after another before any TableRow or TextView lookup. A missing
      // EditText therefore hides any missing views later in the order.
      id = R.id.edt_Agency;
      EditText edtAgency = rootView.findViewById(id);
      if (edtAgency == null) {
        break missingId;
      }

      id = R.id.edt_BagScanon;
      EditText edtBagScanon = rootView.findViewById(id);
      if (edtBagScanon == null) {
        break missingId;
      }

      id = R.id.edt_CenterCode;
      EditText edtCenterCode = rootView.findViewById(id);
      if (edtCenterCode == null) {
        break missingId;
      }

      id = R.id.edt_CenterLat;
      EditText edtCenterLat = rootView.findViewById(id);
      if (edtCenterLat == null) {
        break missingId;
      }

      id = R.id.edt_CenterLocn;
      EditText edtCenterLocn = rootView.findViewById(id);
      if (edtCenterLocn == null) {
        break missingId;
      }

      id = R.id.edt_CenterLon;
      EditText edtCenterLon = rootView.findViewById(id);
      if (edtCenterLon == null) {
        break missingId;
      }

      id = R.id.edt_CenterName;
      EditText edtCenterName = rootView.findViewById(id);
      if (edtCenterName == null) {
        break missingId;
      }

      id = R.id.edt_Commodity;
      EditText edtCommodity = rootView.findViewById(id);
      if (edtCommodity == null) {
        break missingId;
      }

      id = R.id.edt_DistName;
      EditText edtDistName = rootView.findViewById(id);
      if (edtDistName == null) {
        break missingId;
      }

      id = R.id.edt_Farmer_Id;
      EditText edtFarmerId = rootView.findViewById(id);
      if (edtFarmerId == null) {
        break missingId;
      }

      id = R.id.edt_FarmerMobNo;
      EditText edtFarmerMobNo = rootView.findViewById(id);
      if (edtFarmerMobNo == null) {
        break missingId;
      }

      id = R.id.edt_LotCreateDt;
      EditText edtLotCreateDt = rootView.findViewById(id);
      if (edtLotCreateDt == null) {
        break missingId;
      }

      id = R.id.edt_LotId;
      EditText edtLotId = rootView.findViewById(id);
      if (edtLotId == null) {
        break missingId;
      }

      id = R.id.edt_LotQty;
      EditText edtLotQty = rootView.findViewById(id);
      if (edtLotQty == null) {
        break missingId;
      }

      id = R.id.edt_LotRefNo;
      EditText edtLotRefNo = rootView.findViewById(id);
      if (edtLotRefNo == null) {
        break missingId;
      }

      id = R.id.edt_LotStatus;
      EditText edtLotStatus = rootView.findViewById(id);
      if (edtLotStatus == null) {
        break missingId;
      }

      id = R.id.edt_QrCode;
      EditText edtQrCode = rootView.findViewById(id);
      if (edtQrCode == null) {
        break missingId;
      }

      id = R.id.edt_SeasonId;
      EditText edtSeasonId = rootView.findViewById(id);
      if (edtSeasonId == null) {
        break missingId;
      }

      id = R.id.edt_Society;
      EditText edtSociety = rootView.findViewById(id);
      if (edtSociety == null) {
        break missingId;
      }

      id = R.id.edt_StateCode;
      EditText edtStateCode = rootView.findViewById(id);
      if (edtStateCode == null) {
        break missingId;
      }

      id = R.id.edt_TotalBags;
      EditText edtTotalBags = rootView.findViewById(id);
      if (edtTotalBags == null) {
        break missingId;
      }

      id = R.id.edt_TradePrice;
      EditText edtTradePrice = rootView.findViewById(id);
      if (edtTradePrice == null) {
        break missingId;
      }

      id = R.id.edt_TradeValue;
      EditText edtTradeValue = rootView.findViewById(id);
      if (edtTradeValue == null) {
        break missingId;
      }

      // The TableRow lookups follow the same rule as the others: a view that exists but is not a
      // TableRow fails at the cast, and one that does not exist breaks out of the block.
      id = R.id.layout_center_godown_row;
      TableRow layoutCenterGodownRow = rootView.findViewById(id);
      if (layoutCenterGodownRow == null) {
        break missingId;
      }

      id = R.id.layout_create_gate_entry_row_season_id;
      TableRow layoutCreateGateEntryRowSeasonId = rootView.findViewById(id);
      if (layoutCreateGateEntryRowSeasonId == null) {
        break missingId;
      }

      id = R.id.layout_farmer_additional_info_land_det_row_vareiety;
      TableRow layoutFarmerAdditionalInfoLandDetRowVareiety = rootView.findViewById(id);
      if (layoutFarmerAdditionalInfoLandDetRowVareiety == null) {
        break missingId;
      }

      id = R.id.layout_gate_entry_table_row_season_spinner;
      TableRow layoutGateEntryTableRowSeasonSpinner = rootView.findViewById(id);
      if (layoutGateEntryTableRowSeasonSpinner == null) {
        break missingId;
      }

      // llNoData and rlContent are looked up like the other views. Nothing here checks how they
      // are nested relative to each other or to the root.
      id = R.id.llNoData;
      LinearLayout llNoData = rootView.findViewById(id);
      if (llNoData == null) {
        break missingId;
      }

      id = R.id.rlContent;
      RelativeLayout rlContent = rootView.findViewById(id);
      if (rlContent == null) {
        break missingId;
      }

      id = R.id.row_create_gate_entry_lbl_comm_daily_limit;
      TableRow rowCreateGateEntryLblCommDailyLimit = rootView.findViewById(id);
      if (rowCreateGateEntryLblCommDailyLimit == null) {
        break missingId;
      }

      id = R.id.row_create_gate_entry_lbl_comm_daily_utilized;
      TableRow rowCreateGateEntryLblCommDailyUtilized = rootView.findViewById(id);
      if (rowCreateGateEntryLblCommDailyUtilized == null) {
        break missingId;
      }

      id = R.id.row_create_gate_entry_lbl_comm_daily_utilized_limit;
      TableRow rowCreateGateEntryLblCommDailyUtilizedLimit = rootView.findViewById(id);
      if (rowCreateGateEntryLblCommDailyUtilizedLimit == null) {
        break missingId;
      }

      id = R.id.row_create_gate_entry_lbl_comm_total_utilized;
      TableRow rowCreateGateEntryLblCommTotalUtilized = rootView.findViewById(id);
      if (rowCreateGateEntryLblCommTotalUtilized == null) {
        break missingId;
      }

      id = R.id.row_create_gate_entry_lbl_farmer_proc_limit;
      TableRow rowCreateGateEntryLblFarmerProcLimit = rootView.findViewById(id);
      if (rowCreateGateEntryLblFarmerProcLimit == null) {
        break missingId;
      }

      // The Toolbar lookup applies the androidx cast described at the field. A missing
      // toolbar_qr_details breaks out of the block like any other id.
      id = R.id.toolbar_qr_details;
      Toolbar toolbarQrDetails = rootView.findViewById(id);
      if (toolbarQrDetails == null) {
        break missingId;
      }

      id = R.id.txt_Agency;
      TextView txtAgency = rootView.findViewById(id);
      if (txtAgency == null) {
        break missingId;
      }

      id = R.id.txt_BagScanOn;
      TextView txtBagScanOn = rootView.findViewById(id);
      if (txtBagScanOn == null) {
        break missingId;
      }

      id = R.id.txt_CenterCode;
      TextView txtCenterCode = rootView.findViewById(id);
      if (txtCenterCode == null) {
        break missingId;
      }

      id = R.id.txt_CenterLat;
      TextView txtCenterLat = rootView.findViewById(id);
      if (txtCenterLat == null) {
        break missingId;
      }

      id = R.id.txt_CenterLocn;
      TextView txtCenterLocn = rootView.findViewById(id);
      if (txtCenterLocn == null) {
        break missingId;
      }

      id = R.id.txt_CenterLon;
      TextView txtCenterLon = rootView.findViewById(id);
      if (txtCenterLon == null) {
        break missingId;
      }

      id = R.id.txt_CenterName;
      TextView txtCenterName = rootView.findViewById(id);
      if (txtCenterName == null) {
        break missingId;
      }

      id = R.id.txt_Commodity;
      TextView txtCommodity = rootView.findViewById(id);
      if (txtCommodity == null) {
        break missingId;
      }

      id = R.id.txt_DistName;
      TextView txtDistName = rootView.findViewById(id);
      if (txtDistName == null) {
        break missingId;
      }

      id = R.id.txt_FarmerId;
      TextView txtFarmerId = rootView.findViewById(id);
      if (txtFarmerId == null) {
        break missingId;
      }

      id = R.id.txt_FarmerMobNo;
      TextView txtFarmerMobNo = rootView.findViewById(id);
      if (txtFarmerMobNo == null) {
        break missingId;
      }

      id = R.id.txt_LotCreateDt;
      TextView txtLotCreateDt = rootView.findViewById(id);
      if (txtLotCreateDt == null) {
        break missingId;
      }

      id = R.id.txt_LotId;
      TextView txtLotId = rootView.findViewById(id);
      if (txtLotId == null) {
        break missingId;
      }

      id = R.id.txt_LotQty;
      TextView txtLotQty = rootView.findViewById(id);
      if (txtLotQty == null) {
        break missingId;
      }

      id = R.id.txt_LotRefNo;
      TextView txtLotRefNo = rootView.findViewById(id);
      if (txtLotRefNo == null) {
        break missingId;
      }

      id = R.id.txt_LotStatus;
      TextView txtLotStatus = rootView.findViewById(id);
      if (txtLotStatus == null) {
        break missingId;
      }

      id = R.id.txt_QrCode;
      TextView txtQrCode = rootView.findViewById(id);
      if (txtQrCode == null) {
        break missingId;
      }

      id = R.id.txt_SeasonId;
      TextView txtSeasonId = rootView.findViewById(id);
      if (txtSeasonId == null) {
        break missingId;
      }

      id = R.id.txt_Society;
      TextView txtSociety = rootView.findViewById(id);
      if (txtSociety == null) {
        break missingId;
      }

      id = R.id.txt_StateCode;
      TextView txtStateCode = rootView.findViewById(id);
      if (txtStateCode == null) {
        break missingId;
      }

      id = R.id.txt_TotalBags;
      TextView txtTotalBags = rootView.findViewById(id);
      if (txtTotalBags == null) {
        break missingId;
      }

      id = R.id.txt_TradePrice;
      TextView txtTradePrice = rootView.findViewById(id);
      if (txtTradePrice == null) {
        break missingId;
      }

      // This is the last lookup. Once it passes, id is no longer needed, and control goes straight
      // on to build the binding.
      id = R.id.txt_TradeValue;
      TextView txtTradeValue = rootView.findViewById(id);
      if (txtTradeValue == null) {
        break missingId;
      }

      // The cast of rootView to RelativeLayout happens only after all lookups have succeeded. A
      // root of another type therefore causes a ClassCastException even though every child view
      // was found.
      return new ActivityQrCodeDetailsBinding((RelativeLayout) rootView, appBar, btnPrint, edtAgency,
          edtBagScanon, edtCenterCode, edtCenterLat, edtCenterLocn, edtCenterLon, edtCenterName,
          edtCommodity, edtDistName, edtFarmerId, edtFarmerMobNo, edtLotCreateDt, edtLotId,
          edtLotQty, edtLotRefNo, edtLotStatus, edtQrCode, edtSeasonId, edtSociety, edtStateCode,
          edtTotalBags, edtTradePrice, edtTradeValue, layoutCenterGodownRow,
          layoutCreateGateEntryRowSeasonId, layoutFarmerAdditionalInfoLandDetRowVareiety,
          layoutGateEntryTableRowSeasonSpinner, llNoData, rlContent,
          rowCreateGateEntryLblCommDailyLimit, rowCreateGateEntryLblCommDailyUtilized,
          rowCreateGateEntryLblCommDailyUtilizedLimit, rowCreateGateEntryLblCommTotalUtilized,
          rowCreateGateEntryLblFarmerProcLimit, toolbarQrDetails, txtAgency, txtBagScanOn,
          txtCenterCode, txtCenterLat, txtCenterLocn, txtCenterLon, txtCenterName, txtCommodity,
          txtDistName, txtFarmerId, txtFarmerMobNo, txtLotCreateDt, txtLotId, txtLotQty,
          txtLotRefNo, txtLotStatus, txtQrCode, txtSeasonId, txtSociety, txtStateCode, txtTotalBags,
          txtTradePrice, txtTradeValue);
    }
    // id still holds the value assigned just before the break, which is the id that failed.
    // getResourceName gives the full name in package:type/entry form, for example
    // com.fenvivio.msp.pc:id/btnPrint when btnPrint is missing.
    String missingId = rootView.getResources().getResourceName(id);
    // Reports a missing view as a NullPointerException carrying the resource name. Callers that
    // catch it cannot tell which field was missing except by reading the message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
