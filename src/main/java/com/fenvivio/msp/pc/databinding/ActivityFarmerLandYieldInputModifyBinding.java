/*
 * Holds typed references to fifteen child widgets of the activity_farmer_land_yield_input_modify
 * layout. inflate builds that layout and hands its root to bind, and bind can also be used alone
 * on a view inflated elsewhere. bind searches for each widget by its _modify-suffixed id in a
 * fixed sequence, throws at the first id with no matching view, and builds the binding only after
 * all fifteen lookups succeed. The resulting object never changes, and each field points into the
 * tree returned by getRoot. Its structure mirrors ActivityFarmerLandYieldInputBinding, minus that
 * class's modify_yeild button.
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
 * As a ViewBinding it must supply getRoot, so code that handles bindings generically can get the
 * top view without naming this class.
 */
public final class ActivityFarmerLandYieldInputModifyBinding implements ViewBinding {
  /**
   * The view passed to bind, stored after a cast to RelativeLayout. Every public field below was
   * found by searching within this view's tree.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Each widget field is final, set exactly once by the constructor, and cannot be null. bind
   * breaks out to the error path before construction whenever a lookup yields null, so callers can
   * use these fields without null checks.
   */
  @NonNull
  public final ImageButton layoutFarmerAdditionalInfoLandDetInputBtnCancelModify;

  @NonNull
  public final EditText layoutFarmerAdditionalInfoLandDetReqEdtYieldLimitModify;

  @NonNull
  public final TextView layoutFarmerAdditionalInfoLandDetReqLblCommodityModify;

  @NonNull
  public final TextView layoutFarmerAdditionalInfoLandDetReqLblSeasonIdModify;

  @NonNull
  public final TextView layoutFarmerAdditionalInfoLandDetReqLblTotalLandAreaModify;

  @NonNull
  public final TableLayout layoutFarmerAdditionalInfoLandDetReqTableLayoutModify;

  @NonNull
  public final ScrollView layoutFarmerAdditionalInfoLandDetReqTopLayoutModify;

  @NonNull
  public final LinearLayout layoutFarmerAdditionalInfoLandYeildDetReqBottomLayoutModify;

  @NonNull
  public final ImageButton layoutFarmerAdditionalInfoLandYieldInputBtnEditModify;

  @NonNull
  public final ImageButton layoutFarmerAdditionalInfoLandYieldInputBtnSaveModify;

  @NonNull
  public final EditText layoutFarmerAdditionalInfoLandYieldReqEdtSeasonIdModify;

  @NonNull
  public final TableRow layoutFarmerAdditionalInfoLandYieldReqRowSeasonIdModify;

  @NonNull
  public final Spinner layoutFarmerAdditionalInfoLandYieldReqSpnCommodityModify;

  @NonNull
  public final Toolbar toolbarFarmerLandYieldInputModify;

  @NonNull
  public final AppBarLayout toolbarLayoutFarmYeildInputDetailsModify;

