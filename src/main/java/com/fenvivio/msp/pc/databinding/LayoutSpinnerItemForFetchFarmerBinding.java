/*
 * Binds the layout_spinner_item_for_fetch_farmer layout: a LinearLayout root containing one
 * required label TextView. Both inflate overloads end in bind. bind exposes the root twice, as the
 * private rootView and as the public layoutSpinnerItemForFetchFarmer, together with the label
 * found by ID.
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

public final class LayoutSpinnerItemForFetchFarmerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView, exposed as a public field so callers can reach the root LinearLayout
   * without going through getRoot.
   */
  @NonNull
  public final LinearLayout layoutSpinnerItemForFetchFarmer;

  @NonNull
  public final TextView layoutSpinnerItemForLblFetchFarmer;

  private LayoutSpinnerItemForFetchFarmerBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout layoutSpinnerItemForFetchFarmer,
      @NonNull TextView layoutSpinnerItemForLblFetchFarmer) {
    this.rootView = rootView;
    this.layoutSpinnerItemForFetchFarmer = layoutSpinnerItemForFetchFarmer;
    this.layoutSpinnerItemForLblFetchFarmer = layoutSpinnerItemForLblFetchFarmer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSpinnerItemForFetchFarmerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSpinnerItemForFetchFarmerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_spinner_item_for_fetch_farmer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSpinnerItemForFetchFarmerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root is cast before the label lookup, so a root that is not a LinearLayout fails with
      // ClassCastException even when the label is present.
      LinearLayout layoutSpinnerItemForFetchFarmer = (LinearLayout) rootView;

      // If the label is absent, the break skips the return, and id still holds this ID for the
      // error message.
      id = R.id.layout_spinner_item_for_lbl_fetch_farmer;
      TextView layoutSpinnerItemForLblFetchFarmer = rootView.findViewById(id);
      if (layoutSpinnerItemForLblFetchFarmer == null) {
        break missingId;
      }

      return new LayoutSpinnerItemForFetchFarmerBinding((LinearLayout) rootView,
          layoutSpinnerItemForFetchFarmer, layoutSpinnerItemForLblFetchFarmer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
