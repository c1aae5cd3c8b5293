/*
 * Ties the parent-item row layout to seven typed, non-null view fields under a LinearLayout root:
 * one ImageView and six TextViews. Either inflate overload ends in bind, and bind can also wrap a
 * row view inflated elsewhere. Each child is found by id under the given root. If any child is
 * absent, no object is built, and a NullPointerException naming the missing id is thrown instead.
 * The fields are final and set once in the private constructor.
 */
package com.fenvivio.msp.pc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fenvivio.msp.pc.R;

public final class LayoutDuplicateLotsParentItemBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the incoming view to LinearLayout, so any other root type
   * fails with a ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as ImageView, while the six fields after it are TextViews. A view of a different class
   * under any of these ids makes bind throw a ClassCastException.
   */
  @NonNull
  public final ImageView layoutDuplicateLotsParentBtnExpand;

  @NonNull
  public final TextView layoutDuplicateLotsParentCommodity;

  @NonNull
  public final TextView layoutDuplicateLotsParentDate;

  @NonNull
  public final TextView layoutDuplicateLotsParentFrId;

  @NonNull
  public final TextView layoutDuplicateLotsParentFrName;

  @NonNull
  public final TextView layoutDuplicateLotsParentLotRefNo;

  @NonNull
  public final TextView layoutDuplicateLotsParentStatus;

  /**
   * Called only from bind, once every lookup has returned a view.
   */
  private LayoutDuplicateLotsParentItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView layoutDuplicateLotsParentBtnExpand,
      @NonNull TextView layoutDuplicateLotsParentCommodity,
      @NonNull TextView layoutDuplicateLotsParentDate,
      @NonNull TextView layoutDuplicateLotsParentFrId,
      @NonNull TextView layoutDuplicateLotsParentFrName,
      @NonNull TextView layoutDuplicateLotsParentLotRefNo,
      @NonNull TextView layoutDuplicateLotsParentStatus) {
    this.rootView = rootView;
    this.layoutDuplicateLotsParentBtnExpand = layoutDuplicateLotsParentBtnExpand;
    this.layoutDuplicateLotsParentCommodity = layoutDuplicateLotsParentCommodity;
    this.layoutDuplicateLotsParentDate = layoutDuplicateLotsParentDate;
    this.layoutDuplicateLotsParentFrId = layoutDuplicateLotsParentFrId;
    this.layoutDuplicateLotsParentFrName = layoutDuplicateLotsParentFrName;
    this.layoutDuplicateLotsParentLotRefNo = layoutDuplicateLotsParentLotRefNo;
    this.layoutDuplicateLotsParentStatus = layoutDuplicateLotsParentStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDuplicateLotsParentItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument overload with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDuplicateLotsParentItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is handed over only so the inflater can create fitting layout params. Attaching,
    // if wanted, happens in the next step instead.
    View root = inflater.inflate(R.layout.layout_duplicate_lots_parent_item, parent, false);
    // A true flag with a null parent makes addView throw a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDuplicateLotsParentItemBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block so its resource name can be reported.
    int id;
    missingId: {
      // The seven lookups run in this order, and the first one that fails decides the reported id.
      // For example, if expand and status are both missing, only the expand id appears in the
      // message.
      id = R.id.layout_duplicate_lots_parent_btn_expand;
      ImageView layoutDuplicateLotsParentBtnExpand = rootView.findViewById(id);
      if (layoutDuplicateLotsParentBtnExpand == null) {
        break missingId;
      }

      id = R.id.layout_duplicate_lots_parent_commodity;
      TextView layoutDuplicateLotsParentCommodity = rootView.findViewById(id);
      if (layoutDuplicateLotsParentCommodity == null) {
        break missingId;
      }

      id = R.id.layout_duplicate_lots_parent_date;
      TextView layoutDuplicateLotsParentDate = rootView.findViewById(id);
      if (layoutDuplicateLotsParentDate == null) {
        break missingId;
      }

      id = R.id.layout_duplicate_lots_parent_fr_id;
      TextView layoutDuplicateLotsParentFrId = rootView.findViewById(id);
      if (layoutDuplicateLotsParentFrId == null) {
        break missingId;
      }

      id = R.id.layout_duplicate_lots_parent_fr_name;
      TextView layoutDuplicateLotsParentFrName = rootView.findViewById(id);
      if (layoutDuplicateLotsParentFrName == null) {
        break missingId;
      }

      id = R.id.layout_duplicate_lots_parent_lot_ref_no;
      TextView layoutDuplicateLotsParentLotRefNo = rootView.findViewById(id);
      if (layoutDuplicateLotsParentLotRefNo == null) {
        break missingId;
      }

      id = R.id.layout_duplicate_lots_parent_status;
      TextView layoutDuplicateLotsParentStatus = rootView.findViewById(id);
      if (layoutDuplicateLotsParentStatus == null) {
        break missingId;
      }

      // Only reached with all seven views found.
      return new LayoutDuplicateLotsParentItemBinding((LinearLayout) rootView,
          layoutDuplicateLotsParentBtnExpand, layoutDuplicateLotsParentCommodity,
          layoutDuplicateLotsParentDate, layoutDuplicateLotsParentFrId,
          layoutDuplicateLotsParentFrName, layoutDuplicateLotsParentLotRefNo,
          layoutDuplicateLotsParentStatus);
    }
    // id was set just before the failed lookup, so it names that view. getResourceName converts it
    // to its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
