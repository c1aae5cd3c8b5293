/*
 * Binds the farmers screen layout: a RelativeLayout root holding an AppBarLayout, a Toolbar, a
 * header LinearLayout, four header TextViews (FirstName, MobileNo, Status, TacId), a ViewPager and
 * a CirclePageIndicator. inflate produces the view tree and bind finds all nine children by ID.
 * The binding exists only if every child is present; otherwise bind throws a NullPointerException
 * naming the first missing ID. The fields are final and set once, so a caller can keep the binding
 * for as long as the view tree lives.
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

public final class LayoutViewFarmersBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout layoutViewFarmerHeaderLayout;

  @NonNull
  public final TextView layoutViewFarmerHeaderTxtFirstName;

  @NonNull
  public final TextView layoutViewFarmerHeaderTxtMobileNo;

  @NonNull
  public final TextView layoutViewFarmerHeaderTxtStatus;

  @NonNull
  public final TextView layoutViewFarmerHeaderTxtTacId;

  @NonNull
  public final ViewPager layoutViewFarmerPager;

  /**
   * CirclePageIndicator comes from the app's widgets package, not the platform. bind requires it
   * to be present like the others.
   */
  @NonNull
  public final CirclePageIndicator layoutViewFarmerPagerIndicator;

  @NonNull
  public final AppBarLayout toolbarLayoutViewFarmers;

  /**
   * This is the appcompat Toolbar, not android.widget.Toolbar, so a platform Toolbar under this ID
   * would fail the implicit cast in bind.
   */
  @NonNull
  public final Toolbar toolbarViewFarmers;

  private LayoutViewFarmersBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout layoutViewFarmerHeaderLayout,
      @NonNull TextView layoutViewFarmerHeaderTxtFirstName,
      @NonNull TextView layoutViewFarmerHeaderTxtMobileNo,
      @NonNull TextView layoutViewFarmerHeaderTxtStatus,
      @NonNull TextView layoutViewFarmerHeaderTxtTacId, @NonNull ViewPager layoutViewFarmerPager,
      @NonNull CirclePageIndicator layoutViewFarmerPagerIndicator,
      @NonNull AppBarLayout toolbarLayoutViewFarmers, @NonNull Toolbar toolbarViewFarmers) {
    // Stores the references as given; the constructor does nothing else with the views.
    this.rootView = rootView;
    this.layoutViewFarmerHeaderLayout = layoutViewFarmerHeaderLayout;
    this.layoutViewFarmerHeaderTxtFirstName = layoutViewFarmerHeaderTxtFirstName;
    this.layoutViewFarmerHeaderTxtMobileNo = layoutViewFarmerHeaderTxtMobileNo;
    this.layoutViewFarmerHeaderTxtStatus = layoutViewFarmerHeaderTxtStatus;
    this.layoutViewFarmerHeaderTxtTacId = layoutViewFarmerHeaderTxtTacId;
    this.layoutViewFarmerPager = layoutViewFarmerPager;
    this.layoutViewFarmerPagerIndicator = layoutViewFarmerPagerIndicator;
    this.toolbarLayoutViewFarmers = toolbarLayoutViewFarmers;
    this.toolbarViewFarmers = toolbarViewFarmers;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutViewFarmersBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds the tree with no parent and leaves it detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutViewFarmersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A true attachToParent with a null parent throws at addView, after inflation has already run.
    View root = inflater.inflate(R.layout.layout_view_farmers, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutViewFarmersBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Nine lookups run in a row. findViewById searches the whole subtree below rootView, so a
      // child can sit at any depth, not only directly under the root.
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

      id = R.id.layout_view_farmer_pager;
      ViewPager layoutViewFarmerPager = rootView.findViewById(id);
      if (layoutViewFarmerPager == null) {
        break missingId;
      }

      id = R.id.layout_view_farmer_pager_indicator;
      CirclePageIndicator layoutViewFarmerPagerIndicator = rootView.findViewById(id);
      if (layoutViewFarmerPagerIndicator == null) {
        break missingId;
      }

      id = R.id.toolbar_layout_view_farmers;
      // The generic findViewById casts to the declared type at this assignment. An ID present on a
      // view of another type therefore fails here with ClassCastException rather than through the
      // null check.
      AppBarLayout toolbarLayoutViewFarmers = rootView.findViewById(id);
      if (toolbarLayoutViewFarmers == null) {
        break missingId;
      }

      id = R.id.toolbar_view_farmers;
      Toolbar toolbarViewFarmers = rootView.findViewById(id);
      if (toolbarViewFarmers == null) {
        break missingId;
      }

      // All nine references are known to be non-null here, which is what the @NonNull annotations
      // on the fields and constructor rely on.
      return new LayoutViewFarmersBinding((RelativeLayout) rootView, layoutViewFarmerHeaderLayout,
          layoutViewFarmerHeaderTxtFirstName, layoutViewFarmerHeaderTxtMobileNo,
          layoutViewFarmerHeaderTxtStatus, layoutViewFarmerHeaderTxtTacId, layoutViewFarmerPager,
          layoutViewFarmerPagerIndicator, toolbarLayoutViewFarmers, toolbarViewFarmers);
    }
    // The message carries the full resource name, for example
    // "com.fenvivio.msp.pc:id/toolbar_view_farmers", and not the numeric ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
