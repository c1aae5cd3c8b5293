/*
 * Binds one grid cell of the layout_farmer_image_grid_view_item resource: a RelativeLayout root
 * holding three ImageView children, reached through the delete, image and sync status fields.
 * inflate creates the cell and forwards it to bind. bind finds the three views by id in a fixed
 * order and throws with the name of the first absent one, rather than returning an object with
 * null fields.
 */
package com.fenvivio.msp.pc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fenvivio.msp.pc.R;

public final class LayoutFarmerImageGridViewItemBinding implements ViewBinding {
  /**
   * The view given to bind, returned by getRoot with its RelativeLayout type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView layoutFarmerImageGridViewItemDelete;

  @NonNull
  public final ImageView layoutFarmerImageGridViewItemImg;

  @NonNull
  public final ImageView layoutFarmerImageGridViewItemSyncStatus;

  private LayoutFarmerImageGridViewItemBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView layoutFarmerImageGridViewItemDelete,
      @NonNull ImageView layoutFarmerImageGridViewItemImg,
      @NonNull ImageView layoutFarmerImageGridViewItemSyncStatus) {
    this.rootView = rootView;
    this.layoutFarmerImageGridViewItemDelete = layoutFarmerImageGridViewItemDelete;
    this.layoutFarmerImageGridViewItemImg = layoutFarmerImageGridViewItemImg;
    this.layoutFarmerImageGridViewItemSyncStatus = layoutFarmerImageGridViewItemSyncStatus;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFarmerImageGridViewItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFarmerImageGridViewItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false to the inflater and adding the view by hand keeps root as the cell itself,
    // which is the view bind expects. A null parent with attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.layout_farmer_image_grid_view_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFarmerImageGridViewItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // The checks run in the order delete, image, sync status. So if both the image and the sync
    // status views were absent, the message would name the image view's id.
    missingId: {
      id = R.id.layout_farmer_image_grid_view_item_delete;
      ImageView layoutFarmerImageGridViewItemDelete = rootView.findViewById(id);
      if (layoutFarmerImageGridViewItemDelete == null) {
        break missingId;
      }

      id = R.id.layout_farmer_image_grid_view_item_img;
      ImageView layoutFarmerImageGridViewItemImg = rootView.findViewById(id);
      if (layoutFarmerImageGridViewItemImg == null) {
        break missingId;
      }

      id = R.id.layout_farmer_image_grid_view_item_sync_status;
      ImageView layoutFarmerImageGridViewItemSyncStatus = rootView.findViewById(id);
      if (layoutFarmerImageGridViewItemSyncStatus == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only here, after all three lookups pass; any other root
      // type throws ClassCastException.
      return new LayoutFarmerImageGridViewItemBinding((RelativeLayout) rootView,
          layoutFarmerImageGridViewItemDelete, layoutFarmerImageGridViewItemImg,
          layoutFarmerImageGridViewItemSyncStatus);
    }
    // Converts the failing numeric id into its resource name so the exception message identifies
    // the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
