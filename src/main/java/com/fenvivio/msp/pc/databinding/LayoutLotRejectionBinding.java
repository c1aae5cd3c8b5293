/*
 * Gives typed access to the 43 child views of the lot rejection layout, whose root is a
 * RelativeLayout: a toolbar and app bar, a profile image, text fields and labels, spinners, table
 * rows, a LinearLayout container and save and submit buttons. Callers get an instance from either
 * inflate overload, which inflates R.layout.layout_lot_rejection and may add it to a parent, or
 * from bind on a view inflated elsewhere. Every path ends in bind, which resolves each view by id
 * in a fixed order and hands them to the private constructor. Each public field is therefore set
 * once and is non-null on any returned instance.
 */
package com.fenvivio.msp.pc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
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
 * Implements ViewBinding, so code written against that interface can reach the root through
 * getRoot without knowing this concrete layout.
 */
public final class LayoutLotRejectionBinding implements ViewBinding {
  /**
   * The inflated or bound view itself, kept with its concrete RelativeLayout type, which bind's
   * cast guarantees.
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
   * Typed as the app's own CircleImageView, so the layout's ivProfileImg view must be that class
   * or a subclass, or the typed assignment in bind throws ClassCastException.
   */
  @NonNull
  public final CircleImageView ivProfileImg;

  /**
   * A LinearLayout container found by id like the other views; this class only holds the reference
   * and adds nothing to it.
   */
  @NonNull
  public final LinearLayout layoutAssayingParamsParent;

  /**
   * TableRow fields give callers the whole row as one view, separately from the label and field
   * views bound inside it.
   */
  @NonNull
  public final TableRow layoutCenterGodownRow;

  @NonNull
  public final EditText layoutCreateGateEntryEdtFarmerId;

  @NonNull
  public final ImageButton layoutCreateGateEntryImgFetchId;

  @NonNull
  public final TextView layoutCreateGateEntryLblFarmerId;

  @NonNull
  public final TextView layoutFarmerAdditionalInfoLandDetReqLblVariety;

  @NonNull
  public final Spinner layoutFarmerAdditionalInfoLandDetReqSpnVariety;

  @NonNull
  public final TableRow layoutFarmerAdditionalInfoLandDetRowVareiety;

  @NonNull
  public final LinearLayout layoutLotRejectionBottonBtnLayout;

  @NonNull
  public final Button layoutLotRejectionBtnSave;

  @NonNull
  public final Button layoutLotRejectionBtnSubmit;

  @NonNull
  public final EditText layoutLotRejectionEdtFarmerName;

  @NonNull
  public final AutoCompleteTextView layoutLotRejectionEdtIdNo;

  @NonNull
  public final EditText layoutLotRejectionEdtLotId;

  @NonNull
  public final EditText layoutLotRejectionEdtNoOfBags;

  @NonNull
  public final EditText layoutLotRejectionEdtRejectionRemark;

  @NonNull
  public final EditText layoutLotRejectionEdtSeasonId;

  @NonNull
  public final EditText layoutLotRejectionEdtTotalQty;

  @NonNull
  public final TextView layoutLotRejectionLblBagType;

  @NonNull
  public final TextView layoutLotRejectionLblFarmerName;

  @NonNull
  public final TextView layoutLotRejectionLblIdComm;

  @NonNull
  public final TextView layoutLotRejectionLblIdNumber;

  @NonNull
  public final TextView layoutLotRejectionLblIdType;

  @NonNull
  public final TextView layoutLotRejectionLblLotId;

  @NonNull
  public final TextView layoutLotRejectionLblNoOfBags;

  @NonNull
  public final TextView layoutLotRejectionLblSeasonId;

  @NonNull
  public final TextView layoutLotRejectionLblTotalQty;

  @NonNull
  public final TableRow layoutLotRejectionRowSeasonId;

  @NonNull
  public final Spinner layoutLotRejectionSpnBagType;

  @NonNull
  public final Spinner layoutLotRejectionSpnComm;

  @NonNull
  public final TextView layoutLotRejectionTxtRejectionRemark;

  @NonNull
  public final RelativeLayout rlProfile;

  @NonNull
  public final Spinner spnDispatchFrom;

  @NonNull
  public final Spinner spnDocType;

