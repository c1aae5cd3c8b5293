/*
 * Gives callers typed, final references to the views of the duplicate lot entry layout, so they
 * can use fields instead of repeated id lookups. The inflate overloads build the view tree from
 * the layout resource, optionally attach it to a parent, and pass the root to bind. bind looks up
 * every required view by id and builds a binding only when all of them are found. Otherwise it
 * throws, naming the first id that had no view. getRoot hands back the same root view that bind
 * received.
 */
package com.fenvivio.msp.pc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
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
import com.fenvivio.msp.pc.CircleImageView;
import com.fenvivio.msp.pc.R;

/**
 * Instances can only come from bind, because the constructor is private, so every binding holds
 * views that were all found in one tree. None of the fields can be reassigned after that.
 */
public final class LayoutDuplicateLotEntryBinding implements ViewBinding {
  /**
   * Private and reached only through getRoot; it is the exact view passed to bind, cast to
   * RelativeLayout, so the layout's top-level element must be a RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnViewQRData;

  @NonNull
  public final EditText edttvTime;

  @NonNull
  public final ImageView ivCam;

  /**
   * Typed as the project's CircleImageView, so the layout must declare that class for this id or
   * the cast in bind fails.
   */
  @NonNull
  public final CircleImageView ivProfileImg;

  @NonNull
  public final TableRow layoutCenterGodownRow;

  @NonNull
  public final TextView layoutDispatchEntryInfoDetRegTxtDispatchFrom;

  @NonNull
  public final EditText layoutDuplicateLotEdtSeasonId;

  @NonNull
  public final LinearLayout layoutDuplicateLotEntryBottonBtnLayout;

  @NonNull
  public final Button layoutDuplicateLotEntryBtnApprove;

  @NonNull
  public final Button layoutDuplicateLotEntryBtnCancel;

  @NonNull
  public final EditText layoutDuplicateLotEntryEdtBillNo;

  @NonNull
  public final EditText layoutDuplicateLotEntryEdtFarmerId;

  @NonNull
  public final EditText layoutDuplicateLotEntryEdtFarmerName;

  /**
   * The one lookup typed as AutoCompleteTextView rather than EditText; code that changes this
   * view's class in the layout must change this field, the constructor parameter and the cast in
   * bind together.
   */
  @NonNull
  public final AutoCompleteTextView layoutDuplicateLotEntryEdtIdNo;

  @NonNull
  public final EditText layoutDuplicateLotEntryEdtLotId;

  @NonNull
  public final EditText layoutDuplicateLotEntryEdtNoOfBags;

  @NonNull
  public final EditText layoutDuplicateLotEntryEdtPrice;

  @NonNull
  public final EditText layoutDuplicateLotEntryEdtRate;

  @NonNull
  public final EditText layoutDuplicateLotEntryEdtTotalQty;

  @NonNull
  public final LinearLayout layoutDuplicateLotEntryLayoutParamsParent;

  @NonNull
  public final TextView layoutDuplicateLotEntryLblBagType;

  @NonNull
  public final TextView layoutDuplicateLotEntryLblBillNo;

  @NonNull
  public final TextView layoutDuplicateLotEntryLblFarmerId;

  @NonNull
  public final TextView layoutDuplicateLotEntryLblFarmerName;

  @NonNull
  public final TextView layoutDuplicateLotEntryLblIdComm;

  @NonNull
  public final TextView layoutDuplicateLotEntryLblIdNumber;

  @NonNull
  public final TextView layoutDuplicateLotEntryLblIdType;

  @NonNull
  public final TextView layoutDuplicateLotEntryLblLotId;

  @NonNull
  public final TextView layoutDuplicateLotEntryLblNoOfBags;

  @NonNull
  public final TextView layoutDuplicateLotEntryLblPrice;

  @NonNull
  public final TextView layoutDuplicateLotEntryLblRate;

  @NonNull
  public final TextView layoutDuplicateLotEntryLblTotalQty;

