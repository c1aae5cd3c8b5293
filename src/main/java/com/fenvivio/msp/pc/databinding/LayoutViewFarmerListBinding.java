/*
 * Binds a layout whose RelativeLayout root holds a single ListView, exposed as a final field.
 * inflate creates the tree and always goes through bind. bind checks the one ID and throws a
 * NullPointerException with its resource name when that ID is absent.
 */
package com.fenvivio.msp.pc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fenvivio.msp.pc.R;

public final class LayoutViewFarmerListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ListView layoutViewFarmerListView;

  private LayoutViewFarmerListBinding(@NonNull RelativeLayout rootView,
      @NonNull ListView layoutViewFarmerListView) {
    this.rootView = rootView;
    this.layoutViewFarmerListView = layoutViewFarmerListView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutViewFarmerListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutViewFarmerListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is honored by addView rather than by the inflater, so inflate returns the
    // layout root. A true flag with a null parent throws at addView.
    View root = inflater.inflate(R.layout.layout_view_farmer_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutViewFarmerListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.layout_view_farmer_list_view;
      ListView layoutViewFarmerListView = rootView.findViewById(id);
      if (layoutViewFarmerListView == null) {
        break missingId;
      }

      // Reached only when the ListView was found. The root itself must be a RelativeLayout or the
      // cast throws.
      return new LayoutViewFarmerListBinding((RelativeLayout) rootView, layoutViewFarmerListView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
