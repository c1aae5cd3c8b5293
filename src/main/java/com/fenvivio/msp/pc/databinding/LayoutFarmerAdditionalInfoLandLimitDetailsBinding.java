/*
 * Wraps the view tree of the layout_farmer_additional_info_land_limit_details resource, which has
 * a RelativeLayout root and fourteen child views. The children include a list view, a toolbar
 * inside an app bar, several buttons and two text views, and each is exposed as a final field.
 * Callers get an instance from one of the static entry points. The one-argument inflate delegates
 * to the three-argument inflate, which inflates the layout and passes the new root to bind, and
 * bind can also be called on a tree that already exists. bind looks up every child by id and
 * either builds the object or throws, so a returned instance never holds a null view.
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

public final class LayoutFarmerAdditionalInfoLandLimitDetailsBinding implements ViewBinding {
  /**
   * The exact view that bind received, cast to RelativeLayout; getRoot hands it back unchanged.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Each public field is final and set once in the constructor from a lookup that bind has already
   * checked for null. Callers can read these fields without null checks for the life of the
   * object.
   */
  @NonNull
  public final ImageButton btnViewPendingYeildDetails;

  @NonNull
  public final LinearLayout layoutFarmerAdditionalInfoLandLimitDetBtnLayout;

  @NonNull
  public final LinearLayout layoutFarmerAdditionalInfoLandLimitDetHeaderLayout;

  @NonNull
  public final ListView layoutFarmerAdditionalInfoLandLimitDetListView;

  @NonNull
  public final LinearLayout layoutFarmerAdditionalInfoLandLimitDetReqBottomLayout;

  @NonNull
  public final Button layoutFarmerAdditionalInfoLandLimitDetReqBtnAdd;

  @NonNull
  public final ImageButton layoutFarmerAdditionalInfoLandLimitDetReqBtnCancel;

  @NonNull
  public final Button layoutFarmerAdditionalInfoLandLimitDetReqBtnCropDetails;

  @NonNull
  public final ImageButton layoutFarmerAdditionalInfoLandLimitDetReqBtnSubmit;

  @NonNull
  public final LinearLayout layoutFarmerAdditionalInfoTotalLandLimitLayout;

  @NonNull
  public final TextView layoutFarmerSetTxtTotalLandLimit;

  @NonNull
  public final TextView layoutFarmerTxtTotalLand;

  @NonNull
  public final Toolbar toolbarFarmLandLimitDetails;

  @NonNull
  public final AppBarLayout toolbarLayoutFarmLandLimitDetails;

  /**
   * Private, so bind is the only place that creates an instance. It stores the views it is given
   * and checks nothing, because bind has already rejected every null before calling it.
   */
  private LayoutFarmerAdditionalInfoLandLimitDetailsBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageButton btnViewPendingYeildDetails,
      @NonNull LinearLayout layoutFarmerAdditionalInfoLandLimitDetBtnLayout,
      @NonNull LinearLayout layoutFarmerAdditionalInfoLandLimitDetHeaderLayout,
      @NonNull ListView layoutFarmerAdditionalInfoLandLimitDetListView,
      @NonNull LinearLayout layoutFarmerAdditionalInfoLandLimitDetReqBottomLayout,
      @NonNull Button layoutFarmerAdditionalInfoLandLimitDetReqBtnAdd,
      @NonNull ImageButton layoutFarmerAdditionalInfoLandLimitDetReqBtnCancel,
      @NonNull Button layoutFarmerAdditionalInfoLandLimitDetReqBtnCropDetails,
      @NonNull ImageButton layoutFarmerAdditionalInfoLandLimitDetReqBtnSubmit,
      @NonNull LinearLayout layoutFarmerAdditionalInfoTotalLandLimitLayout,
      @NonNull TextView layoutFarmerSetTxtTotalLandLimit,
      @NonNull TextView layoutFarmerTxtTotalLand, @NonNull Toolbar toolbarFarmLandLimitDetails,
      @NonNull AppBarLayout toolbarLayoutFarmLandLimitDetails) {
    this.rootView = rootView;
    this.btnViewPendingYeildDetails = btnViewPendingYeildDetails;
    this.layoutFarmerAdditionalInfoLandLimitDetBtnLayout = layoutFarmerAdditionalInfoLandLimitDetBtnLayout;
    this.layoutFarmerAdditionalInfoLandLimitDetHeaderLayout = layoutFarmerAdditionalInfoLandLimitDetHeaderLayout;
    this.layoutFarmerAdditionalInfoLandLimitDetListView = layoutFarmerAdditionalInfoLandLimitDetListView;
    this.layoutFarmerAdditionalInfoLandLimitDetReqBottomLayout = layoutFarmerAdditionalInfoLandLimitDetReqBottomLayout;
    this.layoutFarmerAdditionalInfoLandLimitDetReqBtnAdd = layoutFarmerAdditionalInfoLandLimitDetReqBtnAdd;
    this.layoutFarmerAdditionalInfoLandLimitDetReqBtnCancel = layoutFarmerAdditionalInfoLandLimitDetReqBtnCancel;
    this.layoutFarmerAdditionalInfoLandLimitDetReqBtnCropDetails = layoutFarmerAdditionalInfoLandLimitDetReqBtnCropDetails;
    this.layoutFarmerAdditionalInfoLandLimitDetReqBtnSubmit = layoutFarmerAdditionalInfoLandLimitDetReqBtnSubmit;
    this.layoutFarmerAdditionalInfoTotalLandLimitLayout = layoutFarmerAdditionalInfoTotalLandLimitLayout;
    this.layoutFarmerSetTxtTotalLandLimit = layoutFarmerSetTxtTotalLandLimit;
    this.layoutFarmerTxtTotalLand = layoutFarmerTxtTotalLand;
    this.toolbarFarmLandLimitDetails = toolbarFarmLandLimitDetails;
    this.toolbarLayoutFarmLandLimitDetails = toolbarLayoutFarmLandLimitDetails;
  }

  /**
   * Narrows the ViewBinding return type to RelativeLayout, so callers can use RelativeLayout
   * methods on the root without a cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFarmerAdditionalInfoLandLimitDetailsBinding inflate(
      @NonNull LayoutInflater inflater) {
    // A null parent and false mean the root gets no layout parameters from a parent and is left
    // detached. The caller must add it to a view hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFarmerAdditionalInfoLandLimitDetailsBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot set to false even when attachToParent is true, so the parent only
    // supplies layout parameters at this step. Attaching is done by hand below, which keeps root
    // as the layout's own top view; if the inflater attached the view itself, it would return the
    // parent instead, and bind would search the wrong view.
    View root = inflater.inflate(R.layout.layout_farmer_additional_info_land_limit_details, parent, false);
    if (attachToParent) {
      // With attachToParent true, parent must not be null; a null parent throws
      // NullPointerException here, after the layout has already been inflated.
      parent.addView(root);
    }
    // The view is added to the parent before binding, so if bind then throws for a missing view,
    // the inflated tree stays attached to the parent.
    return bind(root);
  }

  /**
   * Works on any view tree that holds these ids, not only one made by inflate. The lookups run in
   * a fixed order and stop at the first null.
   */
  @NonNull
  public static LayoutFarmerAdditionalInfoLandLimitDetailsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // id is written before each lookup, so after a break it still holds the id that failed. For
    // example, if both the list view and the submit button were absent, the break at the list view
    // check leaves id equal to the list view's id, and the submit button is never looked up.
    missingId: {
      // findViewById searches the root and all its descendants, so views nested at any depth are
      // found. A view that has this id but a different class fails the assignment with
      // ClassCastException instead of being reported as missing.
      id = R.id.btn_view_pending_yeild_details;
      ImageButton btnViewPendingYeildDetails = rootView.findViewById(id);
      if (btnViewPendingYeildDetails == null) {
        break missingId;
      }

      id = R.id.layout_farmer_additional_info_land_limit_det_btn_layout;
      LinearLayout layoutFarmerAdditionalInfoLandLimitDetBtnLayout = rootView.findViewById(id);
      if (layoutFarmerAdditionalInfoLandLimitDetBtnLayout == null) {
        break missingId;
      }

      id = R.id.layout_farmer_additional_info_land_limit_det_header_layout;
      LinearLayout layoutFarmerAdditionalInfoLandLimitDetHeaderLayout = rootView.findViewById(id);
      if (layoutFarmerAdditionalInfoLandLimitDetHeaderLayout == null) {
        break missingId;
      }

      id = R.id.layout_farmer_additional_info_land_limit_det_list_view;
      ListView layoutFarmerAdditionalInfoLandLimitDetListView = rootView.findViewById(id);
      if (layoutFarmerAdditionalInfoLandLimitDetListView == null) {
        break missingId;
      }

      id = R.id.layout_farmer_additional_info_land_limit_det_req_bottom_layout;
      LinearLayout layoutFarmerAdditionalInfoLandLimitDetReqBottomLayout = rootView.findViewById(id);
      if (layoutFarmerAdditionalInfoLandLimitDetReqBottomLayout == null) {
        break missingId;
      }

      id = R.id.layout_farmer_additional_info_land_limit_det_req_btn_add;
      Button layoutFarmerAdditionalInfoLandLimitDetReqBtnAdd = rootView.findViewById(id);
      if (layoutFarmerAdditionalInfoLandLimitDetReqBtnAdd == null) {
        break missingId;
      }

      id = R.id.layout_farmer_additional_info_land_limit_det_req_btn_cancel;
      ImageButton layoutFarmerAdditionalInfoLandLimitDetReqBtnCancel = rootView.findViewById(id);
      if (layoutFarmerAdditionalInfoLandLimitDetReqBtnCancel == null) {
        break missingId;
      }

      id = R.id.layout_farmer_additional_info_land_limit_det_req_btn_crop_details;
      Button layoutFarmerAdditionalInfoLandLimitDetReqBtnCropDetails = rootView.findViewById(id);
      if (layoutFarmerAdditionalInfoLandLimitDetReqBtnCropDetails == null) {
        break missingId;
      }

      id = R.id.layout_farmer_additional_info_land_limit_det_req_btn_submit;
      ImageButton layoutFarmerAdditionalInfoLandLimitDetReqBtnSubmit = rootView.findViewById(id);
      if (layoutFarmerAdditionalInfoLandLimitDetReqBtnSubmit == null) {
        break missingId;
      }

      id = R.id.layout_farmer_additional_info_total_land_limit_layout;
      LinearLayout layoutFarmerAdditionalInfoTotalLandLimitLayout = rootView.findViewById(id);
      if (layoutFarmerAdditionalInfoTotalLandLimitLayout == null) {
        break missingId;
      }

      id = R.id.layout_farmer_set_txt_total_land_limit;
      TextView layoutFarmerSetTxtTotalLandLimit = rootView.findViewById(id);
      if (layoutFarmerSetTxtTotalLandLimit == null) {
        break missingId;
      }

      id = R.id.layout_farmer_txt_total_land;
      TextView layoutFarmerTxtTotalLand = rootView.findViewById(id);
      if (layoutFarmerTxtTotalLand == null) {
        break missingId;
      }

      id = R.id.toolbar_farm_land_limit_details;
      Toolbar toolbarFarmLandLimitDetails = rootView.findViewById(id);
      if (toolbarFarmLandLimitDetails == null) {
        break missingId;
      }

      id = R.id.toolbar_layout_farm_land_limit_details;
      AppBarLayout toolbarLayoutFarmLandLimitDetails = rootView.findViewById(id);
      if (toolbarLayoutFarmLandLimitDetails == null) {
        break missingId;
      }

      // The cast to RelativeLayout runs only after all fourteen lookups succeed. A root of another
      // type therefore throws ClassCastException here, not the missing-view error.
      return new LayoutFarmerAdditionalInfoLandLimitDetailsBinding((RelativeLayout) rootView,
          btnViewPendingYeildDetails, layoutFarmerAdditionalInfoLandLimitDetBtnLayout,
          layoutFarmerAdditionalInfoLandLimitDetHeaderLayout,
          layoutFarmerAdditionalInfoLandLimitDetListView,
          layoutFarmerAdditionalInfoLandLimitDetReqBottomLayout,
          layoutFarmerAdditionalInfoLandLimitDetReqBtnAdd,
          layoutFarmerAdditionalInfoLandLimitDetReqBtnCancel,
          layoutFarmerAdditionalInfoLandLimitDetReqBtnCropDetails,
          layoutFarmerAdditionalInfoLandLimitDetReqBtnSubmit,
          layoutFarmerAdditionalInfoTotalLandLimitLayout, layoutFarmerSetTxtTotalLandLimit,
          layoutFarmerTxtTotalLand, toolbarFarmLandLimitDetails, toolbarLayoutFarmLandLimitDetails);
    }
    // Reached only through a break. getResourceName turns the numeric id into its
    // package:type/entry form, so the message names the view, for example ending in
    // id/toolbar_farm_land_limit_details.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is unchecked, so callers are not forced to handle it. It signals that
    // the layout resource and this class disagree about which views exist.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
