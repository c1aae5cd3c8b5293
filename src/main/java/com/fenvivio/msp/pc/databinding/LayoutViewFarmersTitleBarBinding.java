/*
 * Gives callers typed references to the farmers title bar views so they never look them up by id.
 * Both inflate overloads build the view tree and pass its root to bind. bind finds all six child
 * views by id and either returns a binding that holds them or throws, naming the first id it could
 * not find. Every field is final, so one binding always refers to one view tree.
 */
package com.fenvivio.msp.pc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.viewbinding.ViewBinding;

import com.fenvivio.msp.pc.R;

/**
 * The constructor is private, so instances come only from bind, directly or through inflate.
 */
public final class LayoutViewFarmersTitleBarBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout layoutButton;

  @NonNull
  public final ImageButton layoutButtonBack;

  @NonNull
  public final ImageView layoutVehicleListTitleBarImgAdd;

  @NonNull
  public final SearchView layoutVehicleListTitleBarImgSearch;

  @NonNull
  public final ImageView layoutVehicleListTitleBarImgSync;

  @NonNull
  public final TextView layoutVehicleListTitleBarTxtTitle;

  /**
   * Only stores views that bind has already checked for null, so the NonNull fields need no
   * further checks.
   */
  private LayoutViewFarmersTitleBarBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout layoutButton, @NonNull ImageButton layoutButtonBack,
      @NonNull ImageView layoutVehicleListTitleBarImgAdd,
      @NonNull SearchView layoutVehicleListTitleBarImgSearch,
      @NonNull ImageView layoutVehicleListTitleBarImgSync,
      @NonNull TextView layoutVehicleListTitleBarTxtTitle) {
    this.rootView = rootView;
    this.layoutButton = layoutButton;
    this.layoutButtonBack = layoutButtonBack;
    this.layoutVehicleListTitleBarImgAdd = layoutVehicleListTitleBarImgAdd;
    this.layoutVehicleListTitleBarImgSearch = layoutVehicleListTitleBarImgSearch;
    this.layoutVehicleListTitleBarImgSync = layoutVehicleListTitleBarImgSync;
    this.layoutVehicleListTitleBarTxtTitle = layoutVehicleListTitleBarTxtTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutViewFarmersTitleBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutViewFarmersTitleBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, LayoutInflater returns the new root instead of parent, while a
    // non-null parent still supplies layout params. Attaching is done separately below so that
    // bind always receives the inflated root.
    View root = inflater.inflate(R.layout.layout_view_farmers_title_bar, parent, false);
    // parent must be non-null when attachToParent is true, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutViewFarmersTitleBarBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.layout_button;
      LinearLayout layoutButton = rootView.findViewById(id);
      if (layoutButton == null) {
        break missingId;
      }

      id = R.id.layout_button_back;
      ImageButton layoutButtonBack = rootView.findViewById(id);
      if (layoutButtonBack == null) {
        break missingId;
      }

      id = R.id.layout_vehicle_list_title_bar_img_add;
      ImageView layoutVehicleListTitleBarImgAdd = rootView.findViewById(id);
      if (layoutVehicleListTitleBarImgAdd == null) {
        break missingId;
      }

      id = R.id.layout_vehicle_list_title_bar_img_search;
      SearchView layoutVehicleListTitleBarImgSearch = rootView.findViewById(id);
      if (layoutVehicleListTitleBarImgSearch == null) {
        break missingId;
      }

      id = R.id.layout_vehicle_list_title_bar_img_sync;
      ImageView layoutVehicleListTitleBarImgSync = rootView.findViewById(id);
      if (layoutVehicleListTitleBarImgSync == null) {
        break missingId;
      }

      id = R.id.layout_vehicle_list_title_bar_txt_title;
      TextView layoutVehicleListTitleBarTxtTitle = rootView.findViewById(id);
      if (layoutVehicleListTitleBarTxtTitle == null) {
        break missingId;
      }

      // Reached only when all six lookups found a view.
      return new LayoutViewFarmersTitleBarBinding((RelativeLayout) rootView, layoutButton,
          layoutButtonBack, layoutVehicleListTitleBarImgAdd, layoutVehicleListTitleBarImgSearch,
          layoutVehicleListTitleBarImgSync, layoutVehicleListTitleBarTxtTitle);
    }
    // Turns the numeric id into its package:type/name form so the message reads as a resource name
    // rather than an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
