/*
 * Binds the five required views of layout activity_view_pin_list_for_msp, among them a
 * RecyclerView and a plain divider View, to final fields under a RelativeLayout root. inflate
 * produces the tree and passes its root to bind. bind looks each view up by ID and throws
 * NullPointerException for the first one absent. When all five are found, it builds the binding
 * through the private constructor.
 */
package com.fenvivio.msp.pc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.fenvivio.msp.pc.R;

public final class ActivityViewPinListForMspBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Held as a plain View, so any view class under the divider ID satisfies the lookup; only its
   * presence is checked.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final LinearLayout layoutLandDetailsHeaderLayout;

  /**
   * The list is bound as found; no adapter or layout manager is set here, so the RecyclerView
   * shows nothing until the caller sets them.
   */
  @NonNull
  public final RecyclerView layoutPinDetailList;

  @NonNull
  public final Toolbar toolbarLandDetails;

  @NonNull
  public final AppBarLayout toolbarLayout;

  /**
   * Private so every instance comes from bind with all five views already found.
   */
  private ActivityViewPinListForMspBinding(@NonNull RelativeLayout rootView,
      @NonNull View divider, @NonNull LinearLayout layoutLandDetailsHeaderLayout,
      @NonNull RecyclerView layoutPinDetailList, @NonNull Toolbar toolbarLandDetails,
      @NonNull AppBarLayout toolbarLayout) {
    this.rootView = rootView;
    this.divider = divider;
    this.layoutLandDetailsHeaderLayout = layoutLandDetailsHeaderLayout;
    this.layoutPinDetailList = layoutPinDetailList;
    this.toolbarLandDetails = toolbarLandDetails;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityViewPinListForMspBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityViewPinListForMspBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the layout root that bind casts; the caller's parent
    // only lends layout params until the manual addView below.
    View root = inflater.inflate(R.layout.activity_view_pin_list_for_msp, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityViewPinListForMspBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its ID.
    int id;
    // Each break leaves id at the view that failed, so the code after the block can name it; a
    // successful run returns before reaching it.
    missingId: {
      id = R.id.divider;
      View divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.layout_land_details_header_layout;
      LinearLayout layoutLandDetailsHeaderLayout = rootView.findViewById(id);
      if (layoutLandDetailsHeaderLayout == null) {
        break missingId;
      }

      id = R.id.layout_pin_detail_list;
      RecyclerView layoutPinDetailList = rootView.findViewById(id);
      if (layoutPinDetailList == null) {
        break missingId;
      }

      id = R.id.toolbar_land_details;
      Toolbar toolbarLandDetails = rootView.findViewById(id);
      if (toolbarLandDetails == null) {
        break missingId;
      }

      id = R.id.toolbar_layout;
      AppBarLayout toolbarLayout = rootView.findViewById(id);
      if (toolbarLayout == null) {
        break missingId;
      }

      // The root cast to RelativeLayout throws ClassCastException if the layout's top view has
      // another type, even when all lookups passed.
      return new ActivityViewPinListForMspBinding((RelativeLayout) rootView, divider,
          layoutLandDetailsHeaderLayout, layoutPinDetailList, toolbarLandDetails, toolbarLayout);
    }
    // Only reached through a break, so id always holds the ID of the first view that was not
    // found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
