/*
 * Binds the four required views of layout activity_view_multiple_land_records_msp to final fields
 * under a RelativeLayout root. Inflating or binding follows one path: inflate creates the tree,
 * and bind looks each view up by ID. bind throws on the first view it cannot find and otherwise
 * builds the binding through the private constructor.
 */
package com.fenvivio.msp.pc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.fenvivio.msp.pc.R;

public final class ActivityViewMultipleLandRecordsMspBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout listLinearLayout;

  @NonNull
  public final ListView listviewLandDetails;

  @NonNull
  public final Toolbar toolbarLandDetails;

  @NonNull
  public final AppBarLayout toolbarLayout;

  /**
   * Callers get instances only from bind, so the four stored views are never null.
   */
  private ActivityViewMultipleLandRecordsMspBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout listLinearLayout, @NonNull ListView listviewLandDetails,
      @NonNull Toolbar toolbarLandDetails, @NonNull AppBarLayout toolbarLayout) {
    this.rootView = rootView;
    this.listLinearLayout = listLinearLayout;
    this.listviewLandDetails = listviewLandDetails;
    this.toolbarLandDetails = toolbarLandDetails;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityViewMultipleLandRecordsMspBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityViewMultipleLandRecordsMspBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only supplies layout params here; it is attached afterwards, so bind
    // still receives the layout's own root.
    View root = inflater.inflate(R.layout.activity_view_multiple_land_records_msp, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityViewMultipleLandRecordsMspBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its ID.
    int id;
    // The labelled block lets each missing lookup jump straight to the error path below with id
    // naming that view.
    missingId: {
      id = R.id.list_linear_layout;
      LinearLayout listLinearLayout = rootView.findViewById(id);
      if (listLinearLayout == null) {
        break missingId;
      }

      id = R.id.listview_land_details;
      ListView listviewLandDetails = rootView.findViewById(id);
      if (listviewLandDetails == null) {
        break missingId;
      }

      id = R.id.toolbar_land_details;
      Toolbar toolbarLandDetails = rootView.findViewById(id);
      if (toolbarLandDetails == null) {
        break missingId;
      }

      // The same R.id.toolbar_layout constant is looked up by the pin-list binding, so IDs are
      // shared across layouts and each lookup stays confined to its own root's subtree.
      id = R.id.toolbar_layout;
      AppBarLayout toolbarLayout = rootView.findViewById(id);
      if (toolbarLayout == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws ClassCastException after all
      // lookups have passed.
      return new ActivityViewMultipleLandRecordsMspBinding((RelativeLayout) rootView, listLinearLayout,
          listviewLandDetails, toolbarLandDetails, toolbarLayout);
    }
    // Runs only after a break, turning id into a readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
