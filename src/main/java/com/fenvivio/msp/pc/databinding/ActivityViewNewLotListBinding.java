/*
 * Binds the ten required views of layout activity_view_new_lot_list, including a ViewPager and the
 * page indicator beside it, to final fields. inflate builds the tree from the layout and passes
 * its root to bind. bind checks each view by ID in field order and throws NullPointerException
 * naming the first one missing. When all ten are present, bind calls the private constructor, and
 * getRoot later returns the same RelativeLayout root.
 */
package com.fenvivio.msp.pc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.fenvivio.msp.pc.R;
import com.fenvivio.msp.pc.widgets.CirclePageIndicator;

public final class ActivityViewNewLotListBinding implements ViewBinding {
  /**
   * Only bind sets this, by casting the view it was given, so getRoot always returns a
   * RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout layoutViewFarmerHeaderLayout;

  @NonNull
  public final TextView layoutViewFarmerHeaderTxtFirstName;

  @NonNull
  public final TextView layoutViewFarmerHeaderTxtMobileNo;

  /**
   * This field and the next are bound from two different IDs, layout_view_farmer_header_txt_statu
   * and layout_view_farmer_header_txt_status, and both must exist or bind fails.
   */
  @NonNull
  public final TextView layoutViewFarmerHeaderTxtStatu;

  @NonNull
  public final TextView layoutViewFarmerHeaderTxtStatus;

  @NonNull
  public final TextView layoutViewFarmerHeaderTxtTacId;

  /**
   * Typed as the app's own CirclePageIndicator, so the view under this ID must be that class or a
   * subclass; findViewById's generic return hands back whatever is there, and the assignment casts
   * it.
   */
  @NonNull
  public final CirclePageIndicator layoutViewNewLotListPagerIndicator;

  /**
   * The pager and the indicator above are bound independently; nothing in this class connects
   * them, so any linking happens in the code using the binding.
   */
  @NonNull
  public final ViewPager layoutViewNewLotPager;

  @NonNull
  public final AppBarLayout toolbarLayoutViewLotsNewApp;

  @NonNull
  public final Toolbar toolbarViewLotsNew;

