/*
 * Wraps one row of the layout_farmer_additional_info_land_limit_details_list_item resource. The
 * row has a LinearLayout root, edit and delete image buttons, a disclosure image and three text
 * views, each exposed as a final field. The static inflate methods create the row and pass it to
 * bind, and bind can also be applied to an existing row view. The header layout field is not
 * looked up by id: bind uses the root itself as that view, so getRoot and
 * layoutFarmerAdditionalInfoLandDetHeaderLayout return the same object.
 */
package com.fenvivio.msp.pc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fenvivio.msp.pc.R;

public final class LayoutFarmerAdditionalInfoLandLimitDetailsListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The same object as rootView, taken in bind by casting the root rather than by an id lookup. A
   * change made through either reference affects the one view.
   */
  @NonNull
  public final LinearLayout layoutFarmerAdditionalInfoLandDetHeaderLayout;

  /**
   * Six child fields are found by id. Each is non-null once the object exists, because bind throws
   * before construction if any lookup fails.
   */
  @NonNull
  public final ImageButton layoutFarmerAdditionalInfoLandLimitDetailsListItemBtnDelete;

  @NonNull
  public final ImageButton layoutFarmerAdditionalInfoLandLimitDetailsListItemBtnEdit;

  @NonNull
  public final ImageView layoutFarmerAdditionalInfoLandLimitDetailsListItemImgDisclosure;

  @NonNull
  public final TextView layoutFarmerAdditionalInfoLandLimitDetailsListItemTxtCom;

  @NonNull
  public final TextView layoutFarmerAdditionalInfoLandLimitDetailsListItemTxtLandStatus;

  @NonNull
  public final TextView layoutFarmerAdditionalInfoLandLimitDetailsListItemTxtLimit;

  /**
   * Only stores its arguments; the root arrives twice, as rootView and as the header layout.
   */
  private LayoutFarmerAdditionalInfoLandLimitDetailsListItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout layoutFarmerAdditionalInfoLandDetHeaderLayout,
      @NonNull ImageButton layoutFarmerAdditionalInfoLandLimitDetailsListItemBtnDelete,
      @NonNull ImageButton layoutFarmerAdditionalInfoLandLimitDetailsListItemBtnEdit,
      @NonNull ImageView layoutFarmerAdditionalInfoLandLimitDetailsListItemImgDisclosure,
      @NonNull TextView layoutFarmerAdditionalInfoLandLimitDetailsListItemTxtCom,
      @NonNull TextView layoutFarmerAdditionalInfoLandLimitDetailsListItemTxtLandStatus,
      @NonNull TextView layoutFarmerAdditionalInfoLandLimitDetailsListItemTxtLimit) {
    this.rootView = rootView;
    this.layoutFarmerAdditionalInfoLandDetHeaderLayout = layoutFarmerAdditionalInfoLandDetHeaderLayout;
    this.layoutFarmerAdditionalInfoLandLimitDetailsListItemBtnDelete = layoutFarmerAdditionalInfoLandLimitDetailsListItemBtnDelete;
    this.layoutFarmerAdditionalInfoLandLimitDetailsListItemBtnEdit = layoutFarmerAdditionalInfoLandLimitDetailsListItemBtnEdit;
    this.layoutFarmerAdditionalInfoLandLimitDetailsListItemImgDisclosure = layoutFarmerAdditionalInfoLandLimitDetailsListItemImgDisclosure;
    this.layoutFarmerAdditionalInfoLandLimitDetailsListItemTxtCom = layoutFarmerAdditionalInfoLandLimitDetailsListItemTxtCom;
    this.layoutFarmerAdditionalInfoLandLimitDetailsListItemTxtLandStatus = layoutFarmerAdditionalInfoLandLimitDetailsListItemTxtLandStatus;
    this.layoutFarmerAdditionalInfoLandLimitDetailsListItemTxtLimit = layoutFarmerAdditionalInfoLandLimitDetailsListItemTxtLimit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same LinearLayout that the header layout field holds.
    return rootView;
  }

  @NonNull
  public static LayoutFarmerAdditionalInfoLandLimitDetailsListItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Leaves the row detached and without parent layout parameters; the caller must place it in a
    // hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFarmerAdditionalInfoLandLimitDetailsListItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the returned view is the row root itself. When attachToParent is
    // true, the row is added to parent on the next line, and a null parent then throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.layout_farmer_additional_info_land_limit_details_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFarmerAdditionalInfoLandLimitDetailsListItemBinding bind(
      @NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // id starts unassigned, but the first statement cannot break, and each later break follows an
    // assignment to id. So the code after the block always reads an assigned id.
    missingId: {
      // The cast runs before any lookup: a root that is not a LinearLayout throws
      // ClassCastException at once, before a missing child can be reported. No null check is
      // needed, because this is the view being bound.
      LinearLayout layoutFarmerAdditionalInfoLandDetHeaderLayout = (LinearLayout) rootView;

      // Lookups follow field order. If both the edit button and the limit text were absent, id
      // would stop at the edit button's id, and only that name would reach the message.
      id = R.id.layout_farmer_additional_info_land_limit_details_list_item_btn_delete;
      ImageButton layoutFarmerAdditionalInfoLandLimitDetailsListItemBtnDelete = rootView.findViewById(id);
      if (layoutFarmerAdditionalInfoLandLimitDetailsListItemBtnDelete == null) {
        break missingId;
      }

      id = R.id.layout_farmer_additional_info_land_limit_details_list_item_btn_edit;
      ImageButton layoutFarmerAdditionalInfoLandLimitDetailsListItemBtnEdit = rootView.findViewById(id);
      if (layoutFarmerAdditionalInfoLandLimitDetailsListItemBtnEdit == null) {
        break missingId;
      }

      id = R.id.layout_farmer_additional_info_land_limit_details_list_item_img_disclosure;
      ImageView layoutFarmerAdditionalInfoLandLimitDetailsListItemImgDisclosure = rootView.findViewById(id);
      if (layoutFarmerAdditionalInfoLandLimitDetailsListItemImgDisclosure == null) {
        break missingId;
      }

      id = R.id.layout_farmer_additional_info_land_limit_details_list_item_txt_com;
      TextView layoutFarmerAdditionalInfoLandLimitDetailsListItemTxtCom = rootView.findViewById(id);
      if (layoutFarmerAdditionalInfoLandLimitDetailsListItemTxtCom == null) {
        break missingId;
      }

      id = R.id.layout_farmer_additional_info_land_limit_details_list_item_txt_land_status;
      TextView layoutFarmerAdditionalInfoLandLimitDetailsListItemTxtLandStatus = rootView.findViewById(id);
      if (layoutFarmerAdditionalInfoLandLimitDetailsListItemTxtLandStatus == null) {
        break missingId;
      }

      id = R.id.layout_farmer_additional_info_land_limit_details_list_item_txt_limit;
      TextView layoutFarmerAdditionalInfoLandLimitDetailsListItemTxtLimit = rootView.findViewById(id);
      if (layoutFarmerAdditionalInfoLandLimitDetailsListItemTxtLimit == null) {
        break missingId;
      }

      return new LayoutFarmerAdditionalInfoLandLimitDetailsListItemBinding((LinearLayout) rootView,
          layoutFarmerAdditionalInfoLandDetHeaderLayout,
          layoutFarmerAdditionalInfoLandLimitDetailsListItemBtnDelete,
          layoutFarmerAdditionalInfoLandLimitDetailsListItemBtnEdit,
          layoutFarmerAdditionalInfoLandLimitDetailsListItemImgDisclosure,
          layoutFarmerAdditionalInfoLandLimitDetailsListItemTxtCom,
          layoutFarmerAdditionalInfoLandLimitDetailsListItemTxtLandStatus,
          layoutFarmerAdditionalInfoLandLimitDetailsListItemTxtLimit);
    }
    // getResourceName gives the full package:type/entry name of the failing id, which is appended
    // to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
