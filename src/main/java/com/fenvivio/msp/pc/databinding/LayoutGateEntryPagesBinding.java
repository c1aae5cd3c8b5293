/*
 * Gives typed access to the views of the layout_gate_entry_pages layout. Both inflate overloads
 * build the view tree without attaching it, add it to parent when asked, and pass the root to
 * bind. bind looks up six required views by id and turns the header and spinner subtrees into
 * their own nested binding objects. It constructs an instance only when all six are found;
 * otherwise it throws a NullPointerException naming the first missing id.
 */
package com.fenvivio.msp.pc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.fenvivio.msp.pc.R;
import com.fenvivio.msp.pc.widgets.CirclePageIndicator;

public final class LayoutGateEntryPagesBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * This is a nested binding, not a View: bind wraps the view found under
   * layout_gate_entry_list_header, so the nested binding's own fields reach into that subtree.
   */
  @NonNull
  public final LayoutGateEntryListHeaderBinding layoutGateEntryListHeader;

  @NonNull
  public final ViewPager layoutGateEntryListPager;

  @NonNull
  public final CirclePageIndicator layoutGateEntryListPagerIndicator;

  /**
   * Nested binding for the view under layout_spinner, built the same way as the header binding.
   */
  @NonNull
  public final LayoutViewSpinnerBinding layoutSpinner;

  @NonNull
  public final AppBarLayout toolbar;

  @NonNull
  public final Toolbar toolbarHome;

  /**
   * Private, so instances come only from bind, after every argument has been checked as non-null.
   */
  private LayoutGateEntryPagesBinding(@NonNull RelativeLayout rootView,
      @NonNull LayoutGateEntryListHeaderBinding layoutGateEntryListHeader,
      @NonNull ViewPager layoutGateEntryListPager,
      @NonNull CirclePageIndicator layoutGateEntryListPagerIndicator,
      @NonNull LayoutViewSpinnerBinding layoutSpinner, @NonNull AppBarLayout toolbar,
      @NonNull Toolbar toolbarHome) {
    this.rootView = rootView;
    this.layoutGateEntryListHeader = layoutGateEntryListHeader;
    this.layoutGateEntryListPager = layoutGateEntryListPager;
    this.layoutGateEntryListPagerIndicator = layoutGateEntryListPagerIndicator;
    this.layoutSpinner = layoutSpinner;
    this.toolbar = toolbar;
    this.toolbarHome = toolbarHome;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutGateEntryPagesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutGateEntryPagesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attachToParent false even when the caller wants it attached.
    // Parent still supplies layout params, and inflate returns the new root rather than parent;
    // the root is then added by hand.
    View root = inflater.inflate(R.layout.layout_gate_entry_pages, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutGateEntryPagesBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.layout_gate_entry_list_header;
      View layoutGateEntryListHeader = rootView.findViewById(id);
      if (layoutGateEntryListHeader == null) {
        break missingId;
      }
      // The header's own bind runs before the pager is checked, so a view missing inside the
      // header is reported before any later view in this layout.
      LayoutGateEntryListHeaderBinding binding_layoutGateEntryListHeader = LayoutGateEntryListHeaderBinding.bind(layoutGateEntryListHeader);

      id = R.id.layout_gate_entry_list_pager;
      ViewPager layoutGateEntryListPager = rootView.findViewById(id);
      if (layoutGateEntryListPager == null) {
        break missingId;
      }

      id = R.id.layout_gate_entry_list_pager_indicator;
      CirclePageIndicator layoutGateEntryListPagerIndicator = rootView.findViewById(id);
      if (layoutGateEntryListPagerIndicator == null) {
        break missingId;
      }

      id = R.id.layout_spinner;
      View layoutSpinner = rootView.findViewById(id);
      if (layoutSpinner == null) {
        break missingId;
      }
      LayoutViewSpinnerBinding binding_layoutSpinner = LayoutViewSpinnerBinding.bind(layoutSpinner);

      id = R.id.toolbar;
      AppBarLayout toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_home;
      Toolbar toolbarHome = rootView.findViewById(id);
      if (toolbarHome == null) {
        break missingId;
      }

      // Lookup order decides which id is reported: with both the header and toolbar_home absent,
      // the message names the header. The cast throws ClassCastException if the layout's root is
      // not a RelativeLayout.
      return new LayoutGateEntryPagesBinding((RelativeLayout) rootView,
          binding_layoutGateEntryListHeader, layoutGateEntryListPager, layoutGateEntryListPagerIndicator,
          binding_layoutSpinner, toolbar, toolbarHome);
    }
    // getResourceName turns the int id back into a readable name, e.g.
    // com.fenvivio.msp.pc:id/toolbar_home.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
