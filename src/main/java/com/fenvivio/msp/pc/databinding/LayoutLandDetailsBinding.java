/*
 * Wraps the inflated land-details screen: an app bar with a toolbar, a header row, a RecyclerView
 * list and a bottom bar with an add button and a divider. inflate produces the root from the
 * layout resource and passes it to bind. bind resolves each child by ID in turn and stores them as
 * final fields, or throws naming the first ID that has no matching view.
 */
package com.fenvivio.msp.pc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.fenvivio.msp.pc.R;

public final class LayoutLandDetailsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout bottonBtnLayout;

  @NonNull
  public final Button btnAdd;

  /**
   * Typed only as View, so callers get no widget-specific methods, and any view class at this ID
   * satisfies the lookup.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final RecyclerView layoutLandDetailList;

  @NonNull
  public final LinearLayout layoutLandDetailsHeaderLayout;

  @NonNull
  public final Toolbar toolbarLandDetails;

  @NonNull
  public final AppBarLayout toolbarLayout;

  /**
   * bind checks every argument before this runs, and the root argument is the same view the
   * children were found under.
   */
  private LayoutLandDetailsBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout bottonBtnLayout, @NonNull Button btnAdd, @NonNull View divider,
      @NonNull RecyclerView layoutLandDetailList,
      @NonNull LinearLayout layoutLandDetailsHeaderLayout, @NonNull Toolbar toolbarLandDetails,
      @NonNull AppBarLayout toolbarLayout) {
    this.rootView = rootView;
    this.bottonBtnLayout = bottonBtnLayout;
    this.btnAdd = btnAdd;
    this.divider = divider;
    this.layoutLandDetailList = layoutLandDetailList;
    this.layoutLandDetailsHeaderLayout = layoutLandDetailsHeaderLayout;
    this.toolbarLandDetails = toolbarLandDetails;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLandDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent: the root gets no container layout params and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLandDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_land_details, parent, false);
    if (attachToParent) {
      // Attaching after inflation means parent receives the view here, while bind still gets the
      // layout's own root.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLandDetailsBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first one missing is reported by its resource name.
    int id;
    // Each failed lookup leaves id set to its own ID and breaks out of this block, skipping the
    // return and reaching the throw.
    missingId: {
      id = R.id.botton_btn_layout;
      LinearLayout bottonBtnLayout = rootView.findViewById(id);
      if (bottonBtnLayout == null) {
        break missingId;
      }

      id = R.id.btn_add;
      Button btnAdd = rootView.findViewById(id);
      if (btnAdd == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.layout_land_detail_list;
      RecyclerView layoutLandDetailList = rootView.findViewById(id);
      if (layoutLandDetailList == null) {
        break missingId;
      }

      id = R.id.layout_land_details_header_layout;
      LinearLayout layoutLandDetailsHeaderLayout = rootView.findViewById(id);
      if (layoutLandDetailsHeaderLayout == null) {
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

      // The RelativeLayout cast happens only after all lookups pass, so a root of the wrong type
      // fails with ClassCastException rather than with the missing-view error.
      return new LayoutLandDetailsBinding((RelativeLayout) rootView, bottonBtnLayout, btnAdd,
          divider, layoutLandDetailList, layoutLandDetailsHeaderLayout, toolbarLandDetails,
          toolbarLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
