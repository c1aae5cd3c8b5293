/*
 * Wraps one row of a land yield list: a disclosure image and text fields for commodity, season,
 * status and yield limit, under a LinearLayout root. inflate loads the layout resource and passes
 * its root to bind. bind finds the children by ID in sequence and either builds the holder or
 * throws for the first ID with no view.
 */
package com.fenvivio.msp.pc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fenvivio.msp.pc.R;

public final class LayoutLandYieldListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds the root itself, not a child. bind sets it by casting rootView, so it is the same object
   * getRoot returns.
   */
  @NonNull
  public final LinearLayout layoutFarmerAdditionalInfoLandDetHeaderLayoutYield;

  @NonNull
  public final ImageView layoutFarmerAdditionalInfoLandDetailsListItemImgDisclosureLandYield;

  @NonNull
  public final TextView txtCommodity;

  @NonNull
  public final TextView txtSeason;

  @NonNull
  public final TextView txtStatus;

  @NonNull
  public final TextView yieldLimit;

  /**
   * Takes the root twice, as rootView and as the header layout, matching the two casts in bind.
   */
  private LayoutLandYieldListItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout layoutFarmerAdditionalInfoLandDetHeaderLayoutYield,
      @NonNull ImageView layoutFarmerAdditionalInfoLandDetailsListItemImgDisclosureLandYield,
      @NonNull TextView txtCommodity, @NonNull TextView txtSeason, @NonNull TextView txtStatus,
      @NonNull TextView yieldLimit) {
    this.rootView = rootView;
    this.layoutFarmerAdditionalInfoLandDetHeaderLayoutYield = layoutFarmerAdditionalInfoLandDetHeaderLayoutYield;
    this.layoutFarmerAdditionalInfoLandDetailsListItemImgDisclosureLandYield = layoutFarmerAdditionalInfoLandDetailsListItemImgDisclosureLandYield;
    this.txtCommodity = txtCommodity;
    this.txtSeason = txtSeason;
    this.txtStatus = txtStatus;
    this.yieldLimit = yieldLimit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLandYieldListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLandYieldListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is deferred to the addView call below so that bind always receives the inflated
    // root.
    View root = inflater.inflate(R.layout.layout_land_yield_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLandYieldListItemBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first one missing is reported by its resource name.
    int id;
    missingId: {
      // Done first and without a lookup: the cast cannot yield null, and if the root is not a
      // LinearLayout it throws ClassCastException before any ID is checked.
      LinearLayout layoutFarmerAdditionalInfoLandDetHeaderLayoutYield = (LinearLayout) rootView;

      // From here on id is set before each lookup, so every break leaves it holding the ID whose
      // view was missing, ready for the error message below.
      id = R.id.layout_farmer_additional_info_land_details_list_item_img_disclosure_land_yield;
      ImageView layoutFarmerAdditionalInfoLandDetailsListItemImgDisclosureLandYield = rootView.findViewById(id);
      if (layoutFarmerAdditionalInfoLandDetailsListItemImgDisclosureLandYield == null) {
        break missingId;
      }

      id = R.id.txt_commodity;
      TextView txtCommodity = rootView.findViewById(id);
      if (txtCommodity == null) {
        break missingId;
      }

      id = R.id.txt_season;
      TextView txtSeason = rootView.findViewById(id);
      if (txtSeason == null) {
        break missingId;
      }

      id = R.id.txt_status;
      TextView txtStatus = rootView.findViewById(id);
      if (txtStatus == null) {
        break missingId;
      }

      id = R.id.yield_limit;
      TextView yieldLimit = rootView.findViewById(id);
      if (yieldLimit == null) {
        break missingId;
      }

      return new LayoutLandYieldListItemBinding((LinearLayout) rootView,
          layoutFarmerAdditionalInfoLandDetHeaderLayoutYield,
          layoutFarmerAdditionalInfoLandDetailsListItemImgDisclosureLandYield, txtCommodity,
          txtSeason, txtStatus, yieldLimit);
    }
    // getResourceName returns the name in package:type/entry form, so the message identifies the
    // missing ID by its resource name rather than by its number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
