/*
 * Binds one row of the bag tracker list: a LinearLayout root with four TextViews named for the
 * commodity and for available, damaged and used bags. Each inflate call builds a separate tree, so
 * each row needs its own binding. bind can also wrap a tree that is already inflated without
 * inflating it again. As in the other bindings, a missing child stops construction with an
 * exception naming its id.
 */
package com.fenvivio.msp.pc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fenvivio.msp.pc.R;

public final class LayoutBagTrackerListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView layoutBagTrackerListItemAvailableBags;

  @NonNull
  public final TextView layoutBagTrackerListItemComm;

  @NonNull
  public final TextView layoutBagTrackerListItemDamagedBags;

  @NonNull
  public final TextView layoutBagTrackerListItemUsedBags;

  /**
   * Private, so a row binding can only come from bind with all four TextViews present.
   */
  private LayoutBagTrackerListItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView layoutBagTrackerListItemAvailableBags,
      @NonNull TextView layoutBagTrackerListItemComm,
      @NonNull TextView layoutBagTrackerListItemDamagedBags,
      @NonNull TextView layoutBagTrackerListItemUsedBags) {
    this.rootView = rootView;
    this.layoutBagTrackerListItemAvailableBags = layoutBagTrackerListItemAvailableBags;
    this.layoutBagTrackerListItemComm = layoutBagTrackerListItemComm;
    this.layoutBagTrackerListItemDamagedBags = layoutBagTrackerListItemDamagedBags;
    this.layoutBagTrackerListItemUsedBags = layoutBagTrackerListItemUsedBags;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBagTrackerListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater does not build layout params from the row root's layout
    // attributes. The three-argument form with a container as parent keeps them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBagTrackerListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false supplies layout params but no attachment, so the row view is
    // returned instead of parent. Attaching needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_bag_tracker_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBagTrackerListItemBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first one missing is reported by its resource name.
    int id;
    missingId: {
      // The four lookups run in this order. If available bags and used bags are both missing, the
      // exception names layout_bag_tracker_list_item_available_bags only, because it is checked
      // first.
      TextView layoutBagTrackerListItemAvailableBags = rootView.findViewById(R.id.layout_bag_tracker_list_item_available_bags);
      if (layoutBagTrackerListItemAvailableBags == null) {
        id = R.id.layout_bag_tracker_list_item_available_bags;
        break missingId;
      }
      TextView layoutBagTrackerListItemComm = rootView.findViewById(R.id.layout_bag_tracker_list_item_comm);
      if (layoutBagTrackerListItemComm == null) {
        id = R.id.layout_bag_tracker_list_item_comm;
        break missingId;
      }
      TextView layoutBagTrackerListItemDamagedBags = rootView.findViewById(R.id.layout_bag_tracker_list_item_damaged_bags);
      if (layoutBagTrackerListItemDamagedBags == null) {
        id = R.id.layout_bag_tracker_list_item_damaged_bags;
        break missingId;
      }
      TextView layoutBagTrackerListItemUsedBags = rootView.findViewById(R.id.layout_bag_tracker_list_item_used_bags);
      if (layoutBagTrackerListItemUsedBags == null) {
        id = R.id.layout_bag_tracker_list_item_used_bags;
        break missingId;
      }
      // The cast ties this binding to a LinearLayout root; any other root type throws
      // ClassCastException here.
      return new LayoutBagTrackerListItemBinding((LinearLayout) rootView,
          layoutBagTrackerListItemAvailableBags, layoutBagTrackerListItemComm,
          layoutBagTrackerListItemDamagedBags, layoutBagTrackerListItemUsedBags);
    }
    // id was set by whichever check failed; getResourceName turns it into the text appended to the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