  /**
   * Private so instances come only from bind, which has already checked every argument.
   */
  private ActivityViewNewLotListBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout layoutViewFarmerHeaderLayout,
      @NonNull TextView layoutViewFarmerHeaderTxtFirstName,
      @NonNull TextView layoutViewFarmerHeaderTxtMobileNo,
      @NonNull TextView layoutViewFarmerHeaderTxtStatu,
      @NonNull TextView layoutViewFarmerHeaderTxtStatus,
      @NonNull TextView layoutViewFarmerHeaderTxtTacId,
      @NonNull CirclePageIndicator layoutViewNewLotListPagerIndicator,
      @NonNull ViewPager layoutViewNewLotPager, @NonNull AppBarLayout toolbarLayoutViewLotsNewApp,
      @NonNull Toolbar toolbarViewLotsNew) {
    this.rootView = rootView;
    this.layoutViewFarmerHeaderLayout = layoutViewFarmerHeaderLayout;
    this.layoutViewFarmerHeaderTxtFirstName = layoutViewFarmerHeaderTxtFirstName;
    this.layoutViewFarmerHeaderTxtMobileNo = layoutViewFarmerHeaderTxtMobileNo;
    this.layoutViewFarmerHeaderTxtStatu = layoutViewFarmerHeaderTxtStatu;
    this.layoutViewFarmerHeaderTxtStatus = layoutViewFarmerHeaderTxtStatus;
    this.layoutViewFarmerHeaderTxtTacId = layoutViewFarmerHeaderTxtTacId;
    this.layoutViewNewLotListPagerIndicator = layoutViewNewLotListPagerIndicator;
    this.layoutViewNewLotPager = layoutViewNewLotPager;
    this.toolbarLayoutViewLotsNewApp = toolbarLayoutViewLotsNewApp;
    this.toolbarViewLotsNew = toolbarViewLotsNew;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityViewNewLotListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true needs a non-null parent, because addView is called on it directly.
   */
  @NonNull
  public static ActivityViewNewLotListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching returns this layout's root, which bind requires; a non-null
    // parent then only supplies layout params.
    View root = inflater.inflate(R.layout.activity_view_new_lot_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityViewNewLotListBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its ID.
    int id;
    // A failed lookup breaks out here with id left at the failing ID; falling past the block is
    // possible only that way, since success returns inside.
    missingId: {
      id = R.id.layout_view_farmer_header_layout;
      LinearLayout layoutViewFarmerHeaderLayout = rootView.findViewById(id);
      if (layoutViewFarmerHeaderLayout == null) {
        break missingId;
      }

      id = R.id.layout_view_farmer_header_txt_first_name;
      TextView layoutViewFarmerHeaderTxtFirstName = rootView.findViewById(id);
      if (layoutViewFarmerHeaderTxtFirstName == null) {
        break missingId;
      }

      id = R.id.layout_view_farmer_header_txt_mobile_no;
      TextView layoutViewFarmerHeaderTxtMobileNo = rootView.findViewById(id);
      if (layoutViewFarmerHeaderTxtMobileNo == null) {
        break missingId;
      }

      // Because checks run in order, a layout missing both status texts reports the statu ID,
      // which is checked first.
      id = R.id.layout_view_farmer_header_txt_statu;
      TextView layoutViewFarmerHeaderTxtStatu = rootView.findViewById(id);
      if (layoutViewFarmerHeaderTxtStatu == null) {
        break missingId;
      }

      id = R.id.layout_view_farmer_header_txt_status;
      TextView layoutViewFarmerHeaderTxtStatus = rootView.findViewById(id);
      if (layoutViewFarmerHeaderTxtStatus == null) {
        break missingId;
      }

      id = R.id.layout_view_farmer_header_txt_tac_id;
      TextView layoutViewFarmerHeaderTxtTacId = rootView.findViewById(id);
      if (layoutViewFarmerHeaderTxtTacId == null) {
        break missingId;
      }

      id = R.id.layout_view_new_lot_list_pager_indicator;
      CirclePageIndicator layoutViewNewLotListPagerIndicator = rootView.findViewById(id);
      if (layoutViewNewLotListPagerIndicator == null) {
        break missingId;
      }

      id = R.id.layout_view_new_lot_pager;
      ViewPager layoutViewNewLotPager = rootView.findViewById(id);
      if (layoutViewNewLotPager == null) {
        break missingId;
      }

      id = R.id.toolbar_layout_view_lots_new_app;
      AppBarLayout toolbarLayoutViewLotsNewApp = rootView.findViewById(id);
      if (toolbarLayoutViewLotsNewApp == null) {
        break missingId;
      }

      id = R.id.toolbar_view_lots_new;
      Toolbar toolbarViewLotsNew = rootView.findViewById(id);
      if (toolbarViewLotsNew == null) {
        break missingId;
      }

      // The argument order has to match the constructor exactly; six of these arguments are
      // TextViews, so a swap would compile and silently bind the wrong text.
      return new ActivityViewNewLotListBinding((RelativeLayout) rootView,
          layoutViewFarmerHeaderLayout, layoutViewFarmerHeaderTxtFirstName,
          layoutViewFarmerHeaderTxtMobileNo, layoutViewFarmerHeaderTxtStatu,
          layoutViewFarmerHeaderTxtStatus, layoutViewFarmerHeaderTxtTacId,
          layoutViewNewLotListPagerIndicator, layoutViewNewLotPager, toolbarLayoutViewLotsNewApp,
          toolbarViewLotsNew);
    }
    // Converts the failing id to its package:type/entry resource name so the exception names the
    // view in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
