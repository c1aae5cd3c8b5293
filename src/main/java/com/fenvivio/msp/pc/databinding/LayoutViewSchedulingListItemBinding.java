/*
 * Binds one scheduling list row: a LinearLayout root holding five TextViews for farmer name,
 * farmer tac id, scheduled center code, scheduled date and scheduled status. inflate inflates the
 * row layout and hands the root to bind. bind finds the five children in that order and, only if
 * all exist, casts the root and calls the private constructor. The first missing child ends the
 * search and is named in a NullPointerException, so a constructed binding never contains a null
 * TextView.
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

public final class LayoutViewSchedulingListItemBinding implements ViewBinding {
  /**
   * Returned by getRoot. Since bind casts to LinearLayout, the row layout's top element must be a
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView layoutViewSchedulingListItemFarmerName;

  @NonNull
  public final TextView layoutViewSchedulingListItemFarmerTacId;

  @NonNull
  public final TextView layoutViewSchedulingListItemScheduledCenterCode;

  @NonNull
  public final TextView layoutViewSchedulingListItemScheduledDate;

  @NonNull
  public final TextView layoutViewSchedulingListItemScheduledStatus;

  /**
   * Only bind calls this, after every argument has been found non-null, and it just stores the
   * references.
   */
  private LayoutViewSchedulingListItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView layoutViewSchedulingListItemFarmerName,
      @NonNull TextView layoutViewSchedulingListItemFarmerTacId,
      @NonNull TextView layoutViewSchedulingListItemScheduledCenterCode,
      @NonNull TextView layoutViewSchedulingListItemScheduledDate,
      @NonNull TextView layoutViewSchedulingListItemScheduledStatus) {
    this.rootView = rootView;
    this.layoutViewSchedulingListItemFarmerName = layoutViewSchedulingListItemFarmerName;
    this.layoutViewSchedulingListItemFarmerTacId = layoutViewSchedulingListItemFarmerTacId;
    this.layoutViewSchedulingListItemScheduledCenterCode = layoutViewSchedulingListItemScheduledCenterCode;
    this.layoutViewSchedulingListItemScheduledDate = layoutViewSchedulingListItemScheduledDate;
    this.layoutViewSchedulingListItemScheduledStatus = layoutViewSchedulingListItemScheduledStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutViewSchedulingListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attaching, which leaves the row detached with no parent-derived
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutViewSchedulingListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params here. attachToRoot false keeps the
    // returned view as the row root, which is what bind needs. When attachToParent is true, parent
    // must be non-null for the addView below.
    View root = inflater.inflate(R.layout.layout_view_scheduling_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutViewSchedulingListItemBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first one missing is reported by its resource name.
    int id;
    // Lookups run in field order and stop at the first null. For example, if the name and tac id
    // views exist but layout_view_scheduling_list_item_scheduled_center_code does not, the date
    // and status lookups are skipped and the exception names the center code id.
    missingId: {
      id = R.id.layout_view_scheduling_list_item_farmer_name;
      TextView layoutViewSchedulingListItemFarmerName = rootView.findViewById(id);
      if (layoutViewSchedulingListItemFarmerName == null) {
        break missingId;
      }

      id = R.id.layout_view_scheduling_list_item_farmer_tac_id;
      TextView layoutViewSchedulingListItemFarmerTacId = rootView.findViewById(id);
      if (layoutViewSchedulingListItemFarmerTacId == null) {
        break missingId;
      }

      id = R.id.layout_view_scheduling_list_item_scheduled_center_code;
      TextView layoutViewSchedulingListItemScheduledCenterCode = rootView.findViewById(id);
      if (layoutViewSchedulingListItemScheduledCenterCode == null) {
        break missingId;
      }

      id = R.id.layout_view_scheduling_list_item_scheduled_date;
      TextView layoutViewSchedulingListItemScheduledDate = rootView.findViewById(id);
      if (layoutViewSchedulingListItemScheduledDate == null) {
        break missingId;
      }

      id = R.id.layout_view_scheduling_list_item_scheduled_status;
      TextView layoutViewSchedulingListItemScheduledStatus = rootView.findViewById(id);
      if (layoutViewSchedulingListItemScheduledStatus == null) {
        break missingId;
      }

      // Reached only when all five lookups found a view.
      return new LayoutViewSchedulingListItemBinding((LinearLayout) rootView,
          layoutViewSchedulingListItemFarmerName, layoutViewSchedulingListItemFarmerTacId,
          layoutViewSchedulingListItemScheduledCenterCode,
          layoutViewSchedulingListItemScheduledDate, layoutViewSchedulingListItemScheduledStatus);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
