/*
 * Binds the bag tracker screen: a RelativeLayout root holding an app bar with a toolbar, a header
 * LinearLayout, four TextViews and a ListView. inflate creates the tree and bind resolves all
 * eight child views in one pass. If any child is missing, no binding is built and the exception
 * names the first absent id. The fields are final, so each keeps pointing at the view found during
 * bind even if the tree changes later.
 */
package com.fenvivio.msp.pc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

public final class LayoutBagTrackerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout layoutBagTrackerHeaderLayout;

  @NonNull
  public final ListView layoutBagTrackerListView;

  @NonNull
  public final TextView layoutBagTrackerTxtAvailableBags;

  @NonNull
  public final TextView layoutBagTrackerTxtCommodity;

  @NonNull
  public final TextView layoutBagTrackerTxtDamagedBags;

  @NonNull
  public final TextView layoutBagTrackerTxtUsedBags;

  /**
   * Typed as the androidx Toolbar, so the layout must use that class or a subclass. A different
   * Toolbar class there makes the assignment in bind fail with ClassCastException.
   */
  @NonNull
  public final Toolbar toolbarBagTracker;

  /**
   * Likewise must be the Material AppBarLayout or a subclass, or bind throws on the assignment.
   */
  @NonNull
  public final AppBarLayout toolbarLayoutBagTracker;

  /**
   * Private; it takes the views in the same order bind finds them, so every argument has already
   * been checked non-null.
   */
  private LayoutBagTrackerBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout layoutBagTrackerHeaderLayout,
      @NonNull ListView layoutBagTrackerListView,
      @NonNull TextView layoutBagTrackerTxtAvailableBags,
      @NonNull TextView layoutBagTrackerTxtCommodity,
      @NonNull TextView layoutBagTrackerTxtDamagedBags, @NonNull TextView layoutBagTrackerTxtUsedBags,
      @NonNull Toolbar toolbarBagTracker, @NonNull AppBarLayout toolbarLayoutBagTracker) {
    this.rootView = rootView;
    this.layoutBagTrackerHeaderLayout = layoutBagTrackerHeaderLayout;
    this.layoutBagTrackerListView = layoutBagTrackerListView;
    this.layoutBagTrackerTxtAvailableBags = layoutBagTrackerTxtAvailableBags;
    this.layoutBagTrackerTxtCommodity = layoutBagTrackerTxtCommodity;
    this.layoutBagTrackerTxtDamagedBags = layoutBagTrackerTxtDamagedBags;
    this.layoutBagTrackerTxtUsedBags = layoutBagTrackerTxtUsedBags;
    this.toolbarBagTracker = toolbarBagTracker;
    this.toolbarLayoutBagTracker = toolbarLayoutBagTracker;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBagTrackerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root element's layout attributes are not turned into layout
    // params and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBagTrackerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false keeps the returned view as the layout root instead of parent.
    // addView below then attaches it when asked, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.layout_bag_tracker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBagTrackerBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first one missing is reported by its resource name.
    int id;
    missingId: {
      // Views are checked in this fixed order and the search stops at the first null. For example,
      // if both the list view and the toolbar are missing, only layout_bag_tracker_list_view is
      // named in the exception.
      LinearLayout layoutBagTrackerHeaderLayout = rootView.findViewById(R.id.layout_bag_tracker_header_layout);
      if (layoutBagTrackerHeaderLayout == null) {
        id = R.id.layout_bag_tracker_header_layout;
        break missingId;
      }
      ListView layoutBagTrackerListView = rootView.findViewById(R.id.layout_bag_tracker_list_view);
      if (layoutBagTrackerListView == null) {
        id = R.id.layout_bag_tracker_list_view;
        break missingId;
      }
      TextView layoutBagTrackerTxtAvailableBags = rootView.findViewById(R.id.layout_bag_tracker_txt_available_bags);
      if (layoutBagTrackerTxtAvailableBags == null) {
        id = R.id.layout_bag_tracker_txt_available_bags;
        break missingId;
      }
      TextView layoutBagTrackerTxtCommodity = rootView.findViewById(R.id.layout_bag_tracker_txt_commodity);
      if (layoutBagTrackerTxtCommodity == null) {
        id = R.id.layout_bag_tracker_txt_commodity;
        break missingId;
      }
      TextView layoutBagTrackerTxtDamagedBags = rootView.findViewById(R.id.layout_bag_tracker_txt_damaged_bags);
      if (layoutBagTrackerTxtDamagedBags == null) {
        id = R.id.layout_bag_tracker_txt_damaged_bags;
        break missingId;
      }
      TextView layoutBagTrackerTxtUsedBags = rootView.findViewById(R.id.layout_bag_tracker_txt_used_bags);
      if (layoutBagTrackerTxtUsedBags == null) {
        id = R.id.layout_bag_tracker_txt_used_bags;
        break missingId;
      }
      Toolbar toolbarBagTracker = rootView.findViewById(R.id.toolbar_bag_tracker);
      if (toolbarBagTracker == null) {
        id = R.id.toolbar_bag_tracker;
        break missingId;
      }
      AppBarLayout toolbarLayoutBagTracker = rootView.findViewById(R.id.toolbar_layout_bag_tracker);
      if (toolbarLayoutBagTracker == null) {
        id = R.id.toolbar_layout_bag_tracker;
        break missingId;
      }
      // Reached only when all eight lookups succeeded. The cast requires the layout root to be a
      // RelativeLayout.
      return new LayoutBagTrackerBinding((RelativeLayout) rootView, layoutBagTrackerHeaderLayout,
          layoutBagTrackerListView, layoutBagTrackerTxtAvailableBags, layoutBagTrackerTxtCommodity,
          layoutBagTrackerTxtDamagedBags, layoutBagTrackerTxtUsedBags, toolbarBagTracker,
          toolbarLayoutBagTracker);
    }
    // Only reached by a break, which always sets id first. The resource name makes the message
    // show the id's name rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
