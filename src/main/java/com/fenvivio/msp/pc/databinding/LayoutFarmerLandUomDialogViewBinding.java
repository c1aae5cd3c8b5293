/*
 * Inflates R.layout.layout_farmer_land_uom_dialog_view and keeps typed references to its
 * RelativeLayout root and three children: an EditText, a TableLayout and a TextView. Both inflate
 * overloads pass the new root to bind. bind looks up each child by id and calls the private
 * constructor only once all three are found, so every instance has all four references set. If the
 * layout lacks one of the ids, bind throws a NullPointerException that names that id.
 */
package com.fenvivio.msp.pc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fenvivio.msp.pc.R;

public final class LayoutFarmerLandUomDialogViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText layoutFarmerAdditionalInfoEdtLandArea;

  @NonNull
  public final TableLayout layoutFarmerAdditionalInfoLandDetReqTableLayout;

  @NonNull
  public final TextView layoutFarmerAdditionalInfoTxtLandUom;

  /**
   * The constructor is private, so bind is the only way to build an instance, and bind passes only
   * views it has already checked for null.
   */
  private LayoutFarmerLandUomDialogViewBinding(@NonNull RelativeLayout rootView,
      @NonNull EditText layoutFarmerAdditionalInfoEdtLandArea,
      @NonNull TableLayout layoutFarmerAdditionalInfoLandDetReqTableLayout,
      @NonNull TextView layoutFarmerAdditionalInfoTxtLandUom) {
    this.rootView = rootView;
    this.layoutFarmerAdditionalInfoEdtLandArea = layoutFarmerAdditionalInfoEdtLandArea;
    this.layoutFarmerAdditionalInfoLandDetReqTableLayout = layoutFarmerAdditionalInfoLandDetReqTableLayout;
    this.layoutFarmerAdditionalInfoTxtLandUom = layoutFarmerAdditionalInfoTxtLandUom;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFarmerLandUomDialogViewBinding inflate(@NonNull LayoutInflater inflater) {
    // The parent is null here, so the inflater has no container to build layout params from, and
    // the layout attributes on the root in XML are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFarmerLandUomDialogViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is always inflated unattached, and the parent only supplies layout params. With
    // attachToParent true the parent must not be null, or the addView call below throws.
    View root = inflater.inflate(R.layout.layout_farmer_land_uom_dialog_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFarmerLandUomDialogViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.layout_farmer_additional_info_edt_land_area;
      EditText layoutFarmerAdditionalInfoEdtLandArea = rootView.findViewById(id);
      if (layoutFarmerAdditionalInfoEdtLandArea == null) {
        break missingId;
      }

      id = R.id.layout_farmer_additional_info_land_det_req_table_layout;
      TableLayout layoutFarmerAdditionalInfoLandDetReqTableLayout = rootView.findViewById(id);
      if (layoutFarmerAdditionalInfoLandDetReqTableLayout == null) {
        break missingId;
      }

      id = R.id.layout_farmer_additional_info_txt_land_uom;
      TextView layoutFarmerAdditionalInfoTxtLandUom = rootView.findViewById(id);
      if (layoutFarmerAdditionalInfoTxtLandUom == null) {
        break missingId;
      }

      // The root must be a RelativeLayout. Any other view type fails this cast with
      // ClassCastException, but only after all three lookups have succeeded.
      return new LayoutFarmerLandUomDialogViewBinding((RelativeLayout) rootView,
          layoutFarmerAdditionalInfoEdtLandArea, layoutFarmerAdditionalInfoLandDetReqTableLayout,
          layoutFarmerAdditionalInfoTxtLandUom);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
