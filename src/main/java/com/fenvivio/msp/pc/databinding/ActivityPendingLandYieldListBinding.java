/*
 * Binds the views of the activity_pending_land_yield_list layout to typed, non-null fields so
 * callers reach its toolbar, list, buttons and total-land texts without their own lookups. Both
 * inflate overloads inflate the layout and pass the resulting root to bind. bind looks up each of
 * the twelve child views by ID and builds the object only when every one is found. If any is
 * absent it throws an exception naming that ID, so no half-filled binding is ever returned.
 */
package com.fenvivio.msp.pc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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

/**
 * Holds one reference per ID looked up in bind, plus the root; every field is final and set once
 * by the private constructor.
 */
public final class ActivityPendingLandYieldListBinding implements ViewBinding {
  /**
   * The layout's top view, exposed through getRoot; bind casts whatever view it is given to
   * RelativeLayout before storing it here.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton btnModifyLand;

  @NonNull
  public final LinearLayout layoutFarmerAdditionalInfoLandDetBtnLayoutPendingYield;

  @NonNull
  public final LinearLayout layoutFarmerAdditionalInfoLandDetHeaderLayoutPendingYield;

  @NonNull
  public final ListView layoutFarmerAdditionalInfoLandDetListViewPendingYield;

  @NonNull
  public final LinearLayout layoutFarmerAdditionalInfoLandDetReqBottomLayoutPendingYield;

  @NonNull
  public final Button layoutFarmerAdditionalInfoLandDetReqBtnAddPendingYield;

  @NonNull
  public final ImageButton layoutFarmerAdditionalInfoLandDetReqBtnCancelPendingYield;

  @NonNull
  public final LinearLayout layoutFarmerAdditionalInfoTotalLandLayoutPendingYield;

  @NonNull
  public final TextView layoutFarmerSetTxtTotalLand;

  @NonNull
  public final TextView layoutFarmerTxtTotalLand;

  @NonNull
  public final Toolbar toolbarFarmLandDetailsPendingYield;

  @NonNull
  public final AppBarLayout toolbarLayoutFarmLandDetails;

  private ActivityPendingLandYieldListBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageButton btnModifyLand,
      @NonNull LinearLayout layoutFarmerAdditionalInfoLandDetBtnLayoutPendingYield,
      @NonNull LinearLayout layoutFarmerAdditionalInfoLandDetHeaderLayoutPendingYield,
      @NonNull ListView layoutFarmerAdditionalInfoLandDetListViewPendingYield,
      @NonNull LinearLayout layoutFarmerAdditionalInfoLandDetReqBottomLayoutPendingYield,
      @NonNull Button layoutFarmerAdditionalInfoLandDetReqBtnAddPendingYield,
      @NonNull ImageButton layoutFarmerAdditionalInfoLandDetReqBtnCancelPendingYield,
      @NonNull LinearLayout layoutFarmerAdditionalInfoTotalLandLayoutPendingYield,
      @NonNull TextView layoutFarmerSetTxtTotalLand, @NonNull TextView layoutFarmerTxtTotalLand,
      @NonNull Toolbar toolbarFarmLandDetailsPendingYield,
      @NonNull AppBarLayout toolbarLayoutFarmLandDetails) {
    this.rootView = rootView;
    this.btnModifyLand = btnModifyLand;
    this.layoutFarmerAdditionalInfoLandDetBtnLayoutPendingYield = layoutFarmerAdditionalInfoLandDetBtnLayoutPendingYield;
    this.layoutFarmerAdditionalInfoLandDetHeaderLayoutPendingYield = layoutFarmerAdditionalInfoLandDetHeaderLayoutPendingYield;
    this.layoutFarmerAdditionalInfoLandDetListViewPendingYield = layoutFarmerAdditionalInfoLandDetListViewPendingYield;
    this.layoutFarmerAdditionalInfoLandDetReqBottomLayoutPendingYield = layoutFarmerAdditionalInfoLandDetReqBottomLayoutPendingYield;
    this.layoutFarmerAdditionalInfoLandDetReqBtnAddPendingYield = layoutFarmerAdditionalInfoLandDetReqBtnAddPendingYield;
    this.layoutFarmerAdditionalInfoLandDetReqBtnCancelPendingYield = layoutFarmerAdditionalInfoLandDetReqBtnCancelPendingYield;
    this.layoutFarmerAdditionalInfoTotalLandLayoutPendingYield = layoutFarmerAdditionalInfoTotalLandLayoutPendingYield;
    this.layoutFarmerSetTxtTotalLand = layoutFarmerSetTxtTotalLand;
    this.layoutFarmerTxtTotalLand = layoutFarmerTxtTotalLand;
    this.toolbarFarmLandDetailsPendingYield = toolbarFarmLandDetailsPendingYield;
    this.toolbarLayoutFarmLandDetails = toolbarLayoutFarmLandDetails;
  }

  /**
   * Returns the same RelativeLayout passed to bind, e.g. the view an activity would hand to
   * setContentView.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPendingLandYieldListBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attaching, so the inflated root gets no layout params from a container
    // and stays detached until the caller places it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPendingLandYieldListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false to LayoutInflater even when attaching is requested, because with true it
    // would return the parent instead of the inflated root, and bind would then search and cast
    // the wrong view.
    View root = inflater.inflate(R.layout.activity_pending_land_yield_list, parent, false);
    // Attaching is done by hand here so the root is added to the parent while the value passed to
    // bind stays the inflated root.
    if (attachToParent) {
      parent.addView(root);
    }
    // Both inflate paths end here, so the checks in bind also guard freshly inflated layouts.
    return bind(root);
  }

  @NonNull
  public static ActivityPendingLandYieldListBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so after a break out of the block it still holds the ID of the
    // view that was not found, which the code after the block reports.
    int id;
    // Labeled block: any null lookup breaks out and skips the return, so the code after the block
    // runs only on failure. Lookups happen in field order and stop at the first missing view.
    missingId: {
      id = R.id.btn_modify_Land;
      // findViewById searches the root and its descendants. A view with this ID but a different
      // class makes the cast throw ClassCastException rather than being reported as missing.
      ImageButton btnModifyLand = (ImageButton) rootView.findViewById(id);
      if (btnModifyLand == null) {
        break missingId;
      }

      id = R.id.layout_farmer_additional_info_land_det_btn_layout_pending_yield;
      LinearLayout layoutFarmerAdditionalInfoLandDetBtnLayoutPendingYield = (LinearLayout) rootView.findViewById(id);
      if (layoutFarmerAdditionalInfoLandDetBtnLayoutPendingYield == null) {
        break missingId;
      }

      id = R.id.layout_farmer_additional_info_land_det_header_layout_pending_yield;
      LinearLayout layoutFarmerAdditionalInfoLandDetHeaderLayoutPendingYield = (LinearLayout) rootView.findViewById(id);
      if (layoutFarmerAdditionalInfoLandDetHeaderLayoutPendingYield == null) {
        break missingId;
      }

      id = R.id.layout_farmer_additional_info_land_det_list_view_pending_yield;
      ListView layoutFarmerAdditionalInfoLandDetListViewPendingYield = (ListView) rootView.findViewById(id);
      if (layoutFarmerAdditionalInfoLandDetListViewPendingYield == null) {
        break missingId;
      }

      id = R.id.layout_farmer_additional_info_land_det_req_bottom_layout_pending_yield;
      LinearLayout layoutFarmerAdditionalInfoLandDetReqBottomLayoutPendingYield = (LinearLayout) rootView.findViewById(id);
      if (layoutFarmerAdditionalInfoLandDetReqBottomLayoutPendingYield == null) {
        break missingId;
      }

      id = R.id.layout_farmer_additional_info_land_det_req_btn_add_pending_yield;
      Button layoutFarmerAdditionalInfoLandDetReqBtnAddPendingYield = (Button) rootView.findViewById(id);
      if (layoutFarmerAdditionalInfoLandDetReqBtnAddPendingYield == null) {
        break missingId;
      }

      id = R.id.layout_farmer_additional_info_land_det_req_btn_cancel_pending_yield;
      ImageButton layoutFarmerAdditionalInfoLandDetReqBtnCancelPendingYield = (ImageButton) rootView.findViewById(id);
      if (layoutFarmerAdditionalInfoLandDetReqBtnCancelPendingYield == null) {
        break missingId;
      }

      id = R.id.layout_farmer_additional_info_total_land_layout_pending_yield;
      LinearLayout layoutFarmerAdditionalInfoTotalLandLayoutPendingYield = (LinearLayout) rootView.findViewById(id);
      if (layoutFarmerAdditionalInfoTotalLandLayoutPendingYield == null) {
        break missingId;
      }

      id = R.id.layout_farmer_set_txt_total_land;
      TextView layoutFarmerSetTxtTotalLand = (TextView) rootView.findViewById(id);
      if (layoutFarmerSetTxtTotalLand == null) {
        break missingId;
      }

      id = R.id.layout_farmer_txt_total_land;
      TextView layoutFarmerTxtTotalLand = (TextView) rootView.findViewById(id);
      if (layoutFarmerTxtTotalLand == null) {
        break missingId;
      }

      id = R.id.toolbar_farm_land_details_pending_yield;
      Toolbar toolbarFarmLandDetailsPendingYield = (Toolbar) rootView.findViewById(id);
      if (toolbarFarmLandDetailsPendingYield == null) {
        break missingId;
      }

      id = R.id.toolbar_layout_farm_land_details;
      AppBarLayout toolbarLayoutFarmLandDetails = (AppBarLayout) rootView.findViewById(id);
      if (toolbarLayoutFarmLandDetails == null) {
        break missingId;
      }

      // Reached only when all twelve views were found. The cast assumes the layout's root is a
      // RelativeLayout, as the rootView field requires.
      return new ActivityPendingLandYieldListBinding((RelativeLayout) rootView, btnModifyLand,
          layoutFarmerAdditionalInfoLandDetBtnLayoutPendingYield,
          layoutFarmerAdditionalInfoLandDetHeaderLayoutPendingYield,
          layoutFarmerAdditionalInfoLandDetListViewPendingYield,
          layoutFarmerAdditionalInfoLandDetReqBottomLayoutPendingYield,
          layoutFarmerAdditionalInfoLandDetReqBtnAddPendingYield,
          layoutFarmerAdditionalInfoLandDetReqBtnCancelPendingYield,
          layoutFarmerAdditionalInfoTotalLandLayoutPendingYield, layoutFarmerSetTxtTotalLand,
          layoutFarmerTxtTotalLand, toolbarFarmLandDetailsPendingYield, toolbarLayoutFarmLandDetails);
    }
    // getResourceName yields the package:type/entry form, so a missing first view would be
    // reported as "com.fenvivio.msp.pc:id/btn_modify_Land".
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown rather than returning null, so a layout that lacks a required ID fails at bind time
    // instead of later at the first use of a field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