  /**
   * Kept private so bind is the only way in. bind has already verified every argument, and the
   * constructor does no checking of its own, only assignment.
   */
  private ActivityFarmerLandYieldInputModifyBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageButton layoutFarmerAdditionalInfoLandDetInputBtnCancelModify,
      @NonNull EditText layoutFarmerAdditionalInfoLandDetReqEdtYieldLimitModify,
      @NonNull TextView layoutFarmerAdditionalInfoLandDetReqLblCommodityModify,
      @NonNull TextView layoutFarmerAdditionalInfoLandDetReqLblSeasonIdModify,
      @NonNull TextView layoutFarmerAdditionalInfoLandDetReqLblTotalLandAreaModify,
      @NonNull TableLayout layoutFarmerAdditionalInfoLandDetReqTableLayoutModify,
      @NonNull ScrollView layoutFarmerAdditionalInfoLandDetReqTopLayoutModify,
      @NonNull LinearLayout layoutFarmerAdditionalInfoLandYeildDetReqBottomLayoutModify,
      @NonNull ImageButton layoutFarmerAdditionalInfoLandYieldInputBtnEditModify,
      @NonNull ImageButton layoutFarmerAdditionalInfoLandYieldInputBtnSaveModify,
      @NonNull EditText layoutFarmerAdditionalInfoLandYieldReqEdtSeasonIdModify,
      @NonNull TableRow layoutFarmerAdditionalInfoLandYieldReqRowSeasonIdModify,
      @NonNull Spinner layoutFarmerAdditionalInfoLandYieldReqSpnCommodityModify,
      @NonNull Toolbar toolbarFarmerLandYieldInputModify,
      @NonNull AppBarLayout toolbarLayoutFarmYeildInputDetailsModify) {
    this.rootView = rootView;
    this.layoutFarmerAdditionalInfoLandDetInputBtnCancelModify = layoutFarmerAdditionalInfoLandDetInputBtnCancelModify;
    this.layoutFarmerAdditionalInfoLandDetReqEdtYieldLimitModify = layoutFarmerAdditionalInfoLandDetReqEdtYieldLimitModify;
    this.layoutFarmerAdditionalInfoLandDetReqLblCommodityModify = layoutFarmerAdditionalInfoLandDetReqLblCommodityModify;
    this.layoutFarmerAdditionalInfoLandDetReqLblSeasonIdModify = layoutFarmerAdditionalInfoLandDetReqLblSeasonIdModify;
    this.layoutFarmerAdditionalInfoLandDetReqLblTotalLandAreaModify = layoutFarmerAdditionalInfoLandDetReqLblTotalLandAreaModify;
    this.layoutFarmerAdditionalInfoLandDetReqTableLayoutModify = layoutFarmerAdditionalInfoLandDetReqTableLayoutModify;
    this.layoutFarmerAdditionalInfoLandDetReqTopLayoutModify = layoutFarmerAdditionalInfoLandDetReqTopLayoutModify;
    this.layoutFarmerAdditionalInfoLandYeildDetReqBottomLayoutModify = layoutFarmerAdditionalInfoLandYeildDetReqBottomLayoutModify;
    this.layoutFarmerAdditionalInfoLandYieldInputBtnEditModify = layoutFarmerAdditionalInfoLandYieldInputBtnEditModify;
    this.layoutFarmerAdditionalInfoLandYieldInputBtnSaveModify = layoutFarmerAdditionalInfoLandYieldInputBtnSaveModify;
    this.layoutFarmerAdditionalInfoLandYieldReqEdtSeasonIdModify = layoutFarmerAdditionalInfoLandYieldReqEdtSeasonIdModify;
    this.layoutFarmerAdditionalInfoLandYieldReqRowSeasonIdModify = layoutFarmerAdditionalInfoLandYieldReqRowSeasonIdModify;
    this.layoutFarmerAdditionalInfoLandYieldReqSpnCommodityModify = layoutFarmerAdditionalInfoLandYieldReqSpnCommodityModify;
    this.toolbarFarmerLandYieldInputModify = toolbarFarmerLandYieldInputModify;
    this.toolbarLayoutFarmYeildInputDetailsModify = toolbarLayoutFarmYeildInputDetailsModify;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Hands back the stored root each time, with no inflation or lookup, so it is the same object
    // that bind received.
    return rootView;
  }

  @NonNull
  public static ActivityFarmerLandYieldInputModifyBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attachment, so the root carries no layout params derived from a
    // container until the caller adds it to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFarmerLandYieldInputModifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when a parent is given. The inflater can still build layout
    // params from parent, but it returns the layout's own root instead of parent, and that root is
    // what bind needs to cast to RelativeLayout.
    View root = inflater.inflate(R.layout.activity_farmer_land_yield_input_modify, parent, false);
    // The manual addView makes attachment depend only on the caller's flag. With attachToParent
    // true, parent must not be null, since addView is invoked on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // All existence checks are delegated to bind, so a layout missing any of the fifteen ids makes
    // inflate throw rather than return a partly usable binding.
    return bind(root);
  }

  @NonNull
  public static ActivityFarmerLandYieldInputModifyBinding bind(@NonNull View rootView) {
    // Kept outside the labelled block so its last assigned value survives a break and can be
    // turned into a readable name for the exception.
    int id;
    // Each null result triggers break missingId, which skips every remaining lookup and the
    // constructor. The only normal exit from the block is the return at its end.
    missingId: {
      // Order matters for the error message. If the spinner, thirteenth in this sequence, is
      // missing, the twelve earlier views are found, id is set to the spinner's id, and the break
      // skips the toolbar and app bar lookups, so the exception names the spinner even if those
      // two are also absent.
      id = R.id.layout_farmer_additional_info_land_det_input_btn_cancel_modify;
      ImageButton layoutFarmerAdditionalInfoLandDetInputBtnCancelModify = rootView.findViewById(id);
      if (layoutFarmerAdditionalInfoLandDetInputBtnCancelModify == null) {
        break missingId;
      }

      id = R.id.layout_farmer_additional_info_land_det_req_edt_yield_limit_modify;
      EditText layoutFarmerAdditionalInfoLandDetReqEdtYieldLimitModify = rootView.findViewById(id);
      if (layoutFarmerAdditionalInfoLandDetReqEdtYieldLimitModify == null) {
        break missingId;
      }

      id = R.id.layout_farmer_additional_info_land_det_req_lbl_commodity_modify;
      TextView layoutFarmerAdditionalInfoLandDetReqLblCommodityModify = rootView.findViewById(id);
      if (layoutFarmerAdditionalInfoLandDetReqLblCommodityModify == null) {
        break missingId;
      }

      id = R.id.layout_farmer_additional_info_land_det_req_lbl_season_id_modify;
      TextView layoutFarmerAdditionalInfoLandDetReqLblSeasonIdModify = rootView.findViewById(id);
      if (layoutFarmerAdditionalInfoLandDetReqLblSeasonIdModify == null) {
        break missingId;
      }

      id = R.id.layout_farmer_additional_info_land_det_req_lbl_total_land_area_modify;
      TextView layoutFarmerAdditionalInfoLandDetReqLblTotalLandAreaModify = rootView.findViewById(id);
      if (layoutFarmerAdditionalInfoLandDetReqLblTotalLandAreaModify == null) {
        break missingId;
      }

      id = R.id.layout_farmer_additional_info_land_det_req_table_layout_modify;
      TableLayout layoutFarmerAdditionalInfoLandDetReqTableLayoutModify = rootView.findViewById(id);
      if (layoutFarmerAdditionalInfoLandDetReqTableLayoutModify == null) {
        break missingId;
      }

      id = R.id.layout_farmer_additional_info_land_det_req_top_layout_modify;
      ScrollView layoutFarmerAdditionalInfoLandDetReqTopLayoutModify = rootView.findViewById(id);
      if (layoutFarmerAdditionalInfoLandDetReqTopLayoutModify == null) {
        break missingId;
      }

      id = R.id.layout_farmer_additional_info_land_yeild_det_req_bottom_layout_modify;
      LinearLayout layoutFarmerAdditionalInfoLandYeildDetReqBottomLayoutModify = rootView.findViewById(id);
      if (layoutFarmerAdditionalInfoLandYeildDetReqBottomLayoutModify == null) {
        break missingId;
      }

      id = R.id.layout_farmer_additional_info_land_yield_input_btn_edit_modify;
      ImageButton layoutFarmerAdditionalInfoLandYieldInputBtnEditModify = rootView.findViewById(id);
      if (layoutFarmerAdditionalInfoLandYieldInputBtnEditModify == null) {
        break missingId;
      }

      id = R.id.layout_farmer_additional_info_land_yield_input_btn_save_modify;
      ImageButton layoutFarmerAdditionalInfoLandYieldInputBtnSaveModify = rootView.findViewById(id);
      if (layoutFarmerAdditionalInfoLandYieldInputBtnSaveModify == null) {
        break missingId;
      }

      id = R.id.layout_farmer_additional_info_land_yield_req_edt_season_id_modify;
      EditText layoutFarmerAdditionalInfoLandYieldReqEdtSeasonIdModify = rootView.findViewById(id);
      if (layoutFarmerAdditionalInfoLandYieldReqEdtSeasonIdModify == null) {
        break missingId;
      }

      id = R.id.layout_farmer_additional_info_land_yield_req_row_season_id_modify;
      TableRow layoutFarmerAdditionalInfoLandYieldReqRowSeasonIdModify = rootView.findViewById(id);
      if (layoutFarmerAdditionalInfoLandYieldReqRowSeasonIdModify == null) {
        break missingId;
      }

      id = R.id.layout_farmer_additional_info_land_yield_req_spn_commodity_modify;
      Spinner layoutFarmerAdditionalInfoLandYieldReqSpnCommodityModify = rootView.findViewById(id);
      if (layoutFarmerAdditionalInfoLandYieldReqSpnCommodityModify == null) {
        break missingId;
      }

      // Unlike the unsuffixed binding, the sequence here goes straight from the spinner to the
      // toolbar, because this layout has no modify_yeild button to check.
      id = R.id.toolbar_farmer_land_yield_input_modify;
      Toolbar toolbarFarmerLandYieldInputModify = rootView.findViewById(id);
      if (toolbarFarmerLandYieldInputModify == null) {
        break missingId;
      }

      id = R.id.toolbar_layout_farm_yeild_input_details_modify;
      AppBarLayout toolbarLayoutFarmYeildInputDetailsModify = rootView.findViewById(id);
      if (toolbarLayoutFarmYeildInputDetailsModify == null) {
        break missingId;
      }

      // Runs only after all fifteen lookups succeeded. The arguments must match the constructor's
      // parameter order exactly: several have the same type, so a swapped pair of TextView or
      // ImageButton arguments would compile yet wire the wrong widgets.
      return new ActivityFarmerLandYieldInputModifyBinding((RelativeLayout) rootView,
          layoutFarmerAdditionalInfoLandDetInputBtnCancelModify,
          layoutFarmerAdditionalInfoLandDetReqEdtYieldLimitModify,
          layoutFarmerAdditionalInfoLandDetReqLblCommodityModify,
          layoutFarmerAdditionalInfoLandDetReqLblSeasonIdModify,
          layoutFarmerAdditionalInfoLandDetReqLblTotalLandAreaModify,
          layoutFarmerAdditionalInfoLandDetReqTableLayoutModify,
          layoutFarmerAdditionalInfoLandDetReqTopLayoutModify,
          layoutFarmerAdditionalInfoLandYeildDetReqBottomLayoutModify,
          layoutFarmerAdditionalInfoLandYieldInputBtnEditModify,
          layoutFarmerAdditionalInfoLandYieldInputBtnSaveModify,
          layoutFarmerAdditionalInfoLandYieldReqEdtSeasonIdModify,
          layoutFarmerAdditionalInfoLandYieldReqRowSeasonIdModify,
          layoutFarmerAdditionalInfoLandYieldReqSpnCommodityModify, toolbarFarmerLandYieldInputModify,
          toolbarLayoutFarmYeildInputDetailsModify);
    }
    // Converts the numeric id to its readable name, e.g.
    // com.fenvivio.msp.pc:id/toolbar_farmer_land_yield_input_modify when the toolbar is missing.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null guarantees that no binding ever exists with an absent
    // widget. The message joins the fixed prefix with the resource name resolved above.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