  @NonNull
  public final Spinner layoutDuplicateLotEntrySpnBagType;

  @NonNull
  public final Spinner layoutDuplicateLotEntrySpnComm;

  @NonNull
  public final TableRow layoutDuplicateLotEntryTblRowRate;

  @NonNull
  public final TextView layoutDuplicateLotLblSeasonId;

  @NonNull
  public final TableRow layoutDuplicateLotRowSeasonId;

  @NonNull
  public final TextView layoutFarmerAdditionalInfoLandDetReqLblVariety;

  @NonNull
  public final Spinner layoutFarmerAdditionalInfoLandDetReqSpnVariety;

  @NonNull
  public final TableRow layoutFarmerAdditionalInfoLandDetRowVareiety;

  @NonNull
  public final RelativeLayout rlProfile;

  @NonNull
  public final Spinner spnDispatchFrom;

  @NonNull
  public final Spinner spnDocType;

  /**
   * This is the appcompat Toolbar, not android.widget.Toolbar, and the cast in bind only succeeds
   * if the layout uses the appcompat class or a subclass of it.
   */
  @NonNull
  public final Toolbar toolbarDuplicateLotEntry;

  @NonNull
  public final AppBarLayout toolbarLayoutDuplicateLotEntry;

  @NonNull
  public final TextView tvDateTime;

  @NonNull
  public final TextView tvLotDate;

