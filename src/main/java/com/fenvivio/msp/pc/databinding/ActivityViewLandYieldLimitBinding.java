/*
 * Gives typed, final fields for the views of layout activity_view_land_yield_limit so callers
 * never look them up by ID themselves. Either inflate overload builds the layout and hands its
 * root to bind. bind finds fifteen required views under that root and throws NullPointerException
 * on the first absent one. Otherwise it passes them all to the private constructor, which only
 * stores them. getRoot then returns the RelativeLayout root that bind received, and the fields
 * stay fixed for the binding's lifetime.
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
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.fenvivio.msp.pc.R;

public final class ActivityViewLandYieldLimitBinding implements ViewBinding {
  /**
   * Root of the inflated tree, kept private and exposed only through getRoot; bind fills it by
   * casting the view it was given to RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Like every public view field here, it is set once by the constructor and is never null,
   * because bind refuses to build the object when any lookup comes back empty.
   */
  @NonNull
  public final EditText commodity;

  @NonNull
  public final ImageButton layoutFarmerAdditionalInfoLandDetInputBtnCancelView;

  @NonNull
  public final EditText layoutFarmerAdditionalInfoLandDetReqEdtYieldLimitView;

  @NonNull
  public final TextView layoutFarmerAdditionalInfoLandDetReqLblCommodity;

  @NonNull
  public final TextView layoutFarmerAdditionalInfoLandDetReqLblSeasonId;

  @NonNull
  public final TextView layoutFarmerAdditionalInfoLandDetReqLblTotalLandArea;

  /**
   * The table, its season-ID row and the labels and edit texts inside it are bound separately;
   * findViewById searches the whole subtree under the root, so a view nested in the table or
   * scroll view is still found by its own ID.
   */
  @NonNull
  public final TableLayout layoutFarmerAdditionalInfoLandDetReqTableLayout;

  @NonNull
  public final ScrollView layoutFarmerAdditionalInfoLandDetReqTopLayout;

  @NonNull
  public final LinearLayout layoutFarmerAdditionalInfoLandYeildDetReqBottomLayoutView;

  @NonNull
  public final ImageButton layoutFarmerAdditionalInfoLandYieldInputBtnEdit;

  @NonNull
  public final ImageButton layoutFarmerAdditionalInfoLandYieldInputBtnSave;

  @NonNull
  public final EditText layoutFarmerAdditionalInfoLandYieldReqEdtSeasonIdView;

  @NonNull
  public final TableRow layoutFarmerAdditionalInfoLandYieldReqRowSeasonId;

  @NonNull
  public final Toolbar toolbarFarmerLandYieldInputView;

  @NonNull
  public final AppBarLayout toolbarLayoutFarmYeildInputDetailsView;

  /**
   * Private so that bind is the only way in; bind has already checked every argument, so the
   * constructor stores the references and does no work of its own.
   */
  private ActivityViewLandYieldLimitBinding(@NonNull RelativeLayout rootView,
      @NonNull EditText commodity,
      @NonNull ImageButton layoutFarmerAdditionalInfoLandDetInputBtnCancelView,
      @NonNull EditText layoutFarmerAdditionalInfoLandDetReqEdtYieldLimitView,
      @NonNull TextView layoutFarmerAdditionalInfoLandDetReqLblCommodity,
      @NonNull TextView layoutFarmerAdditionalInfoLandDetReqLblSeasonId,
      @NonNull TextView layoutFarmerAdditionalInfoLandDetReqLblTotalLandArea,
      @NonNull TableLayout layoutFarmerAdditionalInfoLandDetReqTableLayout,
      @NonNull ScrollView layoutFarmerAdditionalInfoLandDetReqTopLayout,
      @NonNull LinearLayout layoutFarmerAdditionalInfoLandYeildDetReqBottomLayoutView,
      @NonNull ImageButton layoutFarmerAdditionalInfoLandYieldInputBtnEdit,
      @NonNull ImageButton layoutFarmerAdditionalInfoLandYieldInputBtnSave,
      @NonNull EditText layoutFarmerAdditionalInfoLandYieldReqEdtSeasonIdView,
      @NonNull TableRow layoutFarmerAdditionalInfoLandYieldReqRowSeasonId,
      @NonNull Toolbar toolbarFarmerLandYieldInputView,
      @NonNull AppBarLayout toolbarLayoutFarmYeildInputDetailsView) {
    this.rootView = rootView;
    this.commodity = commodity;
    this.layoutFarmerAdditionalInfoLandDetInputBtnCancelView = layoutFarmerAdditionalInfoLandDetInputBtnCancelView;
    this.layoutFarmerAdditionalInfoLandDetReqEdtYieldLimitView = layoutFarmerAdditionalInfoLandDetReqEdtYieldLimitView;
    this.layoutFarmerAdditionalInfoLandDetReqLblCommodity = layoutFarmerAdditionalInfoLandDetReqLblCommodity;
    this.layoutFarmerAdditionalInfoLandDetReqLblSeasonId = layoutFarmerAdditionalInfoLandDetReqLblSeasonId;
    this.layoutFarmerAdditionalInfoLandDetReqLblTotalLandArea = layoutFarmerAdditionalInfoLandDetReqLblTotalLandArea;
    this.layoutFarmerAdditionalInfoLandDetReqTableLayout = layoutFarmerAdditionalInfoLandDetReqTableLayout;
    this.layoutFarmerAdditionalInfoLandDetReqTopLayout = layoutFarmerAdditionalInfoLandDetReqTopLayout;
    this.layoutFarmerAdditionalInfoLandYeildDetReqBottomLayoutView = layoutFarmerAdditionalInfoLandYeildDetReqBottomLayoutView;
    this.layoutFarmerAdditionalInfoLandYieldInputBtnEdit = layoutFarmerAdditionalInfoLandYieldInputBtnEdit;
    this.layoutFarmerAdditionalInfoLandYieldInputBtnSave = layoutFarmerAdditionalInfoLandYieldInputBtnSave;
    this.layoutFarmerAdditionalInfoLandYieldReqEdtSeasonIdView = layoutFarmerAdditionalInfoLandYieldReqEdtSeasonIdView;
    this.layoutFarmerAdditionalInfoLandYieldReqRowSeasonId = layoutFarmerAdditionalInfoLandYieldReqRowSeasonId;
    this.toolbarFarmerLandYieldInputView = toolbarFarmerLandYieldInputView;
    this.toolbarLayoutFarmYeildInputDetailsView = toolbarLayoutFarmYeildInputDetailsView;
  }

  /**
   * Returns the very view that bind received, not a new one, so whatever the caller attaches to
   * the screen is the tree whose views the fields point at.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the new tree is detached and gets no layout params from a parent, so the
   * caller has to add the root to a hierarchy itself.
   */
  @NonNull
  public static ActivityViewLandYieldLimitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because it is dereferenced directly to
   * add the root.
   */
  @NonNull
  public static ActivityViewLandYieldLimitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout's own root rather than parent, while a
    // non-null parent still supplies layout params; bind needs that root, since it casts it to
    // RelativeLayout and searches below it.
    View root = inflater.inflate(R.layout.activity_view_land_yield_limit, parent, false);
    // Attaching by hand after inflating keeps the binding tied to the new root; inflating with
    // attach set to true would return the parent instead and break the cast in bind.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view already inflated from this layout; rootView itself must be a RelativeLayout,
   * or the final cast throws ClassCastException even when every lookup succeeds.
   */
  @NonNull
  public static ActivityViewLandYieldLimitBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its ID.
    int id;
    // Each failed check breaks out of this labelled block with id still holding the ID just looked
    // up; success returns from inside, so the code after the block runs only when a view is
    // missing.
    missingId: {
      // Checks run in field order, so when several views are absent the error names the earliest,
      // for example commodity rather than the cancel button.
      id = R.id.commodity;
      EditText commodity = rootView.findViewById(id);
      if (commodity == null) {
        break missingId;
      }

      id = R.id.layout_farmer_additional_info_land_det_input_btn_cancel_view;
      ImageButton layoutFarmerAdditionalInfoLandDetInputBtnCancelView = rootView.findViewById(id);
      if (layoutFarmerAdditionalInfoLandDetInputBtnCancelView == null) {
        break missingId;
      }

      id = R.id.layout_farmer_additional_info_land_det_req_edt_yield_limit_view;
      EditText layoutFarmerAdditionalInfoLandDetReqEdtYieldLimitView = rootView.findViewById(id);
      if (layoutFarmerAdditionalInfoLandDetReqEdtYieldLimitView == null) {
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

      id = R.id.layout_farmer_additional_info_land_yeild_det_req_bottom_layout_view;
      LinearLayout layoutFarmerAdditionalInfoLandYeildDetReqBottomLayoutView = rootView.findViewById(id);
      if (layoutFarmerAdditionalInfoLandYeildDetReqBottomLayoutView == null) {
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

      id = R.id.layout_farmer_additional_info_land_yield_req_edt_season_id_view;
      EditText layoutFarmerAdditionalInfoLandYieldReqEdtSeasonIdView = rootView.findViewById(id);
      if (layoutFarmerAdditionalInfoLandYieldReqEdtSeasonIdView == null) {
        break missingId;
      }

      id = R.id.layout_farmer_additional_info_land_yield_req_row_season_id;
      TableRow layoutFarmerAdditionalInfoLandYieldReqRowSeasonId = rootView.findViewById(id);
      if (layoutFarmerAdditionalInfoLandYieldReqRowSeasonId == null) {
        break missingId;
      }

      id = R.id.toolbar_farmer_land_yield_input_view;
      Toolbar toolbarFarmerLandYieldInputView = rootView.findViewById(id);
      if (toolbarFarmerLandYieldInputView == null) {
        break missingId;
      }

      id = R.id.toolbar_layout_farm_yeild_input_details_view;
      AppBarLayout toolbarLayoutFarmYeildInputDetailsView = rootView.findViewById(id);
      if (toolbarLayoutFarmYeildInputDetailsView == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups were non-null; the arguments must follow the
      // constructor's parameter order exactly, because several share a type and swapping two
      // EditTexts would still compile.
      return new ActivityViewLandYieldLimitBinding((RelativeLayout) rootView, commodity,
          layoutFarmerAdditionalInfoLandDetInputBtnCancelView,
          layoutFarmerAdditionalInfoLandDetReqEdtYieldLimitView,
          layoutFarmerAdditionalInfoLandDetReqLblCommodity,
          layoutFarmerAdditionalInfoLandDetReqLblSeasonId,
          layoutFarmerAdditionalInfoLandDetReqLblTotalLandArea,
          layoutFarmerAdditionalInfoLandDetReqTableLayout,
          layoutFarmerAdditionalInfoLandDetReqTopLayout,
          layoutFarmerAdditionalInfoLandYeildDetReqBottomLayoutView,
          layoutFarmerAdditionalInfoLandYieldInputBtnEdit,
          layoutFarmerAdditionalInfoLandYieldInputBtnSave,
          layoutFarmerAdditionalInfoLandYieldReqEdtSeasonIdView,
          layoutFarmerAdditionalInfoLandYieldReqRowSeasonId, toolbarFarmerLandYieldInputView,
          toolbarLayoutFarmYeildInputDetailsView);
    }
    // Turns the numeric ID into its full resource name in package:type/entry form; if only the
    // save button were absent, the message would end with
    // id/layout_farmer_additional_info_land_yield_input_btn_save.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws rather than returning null, so no caller ever holds a binding with an absent view;
    // the type is NullPointerException although nothing null was dereferenced.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
