/*
 * Holds typed references to sixteen child widgets of the activity_farmer_land_yield_input layout,
 * so callers don't have to search for views again. Callers get an instance from inflate, which
 * builds the layout and passes its root to bind, or by handing an already inflated view straight
 * to bind. bind looks up each widget by id in a fixed order and throws, naming the id, at the
 * first one it can't find. Only when every lookup succeeds does it call the private constructor.
 * The instance then never changes: every field is final and points into the tree returned by
 * getRoot.
 */
package com.fenvivio.msp.pc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.fenvivio.msp.pc.R;

/**
 * Implementing ViewBinding lets code written against that interface reach the top view through
 * getRoot without knowing this concrete type.
 */
public final class ActivityFarmerLandYieldInputBinding implements ViewBinding {
  /**
   * Top of the bound tree. bind casts the view it receives to RelativeLayout before storing it
   * here, and every public field was found by searching this view's tree.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Each public widget field is assigned once in the constructor and is never null, because bind
   * won't build an instance while any lookup returns null.
   */
  @NonNull
  public final ImageButton layoutFarmerAdditionalInfoLandDetInputBtnCancel;

  @NonNull
  public final EditText layoutFarmerAdditionalInfoLandDetReqEdtYieldLimit;

  @NonNull
  public final TextView layoutFarmerAdditionalInfoLandDetReqLblCommodity;

  @NonNull
  public final TextView layoutFarmerAdditionalInfoLandDetReqLblSeasonId;

  @NonNull
  public final TextView layoutFarmerAdditionalInfoLandDetReqLblTotalLandArea;

  @NonNull
  public final TableLayout layoutFarmerAdditionalInfoLandDetReqTableLayout;

  @NonNull
  public final ScrollView layoutFarmerAdditionalInfoLandDetReqTopLayout;

  @NonNull
  public final LinearLayout layoutFarmerAdditionalInfoLandYeildDetReqBottomLayout;

  @NonNull
  public final ImageButton layoutFarmerAdditionalInfoLandYieldInputBtnEdit;

  @NonNull
  public final ImageButton layoutFarmerAdditionalInfoLandYieldInputBtnSave;

  @NonNull
  public final EditText layoutFarmerAdditionalInfoLandYieldReqEdtSeasonId;

  @NonNull
  public final TableRow layoutFarmerAdditionalInfoLandYieldReqRowSeasonId;

  @NonNull
  public final Spinner layoutFarmerAdditionalInfoLandYieldReqSpnCommodity;

  @NonNull
  public final ImageButton modifyYeild;

  @NonNull
  public final Toolbar toolbarFarmerLandYieldInput;

  @NonNull
  public final AppBarLayout toolbarLayoutFarmYeildInputDetails;

