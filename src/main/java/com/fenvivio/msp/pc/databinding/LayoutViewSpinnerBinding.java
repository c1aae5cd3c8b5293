/*
 * Binds a LinearLayout root holding two Spinners, one found by spn_view_dipatch_season_id and one
 * by spn_view_dispatch_status. Either inflate overload inflates the layout and calls bind. bind
 * requires both spinners and throws with the missing one's resource name; otherwise it casts the
 * root and constructs the binding.
 */
package com.fenvivio.msp.pc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fenvivio.msp.pc.R;

public final class LayoutViewSpinnerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Spinner spnViewDipatchSeasonId;

  @NonNull
  public final Spinner spnViewDispatchStatus;

  private LayoutViewSpinnerBinding(@NonNull LinearLayout rootView,
      @NonNull Spinner spnViewDipatchSeasonId, @NonNull Spinner spnViewDispatchStatus) {
    this.rootView = rootView;
    this.spnViewDipatchSeasonId = spnViewDipatchSeasonId;
    this.spnViewDispatchStatus = spnViewDispatchStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutViewSpinnerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutViewSpinnerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so the spinner layout's root is what bind receives. When
    // attachToParent is true, the root is then added to parent, which must be non-null.
    View root = inflater.inflate(R.layout.layout_view_spinner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutViewSpinnerBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first one missing is reported by its resource name.
    int id;
    // If the season spinner is missing, the status lookup is never made, so only the first absent
    // id is ever reported.
    missingId: {
      id = R.id.spn_view_dipatch_season_id;
      Spinner spnViewDipatchSeasonId = rootView.findViewById(id);
      if (spnViewDipatchSeasonId == null) {
        break missingId;
      }

      id = R.id.spn_view_dispatch_status;
      Spinner spnViewDispatchStatus = rootView.findViewById(id);
      if (spnViewDispatchStatus == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only here, after both spinners were found.
      return new LayoutViewSpinnerBinding((LinearLayout) rootView, spnViewDipatchSeasonId,
          spnViewDispatchStatus);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
