/*
 * Inflates R.layout.layout_farmer_registration_title_bar and binds its RelativeLayout root, an
 * ImageButton and a TextView to final fields. Each inflate overload hands the new root to bind.
 * bind finds the two children by id in a fixed order and throws a NullPointerException naming the
 * first id it cannot find. Otherwise it builds the instance through the private constructor.
 */
package com.fenvivio.msp.pc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fenvivio.msp.pc.R;

public final class LayoutFarmerRegistrationTitleBarBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton layoutFarmRegTitleBarPendingDetailsFarmer;

  @NonNull
  public final TextView layoutFarmRegTitleBarTxtTitle;

  private LayoutFarmerRegistrationTitleBarBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageButton layoutFarmRegTitleBarPendingDetailsFarmer,
      @NonNull TextView layoutFarmRegTitleBarTxtTitle) {
    this.rootView = rootView;
    this.layoutFarmRegTitleBarPendingDetailsFarmer = layoutFarmRegTitleBarPendingDetailsFarmer;
    this.layoutFarmRegTitleBarTxtTitle = layoutFarmRegTitleBarTxtTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFarmerRegistrationTitleBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFarmerRegistrationTitleBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the new view itself. With true it would return the parent
    // instead, and bind would search the wrong root.
    View root = inflater.inflate(R.layout.layout_farmer_registration_title_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFarmerRegistrationTitleBarBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // The ImageButton is checked first, so if both ids are absent the exception names this one.
      id = R.id.layout_farm_reg_title_bar_pending_details_farmer;
      ImageButton layoutFarmRegTitleBarPendingDetailsFarmer = rootView.findViewById(id);
      if (layoutFarmRegTitleBarPendingDetailsFarmer == null) {
        break missingId;
      }

      id = R.id.layout_farm_reg_title_bar_txt_title;
      TextView layoutFarmRegTitleBarTxtTitle = rootView.findViewById(id);
      if (layoutFarmRegTitleBarTxtTitle == null) {
        break missingId;
      }

      return new LayoutFarmerRegistrationTitleBarBinding((RelativeLayout) rootView,
          layoutFarmRegTitleBarPendingDetailsFarmer, layoutFarmRegTitleBarTxtTitle);
    }
    // The message is built only after a lookup fails. getResourceName turns the numeric id into a
    // name of the form package:id/entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
