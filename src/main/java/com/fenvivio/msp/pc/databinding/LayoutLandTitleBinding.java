/*
 * Wraps the title row of a land item: a checkbox, a dropdown image and four text fields for area,
 * farmer ID, owner name and survey number. inflate loads the layout and hands its root to bind.
 * bind finds each child by ID in order, then builds the holder or throws for the first absent ID.
 */
package com.fenvivio.msp.pc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fenvivio.msp.pc.R;

public final class LayoutLandTitleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox checkboxId1;

  @NonNull
  public final ImageView imgDropdown;

  @NonNull
  public final TextView itemArea;

  @NonNull
  public final TextView itemFarmerId;

  @NonNull
  public final TextView itemOwnerName;

  @NonNull
  public final TextView itemSurveyNo;

  /**
   * Same object as rootView; bind assigns the root here instead of finding it by ID.
   */
  @NonNull
  public final LinearLayout linearCellTitle;

  /**
   * Private, so the only way to get an instance is through bind or the inflate methods that call
   * it.
   */
  private LayoutLandTitleBinding(@NonNull LinearLayout rootView, @NonNull CheckBox checkboxId1,
      @NonNull ImageView imgDropdown, @NonNull TextView itemArea, @NonNull TextView itemFarmerId,
      @NonNull TextView itemOwnerName, @NonNull TextView itemSurveyNo,
      @NonNull LinearLayout linearCellTitle) {
    this.rootView = rootView;
    this.checkboxId1 = checkboxId1;
    this.imgDropdown = imgDropdown;
    this.itemArea = itemArea;
    this.itemFarmerId = itemFarmerId;
    this.itemOwnerName = itemOwnerName;
    this.itemSurveyNo = itemSurveyNo;
    this.linearCellTitle = linearCellTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLandTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLandTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater size the root for that container without
    // adding it, so the returned root is what bind expects.
    View root = inflater.inflate(R.layout.layout_land_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLandTitleBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first one missing is reported by its resource name.
    int id;
    // Any break out of this block skips the constructor call and goes to the throw, with id naming
    // the lookup that found nothing.
    missingId: {
      // Because lookups run in this order, a layout lacking both checkbox_id1 and item_area
      // reports checkbox_id1.
      id = R.id.checkbox_id1;
      CheckBox checkboxId1 = rootView.findViewById(id);
      if (checkboxId1 == null) {
        break missingId;
      }

      id = R.id.img_dropdown;
      ImageView imgDropdown = rootView.findViewById(id);
      if (imgDropdown == null) {
        break missingId;
      }

      id = R.id.item_area;
      TextView itemArea = rootView.findViewById(id);
      if (itemArea == null) {
        break missingId;
      }

      id = R.id.item_farmer_id;
      TextView itemFarmerId = rootView.findViewById(id);
      if (itemFarmerId == null) {
        break missingId;
      }

      id = R.id.item_owner_name;
      TextView itemOwnerName = rootView.findViewById(id);
      if (itemOwnerName == null) {
        break missingId;
      }

      id = R.id.item_survey_no;
      TextView itemSurveyNo = rootView.findViewById(id);
      if (itemSurveyNo == null) {
        break missingId;
      }

      // Cast rather than looked up, so it adds no failure path beyond a ClassCastException when
      // the root is not a LinearLayout.
      LinearLayout linearCellTitle = (LinearLayout) rootView;

      return new LayoutLandTitleBinding((LinearLayout) rootView, checkboxId1, imgDropdown, itemArea,
          itemFarmerId, itemOwnerName, itemSurveyNo, linearCellTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