  private LayoutDuplicateLotEntryBinding(@NonNull RelativeLayout rootView, @NonNull Button btnViewQRData,
      @NonNull EditText edttvTime, @NonNull ImageView ivCam, @NonNull CircleImageView ivProfileImg,
      @NonNull TableRow layoutCenterGodownRow,
      @NonNull TextView layoutDispatchEntryInfoDetRegTxtDispatchFrom,
      @NonNull EditText layoutDuplicateLotEdtSeasonId,
      @NonNull LinearLayout layoutDuplicateLotEntryBottonBtnLayout,
      @NonNull Button layoutDuplicateLotEntryBtnApprove,
      @NonNull Button layoutDuplicateLotEntryBtnCancel,
      @NonNull EditText layoutDuplicateLotEntryEdtBillNo,
      @NonNull EditText layoutDuplicateLotEntryEdtFarmerId,
      @NonNull EditText layoutDuplicateLotEntryEdtFarmerName,
      @NonNull AutoCompleteTextView layoutDuplicateLotEntryEdtIdNo,
      @NonNull EditText layoutDuplicateLotEntryEdtLotId,
      @NonNull EditText layoutDuplicateLotEntryEdtNoOfBags,
      @NonNull EditText layoutDuplicateLotEntryEdtPrice, @NonNull EditText layoutDuplicateLotEntryEdtRate,
      @NonNull EditText layoutDuplicateLotEntryEdtTotalQty,
      @NonNull LinearLayout layoutDuplicateLotEntryLayoutParamsParent,
      @NonNull TextView layoutDuplicateLotEntryLblBagType,
      @NonNull TextView layoutDuplicateLotEntryLblBillNo,
      @NonNull TextView layoutDuplicateLotEntryLblFarmerId,
      @NonNull TextView layoutDuplicateLotEntryLblFarmerName,
      @NonNull TextView layoutDuplicateLotEntryLblIdComm,
      @NonNull TextView layoutDuplicateLotEntryLblIdNumber,
      @NonNull TextView layoutDuplicateLotEntryLblIdType,
      @NonNull TextView layoutDuplicateLotEntryLblLotId,
      @NonNull TextView layoutDuplicateLotEntryLblNoOfBags,
      @NonNull TextView layoutDuplicateLotEntryLblPrice,
      @NonNull TextView layoutDuplicateLotEntryLblRate,
      @NonNull TextView layoutDuplicateLotEntryLblTotalQty,
      @NonNull Spinner layoutDuplicateLotEntrySpnBagType,
      @NonNull Spinner layoutDuplicateLotEntrySpnComm,
      @NonNull TableRow layoutDuplicateLotEntryTblRowRate,
      @NonNull TextView layoutDuplicateLotLblSeasonId,
      @NonNull TableRow layoutDuplicateLotRowSeasonId,
      @NonNull TextView layoutFarmerAdditionalInfoLandDetReqLblVariety,
      @NonNull Spinner layoutFarmerAdditionalInfoLandDetReqSpnVariety,
      @NonNull TableRow layoutFarmerAdditionalInfoLandDetRowVareiety,
      @NonNull RelativeLayout rlProfile, @NonNull Spinner spnDispatchFrom,
      @NonNull Spinner spnDocType, @NonNull Toolbar toolbarDuplicateLotEntry,
      @NonNull AppBarLayout toolbarLayoutDuplicateLotEntry, @NonNull TextView tvDateTime,
      @NonNull TextView tvLotDate) {
    // Each parameter goes to the field of the same name, one to one, with no checks, because bind
    // has already rejected nulls.
    this.rootView = rootView;
    this.btnViewQRData = btnViewQRData;
    this.edttvTime = edttvTime;
    this.ivCam = ivCam;
    this.ivProfileImg = ivProfileImg;
    this.layoutCenterGodownRow = layoutCenterGodownRow;
    this.layoutDispatchEntryInfoDetRegTxtDispatchFrom = layoutDispatchEntryInfoDetRegTxtDispatchFrom;
    this.layoutDuplicateLotEdtSeasonId = layoutDuplicateLotEdtSeasonId;
    this.layoutDuplicateLotEntryBottonBtnLayout = layoutDuplicateLotEntryBottonBtnLayout;
    this.layoutDuplicateLotEntryBtnApprove = layoutDuplicateLotEntryBtnApprove;
    this.layoutDuplicateLotEntryBtnCancel = layoutDuplicateLotEntryBtnCancel;
    this.layoutDuplicateLotEntryEdtBillNo = layoutDuplicateLotEntryEdtBillNo;
    this.layoutDuplicateLotEntryEdtFarmerId = layoutDuplicateLotEntryEdtFarmerId;
    this.layoutDuplicateLotEntryEdtFarmerName = layoutDuplicateLotEntryEdtFarmerName;
    this.layoutDuplicateLotEntryEdtIdNo = layoutDuplicateLotEntryEdtIdNo;
    this.layoutDuplicateLotEntryEdtLotId = layoutDuplicateLotEntryEdtLotId;
    this.layoutDuplicateLotEntryEdtNoOfBags = layoutDuplicateLotEntryEdtNoOfBags;
    this.layoutDuplicateLotEntryEdtPrice = layoutDuplicateLotEntryEdtPrice;
    this.layoutDuplicateLotEntryEdtRate = layoutDuplicateLotEntryEdtRate;
    this.layoutDuplicateLotEntryEdtTotalQty = layoutDuplicateLotEntryEdtTotalQty;
    this.layoutDuplicateLotEntryLayoutParamsParent = layoutDuplicateLotEntryLayoutParamsParent;
    this.layoutDuplicateLotEntryLblBagType = layoutDuplicateLotEntryLblBagType;
    this.layoutDuplicateLotEntryLblBillNo = layoutDuplicateLotEntryLblBillNo;
    this.layoutDuplicateLotEntryLblFarmerId = layoutDuplicateLotEntryLblFarmerId;
    this.layoutDuplicateLotEntryLblFarmerName = layoutDuplicateLotEntryLblFarmerName;
    this.layoutDuplicateLotEntryLblIdComm = layoutDuplicateLotEntryLblIdComm;
    this.layoutDuplicateLotEntryLblIdNumber = layoutDuplicateLotEntryLblIdNumber;
    this.layoutDuplicateLotEntryLblIdType = layoutDuplicateLotEntryLblIdType;
    this.layoutDuplicateLotEntryLblLotId = layoutDuplicateLotEntryLblLotId;
    this.layoutDuplicateLotEntryLblNoOfBags = layoutDuplicateLotEntryLblNoOfBags;
    this.layoutDuplicateLotEntryLblPrice = layoutDuplicateLotEntryLblPrice;
    this.layoutDuplicateLotEntryLblRate = layoutDuplicateLotEntryLblRate;
    this.layoutDuplicateLotEntryLblTotalQty = layoutDuplicateLotEntryLblTotalQty;
    this.layoutDuplicateLotEntrySpnBagType = layoutDuplicateLotEntrySpnBagType;
    this.layoutDuplicateLotEntrySpnComm = layoutDuplicateLotEntrySpnComm;
    this.layoutDuplicateLotEntryTblRowRate = layoutDuplicateLotEntryTblRowRate;
    this.layoutDuplicateLotLblSeasonId = layoutDuplicateLotLblSeasonId;
    this.layoutDuplicateLotRowSeasonId = layoutDuplicateLotRowSeasonId;
    this.layoutFarmerAdditionalInfoLandDetReqLblVariety = layoutFarmerAdditionalInfoLandDetReqLblVariety;
    this.layoutFarmerAdditionalInfoLandDetReqSpnVariety = layoutFarmerAdditionalInfoLandDetReqSpnVariety;
    this.layoutFarmerAdditionalInfoLandDetRowVareiety = layoutFarmerAdditionalInfoLandDetRowVareiety;
    this.rlProfile = rlProfile;
    this.spnDispatchFrom = spnDispatchFrom;
    this.spnDocType = spnDocType;
    this.toolbarDuplicateLotEntry = toolbarDuplicateLotEntry;
    this.toolbarLayoutDuplicateLotEntry = toolbarLayoutDuplicateLotEntry;
    this.tvDateTime = tvDateTime;
    this.tvLotDate = tvLotDate;
  }

