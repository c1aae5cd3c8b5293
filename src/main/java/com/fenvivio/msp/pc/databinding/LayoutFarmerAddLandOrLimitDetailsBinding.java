/*
 * Wraps the farmer land-or-limit details layout, whose RelativeLayout root holds ten required
 * views: three LinearLayouts, a ScrollView, two Buttons, two ImageButtons, an appcompat Toolbar
 * and a Material AppBarLayout. The inflate overloads create the view tree and then hand it to
 * bind. bind searches for each id in a fixed order and builds the object only when all ten are
 * found. Otherwise bind throws a NullPointerException with the name of the first id it could not
 * find. Each field is final and non-null once an instance exists.
 */
package com.fenvivio.msp.pc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.fenvivio.msp.pc.R;

public final class LayoutFarmerAddLandOrLimitDetailsBinding implements ViewBinding {
  /**
   * Returned by getRoot. The cast in bind requires the incoming view itself to be a
   * RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * This id and the next one differ only by a trailing "s". They are separate fields with separate
   * lookups, so a layout that lacks either one makes bind fail even if the other is present.
   */
  @NonNull
  public final LinearLayout layoutFarmerAdditionalInfoCommoditywiseLandDetLayout;

  @NonNull
  public final LinearLayout layoutFarmerAdditionalInfoCommoditywiseLandDetLayouts;

  @NonNull
  public final LinearLayout layoutFarmerAdditionalInfoLandDetReqBottomLayout;

  /**
   * One of two Buttons in this binding. The other, for the limit request, is a separate id with
   * its own lookup.
   */
  @NonNull
  public final Button layoutFarmerAdditionalInfoLandDetReqBtnAdd;

  /**
   * The cancel and submit controls are ImageButtons, not Buttons. A plain Button under either id
   * fails the type check when bind assigns it.
   */
  @NonNull
  public final ImageButton layoutFarmerAdditionalInfoLandDetReqBtnCancel;

  @NonNull
  public final ImageButton layoutFarmerAdditionalInfoLandDetReqBtnSubmit;

  /**
   * Typed as ScrollView. A view of another class with this id makes bind throw a
   * ClassCastException.
   */
  @NonNull
  public final ScrollView layoutFarmerAdditionalInfoLandDetReqTopLayout;

  @NonNull
  public final Button layoutFarmerAdditionalInfoLandLimitReqBtnAdd;

  /**
   * This is the androidx.appcompat Toolbar, not the platform android.widget.Toolbar. A platform
   * Toolbar under this id would fail the cast in bind.
   */
  @NonNull
  public final Toolbar toolbarFarmLandOrLimit;

  /**
   * AppBarLayout comes from the Material Components library. The layout must use that class for
   * this id, or the cast in bind throws a ClassCastException.
   */
  @NonNull
  public final AppBarLayout toolbarLayoutFarmAddLandOrLimit;