  /**
   * Private, so instances come only from bind, which has already null-checked every argument. The
   * constructor just copies the references without further checks.
   */
  private ActivityFarmerLandYieldInputBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageButton layoutFarmerAdditionalInfoLandDetInputBtnCancel,
      @NonNull EditText layoutFarmerAdditionalInfoLandDetReqEdtYieldLimit,
      @NonNull TextView layoutFarmerAdditionalInfoLandDetReqLblCommodity,
      @NonNull TextView layoutFarmerAdditionalInfoLandDetReqLblSeasonId,
      @NonNull TextView layoutFarmerAdditionalInfoLandDetReqLblTotalLandArea,
      @NonNull TableLayout layoutFarmerAdditionalInfoLandDetReqTableLayout,
      @NonNull ScrollView layoutFarmerAdditionalInfoLandDetReqTopLayout,
      @NonNull LinearLayout layoutFarmerAdditionalInfoLandYeildDetReqBottomLayout,
      @NonNull ImageButton layoutFarmerAdditionalInfoLandYieldInputBtnEdit,
      @NonNull ImageButton layoutFarmerAdditionalInfoLandYieldInputBtnSave,
      @NonNull EditText layoutFarmerAdditionalInfoLandYieldReqEdtSeasonId,
      @NonNull TableRow layoutFarmerAdditionalInfoLandYieldReqRowSeasonId,
      @NonNull Spinner layoutFarmerAdditionalInfoLandYieldReqSpnCommodity,
      @NonNull ImageButton modifyYeild, @NonNull Toolbar toolbarFarmerLandYieldInput,
      @NonNull AppBarLayout toolbarLayoutFarmYeildInputDetails) {
    this.rootView = rootView;
    this.layoutFarmerAdditionalInfoLandDetInputBtnCancel = layoutFarmerAdditionalInfoLandDetInputBtnCancel;
    this.layoutFarmerAdditionalInfoLandDetReqEdtYieldLimit = layoutFarmerAdditionalInfoLandDetReqEdtYieldLimit;
    this.layoutFarmerAdditionalInfoLandDetReqLblCommodity = layoutFarmerAdditionalInfoLandDetReqLblCommodity;
    this.layoutFarmerAdditionalInfoLandDetReqLblSeasonId = layoutFarmerAdditionalInfoLandDetReqLblSeasonId;
    this.layoutFarmerAdditionalInfoLandDetReqLblTotalLandArea = layoutFarmerAdditionalInfoLandDetReqLblTotalLandArea;
    this.layoutFarmerAdditionalInfoLandDetReqTableLayout = layoutFarmerAdditionalInfoLandDetReqTableLayout;
    this.layoutFarmerAdditionalInfoLandDetReqTopLayout = layoutFarmerAdditionalInfoLandDetReqTopLayout;
    this.layoutFarmerAdditionalInfoLandYeildDetReqBottomLayout = layoutFarmerAdditionalInfoLandYeildDetReqBottomLayout;
    this.layoutFarmerAdditionalInfoLandYieldInputBtnEdit = layoutFarmerAdditionalInfoLandYieldInputBtnEdit;
    this.layoutFarmerAdditionalInfoLandYieldInputBtnSave = layoutFarmerAdditionalInfoLandYieldInputBtnSave;
    this.layoutFarmerAdditionalInfoLandYieldReqEdtSeasonId = layoutFarmerAdditionalInfoLandYieldReqEdtSeasonId;
    this.layoutFarmerAdditionalInfoLandYieldReqRowSeasonId = layoutFarmerAdditionalInfoLandYieldReqRowSeasonId;
    this.layoutFarmerAdditionalInfoLandYieldReqSpnCommodity = layoutFarmerAdditionalInfoLandYieldReqSpnCommodity;
    this.modifyYeild = modifyYeild;
    this.toolbarFarmerLandYieldInput = toolbarFarmerLandYieldInput;
    this.toolbarLayoutFarmYeildInputDetails = toolbarLayoutFarmYeildInputDetails;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the stored root without inflating anything, so repeated calls give the same view
    // object that bind received.
    return rootView;
  }

  @NonNull
  public static ActivityFarmerLandYieldInputBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the root gets no layout params from a
    // parent until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFarmerLandYieldInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params from parent
    // while still returning the layout's own root rather than parent. bind depends on that,
    // because it casts its argument to RelativeLayout.
    View root = inflater.inflate(R.layout.activity_farmer_land_yield_input, parent, false);
    // Attachment happens here by hand after inflation, so the view joins parent once and only when
    // the caller asks. A true flag therefore requires a non-null parent, since addView is called
    // on it.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind performs all id checks, so an inflated layout that lacks any expected id fails here
    // with NullPointerException instead of returning a partial binding.
    return bind(root);
  }

  /**
   * Can also be called on a view inflated elsewhere. rootView must be a RelativeLayout, or the
   * final cast throws ClassCastException, and its tree must contain all sixteen ids.
   */
  @NonNull
  public static ActivityFarmerLandYieldInputBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress. It is declared outside the labelled block so that,
    // after a break, the code below still knows which id failed.
    int id;
    // The labelled block works as a forward jump: any null lookup breaks out to the error path.
    // Control can't otherwise fall out of the block, because its last statement returns.
    missingId: {
      // Lookups run in this order, and the first missing view decides the error. If both the
      // cancel button and the toolbar were absent, id would still hold the cancel button's id at
      // the break, so only that one is reported and the later lookups never run.
      id = R.id.layout_farmer_additional_info_land_det_input_btn_cancel;
      ImageButton layoutFarmerAdditionalInfoLandDetInputBtnCancel = rootView.findViewById(id);
      if (layoutFarmerAdditionalInfoLandDetInputBtnCancel == null) {
        break missingId;
      }

      id = R.id.layout_farmer_additional_info_land_det_req_edt_yield_limit;
      EditText layoutFarmerAdditionalInfoLandDetReqEdtYieldLimit = rootView.findViewById(id);
      if (layoutFarmerAdditionalInfoLandDetReqEdtYieldLimit == null) {
        break missingId;
      }

      id = R.id.layout_farmer_additional_info_land_det_req_lbl_commodity;
      TextView layoutFarmerAdditionalInfoLandDetReqLblCommodity = rootView.findViewById(id);
      if (layoutFarmerAdditionalInfoLandDetReqLblCommodity == null) {
        break missingId;
      }

      id = R.id.layout_farmer_additional_info_land_det_req_lbl_season_id;
      TextView layoutFarmerAdditionalInfoLandDetReqLblSeasonId = rootView.findViewById(id);
      if (layoutFarmerAdditionalInfoLandDetReqLblSeasonId == null) {
        break missingId;
      }

      id = R.id.layout_farmer_additional_info_land_det_req_lbl_total_land_area;
      TextView layoutFarmerAdditionalInfoLandDetReqLblTotalLandArea = rootView.findViewById(id);
      if (layoutFarmerAdditionalInfoLandDetReqLblTotalLandArea == null) {
        break missingId;
      }

      id = R.id.layout_farmer_additional_info_land_det_req_table_layout;
      TableLayout layoutFarmerAdditionalInfoLandDetReqTableLayout = rootView.findViewById(id);
      if (layoutFarmerAdditionalInfoLandDetReqTableLayout == null) {
        break missingId;
      }

      id = R.id.layout_farmer_additional_info_land_det_req_top_layout;
      ScrollView layoutFarmerAdditionalInfoLandDetReqTopLayout = rootView.findViewById(id);
      if (layoutFarmerAdditionalInfoLandDetReqTopLayout == null) {
        break missingId;
      }

      id = R.id.layout_farmer_additional_info_land_yeild_det_req_bottom_layout;
      LinearLayout layoutFarmerAdditionalInfoLandYeildDetReqBottomLayout = rootView.findViewById(id);
      if (layoutFarmerAdditionalInfoLandYeildDetReqBottomLayout == null) {
        break missingId;
      }

      id = R.id.layout_farmer_additional_info_land_yield_input_btn_edit;
      ImageButton layoutFarmerAdditionalInfoLandYieldInputBtnEdit = rootView.findViewById(id);
      if (layoutFarmerAdditionalInfoLandYieldInputBtnEdit == null) {
        break missingId;
      }

      id = R.id.layout_farmer_additional_info_land_yield_input_btn_save;
      ImageButton layoutFarmerAdditionalInfoLandYieldInputBtnSave = rootView.findViewById(id);
      if (layoutFarmerAdditionalInfoLandYieldInputBtnSave == null) {
        break missingId;
      }

      id = R.id.layout_farmer_additional_info_land_yield_req_edt_season_id;
      EditText layoutFarmerAdditionalInfoLandYieldReqEdtSeasonId = rootView.findViewById(id);
      if (layoutFarmerAdditionalInfoLandYieldReqEdtSeasonId == null) {
        break missingId;
      }

      id = R.id.layout_farmer_additional_info_land_yield_req_row_season_id;
      TableRow layoutFarmerAdditionalInfoLandYieldReqRowSeasonId = rootView.findViewById(id);
      if (layoutFarmerAdditionalInfoLandYieldReqRowSeasonId == null) {
        break missingId;
      }

      id = R.id.layout_farmer_additional_info_land_yield_req_spn_commodity;
      Spinner layoutFarmerAdditionalInfoLandYieldReqSpnCommodity = rootView.findViewById(id);
      if (layoutFarmerAdditionalInfoLandYieldReqSpnCommodity == null) {
        break missingId;
      }

      // This button is checked only by this class. ActivityFarmerLandYieldInputModifyBinding has
      // no counterpart for it and binds one widget fewer.
      id = R.id.modify_yeild;
      ImageButton modifyYeild = rootView.findViewById(id);
      if (modifyYeild == null) {
        break missingId;
      }

      id = R.id.toolbar_farmer_land_yield_input;
      Toolbar toolbarFarmerLandYieldInput = rootView.findViewById(id);
      if (toolbarFarmerLandYieldInput == null) {
        break missingId;
      }

      id = R.id.toolbar_layout_farm_yeild_input_details;
      AppBarLayout toolbarLayoutFarmYeildInputDetails = rootView.findViewById(id);
      if (toolbarLayoutFarmYeildInputDetails == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups returned non-null. The arguments must keep the
      // constructor's parameter order: several share a type, so swapping two ImageButton or
      // TextView arguments would still compile but bind the wrong widgets.
      return new ActivityFarmerLandYieldInputBinding((RelativeLayout) rootView,
          layoutFarmerAdditionalInfoLandDetInputBtnCancel,
          layoutFarmerAdditionalInfoLandDetReqEdtYieldLimit,
          layoutFarmerAdditionalInfoLandDetReqLblCommodity,
          layoutFarmerAdditionalInfoLandDetReqLblSeasonId,
          layoutFarmerAdditionalInfoLandDetReqLblTotalLandArea,
          layoutFarmerAdditionalInfoLandDetReqTableLayout,
          layoutFarmerAdditionalInfoLandDetReqTopLayout,
          layoutFarmerAdditionalInfoLandYeildDetReqBottomLayout,
          layoutFarmerAdditionalInfoLandYieldInputBtnEdit,
          layoutFarmerAdditionalInfoLandYieldInputBtnSave,
          layoutFarmerAdditionalInfoLandYieldReqEdtSeasonId,
          layoutFarmerAdditionalInfoLandYieldReqRowSeasonId,
          layoutFarmerAdditionalInfoLandYieldReqSpnCommodity, modifyYeild,
          toolbarFarmerLandYieldInput, toolbarLayoutFarmYeildInputDetails);
    }
    // getResourceName returns the full "package:type/entry" form, e.g.
    // com.fenvivio.msp.pc:id/modify_yeild when that button is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means callers never receive a binding with absent widgets. The message is the
    // fixed prefix followed by the resource name resolved just above.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
