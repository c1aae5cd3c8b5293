/*
 * Binds the five TextViews of the request-list header layout under a RelativeLayout root. inflate
 * creates the tree and delegates to bind, which checks each id in turn and builds the instance
 * only when all are found. LayoutReqPagesBinding also calls bind on an included header view, so
 * these ids must match what that screen includes. The first absent id stops the lookups and
 * surfaces as a NullPointerException carrying its resource name.
 */
package com.fenvivio.msp.pc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fenvivio.msp.pc.R;

public final class LayoutReqListHeaderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView layoutRoListHeaderDispatchedQty;

  @NonNull
  public final TextView layoutRoListHeaderTxtCommodity;

  @NonNull
  public final TextView layoutRoListHeaderTxtQty;

  @NonNull
  public final TextView layoutRoListHeaderTxtSeason;

  @NonNull
  public final TextView layoutRoListHeaderTxtStatus;

  private LayoutReqListHeaderBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView layoutRoListHeaderDispatchedQty,
      @NonNull TextView layoutRoListHeaderTxtCommodity, @NonNull TextView layoutRoListHeaderTxtQty,
      @NonNull TextView layoutRoListHeaderTxtSeason, @NonNull TextView layoutRoListHeaderTxtStatus) {
    this.rootView = rootView;
    this.layoutRoListHeaderDispatchedQty = layoutRoListHeaderDispatchedQty;
    this.layoutRoListHeaderTxtCommodity = layoutRoListHeaderTxtCommodity;
    this.layoutRoListHeaderTxtQty = layoutRoListHeaderTxtQty;
    this.layoutRoListHeaderTxtSeason = layoutRoListHeaderTxtSeason;
    this.layoutRoListHeaderTxtStatus = layoutRoListHeaderTxtStatus;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutReqListHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation; the returned root has no parent until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutReqListHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by addView below rather than here, so inflate hands back the
    // header's own root, which bind casts to RelativeLayout.
    View root = inflater.inflate(R.layout.layout_req_list_header, parent, false);
    // A true flag with a null parent fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutReqListHeaderBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; its id is reported below.
    int id;
    // id is overwritten before each lookup, so after a break it holds the first id that returned
    // null, and later ids are never searched.
    missingId: {
      id = R.id.layout_ro_list_header_dispatched_qty;
      TextView layoutRoListHeaderDispatchedQty = rootView.findViewById(id);
      if (layoutRoListHeaderDispatchedQty == null) {
        break missingId;
      }

      id = R.id.layout_ro_list_header_txt_commodity;
      TextView layoutRoListHeaderTxtCommodity = rootView.findViewById(id);
      if (layoutRoListHeaderTxtCommodity == null) {
        break missingId;
      }

      id = R.id.layout_ro_list_header_txt_qty;
      TextView layoutRoListHeaderTxtQty = rootView.findViewById(id);
      if (layoutRoListHeaderTxtQty == null) {
        break missingId;
      }

      id = R.id.layout_ro_list_header_txt_season;
      TextView layoutRoListHeaderTxtSeason = rootView.findViewById(id);
      if (layoutRoListHeaderTxtSeason == null) {
        break missingId;
      }

      id = R.id.layout_ro_list_header_txt_status;
      TextView layoutRoListHeaderTxtStatus = rootView.findViewById(id);
      if (layoutRoListHeaderTxtStatus == null) {
        break missingId;
      }

      // All five views were found; the cast requires the root to be a RelativeLayout.
      return new LayoutReqListHeaderBinding((RelativeLayout) rootView,
          layoutRoListHeaderDispatchedQty, layoutRoListHeaderTxtCommodity, layoutRoListHeaderTxtQty,
          layoutRoListHeaderTxtSeason, layoutRoListHeaderTxtStatus);
    }
    // For example, a header without a status view breaks on the last check, and the message names
    // layout_ro_list_header_txt_status.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
