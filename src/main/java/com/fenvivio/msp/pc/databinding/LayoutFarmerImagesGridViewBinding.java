/*
 * Binds the layout_farmer_images_grid_view resource: a RelativeLayout root containing a GridView,
 * a Toolbar and an AppBarLayout, each exposed as a final field. inflate builds the tree and passes
 * it to bind. bind looks up each child by id and returns the object only when all three exist;
 * otherwise it throws NullPointerException naming the missing id.
 */
package com.fenvivio.msp.pc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.fenvivio.msp.pc.R;

public final class LayoutFarmerImagesGridViewBinding implements ViewBinding {
  /**
   * The view given to bind; getRoot returns it typed as RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final GridView layoutFarmerImagesGridViewGv;

  @NonNull
  public final Toolbar toolbarFarmerImagesGridViewGv;

  @NonNull
  public final AppBarLayout toolbarLayoutFarmerImagesGridView;

  private LayoutFarmerImagesGridViewBinding(@NonNull RelativeLayout rootView,
      @NonNull GridView layoutFarmerImagesGridViewGv,
      @NonNull Toolbar toolbarFarmerImagesGridViewGv,
      @NonNull AppBarLayout toolbarLayoutFarmerImagesGridView) {
    this.rootView = rootView;
    this.layoutFarmerImagesGridViewGv = layoutFarmerImagesGridViewGv;
    this.toolbarFarmerImagesGridViewGv = toolbarFarmerImagesGridViewGv;
    this.toolbarLayoutFarmerImagesGridView = toolbarLayoutFarmerImagesGridView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFarmerImagesGridViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached tree that has no parent layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFarmerImagesGridViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // If a parent is given, it only supplies layout parameters here; attachment happens on the
    // following lines. With attachToParent true, the parent must be non-null.
    View root = inflater.inflate(R.layout.layout_farmer_images_grid_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFarmerImagesGridViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // The three lookups stop at the first null. For example, a tree that has the grid view but
    // neither the toolbar nor the app bar reports the toolbar's id.
    missingId: {
      id = R.id.layout_farmer_images_grid_view_gv;
      GridView layoutFarmerImagesGridViewGv = rootView.findViewById(id);
      if (layoutFarmerImagesGridViewGv == null) {
        break missingId;
      }

      id = R.id.toolbar_farmer_images_grid_view_gv;
      Toolbar toolbarFarmerImagesGridViewGv = rootView.findViewById(id);
      if (toolbarFarmerImagesGridViewGv == null) {
        break missingId;
      }

      id = R.id.toolbar_layout_farmer_images_grid_view;
      AppBarLayout toolbarLayoutFarmerImagesGridView = rootView.findViewById(id);
      if (toolbarLayoutFarmerImagesGridView == null) {
        break missingId;
      }

      // The cast to RelativeLayout happens only after every lookup has succeeded.
      return new LayoutFarmerImagesGridViewBinding((RelativeLayout) rootView,
          layoutFarmerImagesGridViewGv, toolbarFarmerImagesGridViewGv,
          toolbarLayoutFarmerImagesGridView);
    }
    // Reached only by a break; the id still holds the failed lookup, and its resource name goes
    // into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
