/*
 * Binds the ro list header layout: seven TextViews under a RelativeLayout root. It shares the
 * dispatched quantity, commodity, quantity and status ids with LayoutReqListHeaderBinding, and
 * adds saved quantity, create dispatch and dispatch-to. inflate builds the tree and passes its
 * root to bind. bind resolves the seven ids in a fixed order and constructs the binding only when
 * none is absent. Otherwise the first absent id ends the lookups and is reported by name in a
 * NullPointerException.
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

public final class LayoutRoListHeaderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView layoutRoListHeaderDispatchedQty;

  @NonNull
  public final TextView layoutRoListHeaderSavedQty;

  @NonNull
  public final TextView layoutRoListHeaderTxtCommodity;

  @NonNull
  public final TextView layoutRoListHeaderTxtCreateDispatch;

  @NonNull
  public final TextView layoutRoListHeaderTxtDispatchTo;

  @NonNull
  public final TextView layoutRoListHeaderTxtQty;

  @NonNull
  public final TextView layoutRoListHeaderTxtStatus;

  /**
   * A private constructor reachable only from bind, so each field is non-null whenever an instance
   * exists.
   */
  private LayoutRoListHeaderBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView layoutRoListHeaderDispatchedQty,
      @NonNull TextView layoutRoListHeaderSavedQty,
      @NonNull TextView layoutRoListHeaderTxtCommodity,
      @NonNull TextView layoutRoListHeaderTxtCreateDispatch,
      @NonNull TextView layoutRoListHeaderTxtDispatchTo, @NonNull TextView layoutRoListHeaderTxtQty,
      @NonNull TextView layoutRoListHeaderTxtStatus) {
    this.rootView = rootView;
    this.layoutRoListHeaderDispatchedQty = layoutRoListHeaderDispatchedQty;
    this.layoutRoListHeaderSavedQty = layoutRoListHeaderSavedQty;
    this.layoutRoListHeaderTxtCommodity = layoutRoListHeaderTxtCommodity;
    this.layoutRoListHeaderTxtCreateDispatch = layoutRoListHeaderTxtCreateDispatch;
    this.layoutRoListHeaderTxtDispatchTo = layoutRoListHeaderTxtDispatchTo;
    this.layoutRoListHeaderTxtQty = layoutRoListHeaderTxtQty;
    this.layoutRoListHeaderTxtStatus = layoutRoListHeaderTxtStatus;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRoListHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation; the caller attaches getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRoListHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns this layout's own root instead of parent, which bind casts to RelativeLayout; parent
    // only lends layout parameters.
    View root = inflater.inflate(R.layout.layout_ro_list_header, parent, false);
    // When the flag is true, parent must not be null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRoListHeaderBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; its id is reported below.
    int id;
    // Because id is set before each search, a break leaves it at the failing view, and views after
    // it are not searched.
    missingId: {
      id = R.id.layout_ro_list_header_dispatched_qty;
      TextView layoutRoListHeaderDispatchedQty = rootView.findViewById(id);
      if (layoutRoListHeaderDispatchedQty == null) {
        break missingId;
      }

      // One of the three ids this header has beyond the request-list header's set.
      id = R.id.layout_ro_list_header_saved_qty;
      TextView layoutRoListHeaderSavedQty = rootView.findViewById(id);
      if (layoutRoListHeaderSavedQty == null) {
        break missingId;
      }

      id = R.id.layout_ro_list_header_txt_commodity;
      TextView layoutRoListHeaderTxtCommodity = rootView.findViewById(id);
      if (layoutRoListHeaderTxtCommodity == null) {
        break missingId;
      }

      id = R.id.layout_ro_list_header_txt_create_dispatch;
      TextView layoutRoListHeaderTxtCreateDispatch = rootView.findViewById(id);
      if (layoutRoListHeaderTxtCreateDispatch == null) {
        break missingId;
      }

      id = R.id.layout_ro_list_header_txt_dispatch_to;
      TextView layoutRoListHeaderTxtDispatchTo = rootView.findViewById(id);
      if (layoutRoListHeaderTxtDispatchTo == null) {
        break missingId;
      }

      id = R.id.layout_ro_list_header_txt_qty;
      TextView layoutRoListHeaderTxtQty = rootView.findViewById(id);
      if (layoutRoListHeaderTxtQty == null) {
        break missingId;
      }

      id = R.id.layout_ro_list_header_txt_status;
      TextView layoutRoListHeaderTxtStatus = rootView.findViewById(id);
      if (layoutRoListHeaderTxtStatus == null) {
        break missingId;
      }

      // All seven views resolved; a root that is not a RelativeLayout throws ClassCastException
      // here.
      return new LayoutRoListHeaderBinding((RelativeLayout) rootView,
          layoutRoListHeaderDispatchedQty, layoutRoListHeaderSavedQty,
          layoutRoListHeaderTxtCommodity, layoutRoListHeaderTxtCreateDispatch,
          layoutRoListHeaderTxtDispatchTo, layoutRoListHeaderTxtQty, layoutRoListHeaderTxtStatus);
    }
    // If, say, the dispatch-to view is absent, the four lookups before it succeed, and the message
    // names layout_ro_list_header_txt_dispatch_to.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