  @NonNull
  public final AppBarLayout toolbarLayoutLotRejection;

  /**
   * This is the androidx.appcompat Toolbar, not the platform android.widget.Toolbar; the view in
   * the layout must be that class for the assignment in bind to succeed.
   */
  @NonNull
  public final Toolbar toolbarLotRejection;

  @NonNull
  public final TextView tvDateTime;

  @NonNull
  public final TextView tvDispatchFrom;

  @NonNull
  public final TextView tvLotDate;

  /**
   * Private, so instances come only from bind after every lookup has succeeded. The 43 view
   * arguments are positional and many share a type, such as the long run of TextView labels, so
   * swapping two of them still compiles and silently binds a field to the wrong view; keep this
   * order identical to the call at the end of bind.
   */
  private LayoutLotRejectionBinding(@NonNull RelativeLayout rootView, @NonNull Button btnViewQRData,
      @NonNull EditText edttvTime, @NonNull ImageView ivCam, @NonNull CircleImageView ivProfileImg,
      @NonNull LinearLayout layoutAssayingParamsParent, @NonNull TableRow layoutCenterGodownRow,
      @NonNull EditText layoutCreateGateEntryEdtFarmerId,
      @NonNull ImageButton layoutCreateGateEntryImgFetchId,
      @NonNull TextView layoutCreateGateEntryLblFarmerId,
      @NonNull TextView layoutFarmerAdditionalInfoLandDetReqLblVariety,
      @NonNull Spinner layoutFarmerAdditionalInfoLandDetReqSpnVariety,
      @NonNull TableRow layoutFarmerAdditionalInfoLandDetRowVareiety,
      @NonNull LinearLayout layoutLotRejectionBottonBtnLayout,
      @NonNull Button layoutLotRejectionBtnSave, @NonNull Button layoutLotRejectionBtnSubmit,
      @NonNull EditText layoutLotRejectionEdtFarmerName,
      @NonNull AutoCompleteTextView layoutLotRejectionEdtIdNo,
      @NonNull EditText layoutLotRejectionEdtLotId, @NonNull EditText layoutLotRejectionEdtNoOfBags,
      @NonNull EditText layoutLotRejectionEdtRejectionRemark,
      @NonNull EditText layoutLotRejectionEdtSeasonId, @NonNull EditText layoutLotRejectionEdtTotalQty,
      @NonNull TextView layoutLotRejectionLblBagType, @NonNull TextView layoutLotRejectionLblFarmerName,
      @NonNull TextView layoutLotRejectionLblIdComm, @NonNull TextView layoutLotRejectionLblIdNumber,
      @NonNull TextView layoutLotRejectionLblIdType, @NonNull TextView layoutLotRejectionLblLotId,
      @NonNull TextView layoutLotRejectionLblNoOfBags,
      @NonNull TextView layoutLotRejectionLblSeasonId,
      @NonNull TextView layoutLotRejectionLblTotalQty,
      @NonNull TableRow layoutLotRejectionRowSeasonId, @NonNull Spinner layoutLotRejectionSpnBagType,
      @NonNull Spinner layoutLotRejectionSpnComm,
      @NonNull TextView layoutLotRejectionTxtRejectionRemark, @NonNull RelativeLayout rlProfile,
      @NonNull Spinner spnDispatchFrom, @NonNull Spinner spnDocType,
      @NonNull AppBarLayout toolbarLayoutLotRejection, @NonNull Toolbar toolbarLotRejection,
      @NonNull TextView tvDateTime, @NonNull TextView tvDispatchFrom, @NonNull TextView tvLotDate) {
    // Plain field copies with no checks; non-nullness rests entirely on bind having verified each
    // argument first.
    this.rootView = rootView;
    this.btnViewQRData = btnViewQRData;
    this.edttvTime = edttvTime;
    this.ivCam = ivCam;
    this.ivProfileImg = ivProfileImg;
    this.layoutAssayingParamsParent = layoutAssayingParamsParent;
    this.layoutCenterGodownRow = layoutCenterGodownRow;
    this.layoutCreateGateEntryEdtFarmerId = layoutCreateGateEntryEdtFarmerId;
    this.layoutCreateGateEntryImgFetchId = layoutCreateGateEntryImgFetchId;
    this.layoutCreateGateEntryLblFarmerId = layoutCreateGateEntryLblFarmerId;
    this.layoutFarmerAdditionalInfoLandDetReqLblVariety = layoutFarmerAdditionalInfoLandDetReqLblVariety;
    this.layoutFarmerAdditionalInfoLandDetReqSpnVariety = layoutFarmerAdditionalInfoLandDetReqSpnVariety;
    this.layoutFarmerAdditionalInfoLandDetRowVareiety = layoutFarmerAdditionalInfoLandDetRowVareiety;
    this.layoutLotRejectionBottonBtnLayout = layoutLotRejectionBottonBtnLayout;
    this.layoutLotRejectionBtnSave = layoutLotRejectionBtnSave;
    this.layoutLotRejectionBtnSubmit = layoutLotRejectionBtnSubmit;
    this.layoutLotRejectionEdtFarmerName = layoutLotRejectionEdtFarmerName;
    this.layoutLotRejectionEdtIdNo = layoutLotRejectionEdtIdNo;
    this.layoutLotRejectionEdtLotId = layoutLotRejectionEdtLotId;
    this.layoutLotRejectionEdtNoOfBags = layoutLotRejectionEdtNoOfBags;
    this.layoutLotRejectionEdtRejectionRemark = layoutLotRejectionEdtRejectionRemark;
    this.layoutLotRejectionEdtSeasonId = layoutLotRejectionEdtSeasonId;
    this.layoutLotRejectionEdtTotalQty = layoutLotRejectionEdtTotalQty;
    this.layoutLotRejectionLblBagType = layoutLotRejectionLblBagType;
    this.layoutLotRejectionLblFarmerName = layoutLotRejectionLblFarmerName;
    this.layoutLotRejectionLblIdComm = layoutLotRejectionLblIdComm;
    this.layoutLotRejectionLblIdNumber = layoutLotRejectionLblIdNumber;
    this.layoutLotRejectionLblIdType = layoutLotRejectionLblIdType;
    this.layoutLotRejectionLblLotId = layoutLotRejectionLblLotId;
    this.layoutLotRejectionLblNoOfBags = layoutLotRejectionLblNoOfBags;
    this.layoutLotRejectionLblSeasonId = layoutLotRejectionLblSeasonId;
    this.layoutLotRejectionLblTotalQty = layoutLotRejectionLblTotalQty;
    this.layoutLotRejectionRowSeasonId = layoutLotRejectionRowSeasonId;
    this.layoutLotRejectionSpnBagType = layoutLotRejectionSpnBagType;
    this.layoutLotRejectionSpnComm = layoutLotRejectionSpnComm;
    this.layoutLotRejectionTxtRejectionRemark = layoutLotRejectionTxtRejectionRemark;
    this.rlProfile = rlProfile;
    this.spnDispatchFrom = spnDispatchFrom;
    this.spnDocType = spnDocType;
    this.toolbarLayoutLotRejection = toolbarLayoutLotRejection;
    this.toolbarLotRejection = toolbarLotRejection;
    this.tvDateTime = tvDateTime;
    this.tvDispatchFrom = tvDispatchFrom;
    this.tvLotDate = tvLotDate;
  }

