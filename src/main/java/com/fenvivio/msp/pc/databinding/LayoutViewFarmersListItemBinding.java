/*
 * Binds a list-item layout: a LinearLayout root with four TextViews for Fname, MobNo, RegId and
 * Status. Either inflate overload builds the row from its layout resource and passes it to bind.
 * bind finds the four children in that order and constructs the binding, or throws a
 * NullPointerException naming the first ID it could not find.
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

/**
 * Holding an instance avoids repeating the four findViewById calls each time the same row is
 * filled.
 */
public final class LayoutViewFarmersListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView layoutViewFarmerListItemTxtFname;

  @NonNull
  public final TextView layoutViewFarmerListItemTxtMobNo;

  @NonNull
  public final TextView layoutViewFarmerListItemTxtRegId;

  @NonNull
  public final TextView layoutViewFarmerListItemTxtStatus;

  private LayoutViewFarmersListItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView layoutViewFarmerListItemTxtFname,
      @NonNull TextView layoutViewFarmerListItemTxtMobNo,
      @NonNull TextView layoutViewFarmerListItemTxtRegId,
      @NonNull TextView layoutViewFarmerListItemTxtStatus) {
    this.rootView = rootView;
    this.layoutViewFarmerListItemTxtFname = layoutViewFarmerListItemTxtFname;
    this.layoutViewFarmerListItemTxtMobNo = layoutViewFarmerListItemTxtMobNo;
    this.layoutViewFarmerListItemTxtRegId = layoutViewFarmerListItemTxtRegId;
    this.layoutViewFarmerListItemTxtStatus = layoutViewFarmerListItemTxtStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutViewFarmersListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutViewFarmersListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; addView below does, so the returned root is the item
    // layout and not the parent.
    View root = inflater.inflate(R.layout.layout_view_farmers_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view tree that holds these IDs, not only one made by inflate. The root passed in
   * is what getRoot returns.
   */
  @NonNull
  public static LayoutViewFarmersListItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups stop at the first null. With Fname present but MobNo absent, RegId and Status are
      // never searched and the message names MobNo's ID.
      id = R.id.layout_view_farmer_list_item_txt_fname;
      TextView layoutViewFarmerListItemTxtFname = rootView.findViewById(id);
      if (layoutViewFarmerListItemTxtFname == null) {
        break missingId;
      }

      id = R.id.layout_view_farmer_list_item_txt_mob_no;
      TextView layoutViewFarmerListItemTxtMobNo = rootView.findViewById(id);
      if (layoutViewFarmerListItemTxtMobNo == null) {
        break missingId;
      }

      id = R.id.layout_view_farmer_list_item_txt_reg_id;
      TextView layoutViewFarmerListItemTxtRegId = rootView.findViewById(id);
      if (layoutViewFarmerListItemTxtRegId == null) {
        break missingId;
      }

      id = R.id.layout_view_farmer_list_item_txt_status;
      TextView layoutViewFarmerListItemTxtStatus = rootView.findViewById(id);
      if (layoutViewFarmerListItemTxtStatus == null) {
        break missingId;
      }

      // Reached only when all four TextViews were found. The root must be a LinearLayout or the
      // cast throws ClassCastException.
      return new LayoutViewFarmersListItemBinding((LinearLayout) rootView,
          layoutViewFarmerListItemTxtFname, layoutViewFarmerListItemTxtMobNo,
          layoutViewFarmerListItemTxtRegId, layoutViewFarmerListItemTxtStatus);
    }
    // getResourceName turns the int ID into a readable name such as
    // "com.fenvivio.msp.pc:id/layout_view_farmer_list_item_txt_status" for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
