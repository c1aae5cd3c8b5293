/*
 * Binds the views of the dispatch summary list item layout to typed fields so callers can use them
 * without repeated lookups. Either inflate overload builds the view tree and passes its root to
 * bind. bind resolves the five required TextViews by id, or throws a NullPointerException naming
 * the first id it cannot find. The constructor is private and only bind calls it, so every field
 * of a returned binding is non-null.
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

public final class LayoutDispatchSummaryListItemBinding implements ViewBinding {
  /**
   * Root of the inflated item, reachable only through getRoot; bind casts the bound view to
   * LinearLayout, so a layout with any other root type fails there with a ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView layoutDispatchSummaryItemComm;

  @NonNull
  public final TextView layoutDispatchSummaryItemDate;

  @NonNull
  public final TextView layoutDispatchSummaryItemDispatchedBags;

  @NonNull
  public final TextView layoutDispatchSummaryItemDispatchedQty;

  @NonNull
  public final TextView layoutDispatchSummaryItemSeason;

  private LayoutDispatchSummaryListItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView layoutDispatchSummaryItemComm, @NonNull TextView layoutDispatchSummaryItemDate,
      @NonNull TextView layoutDispatchSummaryItemDispatchedBags,
      @NonNull TextView layoutDispatchSummaryItemDispatchedQty,
      @NonNull TextView layoutDispatchSummaryItemSeason) {
    this.rootView = rootView;
    this.layoutDispatchSummaryItemComm = layoutDispatchSummaryItemComm;
    this.layoutDispatchSummaryItemDate = layoutDispatchSummaryItemDate;
    this.layoutDispatchSummaryItemDispatchedBags = layoutDispatchSummaryItemDispatchedBags;
    this.layoutDispatchSummaryItemDispatchedQty = layoutDispatchSummaryItemDispatchedQty;
    this.layoutDispatchSummaryItemSeason = layoutDispatchSummaryItemSeason;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDispatchSummaryListItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDispatchSummaryListItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params for that parent
    // while still returning this layout's own root, which is what bind needs; attaching is done
    // separately below, so a true attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_dispatch_summary_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDispatchSummaryListItemBinding bind(@NonNull View rootView) {
    // Keep the id being looked up so a missing view can be reported by name.
    int id;
    // Lookups run in a fixed order and the first null breaks out of the block; if the date view is
    // absent, id still holds R.id.layout_dispatch_summary_item_date, so the message names that id
    // and the later views are never checked.
    missingId: {
      id = R.id.layout_dispatch_summary_item_comm;
      TextView layoutDispatchSummaryItemComm = rootView.findViewById(id);
      if (layoutDispatchSummaryItemComm == null) {
        break missingId;
      }

      id = R.id.layout_dispatch_summary_item_date;
      TextView layoutDispatchSummaryItemDate = rootView.findViewById(id);
      if (layoutDispatchSummaryItemDate == null) {
        break missingId;
      }

      id = R.id.layout_dispatch_summary_item_dispatched_bags;
      TextView layoutDispatchSummaryItemDispatchedBags = rootView.findViewById(id);
      if (layoutDispatchSummaryItemDispatchedBags == null) {
        break missingId;
      }

      id = R.id.layout_dispatch_summary_item_dispatched_qty;
      TextView layoutDispatchSummaryItemDispatchedQty = rootView.findViewById(id);
      if (layoutDispatchSummaryItemDispatchedQty == null) {
        break missingId;
      }

      id = R.id.layout_dispatch_summary_item_season;
      TextView layoutDispatchSummaryItemSeason = rootView.findViewById(id);
      if (layoutDispatchSummaryItemSeason == null) {
        break missingId;
      }

      return new LayoutDispatchSummaryListItemBinding((LinearLayout) rootView,
          layoutDispatchSummaryItemComm, layoutDispatchSummaryItemDate,
          layoutDispatchSummaryItemDispatchedBags, layoutDispatchSummaryItemDispatchedQty,
          layoutDispatchSummaryItemSeason);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
