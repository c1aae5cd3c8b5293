/*
 * Holds a RelativeLayout root together with ten required children found inside it: a header
 * LinearLayout with five TextViews, a ViewPager with a CirclePageIndicator, and an AppBarLayout
 * with a Toolbar. The inflate overloads inflate the scheduling layout and pass its root to bind.
 * bind locates the children in a fixed order, stops at the first id that finds nothing and throws
 * with that id's resource name, and otherwise passes all of them to the private constructor. As a
 * result every public field of a constructed instance is non-null and comes from the same inflated
 * tree.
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

public final class LayoutViewSchedulingBinding implements ViewBinding {
  /**
   * Held privately and exposed through getRoot. bind casts the passed view to RelativeLayout only
   * after all lookups succeed, so a view of another type fails with a ClassCastException only once
   * every child was found.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout layoutViewSchedulingHeaderLayout;

  @NonNull
  public final TextView layoutViewSchedulingHeaderTxtFarmerName;

  @NonNull
  public final TextView layoutViewSchedulingHeaderTxtFarmerTacId;

  @NonNull
  public final TextView layoutViewSchedulingHeaderTxtMarketCode;

  @NonNull
  public final TextView layoutViewSchedulingHeaderTxtSchedulingDate;

  @NonNull
  public final TextView layoutViewSchedulingHeaderTxtSchedulingStatus;

  /**
   * The pager and the indicator are bound as separate fields, and nothing in this class links them
   * to each other.
   */
  @NonNull
  public final ViewPager layoutViewSchedulingPager;

  @NonNull
  public final CirclePageIndicator layoutViewSchedulingPagerIndicator;

  @NonNull
  public final AppBarLayout toolbarLayoutViewScheduling;

  @NonNull
  public final Toolbar toolbarViewScheduling;

  /**
   * Private so that instances come only from bind, which has already checked each argument for
   * null.
   */
  private LayoutViewSchedulingBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout layoutViewSchedulingHeaderLayout,
      @NonNull TextView layoutViewSchedulingHeaderTxtFarmerName,
      @NonNull TextView layoutViewSchedulingHeaderTxtFarmerTacId,
      @NonNull TextView layoutViewSchedulingHeaderTxtMarketCode,
      @NonNull TextView layoutViewSchedulingHeaderTxtSchedulingDate,
      @NonNull TextView layoutViewSchedulingHeaderTxtSchedulingStatus,
      @NonNull ViewPager layoutViewSchedulingPager,
      @NonNull CirclePageIndicator layoutViewSchedulingPagerIndicator,
      @NonNull AppBarLayout toolbarLayoutViewScheduling, @NonNull Toolbar toolbarViewScheduling) {
    this.rootView = rootView;
    this.layoutViewSchedulingHeaderLayout = layoutViewSchedulingHeaderLayout;
    this.layoutViewSchedulingHeaderTxtFarmerName = layoutViewSchedulingHeaderTxtFarmerName;
    this.layoutViewSchedulingHeaderTxtFarmerTacId = layoutViewSchedulingHeaderTxtFarmerTacId;
    this.layoutViewSchedulingHeaderTxtMarketCode = layoutViewSchedulingHeaderTxtMarketCode;
    this.layoutViewSchedulingHeaderTxtSchedulingDate = layoutViewSchedulingHeaderTxtSchedulingDate;
    this.layoutViewSchedulingHeaderTxtSchedulingStatus = layoutViewSchedulingHeaderTxtSchedulingStatus;
    this.layoutViewSchedulingPager = layoutViewSchedulingPager;
    this.layoutViewSchedulingPagerIndicator = layoutViewSchedulingPagerIndicator;
    this.toolbarLayoutViewScheduling = toolbarLayoutViewScheduling;
    this.toolbarViewScheduling = toolbarViewScheduling;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutViewSchedulingBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated without parent-derived layout params and left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutViewSchedulingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false so the inflater returns the layout's own root rather than
    // the parent. The optional addView below then attaches it, which requires a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_view_scheduling, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutViewSchedulingBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first one missing is reported by its resource name.
    int id;
    // Each failed lookup breaks out of this labeled block with id set to the id just tried, so the
    // exception names that view. For example, if the header layout and the farmer name are found
    // but layout_view_scheduling_header_txt_farmer_tac_id is not, the later lookups never run and
    // the message carries that id's resource name.
    missingId: {
      id = R.id.layout_view_scheduling_header_layout;
      LinearLayout layoutViewSchedulingHeaderLayout = rootView.findViewById(id);
      if (layoutViewSchedulingHeaderLayout == null) {
        break missingId;
      }

      id = R.id.layout_view_scheduling_header_txt_farmer_name;
      TextView layoutViewSchedulingHeaderTxtFarmerName = rootView.findViewById(id);
      if (layoutViewSchedulingHeaderTxtFarmerName == null) {
        break missingId;
      }

      id = R.id.layout_view_scheduling_header_txt_farmer_tac_id;
      TextView layoutViewSchedulingHeaderTxtFarmerTacId = rootView.findViewById(id);
      if (layoutViewSchedulingHeaderTxtFarmerTacId == null) {
        break missingId;
      }

      id = R.id.layout_view_scheduling_header_txt_market_code;
      TextView layoutViewSchedulingHeaderTxtMarketCode = rootView.findViewById(id);
      if (layoutViewSchedulingHeaderTxtMarketCode == null) {
        break missingId;
      }

      id = R.id.layout_view_scheduling_header_txt_scheduling_date;
      TextView layoutViewSchedulingHeaderTxtSchedulingDate = rootView.findViewById(id);
      if (layoutViewSchedulingHeaderTxtSchedulingDate == null) {
        break missingId;
      }

      id = R.id.layout_view_scheduling_header_txt_scheduling_status;
      TextView layoutViewSchedulingHeaderTxtSchedulingStatus = rootView.findViewById(id);
      if (layoutViewSchedulingHeaderTxtSchedulingStatus == null) {
        break missingId;
      }

      id = R.id.layout_view_scheduling_pager;
      ViewPager layoutViewSchedulingPager = rootView.findViewById(id);
      if (layoutViewSchedulingPager == null) {
        break missingId;
      }

      id = R.id.layout_view_scheduling_pager_indicator;
      CirclePageIndicator layoutViewSchedulingPagerIndicator = rootView.findViewById(id);
      if (layoutViewSchedulingPagerIndicator == null) {
        break missingId;
      }

      // findViewById searches the whole subtree under rootView, so the toolbar is found wherever
      // it sits below the root.
      id = R.id.toolbar_layout_view_scheduling;
      AppBarLayout toolbarLayoutViewScheduling = rootView.findViewById(id);
      if (toolbarLayoutViewScheduling == null) {
        break missingId;
      }

      id = R.id.toolbar_view_scheduling;
      Toolbar toolbarViewScheduling = rootView.findViewById(id);
      if (toolbarViewScheduling == null) {
        break missingId;
      }

      // The root is cast only here, after every lookup has succeeded.
      return new LayoutViewSchedulingBinding((RelativeLayout) rootView,
          layoutViewSchedulingHeaderLayout, layoutViewSchedulingHeaderTxtFarmerName,
          layoutViewSchedulingHeaderTxtFarmerTacId, layoutViewSchedulingHeaderTxtMarketCode,
          layoutViewSchedulingHeaderTxtSchedulingDate,
          layoutViewSchedulingHeaderTxtSchedulingStatus, layoutViewSchedulingPager,
          layoutViewSchedulingPagerIndicator, toolbarLayoutViewScheduling, toolbarViewScheduling);
    }
    // getResourceName gives the package:type/entry form of the id through rootView's own
    // Resources, and that name is appended to the fixed message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