  /**
   * Private, so the only way in is bind, after every view has been checked for null.
   */
  private LayoutFarmerAddLandOrLimitDetailsBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout layoutFarmerAdditionalInfoCommoditywiseLandDetLayout,
      @NonNull LinearLayout layoutFarmerAdditionalInfoCommoditywiseLandDetLayouts,
      @NonNull LinearLayout layoutFarmerAdditionalInfoLandDetReqBottomLayout,
      @NonNull Button layoutFarmerAdditionalInfoLandDetReqBtnAdd,
      @NonNull ImageButton layoutFarmerAdditionalInfoLandDetReqBtnCancel,
      @NonNull ImageButton layoutFarmerAdditionalInfoLandDetReqBtnSubmit,
      @NonNull ScrollView layoutFarmerAdditionalInfoLandDetReqTopLayout,
      @NonNull Button layoutFarmerAdditionalInfoLandLimitReqBtnAdd,
      @NonNull Toolbar toolbarFarmLandOrLimit,
      @NonNull AppBarLayout toolbarLayoutFarmAddLandOrLimit) {
    this.rootView = rootView;
    this.layoutFarmerAdditionalInfoCommoditywiseLandDetLayout = layoutFarmerAdditionalInfoCommoditywiseLandDetLayout;
    this.layoutFarmerAdditionalInfoCommoditywiseLandDetLayouts = layoutFarmerAdditionalInfoCommoditywiseLandDetLayouts;
    this.layoutFarmerAdditionalInfoLandDetReqBottomLayout = layoutFarmerAdditionalInfoLandDetReqBottomLayout;
    this.layoutFarmerAdditionalInfoLandDetReqBtnAdd = layoutFarmerAdditionalInfoLandDetReqBtnAdd;
    this.layoutFarmerAdditionalInfoLandDetReqBtnCancel = layoutFarmerAdditionalInfoLandDetReqBtnCancel;
    this.layoutFarmerAdditionalInfoLandDetReqBtnSubmit = layoutFarmerAdditionalInfoLandDetReqBtnSubmit;
    this.layoutFarmerAdditionalInfoLandDetReqTopLayout = layoutFarmerAdditionalInfoLandDetReqTopLayout;
    this.layoutFarmerAdditionalInfoLandLimitReqBtnAdd = layoutFarmerAdditionalInfoLandLimitReqBtnAdd;
    this.toolbarFarmLandOrLimit = toolbarFarmLandOrLimit;
    this.toolbarLayoutFarmAddLandOrLimit = toolbarLayoutFarmAddLandOrLimit;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFarmerAddLandOrLimitDetailsBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Shorthand for the three-argument overload with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFarmerAddLandOrLimitDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given so the inflater can derive layout params from it. The false flag defers
    // attaching to the explicit addView below.
    View root = inflater.inflate(R.layout.layout_farmer_add_land_or_limit_details, parent, false);
    // Attaching with a null parent is not guarded, so addView throws a NullPointerException in
    // that case.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFarmerAddLandOrLimitDetailsBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block so its resource name can be reported.
    int id;
    missingId: {
      // The ten lookups run in this order, and the first missing id is the one reported. For
      // example, if both the toolbar and its app bar are absent, the message names
      // toolbar_farm_land_or_limit, because that lookup comes first.
      id = R.id.layout_farmer_additional_info_commoditywise_land_det_layout;
      LinearLayout layoutFarmerAdditionalInfoCommoditywiseLandDetLayout = rootView.findViewById(id);
      if (layoutFarmerAdditionalInfoCommoditywiseLandDetLayout == null) {
        break missingId;
      }

      id = R.id.layout_farmer_additional_info_commoditywise_land_det_layouts;
      LinearLayout layoutFarmerAdditionalInfoCommoditywiseLandDetLayouts = rootView.findViewById(id);
      if (layoutFarmerAdditionalInfoCommoditywiseLandDetLayouts == null) {
        break missingId;
      }

      id = R.id.layout_farmer_additional_info_land_det_req_bottom_layout;
      LinearLayout layoutFarmerAdditionalInfoLandDetReqBottomLayout = rootView.findViewById(id);
      if (layoutFarmerAdditionalInfoLandDetReqBottomLayout == null) {
        break missingId;
      }

      id = R.id.layout_farmer_additional_info_land_det_req_btn_add;
      Button layoutFarmerAdditionalInfoLandDetReqBtnAdd = rootView.findViewById(id);
      if (layoutFarmerAdditionalInfoLandDetReqBtnAdd == null) {
        break missingId;
      }

      id = R.id.layout_farmer_additional_info_land_det_req_btn_cancel;
      ImageButton layoutFarmerAdditionalInfoLandDetReqBtnCancel = rootView.findViewById(id);
      if (layoutFarmerAdditionalInfoLandDetReqBtnCancel == null) {
        break missingId;
      }

      id = R.id.layout_farmer_additional_info_land_det_req_btn_submit;
      ImageButton layoutFarmerAdditionalInfoLandDetReqBtnSubmit = rootView.findViewById(id);
      if (layoutFarmerAdditionalInfoLandDetReqBtnSubmit == null) {
        break missingId;
      }

      id = R.id.layout_farmer_additional_info_land_det_req_top_layout;
      ScrollView layoutFarmerAdditionalInfoLandDetReqTopLayout = rootView.findViewById(id);
      if (layoutFarmerAdditionalInfoLandDetReqTopLayout == null) {
        break missingId;
      }

      id = R.id.layout_farmer_additional_info_land_limit_req_btn_add;
      Button layoutFarmerAdditionalInfoLandLimitReqBtnAdd = rootView.findViewById(id);
      if (layoutFarmerAdditionalInfoLandLimitReqBtnAdd == null) {
        break missingId;
      }

      id = R.id.toolbar_farm_land_or_limit;
      Toolbar toolbarFarmLandOrLimit = rootView.findViewById(id);
      if (toolbarFarmLandOrLimit == null) {
        break missingId;
      }

      id = R.id.toolbar_layout_farm_add_land_or_limit;
      AppBarLayout toolbarLayoutFarmAddLandOrLimit = rootView.findViewById(id);
      if (toolbarLayoutFarmAddLandOrLimit == null) {
        break missingId;
      }

      // Reached only when all ten lookups returned a view.
      return new LayoutFarmerAddLandOrLimitDetailsBinding((RelativeLayout) rootView,
          layoutFarmerAdditionalInfoCommoditywiseLandDetLayout,
          layoutFarmerAdditionalInfoCommoditywiseLandDetLayouts,
          layoutFarmerAdditionalInfoLandDetReqBottomLayout,
          layoutFarmerAdditionalInfoLandDetReqBtnAdd, layoutFarmerAdditionalInfoLandDetReqBtnCancel,
          layoutFarmerAdditionalInfoLandDetReqBtnSubmit, layoutFarmerAdditionalInfoLandDetReqTopLayout,
          layoutFarmerAdditionalInfoLandLimitReqBtnAdd, toolbarFarmLandOrLimit,
          toolbarLayoutFarmAddLandOrLimit);
    }
    // id holds the value assigned just before the lookup that returned null. getResourceName turns
    // it into a package:type/name string for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
