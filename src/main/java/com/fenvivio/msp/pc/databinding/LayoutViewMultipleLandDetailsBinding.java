/*
 * Gives callers typed references to the four text views of the multiple land details layout:
 * khata, owner, survey and total land. inflate builds the tree and hands its root to bind. bind
 * finds each text view by id and either returns the binding or throws, naming the first id it
 * could not find.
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

public final class LayoutViewMultipleLandDetailsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView layoutMultipleKhata;

  @NonNull
  public final TextView layoutMultipleOwner;

  @NonNull
  public final TextView layoutMultipleSurvey;

  @NonNull
  public final TextView layoutMultipleTotalLand;

  /**
   * Holds only views that bind has already checked for null.
   */
  private LayoutViewMultipleLandDetailsBinding(@NonNull LinearLayout rootView,
      @NonNull TextView layoutMultipleKhata, @NonNull TextView layoutMultipleOwner,
      @NonNull TextView layoutMultipleSurvey, @NonNull TextView layoutMultipleTotalLand) {
    this.rootView = rootView;
    this.layoutMultipleKhata = layoutMultipleKhata;
    this.layoutMultipleOwner = layoutMultipleOwner;
    this.layoutMultipleSurvey = layoutMultipleSurvey;
    this.layoutMultipleTotalLand = layoutMultipleTotalLand;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutViewMultipleLandDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutViewMultipleLandDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so inflate returns the inflated root itself, which bind then
    // searches.
    View root = inflater.inflate(R.layout.layout_view_multiple_land_details, parent, false);
    // When attachToParent is true, parent must be non-null because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutViewMultipleLandDetailsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.layout_multiple_khata;
      TextView layoutMultipleKhata = rootView.findViewById(id);
      if (layoutMultipleKhata == null) {
        break missingId;
      }

      id = R.id.layout_multiple_owner;
      TextView layoutMultipleOwner = rootView.findViewById(id);
      if (layoutMultipleOwner == null) {
        break missingId;
      }

      id = R.id.layout_multiple_survey;
      TextView layoutMultipleSurvey = rootView.findViewById(id);
      if (layoutMultipleSurvey == null) {
        break missingId;
      }

      id = R.id.layout_multiple_total_land;
      TextView layoutMultipleTotalLand = rootView.findViewById(id);
      if (layoutMultipleTotalLand == null) {
        break missingId;
      }

      // Reached only when all four text views were found.
      return new LayoutViewMultipleLandDetailsBinding((LinearLayout) rootView,
          layoutMultipleKhata, layoutMultipleOwner, layoutMultipleSurvey, layoutMultipleTotalLand);
    }
    // Renders the missing id as a package:type/name string for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