  /**
   * Satisfies ViewBinding; the covariant RelativeLayout return type lets callers use the root
   * without casting.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the stored reference, so repeated calls give the same view object that was bound.
    return rootView;
  }

  /**
   * Convenience form for views that will be placed later: it passes a null parent and false, so
   * nothing is attached. With no parent, the inflater cannot generate layout params for the root
   * from a parent, so the root's layout attributes are not turned into layout params at this
   * point.
   */
  @NonNull
  public static LayoutDuplicateLotEntryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When parent is non-null, the inflater uses it to create layout params for the root, whether or
   * not the view is attached.
   */
  @NonNull
  public static LayoutDuplicateLotEntryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, even when attachToParent is true. With
    // attachment, LayoutInflater.inflate returns the parent instead of the inflated root, and bind
    // would then search and cast the parent. Attaching by hand below keeps root as the layout's
    // own top view.
    View root = inflater.inflate(R.layout.layout_duplicate_lot_entry, parent, false);
    // Precondition: parent must be non-null whenever attachToParent is true; with a null parent
    // this branch throws NullPointerException from addView before any binding is built.
    if (attachToParent) {
      parent.addView(root);
    }
    // Lookups run on the inflated root, so ids are resolved within this layout's tree even after
    // it has been added to a larger parent.
    return bind(root);
  }

  /**
   * Accepts any view whose subtree holds all the required ids, not only one produced by inflate;
   * findViewById matches the view itself and its descendants. A view that exists under the right
   * id but has another class causes a ClassCastException at its cast, not the missing-view error.
   */
  @NonNull
  public static LayoutDuplicateLotEntryBinding bind(@NonNull View rootView) {
    // The id of the view being looked up is kept so a missing view can be reported by name.
    int id;
    // A labeled block stands in for a goto. Each failed lookup breaks out of it, skipping the
    // constructor call and falling through to the error path with id still holding the id that
    // failed. For example, if only ivCam is absent, the first two lookups succeed, id is set to
    // R.id.ivCam, and the break makes the exception name ivCam. Only the first missing view is
    // ever reported, and the order of the lookups decides which one that is.
    missingId: {
      // Lookups follow field declaration order; reordering them changes only which missing id gets
      // reported first, not the result when every view is present.
      id = R.id.btnViewQRData;
      Button btnViewQRData = (Button) rootView.findViewById(id);
      if (btnViewQRData == null) {
        break missingId;
      }

      id = R.id.edttvTime;
      EditText edttvTime = (EditText) rootView.findViewById(id);
      if (edttvTime == null) {
        break missingId;
      }

      id = R.id.ivCam;
      ImageView ivCam = (ImageView) rootView.findViewById(id);
      if (ivCam == null) {
        break missingId;
      }

      id = R.id.ivProfileImg;
      // The cast is unchecked at compile time; it relies on the layout declaring a CircleImageView
      // here.
      CircleImageView ivProfileImg = (CircleImageView) rootView.findViewById(id);
      if (ivProfileImg == null) {
        break missingId;
      }

      id = R.id.layout_center_godown_row;
      TableRow layoutCenterGodownRow = (TableRow) rootView.findViewById(id);
      if (layoutCenterGodownRow == null) {
        break missingId;
      }

      id = R.id.layout_dispatch_entry_info_det_reg_txt_dispatch_from;
      TextView layoutDispatchEntryInfoDetRegTxtDispatchFrom = (TextView) rootView.findViewById(id);
      if (layoutDispatchEntryInfoDetRegTxtDispatchFrom == null) {
        break missingId;
      }

      id = R.id.layout_duplicate_lot_edt_season_id;
      EditText layoutDuplicateLotEdtSeasonId = (EditText) rootView.findViewById(id);
      if (layoutDuplicateLotEdtSeasonId == null) {
        break missingId;
      }

      id = R.id.layout_duplicate_lot_entry_botton_btn_layout;
      LinearLayout layoutDuplicateLotEntryBottonBtnLayout = (LinearLayout) rootView.findViewById(id);
      if (layoutDuplicateLotEntryBottonBtnLayout == null) {
        break missingId;
      }

      id = R.id.layout_duplicate_lot_entry_btn_approve;
      Button layoutDuplicateLotEntryBtnApprove = (Button) rootView.findViewById(id);
      if (layoutDuplicateLotEntryBtnApprove == null) {
        break missingId;
      }

      id = R.id.layout_duplicate_lot_entry_btn_cancel;
      Button layoutDuplicateLotEntryBtnCancel = (Button) rootView.findViewById(id);
      if (layoutDuplicateLotEntryBtnCancel == null) {
        break missingId;
      }

      id = R.id.layout_duplicate_lot_entry_edt_bill_no;
      EditText layoutDuplicateLotEntryEdtBillNo = (EditText) rootView.findViewById(id);
      if (layoutDuplicateLotEntryEdtBillNo == null) {
        break missingId;
      }

      id = R.id.layout_duplicate_lot_entry_edt_farmer_id;
      EditText layoutDuplicateLotEntryEdtFarmerId = (EditText) rootView.findViewById(id);
      if (layoutDuplicateLotEntryEdtFarmerId == null) {
        break missingId;
      }

      // Unlike its neighbours, this id mixes camelCase into the snake-case name, and the R
      // constant has to match the layout spelling exactly.
      id = R.id.layout_duplicate_lot_entry_edt_farmerName;
      EditText layoutDuplicateLotEntryEdtFarmerName = (EditText) rootView.findViewById(id);
      if (layoutDuplicateLotEntryEdtFarmerName == null) {
        break missingId;
      }

      // The only lookup cast to AutoCompleteTextView; an EditText under this id would throw
      // ClassCastException here.
      id = R.id.layout_duplicate_lot_entry_edt_id_no;
      AutoCompleteTextView layoutDuplicateLotEntryEdtIdNo = (AutoCompleteTextView) rootView.findViewById(id);
      if (layoutDuplicateLotEntryEdtIdNo == null) {
        break missingId;
      }

      id = R.id.layout_duplicate_lot_entry_edt_lot_id;
      EditText layoutDuplicateLotEntryEdtLotId = (EditText) rootView.findViewById(id);
      if (layoutDuplicateLotEntryEdtLotId == null) {
        break missingId;
      }

      id = R.id.layout_duplicate_lot_entry_edt_no_of_bags;
      EditText layoutDuplicateLotEntryEdtNoOfBags = (EditText) rootView.findViewById(id);
      if (layoutDuplicateLotEntryEdtNoOfBags == null) {
        break missingId;
      }

      id = R.id.layout_duplicate_lot_entry_edt_price;
      EditText layoutDuplicateLotEntryEdtPrice = (EditText) rootView.findViewById(id);
      if (layoutDuplicateLotEntryEdtPrice == null) {
        break missingId;
      }

      id = R.id.layout_duplicate_lot_entry_edt_rate;
      EditText layoutDuplicateLotEntryEdtRate = (EditText) rootView.findViewById(id);
      if (layoutDuplicateLotEntryEdtRate == null) {
        break missingId;
      }

      id = R.id.layout_duplicate_lot_entry_edt_total_qty;
      EditText layoutDuplicateLotEntryEdtTotalQty = (EditText) rootView.findViewById(id);
      if (layoutDuplicateLotEntryEdtTotalQty == null) {
        break missingId;
      }

      id = R.id.layout_duplicate_lot_entry_layout_params_parent;
      LinearLayout layoutDuplicateLotEntryLayoutParamsParent = (LinearLayout) rootView.findViewById(id);
      if (layoutDuplicateLotEntryLayoutParamsParent == null) {
        break missingId;
      }

      id = R.id.layout_duplicate_lot_entry_lbl_bag_type;
      TextView layoutDuplicateLotEntryLblBagType = (TextView) rootView.findViewById(id);
      if (layoutDuplicateLotEntryLblBagType == null) {
        break missingId;
      }

      id = R.id.layout_duplicate_lot_entry_lbl_bill_no;
      TextView layoutDuplicateLotEntryLblBillNo = (TextView) rootView.findViewById(id);
      if (layoutDuplicateLotEntryLblBillNo == null) {
        break missingId;
      }

      id = R.id.layout_duplicate_lot_entry_lbl_farmer_id;
      TextView layoutDuplicateLotEntryLblFarmerId = (TextView) rootView.findViewById(id);
      if (layoutDuplicateLotEntryLblFarmerId == null) {
        break missingId;
      }

      id = R.id.layout_duplicate_lot_entry_lbl_farmerName;
      TextView layoutDuplicateLotEntryLblFarmerName = (TextView) rootView.findViewById(id);
      if (layoutDuplicateLotEntryLblFarmerName == null) {
        break missingId;
      }

      id = R.id.layout_duplicate_lot_entry_lbl_id_comm;
      TextView layoutDuplicateLotEntryLblIdComm = (TextView) rootView.findViewById(id);
      if (layoutDuplicateLotEntryLblIdComm == null) {
        break missingId;
      }

      id = R.id.layout_duplicate_lot_entry_lbl_id_number;
      TextView layoutDuplicateLotEntryLblIdNumber = (TextView) rootView.findViewById(id);
      if (layoutDuplicateLotEntryLblIdNumber == null) {
        break missingId;
      }

      id = R.id.layout_duplicate_lot_entry_lbl_id_type;
      TextView layoutDuplicateLotEntryLblIdType = (TextView) rootView.findViewById(id);
      if (layoutDuplicateLotEntryLblIdType == null) {
        break missingId;
      }

      id = R.id.layout_duplicate_lot_entry_lbl_lot_id;
      TextView layoutDuplicateLotEntryLblLotId = (TextView) rootView.findViewById(id);
      if (layoutDuplicateLotEntryLblLotId == null) {
        break missingId;
      }

      id = R.id.layout_duplicate_lot_entry_lbl_no_of_bags;
      TextView layoutDuplicateLotEntryLblNoOfBags = (TextView) rootView.findViewById(id);
      if (layoutDuplicateLotEntryLblNoOfBags == null) {
        break missingId;
      }

      id = R.id.layout_duplicate_lot_entry_lbl_price;
      TextView layoutDuplicateLotEntryLblPrice = (TextView) rootView.findViewById(id);
      if (layoutDuplicateLotEntryLblPrice == null) {
        break missingId;
      }

      id = R.id.layout_duplicate_lot_entry_lbl_rate;
      TextView layoutDuplicateLotEntryLblRate = (TextView) rootView.findViewById(id);
      if (layoutDuplicateLotEntryLblRate == null) {
        break missingId;
      }

      id = R.id.layout_duplicate_lot_entry_lbl_total_qty;
      TextView layoutDuplicateLotEntryLblTotalQty = (TextView) rootView.findViewById(id);
      if (layoutDuplicateLotEntryLblTotalQty == null) {
        break missingId;
      }

      id = R.id.layout_duplicate_lot_entry_spn_bag_type;
      Spinner layoutDuplicateLotEntrySpnBagType = (Spinner) rootView.findViewById(id);
      if (layoutDuplicateLotEntrySpnBagType == null) {
        break missingId;
      }

      id = R.id.layout_duplicate_lot_entry_spn_comm;
      Spinner layoutDuplicateLotEntrySpnComm = (Spinner) rootView.findViewById(id);
      if (layoutDuplicateLotEntrySpnComm == null) {
        break missingId;
      }

      id = R.id.layout_duplicate_lot_entry_tbl_row_rate;
      TableRow layoutDuplicateLotEntryTblRowRate = (TableRow) rootView.findViewById(id);
      if (layoutDuplicateLotEntryTblRowRate == null) {
        break missingId;
      }

      // The double underscore is part of the id as declared, and the field name drops it; renaming
      // the id in the layout means renaming this constant too.
      id = R.id.layout_duplicate_lot__lbl_season_id;
      TextView layoutDuplicateLotLblSeasonId = (TextView) rootView.findViewById(id);
      if (layoutDuplicateLotLblSeasonId == null) {
        break missingId;
      }

      id = R.id.layout_duplicate_lot_row_season_id;
      TableRow layoutDuplicateLotRowSeasonId = (TableRow) rootView.findViewById(id);
      if (layoutDuplicateLotRowSeasonId == null) {
        break missingId;
      }

      id = R.id.layout_farmer_additional_info_land_det_req_lbl_variety;
      TextView layoutFarmerAdditionalInfoLandDetReqLblVariety = (TextView) rootView.findViewById(id);
      if (layoutFarmerAdditionalInfoLandDetReqLblVariety == null) {
        break missingId;
      }

      id = R.id.layout_farmer_additional_info_land_det_req_spn_variety;
      Spinner layoutFarmerAdditionalInfoLandDetReqSpnVariety = (Spinner) rootView.findViewById(id);
      if (layoutFarmerAdditionalInfoLandDetReqSpnVariety == null) {
        break missingId;
      }

      // The id and field keep the same spelling, so both must change together if the layout id is
      // renamed.
      id = R.id.layout_farmer_additional_info_land_det_row_vareiety;
      TableRow layoutFarmerAdditionalInfoLandDetRowVareiety = (TableRow) rootView.findViewById(id);
      if (layoutFarmerAdditionalInfoLandDetRowVareiety == null) {
        break missingId;
      }

      // rlProfile is a RelativeLayout nested inside the root, not the root itself; the root is
      // cast separately when the binding is built.
      id = R.id.rlProfile;
      RelativeLayout rlProfile = (RelativeLayout) rootView.findViewById(id);
      if (rlProfile == null) {
        break missingId;
      }

      id = R.id.spn_dispatch_from;
      Spinner spnDispatchFrom = (Spinner) rootView.findViewById(id);
      if (spnDispatchFrom == null) {
        break missingId;
      }

      id = R.id.spn_doc_type;
      Spinner spnDocType = (Spinner) rootView.findViewById(id);
      if (spnDocType == null) {
        break missingId;
      }

      id = R.id.toolbar_duplicate_lot_entry;
      Toolbar toolbarDuplicateLotEntry = (Toolbar) rootView.findViewById(id);
      if (toolbarDuplicateLotEntry == null) {
        break missingId;
      }

      // AppBarLayout comes from the Material Components library, so that dependency is needed for
      // this lookup and the field type.
      id = R.id.toolbar_layout_duplicate_lot_entry;
      AppBarLayout toolbarLayoutDuplicateLotEntry = (AppBarLayout) rootView.findViewById(id);
      if (toolbarLayoutDuplicateLotEntry == null) {
        break missingId;
      }

      id = R.id.tvDateTime;
      TextView tvDateTime = (TextView) rootView.findViewById(id);
      if (tvDateTime == null) {
        break missingId;
      }

      // Last required lookup; getting past it means every field has a non-null view and the
      // constructor can run.
      id = R.id.tvLotDate;
      TextView tvLotDate = (TextView) rootView.findViewById(id);
      if (tvLotDate == null) {
        break missingId;
      }

      // Only here is rootView cast to RelativeLayout. If all ids are present but the root is
      // another ViewGroup type, this throws ClassCastException instead of the missing-view error.
      // The argument order must mirror the constructor's parameter order exactly.
      return new LayoutDuplicateLotEntryBinding((RelativeLayout) rootView, btnViewQRData, edttvTime,
          ivCam, ivProfileImg, layoutCenterGodownRow, layoutDispatchEntryInfoDetRegTxtDispatchFrom,
          layoutDuplicateLotEdtSeasonId, layoutDuplicateLotEntryBottonBtnLayout,
          layoutDuplicateLotEntryBtnApprove, layoutDuplicateLotEntryBtnCancel,
          layoutDuplicateLotEntryEdtBillNo, layoutDuplicateLotEntryEdtFarmerId,
          layoutDuplicateLotEntryEdtFarmerName, layoutDuplicateLotEntryEdtIdNo,
          layoutDuplicateLotEntryEdtLotId, layoutDuplicateLotEntryEdtNoOfBags,
          layoutDuplicateLotEntryEdtPrice, layoutDuplicateLotEntryEdtRate,
          layoutDuplicateLotEntryEdtTotalQty, layoutDuplicateLotEntryLayoutParamsParent,
          layoutDuplicateLotEntryLblBagType, layoutDuplicateLotEntryLblBillNo,
          layoutDuplicateLotEntryLblFarmerId, layoutDuplicateLotEntryLblFarmerName,
          layoutDuplicateLotEntryLblIdComm, layoutDuplicateLotEntryLblIdNumber,
          layoutDuplicateLotEntryLblIdType, layoutDuplicateLotEntryLblLotId,
          layoutDuplicateLotEntryLblNoOfBags, layoutDuplicateLotEntryLblPrice,
          layoutDuplicateLotEntryLblRate, layoutDuplicateLotEntryLblTotalQty,
          layoutDuplicateLotEntrySpnBagType, layoutDuplicateLotEntrySpnComm,
          layoutDuplicateLotEntryTblRowRate, layoutDuplicateLotLblSeasonId,
          layoutDuplicateLotRowSeasonId, layoutFarmerAdditionalInfoLandDetReqLblVariety,
          layoutFarmerAdditionalInfoLandDetReqSpnVariety,
          layoutFarmerAdditionalInfoLandDetRowVareiety, rlProfile, spnDispatchFrom, spnDocType,
          toolbarDuplicateLotEntry, toolbarLayoutDuplicateLotEntry, tvDateTime, tvLotDate);
    }
    // Reached only through a break, so id is the R constant of the first view that was not found.
    // getResourceName turns that int into the resource's full name in package:type/entry form, for
    // example one ending in id/tvLotDate when that view is the one absent.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null keeps the @NonNull return contract. Callers never receive
    // a partly filled binding, and the message carries the resource name so the missing view can
    // be found in the layout.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