  /**
   * Returns the same RelativeLayout on every call, since rootView is final.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLotRejectionBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater builds no layout params from the root's XML attributes, so a
    // caller that adds the view later supplies them or gets the container's defaults.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLotRejectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false because with true the inflater returns parent instead of the
    // inflated view; here parent only supplies layout params, and bind always receives the
    // layout's own root.
    View root = inflater.inflate(R.layout.layout_lot_rejection, parent, false);
    // attachToParent true requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after attaching, so if a view is absent the root has already been added to parent
    // when the exception is thrown.
    return bind(root);
  }

  /**
   * Works on any view, whether inflated here or elsewhere; findViewById searches rootView and its
   * descendants, so the ids can sit at any depth, and where an id occurs more than once the first
   * match found is used.
   */
  @NonNull
  public static LayoutLotRejectionBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first one missing is reported by its id.
    int id;
    // Each failed check breaks out of this labelled block, jumping past the return straight to the
    // error path after it.
    missingId: {
      // Lookups run in the constructor's parameter order; if both ivCam and tvLotDate were absent,
      // the third lookup fails first, only ivCam is reported and the remaining 40 are never
      // attempted.
      id = R.id.btnViewQRData;
      // Assigning findViewById's generic result to a typed local casts it, so a view of the wrong
      // class throws ClassCastException at this line, not the missing-view exception below.
      Button btnViewQRData = rootView.findViewById(id);
      if (btnViewQRData == null) {
        break missingId;
      }

      id = R.id.edttvTime;
      EditText edttvTime = rootView.findViewById(id);
      if (edttvTime == null) {
        break missingId;
      }

      id = R.id.ivCam;
      ImageView ivCam = rootView.findViewById(id);
      if (ivCam == null) {
        break missingId;
      }

      id = R.id.ivProfileImg;
      CircleImageView ivProfileImg = rootView.findViewById(id);
      if (ivProfileImg == null) {
        break missingId;
      }

      id = R.id.layout_assaying_params_parent;
      LinearLayout layoutAssayingParamsParent = rootView.findViewById(id);
      if (layoutAssayingParamsParent == null) {
        break missingId;
      }

      id = R.id.layout_center_godown_row;
      TableRow layoutCenterGodownRow = rootView.findViewById(id);
      if (layoutCenterGodownRow == null) {
        break missingId;
      }

      // Ids with a different prefix from this layout's own are still searched only inside
      // rootView, so they resolve to whichever views in this tree carry them.
      id = R.id.layout_create_gate_entry_edt_farmerId;
      EditText layoutCreateGateEntryEdtFarmerId = rootView.findViewById(id);
      if (layoutCreateGateEntryEdtFarmerId == null) {
        break missingId;
      }

      id = R.id.layout_create_gate_entry_img_fetch_id;
      ImageButton layoutCreateGateEntryImgFetchId = rootView.findViewById(id);
      if (layoutCreateGateEntryImgFetchId == null) {
        break missingId;
      }

      id = R.id.layout_create_gate_entry_lbl_farmerId;
      TextView layoutCreateGateEntryLblFarmerId = rootView.findViewById(id);
      if (layoutCreateGateEntryLblFarmerId == null) {
        break missingId;
      }

      id = R.id.layout_farmer_additional_info_land_det_req_lbl_variety;
      TextView layoutFarmerAdditionalInfoLandDetReqLblVariety = rootView.findViewById(id);
      if (layoutFarmerAdditionalInfoLandDetReqLblVariety == null) {
        break missingId;
      }

      id = R.id.layout_farmer_additional_info_land_det_req_spn_variety;
      Spinner layoutFarmerAdditionalInfoLandDetReqSpnVariety = rootView.findViewById(id);
      if (layoutFarmerAdditionalInfoLandDetReqSpnVariety == null) {
        break missingId;
      }

      id = R.id.layout_farmer_additional_info_land_det_row_vareiety;
      TableRow layoutFarmerAdditionalInfoLandDetRowVareiety = rootView.findViewById(id);
      if (layoutFarmerAdditionalInfoLandDetRowVareiety == null) {
        break missingId;
      }

      id = R.id.layout_lot_rejection_botton_btn_layout;
      LinearLayout layoutLotRejectionBottonBtnLayout = rootView.findViewById(id);
      if (layoutLotRejectionBottonBtnLayout == null) {
        break missingId;
      }

      id = R.id.layout_lot_rejection_btn_save;
      Button layoutLotRejectionBtnSave = rootView.findViewById(id);
      if (layoutLotRejectionBtnSave == null) {
        break missingId;
      }

      id = R.id.layout_lot_rejection_btn_submit;
      Button layoutLotRejectionBtnSubmit = rootView.findViewById(id);
      if (layoutLotRejectionBtnSubmit == null) {
        break missingId;
      }

      id = R.id.layout_lot_rejection_edt_farmerName;
      EditText layoutLotRejectionEdtFarmerName = rootView.findViewById(id);
      if (layoutLotRejectionEdtFarmerName == null) {
        break missingId;
      }

      // Declared as AutoCompleteTextView, so the layout must use that class or a subclass for this
      // id; a plain EditText there fails the typed assignment.
      id = R.id.layout_lot_rejection_edt_id_no;
      AutoCompleteTextView layoutLotRejectionEdtIdNo = rootView.findViewById(id);
      if (layoutLotRejectionEdtIdNo == null) {
        break missingId;
      }

      id = R.id.layout_lot_rejection_edt_lot_id;
      EditText layoutLotRejectionEdtLotId = rootView.findViewById(id);
      if (layoutLotRejectionEdtLotId == null) {
        break missingId;
      }

      id = R.id.layout_lot_rejection_edt_no_of_bags;
      EditText layoutLotRejectionEdtNoOfBags = rootView.findViewById(id);
      if (layoutLotRejectionEdtNoOfBags == null) {
        break missingId;
      }

      id = R.id.layout_lot_rejection_edt_rejection_remark;
      EditText layoutLotRejectionEdtRejectionRemark = rootView.findViewById(id);
      if (layoutLotRejectionEdtRejectionRemark == null) {
        break missingId;
      }

      // This id has a double underscore after rejection while the field name has none; search for
      // the id itself when tracing the view in the layout.
      id = R.id.layout_lot_rejection__edt_season_id;
      EditText layoutLotRejectionEdtSeasonId = rootView.findViewById(id);
      if (layoutLotRejectionEdtSeasonId == null) {
        break missingId;
      }

      id = R.id.layout_lot_rejection_edt_total_qty;
      EditText layoutLotRejectionEdtTotalQty = rootView.findViewById(id);
      if (layoutLotRejectionEdtTotalQty == null) {
        break missingId;
      }

      id = R.id.layout_lot_rejection_lbl_bag_type;
      TextView layoutLotRejectionLblBagType = rootView.findViewById(id);
      if (layoutLotRejectionLblBagType == null) {
        break missingId;
      }

      id = R.id.layout_lot_rejection_lbl_farmerName;
      TextView layoutLotRejectionLblFarmerName = rootView.findViewById(id);
      if (layoutLotRejectionLblFarmerName == null) {
        break missingId;
      }

      id = R.id.layout_lot_rejection_lbl_id_comm;
      TextView layoutLotRejectionLblIdComm = rootView.findViewById(id);
      if (layoutLotRejectionLblIdComm == null) {
        break missingId;
      }

      id = R.id.layout_lot_rejection_lbl_id_number;
      TextView layoutLotRejectionLblIdNumber = rootView.findViewById(id);
      if (layoutLotRejectionLblIdNumber == null) {
        break missingId;
      }

      id = R.id.layout_lot_rejection_lbl_id_type;
      TextView layoutLotRejectionLblIdType = rootView.findViewById(id);
      if (layoutLotRejectionLblIdType == null) {
        break missingId;
      }

      id = R.id.layout_lot_rejection_lbl_lot_id;
      TextView layoutLotRejectionLblLotId = rootView.findViewById(id);
      if (layoutLotRejectionLblLotId == null) {
        break missingId;
      }

      id = R.id.layout_lot_rejection_lbl_no_of_bags;
      TextView layoutLotRejectionLblNoOfBags = rootView.findViewById(id);
      if (layoutLotRejectionLblNoOfBags == null) {
        break missingId;
      }

      // Same double underscore as the season-id text field's id above.
      id = R.id.layout_lot_rejection__lbl_season_id;
      TextView layoutLotRejectionLblSeasonId = rootView.findViewById(id);
      if (layoutLotRejectionLblSeasonId == null) {
        break missingId;
      }

      id = R.id.layout_lot_rejection_lbl_total_qty;
      TextView layoutLotRejectionLblTotalQty = rootView.findViewById(id);
      if (layoutLotRejectionLblTotalQty == null) {
        break missingId;
      }

      id = R.id.layout_lot_rejection_row_season_id;
      TableRow layoutLotRejectionRowSeasonId = rootView.findViewById(id);
      if (layoutLotRejectionRowSeasonId == null) {
        break missingId;
      }

      id = R.id.layout_lot_rejection_spn_bag_type;
      Spinner layoutLotRejectionSpnBagType = rootView.findViewById(id);
      if (layoutLotRejectionSpnBagType == null) {
        break missingId;
      }

      id = R.id.layout_lot_rejection_spn_comm;
      Spinner layoutLotRejectionSpnComm = rootView.findViewById(id);
      if (layoutLotRejectionSpnComm == null) {
        break missingId;
      }

      id = R.id.layout_lot_rejection_txt_rejection_remark;
      TextView layoutLotRejectionTxtRejectionRemark = rootView.findViewById(id);
      if (layoutLotRejectionTxtRejectionRemark == null) {
        break missingId;
      }

      id = R.id.rlProfile;
      RelativeLayout rlProfile = rootView.findViewById(id);
      if (rlProfile == null) {
        break missingId;
      }

      id = R.id.spn_dispatch_from;
      Spinner spnDispatchFrom = rootView.findViewById(id);
      if (spnDispatchFrom == null) {
        break missingId;
      }

      id = R.id.spn_doc_type;
      Spinner spnDocType = rootView.findViewById(id);
      if (spnDocType == null) {
        break missingId;
      }

      // AppBarLayout comes from the Material Components library; the layout must declare that
      // class for this typed assignment to hold.
      id = R.id.toolbar_layout_lot_rejection;
      AppBarLayout toolbarLayoutLotRejection = rootView.findViewById(id);
      if (toolbarLayoutLotRejection == null) {
        break missingId;
      }

      id = R.id.toolbar_lot_rejection;
      Toolbar toolbarLotRejection = rootView.findViewById(id);
      if (toolbarLotRejection == null) {
        break missingId;
      }

      id = R.id.tvDateTime;
      TextView tvDateTime = rootView.findViewById(id);
      if (tvDateTime == null) {
        break missingId;
      }

      id = R.id.tvDispatchFrom;
      TextView tvDispatchFrom = rootView.findViewById(id);
      if (tvDispatchFrom == null) {
        break missingId;
      }

      // Last lookup; reaching the return below means all 43 views were found, which is what makes
      // every field of the result non-null.
      id = R.id.tvLotDate;
      TextView tvLotDate = rootView.findViewById(id);
      if (tvLotDate == null) {
        break missingId;
      }

      // The cast fixes the root type: rootView must be a RelativeLayout, or ClassCastException is
      // thrown even though every child was found. The arguments follow the constructor's parameter
      // order exactly.
      return new LayoutLotRejectionBinding((RelativeLayout) rootView, btnViewQRData, edttvTime,
          ivCam, ivProfileImg, layoutAssayingParamsParent, layoutCenterGodownRow,
          layoutCreateGateEntryEdtFarmerId, layoutCreateGateEntryImgFetchId,
          layoutCreateGateEntryLblFarmerId, layoutFarmerAdditionalInfoLandDetReqLblVariety,
          layoutFarmerAdditionalInfoLandDetReqSpnVariety,
          layoutFarmerAdditionalInfoLandDetRowVareiety, layoutLotRejectionBottonBtnLayout,
          layoutLotRejectionBtnSave, layoutLotRejectionBtnSubmit, layoutLotRejectionEdtFarmerName,
          layoutLotRejectionEdtIdNo, layoutLotRejectionEdtLotId, layoutLotRejectionEdtNoOfBags,
          layoutLotRejectionEdtRejectionRemark, layoutLotRejectionEdtSeasonId,
          layoutLotRejectionEdtTotalQty, layoutLotRejectionLblBagType,
          layoutLotRejectionLblFarmerName, layoutLotRejectionLblIdComm,
          layoutLotRejectionLblIdNumber, layoutLotRejectionLblIdType, layoutLotRejectionLblLotId,
          layoutLotRejectionLblNoOfBags, layoutLotRejectionLblSeasonId, layoutLotRejectionLblTotalQty,
          layoutLotRejectionRowSeasonId, layoutLotRejectionSpnBagType, layoutLotRejectionSpnComm,
          layoutLotRejectionTxtRejectionRemark, rlProfile, spnDispatchFrom, spnDocType,
          toolbarLayoutLotRejection, toolbarLotRejection, tvDateTime, tvDispatchFrom, tvLotDate);
    }
    // Reached only through a break; getResourceName turns the numeric id into its
    // package:type/entry name, so a layout without tvLotDate yields a message ending in
    // id/tvLotDate.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here, rather than storing a null field, makes a layout that is out of step with
    // this class fail at bind time instead of at the first use of the view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
